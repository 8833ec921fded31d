/*
 * Schedules and applies two world events in one dimension: blood moons and toxic rain. Both are
 * worked out again on each call from the day number and config, so nothing about the schedule is
 * stored. A player pass runs when f_19797_ is a multiple of 100. It sends a warning before a blood
 * moon and gives a reward after one, applies effects while it lasts, and hurts players caught in
 * toxic rain without a roof. PlayerHardshipState stores the last warned and last rewarded day, so
 * neither repeats within a day. Mob joins and living ticks strengthen monsters during a blood moon
 * and count down "tho_shadow" entities. Deaths can drop shards, and sleep is blocked by low hunger
 * or a blood moon.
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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tho")
public final class WorldEventHandler {
    private static final Random RANDOM = new Random();

    private WorldEventHandler() {}

    public static boolean isBloodMoon(ServerLevel level) {
        if (!ThoServerConfig.BLOOD_MOON.get() || level.m_46472_() != Level.f_46428_) {
            return false;
        }
        // The day comes from dividing by 24000 and the time of day from the remainder. For
        // example, 62000 gives day 2 at time 14000, which falls inside the inclusive 13000 to
        // 23000 night window.
        long day = level.m_46468_() / 24000L;
        long time = level.m_46468_() % 24000L;
        boolean night = time >= 13000L && time <= 23000L;
        return night && bloodMoonForDay(day);
    }

    public static boolean bloodMoonForDay(long day) {
        // The frequency is clamped to at least 2, so a setting of 0 or 1 cannot cause division by
        // zero or a blood moon every day.
        int frequency = Math.max(2, ThoServerConfig.BLOOD_MOON_FREQUENCY_DAYS.get());
        // Day 0 is never scheduled. With a frequency of 7, blood moons fall on days 7, 14, 21 and
        // so on.
        boolean scheduled = day > 0L && day % frequency == 0L;
        // Deterministic hash of the day number picks extra event days
        boolean random = ThoServerConfig.RANDOM_EVENTS.get()
                && day > ThoServerConfig.RANDOM_EVENT_MIN_DAY.get()
                && (day * 1103515245L + 12345L) % 29L == 0L;
        return scheduled || random;
    }

    public static boolean isToxicRain(ServerLevel level) {
        if (!ThoServerConfig.TOXIC_RAIN.get() || level.m_46472_() != Level.f_46428_ || !level.m_46471_()) {
            return false;
        }
        long day = level.m_46468_() / 24000L;
        int frequency = Math.max(2, ThoServerConfig.TOXIC_RAIN_FREQUENCY_DAYS.get());
        // The offset of 3 % frequency shifts the cycle. A frequency of 5 gives days 3, 8 and 13, a
        // frequency of 2 gives odd days, and a frequency of 3 gives days 3, 6 and 9. The flag from
        // m_46471_() must also be true.
        boolean scheduled = day > 0L && day % frequency == 3 % frequency;
        boolean random = ThoServerConfig.RANDOM_EVENTS.get()
                && day > ThoServerConfig.RANDOM_EVENT_MIN_DAY.get()
                && (day * 48271L) % 31L == 5L;
        return scheduled || random;
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) {
            return;
        }
        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }
        if (!ThoServerConfig.HARDCORE_ENABLED.get()) {
            return;
        }
        if (!(player.m_9236_() instanceof ServerLevel level) || player.f_19797_ % 100 != 0) {
            return;
        }

        // Blood moons rise only in the overworld and while enabled, so only there are they warned
        // of and rewarded.
        if (ThoServerConfig.BLOOD_MOON.get() && level.m_46472_() == Level.f_46428_) {
            warnBloodMoon(player, level);
            rewardAfterBloodMoon(player, level);
        }

        if (isBloodMoon(level)) {
            // The message repeats on each pass. The 80-tick effect is shorter than the 100-tick
            // gap between passes, so without the charm it lapses for 20 ticks in each cycle.
            player.m_5661_(Component.m_237115_("message.tho.blood_moon_active").m_130940_(ChatFormatting.DARK_RED), true);
            if (!SurvivalUtil.hasBloodMoonCharm(player)) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 80, 0, false, false));
            }
        }

        if (isToxicRain(level) && !SurvivalUtil.underRoof(level, player.m_20183_())) {
            applyToxicRain(player, level);
        }
    }

    private static void warnBloodMoon(ServerPlayer player, ServerLevel level) {
        long day = level.m_46468_() / 24000L;
        long time = level.m_46468_() % 24000L;
        // The window 11800 to 12900 comes just before the night starts at 13000. Passes every 100
        // ticks hit it about eleven times, and the stored day limits the warning to once.
        if (time >= 11800L && time <= 12900L && bloodMoonForDay(day)
                && PlayerHardshipState.getInt(player, "bloodMoonWarningDay") != (int) day) {
            PlayerHardshipState.setInt(player, "bloodMoonWarningDay", (int) day);
            player.m_5661_(Component.m_237115_("message.tho.blood_moon_warning").m_130940_(ChatFormatting.DARK_RED), false);
            player.m_6330_(SoundEvents.f_12554_, SoundSource.AMBIENT, 0.7F, 0.55F);
        }
    }

    private static void rewardAfterBloodMoon(ServerPlayer player, ServerLevel level) {
        long day = level.m_46468_() / 24000L;
        long time = level.m_46468_() % 24000L;
        // This covers the first 1200 ticks of the day after a blood moon day.
        if (time <= 1200L && day > 0L && bloodMoonForDay(day - 1L)) {
            if (PlayerHardshipState.getInt(player, "bloodMoonRewardDay") == (int) day) {
                return;
            }
            // The day is stored before the roll, so a failed 45% roll uses up that day's only
            // chance.
            PlayerHardshipState.setInt(player, "bloodMoonRewardDay", (int) day);
            if (RANDOM.nextFloat() < 0.45F) {
                player.m_36356_(new ItemStack(ThoItems.BLOOD_MOON_SHARD.get()));
                player.m_5661_(Component.m_237115_("message.tho.blood_moon_reward").m_130940_(ChatFormatting.RED), false);
            }
        }
    }

    private static void applyToxicRain(ServerPlayer player, ServerLevel level) {
        int leather = SurvivalUtil.leatherPieces(player);
        int armor = SurvivalUtil.armorPieces(player);
        boolean hood = SurvivalUtil.hasProtectiveHood(player);
        boolean filter = SurvivalUtil.hasRainFilter(player);
        float damage = ThoServerConfig.BRUTAL_PRESET.get() ? 1.6F : 0.9F;
        int armorDamage = 1;

        // The multipliers stack. On the brutal preset, 1.6 with two leather pieces, full armor and
        // a hood gives 1.6 × 0.55 × 0.45 × 0.45 ≈ 0.178, which is below 0.25, so no damage is
        // dealt.
        if (leather >= 2) {
            damage *= 0.55F;
        }
        if (armor >= 4) {
            damage *= 0.45F;
            armorDamage = 2;
        }
        if (hood) {
            damage *= 0.45F;
        }
        if (filter) {
            // On the normal preset a filter alone gives 0.9 × 0.45 = 0.405, which still does
            // damage. Adding a hood gives about 0.182, which does none.
            damage *= 0.45F;
            wearInventoryItem(player, ThoItems.RAIN_FILTER.get(), 1, 0.35F);
        }

        player.m_5661_(Component.m_237115_(filter || hood ? "message.tho.toxic_rain_protected" : "message.tho.toxic_rain").m_130940_(ChatFormatting.GREEN), true);
        if (damage >= 0.25F) {
            player.m_6469_(level.m_269111_().m_269425_(), damage);
        }
        // Full armor takes 2 wear per hit with an 85% chance on each slot. Otherwise it takes 1
        // wear with a 42% chance.
        damageArmor(player, armorDamage, armor >= 4 ? 0.85F : 0.42F);
    }

    @SubscribeEvent
    public static void onMobJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().f_46443_ || !(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        if (event.getEntity() instanceof Monster monster && ThoServerConfig.HARDCORE_ENABLED.get() && isBloodMoon(level)) {
            empowerBloodMoonMob(monster);
        }
        // Entities with the "tho_shadow" flag get two 800-tick effects when they join. This
        // matches their countdown when "tho_shadow_life" starts at 800.
        if (event.getEntity() instanceof LivingEntity living && living.getPersistentData().m_128471_("tho_shadow")) {
            living.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 800, 0, false, false));
            living.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 800, 0, false, false));
        }
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity living = event.getEntity();
        if (living.m_9236_().f_46443_) {
            return;
        }
        // The buffs are reapplied when the monster's own f_19797_ is a multiple of 100, so
        // monsters that were already in the world also get them.
        if (living.m_9236_() instanceof ServerLevel level && living instanceof Monster monster
                && ThoServerConfig.HARDCORE_ENABLED.get() && isBloodMoon(level)
                && monster.f_19797_ % 100 == 0) {
            empowerBloodMoonMob(monster);
        }
        // Shadow entities lose 40 ticks of remaining life every 40 ticks and vanish at zero
        if (living.getPersistentData().m_128471_("tho_shadow") && living.f_19797_ % 40 == 0) {
            // For example, with a starting value of 800, the twentieth check brings it to 0 and
            // takes the m_146870_ branch, which is 800 ticks after the first decrement.
            int life = living.getPersistentData().m_128451_("tho_shadow_life") - 40;
            if (life <= 0) {
                living.m_146870_();
            } else {
                living.getPersistentData().m_128405_("tho_shadow_life", life);
            }
        }
    }

    private static void empowerBloodMoonMob(Monster monster) {
        // Both effects last 12000 ticks. The first has amplifier 1, and the second has 1 on the
        // brutal preset and 0 otherwise.
        monster.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 12000, 1, false, false));
        monster.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 12000, ThoServerConfig.BRUTAL_PRESET.get() ? 1 : 0, false, false));
        if (monster instanceof Zombie zombie) {
            zombie.m_34336_(true);
        }
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Monster)) {
            return;
        }
        // A shard can drop only when the killer from m_7639_() is a ServerPlayer.
        if (!(event.getSource().m_7639_() instanceof ServerPlayer player)) {
            return;
        }
        if (!(player.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        // The drop chance is 8% with a blood moon charm and 4.5% without.
        if (isBloodMoon(level) && RANDOM.nextFloat() < (SurvivalUtil.hasBloodMoonCharm(player) ? 0.08F : 0.045F)) {
            player.m_36356_(new ItemStack(ThoItems.BLOOD_MOON_SHARD.get()));
        }
    }

    @SubscribeEvent
    public static void onSleep(PlayerSleepInBedEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || !ThoServerConfig.HARDCORE_ENABLED.get()) {
            return;
        }
        // The hunger check comes first, so when both conditions hold only the hunger message is
        // shown.
        if (player.m_36324_().m_38702_() < 18) {
            event.setResult(Player.BedSleepingProblem.NOT_POSSIBLE_NOW);
            player.m_5661_(Component.m_237115_("message.tho.too_hungry_to_sleep").m_130940_(ChatFormatting.RED), true);
            return;
        }
        if (player.m_9236_() instanceof ServerLevel level && isBloodMoon(level)) {
            event.setResult(Player.BedSleepingProblem.NOT_POSSIBLE_NOW);
            player.m_5661_(Component.m_237115_("message.tho.blood_moon_sleep_blocked").m_130940_(ChatFormatting.DARK_RED), true);
        }
    }

    private static void damageArmor(ServerPlayer player, int amount, float chance) {
        EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        for (EquipmentSlot slot : slots) {
            ItemStack stack = player.m_6844_(slot);
            // Each of the four slots gets its own independent roll.
            if (!stack.m_41619_() && RANDOM.nextFloat() < chance) {
                stack.m_41622_(amount, player, p -> p.m_21166_(slot));
            }
        }
        ItemStack charm = findCharm(player);
        // Only one charm is found and worn per call, with a 35% chance of 1 wear.
        if (!charm.m_41619_() && RANDOM.nextFloat() < 0.35F) {
            charm.m_41622_(1, player, p -> p.m_21166_(EquipmentSlot.MAINHAND));
        }
    }

    private static void wearInventoryItem(ServerPlayer player, Item item, int amount, float chance) {
        // A single roll decides whether anything is worn. When it passes, only the first matching
        // stack in f_35974_ loses the amount.
        if (RANDOM.nextFloat() >= chance) {
            return;
        }
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_150930_(item)) {
                stack.m_41622_(amount, player, p -> p.m_21166_(EquipmentSlot.MAINHAND));
                return;
            }
        }
    }

    /**
     * Returns the first stack matching either charm, checked in f_35974_ order. Otherwise it falls
     * back to ItemStack.f_41583_, which the caller tests with m_41619_ before using.
     */
    private static ItemStack findCharm(ServerPlayer player) {
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_150930_(ThoItems.WARDING_CHARM.get()) || stack.m_150930_(ThoItems.BLOOD_MOON_CHARM.get())) {
                return stack;
            }
        }
        return ItemStack.f_41583_;
    }
}
