package com.mc.true_hardcore_overhaul;

import com.mc.true_hardcore_overhaul.config.ThoServerConfig;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;

/**
 * Starts the mod the way the example does: the loader (once per run), a fresh server with the
 * default settings, and one player logged in through the host.
 */
public final class TestHost {
    public final MinecraftServer server;
    public final ServerPlayer player;

    public TestHost(int permissionLevel) {
        ModLoader.get();
        ThoServerConfig.applyPreset("default");
        ThoServerConfig.INFECTION_TO_NECROSIS_SECONDS.set(1500);
        ThoServerConfig.SANITY_MAX.set(1000);
        ThoServerConfig.BLOOD_MOON_FREQUENCY_DAYS.set(8);
        ThoServerConfig.TOXIC_RAIN_FREQUENCY_DAYS.set(10);
        ThoServerConfig.RANDOM_EVENT_MIN_DAY.set(5);
        ThoServerConfig.NETHER_PRESSURE_SECONDS.set(210);
        ThoServerConfig.ASH_LUNG_SECONDS.set(180);
        ThoServerConfig.VOID_EXPOSURE_SECONDS.set(240);
        ThoServerConfig.STALE_AIR_SECONDS.set(300);
        server = new MinecraftServer();
        player = server.login("Player", permissionLevel);
    }

    public TestHost() {
        this(4);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    /** Whether one of the messages is the translation of that key. */
    public static boolean has(List<Component> messages, String key) {
        return messages.stream().anyMatch(message -> message instanceof MutableComponent mutable && mutable.getKey().equals(key));
    }
}
