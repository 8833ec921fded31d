/*
 * Registers a "settings" command that sends a snapshot of the server config, in an open-settings
 * packet, to the calling player only. Any other command source gets a translated error instead.
 */
package com.mc.true_hardcore_overhaul.command;

import com.mc.true_hardcore_overhaul.config.ThoServerConfig;
import com.mc.true_hardcore_overhaul.network.ClientboundOpenSettingsPacket;
import com.mc.true_hardcore_overhaul.network.ThoNetwork;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.PacketDistributor;

public final class SettingsCommand {
    private SettingsCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("settings").executes(ctx -> {
            Entity entity = ctx.getSource().m_81373_();
            // Only a player entity has a connection to target, so console and command-block
            // sources fall through to the error.
            if (entity instanceof ServerPlayer player) {
                ThoNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new ClientboundOpenSettingsPacket(ThoServerConfig.snapshot()));
                // Brigadier reads the returned int as a success count: 1 after sending, and 0 for
                // non-players.
                return 1;
            }
            ctx.getSource().m_81352_(Component.m_237115_("message.tho.settings_players_only"));
            return 0;
        }));
    }
}
