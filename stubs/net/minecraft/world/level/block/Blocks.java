// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_49991_ = new Block();
    public static final Block f_50083_ = new Block();
}
