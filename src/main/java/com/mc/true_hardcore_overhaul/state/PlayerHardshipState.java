/*
 * Keeps per-player hardship counters and flags in a compound stored under one root key of the
 * player's persistent data, and applies the infection max-health modifier. The integer and boolean
 * setters delete the key instead of storing zero or false, so a missing key and a zero value read
 * the same. Sanity is the exception: it is filled to the configured maximum when absent and
 * written directly when drained. cureInfection clears infection state and then calls
 * applyInfectionHealthPenalty with zero, which removes the modifier.
 */
package com.mc.true_hardcore_overhaul.state;

import com.mc.true_hardcore_overhaul.config.ThoServerConfig;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public final class PlayerHardshipState {
    private static final String ROOT = "tho_hardship";
    /**
     * The fixed id lets each call remove the modifier added before, so repeated calls replace the
     * penalty rather than stack it.
     */
    private static final UUID INFECTION_HEALTH_MODIFIER = UUID.fromString("2e6b7e0a-19d3-4637-8db7-62b3cbbd5452");

    private PlayerHardshipState() {
    }

    /**
     * Creates the empty root compound on first access, so callers can read and write through the
     * returned compound without a presence check.
     */
    public static CompoundTag tag(ServerPlayer player) {
        CompoundTag persistent = player.getPersistentData();
        if (!persistent.m_128441_(ROOT)) {
            persistent.m_128365_(ROOT, new CompoundTag());
        }

        return persistent.m_128469_(ROOT);
    }

    public static int getInt(ServerPlayer player, String key) {
        return tag(player).m_128451_(key);
    }

    public static void setInt(ServerPlayer player, String key, int value) {
        // Zero and negative values remove the key, so only positive counts are stored.
        if (value <= 0) {
            tag(player).m_128473_(key);
        } else {
            tag(player).m_128405_(key, value);
        }
    }

    public static boolean getBool(ServerPlayer player, String key) {
        return tag(player).m_128471_(key);
    }

    public static void setBool(ServerPlayer player, String key, boolean value) {
        if (!value) {
            tag(player).m_128473_(key);
        } else {
            tag(player).m_128379_(key, true);
        }
    }

    public static void add(ServerPlayer player, String key, int amount, int max) {
        // The result is clamped to 0..max. For example, stored 8 plus amount 5 with max 10 gives
        // 10, and amount -20 gives 0, which deletes the key.
        int next = Math.min(max, Math.max(0, getInt(player, key) + amount));
        setInt(player, key, next);
    }

    public static void reduce(ServerPlayer player, String key, int amount) {
        setInt(player, key, Math.max(0, getInt(player, key) - amount));
    }

    public static void tickDown(ServerPlayer player, String key, int amount) {
        int value = getInt(player, key);
        if (value > 0) {
            reduce(player, key, amount);
        }
    }

    public static int sanity(ServerPlayer player) {
        CompoundTag tag = tag(player);
        // Absent sanity counts as full, so the configured maximum is written on the first read.
        if (!tag.m_128441_("sanity")) {
            tag.m_128405_("sanity", ThoServerConfig.SANITY_MAX.get());
        }

        return tag.m_128451_("sanity");
    }

    public static void addSanity(ServerPlayer player, int amount) {
        setInt(player, "sanity", Math.min(ThoServerConfig.SANITY_MAX.get(), sanity(player) + amount));
    }

    public static void drainSanity(ServerPlayer player, int amount) {
        // Stored directly so that zero sanity is kept rather than removed and reset to the maximum.
        tag(player).m_128405_("sanity", Math.max(0, sanity(player) - amount));
    }

    public static void cureInfection(ServerPlayer player) {
        // Default immunity of 6000 ticks.
        cureInfection(player, 6000);
    }

    public static void cureInfection(ServerPlayer player, int immunityTicks) {
        setInt(player, "infectionTicks", 0);
        setBool(player, "necrosis", false);
        setInt(player, "necrosisTicks", 0);
        // Keeps the longer of the current and the granted immunity, so a short cure never cuts an
        // existing one.
        setInt(player, "infectionImmunityTicks", Math.max(getInt(player, "infectionImmunityTicks"), immunityTicks));
        reduce(player, "infectionRisk", 2);
        // Passing zero only removes the health modifier.
        applyInfectionHealthPenalty(player, 0);
    }

    public static void applyTreatmentRecovery(ServerPlayer player, int seconds) {
        // Seconds are converted at 20 ticks per second, so 30 s gives 600 ticks, and a longer
        // boost already running is kept.
        setInt(player, "recoveryBoostTicks", Math.max(getInt(player, "recoveryBoostTicks"), seconds * 20));
    }

    public static void applyInfectionHealthPenalty(ServerPlayer player, int infectionTicks) {
        AttributeInstance health = player.m_21051_(Attributes.f_22276_);
        if (health == null) {
            return;
        }

        health.m_22120_(INFECTION_HEALTH_MODIFIER);
        if (infectionTicks <= 0) {
            return;
        }

        // Takes one step per 3000 ticks, capped at 7 and floored at 1 below. For example, 7500
        // ticks gives -2, 1000 ticks gives -1, and 21000 or more gives -7; necrosis takes a
        // further 3 off.
        int steps = Math.min(7, infectionTicks / 3000);
        double penalty = -Math.max(1, steps);
        if (getBool(player, "necrosis")) {
            penalty -= 3.0;
        }

        health.m_22118_(new AttributeModifier(
                INFECTION_HEALTH_MODIFIER,
                "THO infection max health loss",
                penalty,
                AttributeModifier.Operation.ADDITION
        ));

        // Brings current health down to the lowered maximum.
        if (player.m_21223_() > player.m_21233_()) {
            player.m_21153_(player.m_21233_());
        }
    }
}
