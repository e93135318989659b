// Stand-in for Minecraft's MobEffect.
package net.minecraft.world.effect;

public class MobEffect {
    private final boolean beneficial;

    /**
     * Takes a flag, not Minecraft's category and colour.
     */
    MobEffect(boolean beneficial) { this.beneficial = beneficial; }

    public boolean m_19486_() { return beneficial; }
}
