/*
 * Sets up the mod's one network channel and registers both packet types on it, each with its
 * encoder, decoder and handler.
 */
package com.mc.true_hardcore_overhaul.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ThoNetwork {

    private static final String PROTOCOL = "154r";

    /**
     * Both sides accept a peer only when its protocol string equals PROTOCOL, so two sides built
     * with different strings will not share this channel.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("tho", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    private static int id = 0;

    private ThoNetwork() {
    }

    public static void register() {
        // Ids come from call order, 0 for the clientbound packet and 1 for the serverbound one, so
        // client and server must register in this same order.
        CHANNEL.registerMessage(id++,
                ClientboundOpenSettingsPacket.class,
                ClientboundOpenSettingsPacket::encode,
                ClientboundOpenSettingsPacket::decode,
                ClientboundOpenSettingsPacket::handle);
        CHANNEL.registerMessage(id++,
                ServerboundUpdateSettingPacket.class,
                ServerboundUpdateSettingPacket::encode,
                ServerboundUpdateSettingPacket::decode,
                ServerboundUpdateSettingPacket::handle);
    }
}
