/*
 * One item class serves several kinds of treatment, picked by the Treatment value fixed at
 * construction. On the server side, m_7203_ dispatches to one private apply method, which edits
 * PlayerHardshipState timers, sanity, healing and effects and reports whether it did anything.
 * Only a true result lets m_41774_(1) run, and then only when the player's f_35937_ flag is false.
 * A false result returns the stack unchanged with m_19092_. Two of the kinds also depend on the
 * DIMENSION_SURVIVAL_KITS server setting.
 */
package com.mc.true_hardcore_overhaul.item;

import com.mc.true_hardcore_overhaul.config.ThoServerConfig;
import com.mc.true_hardcore_overhaul.state.PlayerHardshipState;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class MedicalItem extends Item {
    /**
     * Each constant selects one apply method in m_7203_. The switch there is an expression with no
     * default, so a new constant will not compile until it gets a case.
     */
    public enum Treatment {
        FIRST_AID,
        EMERGENCY,
        OINTMENT,
        COOLING_PACK,
        FILTERED_BREATHING,
        STABILIZING_TONIC,
        DIMENSION_KIT
    }

    /**
     * Fixed per instance at construction, so each registered item behaves as a single treatment.
     */
    private final Treatment treatment;

    public MedicalItem(Treatment treatment, Properties properties) {
        super(properties);
        this.treatment = treatment;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            // Each apply method returns whether it changed anything, and that flag alone decides
            // consumption and the result type.
            boolean used = switch (treatment) {
                case FIRST_AID -> applyFirstAid(level, serverPlayer);
                case EMERGENCY -> applyEmergencyKit(level, serverPlayer);
                case OINTMENT -> applyOintment(level, serverPlayer);
                case COOLING_PACK -> applyCoolingPack(level, serverPlayer);
                case FILTERED_BREATHING -> applyFilteredBreathing(level, serverPlayer);
                case STABILIZING_TONIC -> applyStabilizingTonic(level, serverPlayer);
                case DIMENSION_KIT -> applyDimensionKit(level, serverPlayer);
            };
            if (used && !serverPlayer.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
            // An unused treatment returns m_19092_ with false; f_46443_ is already false on this
            // branch, so this matches the fall-through value.
            return used ? InteractionResultHolder.m_19090_(stack) : InteractionResultHolder.m_19092_(stack, false);
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    /**
     * Three independent checks can each set useful. Arm trauma is cleared outright, while broken
     * leg is only cut by 2400 through reduce. m_5634_(4.0F) and an effect lasting 160 apply only
     * when m_21223_() is below m_21233_().
     */
    private boolean applyFirstAid(Level level, ServerPlayer player) {
        boolean useful = false;
        if (PlayerHardshipState.getInt(player, "armTraumaTicks") > 0) {
            PlayerHardshipState.setInt(player, "armTraumaTicks", 0);
            useful = true;
        }
        if (PlayerHardshipState.getInt(player, "brokenLegTicks") > 0) {
            PlayerHardshipState.reduce(player, "brokenLegTicks", 2400);
            useful = true;
        }
        if (player.m_21223_() < player.m_21233_()) {
            player.m_5634_(4.0F);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 160, 0, false, false));
            useful = true;
        }
        // Recovery, message and sound are given once, however many of the three checks fired. With
        // none, the yellow message is sent and false keeps the item.
        if (useful) {
            PlayerHardshipState.applyTreatmentRecovery(player, 90);
            player.m_5661_(Component.m_237115_("message.tho.first_aid_used").m_130940_(ChatFormatting.GREEN), true);
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_12642_, SoundSource.PLAYERS, 0.8F, 1.2F);
        } else {
            player.m_5661_(Component.m_237115_("message.tho.no_first_aid_needed").m_130940_(ChatFormatting.YELLOW), true);
        }
        return useful;
    }

    /**
     * Unconditional: it always returns true, so m_41774_ runs even for a player with no condition.
     * It zeroes several timers that other items handle one at a time, and uses the largest values
     * in this class: cure 9600, recovery 240 and effect amplifier 1.
     */
    private boolean applyEmergencyKit(Level level, ServerPlayer player) {
        PlayerHardshipState.cureInfection(player, 9600);
        PlayerHardshipState.setInt(player, "brokenLegTicks", 0);
        PlayerHardshipState.setInt(player, "armTraumaTicks", 0);
        PlayerHardshipState.setInt(player, "overheatTicks", 0);
        PlayerHardshipState.setInt(player, "frostbiteTicks", 0);
        PlayerHardshipState.applyTreatmentRecovery(player, 240);
        PlayerHardshipState.addSanity(player, 120);
        player.m_5634_(8.0F);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 240, 1, false, false));
        player.m_5661_(Component.m_237115_("message.tho.emergency_kit_used").m_130940_(ChatFormatting.GREEN), true);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 0.6F, 1.7F);
        return true;
    }

    /**
     * Same infection test as AntisepticBandageItem, but with stronger values: 8400 and 120 against
     * 4800 and 80. Without infection it sends a message and returns false.
     */
    private boolean applyOintment(Level level, ServerPlayer player) {
        boolean infected = PlayerHardshipState.getInt(player, "infectionTicks") > 0 || PlayerHardshipState.getBool(player, "necrosis");
        if (!infected) {
            player.m_5661_(Component.m_237115_("message.tho.no_infection").m_130940_(ChatFormatting.YELLOW), true);
            return false;
        }
        PlayerHardshipState.cureInfection(player, 8400);
        PlayerHardshipState.applyTreatmentRecovery(player, 120);
        player.m_5661_(Component.m_237115_("message.tho.ointment_used").m_130940_(ChatFormatting.GREEN), true);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11970_, SoundSource.PLAYERS, 0.8F, 1.35F);
        return true;
    }

    /**
     * Floors coolingTicks at 4200, so 2000 becomes 4200 and 5000 stays 5000, then clears
     * overheatTicks; it always returns true.
     */
    private boolean applyCoolingPack(Level level, ServerPlayer player) {
        PlayerHardshipState.setInt(player, "coolingTicks", Math.max(PlayerHardshipState.getInt(player, "coolingTicks"), 4200));
        PlayerHardshipState.setInt(player, "overheatTicks", 0);
        player.m_5661_(Component.m_237115_("message.tho.cooling_pack_used").m_130940_(ChatFormatting.AQUA), true);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12482_, SoundSource.PLAYERS, 0.8F, 1.3F);
        return true;
    }

    /**
     * When the DIMENSION_SURVIVAL_KITS setting is off, this returns false before any change or
     * message, so the player sees nothing and keeps the item.
     */
    private boolean applyFilteredBreathing(Level level, ServerPlayer player) {
        if (!ThoServerConfig.DIMENSION_SURVIVAL_KITS.get()) {
            return false;
        }
        // Breathing protection is floored at 8400, while the two exposure timers are cut by fixed
        // amounts through reduce.
        PlayerHardshipState.setInt(player, "filteredBreathingTicks", Math.max(PlayerHardshipState.getInt(player, "filteredBreathingTicks"), 8400));
        PlayerHardshipState.reduce(player, "ashLungTicks", 3600);
        PlayerHardshipState.reduce(player, "staleAirTicks", 2400);
        player.m_5661_(Component.m_237115_("message.tho.filtered_breathing_used").m_130940_(ChatFormatting.GREEN), true);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11678_, SoundSource.PLAYERS, 0.8F, 1.2F);
        return true;
    }

    /**
     * Not gated by the setting, unlike the two dimension items. It cuts voidExposureTicks by 4800,
     * zeroes enderSicknessTicks, adds 90 sanity and removes one effect through m_21195_.
     */
    private boolean applyStabilizingTonic(Level level, ServerPlayer player) {
        PlayerHardshipState.reduce(player, "voidExposureTicks", 4800);
        PlayerHardshipState.setInt(player, "enderSicknessTicks", 0);
        PlayerHardshipState.addSanity(player, 90);
        player.m_21195_(MobEffects.f_19604_);
        player.m_5661_(Component.m_237115_("message.tho.stabilizing_tonic_used").m_130940_(ChatFormatting.LIGHT_PURPLE), true);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11757_, SoundSource.PLAYERS, 0.65F, 1.6F);
        return true;
    }

    /**
     * Broadest dimension treatment, gated by the same setting as filtered breathing. Four exposure
     * timers are each reduced by 4800. The breathing and cooling timers are floored at only 3600,
     * lower than the 8400 and 4200 that the single-purpose treatments give.
     */
    private boolean applyDimensionKit(Level level, ServerPlayer player) {
        if (!ThoServerConfig.DIMENSION_SURVIVAL_KITS.get()) {
            return false;
        }
        PlayerHardshipState.reduce(player, "hellPressureTicks", 4800);
        PlayerHardshipState.reduce(player, "ashLungTicks", 4800);
        PlayerHardshipState.reduce(player, "voidExposureTicks", 4800);
        PlayerHardshipState.reduce(player, "staleAirTicks", 4800);
        PlayerHardshipState.setInt(player, "enderSicknessTicks", 0);
        PlayerHardshipState.setInt(player, "filteredBreathingTicks", Math.max(PlayerHardshipState.getInt(player, "filteredBreathingTicks"), 3600));
        PlayerHardshipState.setInt(player, "coolingTicks", Math.max(PlayerHardshipState.getInt(player, "coolingTicks"), 3600));
        PlayerHardshipState.addSanity(player, 160);
        player.m_5634_(4.0F);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 120, 0, false, false));
        player.m_5661_(Component.m_237115_("message.tho.dimension_kit_used").m_130940_(ChatFormatting.AQUA), true);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11739_, SoundSource.PLAYERS, 0.7F, 1.45F);
        return true;
    }
}
