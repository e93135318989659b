// Stand-in for Minecraft's AbstractPiglin.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

/**
 * Concrete here, while Minecraft's is abstract.
 */
public class AbstractPiglin extends Mob {
    public boolean immuneToZombification;

    public AbstractPiglin(EntityType type, Level level) { super(type, level); }

    public void m_34670_(boolean immune) { immuneToZombification = immune; }
}
