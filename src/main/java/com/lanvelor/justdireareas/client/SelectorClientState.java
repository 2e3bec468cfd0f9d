package com.lanvelor.justdireareas.client;

import com.direwolf20.justdirethings.common.blockentities.basebe.AreaAffectingBE;
import com.lanvelor.justdireareas.AreaMath;
import com.lanvelor.justdireareas.AreaSelection;
import com.lanvelor.justdireareas.AreaSelectorItem;
import com.lanvelor.justdireareas.ModDataComponents;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

/**
 * Client-side selection state, recomputed from the held selector and the player's view.
 *
 * <p>While the select-air key is held, the hovered face of a complete area is captured once
 * and kept for the duration of the hold.
 */
public final class SelectorClientState {
    private static final int MIN_AIR_DISTANCE = 1;
    private static final int MAX_AIR_DISTANCE = 100;
    /** Reach of the raycast that picks a block corner. */
    private static final double CORNER_REACH = 75;
    /** Reach of the ray that picks a face of the complete area. */
    private static final double FACE_REACH = 70;

    private static int airDistance = 10;

    /** Face captured when Ctrl is pressed; kept for the duration of the hold. */
    private static Direction lockedFace;
    /**
     * Which way scrolling up moves the locked face, captured once together with the face so it
     * doesn't flip as the view moves.
     */
    private static int lockedGrowSign;

    public static boolean ctrl;
    @Nullable
    public static AreaSelection selection;
    public static BlockPos airPoint = BlockPos.ZERO;
    @Nullable
    public static BlockPos blockCorner;
    @Nullable
    public static BlockPos hoveredMachine;
    @Nullable
    public static AreaMath.Validation machineValidation;
    /** The face that Ctrl + scroll would move right now. */
    @Nullable
    public static Direction hoveredFace;
    /** Preview of the box while only corner1 is set, using the hovered corner. */
    @Nullable
    public static BlockPos previewMin;
    @Nullable
    public static BlockPos previewMax;

    private SelectorClientState() {
    }

    public static boolean isHoldingSelector(@Nullable Player player) {
        return player != null && player.getMainHandItem().getItem() instanceof AreaSelectorItem;
    }

    /** Ctrl + scroll while the area is incomplete. */
    public static void adjustAirDistance(int steps) {
        airDistance = Mth.clamp(airDistance + steps, MIN_AIR_DISTANCE, MAX_AIR_DISTANCE);
    }

    public static void update(float partialTick) {
        Minecraft mc = Minecraft.getInstance();
        Player player = mc.player;
        reset();
        if (mc.level == null || !isHoldingSelector(player)) return;

        ItemStack stack = player.getMainHandItem();
        AreaSelection stored = stack.get(ModDataComponents.SELECTION.get());
        selection = stored != null && stored.dimension().equals(mc.level.dimension()) ? stored : null;

        ctrl = ModKeyMappings.isSelectAirDown();

        Vec3 eye = player.getEyePosition(partialTick);
        Vec3 view = player.getViewVector(partialTick);
        airPoint = BlockPos.containing(eye.add(view.scale(airDistance)));

        // Machine pick — skipped while Ctrl is held.
        if (!ctrl
                && mc.hitResult instanceof BlockHitResult hit
                && hit.getType() == HitResult.Type.BLOCK
                && mc.level.getBlockEntity(hit.getBlockPos()) instanceof AreaAffectingBE be) {
            hoveredMachine = hit.getBlockPos();
            if (selection != null && selection.isComplete()) {
                machineValidation = AreaMath.validate(selection, hoveredMachine, be);
            }
        }

        // Own raycast with a longer reach than vanilla's pick range.
        if (!ctrl && hoveredMachine == null
                && player.pick(CORNER_REACH, partialTick, false) instanceof BlockHitResult pick
                && pick.getType() == HitResult.Type.BLOCK) {
            BlockPos pos = pick.getBlockPos();
            if (pick.getDirection().getAxis().isVertical() && !mc.level.getBlockState(pos).canBeReplaced()) {
                pos = pos.relative(pick.getDirection());
            }
            blockCorner = pos;
        }

        if (selection != null && selection.isComplete()) {
            if (!ctrl) {
                // Ctrl released: drop the lock and pick the face freshly.
                lockedFace = null;
                hoveredFace = findHoveredFace(eye, view);
            } else {
                if (lockedFace == null) {
                    lockedFace = findHoveredFace(eye, view);
                    lockedGrowSign = lockedFace == null ? 0 : growSignForScrollUp(lockedFace, eye);
                }
                hoveredFace = lockedFace;
            }
        } else if (selection != null) {
            lockedFace = null;
            BlockPos preview = cornerTarget().orElse(null);
            if (preview != null) {
                BlockPos c2 = AreaMath.clampCorner2(selection.corner1(), preview);
                previewMin = AreaSelection.complete(selection.dimension(), selection.corner1(), c2).min();
                previewMax = AreaSelection.complete(selection.dimension(), selection.corner1(), c2).max();
            }
        }
    }

    /** The corner a click in "set" mode would assign. */
    public static Optional<BlockPos> cornerTarget() {
        return ctrl ? Optional.of(airPoint) : Optional.ofNullable(blockCorner);
    }

    /** Only meaningful while {@link #ctrl} is held. */
    public static int lockedGrowSign() {
        return lockedGrowSign;
    }

    /** 1 when the face lies ahead of the eye along its outward normal, -1 otherwise. */
    private static int growSignForScrollUp(Direction face, Vec3 eye) {
        AABB box = selection.box();
        int dir = face.getAxisDirection().getStep();
        double plane = dir > 0 ? box.max(face.getAxis()) : box.min(face.getAxis());
        double signedDistance = plane - eye.get(face.getAxis());
        return signedDistance * dir > 0 ? 1 : -1;
    }

    /**
     * Inside the box: the face the look ray leaves through. Outside: the face it enters within
     * {@link #FACE_REACH}, or null if it misses the box.
     */
    @Nullable
    private static Direction findHoveredFace(Vec3 eye, Vec3 view) {
        AABB box = selection.box();
        if (box.contains(eye)) return exitFace(box, eye, view);
        BlockHitResult hit = AABB.clip(List.of(box), eye, eye.add(view.scale(FACE_REACH)), BlockPos.ZERO);
        return hit != null && hit.getType() != HitResult.Type.MISS ? hit.getDirection() : null;
    }

    private static Direction exitFace(AABB box, Vec3 eye, Vec3 view) {
        Direction best = null;
        double bestT = Double.MAX_VALUE;
        for (Direction.Axis axis : Direction.Axis.values()) {
            double v = view.get(axis);
            if (v == 0) continue;
            double plane = v > 0 ? box.max(axis) : box.min(axis);
            double t = (plane - eye.get(axis)) / v;
            if (t < bestT) {
                bestT = t;
                best = Direction.fromAxisAndDirection(
                        axis, v > 0 ? Direction.AxisDirection.POSITIVE : Direction.AxisDirection.NEGATIVE);
            }
        }
        return best;
    }

    private static void reset() {
        ctrl = false;
        selection = null;
        blockCorner = null;
        hoveredMachine = null;
        machineValidation = null;
        hoveredFace = null;
        previewMin = null;
        previewMax = null;
    }
}
