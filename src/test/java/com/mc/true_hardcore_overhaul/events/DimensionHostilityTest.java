/*
 * Exercises the dimension hazards by moving the host player between levels, running 100-tick
 * batches and reading the hardship counters through PlayerHardshipState. JUnit creates a new
 * instance for every test method, so every test gets its own TestHost and player starting from the
 * default settings.
 */
package com.mc.true_hardcore_overhaul.events;

import static com.mc.true_hardcore_overhaul.TestHost.has;
import static com.mc.true_hardcore_overhaul.state.PlayerHardshipState.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mc.true_hardcore_overhaul.TestHost;
import com.mc.true_hardcore_overhaul.registry.ThoItems;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class DimensionHostilityTest {
    final TestHost host = new TestHost();
    final ServerPlayer p = host.player;

    @Test
    void endArrivalBringsSicknessAndVoidExposureUntilAnchoredOverGround() {
        ServerLevel end = host.server.getLevel(Level.f_46430_);
        p.changeDimension(end);
        assertTrue(has(p.chat, "message.tho.end_arrival"));
        // Starting at 2300, one batch raises void exposure by 150 to 2450, sets ender sickness to
        // 800 and costs 4 sanity.
        setInt(p, "voidExposureTicks", 2300);
        host.tick(100);
        assertEquals(800, getInt(p, "enderSicknessTicks"));
        assertNotNull(p.getEffect(MobEffects.f_19604_));
        assertEquals(2450, getInt(p, "voidExposureTicks"));
        assertNotNull(p.getEffect(MobEffects.f_216964_));
        assertEquals(996, sanity(p));
        p.m_150109_().f_35974_.set(2, new ItemStack(ThoItems.VOID_ANCHOR.get()));
        end.setBlock(new BlockPos(0, -18, 0), Blocks.STONE);
        host.tick(100);
        // With the void anchor in slot 2 and stone placed at y -18 below the origin, the next
        // batch lowers the counter by 95, from 2450 to 2355.
        assertEquals(2355, getInt(p, "voidExposureTicks"));
    }

    @Test
    void netherPressureAndAshLungsBuildFasterNearLavaUntilMasked() {
        ServerLevel nether = host.server.getLevel(Level.f_46429_);
        p.changeDimension(nether);
        assertTrue(has(p.chat, "message.tho.nether_arrival"));
        setInt(p, "hellPressureTicks", 2005);
        host.tick(100);
        // Without the extra block, pressure rises by 95 in a batch, 2005 to 2100, and ash lungs
        // reach 80 without the effect checked below.
        assertEquals(2100, getInt(p, "hellPressureTicks"));
        assertEquals(80, getInt(p, "ashLungTicks"));
        assertNull(p.getEffect(MobEffects.f_19612_));
        nether.setBlock(new BlockPos(4, 0, 0), Blocks.f_49991_);
        host.tick(100);
        // With the block placed four blocks away, pressure rises by 150 instead, 2100 to 2250, and
        // the effect now appears.
        assertEquals(2250, getInt(p, "hellPressureTicks"));
        assertEquals(0, p.getEffect(MobEffects.f_19599_).getAmplifier());
        assertNotNull(p.getEffect(MobEffects.f_19612_));
        assertEquals(997, sanity(p));
        p.m_8061_(EquipmentSlot.HEAD, new ItemStack(ThoItems.NETHER_SURVIVAL_MASK.get()));
        host.tick(100);
        // With the mask on the head, pressure falls by 75 and ash lungs drop to 70.
        assertEquals(2175, getInt(p, "hellPressureTicks"));
        assertEquals(70, getInt(p, "ashLungTicks"));
    }

    @Test
    void staleAirUnderRoofBelowZeroAndDeepDarkFearUnlessLantern() {
        ServerLevel world = host.server.overworld();
        world.setBlock(new BlockPos(0, 5, 0), Blocks.STONE);
        // Neither spot builds stale air: x 0 stands under the stone but at y 0, and x 1 is at y -1
        // but not under the stone.
        for (int x = 0; x < 2; x++) {
            p.setPos(x, -x, 0);
            host.tick(100);
            assertEquals(0, getInt(p, "staleAirTicks"));
        }
        p.setPos(0, -1, 0);
        world.setBiome(new ResourceLocation("minecraft", "deep_dark"), 0.8F);
        host.tick(100);
        // Under the stone at y -1 in deep dark, stale air reaches 70 in one batch and sanity falls
        // by 6.
        assertEquals(70, getInt(p, "staleAirTicks"));
        assertEquals(994, sanity(p));
        assertNotNull(p.getEffect(MobEffects.f_216964_));
        p.m_150109_().f_35974_.set(1, new ItemStack(ThoItems.DEEP_LANTERN.get()));
        host.tick(100);
        assertEquals(0, getInt(p, "staleAirTicks"));
        // With the lantern in slot 1, stale air and the effect clear and the batch costs only 2
        // sanity.
        assertEquals(992, sanity(p));
        assertNull(p.getEffect(MobEffects.f_216964_));
    }
}
