/*
 * Keeps a sanity meter for server players. Darkness without nearby fire and days without sleep
 * drain it; fire with an owned pet nearby, a warding charm, sleeping through the night and two
 * foods restore it. Every 100 ticks onPlayerTick applies these drains and gains, then
 * applySanityEffects adds sounds, effects and a hostile shadow below 65%, 40% and 18% of the
 * configured maximum. onLogin and onWake set lastSleepDay, from which days awake are counted, and
 * all values live in PlayerHardshipState.
 */
package com.mc.true_hardcore_overhaul.events;

import com.mc.true_hardcore_overhaul.config.ThoServerConfig;
import com.mc.true_hardcore_overhaul.state.PlayerHardshipState;
import com.mc.true_hardcore_overhaul.util.SurvivalUtil;

import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tho")
public final class SanityHandler
{
    private static final Random RANDOM = new Random();

    private SanityHandler()
    {
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event)
    {
        if (event.getEntity() instanceof ServerPlayer player)
        {
            // The tag is checked before PlayerHardshipState.sanity is called, so the check sees it
            // as it was at login.
            boolean firstLogin = !PlayerHardshipState.tag(player).m_128441_("sanity");
            PlayerHardshipState.sanity(player);
            // Only a player's first login marks the day, so days awake go on counting across
            // logins and are reset by waking alone.
            if (firstLogin)
            {
                // The day index is the level time divided by 24000, so a time of 50000 is day 2.
                PlayerHardshipState.setInt(player, "lastSleepDay", (int) (player.m_9236_().m_46468_() / 24000L));
            }
        }
    }

    @SubscribeEvent
    public static void onWake(PlayerWakeUpEvent event)
    {
        // Leaving the bed tells the level; only the wake after the night has passed does not.
        if (!(event.getEntity() instanceof ServerPlayer player) || !ThoServerConfig.SANITY.get() || event.updateLevel())
        {
            return;
        }

        // Adding SANITY_MAX is enough to refill the meter from empty.
        PlayerHardshipState.addSanity(player, ThoServerConfig.SANITY_MAX.get());
        PlayerHardshipState.applyTreatmentRecovery(player, 180);
        // This keeps at least 1800 ticks of immunity, which the infection handler counts down by
        // 20 per run, so it lasts 90 runs; a longer remaining time is kept.
        PlayerHardshipState.setInt(player, "infectionImmunityTicks",
                Math.max(PlayerHardshipState.getInt(player, "infectionImmunityTicks"), 1800));
        PlayerHardshipState.setInt(player, "lastSleepDay", (int) (player.m_9236_().m_46468_() / 24000L));
        player.m_5661_(Component.m_237115_("message.tho.sanity_restored_sleep").m_130940_(ChatFormatting.GREEN), true);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event)
    {
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_ || !(event.player instanceof ServerPlayer player))
        {
            return;
        }
        // Work happens once every 100 ticks, so each drain or gain below is per five seconds of
        // ticks.
        if (!ThoServerConfig.HARDCORE_ENABLED.get() || !ThoServerConfig.SANITY.get() || player.f_19797_ % 100 != 0)
        {
            return;
        }
        if (!(player.m_9236_() instanceof ServerLevel level))
        {
            return;
        }

        int light = level.m_46803_(player.m_20183_());
        long day = level.m_46468_() / 24000L;
        int lastSleep = PlayerHardshipState.getInt(player, "lastSleepDay");
        // Negative gaps, where lastSleepDay is ahead of the current day, count as 0; on day 7
        // after sleeping on day 4 this gives 3.
        int daysAwake = (int) Math.max(0L, day - lastSleep);

        // Light of 4 or less drains 3, or 5 on brutal, unless fire is within 6.
        if (light <= 4 && !SurvivalUtil.nearFire(level, player.m_20183_(), 6))
        {
            PlayerHardshipState.drainSanity(player, ThoServerConfig.BRUTAL_PRESET.get() ? 5 : 3);
        }

        // The first day awake costs nothing. After that the drain grows with days awake: 3 days
        // drains 3, or 12 on brutal.
        if (daysAwake >= 2)
        {
            PlayerHardshipState.drainSanity(player, daysAwake * (ThoServerConfig.BRUTAL_PRESET.get() ? 4 : 1));
        }

