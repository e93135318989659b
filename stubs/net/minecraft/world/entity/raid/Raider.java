// Stand-in for Minecraft's Raider.
package net.minecraft.world.entity.raid;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

/**
 * Concrete here, while Minecraft's is abstract.
 */
public class Raider extends Mob {
    public boolean canJoinRaid = true;

    public Raider(EntityType type, Level level) { super(type, level); }

    public void m_37897_(boolean canJoinRaid) { this.canJoinRaid = canJoinRaid; }
}
