// Stand-in for Minecraft's AbstractGolem.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

/**
 * Concrete here, while Minecraft's is abstract.
 */
public class AbstractGolem extends Mob {
    public AbstractGolem(EntityType type, Level level) { super(type, level); }
}
