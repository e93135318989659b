// Stand-in for Minecraft's Hoglin.
package net.minecraft.world.entity.monster.hoglin;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Hoglin extends Mob {
    /**
     * Public here, where Minecraft keeps it in entity data.
     */
    public boolean immuneToZombification;

    public Hoglin(EntityType type, Level level) { super(type, level); }

    public void m_34564_(boolean immune) { immuneToZombification = immune; }
}
