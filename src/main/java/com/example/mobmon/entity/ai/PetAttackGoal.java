/*
 * Goal that runs while its pet has a live target: every tick it repaths toward the target at speed
 * 1.0 and strikes when in reach and off cooldown.
 */
package com.example.mobmon.entity.ai;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Melee for brain-driven pets (piglins, hoglins, wardens), whose brain activities TamersEvents resets:
 * head for the live target and strike it within reach, one blow per cooldown.
 */
public class PetAttackGoal extends Goal {
    /**
     * Squared, to match m_20280_, so 4.0 is a reach of 2 blocks.
     */
    private static final double REACH_SQR = 4.0D;
    private static final int COOLDOWN = 20;
    private final Mob pet;
    private int cooldown;

    public PetAttackGoal(Mob pet) {
        this.pet = pet;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = pet.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public void m_8037_() {
        LivingEntity target = pet.m_5448_();
        pet.m_21573_().m_5624_(target, 1.0D);
        // The cooldown starts at 0 and is not reset on stop, so the first tick in reach strikes at
        // once.
        if (cooldown > 0) {
            cooldown--;
        } else if (pet.m_20280_(target) <= REACH_SQR) {
            pet.m_7327_(target);
            cooldown = COOLDOWN;
        }
    }

    @Override
    public void m_8041_() {
        pet.m_21573_().m_26573_();
    }
}
