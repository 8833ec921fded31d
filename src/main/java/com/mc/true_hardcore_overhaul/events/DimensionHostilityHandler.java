/*
 * Applies dimension-based hardship to server players. onChangedDimension gives arrival messages,
 * sounds and an initial ender-sickness counter. onPlayerTick runs once every 100 player ticks. It
 * first decays the timed protections, then either raises each dimension's hardship counters in
 * PlayerHardshipState or decays them, through handleNether, handleEnd and handleCaves. Each apply
 * method compares its counter with a configured threshold in seconds. It adds effects above half
 * the threshold, and stronger effects plus periodic damage above the full threshold.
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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tho")
public final class DimensionHostilityHandler {
    /**
     * Shared generator for the chance rolls on cough and void sounds and for their pitch jitter.
     */
    private static final Random RANDOM = new Random();

    private DimensionHostilityHandler() {
    }

    @SubscribeEvent
    public static void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // Every hostility feature needs both the master hardcore switch and the dimension
        // hostility switch, plus a server-side player.
        if (!(event.getEntity() instanceof ServerPlayer player) || !ThoServerConfig.HARDCORE_ENABLED.get() || !ThoServerConfig.DIMENSION_HOSTILITY.get()) {
            return;
        }

        if (event.getTo() == Level.f_46430_ && ThoServerConfig.END_HOSTILITY.get()) {
            // Starts ender sickness at 900 ticks (20 * 45), which applyEnderSickness works down
            // 100 per evaluation while in that dimension.
            PlayerHardshipState.setInt(player, "enderSicknessTicks", 20 * 45);
            player.m_5661_(Component.m_237115_("message.tho.end_arrival").m_130940_(ChatFormatting.DARK_PURPLE), false);
            player.m_6330_(SoundEvents.f_11899_, SoundSource.AMBIENT, 0.8F, 0.7F);
        }

        if (event.getTo() == Level.f_46429_ && ThoServerConfig.NETHER_HOSTILITY.get()) {
            player.m_5661_(Component.m_237115_("message.tho.nether_arrival").m_130940_(ChatFormatting.RED), false);
            player.m_6330_(SoundEvents.f_11701_, SoundSource.AMBIENT, 0.55F, 0.65F);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase passes, so each player is handled once per tick rather than twice.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) {
            return;
        }
        if (!(event.player instanceof ServerPlayer player) || !ThoServerConfig.HARDCORE_ENABLED.get() || !ThoServerConfig.DIMENSION_HOSTILITY.get()) {
            return;
        }
        // Hostility is only evaluated every 100 ticks
        if (!(player.m_9236_() instanceof ServerLevel level) || player.f_19797_ % 100 != 0) {
            return;
        }

        // Runs before the dimension handlers, so the filteredBreathingTicks they test are already
        // decayed for this pass.
        tickTimedProtections(player);

        if (level.m_46472_() == Level.f_46429_ && ThoServerConfig.NETHER_HOSTILITY.get()) {
            handleNether(player, level);
        } else {
            PlayerHardshipState.reduce(player, "hellPressureTicks", 35);
            PlayerHardshipState.reduce(player, "ashLungTicks", 35);
        }

        if (level.m_46472_() == Level.f_46430_ && ThoServerConfig.END_HOSTILITY.get()) {
            handleEnd(player, level);
        } else {
            PlayerHardshipState.reduce(player, "voidExposureTicks", 25);
            PlayerHardshipState.reduce(player, "enderSicknessTicks", 20);
        }

        if (level.m_46472_() == Level.f_46428_ && ThoServerConfig.CAVE_HOSTILITY.get()) {
            handleCaves(player, level);
        } else {
            PlayerHardshipState.reduce(player, "staleAirTicks", 35);
        }
    }

    /**
     * Both protections lose 100 per evaluation, matching the 100-tick spacing between calls.
     */
    private static void tickTimedProtections(ServerPlayer player) {
        PlayerHardshipState.reduce(player, "filteredBreathingTicks", 100);
        PlayerHardshipState.reduce(player, "dimensionGraceTicks", 100);
    }

    private static void handleNether(ServerPlayer player, ServerLevel level) {
        // Either armour-style protection from SurvivalUtil or a running coolingTicks timer blocks
        // pressure growth. A separate check decides ash filtering.
        boolean protectedFromPressure = SurvivalUtil.hasInfernalProtection(player) || PlayerHardshipState.getInt(player, "coolingTicks") > 0;
        boolean filtered = SurvivalUtil.hasAshProtection(player) || PlayerHardshipState.getInt(player, "filteredBreathingTicks") > 0;
        // The brutal preset raises per-pass gains, for example pressure 150 instead of 95.
        int pressureGain = ThoServerConfig.BRUTAL_PRESET.get() ? 150 : 95;
        int ashGain = ThoServerConfig.BRUTAL_PRESET.get() ? 130 : 80;

        if (protectedFromPressure) {
            PlayerHardshipState.reduce(player, "hellPressureTicks", 75);
        } else {
            PlayerHardshipState.add(player, "hellPressureTicks", pressureGain, 20 * 60 * 18);
        }

        if (ThoServerConfig.ASH_LUNGS.get()) {
            if (filtered) {
                PlayerHardshipState.reduce(player, "ashLungTicks", 90);
            } else {
                PlayerHardshipState.add(player, "ashLungTicks", ashGain, 20 * 60 * 16);
            }
        }

        // Lava within 4 blocks stacks on top of the base gain, so an unprotected player gains 95 +
        // 55 = 150 pressure per pass on the normal preset.
        if (SurvivalUtil.nearLava(level, player.m_20183_(), 4) && !protectedFromPressure) {
            PlayerHardshipState.add(player, "hellPressureTicks", 55, 20 * 60 * 18);
            PlayerHardshipState.add(player, "overheatTicks", 30, 20 * 60 * 10);
            if (player.f_19797_ % 400 == 0) {
                player.m_5661_(Component.m_237115_("message.tho.nether_lava_heat").m_130940_(ChatFormatting.GOLD), true);
            }
        }

        applyHellPressure(player, level);
        applyAshLungs(player, level);
    }

    /**
     * The threshold is seconds times 20. For example, 300 seconds gives 6000, so effects start
     * above 3000 and the amplifier rises from 0 to 1 above 6000.
     */
    private static void applyHellPressure(ServerPlayer player, ServerLevel level) {
        int pressure = PlayerHardshipState.getInt(player, "hellPressureTicks");
        int threshold = ThoServerConfig.NETHER_PRESSURE_SECONDS.get() * 20;
        if (pressure <= threshold / 2) {
            return;
        }

        if (player.f_19797_ % 400 == 0) {
            player.m_5661_(Component.m_237115_("message.tho.hell_pressure").m_130940_(ChatFormatting.RED), true);
            player.m_6330_(SoundEvents.f_11701_, SoundSource.AMBIENT, 0.45F, 0.55F);
        }

        // The 120-tick duration outlasts the 100-tick gap between passes, so the effect stays on
        // without gaps while pressure stays high.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 20 * 6, pressure > threshold ? 1 : 0, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 20 * 6, 0, false, false));
        PlayerHardshipState.drainSanity(player, ThoServerConfig.BRUTAL_PRESET.get() ? 6 : 3);

        if (pressure > threshold && player.f_19797_ % 500 == 0) {
            // Above the full threshold, damage lands only on multiples of 500 ticks, which is
            // every 5th evaluation.
            player.m_6469_(level.m_269111_().m_269549_(), ThoServerConfig.BRUTAL_PRESET.get() ? 1.25F : 0.65F);
        }
    }

    /**
     * Repeats the ASH_LUNGS check because this is also the gate for effects, not only for
     * accumulation in handleNether.
     */
    private static void applyAshLungs(ServerPlayer player, ServerLevel level) {
        if (!ThoServerConfig.ASH_LUNGS.get()) {
            return;
        }

        int ash = PlayerHardshipState.getInt(player, "ashLungTicks");
        int threshold = ThoServerConfig.ASH_LUNG_SECONDS.get() * 20;
        if (ash <= threshold / 2) {
            return;
        }

        player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 20 * 6, ash > threshold ? 1 : 0, false, false));
        // About 22% of passes play a cough-style sound, with pitch spread between 0.65 and 1.05.
        if (RANDOM.nextFloat() < 0.22F) {
            player.m_6330_(SoundEvents.f_12323_, SoundSource.PLAYERS, 0.55F, 0.65F + RANDOM.nextFloat() * 0.4F);
        }
        if (player.f_19797_ % 400 == 0) {
            player.m_5661_(Component.m_237115_("message.tho.ash_lungs").m_130940_(ChatFormatting.DARK_GRAY), true);
        }
        if (ash > threshold && player.f_19797_ % 600 == 0) {
            player.m_6469_(level.m_269111_().m_269425_(), ThoServerConfig.BRUTAL_PRESET.get() ? 1.0F : 0.5F);
        }
    }

    /**
     * Accumulation depends on VOID_EXPOSURE, but both apply calls run regardless, so an exposure
     * already built up keeps having effects while that switch is off.
     */
    private static void handleEnd(ServerPlayer player, ServerLevel level) {
        if (ThoServerConfig.VOID_EXPOSURE.get()) {
            boolean protectedFromVoid = SurvivalUtil.hasVoidProtection(player);
            int gain = ThoServerConfig.BRUTAL_PRESET.get() ? 140 : 85;

            if (protectedFromVoid) {
                PlayerHardshipState.reduce(player, "voidExposureTicks", 95);
            } else {
                PlayerHardshipState.add(player, "voidExposureTicks", gain, 20 * 60 * 20);
            }

            // This gain applies even when protected, so over the void a protected player's 95
            // reduction is partly offset by 65.
            if (SurvivalUtil.overVoid(level, player.m_20183_())) {
                PlayerHardshipState.add(player, "voidExposureTicks", 65, 20 * 60 * 20);
                if (player.f_19797_ % 300 == 0) {
                    player.m_5661_(Component.m_237115_("message.tho.void_edge").m_130940_(ChatFormatting.DARK_PURPLE), true);
                }
            }
        }

        applyVoidExposure(player, level);
        applyEnderSickness(player);
    }

    /**
     * Effects last 100 ticks and are renewed every 100-tick pass, so they stay on without overlap
     * while exposure stays above half the threshold.
     */
    private static void applyVoidExposure(ServerPlayer player, ServerLevel level) {
        int exposure = PlayerHardshipState.getInt(player, "voidExposureTicks");
        int threshold = ThoServerConfig.VOID_EXPOSURE_SECONDS.get() * 20;
        if (exposure <= threshold / 2) {
            return;
        }

        PlayerHardshipState.drainSanity(player, ThoServerConfig.BRUTAL_PRESET.get() ? 8 : 4);
        if (RANDOM.nextFloat() < 0.24F) {
            player.m_6330_(SoundEvents.f_11899_, SoundSource.AMBIENT, 0.55F, 0.45F + RANDOM.nextFloat() * 0.4F);
        }
        if (player.f_19797_ % 400 == 0) {
            player.m_5661_(Component.m_237115_("message.tho.void_exposure").m_130940_(ChatFormatting.DARK_PURPLE), true);
        }

        player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 20 * 5, 0, false, false));
        if (exposure > threshold) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20 * 5, 1, false, false));
            if (player.f_19797_ % 600 == 0) {
                player.m_6469_(level.m_269111_().m_269425_(), ThoServerConfig.BRUTAL_PRESET.get() ? 1.25F : 0.55F);
            }
        }
    }

    /**
     * Ignores the dimension switches. Once set on arrival, sickness burns off 100 per pass, so 900
     * ticks lasts about 9 passes in the End.
     */
    private static void applyEnderSickness(ServerPlayer player) {
        int sickness = PlayerHardshipState.getInt(player, "enderSicknessTicks");
        if (sickness <= 0) {
            return;
        }

        PlayerHardshipState.reduce(player, "enderSicknessTicks", 100);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 20 * 6, 0, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 20 * 6, 0, false, false));
        if (player.f_19797_ % 300 == 0) {
            player.m_5661_(Component.m_237115_("message.tho.ender_sickness").m_130940_(ChatFormatting.LIGHT_PURPLE), true);
        }
    }

    private static void handleCaves(ServerPlayer player, ServerLevel level) {
        // Counts as deep only below Y 0 with a roof overhead. Deep positions without protection
        // gain 70 (115 brutal) stale air per pass.
        boolean deep = player.m_20183_().m_123342_() < 0 && SurvivalUtil.underRoof(level, player.m_20183_());
        // Fire within 6 blocks counts as fresh air, alongside gear protection or an active
        // filteredBreathingTicks timer.
        boolean protectedAir = SurvivalUtil.hasCaveAirProtection(player) || PlayerHardshipState.getInt(player, "filteredBreathingTicks") > 0 || SurvivalUtil.nearFire(level, player.m_20183_(), 6);

        if (deep) {
            if (protectedAir) {
                PlayerHardshipState.reduce(player, "staleAirTicks", 100);
            } else {
                PlayerHardshipState.add(player, "staleAirTicks", ThoServerConfig.BRUTAL_PRESET.get() ? 115 : 70, 20 * 60 * 20);
            }
        } else {
            // Leaving deep ground recovers 80 per pass even without any protection.
            PlayerHardshipState.reduce(player, "staleAirTicks", 80);
        }

        applyStaleAir(player, level);

        if (ThoServerConfig.DEEP_DARK_FEAR.get() && SurvivalUtil.isDeepDark(level, player.m_20183_())) {
            // A deep lantern cuts sanity drain to 2. Without one it is 6, or 10 on the brutal
            // preset, and an extra effect is added.
            PlayerHardshipState.drainSanity(player, SurvivalUtil.hasDeepLantern(player) ? 2 : (ThoServerConfig.BRUTAL_PRESET.get() ? 10 : 6));
            if (player.f_19797_ % 300 == 0) {
                player.m_5661_(Component.m_237115_("message.tho.deep_dark_fear").m_130940_(ChatFormatting.DARK_AQUA), true);
                player.m_6330_(SoundEvents.f_215776_, SoundSource.AMBIENT, 0.55F, 0.75F);
            }
            if (!SurvivalUtil.hasDeepLantern(player)) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 20 * 5, 0, false, false));
            }
        }
    }

    /**
     * Uses the same half and full threshold scheme as the other apply methods. Damage above the
     * threshold comes every 700 ticks, the slowest interval here.
     */
    private static void applyStaleAir(ServerPlayer player, ServerLevel level) {
        int stale = PlayerHardshipState.getInt(player, "staleAirTicks");
        int threshold = ThoServerConfig.STALE_AIR_SECONDS.get() * 20;
        if (stale <= threshold / 2) {
            return;
        }

        PlayerHardshipState.drainSanity(player, ThoServerConfig.BRUTAL_PRESET.get() ? 5 : 3);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 20 * 6, stale > threshold ? 1 : 0, false, false));
        if (player.f_19797_ % 400 == 0) {
            player.m_5661_(Component.m_237115_("message.tho.stale_air").m_130940_(ChatFormatting.GRAY), true);
            player.m_6330_(SoundEvents.f_12598_, SoundSource.AMBIENT, 0.35F, 0.45F);
        }
        if (stale > threshold && player.f_19797_ % 700 == 0) {
            player.m_6469_(level.m_269111_().m_269425_(), ThoServerConfig.BRUTAL_PRESET.get() ? 1.0F : 0.4F);
        }
    }
}
