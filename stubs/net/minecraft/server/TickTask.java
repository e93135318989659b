// Stand-in for Minecraft's TickTask.
package net.minecraft.server;

public record TickTask(int tick, Runnable runnable) implements Runnable {
    public void run() { runnable.run(); }
}
