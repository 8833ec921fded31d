/*
 * Turns damage and elapsed time into infections, sanity loss and limb injuries for server players
 * while the hardcore config is on. onHurt may infect the player when hit by a zombie or spider. It
 * drains sanity in proportion to the damage and may start a broken-leg or arm-trauma countdown.
 * onPlayerTick works once every 20 ticks: it counts immunity timers down, rolls a swamp infection
 * when a further player check passes in a swamp, grows any infection toward necrosis, then counts
 * limb injuries down. All of this state lives under named keys in PlayerHardshipState, and both
 * infection sources here go through the public infect method.
 */
package com.mc.true_hardcore_overhaul.events;

import com.mc.true_hardcore_overhaul.config.ThoServerConfig;
import com.mc.true_hardcore_overhaul.state.PlayerHardshipState;
import com.mc.true_hardcore_overhaul.util.SurvivalUtil;

import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tho")
public final class InfectionAndInjuryHandler
{
    /**
     * One shared generator serves every roll in this class, for every player.
     */
    private static final Random RANDOM = new Random();

    private InfectionAndInjuryHandler()
    {
    }

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event)
    {
        if (!ThoServerConfig.HARDCORE_ENABLED.get())
        {
            return;
        }
        if (!(event.getEntity() instanceof ServerPlayer player))
        {
            return;
        }

        Entity attacker = event.getSource().m_7639_();
        float amount = event.getAmount();

        if (ThoServerConfig.INFECTIONS.get()
                && (attacker instanceof Zombie || attacker instanceof Spider || attacker instanceof CaveSpider))
        {
            // The base chance is 0.18 on the brutal preset and 0.09 otherwise, then scaled by
            // infectionChance; at food 6 with infectionRisk 5 it becomes 0.09 × 1.55 × 1.2 ≈
            // 0.167.
            float chance = infectionChance(player, ThoServerConfig.BRUTAL_PRESET.get() ? 0.18F : 0.09F);
            if (RANDOM.nextFloat() < chance)
            {
                // Immunity works twice here: it cuts the roll above to 8% of base, and infect
                // still gives a 90% chance to resist.
                infect(player, 2100, "message.tho.infection_wound");
            }
        }

        if (ThoServerConfig.SANITY.get())
        {
            // Drain is three times the damage with a floor of 5, so 1 damage drains 5 and 4 damage
            // drains 12.
            PlayerHardshipState.drainSanity(player, Math.max(5, (int) (amount * 3.0F)));
        }

        if (!ThoServerConfig.LIMB_INJURIES.get())
        {
            return;
        }

        // The leg timer is overwritten with 8400 rather than kept at the larger value, so a new
        // break resets any time left; at 20 per run it lasts 420 runs.
        if (event.getSource().m_276093_(DamageTypes.f_268671_) && amount >= 6.0F && RANDOM.nextFloat() < 0.36F)
        {
            PlayerHardshipState.setInt(player, "brokenLegTicks", 8400);
            player.m_5661_(Component.m_237115_("message.tho.broken_leg").m_130940_(ChatFormatting.RED), true);
            player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11708_, SoundSource.PLAYERS, 0.7F, 0.7F);
        }

        // Any living attacker qualifies; the arm timer keeps whichever is longer, the time left or
        // 800.
        if (attacker instanceof LivingEntity && amount >= 5.0F && RANDOM.nextFloat() < 0.14F)
        {
            PlayerHardshipState.setInt(player, "armTraumaTicks", Math.max(PlayerHardshipState.getInt(player, "armTraumaTicks"), 800));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 320, 0, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 320, 0, false, false));
            // In 18% of traumas a copy of the main-hand stack is passed to the player call and the
            // main-hand slot is then emptied, so the held item leaves the hand.
            if (RANDOM.nextFloat() < 0.18F)
            {
                player.m_36176_(player.m_21205_().m_41777_(), false);
                player.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
            }
            player.m_5661_(Component.m_237115_("message.tho.arm_trauma").m_130940_(ChatFormatting.RED), true);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event)
    {
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_ || !(event.player instanceof ServerPlayer player))
        {
            return;
        }
        // The handler does its work only when the tick counter is a multiple of 20, which is why
        // every countdown below subtracts 20 per run.
        if (!ThoServerConfig.HARDCORE_ENABLED.get() || player.f_19797_ % 20 != 0)
        {
            return;
        }

        // Immunity is counted down before the swamp roll, so infectionChance sees this run's
        // remaining immunity.
        tickImmunity(player);

        if (ThoServerConfig.INFECTIONS.get()
                && player.m_9236_() instanceof ServerLevel level
                && player.m_20072_()
                && SurvivalUtil.isSwamp(level, player.m_20183_()))
        {
            // This is a per-run chance of 0.01 on brutal or 0.004 otherwise, with the same food,
            // risk and immunity scaling as wounds.
            float swampChance = infectionChance(player, ThoServerConfig.BRUTAL_PRESET.get() ? 0.01F : 0.004F);
            if (RANDOM.nextFloat() < swampChance)
            {
                infect(player, 1500, "message.tho.infection_swamp");
            }
        }

        tickInfection(player);
        tickLimbs(player);
    }

    /**
     * An immune player gets a flat 8% of base, ignoring food and risk. Otherwise food at 8 or less
     * multiplies the chance by 1.55, and 18 or more by 0.72. Each risk point adds 4%, capped at
     * 45%, so risk 12 gives 1.45 rather than 1.48. For example, base 0.09 at food 20 and risk 0
     * gives 0.0648.
     */
    private static float infectionChance(ServerPlayer player, float base)
    {
        if (PlayerHardshipState.getInt(player, "infectionImmunityTicks") > 0)
        {
            return base * 0.08F;
        }

        float chance = base;
        int food = player.m_36324_().m_38702_();
        if (food <= 8)
        {
            chance *= 1.55F;
        }
        else if (food >= 18)
        {
            chance *= 0.72F;
        }

        chance *= 1.0F + Math.min(0.45F, PlayerHardshipState.getInt(player, "infectionRisk") * 0.04F);
        return chance;
    }

    private static void tickImmunity(ServerPlayer player)
    {
        PlayerHardshipState.tickDown(player, "infectionImmunityTicks", 20);
        PlayerHardshipState.tickDown(player, "recoveryBoostTicks", 20);
        // 400 is a multiple of 20, so this check passes every 20th run; with risk capped at 12 by
        // infect, a well-fed player clears it in 12 × 400 = 4800 ticks.
        if (player.f_19797_ % 400 == 0 && player.m_36324_().m_38702_() >= 18 && PlayerHardshipState.getInt(player, "infectionRisk") > 0)
        {
            PlayerHardshipState.reduce(player, "infectionRisk", 1);
        }
    }

    /**
     * Infection only grows, by 20 per run, 12 when fed to 18 or more, or 30 at 8 or less. A
     * recovery boost removes 6, with a floor of 6, and brutal adds 4; hungry, boosted and brutal
     * gives 30 − 6 + 4 = 28.
     */
    private static void tickInfection(ServerPlayer player)
    {
        int infection = PlayerHardshipState.getInt(player, "infectionTicks");
        if (infection <= 0)
        {
            return;
        }

        int growth = 20;
        if (player.m_36324_().m_38702_() >= 18)
        {
            growth = 12;
        }
        else if (player.m_36324_().m_38702_() <= 8)
        {
            growth = 30;
        }
        if (PlayerHardshipState.getInt(player, "recoveryBoostTicks") > 0)
        {
            growth = Math.max(6, growth - 6);
        }
        if (ThoServerConfig.BRUTAL_PRESET.get())
        {
            growth += 4;
        }

        infection += growth;
        PlayerHardshipState.setInt(player, "infectionTicks", infection);
        PlayerHardshipState.applyInfectionHealthPenalty(player, infection);

        // Infection rises by less than 900 per run, so this is true exactly on the run that
        // crosses a multiple of 900; for example 880 + 28 = 908 and 908 % 900 = 8 < 28.
        if (infection % 900 < growth)
        {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 140, 0, false, false));
            if (infection > 7200)
            {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 200, 0, false, false));
            }
        }

        // The config is in seconds and the counter is in ticks, so 600 seconds becomes a threshold
        // of 12000.
        int necrosisThreshold = ThoServerConfig.INFECTION_TO_NECROSIS_SECONDS.get() * 20;
        if (ThoServerConfig.NECROSIS.get()
                && infection >= necrosisThreshold
                && !PlayerHardshipState.getBool(player, "necrosis"))
        {
            // The flag check means the message and sound fire once; nothing in this class clears
            // the flag.
            PlayerHardshipState.setBool(player, "necrosis", true);
            player.m_5661_(Component.m_237115_("message.tho.necrosis_started").m_130940_(ChatFormatting.DARK_RED), false);
            player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12554_, SoundSource.PLAYERS, 0.45F, 1.4F);
        }

        if (PlayerHardshipState.getBool(player, "necrosis"))
        {
            // Necrosis keeps the player weakened and slowly wears down worn armor.
            PlayerHardshipState.add(player, "necrosisTicks", 20, Integer.MAX_VALUE);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 1, false, false));
            // 320 is a multiple of 20, so armor wear happens every 16th run; each non-empty piece
            // has a 24% chance to take 1 or 2 damage.
            if (player.f_19797_ % 320 == 0)
            {
                for (ItemStack armor : player.m_6168_())
                {
                    if (!armor.m_41619_() && RANDOM.nextFloat() < 0.24F)
                    {
                        // The break callback is handed the slot that Mob derives from this armor
                        // stack.
                        armor.m_41622_(1 + RANDOM.nextInt(2), player, brokenItem -> brokenItem.m_21166_(Mob.m_147233_(armor)));
                    }
                }
            }
        }
    }

    private static void tickLimbs(ServerPlayer player)
    {
        int brokenLeg = PlayerHardshipState.getInt(player, "brokenLegTicks");
        if (brokenLeg > 0)
        {
            PlayerHardshipState.reduce(player, "brokenLegTicks", 20);
            player.m_6858_(false);
            // Effects last 40 ticks but are reapplied every 20, so they stay on without a gap
            // while the timer runs.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 1, false, false));
            // This fires every 25th run while the leg is broken.
            if (player.f_19797_ % 500 == 0)
            {
                player.m_5661_(Component.m_237115_("message.tho.broken_leg_hint").m_130940_(ChatFormatting.YELLOW), true);
            }
        }

        int armTrauma = PlayerHardshipState.getInt(player, "armTraumaTicks");
        if (armTrauma > 0)
        {
            PlayerHardshipState.reduce(player, "armTraumaTicks", 20);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 40, 0, false, false));
        }
    }

    @SubscribeEvent
    public static void onUseItemStart(LivingEntityUseItemEvent.Start event)
    {
        // Only the start of a bow or crossbow use is cancelled, and only while arm trauma remains
        // or frostbite is above 1500. The check runs if either limb injuries or temperature shock
        // is enabled.
        if (!(event.getEntity() instanceof ServerPlayer player) || !ThoServerConfig.HARDCORE_ENABLED.get())
        {
            return;
        }

        if (!ThoServerConfig.LIMB_INJURIES.get() && !ThoServerConfig.TEMPERATURE_SHOCK.get())
        {
            return;
        }

        ItemStack stack = event.getItem();
        boolean ranged = stack.m_41720_() instanceof BowItem || stack.m_41720_() instanceof CrossbowItem;
        boolean armBad = PlayerHardshipState.getInt(player, "armTraumaTicks") > 0;
        // frostbiteTicks is only read here; the 1500 threshold is in the same tick units as the
        // other timers.
        boolean frostbite = PlayerHardshipState.getInt(player, "frostbiteTicks") > 1500;

        if (ranged && (armBad || frostbite))
        {
            event.setCanceled(true);
            player.m_5661_(Component.m_237115_("message.tho.hands_shaking").m_130940_(ChatFormatting.RED), true);
        }
    }

    /**
     * With immunity active, 90% of calls end with a resist message and change nothing. Otherwise
     * the counter becomes max(old, 20) + extraTicks, so a fresh wound gives 20 + 2100 = 2120 and
     * an existing 3000 gives 5100. Risk rises by 1 up to 12, and the health penalty is applied at
     * once instead of waiting for the next run.
     */
    public static void infect(ServerPlayer player, int extraTicks, String messageKey)
    {
        if (PlayerHardshipState.getInt(player, "infectionImmunityTicks") > 0 && RANDOM.nextFloat() < 0.9F)
        {
            player.m_5661_(Component.m_237115_("message.tho.immunity_resisted").m_130940_(ChatFormatting.GREEN), true);
            return;
        }

        int old = PlayerHardshipState.getInt(player, "infectionTicks");
        PlayerHardshipState.setInt(player, "infectionTicks", Math.max(old, 20) + extraTicks);
        PlayerHardshipState.add(player, "infectionRisk", 1, 12);
        PlayerHardshipState.applyInfectionHealthPenalty(player, PlayerHardshipState.getInt(player, "infectionTicks"));
        player.m_5661_(Component.m_237115_(messageKey).m_130940_(ChatFormatting.DARK_GREEN), true);
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12609_, SoundSource.PLAYERS, 0.75F, 0.9F);
    }
}
