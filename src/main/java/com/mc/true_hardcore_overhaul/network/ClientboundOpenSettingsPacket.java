package com.mc.true_hardcore_overhaul.network;

import com.mc.true_hardcore_overhaul.client.ClientPacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record ClientboundOpenSettingsPacket(boolean[] values) {

    /**
     * The count goes first as one unsigned byte, then each flag in ThoServerConfig.snapshot() order.
     */
    public static void encode(ClientboundOpenSettingsPacket packet, FriendlyByteBuf buf) {
        buf.writeByte(packet.values.length);
        for (boolean value : packet.values) {
            buf.writeBoolean(value);
        }
    }

    public static ClientboundOpenSettingsPacket decode(FriendlyByteBuf buf) {
        boolean[] values = new boolean[buf.readUnsignedByte()];
        for (int i = 0; i < values.length; i++) {
            values[i] = buf.readBoolean();
        }
        return new ClientboundOpenSettingsPacket(values);
    }

    /**
     * Runs on the client. The screen is opened through a client-only class, so a dedicated server
     * never loads the client classes it names.
     */
    public static void handle(ClientboundOpenSettingsPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPacketHandler.openSettings(packet.values())));
        ctx.get().setPacketHandled(true);
    }
}