        if (SurvivalUtil.nearFire(level, player.m_20183_(), 5) && SurvivalUtil.nearOwnedPet(player, 8))
        {
            PlayerHardshipState.addSanity(player, 6);
        }

        if (SurvivalUtil.hasWardingCharm(player))
        {
            PlayerHardshipState.addSanity(player, 2);
        }

        applySanityEffects(player, level);
    }

    private static void applySanityEffects(ServerPlayer player, ServerLevel level)
    {
        int sanity = PlayerHardshipState.sanity(player);
        int max = ThoServerConfig.SANITY_MAX.get();
        // With a maximum of 1000, nothing happens above 650.
        if (sanity > max * 0.65F)
        {
            return;
        }

        if (RANDOM.nextFloat() < 0.22F)
        {
            player.m_6330_(RANDOM.nextBoolean() ? SoundEvents.f_11837_ : SoundEvents.f_12598_, SoundSource.PLAYERS, 0.45F, 0.7F + RANDOM.nextFloat() * 0.5F);
        }

        if (sanity < max * 0.40F)
        {
            player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 120, 0, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 80, 0, false, false));
            // 500 is a multiple of 100, so the warning shows on every 5th run while sanity stays
            // below 40%.
            if (player.f_19797_ % 500 == 0)
            {
                player.m_5661_(Component.m_237115_("message.tho.paranoia_warning").m_130940_(ChatFormatting.DARK_PURPLE), true);
            }
        }

        // Below 18%, each run has a 16% chance of a shadow.
        if (sanity < max * 0.18F && RANDOM.nextFloat() < 0.16F)
        {
            spawnShadow(player, level);
        }
    }

    private static void spawnShadow(ServerPlayer player, ServerLevel level)
    {
        Vex vex = EntityType.f_20491_.m_20615_(level);
        // If the entity type yields no entity, nothing spawns and no sound plays.
        if (vex == null)
        {
            return;
        }
        // The offset is −4 to 4 on x and z and one block up, so the shadow appears within a 9 × 9
        // area around the player.
        BlockPos pos = player.m_20183_().m_7918_(RANDOM.nextInt(9) - 4, 1, RANDOM.nextInt(9) - 4);
        vex.m_20035_(pos, RANDOM.nextFloat() * 360.0F, 0.0F);
        vex.m_6593_(Component.m_237115_("entity.tho.paranoia_shadow"));
        vex.m_20340_(false);
        vex.m_6710_(player);
        // These persistent tags mark the shadow and give it a life of 700; nothing in this class
        // reads them.
        vex.getPersistentData().m_128379_("tho_shadow", true);
        vex.getPersistentData().m_128405_("tho_shadow_life", 700);
        level.m_7967_(vex);
        player.m_6330_(SoundEvents.f_12227_, SoundSource.HOSTILE, 0.75F, 0.55F);
    }

    @SubscribeEvent
    public static void onFoodFinished(LivingEntityUseItemEvent.Finish event)
    {
        if (!(event.getEntity() instanceof ServerPlayer player) || !ThoServerConfig.SANITY.get())
        {
            return;
        }
        // Only these two items restore sanity, by 220 and 500.
        if (event.getItem().m_150930_(Items.f_42436_))
        {
            PlayerHardshipState.addSanity(player, 220);
        }
        else if (event.getItem().m_150930_(Items.f_42437_))
        {
            PlayerHardshipState.addSanity(player, 500);
        }
    }

    @SubscribeEvent
    public static void onCakeEat(PlayerInteractEvent.RightClickBlock event)
    {
        if (!(event.getEntity() instanceof ServerPlayer player) || !ThoServerConfig.SANITY.get())
        {
            return;
        }
        // A slice is eaten only while the player is hungry, so a full player gains nothing.
        if (player.m_9236_().m_8055_(event.getPos()).m_60713_(Blocks.f_50145_) && player.m_36324_().m_38702_() < 20)
        {
            PlayerHardshipState.addSanity(player, 60);
        }
    }
}
