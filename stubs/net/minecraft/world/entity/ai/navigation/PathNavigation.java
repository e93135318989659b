// Stand-in for Minecraft's PathNavigation: records where the mob heads; it moves nothing.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;

public class PathNavigation {
    public Entity heading;
    public double speed;

    public boolean m_5624_(Entity target, double speed) { heading = target; this.speed = speed; return true; }

    public void m_26573_() { heading = null; }
}
