// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.Team;

public class Entity {
    private final EntityType type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private double x, y, z;
    private int fireTicks;
    private boolean removed;

    public Entity(EntityType type, Level level) { this.type = type; this.level = level; }

    public Level m_9236_() { return level; }
    public EntityType m_6095_() { return type; }
    public UUID m_20148_() { return uuid; }
    public String m_20149_() { return uuid.toString(); }
    public CompoundTag getPersistentData() { return persistentData; }
    public Component m_5446_() { return Component.m_237113_(type.name); }
    public Team m_5647_() { return level.m_6188_().m_83500_(m_20149_()); }

    /**
     * Writes only the UUID here, whereas Minecraft's version also writes position, motion and much
     * more.
     */
    public CompoundTag m_20240_(CompoundTag tag) { tag.m_128362_("UUID", uuid); return tag; }

    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    /**
     * The box is fixed at 0.6 by 1.8 here, whereas Minecraft sizes it from the entity type's
     * dimensions.
     */
    public AABB m_20191_() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }
    public double m_20280_(Entity o) { return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z); }

    public int m_20094_() { return fireTicks; }
    public void m_7311_(int ticks) { fireTicks = ticks; }
    public void m_20095_() { fireTicks = 0; }
    public boolean m_20077_() { return level.m_8055_(m_20183_()).m_60713_(Blocks.f_49991_); }

    public boolean m_6084_() { return !removed; }

    public void m_146870_() { removed = true; level.entities.remove(this); }
}
