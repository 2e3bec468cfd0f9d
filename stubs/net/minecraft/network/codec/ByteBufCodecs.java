// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.util.Optional;

public final class ByteBufCodecs {
    /** Seven bits a byte, the high bit set while more bytes follow. */
    public static final StreamCodec<ByteBuf, Integer> VAR_INT = new StreamCodec<>((buf, value) -> {
        int rest = value;
        while ((rest & ~0x7F) != 0) {
            buf.writeByte(rest & 0x7F | 0x80);
            rest >>>= 7;
        }
        buf.writeByte(rest);
    }, buf -> {
        int value = 0;
        int shift = 0;
        byte b;
        // Minecraft rejects a VarInt longer than five bytes, but this loop keeps reading with no
        // limit.
        do {
            b = buf.readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    });

    private ByteBufCodecs() {}

    public static <B extends ByteBuf, V> StreamCodec<B, Optional<V>> optional(StreamCodec<B, V> codec) {
        return new StreamCodec<>((buf, value) -> {
            buf.writeBoolean(value.isPresent());
            value.ifPresent(v -> codec.encode(buf, v));
        }, buf -> buf.readBoolean() ? Optional.of(codec.decode(buf)) : Optional.empty());
    }
}
