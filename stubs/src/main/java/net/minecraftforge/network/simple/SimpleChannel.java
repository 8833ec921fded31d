// Stand-in of Forge's SimpleChannel for running the mod here: each message is encoded to bytes, decoded anew and handled on the other side.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final List<Message<?>> messages = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getName() {
        return name;
    }

    public List<Class<?>> getMessageTypes() {
        return messages.stream().<Class<?>>map(Message::type).toList();
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.add(new Message<>(index, type, encoder, decoder, handler));
    }

    /** Client to server: handled with the client's player as sender. */
    public <M> void sendToServer(M message) {
        ServerPlayer sender = Minecraft.getInstance().player;
        if (sender == null) {
            throw new IllegalStateException("The client is not connected");
        }
        deliver(encode(message), sender);
    }

    /** Server to a player: handled on the client when that player is the one connected. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        FriendlyByteBuf buf = encode(message);
        // Messages for any player but the local one are encoded and then dropped, whereas Forge
        // sends them over that player's connection.
        if (Minecraft.getInstance().player != null && Minecraft.getInstance().player == target.target()) {
            deliver(buf, null);
        }
    }

    @SuppressWarnings("unchecked")
    private <M> FriendlyByteBuf encode(M message) {
        Message<M> codec = (Message<M>) messages.stream().filter(m -> m.type() == message.getClass()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unregistered message " + message.getClass().getName()));
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(codec.index());
        codec.encoder().accept(message, buf);
        return buf;
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(FriendlyByteBuf buf, ServerPlayer sender) {
        int index = buf.readUnsignedByte();
        Message<M> codec = (Message<M>) messages.stream().filter(m -> m.index() == index).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unknown message index " + index));
        M message = codec.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        codec.handler().accept(message, () -> context);
        // Enqueued work runs here at once, on the thread that sent the message, whereas Forge
        // schedules it for the receiving side's main thread.
        context.runWork();
    }
}
