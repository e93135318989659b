// Stand-in for Minecraft's Warden: records whom its anger was cleared toward.
package net.minecraft.world.entity.monster.warden;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Warden extends Mob {
    public Entity calmedToward;

    public Warden(EntityType type, Level level) { super(type, level); }

    public void m_219428_(Entity entity) { calmedToward = entity; }
}
