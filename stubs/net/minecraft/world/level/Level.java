// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level {
    public final List<Entity> entities = new ArrayList<>();
    public final Map<BlockPos, Block> blocks = new HashMap<>();
    public boolean day;
    public boolean openSky;
    private final boolean clientSide;
    private final Scoreboard scoreboard = new Scoreboard();
    private final MinecraftServer server = new MinecraftServer();

    public Level(boolean clientSide) { this.clientSide = clientSide; }

    public boolean m_5776_() { return clientSide; }
    public Scoreboard m_6188_() { return scoreboard; }
    public MinecraftServer m_7654_() { return server; }
    /**
     * A plain flag; Minecraft derives daytime from the sky darkness.
     */
    public boolean m_46461_() { return day; }
    /**
     * Ignores the position and reports one flag for the whole level, unlike Minecraft.
     */
    public boolean m_45527_(BlockPos pos) { return openSky; }
    public BlockState m_8055_(BlockPos pos) { return new BlockState(blocks.get(pos)); }

    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        return entities.add(entity);
    }

    protected Entity find(UUID uuid) {
        for (Entity e : entities)
            if (e.m_20148_().equals(uuid)) return e;
        return null;
    }

    public Player m_46003_(UUID uuid) { return find(uuid) instanceof Player p ? p : null; }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities)
            if (type.isInstance(e) && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }
}
