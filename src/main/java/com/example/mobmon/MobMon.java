/*
 * Constructing the mod attaches ModItems' deferred register to Forge's mod event bus, after which
 * MONSTER_BALL resolves, as MobMonTest checks.
 */
package com.example.mobmon;

import com.example.mobmon.item.ModItems;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's start. Forge subscribes TamersEvents itself through its @Mod.EventBusSubscriber.
 */
@Mod("mobmon")
public class MobMon {

    public MobMon() {
        ModItems.ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
