package com.lanvelor.justdireareas.network;

import com.lanvelor.justdireareas.JustDireAreas;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * "Apply the held selection to the machine at {@code machine}". The area is not sent over the
 * network — the server applies the shape stored in the item's component, so it can never be spoofed
 * from the client. The server re-validates the machine and the selection and reports failure in the
 * action-bar itself, so it sends no confirmation back.
 */
public record ApplyPayload(BlockPos machine) implements CustomPacketPayload {
    public static final Type<ApplyPayload> TYPE = new Type<>(JustDireAreas.id("apply"));
    public static final StreamCodec<RegistryFriendlyByteBuf, ApplyPayload> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, ApplyPayload::machine, ApplyPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
