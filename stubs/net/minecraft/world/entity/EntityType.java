// Stand-in for Minecraft's EntityType: an id, and its mobs' attack damage (null: none).
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType {
    final String name;
    final Double attackDamage;

    /**
     * Registers itself when built; Minecraft registers entity types through its registry instead.
     */
    public EntityType(String id, Double attackDamage) {
        this.name = id.substring(id.indexOf(':') + 1);
        this.attackDamage = attackDamage;
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(id), this);
    }
}
