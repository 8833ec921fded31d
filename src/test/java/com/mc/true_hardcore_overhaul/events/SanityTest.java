/*
 * Checks what drains and restores sanity, out of the host's maximum of 1000, by running 100-tick
 * batches and by direct actions such as sleeping, eating and right-clicking a block, reading the
 * values through PlayerHardshipState.
 */
package com.mc.true_hardcore_overhaul.events;

import static com.mc.true_hardcore_overhaul.TestHost.has;
import static com.mc.true_hardcore_overhaul.state.PlayerHardshipState.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mc.true_hardcore_overhaul.TestHost;
import com.mc.true_hardcore_overhaul.registry.ThoItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

class SanityTest {
    final TestHost host = new TestHost();
    final ServerPlayer p = host.player;
    final ServerLevel level = host.server.overworld();

    @Test
    void darknessAndDaysAwakeDrainUntilFireIsNearAndZeroIsKept() {
        level.setLight(4);
        level.setDayTime(2 * 24000L);
        host.tick(100);
        // At light 4 on day 2 one batch costs 5 sanity.
        assertEquals(995, sanity(p));
        level.setBlock(new BlockPos(6, 0, 0), Blocks.f_50081_);
        host.tick(100);
        // With the block placed six blocks away the drain drops to 2.
        assertEquals(993, sanity(p));
        level.setBlock(new BlockPos(6, 0, 0), Blocks.AIR);
        setInt(p, "sanity", 4);
        host.tick(100);
        // From 4, a 5-point drain stops at 0 rather than going negative.
        assertEquals(0, sanity(p));
    }

    @Test
    void fireWithOwnedPetAndCharmRestoreWhileLowSanityDarkensAndSlows() {
        setInt(p, "sanity", 300);
        level.setBlock(new BlockPos(5, 0, 0), Blocks.CAMPFIRE);
        Wolf wolf = new Wolf(level);
        wolf.setOwner(p);
        wolf.setPos(8, 0, 0);
        level.m_7967_(wolf);
        p.m_150109_().f_35974_.set(4, new ItemStack(ThoItems.WARDING_CHARM.get()));
        host.tick(100);
        // Campfire, owned wolf and charm together restore 8 in one batch, and at 300 the
        // low-sanity effects apply.
        assertEquals(308, sanity(p));
        assertNotNull(p.getEffect(MobEffects.f_216964_));
        assertNotNull(p.getEffect(MobEffects.f_19597_));
        wolf.setOwner(null);
        host.tick(100);
        // Without an owner the wolf adds nothing, so the batch restores only 2.
        assertEquals(310, sanity(p));
    }

    void eat(Item food) {
        p.m_150109_().f_35974_.set(0, new ItemStack(food));
        p.finishUsingItem(InteractionHand.MAIN_HAND);
    }

    @Test
    void sleepingTheNightApplesAndCakeRestoreAndFirstLoginMarksTheDay() {
        setInt(p, "sanity", 100);
        level.setDayTime(3 * 24000L + 14000);
        // A null result means sleep started; waking before the night passes restores nothing.
        assertNull(p.trySleep());
        p.wakeUp();
        assertEquals(100, sanity(p));
        assertNull(p.trySleep());
        level.sleepThroughNight();
        // Sleeping through the night fills sanity to 1000, records day 4 as lastSleepDay and
        // grants 1800 ticks of infection immunity.
        assertEquals(1000, sanity(p));
        assertEquals(4, getInt(p, "lastSleepDay"));
        assertEquals(1800, getInt(p, "infectionImmunityTicks"));
        assertTrue(has(p.actionBar, "message.tho.sanity_restored_sleep"));
        setInt(p, "sanity", 100);
        eat(Items.f_42436_);
        // The first food adds 220 and the second 500.
        assertEquals(320, sanity(p));
        eat(Items.f_42437_);
        assertEquals(820, sanity(p));
        level.setBlock(new BlockPos(1, 0, 0), Blocks.f_50145_);
        p.rightClickBlock(new BlockPos(1, 0, 0));
        // At full food the block click restores nothing; at food 19 the next two clicks together
        // add 60.
        assertEquals(820, sanity(p));
        p.m_36324_().setFoodLevel(19);
        p.rightClickBlock(new BlockPos(1, 0, 0));
        p.rightClickBlock(new BlockPos(2, 0, 0));
        assertEquals(880, sanity(p));
        level.setDayTime(7 * 24000L);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
        // A repeated login event keeps the stored day, while a new player's first login records
        // the current day, 7.
        assertEquals(4, getInt(p, "lastSleepDay"));
        assertEquals(7, getInt(host.server.login("Other", 0), "lastSleepDay"));
    }
}
