/*
 * Carries a settings change from a client to the server as a key string and a boolean, which
 * encode writes and decode reads back in that same order. On the server, handle defers its work to
 * enqueueWork and ignores packets that have no sending player. Players failing m_20310_(2) get a
 * red no-permission message and nothing changes. Otherwise the handler either applies a whole
 * preset or sets one option through ThoServerConfig, then reports the result to the sender in
 * chat.
 */
package com.mc.true_hardcore_overhaul.network;

import com.mc.true_hardcore_overhaul.config.ThoServerConfig;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record ServerboundUpdateSettingPacket(String key, boolean value) {

    /**
     * The write order here must match the read order in decode: key first, then value.
     */
    public static void encode(ServerboundUpdateSettingPacket packet, FriendlyByteBuf buf) {
        buf.m_130070_(packet.key);
        buf.writeBoolean(packet.value);
    }

    public static ServerboundUpdateSettingPacket decode(FriendlyByteBuf buf) {
        return new ServerboundUpdateSettingPacket(buf.m_130136_(64), buf.readBoolean());
    }

    public static void handle(ServerboundUpdateSettingPacket packet, Supplier<NetworkEvent.Context> ctx) {
        // The config change is scheduled through enqueueWork, not run on the thread that received
        // the packet; setPacketHandled below is called right after scheduling, not after the work
        // finishes.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) {
                return;
            }
            if (!player.m_20310_(2)) {
                player.m_5661_(
                        Component.m_237115_("message.tho.settings_no_permission").m_130940_(ChatFormatting.RED),
                        false
                );
                return;
            }
            // Keys of the form "preset:<name>" apply a whole preset instead of a single option
            if (packet.key().startsWith("preset:")) {
                // For a key of "preset:hardcore" the preset name is "hardcore", which goes to
                // applyPreset and also forms the translation key
                // "screen.tho.settings.preset.hardcore"; the packet's boolean is ignored on this
                // path.
                String preset = packet.key().substring("preset:".length());
                ThoServerConfig.applyPreset(preset);
                player.m_5661_(
                        Component.m_237110_("message.tho.preset_applied",
                                        Component.m_237115_("screen.tho.settings.preset." + preset))
                                .m_130940_(ChatFormatting.GREEN),
                        false
                );
                player.m_5661_(
                        Component.m_237115_("message.tho.reload_needed").m_130940_(ChatFormatting.YELLOW),
                        false
                );
                return;
            }

            ThoServerConfig.set(packet.key(), packet.value());
            player.m_5661_(
                    Component.m_237110_("message.tho.setting_updated",
                                    Component.m_237115_("screen.tho.settings.option." + packet.key()),
                                    Component.m_237115_(packet.value() ? "screen.tho.settings.state.on" : "screen.tho.settings.state.off"))
                            .m_130940_(ChatFormatting.GREEN),
                    false
            );
            // Only hardRecipes gets the extra reload notice, because HardRecipeCondition reads
            // that setting when recipes are tested, so a change shows only after recipes load
            // again.
            if ("hardRecipes".equals(packet.key())) {
                player.m_5661_(
                        Component.m_237115_("message.tho.reload_needed").m_130940_(ChatFormatting.YELLOW),
                        false
                );
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
