// Stand-in of Minecraft's ServerLevel for running the mod here: a level the server ticks.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public class ServerLevel extends Level {
    public ServerLevel(ResourceKey<Level> dimension, ResourceLocation biomeId, float biomeTemperature) {
        super(dimension, biomeId, biomeTemperature);
    }

    /** Host action: the night is slept through: day time moves on to the next morning, then the level wakes its sleepers. */
    public void sleepThroughNight() {
        dayTime += 24000L - dayTime % 24000L;
        for (Entity entity : List.copyOf(entities)) {
            if (entity instanceof Player player) {
                player.stopSleepInBed(false);
            }
        }
    }

    /**
     * One game tick: day time and each entity's tickCount grow by one and effects count down, then
     * PlayerTickEvent START, LivingTickEvent and PlayerTickEvent END are posted; discarded entities
     * leave the level.
     */
    public void tick() {
        dayTime++;
        for (Entity entity : List.copyOf(entities)) {
            entity.f_19797_++;
            if (entity instanceof LivingEntity living) {
                living.tickEffects();
            }
        }
        for (Entity entity : List.copyOf(entities)) {
            if (entity.m_9236_() != this || entity.isRemoved()) {
                continue;
            }
            if (entity instanceof Player player) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            }
            if (entity instanceof LivingEntity living) {
                MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(living));
            }
            if (entity instanceof Player player) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            }
        }
        entities.removeIf(Entity::isRemoved);
    }
}
