/*
 * Exercises the world events against a TestHost server: the blood-moon and toxic-rain day checks,
 * the blood-moon warning, its night effects, sleep refusal, shard drops and morning reward,
 * toxic-rain damage and protection, and the paranoia shadow. Each test moves a level's clock with
 * setDayTime (24000 ticks per in-game day), advances it with host.tick, then reads chat, action
 * bar, effects, health or the per-player hardship ints. JUnit builds a new instance for each test,
 * so every test starts with its own host and player. Random outcomes are forced by looping up to
 * 2000 tries until they happen.
 */
package com.mc.true_hardcore_overhaul.events;

import static com.mc.true_hardcore_overhaul.TestHost.has;
import static com.mc.true_hardcore_overhaul.events.WorldEventHandler.*;
import static com.mc.true_hardcore_overhaul.state.PlayerHardshipState.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mc.true_hardcore_overhaul.TestHost;
import com.mc.true_hardcore_overhaul.config.ThoServerConfig;
import com.mc.true_hardcore_overhaul.registry.ThoItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class WorldEventTest {
    final TestHost host = new TestHost();
    final ServerPlayer p = host.player;
    final ServerLevel level = host.server.overworld();

    /**
     * Adds up the counts of every blood-moon shard stack in the player's f_35974_ list, so split
     * stacks still count; 0 means none has dropped yet.
     */
    int shards() {
        return p.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(ThoItems.BLOOD_MOON_SHARD.get())).mapToInt(ItemStack::getCount).sum();
    }

    /**
     * Sets the clock to the first tick of the given day, so day 3 becomes 3 * 24000 = 72000, then
     * asks whether rain there counts as toxic.
     */
    boolean toxic(ServerLevel in, long day) {
        in.setDayTime(day * 24000L);
        return isToxicRain(in);
    }

    @Test
    void eventDaysFollowScheduleAndDayHash() {
        assertTrue(bloodMoonForDay(16) && bloodMoonForDay(33));
        assertFalse(bloodMoonForDay(0) || bloodMoonForDay(4) || bloodMoonForDay(34));
        level.setRaining(true);
        assertTrue(toxic(level, 3) && toxic(level, 13) && toxic(level, 9) && toxic(level, 40));
        assertFalse(toxic(level, 0) || toxic(level, 4) || toxic(level, 10));
        // The nether is given rain and a toxic day too, yet it is expected clean, so the level
        // matters as well as the day and the rain.
        ServerLevel nether = host.server.getLevel(Level.f_46429_);
        nether.setRaining(true);
        assertFalse(toxic(nether, 3));
        // The overworld is back on day 3, which is toxic while raining, so this shows that dry
        // weather alone turns it off.
        level.setRaining(false);
        assertFalse(toxic(level, 3));
        // With random events off and the frequency set to 1, day 33, a blood moon above, no longer
        // is one, and day 2 becomes one.
        ThoServerConfig.RANDOM_EVENTS.set(false);
        ThoServerConfig.BLOOD_MOON_FREQUENCY_DAYS.set(1);
        assertFalse(bloodMoonForDay(33) || bloodMoonForDay(3));
        assertTrue(bloodMoonForDay(2));
    }

    @Test
    void bloodMoonIsWarnedThenEmpowersMonstersRefusesSleepAndDropsShards() {
        // Tick 11700 of day 8 (192000 + 11700 = 203700) comes before the 12900 used next, so only
        // the warning is expected here.
        level.setDayTime(8 * 24000L + 11700);
        host.tick(100);
        assertTrue(has(p.chat, "message.tho.blood_moon_warning"));
        // After another 100 ticks the chat still holds one message, so the warning is not
        // repeated.
        host.tick(100);
        assertEquals(1, p.chat.size());
        level.setDayTime(8 * 24000L + 12900);
        host.tick(100);
        assertTrue(has(p.actionBar, "message.tho.blood_moon_active"));
        assertNotNull(p.getEffect(MobEffects.f_19599_));
        Zombie zombie = new Zombie(level);
        level.m_7967_(zombie);
        assertEquals(1, zombie.getEffect(MobEffects.f_19596_).getAmplifier());
        assertNotNull(zombie.getEffect(MobEffects.f_19600_));
        assertTrue(zombie.canBreakDoors());
        // Food 17 gets the hunger message and 18 gets the blood-moon message, so hunger is checked
        // first and 18 is the lowest level it lets through.
        p.m_36324_().setFoodLevel(17);
        assertEquals(Player.BedSleepingProblem.NOT_POSSIBLE_NOW, p.trySleep());
        assertTrue(has(p.actionBar, "message.tho.too_hungry_to_sleep"));
        p.m_36324_().setFoodLevel(18);
        assertEquals(Player.BedSleepingProblem.NOT_POSSIBLE_NOW, p.trySleep());
        assertTrue(has(p.actionBar, "message.tho.blood_moon_sleep_blocked"));
        // Putting the charm at index 8 of the list and ticking removes the effect that the active
        // moon gave the player.
        p.m_150109_().f_35974_.set(8, new ItemStack(ThoItems.BLOOD_MOON_CHARM.get()));
        host.tick(100);
        assertNull(p.getEffect(MobEffects.f_19599_));
        // Shard drops are random, so up to 2000 monsters are killed with 100 damage from the
        // player until one drops; that kill is expected to give exactly one shard.
        for (int i = 0; i < 2000 && shards() == 0; i++) new Monster(level).m_6469_(new DamageSource(DamageTypes.MOB_ATTACK, p), 100F);
        assertEquals(1, shards());
    }

    @Test
    void morningAfterBloodMoonRollsItsRewardOnce() {
        // Day 9 starts at 216000, the morning after the day-8 blood moon, and one batch of ticks
        // records 9 as the reward day whether or not a shard came.
        level.setDayTime(9 * 24000L);
        host.tick(100);
        assertEquals(9, getInt(p, "bloodMoonRewardDay"));
        // The reward is a roll, so the marker is reset to 0 and the morning is replayed until a
        // shard arrives.
        for (int i = 0; i < 2000 && shards() == 0; i++) {
            setInt(p, "bloodMoonRewardDay", 0);
            level.setDayTime(9 * 24000L);
            host.tick(100);
        }
        assertTrue(has(p.chat, "message.tho.blood_moon_reward"));
        // With the marker now at 9, more ticks must not roll again, so the count stays at 1.
        host.tick(100);
        assertEquals(1, shards());
    }

    @Test
    void noBloodMoonIsWarnedOrRewardedWhileOffOrOutsideTheOverworld() {
        // Each half runs the evening of day 8 and the next morning; neither the disabled setting
        // nor the nether may warn or set the reward day.
        ThoServerConfig.BLOOD_MOON.set(false);
        level.setDayTime(8 * 24000L + 11800);
        host.tick(100);
        level.setDayTime(9 * 24000L);
        host.tick(100);
        ThoServerConfig.BLOOD_MOON.set(true);
        ServerLevel nether = host.server.getLevel(Level.f_46429_);
        p.changeDimension(nether);
        nether.setDayTime(8 * 24000L + 11800);
        host.tick(100);
        nether.setDayTime(9 * 24000L);
        host.tick(100);
        assertFalse(has(p.chat, "message.tho.blood_moon_warning"));
        assertEquals(0, getInt(p, "bloodMoonRewardDay"));
    }

    @Test
    void toxicRainHurtsOutdoorsUnlessHoodedAndFilteredOrRoofed() {
        level.setDayTime(3 * 24000L);
        level.setRaining(true);
        // On toxic day 3 with rain, 100 ticks in the open take health from 20 to 19.1, a loss of
        // 0.9.
        host.tick(100);
        assertEquals(19.1F, p.m_21223_(), 1e-4F);
        assertTrue(has(p.actionBar, "message.tho.toxic_rain"));
        p.m_8061_(EquipmentSlot.HEAD, new ItemStack(ThoItems.PROTECTIVE_HOOD.get()));
        // With only the hood, the next 100 ticks cost 19.1 - 18.695 = 0.405, which is 45% of the
        // bare 0.9.
        host.tick(100);
        assertEquals(18.695F, p.m_21223_(), 1e-4F);
        p.m_150109_().f_35974_.set(7, new ItemStack(ThoItems.RAIN_FILTER.get()));
        host.tick(100);
        assertEquals(18.695F, p.m_21223_(), 1e-4F);
        assertTrue(has(p.actionBar, "message.tho.toxic_rain_protected"));
        // The action bar is cleared before the roofed check so that an empty bar proves no
        // toxic-rain message was sent under the stone at (0, 9, 0).
        p.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        level.setBlock(new BlockPos(0, 9, 0), Blocks.STONE);
        p.actionBar.clear();
        host.tick(100);
        assertEquals(18.695F, p.m_21223_(), 1e-4F);
        assertTrue(p.actionBar.isEmpty());
    }

    @Test
    void paranoiaShadowJoinsInvisibleAndVanishesWhenItsLifeRunsOut() {
        // With sanity at 100 the spawn is random, so batches of 100 ticks run until a Vex appears.
        setInt(p, "sanity", 100);
        Vex shadow = null;
        for (int i = 0; i < 2000 && shadow == null; i++) {
            host.tick(100);
            shadow = (Vex) level.getEntities().stream().filter(e -> e instanceof Vex).findFirst().orElse(null);
        }
        assertEquals("entity.tho.paranoia_shadow", ((MutableComponent) shadow.getCustomName()).getKey());
        assertSame(p, shadow.getTarget());
        assertNotNull(shadow.getEffect(MobEffects.f_19609_));
        // The shadow must survive 719 more ticks and be gone on the next one, a 720-tick boundary
        // counted from the end of the batch that found it.
        host.tick(719);
        assertFalse(shadow.isRemoved());
        host.tick(1);
        assertTrue(shadow.isRemoved());
        assertFalse(level.getEntities().contains(shadow));
    }
}
