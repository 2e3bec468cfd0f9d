// Stand-in for NeoForge's PacketDistributor: singleplayer, so a payload crosses as bytes to this process's server.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {}

    public static void sendToServer(CustomPacketPayload payload) {
        // The payload is handled at once on the calling thread, whereas NeoForge sends it over the
        // connection.
        receive(PayloadRegistrar.SERVER_BOUND.get(payload.type()), payload);
    }

    @SuppressWarnings("unchecked")
    private static <T> void receive(PayloadRegistrar.ServerBound<T> registered, CustomPacketPayload payload) {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        registered.codec().encode(buf, (T) payload);
        registered.handler().handle(registered.codec().decode(buf), () -> Minecraft.getInstance().player);
    }
}
