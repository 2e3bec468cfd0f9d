/*
 * Carries the block position the client picked as a selection corner; STREAM_CODEC writes and
 * reads it with BlockPos's codec and rebuilds the record through its constructor, and the server
 * handler decides whether it becomes the first or second corner.
 */
package com.lanvelor.justdireareas.network;

import com.lanvelor.justdireareas.JustDireAreas;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** "Fill my held selection's next empty corner with this block" — the client supplies the clicked position. */
public record SetCornerPayload(BlockPos pos) implements CustomPacketPayload {
    public static final Type<SetCornerPayload> TYPE = new Type<>(JustDireAreas.id("set_corner"));
    public static final StreamCodec<RegistryFriendlyByteBuf, SetCornerPayload> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, SetCornerPayload::pos, SetCornerPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
