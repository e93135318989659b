/*
 * Goal that, while the pet has no target, re-reads the owner from mobmon:owner at each start check
 * and paths to them every tick until within stopDistance.
 */
package com.example.mobmon.entity.ai;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/**
 * A pet with no target heads for its owner (mobmon:owner) when farther than startDistance, and stops
 * within stopDistance.
 */
public class PetFollowOwnerGoal extends Goal {
    private final Mob pet;
    private final double speed;
    private final float startDistance;
    private final float stopDistance;
    private Player owner;

    public PetFollowOwnerGoal(Mob pet, double speed, float startDistance, float stopDistance) {
        this.pet = pet;
        this.speed = speed;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
    }

    @Override
    public boolean m_8036_() {
        // An owner not found in the pet's level gives null, so the goal does not start; m_8045_
        // reuses this cached owner.
        owner = pet.m_9236_().m_46003_(pet.getPersistentData().m_128342_("mobmon:owner"));
        // Both sides are squared: in TamersEventsTest a pet 10 blocks out follows at speed 1.2,
        // and at 1 block it halts.
        return owner != null && pet.m_5448_() == null && pet.m_20280_(owner) > startDistance * startDistance;
    }

    @Override
    public boolean m_8045_() {
        return pet.m_5448_() == null && pet.m_20280_(owner) > stopDistance * stopDistance;
    }

    @Override
    public void m_8037_() {
        pet.m_21573_().m_5624_(owner, speed);
    }

    @Override
    public void m_8041_() {
        pet.m_21573_().m_26573_();
    }
}
