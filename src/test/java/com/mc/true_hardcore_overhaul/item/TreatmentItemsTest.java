/*
 * Checks each treatment item by putting a stack in slot 0 of the player's f_35974_ list, using it
 * from the main hand (or finishing it, for the stew), then reading hardship ints and flags,
 * health, effects, action-bar messages and the stack's count. start() gives each test a fresh
 * TestHost player. Most tests first use an item with nothing to treat, to show it is kept, then
 * set a condition and expect one item spent per treatment. A config switch and the flag set in the
 * creative test show when items are not spent.
 */
package com.mc.true_hardcore_overhaul.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mc.true_hardcore_overhaul.TestHost;
import com.mc.true_hardcore_overhaul.config.ThoServerConfig;
import com.mc.true_hardcore_overhaul.registry.ThoItems;
import com.mc.true_hardcore_overhaul.state.PlayerHardshipState;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TreatmentItemsTest {
    private ServerPlayer p;

    @BeforeEach
    void start() {
        p = new TestHost().player;
    }

    /**
     * Overwrites slot 0 and returns that same stack, so later count and damage checks see what
     * use() did to it.
     */
    private ItemStack hold(RegistryObject<Item> item, int count) {
        ItemStack stack = new ItemStack(item.get(), count);
        p.m_150109_().f_35974_.set(0, stack);
        return stack;
    }

    private void use() {
        p.useItem(InteractionHand.MAIN_HAND);
    }

    private int get(String key) {
        return PlayerHardshipState.getInt(p, key);
    }

    private void set(String key, int value) {
        PlayerHardshipState.setInt(p, key, value);
    }

    /**
     * Searches the whole action bar, so a message from an earlier step still counts.
     */
    private boolean said(String key) {
        return TestHost.has(p.actionBar, key);
    }

    @Test
    void bandageAndOintmentCureInfectionOrNecrosisElseStay() {
        for (var item : List.of(ThoItems.ANTISEPTIC_BANDAGE, ThoItems.INFECTION_OINTMENT)) {
            // @BeforeEach runs once per test method, so the loop calls start() itself to give each
            // of the two items a fresh player.
            start();
            boolean bandage = item == ThoItems.ANTISEPTIC_BANDAGE;
            ItemStack stack = hold(item, 3);
            use();
            assertTrue(said("message.tho.no_infection"));
            assertEquals(3, stack.getCount());

            set("infectionTicks", 9000);
            set("infectionRisk", 5);
            // The penalty is applied for the 9000 infection ticks so the cure can be seen
            // returning m_21233_ to 20, while risk drops from 5 to 3.
            PlayerHardshipState.applyInfectionHealthPenalty(p, 9000);
            use();
            assertEquals(0, get("infectionTicks"));
            assertEquals(3, get("infectionRisk"));
            assertEquals(20F, p.m_21233_());
            assertEquals(2, stack.getCount());

            // Infection is already 0 here, so necrosis alone makes the third use count; the
            // bandage then gives 4800 immunity and 1600 boost ticks, the ointment 8400 and 2400.
            PlayerHardshipState.setBool(p, "necrosis", true);
            set("necrosisTicks", 400);
            use();
            assertFalse(PlayerHardshipState.getBool(p, "necrosis"));
            assertEquals(0, get("necrosisTicks"));
            assertEquals(bandage ? 4800 : 8400, get("infectionImmunityTicks"));
            assertEquals(bandage ? 1600 : 2400, get("recoveryBoostTicks"));
            assertTrue(said(bandage ? "message.tho.infection_cured" : "message.tho.ointment_used"));
            assertEquals(1, stack.getCount());
        }
    }

    @Test
    void splintSetsBrokenLegElseStays() {
        ItemStack stack = hold(ThoItems.BONE_SPLINT, 2);
        use();
        assertTrue(said("message.tho.no_broken_leg"));
        assertEquals(2, stack.getCount());
        set("brokenLegTicks", 6000);
        use();
        assertEquals(0, get("brokenLegTicks"));
        assertTrue(said("message.tho.leg_splinted"));
        assertEquals(1, stack.getCount());
    }

    @Test
    void waterFlaskCoolsFeedsAndBreaksAfterFourUses() {
        // The flask is a single item that takes damage instead of shrinking: three uses leave
        // damage 3, and the fourth empties the stack.
        ItemStack stack = hold(ThoItems.WATER_FLASK, 1);
        p.m_36324_().setFoodLevel(10);
        use();
        assertEquals(1500, get("coolingTicks"));
        set("coolingTicks", 3000);
        // From 3000 ticks, two more drinks leave 3000, so a drink does not cut a longer cooling
        // down to 1500; food goes from 10 to 13 over the three drinks, one per drink.
        use();
        use();
        assertEquals(3000, get("coolingTicks"));
        assertEquals(13, p.m_36324_().m_38702_());
        assertEquals(3, stack.getDamageValue());
        assertTrue(said("message.tho.flask_drunk"));
        use();
        assertTrue(stack.m_41619_());
    }

    @Test
    void coolingDraughtAndPackClearOverheat() {
        for (var item : List.of(ThoItems.COOLING_DRAUGHT, ThoItems.COOLING_PACK)) {
            set("overheatTicks", 2000);
            ItemStack stack = hold(item, 2);
            // Either item clears 2000 overheat ticks; the draught gives 4800 cooling ticks and the
            // pack 4200.
            use();
            assertEquals(0, get("overheatTicks"));
            assertEquals(item == ThoItems.COOLING_DRAUGHT ? 4800 : 4200, get("coolingTicks"));
            assertEquals(1, stack.getCount());
            set("coolingTicks", 0);
        }
        // Cooling is reset to 0 after each pass so that each item's own value is read, and both
        // messages are checked at the end because said searches the whole bar.
        assertTrue(said("message.tho.cooling_draught") && said("message.tho.cooling_pack_used"));
    }

    @Test
    void comfortStewFeedsAndRestoresSanity() {
        ItemStack stack = hold(ThoItems.COMFORT_STEW, 2);
        p.m_36324_().setFoodLevel(10);
        set("sanity", 500);
        // The stew is eaten through finishUsingItem, not useItem: food goes from 10 to 17 (+7) and
        // sanity from 500 to 740 (+240).
        p.finishUsingItem(InteractionHand.MAIN_HAND);
        assertEquals(17, p.m_36324_().m_38702_());
        assertEquals(740, PlayerHardshipState.sanity(p));
        assertEquals(1, stack.getCount());
    }

    @Test
    void firstAidKitTreatsArmLegOrWoundsElseStays() {
        ItemStack stack = hold(ThoItems.FIRST_AID_KIT, 4);
        // Of four kits, the idle use keeps all 4, and arm trauma, the leg and low health each take
        // one, which leaves 1.
        use();
        assertTrue(said("message.tho.no_first_aid_needed"));
        assertEquals(4, stack.getCount());
        set("armTraumaTicks", 1000);
        use();
        assertEquals(0, get("armTraumaTicks"));
        set("brokenLegTicks", 3000);
        // A broken leg is cut from 3000 to 600 ticks (2400 less) rather than cleared, and adds no
        // f_19605_ effect.
        use();
        assertEquals(600, get("brokenLegTicks"));
        assertNull(p.getEffect(MobEffects.f_19605_));
        p.m_21153_(10F);
        // Health 10 becomes 14 (+4), with f_19605_ for 160 ticks and 1800 recovery boost ticks.
        use();
        assertEquals(14F, p.m_21223_());
        assertEquals(160, p.getEffect(MobEffects.f_19605_).getDuration());
        assertEquals(1800, get("recoveryBoostTicks"));
        assertTrue(said("message.tho.first_aid_used"));
        assertEquals(1, stack.getCount());
    }

    @Test
    void emergencyKitAndTonicTreatEverythingTheyCover() {
        for (String key : List.of("infectionTicks", "brokenLegTicks", "armTraumaTicks", "overheatTicks", "frostbiteTicks")) {
            set(key, 3000);
        }
        set("sanity", 500);
        p.m_21153_(5F);
        ItemStack stack = hold(ThoItems.EMERGENCY_KIT, 1);
        // The single kit clears all five 3000-tick conditions, gives 9600 immunity and 4800 boost
        // ticks, raises sanity from 500 to 620 and health from 5 to 13, adds f_19605_ at amplifier
        // 1, and is used up.
        use();
        for (String key : List.of("infectionTicks", "brokenLegTicks", "armTraumaTicks", "overheatTicks", "frostbiteTicks")) {
            assertEquals(0, get(key), key);
        }
        assertEquals(9600, get("infectionImmunityTicks"));
        assertEquals(4800, get("recoveryBoostTicks"));
        assertEquals(620, PlayerHardshipState.sanity(p));
        assertEquals(13F, p.m_21223_());
        assertEquals(1, p.getEffect(MobEffects.f_19605_).getAmplifier());
        assertTrue(said("message.tho.emergency_kit_used"));
        assertTrue(stack.m_41619_());

        set("voidExposureTicks", 6000);
        set("enderSicknessTicks", 500);
        p.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 0, false, false));
        stack = hold(ThoItems.STABILIZING_TONIC, 2);
        // The tonic cuts void exposure from 6000 to 1200, clears the 500 ender sickness ticks,
        // adds 90 sanity (620 to 710) and removes the f_19604_ effect given just before.
        use();
        assertEquals(1200, get("voidExposureTicks"));
        assertEquals(0, get("enderSicknessTicks"));
        assertEquals(710, PlayerHardshipState.sanity(p));
        assertNull(p.getEffect(MobEffects.f_19604_));
        assertTrue(said("message.tho.stabilizing_tonic_used"));
        assertEquals(1, stack.getCount());
    }

    @Test
    void dimensionKitsWorkOnlyWhileTheSettingIsOn() {
        for (String key : List.of("hellPressureTicks", "ashLungTicks", "voidExposureTicks", "staleAirTicks", "enderSicknessTicks")) {
            set(key, 6000);
        }
        set("sanity", 500);
        // With the setting off, neither kit is spent and nothing changes: ash lung stays at 6000
        // and filtered breathing at 0.
        ThoServerConfig.DIMENSION_SURVIVAL_KITS.set(false);
        ItemStack breathing = hold(ThoItems.FILTERED_BREATHING_KIT, 2);
        use();
        ItemStack kit = hold(ThoItems.DIMENSION_SURVIVAL_KIT, 2);
        use();
        assertEquals(List.of(2, 2, 6000), List.of(breathing.getCount(), kit.getCount(), get("ashLungTicks")));
        assertEquals(0, get("filteredBreathingTicks"));

        ThoServerConfig.DIMENSION_SURVIVAL_KITS.set(true);
        // Holding the kit overwrote slot 0, so the breathing stack is put back before the retry.
        p.m_150109_().f_35974_.set(0, breathing);
        // Breathing gives 8400 filtered ticks, cuts ash lung from 6000 to 2400 (3600 less) and
        // stale air from 6000 to 3600 (2400 less).
        use();
        assertEquals(List.of(8400, 2400, 3600), List.of(get("filteredBreathingTicks"), get("ashLungTicks"), get("staleAirTicks")));
        assertTrue(said("message.tho.filtered_breathing_used"));
        assertEquals(1, breathing.getCount());

        set("filteredBreathingTicks", 0);
        p.m_21153_(10F);
        p.m_150109_().f_35974_.set(0, kit);
        // Filtered breathing was zeroed so the kit's own 3600 is read; the kit cuts hell pressure
        // and void exposure from 6000 to 1200, clears ash lung, stale air and ender sickness, and
        // adds 160 sanity and 4 health.
        use();
        assertEquals(List.of(1200, 0, 1200, 0, 0), List.of(get("hellPressureTicks"), get("ashLungTicks"),
                get("voidExposureTicks"), get("staleAirTicks"), get("enderSicknessTicks")));
        assertEquals(List.of(3600, 3600, 660), List.of(get("filteredBreathingTicks"), get("coolingTicks"), PlayerHardshipState.sanity(p)));
        assertEquals(14F, p.m_21223_());
        assertTrue(said("message.tho.dimension_kit_used"));
        assertEquals(1, kit.getCount());
    }

    @Test
    void creativeUsesNothingUp() {
        // With f_35937_ of m_150110_() set, each item still treats and shows its message, but its
        // one-item stack keeps its count.
        p.m_150110_().f_35937_ = true;
        for (var item : List.of(ThoItems.ANTISEPTIC_BANDAGE, ThoItems.BONE_SPLINT, ThoItems.COOLING_DRAUGHT, ThoItems.EMERGENCY_KIT)) {
            set("infectionTicks", 100);
            set("brokenLegTicks", 100);
            // Infection and broken leg are set back to 100 on each pass because the previous item
            // may have cleared them; the draught's message appears with no overheat set.
            ItemStack stack = hold(item, 1);
            use();
            assertEquals(1, stack.getCount());
        }
        assertTrue(List.of("infection_cured", "leg_splinted", "cooling_draught", "emergency_kit_used").stream().allMatch(k -> said("message.tho." + k)));
    }
}
