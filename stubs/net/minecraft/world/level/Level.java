// Stand-in for Minecraft's Level: a flat world, solid at y 63 and below, with placed blocks and machines.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public static final ResourceKey<Level> OVERWORLD =
            ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"));
    public static final int GROUND_Y = 63;

    /** Solid blocks placed above the ground, machines among them. */
    public final Set<BlockPos> blocks = new HashSet<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final ResourceKey<Level> dimension;

    public Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public boolean isInWorldBounds(BlockPos pos) {
        // The height range is fixed at -64 up to 320 for every dimension, whereas Minecraft takes
        // it from the dimension type.
        return pos.getY() >= -64 && pos.getY() < 320
                && Math.abs(pos.getX()) < 30_000_000 && Math.abs(pos.getZ()) < 30_000_000;
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public BlockState getBlockState(BlockPos pos) {
        return new BlockState(pos.getY() <= GROUND_Y || blocks.contains(pos));
    }

    public boolean mayInteract(Player player, BlockPos pos) {
        return true;
    }
}
