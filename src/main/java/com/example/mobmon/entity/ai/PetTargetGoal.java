/*
 * Goal that, while the owner lives, picks the owner's last attacker, or failing that the owner's
 * last victim, skipping the pet itself and dead mobs. It sets that mob as the pet's target on
 * start and clears the target on stop.
 */
package com.example.mobmon.entity.ai;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/**
 * Target goal of a pet: the mob that last hurt its owner, else the mob its owner last hurt.
 * The target is set through m_6710_, so TamersEvents.onLivingChangeTarget still rules.
 */
public class PetTargetGoal extends Goal {
    private final Mob pet;
    private final Player owner;
    private LivingEntity enemy;

    public PetTargetGoal(Mob pet, Player owner) {
        this.pet = pet;
        this.owner = owner;
    }

    @Override
    public boolean m_8036_() {
        if (!owner.m_6084_())
            return false;
        // The attacker is tried first, so it wins over a victim when both qualify.
        enemy = owner.m_21188_();
        if (!isEnemy(enemy))
            enemy = owner.m_21214_();
        return isEnemy(enemy);
    }

    private boolean isEnemy(LivingEntity mob) {
        return mob != null && mob != pet && mob.m_6084_();
    }

    // Keep the target while it lives and is still the pet's target
    @Override
    public boolean m_8045_() {
        // enemy is non-null here, because the goal only starts after isEnemy has accepted it.
        return owner.m_6084_() && pet.m_5448_() == enemy && enemy.m_6084_();
    }

    @Override
    public void m_8056_() {
        pet.m_6710_(enemy);
    }

    @Override
    public void m_8041_() {
        pet.m_6710_(null);
    }
}
