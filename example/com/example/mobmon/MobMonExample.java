/*
 * Walks the stub game through one session. start constructs MobMon and subscribes TamersEvents.
 * main then captures a tagged zombie, rebuilds a pet from the dropped ball's Level and XPToNext,
 * lets that pet kill a fresh zombie and makes it faint. The ball's tag is printed after the
 * capture and again after the faint, so the two prints show what the events wrote into it.
 */
package com.example.mobmon;

import com.example.mobmon.event.TamersEvents;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;

/**
 * Plays the game's part on the stand-in of stubs/: starts the mod, captures a zombie, then lets a pet
 * kill a zombie and faint.
 */
public class MobMonExample {
    /**
     * Its 3.0 comes back as BaseAttackDamage=3.0 in the ball's tag, and TamersEventsTest reuses
     * this type for its zombies.
     */
    public static final EntityType ZOMBIE = new EntityType("minecraft:zombie", 3.0);

    /** What Forge does: construct the mod and subscribe its @Mod.EventBusSubscriber class. */
    public static void start() {
        new MobMon();
        MinecraftForge.EVENT_BUS.register(TamersEvents.class);
    }

    public static void main(String[] args) {
        start();
        ServerLevel level = new ServerLevel();
        Player player = new Player(level);
        level.m_7967_(player);

        Mob wild = new Mob(ZOMBIE, level);
        wild.getPersistentData().m_128379_("mobmon:tagged_blue", true);
        wild.getPersistentData().m_128362_("mobmon:tagger", player.m_20148_());
        level.m_7967_(wild);
        wild.m_6074_();
        // Relies on the dropped ball being the newest entity in the level's list.
        ItemStack ball = ((ItemEntity) level.entities.get(level.entities.size() - 1)).m_32055_();
        System.out.println("Monster Ball: " + ball.m_41783_());

        // Summon the ball's mob as a pet, as the ball's state says
        player.m_150109_().m_36054_(ball);
        Mob pet = new Mob(ZOMBIE, level);
        CompoundTag data = pet.getPersistentData();
        data.m_128379_("mobmon:is_pet", true);
        data.m_128362_("mobmon:owner", player.m_20148_());
        data.m_128405_("mobmon:level", ball.m_41783_().m_128451_("Level"));
        data.m_128405_("mobmon:xp_to_next", ball.m_41783_().m_128451_("XPToNext"));
        // The pet mark, owner, level data and team all go on before m_7967_, because a pet gets
        // its goals when it joins the level.
        level.m_6188_().m_6546_(pet.m_20149_(), level.m_6188_().m_83492_("tamed_green"));
        ball.m_41783_().m_128362_("SummonedUUID", pet.m_20148_());
        level.m_7967_(pet);

        Mob enemy = new Mob(ZOMBIE, level);
        level.m_7967_(enemy);
        enemy.m_6469_(new DamageSource(pet), 20.0F);
        pet.m_6074_();
        player.messages.forEach(m -> System.out.println("To the owner: " + m));
        System.out.println("Monster Ball: " + ball.m_41783_());
    }
}
