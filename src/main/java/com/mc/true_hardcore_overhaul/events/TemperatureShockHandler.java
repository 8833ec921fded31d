/*
 * Builds up and wears down two heat and cold counters kept in PlayerHardshipState, then turns high
 * counters into effects, messages and damage on the server. onPlayerTick does one pass when
 * f_19797_ is a multiple of 20, and only when both the hardcore and temperature-shock config flags
 * are on. Each pass first updates "overheatTicks" and "frostbiteTicks" from the SurvivalUtil
 * checks and the protections. It then runs applyHeat, applyCold and evaporateWaterInNether in that
 * order, so they always read the counters just written.
 */
package com.mc.true_hardcore_overhaul.events;

import com.mc.true_hardcore_overhaul.config.ThoServerConfig;
import com.mc.true_hardcore_overhaul.registry.ThoItems;
import com.mc.true_hardcore_overhaul.state.PlayerHardshipState;
import com.mc.true_hardcore_overhaul.util.SurvivalUtil;

import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tho")
public final class TemperatureShockHandler {
    private static final Random RANDOM = new Random();

    private TemperatureShockHandler() {}

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) {
            return;
        }
        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }
        if (!ThoServerConfig.HARDCORE_ENABLED.get() || !ThoServerConfig.TEMPERATURE_SHOCK.get()) {
            return;
        }
        // Every later modulo check runs only on these 20-step values, so the 400, 500, 1400 and
        // 300 intervals below fire exactly on their own multiples.
        if (player.f_19797_ % 20 != 0 || !(player.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        // The value is read before it is reduced, so a "coolingTicks" value of 5 still counts as
        // heat protection on this pass.
        int cooling = PlayerHardshipState.getInt(player, "coolingTicks");
        if (cooling > 0) {
            PlayerHardshipState.reduce(player, "coolingTicks", 20);
        }

        boolean hot = SurvivalUtil.isHot(level, player.m_20183_());
        boolean cold = SurvivalUtil.isCold(level, player.m_20183_());
        // Night is the open range 12500 to 23500 within each 24000 cycle. For example, 36000 gives
        // 12000, which is not night.
        boolean night = level.m_46468_() % 24000L > 12500L && level.m_46468_() % 24000L < 23500L;
        boolean protectedFromHeat = cooling > 0
                || SurvivalUtil.hasWaterOrCoolingItem(player)
                || SurvivalUtil.hasCoolingPack(player)
                || lightArmor(player);
        boolean protectedFromCold = SurvivalUtil.hasLeather(player)
                || SurvivalUtil.hasWarmPadding(player)
                || SurvivalUtil.nearFire(level, player.m_20183_(), 6);
        // A brutal cold night counts as exposure even when leather or padding would protect. Only
        // the nearFire check, with 7 in place of 6, prevents it.
        boolean brutalColdNight = ThoServerConfig.BRUTAL_PRESET.get()
                && ThoServerConfig.HARSH_COLD_NIGHTS.get()
                && night
                && cold
                && !SurvivalUtil.nearFire(level, player.m_20183_(), 7);

        if (hot && !protectedFromHeat) {
            // Gains 18 per pass on the brutal preset and 12 otherwise, passing 12000 to add.
            // Starting from zero at 12 per pass, it takes 51 passes to go over the 600 threshold
            // that applyHeat checks.
            PlayerHardshipState.add(player, "overheatTicks", ThoServerConfig.BRUTAL_PRESET.get() ? 18 : 12, 12000);
        } else {
            // The decay of 55 per pass is much faster than the gain, so a counter at 3200 falls
            // below 600 in 48 protected passes.
            PlayerHardshipState.reduce(player, "overheatTicks", 55);
        }

        // When m_20072_() is true the player counts as exposed to cold even with protection.
        if ((cold && (player.m_20072_() || !protectedFromCold)) || brutalColdNight) {
            PlayerHardshipState.add(player, "frostbiteTicks", ThoServerConfig.BRUTAL_PRESET.get() ? 18 : 12, 12000);
        } else {
            PlayerHardshipState.reduce(player, "frostbiteTicks", 45);
        }

        applyHeat(player, level);
        applyCold(player);
        evaporateWaterInNether(player, level);
    }

    // Light armor means at most one worn piece outside the four exempted items.
    private static boolean lightArmor(ServerPlayer player) {
        int heavyPieces = 0;
        for (ItemStack armor : player.m_6168_()) {
            if (armor.m_41619_()) {
                continue;
            }
            if (!armor.m_150930_(Items.f_42407_) && !armor.m_150930_(Items.f_42408_) && !armor.m_150930_(Items.f_42462_) && !armor.m_150930_(Items.f_42463_)) {
                heavyPieces++;
            }
        }
        // Empty slots are skipped, so a player with no armor scores 0 and counts as light.
        return heavyPieces <= 1;
    }

    private static void applyHeat(ServerPlayer player, ServerLevel level) {
        int heat = PlayerHardshipState.getInt(player, "overheatTicks");
        // Counters of 600 or less have no effect at all.
        if (heat <= 600) {
            return;
        }
        // The 60- and 100-tick durations outlast the 20-tick gap between passes, so the effects
        // stay on while the counter is above 600. The amplifier rises to 1 above 3200.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, heat > 3200 ? 1 : 0, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 0, false, false));
        if (player.f_19797_ % 400 == 0) {
            player.m_5661_(Component.m_237115_("message.tho.overheating").m_130940_(ChatFormatting.GOLD), true);
        }
        if (heat > 4800 && player.f_19797_ % 500 == 0) {
            player.m_6469_(level.m_269111_().m_269549_(), ThoServerConfig.BRUTAL_PRESET.get() ? 1.5F : 0.75F);
        }
    }

    private static void applyCold(ServerPlayer player) {
        int cold = PlayerHardshipState.getInt(player, "frostbiteTicks");
        if (cold <= 600) {
            return;
        }
        // The amplifier is 1 by default and 2 above 3600, so it is one step stronger than the heat
        // case for the same effect.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, cold > 3600 ? 2 : 1, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 60, 0, false, false));
        if (player.f_19797_ % 400 == 0) {
            player.m_5661_(Component.m_237115_("message.tho.frostbite").m_130940_(ChatFormatting.AQUA), true);
            player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_144205_, SoundSource.PLAYERS, 0.65F, 1.0F);
        }
        // Damage needs a counter above 4800 and a multiple of 1400. It deals 2.0 on the brutal
        // preset, otherwise 0.75.
        if (cold > 4800 && player.f_19797_ % 1400 == 0) {
            player.m_6469_(player.m_269291_().m_269109_(), ThoServerConfig.BRUTAL_PRESET.get() ? 2.0F : 0.75F);
        }
    }

    private static void evaporateWaterInNether(ServerPlayer player, ServerLevel level) {
        // Checks only the matching dimension, and only every 300 ticks.
        if (level.m_46472_() != Level.f_46429_ || player.f_19797_ % 300 != 0) return;
        for (int i = 0; i < player.m_150109_().f_35974_.size(); i++) {
            ItemStack stack = player.m_150109_().f_35974_.get(i);
            // Only the first matching stack is swapped for a new single-item stack. The break ends
            // the scan, so at most one is converted per pass.
            if (stack.m_150930_(Items.f_42447_)) {
                player.m_150109_().f_35974_.set(i, new ItemStack(Items.f_42446_));
                player.m_5661_(Component.m_237115_("message.tho.water_evaporated").m_130940_(ChatFormatting.RED), true);
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_11937_, SoundSource.PLAYERS, 0.9F, 1.6F);
                break;
            }
            // Each matching flask before that point gets its own 18% roll to take 1 point of wear.
            if (stack.m_150930_(ThoItems.WATER_FLASK.get()) && RANDOM.nextFloat() < 0.18F) {
                stack.m_41622_(1, player, p -> p.m_21166_(EquipmentSlot.MAINHAND));
            }
        }
    }
}
