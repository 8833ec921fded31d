/*
 * Checks overheating, frostbite and nether water evaporation by changing biome, armour, inventory
 * and time of day, then running 20-tick passes and reading the counters through
 * PlayerHardshipState.
 */
package com.mc.true_hardcore_overhaul.events;

import static com.mc.true_hardcore_overhaul.TestHost.has;
import static com.mc.true_hardcore_overhaul.state.PlayerHardshipState.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mc.true_hardcore_overhaul.TestHost;
import com.mc.true_hardcore_overhaul.config.ThoServerConfig;
import com.mc.true_hardcore_overhaul.registry.ThoItems;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class TemperatureShockTest {
    final TestHost host = new TestHost();
    final ServerPlayer p = host.player;
    final ServerLevel level = host.server.overworld();

    void biome(String path, float temperature) {
        level.setBiome(new ResourceLocation("minecraft", path), temperature);
    }

    @Test
    void heavyArmourInHotBiomeOverheatsUntilWaterFlaskCools() {
        biome("desert", 2.0F);
        host.tick(20);
        // Heat alone, without armour, adds nothing.
        assertEquals(0, getInt(p, "overheatTicks"));
        p.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
        p.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.IRON_HELMET));
        setInt(p, "overheatTicks", 11995);
        host.tick(20);
        // With armour on, 11995 reaches 12000 and both effects apply.
        assertEquals(12000, getInt(p, "overheatTicks"));
        assertEquals(1, p.getEffect(MobEffects.f_19597_).getAmplifier());
        assertNotNull(p.getEffect(MobEffects.f_19604_));
        p.m_150109_().f_35974_.set(9, new ItemStack(ThoItems.WATER_FLASK.get()));
        host.tick(20);
        // The water flask in slot 9 turns the next pass into a 55-tick drop, to 11945.
        assertEquals(11945, getInt(p, "overheatTicks"));
    }

    @Test
    void coldBiomeFrostbitesUnlessLeatherIsWornOutOfWater() {
        biome("snowy_plains", 0.0F);
        setInt(p, "frostbiteTicks", 595);
        host.tick(20);
        // Cold adds 12 per pass, 595 to 607, and applies both effects.
        assertEquals(607, getInt(p, "frostbiteTicks"));
        assertEquals(1, p.getEffect(MobEffects.f_19597_).getAmplifier());
        assertNotNull(p.getEffect(MobEffects.f_19599_));
        p.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42463_));
        p.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42462_));
        host.tick(20);
        // With the feet and leg items on, frostbite falls by 45; being in water brings back the
        // +12 rise despite them.
        assertEquals(562, getInt(p, "frostbiteTicks"));
        p.setInWater(true);
        host.tick(20);
        assertEquals(574, getInt(p, "frostbiteTicks"));
    }

    @Test
    void brutalColdNightChillsThroughPaddingExceptBesideFire() {
        ThoServerConfig.BRUTAL_PRESET.set(true);
        biome("snowy_plains", 0.0F);
        p.m_150109_().f_35974_.set(9, new ItemStack(ThoItems.WARM_PADDING.get()));
        host.tick(20);
        // By day the padding keeps frostbite at 0 even on brutal.
        assertEquals(0, getInt(p, "frostbiteTicks"));
        level.setDayTime(13000);
        host.tick(20);
        // At day time 13000 the brutal cold night adds 18 through the padding.
        assertEquals(18, getInt(p, "frostbiteTicks"));
        level.setBlock(new BlockPos(7, 0, 0), Blocks.CAMPFIRE);
        host.tick(20);
        // Beside the campfire the counter runs out and its tag key is removed, not just set to 0.
        assertFalse(tag(p).m_128441_("frostbiteTicks"));
    }

    @Test
    void netherEvaporatesOneWaterBucketPerPass() {
        p.changeDimension(host.server.getLevel(Level.f_46429_));
        p.m_150109_().f_35974_.set(3, new ItemStack(Items.f_42447_));
        p.m_150109_().f_35974_.set(5, new ItemStack(Items.f_42447_));
        host.tick(280);
        // No bucket changes in the first 280 ticks.
        assertTrue(p.m_150109_().f_35974_.get(3).m_150930_(Items.f_42447_));
        host.tick(20);
        assertTrue(p.m_150109_().f_35974_.get(3).m_150930_(Items.f_42446_));
        // By tick 300 slot 3 has changed while slot 5 keeps its bucket, so a pass converts one
        // bucket, slot 3 before slot 5.
        assertTrue(p.m_150109_().f_35974_.get(5).m_150930_(Items.f_42447_));
        assertTrue(has(p.actionBar, "message.tho.water_evaporated"));
    }
}
