// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class Player extends LivingEntity {
    private static final EntityType TYPE = new EntityType("minecraft:player", 1.0);
    public final List<String> messages = new ArrayList<>();
    private final Inventory inventory = new Inventory();
    private boolean sneaking;

    public Player(Level level) { super(TYPE, level); }

    public Inventory m_150109_() { return inventory; }
    public void m_213846_(Component message) { messages.add(message.getString()); }
    public void m_20260_(boolean sneaking) { this.sneaking = sneaking; }
    public boolean m_36341_() { return sneaking; }

    /** Right-clicks the entity; returns whether the interaction was cancelled. */
    public boolean m_36157_(Entity target, InteractionHand hand) {
        // Only posts the event; Minecraft's interaction then runs the entity's own interaction.
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, target));
    }
}
