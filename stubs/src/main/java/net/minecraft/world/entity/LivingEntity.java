// Stand-in of Minecraft's LivingEntity for running the mod here: health, max health attribute, effects and equipment.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.jetbrains.annotations.Nullable;

public class LivingEntity extends Entity {
    private final AttributeInstance maxHealth = new AttributeInstance(Attributes.f_22276_);
    private float health;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);

    public LivingEntity(Level level) {
        super(level);
        this.health = m_21233_();
    }

    /** Posts LivingHurtEvent (canceled: no damage), then health falls; at 0, LivingDeathEvent. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // There is no armor, no LivingAttackEvent and no hurt cooldown here, while in Minecraft a
        // second hit within about ten ticks deals only the damage above the first.
        if (health <= 0 || MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(this, source, amount))) {
            return false;
        }
        m_21153_(health - amount);
        if (health <= 0) {
            MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        }
        return true;
    }

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        return attribute == Attributes.f_22276_ ? maxHealth : null;
    }

    public float m_21223_() {
        return health;
    }

    public final float m_21233_() {
        return (float) maxHealth.getValue();
    }

    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(m_21233_(), health));
    }

    /**
     * Posts no LivingHealEvent here, unlike Forge, whose handlers can change or cancel the heal.
     */
    public void m_5634_(float amount) {
        if (health > 0) {
            m_21153_(health + amount);
        }
    }

    /** A new effect replaces a running one when stronger, or as strong and longer. */
    public final boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance running = effects.get(effect.getEffect());
        if (running == null || effect.getAmplifier() > running.getAmplifier()
                || effect.getAmplifier() == running.getAmplifier() && effect.getDuration() > running.getDuration()) {
            effects.put(effect.getEffect(), effect);
            return true;
        }
        return false;
    }

    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    @Nullable
    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }

    /** Effects count down one tick; one at 0 is removed. */
    public void tickEffects() {
        // Effects only count down here and apply nothing, such as regeneration's healing.
        effects.values().removeIf(effect -> !effect.tick());
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    @Override
    public Iterable<ItemStack> m_6168_() {
        return List.of(m_6844_(EquipmentSlot.FEET), m_6844_(EquipmentSlot.LEGS), m_6844_(EquipmentSlot.CHEST), m_6844_(EquipmentSlot.HEAD));
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    /** Only shows break particles to watchers, which this host has none of. */
    public void m_21166_(EquipmentSlot slot) {
    }

    /**
     * Does nothing here, while Minecraft's starts the arm-swing animation.
     */
    public void m_21190_(InteractionHand hand) {
    }
}
