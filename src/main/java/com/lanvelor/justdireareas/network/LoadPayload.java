package com.lanvelor.justdireareas.network;

import com.lanvelor.justdireareas.JustDireAreas;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * "Load the machine at {@code machine}'s radius into the held selector". Replaces any selection in
 * progress.
 */
public record LoadPayload(BlockPos machine) implements CustomPacketPayload {
    public static final Type<LoadPayload> TYPE = new Type<>(JustDireAreas.id("load"));
    public static final StreamCodec<RegistryFriendlyByteBuf, LoadPayload> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, LoadPayload::machine, LoadPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
