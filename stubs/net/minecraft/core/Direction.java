// Stand-in for Minecraft's Direction.
package net.minecraft.core;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;

public enum Direction {
    DOWN(Axis.Y, AxisDirection.NEGATIVE),
    UP(Axis.Y, AxisDirection.POSITIVE),
    NORTH(Axis.Z, AxisDirection.NEGATIVE),
    SOUTH(Axis.Z, AxisDirection.POSITIVE),
    WEST(Axis.X, AxisDirection.NEGATIVE),
    EAST(Axis.X, AxisDirection.POSITIVE);

    public static final StreamCodec<ByteBuf, Direction> STREAM_CODEC =
            new StreamCodec<>((buf, direction) -> buf.writeByte(direction.ordinal()), buf -> values()[buf.readByte()]);

    private final Axis axis;
    private final AxisDirection axisDirection;

    Direction(Axis axis, AxisDirection axisDirection) {
        this.axis = axis;
        this.axisDirection = axisDirection;
    }

    public static Direction fromAxisAndDirection(Axis axis, AxisDirection axisDirection) {
        for (Direction direction : values()) {
            if (direction.axis == axis && direction.axisDirection == axisDirection) return direction;
        }
        throw new IllegalArgumentException();
    }

    public Axis getAxis() {
        return axis;
    }

    public AxisDirection getAxisDirection() {
        return axisDirection;
    }

    public enum Axis {
        X, Y, Z;

        public boolean isVertical() {
            return this == Y;
        }

        public double choose(double x, double y, double z) {
            return this == X ? x : this == Y ? y : z;
        }
    }

    public enum AxisDirection {
        POSITIVE, NEGATIVE;

        public int getStep() {
            return this == POSITIVE ? 1 : -1;
        }
    }
}
