// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;

public class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private final Brain<?> brain = new Brain<>();
    private float health = 20;
    private LivingEntity lastHurtMob, lastHurtByMob;

    public LivingEntity(EntityType type, Level level) {
        super(type, level);
        attributes.put(Attributes.f_22276_, new AttributeInstance(20));
        if (type.attackDamage != null) attributes.put(Attributes.f_22281_, new AttributeInstance(type.attackDamage));
    }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
    public float m_21233_() { return (float) m_21051_(Attributes.f_22276_).m_22115_(); }
    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }

    @Override
    public boolean m_6084_() { return super.m_6084_() && health > 0; }

    public Brain<?> m_6274_() { return brain; }
    public ItemStack m_21120_(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.f_41583_); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }
    public LivingEntity m_21214_() { return lastHurtMob; }
    public void m_21335_(Entity mob) { lastHurtMob = mob instanceof LivingEntity l ? l : null; }
    public LivingEntity m_21188_() { return lastHurtByMob; }
    public void m_6703_(LivingEntity mob) { lastHurtByMob = mob; }

    /**
     * Always stores the effect, replacing any of the same type, and returns true; Minecraft first
     * checks whether the entity can be affected and merges with an existing effect.
     */
    public boolean m_147207_(MobEffectInstance effect, Entity source) {
        MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, effect, source));
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }

    public void m_8119_() { MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this)); }

    public void m_6074_() { m_6469_(new DamageSource(null), Float.MAX_VALUE); }

    /**
     * Every hit applies in full here; Minecraft ignores weaker hits during its post-hurt
     * invulnerability ticks and reduces damage by armor.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_()) return false;
        if (source.m_7639_() instanceof LivingEntity attacker) {
            attacker.m_21335_(this);
            m_6703_(attacker);
        }
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        m_21153_(health - event.getAmount());
        if (health <= 0) die(source);
        return true;
    }

    private void die(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        List<ItemEntity> drops = new ArrayList<>();
        // Only the main-hand stack drops here; Minecraft also drops loot-table items and
        // experience.
        ItemStack held = m_21120_(InteractionHand.MAIN_HAND);
        if (!held.m_41619_()) drops.add(new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), held));
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, drops))) drops.forEach(m_9236_()::m_7967_);
    }
}
