// Stand-in for Forge's LivingConversionEvent; cancelled, the entity does not convert.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingConversionEvent {
    public static class Pre extends LivingEvent {
        public Pre(LivingEntity entity) { super(entity); }
    }
}
