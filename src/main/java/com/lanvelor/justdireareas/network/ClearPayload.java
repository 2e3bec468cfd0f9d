/*
 * Defines an empty payload that asks for the held selection to be dropped. Having no fields, it is
 * identified by its type id alone.
 */
package com.lanvelor.justdireareas.network;

import com.lanvelor.justdireareas.JustDireAreas;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** "Drop the held selection". */
public record ClearPayload() implements CustomPacketPayload {
    public static final Type<ClearPayload> TYPE = new Type<>(JustDireAreas.id("clear"));
    /**
     * A unit codec writes no bytes and decodes every packet to this one shared instance.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ClearPayload> STREAM_CODEC =
            StreamCodec.unit(new ClearPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
