/*
 * Converts between a block selection given as inclusive min/max corners and the radius-plus-offset
 * area settings of an area-affecting machine, and checks a selection before it is written. size
 * and box treat both corners as inclusive, so a single block measures 1x1x1. validate and apply
 * both go through toMachineArea, while fromMachine goes the other way and rebuilds a selection
 * from the machine's stored data. Machines for which isOffsetOnly is true keep their radii and
 * take only an offset to a single block.
 */
package com.lanvelor.justdireareas;

import com.direwolf20.justdirethings.common.blockentities.DropperT2BE;
import com.direwolf20.justdirethings.common.blockentities.basebe.AreaAffectingBE;
import com.direwolf20.justdirethings.util.interfacehelpers.AreaAffectingData;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/** Pure area maths for selections and machine area settings. */
public final class AreaMath {
    /**
     * Longest side in blocks: clampCorner2 and moveFace keep each side within it, and validate
     * rejects anything larger.
     */
    public static final int MAX_SIDE = 11;
    /**
     * Largest absolute per-axis distance from the machine to the selection center that validate
     * accepts.
     */
    public static final int MAX_OFFSET = 9;
    public static final double MAX_CORNER_DISTANCE = 105D;

    private AreaMath() {
    }

    public record MachineArea(double xRadius, double yRadius, double zRadius,
                              int xOffset, int yOffset, int zOffset) {
    }

    /**
     * Result of validate; message is present only when valid is false, and every success shares
     * the OK instance.
     */
    public record Validation(boolean valid, Optional<Component> message) {
        static final Validation OK = new Validation(true, Optional.empty());

        static Validation fail(Component message) {
            return new Validation(false, Optional.of(message));
        }
    }

    /**
     * Both corners count as inclusive, so min (0,0,0) and max (2,0,4) give a size of 3x1x5.
     */
    public static Vec3i size(BlockPos min, BlockPos max) {
        return new Vec3i(max.getX() - min.getX() + 1,
                max.getY() - min.getY() + 1,
                max.getZ() - min.getZ() + 1);
    }

    /**
     * Adding one to max makes the box reach the far faces of the last blocks rather than their
     * corners.
     */
    public static AABB box(BlockPos min, BlockPos max) {
        return new AABB(min.getX(), min.getY(), min.getZ(),
                max.getX() + 1, max.getY() + 1, max.getZ() + 1);
    }

    public static Component sizeText(Vec3i size) {
        return Component.translatable("hud.justdireareas.size", size.getX(), size.getY(), size.getZ());
    }

    /**
     * Keeps each coordinate within MAX_SIDE - 1 of corner1, so the pair spans at most MAX_SIDE
     * blocks per axis; corner1 x=0 with target x=15 gives x=10.
     */
    public static BlockPos clampCorner2(BlockPos corner1, BlockPos target) {
        int max = MAX_SIDE - 1;
        return new BlockPos(
                Mth.clamp(target.getX(), corner1.getX() - max, corner1.getX() + max),
                Mth.clamp(target.getY(), corner1.getY() - max, corner1.getY() + max),
                Mth.clamp(target.getZ(), corner1.getZ() - max, corner1.getZ() + max));
    }

    /**
     * Positive faces move max and negative faces move min, so a positive amount grows the box and
     * a negative one shrinks it; empty is returned when the side would fall below 1 or exceed
     * MAX_SIDE.
     */
    public static Optional<AreaSelection> moveFace(AreaSelection selection, Direction face, int amount) {
        BlockPos min = selection.min();
        BlockPos max = selection.max();
        if (face.getAxisDirection() == Direction.AxisDirection.POSITIVE) {
            max = max.relative(face, amount);
        } else {
            min = min.relative(face, amount);
        }
        // Only the axis of the moved face can change, so only that side is checked.
        int side = size(min, max).get(face.getAxis());
        return side >= 1 && side <= MAX_SIDE ? Optional.of(AreaSelection.complete(selection.dimension(), min, max)) : Optional.empty();
    }

