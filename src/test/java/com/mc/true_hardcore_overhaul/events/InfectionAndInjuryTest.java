/*
 * Exercises infection, necrosis and limb injuries by dealing damage and running 20-tick passes,
 * reading the counters through PlayerHardshipState. Infection and injuries start by chance, so
 * several tests repeat hits in a bounded loop until the counter or message appears, with the loop
 * limit only capping a run that never triggers.
 */
package com.mc.true_hardcore_overhaul.events;

import static com.mc.true_hardcore_overhaul.TestHost.has;
import static com.mc.true_hardcore_overhaul.state.PlayerHardshipState.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mc.true_hardcore_overhaul.TestHost;
import com.mc.true_hardcore_overhaul.config.ThoServerConfig;
import java.util.List;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class InfectionAndInjuryTest {
    final TestHost host = new TestHost();
    final ServerPlayer p = host.player;

    void hit(ResourceKey<DamageType> type, Entity attacker, float amount) {
        p.m_6469_(new DamageSource(type, attacker), amount);
        // Health goes back to 20 after every hit so long hit loops never kill the player.
        p.m_21153_(20F);
    }

    @Test
    void zombieHitInfectsAndInfectionGrowsIntoNecrosis() {
        Zombie zombie = new Zombie(host.server.overworld());
        for (int i = 0; i < 2000 && getInt(p, "infectionTicks") == 0; i++) hit(DamageTypes.MOB_ATTACK, zombie, 1F);
        // A zombie infection starts at 2120 ticks and lowers max health to 19.
        assertEquals(2120, getInt(p, "infectionTicks"));
        assertEquals(19F, p.m_21233_());
        assertTrue(has(p.actionBar, "message.tho.infection_wound"));
        host.tick(20);
        // One 20-tick pass adds 12 at the default settings.
        assertEquals(2132, getInt(p, "infectionTicks"));
        assertFalse(getBool(p, "necrosis"));
        // 29990 sits just below the point where necrosis begins, so the next two passes cross it,
        // the only chat line is the necrosis notice and max health falls to 10.
        setInt(p, "infectionTicks", 29990);
        host.tick(40);
        assertTrue(getBool(p, "necrosis"));
        assertEquals(List.of("message.tho.necrosis_started"), p.chat.stream().map(c -> ((MutableComponent) c).getKey()).toList());
        assertEquals(1, p.getEffect(MobEffects.f_19613_).getAmplifier());
        assertEquals(10F, p.m_21233_());
    }

    @Test
    void swampWaterInfectsAHungryRiskyPlayer() {
        host.server.overworld().setBiome(new ResourceLocation("minecraft", "swamp"), 0.8F);
        p.setInWater(true);
        p.m_36324_().setFoodLevel(8);
        setInt(p, "infectionRisk", 12);
        for (int i = 0; i < 2000 && getInt(p, "infectionTicks") == 0; i++) {
            p.f_19797_ = 19;
            host.tick(1);
        }
        // Swamp-water infection starts lower, at 1550, and leaves infectionRisk at 12.
        assertEquals(1550, getInt(p, "infectionTicks"));
        assertEquals(12, getInt(p, "infectionRisk"));
        assertTrue(has(p.actionBar, "message.tho.infection_swamp"));
    }

    void pass(int food, int expected) {
        p.m_36324_().setFoodLevel(food);
        host.tick(20);
        assertEquals(expected, getInt(p, "infectionTicks"));
    }

    @Test
    void infectionGrowthFollowsFoodBoostAndPresetWithHungerAtEach900() {
        setInt(p, "infectionTicks", 890);
        // Growth per 20-tick pass depends on food: 890 to 902 is +12 at food 20, and crossing 900
        // applies the effect; food 8 then gives +30 and food 12 gives +20.
        pass(20, 902);
        assertNotNull(p.getEffect(MobEffects.f_19612_));
        pass(8, 932);
        pass(12, 952);
        setInt(p, "recoveryBoostTicks", 40);
        // A recovery boost cuts growth to +14 at food 12, and the brutal preset raises it to +24.
        pass(12, 966);
        ThoServerConfig.BRUTAL_PRESET.set(true);
        pass(12, 990);
    }

    @Test
    void immunityMostlyResistsInfection() {
        setInt(p, "infectionImmunityTicks", 6000);
        Spider spider = new CaveSpider(host.server.overworld());
        // The loop ends as soon as immunity blocks an infection, with 4000 hits as the cap.
        for (int i = 0; i < 4000 && !has(p.actionBar, "message.tho.immunity_resisted"); i++) hit(DamageTypes.MOB_ATTACK, spider, 1F);
        assertTrue(has(p.actionBar, "message.tho.immunity_resisted"));
    }

    @Test
    void hardFallBreaksLegAndHeavyHitHurtsArmSoBowShakes() {
        // Repeats 6-point hits of this type until a leg breaks.
        for (int i = 0; i < 2000 && getInt(p, "brokenLegTicks") == 0; i++) hit(DamageTypes.f_268671_, null, 6F);
        assertTrue(has(p.actionBar, "message.tho.broken_leg"));
        p.m_6858_(true);
        host.tick(20);
        assertFalse(p.isSprinting());
        assertEquals(1, p.getEffect(MobEffects.f_19597_).getAmplifier());
        // With a broken leg, sprinting is cancelled within one pass and the amplifier-1 effect
        // applies; 8380 is the counter after that pass.
        assertEquals(8380, getInt(p, "brokenLegTicks"));
        Monster brute = new Monster(host.server.overworld());
        for (int i = 0; i < 2000 && getInt(p, "armTraumaTicks") == 0; i++) hit(DamageTypes.MOB_ATTACK, brute, 5F);
        assertNotNull(p.getEffect(MobEffects.f_19613_));
        assertTrue(has(p.actionBar, "message.tho.arm_trauma"));
        p.m_150109_().f_35974_.set(0, new ItemStack(Items.BOW));
        // With arm trauma the bow cannot be drawn and the hands-shaking message shows.
        assertFalse(p.startUsingItem(InteractionHand.MAIN_HAND));
        assertTrue(has(p.actionBar, "message.tho.hands_shaking"));
        setInt(p, "armTraumaTicks", 0);
        setInt(p, "frostbiteTicks", 1500);
        // Frostbite of 1500 still allows drawing while 1501 refuses it, so only values above 1500
        // block the bow.
        assertTrue(p.startUsingItem(InteractionHand.MAIN_HAND));
        setInt(p, "frostbiteTicks", 1501);
        assertFalse(p.startUsingItem(InteractionHand.MAIN_HAND));
    }

    @Test
    void everyHurtDrainsSanityButLightFallsAndHitsNeverInjure() {
        hit(DamageTypes.MAGIC, null, 1F);
        // A 1-point magic hit costs 5 sanity, and a 4-point hit of the other type costs 12 more,
        // 995 to 983.
        assertEquals(995, sanity(p));
        hit(DamageTypes.f_268671_, null, 4F);
        assertEquals(983, sanity(p));
        Monster monster = new Monster(host.server.overworld());
        for (int i = 0; i < 300; i++) {
            hit(DamageTypes.f_268671_, null, 5.9F);
            hit(DamageTypes.MOB_ATTACK, monster, 4.9F);
        }
        // 300 rounds of 5.9 and 4.9 point hits never injure, so the injury thresholds lie between
        // these and the 6 and 5 points used in the injury test.
        assertEquals(0, getInt(p, "brokenLegTicks") + getInt(p, "armTraumaTicks"));
    }
}
