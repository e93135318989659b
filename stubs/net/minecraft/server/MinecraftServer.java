// Stand-in for Minecraft's MinecraftServer: tasks told to run after the tick.
package net.minecraft.server;

import java.util.*;

public class MinecraftServer {
    private final List<Runnable> tasks = new ArrayList<>();
    private int tickCount;

    public int m_129921_() { return tickCount; }
    public void m_6937_(TickTask task) { tasks.add(task); }

    // Ends the tick: runs what was told during it.
    public void m_18699_() { tickCount++; tasks.forEach(Runnable::run); tasks.clear(); }
}
