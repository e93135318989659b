// Stand-in for Forge's PlayerInteractEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerInteractEvent {
    /**
     * Extends LivingEvent directly, while Forge's extends PlayerInteractEvent, which also carries
     * position and face.
     */
    public static class EntityInteract extends LivingEvent {
        private final InteractionHand hand;
        private final Entity target;

        public EntityInteract(Player player, InteractionHand hand, Entity target) {
            super(player);
            this.hand = hand;
            this.target = target;
        }

        @Override
        public Player getEntity() { return (Player) super.getEntity(); }
        public InteractionHand getHand() { return hand; }
        public Entity getTarget() { return target; }
        public Level getLevel() { return getEntity().m_9236_(); }
    }
}
