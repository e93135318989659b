// Stand-in for Minecraft's TamableAnimal.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.world.level.Level;

/**
 * Concrete here, while Minecraft's TamableAnimal is abstract.
 */
public class TamableAnimal extends Mob {
    private boolean tame;
    private UUID owner;

    public TamableAnimal(EntityType type, Level level) { super(type, level); }

    public boolean m_21824_() { return tame; }
    public void m_7105_(boolean tame) { this.tame = tame; }
    public UUID m_21805_() { return owner; }
    public void m_21816_(UUID owner) { this.owner = owner; }
}
