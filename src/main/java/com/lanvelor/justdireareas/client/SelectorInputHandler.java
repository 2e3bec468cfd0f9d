package com.lanvelor.justdireareas.client;

import com.lanvelor.justdireareas.JustDireAreas;
import com.lanvelor.justdireareas.network.ApplyPayload;
import com.lanvelor.justdireareas.network.ClearPayload;
import com.lanvelor.justdireareas.network.LoadPayload;
import com.lanvelor.justdireareas.network.MoveFacePayload;
import com.lanvelor.justdireareas.network.SetCornerPayload;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Click/scroll -> packets. The input events themselves are canceled, so vanilla never starts
 * its own use-item action for the selector.
 */
@EventBusSubscriber(modid = JustDireAreas.MODID, value = Dist.CLIENT)
public final class SelectorInputHandler {
    private SelectorInputHandler() {
    }

    /** Right-click with the selector in the main hand is always handled here. */
    @SubscribeEvent
    public static void onInteraction(InputEvent.InteractionKeyMappingTriggered event) {
        Minecraft mc = Minecraft.getInstance();
        Player player = mc.player;
        if (!event.isUseItem()
                || event.getHand() != InteractionHand.MAIN_HAND
                || !SelectorClientState.isHoldingSelector(player)) {
            return;
        }
        // Canceled before any branch, so a main-hand use with the selector is consumed even when
        // no packet is sent.
        event.setCanceled(true);
        event.setSwingHand(false);

        // Refreshes the hovered machine and selection before choosing an action.
        SelectorClientState.update(1);
        boolean complete = SelectorClientState.selection != null && SelectorClientState.selection.isComplete();
        BlockPos machine = SelectorClientState.hoveredMachine;

        // Shift loads from a hovered machine, or else clears an existing selection. With neither,
        // nothing is sent.
        if (player.isShiftKeyDown()) {
            if (machine != null) PacketDistributor.sendToServer(new LoadPayload(machine));
            else if (SelectorClientState.selection != null) PacketDistributor.sendToServer(new ClearPayload());
        } else if (machine != null) {
            // A hovered machine takes priority over setting a corner.
            PacketDistributor.sendToServer(new ApplyPayload(machine));
        } else if (!complete) {
            // Corners are only set while the area is incomplete.
            SelectorClientState.cornerTarget().ifPresent(c -> PacketDistributor.sendToServer(new SetCornerPayload(c)));
        }
    }

    @SubscribeEvent
    public static void onScroll(InputEvent.MouseScrollingEvent event) {
        Minecraft mc = Minecraft.getInstance();
        // Never steal scrolling from an open screen.
        if (mc.screen != null
                || !SelectorClientState.isHoldingSelector(mc.player)
                || !ModKeyMappings.isSelectAirDown()) {
            return;
        }
        // Canceled before the zero check, so a zero-delta scroll is also consumed.
        event.setCanceled(true);
        // Any scroll amount becomes one step per event, for example 3.0 gives 1 and -0.5 gives -1.
        int steps = (int) Math.signum(event.getScrollDeltaY());
        if (steps == 0) return;

        SelectorClientState.update(1);
        boolean complete = SelectorClientState.selection != null && SelectorClientState.selection.isComplete();
        // With a complete area and no hovered face, the scroll is consumed and nothing is sent.
        if (!complete) {
            SelectorClientState.adjustAirDistance(steps);
        } else if (SelectorClientState.hoveredFace != null) {
            // The grow sign captured at the Ctrl press turns the scroll direction into
            // growing or shrinking along the locked face.
            Direction face = SelectorClientState.hoveredFace;
            // For example, scrolling down (-1) with a grow sign of -1 sends 1.
            int sign = steps * SelectorClientState.lockedGrowSign();
            PacketDistributor.sendToServer(new MoveFacePayload(face, sign));
        }
    }
}
