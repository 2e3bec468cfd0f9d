// Stand-in for NeoForge's PayloadRegistrar: keeps the play-to-server payloads by their type.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    public static final Map<CustomPacketPayload.Type<?>, ServerBound<?>> SERVER_BOUND = new HashMap<>();

    /**
     * Returns void here, unlike NeoForge, whose playToServer returns the registrar so calls can be
     * chained.
     */
    public <T extends CustomPacketPayload> void playToServer(CustomPacketPayload.Type<T> type,
                                                             StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
                                                             IPayloadHandler<T> handler) {
        SERVER_BOUND.put(type, new ServerBound<>(codec, handler));
    }

    public record ServerBound<T>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
                                 IPayloadHandler<T> handler) {
    }
}
