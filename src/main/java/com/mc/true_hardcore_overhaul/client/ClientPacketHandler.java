package com.mc.true_hardcore_overhaul.client;

import net.minecraft.client.Minecraft;

/**
 * Client-only targets of clientbound packets. Only reached through DistExecutor on the client.
 */
public final class ClientPacketHandler {
    private ClientPacketHandler() {
    }

    public static void openSettings(boolean[] values) {
        Minecraft.m_91087_().m_91152_(new ThoSettingsScreen(values));
    }
}
