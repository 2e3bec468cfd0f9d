// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

import com.google.gson.JsonArray;
import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);
    public static final Codec<BlockPos> CODEC = new Codec<>(pos -> {
        JsonArray json = new JsonArray();
        json.add(pos.getX());
        json.add(pos.getY());
        json.add(pos.getZ());
        return json;
    }, json -> new BlockPos(json.getAsJsonArray().get(0).getAsInt(), json.getAsJsonArray().get(1).getAsInt(),
            json.getAsJsonArray().get(2).getAsInt()));
    /**
     * Minecraft packs the position into one long, while this stub writes three ints, twelve bytes
     * instead of eight.
     */
    public static final StreamCodec<ByteBuf, BlockPos> STREAM_CODEC = new StreamCodec<>((buf, pos) -> {
        buf.writeInt(pos.getX());
        buf.writeInt(pos.getY());
        buf.writeInt(pos.getZ());
    }, buf -> new BlockPos(buf.readInt(), buf.readInt(), buf.readInt()));

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public static BlockPos containing(Vec3 vec) {
        return new BlockPos((int) Math.floor(vec.x()), (int) Math.floor(vec.y()), (int) Math.floor(vec.z()));
    }

    public BlockPos offset(int x, int y, int z) {
        return new BlockPos(getX() + x, getY() + y, getZ() + z);
    }

    public BlockPos relative(Direction direction, int distance) {
        int step = direction.getAxisDirection().getStep() * distance;
        Direction.Axis axis = direction.getAxis();
        return offset(axis == Direction.Axis.X ? step : 0, axis == Direction.Axis.Y ? step : 0, axis == Direction.Axis.Z ? step : 0);
    }

    public BlockPos relative(Direction direction) {
        return relative(direction, 1);
    }

    public BlockPos immutable() {
        return this;
    }
}
