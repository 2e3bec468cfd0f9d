/*
 * Runs each selector request on the server and keeps the selection in the held stack's SELECTION
 * data component, which the handlers read, replace or remove. Every handler queues its work with
 * enqueueWork and goes through withSelector, so it only acts when a server player holds an
 * AreaSelectorItem in the main hand. Apply and load first pass the client's machine position
 * through checkMachine, which resolves the block entity and reports any failure itself. Feedback
 * goes through reject, success and click, which show an action-bar message and play a sound for
 * that player.
 */
package com.lanvelor.justdireareas.network;

import com.direwolf20.justdirethings.common.blockentities.basebe.AreaAffectingBE;
import com.lanvelor.justdireareas.AreaMath;
import com.lanvelor.justdireareas.AreaSelection;
import com.lanvelor.justdireareas.AreaSelectorItem;
import com.lanvelor.justdireareas.ModDataComponents;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.CommonHooks;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Applies {@link ModPayloads selection requests} on the server. One sound per action, heard only by
 * the acting player.
 */
public final class ServerPayloadHandler {
    private ServerPayloadHandler() {}

    /**
     * The first click, or a click while the stored selection belongs to another dimension, starts
     * a one-corner selection; the next click in the same dimension completes it.
     */
    public static void handleSetCorner(SetCornerPayload payload, IPayloadContext context) {
        // enqueueWork hands the lambda to the main server thread, so the stack and level are read
        // and changed there and not on the network thread.
        context.enqueueWork(() -> withSelector(context, (player, stack) -> {
            BlockPos pos = payload.pos();
            // The client raycasts, but never trust it: a stale world or a modified client must not
            // be able to place a corner beyond the allowed distance (105 blocks).
            boolean reachable = player.level().isInWorldBounds(pos)
                    && player.getEyePosition().distanceToSqr(Vec3.atCenterOf(pos)) <= AreaMath.MAX_CORNER_DISTANCE * AreaMath.MAX_CORNER_DISTANCE;
            // Squared distance is compared with the squared limit, so no square root is needed;
            // positions outside the world's bounds fail as well.
            if (!reachable) {
                reject(player, Component.translatable("message.justdireareas.too_far"));
                return;
            }
            AreaSelection current = stack.get(ModDataComponents.SELECTION.get());
            Level level = player.level();
            // A selection stored for another dimension counts as absent here, so the click starts
            // over instead of mixing corners from two dimensions.
            boolean sameDimension = current != null && current.dimension().equals(level.dimension());
            if (sameDimension && current.isComplete()) {
                // Locked: a finished selection in this dimension isn't replaced; it has to be
                // cleared first.
                return;
            } else if (sameDimension) {
                // The second corner is clamped toward the first.
                stack.set(ModDataComponents.SELECTION.get(),
                        AreaSelection.complete(level.dimension(), current.corner1(), AreaMath.clampCorner2(current.corner1(), pos)));
            } else {
                // With no usable selection, the clicked block becomes corner1 and overwrites any
                // selection from another dimension.
                stack.set(ModDataComponents.SELECTION.get(), AreaSelection.oneCorner(level.dimension(), pos));
            }
            // Reached only after the stack changed; the locked branch returns without a sound.
            click(player);
        }));
    }

    public static void handleMoveFace(MoveFacePayload payload, IPayloadContext context) {
        context.enqueueWork(() -> withSelector(context, (player, stack) -> {
            AreaSelection current = stack.get(ModDataComponents.SELECTION.get());
            // Moving a face needs a complete selection in the player's current dimension; anything
            // else is ignored without feedback.
            if (current == null || !current.isComplete() || !current.dimension().equals(player.level().dimension())) {
                return;
            }
            // signum cuts the client's step to -1, 0 or 1, so a delta of 7 moves one block, -3
            // moves one block back, and 0 does nothing.
            int delta = Integer.signum(payload.delta());
            if (delta == 0) {
                return;
            }
            // An empty result means AreaMath refused the move; the selection stays as it was and
            // no sound plays.
            Optional<AreaSelection> moved = AreaMath.moveFace(current, payload.face(), delta);
            if (moved.isPresent()) {
                stack.set(ModDataComponents.SELECTION.get(), moved.get());
                click(player);
            }
        }));
    }