    public static MachineArea toMachineArea(BlockPos min, BlockPos max, BlockPos machine) {
        Vec3i size = size(min, max);
        // Radius is half of size minus one, so even sizes give half radii: size 4 gives 1.5.
        double xr = (size.getX() - 1) / 2D;
        double yr = (size.getY() - 1) / 2D;
        double zr = (size.getZ() - 1) / 2D;
        // Integer division takes the lower of the two middle blocks for even sizes: min x=10, size
        // 4 gives center 11, and machine x=8 gives offset 3.
        int xOffset = min.getX() + (size.getX() - 1) / 2 - machine.getX();
        int yOffset = min.getY() + (size.getY() - 1) / 2 - machine.getY();
        int zOffset = min.getZ() + (size.getZ() - 1) / 2 - machine.getZ();
        return new MachineArea(xr, yr, zr, xOffset, yOffset, zOffset);
    }

    public static AreaSelection fromMachine(ResourceKey<Level> dimension, BlockPos machine, AreaAffectingBE be) {
        AreaAffectingData data = be.getAreaAffectingData();
        BlockPos center = machine.offset(data.xOffset, data.yOffset, data.zOffset);
        if (isOffsetOnly(be)) return AreaSelection.complete(dimension, center, center);
        // Floor and round undo toMachineArea: radius 1.5 gives min = center - 1 and max = min +
        // round(4) - 1 = min + 3, a 4-block side whose lower-middle block is the center again.
        BlockPos min = new BlockPos(center.getX() - (int) Math.floor(data.xRadius),
                center.getY() - (int) Math.floor(data.yRadius),
                center.getZ() - (int) Math.floor(data.zRadius));
        BlockPos max = min.offset((int) Math.round(data.xRadius * 2D + 1D) - 1,
                (int) Math.round(data.yRadius * 2D + 1D) - 1,
                (int) Math.round(data.zRadius * 2D + 1D) - 1);
        return AreaSelection.complete(dimension, min, max);
    }

    /**
     * True only for DropperT2BE instances.
     */
    public static boolean isOffsetOnly(AreaAffectingBE be) {
        return be instanceof DropperT2BE;
    }

    /**
     * Checks run in order (offset reach, single block for offset-only machines, side length), and
     * the first failure's message is returned.
     */
    public static Validation validate(AreaSelection selection, BlockPos machine, AreaAffectingBE be) {
        BlockPos min = selection.min();
        BlockPos max = selection.max();
        MachineArea area = toMachineArea(min, max, machine);
        // Parallel arrays pair each offset with its axis label for the failure message.
        int[] offsets = new int[]{area.xOffset(), area.yOffset(), area.zOffset()};
        String[] axes = new String[]{"X", "Y", "Z"};
        for (int i = 0; i < 3; i++) {
            if (Math.abs(offsets[i]) > MAX_OFFSET) {
                return Validation.fail(Component.translatable("message.justdireareas.offset_too_far",
                        axes[i], offsets[i], MAX_OFFSET));
            }
        }
        Vec3i size = size(min, max);
        if (isOffsetOnly(be) && !size.equals(new Vec3i(1, 1, 1))) {
            return Validation.fail(Component.translatable("message.justdireareas.dropper_size"));
        }
        if (size.getX() > MAX_SIDE || size.getY() > MAX_SIDE || size.getZ() > MAX_SIDE) {
            return Validation.fail(Component.translatable("message.justdireareas.too_large"));
        }
        return Validation.OK;
    }

    public static void apply(AreaSelection selection, BlockPos machine, AreaAffectingBE be) {
        AreaAffectingData data = be.getAreaAffectingData();
        MachineArea area = toMachineArea(selection.min(), selection.max(), machine);
        // Offset-only machines keep their current radii; renderArea is carried over from the
        // current data in both branches.
        if (isOffsetOnly(be)) {
            be.setAreaSettings(data.xRadius, data.yRadius, data.zRadius,
                    area.xOffset(), area.yOffset(), area.zOffset(), data.renderArea);
        } else {
            be.setAreaSettings(area.xRadius(), area.yRadius(), area.zRadius(),
                    area.xOffset(), area.yOffset(), area.zOffset(), data.renderArea);
        }
    }
}
