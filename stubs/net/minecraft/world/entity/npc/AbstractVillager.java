// Stand-in for Minecraft's AbstractVillager.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

/**
 * Concrete here, while Minecraft's is abstract.
 */
public class AbstractVillager extends Mob {
    public AbstractVillager(EntityType type, Level level) { super(type, level); }
}
