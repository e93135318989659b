// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    /**
     * Built with no arguments, unlike Minecraft's ServerLevel.
     */
    public ServerLevel() { super(false); }

    public Entity m_8791_(UUID uuid) { return find(uuid); }
}
