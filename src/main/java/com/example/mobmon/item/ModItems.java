/*
 * Declares the deferred item register under the namespace mobmon with one plain item,
 * monster_ball. MONSTER_BALL.get() throws until MobMon has attached the register to the mod bus,
 * as MobMonTest checks.
 */
package com.example.mobmon.item;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's items. A Monster Ball keeps its mob's state in its tag.
 */
public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "mobmon");

    public static final RegistryObject<Item> MONSTER_BALL = ITEMS.register("monster_ball",
            () -> new Item(new Item.Properties()));
}
