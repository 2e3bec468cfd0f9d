// Stand-in for Minecraft's Player: where the player stands and looks, and what the main hand holds.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Player {
    public Level level;
    public Vec3 position;
    public Vec3 view = new Vec3(0, 0, 1);
    public ItemStack mainHand = ItemStack.EMPTY;
    public boolean shiftKeyDown;

    protected Player(Level level, Vec3 position) {
        this.level = level;
        this.position = position;
    }

    public Level level() {
        return level;
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public Vec3 getEyePosition() {
        // The eye height stays 1.62 even while shift is held, whereas in Minecraft a crouching
        // player's eyes sit lower.
        return position.add(new Vec3(0, 1.62, 0));
    }

    public Vec3 getEyePosition(float partialTick) {
        return getEyePosition();
    }

    public Vec3 getViewVector(float partialTick) {
        return view;
    }

    /** The first solid block along the view within {@code distance}, the ground or a placed one. */
    public HitResult pick(double distance, float partialTick, boolean hitFluids) {
        // The hitFluids and partialTick arguments are ignored, and only the ground and the level's
        // placed blocks can be hit.
        Vec3 eye = getEyePosition();
        Vec3 end = eye.add(view.scale(distance));
        List<BlockHitResult> hits = new ArrayList<>();
        BlockHitResult ground = AABB.clip(List.of(new AABB(-3e7, -64, -3e7, 3e7, Level.GROUND_Y + 1, 3e7)), eye, end, null);
        if (ground != null) {
            Vec3 at = ground.getLocation();
            hits.add(new BlockHitResult(at, Direction.UP,
                    new BlockPos((int) Math.floor(at.x()), Level.GROUND_Y, (int) Math.floor(at.z())), false));
        }
        for (BlockPos pos : level.blocks) {
            BlockHitResult hit = AABB.clip(List.of(new AABB(pos.getX(), pos.getY(), pos.getZ(),
                    pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1)), eye, end, pos);
            if (hit != null) hits.add(hit);
        }
        return hits.stream().min(Comparator.comparingDouble(hit -> hit.getLocation().distanceToSqr(eye)))
                .orElse(BlockHitResult.miss(end, Direction.UP, BlockPos.containing(end)));
    }
}
