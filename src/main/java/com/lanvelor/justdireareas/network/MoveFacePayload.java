/*
 * Defines a payload that carries a block face and a signed step, so one packet type covers moving
 * any face of the selection in either direction. Its codec writes the direction and then the step.
 */
package com.lanvelor.justdireareas.network;

import com.lanvelor.justdireareas.JustDireAreas;

import net.minecraft.core.Direction;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** "Push {@code face} of the held selection outward ({@code delta > 0}) or inward ({@code delta < 0}) by one block." */
public record MoveFacePayload(Direction face, int delta) implements CustomPacketPayload {
    public static final Type<MoveFacePayload> TYPE = new Type<>(JustDireAreas.id("move_face"));
    /**
     * Encodes face and then delta, and decodes them in the same order into the constructor. Delta
     * is a VarInt, so a delta of 1 fits in one byte.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, MoveFacePayload> STREAM_CODEC = StreamCodec.composite(
            Direction.STREAM_CODEC, MoveFacePayload::face,
            ByteBufCodecs.VAR_INT, MoveFacePayload::delta,
            MoveFacePayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