    public static void handleClear(ClearPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> withSelector(context, (player, stack) -> {
            // remove returns the old value, so null means nothing was stored and no click is
            // played.
            if (stack.remove(ModDataComponents.SELECTION.get()) != null) {
                click(player);
            }
        }));
    }

    public static void handleApply(ApplyPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> withSelector(context, (player, stack) -> {
            BlockPos machine = payload.machine();
            AreaAffectingBE be = checkMachine(player, machine);
            if (be == null) {
                return; // checkMachine has already told the player why
            }
            // Checked in order: no selection, only one corner, wrong dimension, then AreaMath's
            // own validation, so the player sees the first problem found.
            AreaSelection selection = stack.get(ModDataComponents.SELECTION.get());
            if (selection == null) {
                reject(player, Component.translatable("message.justdireareas.no_selection"));
            } else if (!selection.isComplete()) {
                reject(player, Component.translatable("message.justdireareas.finish_selection"));
            } else if (!selection.dimension().equals(player.level().dimension())) {
                reject(player, Component.translatable("message.justdireareas.other_dimension"));
            } else {
                AreaMath.Validation validation = AreaMath.validate(selection, machine, be);
                if (!validation.valid()) {
                    // The validation may carry its own message; too_large is the fallback when it
                    // doesn't.
                    reject(player, validation.message().orElse(Component.translatable("message.justdireareas.too_large")));
                } else {
                    AreaMath.apply(selection, machine, be);
                    // The selection is kept, so it can be applied to further machines.
                    player.swing(InteractionHand.MAIN_HAND, true);
                    success(player, Component.translatable("message.justdireareas.applied", sizeArgs(selection.size())));
                }
            }
        }));
    }

    public static void handleLoad(LoadPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> withSelector(context, (player, stack) -> {
            BlockPos machine = payload.machine();
            AreaAffectingBE be = checkMachine(player, machine);
            if (be == null) {
                return;
            }
            // Loading overwrites whatever the stack held, complete or not, with the machine's area
            // in the player's current dimension.
            AreaSelection loaded = AreaMath.fromMachine(player.level().dimension(), machine, be);
            stack.set(ModDataComponents.SELECTION.get(), loaded);
            player.swing(InteractionHand.MAIN_HAND, true);
            success(player, Component.translatable("message.justdireareas.loaded", sizeArgs(loaded.size())));
        }));
    }

    /** Resolves the selector held by {@code player}, or silently does nothing if none is held. */
    private static void withSelector(IPayloadContext context, SelectorAction action) {
        // Requests from anything other than a server player are dropped.
        if (!(context.player() instanceof ServerPlayer player)) {
            return;
        }
        ItemStack stack = player.getMainHandItem();
        // Only the main hand is checked, so a selector held in the off hand does nothing.
        if (stack.getItem() instanceof AreaSelectorItem) {
            action.run(player, stack);
        }
    }

    /**
     * Verifies the client's machine target is a real machine, reachable, and that the player may
     * interact with it. Any failure is reported to the player and yields {@code null}.
     */
    private static AreaAffectingBE checkMachine(ServerPlayer player, BlockPos machine) {
        // Bounds are checked before getBlockEntity, so an out-of-bounds position from the client
        // is reported as not_machine without a lookup.
        BlockEntity blockEntity = player.level().isInWorldBounds(machine) ? player.level().getBlockEntity(machine) : null;
        if (!(blockEntity instanceof AreaAffectingBE be)) {
            reject(player, Component.translatable("message.justdireareas.not_machine"));
            return null;
        }
        // The 1.0 buffer allows one block of slack beyond the player's block interaction range.
        if (!player.canInteractWithBlock(machine, 1.0)) {
            reject(player, Component.translatable("message.justdireareas.too_far"));
            return null;
        }
        // Treated like a right-click on the machine, so protection mods that cancel the
        // interaction also block the stamp.
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(machine), Direction.UP, machine, false);
        // The level's own permission check runs first, then the right-click event built from the
        // synthetic top-face hit; either one failing reports protected.
        if (!player.level().mayInteract(player, machine)
                || CommonHooks.onRightClickBlock(player, InteractionHand.MAIN_HAND, machine, hit).isCanceled()) {
            reject(player, Component.translatable("message.justdireareas.protected"));
            return null;
        }
        return be;
    }

    /**
     * The x, y and z values fill the three placeholders of the applied and loaded messages, in
     * that order.
     */
    private static Object[] sizeArgs(Vec3i size) {
        return new Object[] {size.getX(), size.getY(), size.getZ()};
    }

    /**
     * Quiet and slightly high-pitched, for small edits that need no message.
     */
    private static void click(ServerPlayer player) {
        sound(player, SoundEvents.UI_BUTTON_CLICK.value(), 0.3F, 1.2F);
    }

    private static void success(ServerPlayer player, Component message) {
        player.displayClientMessage(message, true);
        sound(player, SoundEvents.NOTE_BLOCK_CHIME.value(), 0.6F, 1.4F);
    }

    /**
     * Same volume as success but a bass note at lower pitch, so failure sounds different from
     * success.
     */
    private static void reject(ServerPlayer player, Component message) {
        player.displayClientMessage(message, true);
        sound(player, SoundEvents.NOTE_BLOCK_BASS.value(), 0.6F, 0.8F);
    }

    private static void sound(ServerPlayer player, SoundEvent sound, float volume, float pitch) {
        player.playNotifySound(sound, SoundSource.PLAYERS, volume, pitch);
    }

    /**
     * A two-argument callback so withSelector can pass both the resolved player and its held stack
     * to each handler.
     */
    private interface SelectorAction {
        void run(ServerPlayer player, ItemStack stack);
    }
}
