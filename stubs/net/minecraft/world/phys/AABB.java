// Stand-in for Minecraft's AABB.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public double min(Direction.Axis axis) {
        return axis.choose(minX, minY, minZ);
    }

    public double max(Direction.Axis axis) {
        return axis.choose(maxX, maxY, maxZ);
    }

    public boolean contains(Vec3 vec) {
        return vec.x() >= minX && vec.x() < maxX && vec.y() >= minY && vec.y() < maxY && vec.z() >= minZ && vec.z() < maxZ;
    }

    /** The first of the boxes that the segment enters, and the face it enters through; null if none. */
    public static BlockHitResult clip(Iterable<AABB> boxes, Vec3 from, Vec3 to, BlockPos pos) {
        // Minecraft moves each box by pos before clipping, but here boxes are taken in world
        // coordinates and pos only labels the result, so it may be null.
        BlockHitResult best = null;
        double bestT = 1;
        for (AABB box : boxes) {
            double enter = 0;
            double leave = 1;
            Direction face = null;
            for (Direction.Axis axis : Direction.Axis.values()) {
                double start = from.get(axis);
                double step = to.get(axis) - start;
                if (step == 0) {
                    if (start < box.min(axis) || start > box.max(axis)) leave = -1;
                    continue;
                }
                double near = ((step > 0 ? box.min(axis) : box.max(axis)) - start) / step;
                double far = ((step > 0 ? box.max(axis) : box.min(axis)) - start) / step;
                if (near > enter) {
                    enter = near;
                    face = Direction.fromAxisAndDirection(axis,
                            step > 0 ? Direction.AxisDirection.NEGATIVE : Direction.AxisDirection.POSITIVE);
                }
                leave = Math.min(leave, far);
            }
            if (face != null && enter <= leave && enter <= bestT) {
                bestT = enter;
                best = new BlockHitResult(from.add(to.add(from.scale(-1)).scale(enter)), face, pos, false);
            }
        }
        return best;
    }
}
