// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19605_ = new MobEffect(true);
    public static final MobEffect f_19614_ = new MobEffect(false);
}
