// Stand-in for Minecraft's Vex.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Vex extends Mob {
    public int limitedLife;
    private Mob owner;

    public Vex(EntityType type, Level level) { super(type, level); }

    public Mob m_19749_() { return owner; }
    public void m_33994_(Mob owner) { this.owner = owner; }
    /**
     * Never counts down here, unlike Minecraft's Vex.
     */
    public void m_33987_(int ticks) { limitedLife = ticks; }
}
