/*
 * Holds a dimension and one or two corners in any order, and derives normalized min, max, size and
 * box from them. CODEC saves it and STREAM_CODEC sends it over the network, both carrying corner2
 * as optional so a one-corner selection survives either path. While corner2 is empty, min and max
 * both equal corner1, so size is 1x1x1.
 */
package com.lanvelor.justdireareas;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/** Selected block corners. corner2 is empty while only the first corner is set. */
public record AreaSelection(ResourceKey<Level> dimension, BlockPos corner1, Optional<BlockPos> corner2) {
    public static final Codec<AreaSelection> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceKey.codec(Registries.DIMENSION).fieldOf("dimension").forGetter(AreaSelection::dimension),
            BlockPos.CODEC.fieldOf("corner1").forGetter(AreaSelection::corner1),
            BlockPos.CODEC.optionalFieldOf("corner2").forGetter(AreaSelection::corner2)
    ).apply(instance, AreaSelection::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, AreaSelection> STREAM_CODEC = StreamCodec.composite(
            ResourceKey.streamCodec(Registries.DIMENSION), AreaSelection::dimension,
            BlockPos.STREAM_CODEC, AreaSelection::corner1,
            ByteBufCodecs.optional(BlockPos.STREAM_CODEC), AreaSelection::corner2,
            AreaSelection::new
    );

    /**
     * Corners are stored as immutable copies so a later change to a mutable position passed in
     * does not alter the selection.
     */
    public static AreaSelection oneCorner(ResourceKey<Level> dimension, BlockPos corner1) {
        return new AreaSelection(dimension, corner1.immutable(), Optional.empty());
    }

    public static AreaSelection complete(ResourceKey<Level> dimension, BlockPos corner1, BlockPos corner2) {
        return new AreaSelection(dimension, corner1.immutable(), Optional.of(corner2.immutable()));
    }

    public boolean isComplete() {
        return corner2.isPresent();
    }

    /**
     * Per-axis minimum so corner order does not matter: corner1 (5,0,2) and corner2 (1,3,2) give
     * min (1,0,2) and max (5,3,2).
     */
    public BlockPos min() {
        var c2 = corner2.orElse(corner1);
        return new BlockPos(Math.min(corner1.getX(), c2.getX()), Math.min(corner1.getY(), c2.getY()), Math.min(corner1.getZ(), c2.getZ()));
    }

    public BlockPos max() {
        var c2 = corner2.orElse(corner1);
        return new BlockPos(Math.max(corner1.getX(), c2.getX()), Math.max(corner1.getY(), c2.getY()), Math.max(corner1.getZ(), c2.getZ()));
    }

    /**
     * size and box pass the normalized corners to AreaMath, so they follow its inclusive-corner
     * rules.
     */
    public Vec3i size() {
        return AreaMath.size(min(), max());
    }

    public AABB box() {
        return AreaMath.box(min(), max());
    }
}
