// Stand-in for Forge's MobEffectEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.*;

public class MobEffectEvent {
    public static class Added extends LivingEvent {
        private final MobEffectInstance effect;
        private final Entity source;

        /**
         * Forge's also takes the effect being replaced.
         */
        public Added(LivingEntity entity, MobEffectInstance effect, Entity source) { super(entity); this.effect = effect; this.source = source; }

        public MobEffectInstance getEffectInstance() { return effect; }
        public Entity getEffectSource() { return source; }
    }
}
