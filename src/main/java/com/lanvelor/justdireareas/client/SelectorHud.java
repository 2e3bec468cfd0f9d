/*
 * While the player holds the selector in a loaded level, each client tick refreshes the shared
 * selection state and writes a size readout to the action bar. When the hovered machine rejects a
 * complete area, its reason is appended in red. A server overlay message that arrives while the
 * selector is held starts a 40-tick countdown, and the readout is skipped until it ends so the
 * server text stays visible.
 */
package com.lanvelor.justdireareas.client;

import com.lanvelor.justdireareas.AreaMath;
import com.lanvelor.justdireareas.JustDireAreas;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Vec3i;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientChatReceivedEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/** Action-bar readout while holding the selector. */
@EventBusSubscriber(modid = JustDireAreas.MODID, value = Dist.CLIENT)
public final class SelectorHud {
    /** How long a server overlay message keeps the bar before ours resumes. */
    private static final int SERVER_MESSAGE_TICKS = 40;

    /**
     * Decremented once per skipped tick; zero lets the readout write the bar again.
     */
    private static int serverMessageTicks;

    private SelectorHud() {
    }

    /** Server overlay messages share the action bar; pause our readout so they stay visible. */
    @SubscribeEvent
    public static void onServerMessage(ClientChatReceivedEvent.System event) {
        if (event.isOverlay() && SelectorClientState.isHoldingSelector(Minecraft.getInstance().player)) {
            serverMessageTicks = SERVER_MESSAGE_TICKS;
        }
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || !SelectorClientState.isHoldingSelector(mc.player)) {
            // Clearing here means a pause left over from an earlier hold never delays the readout
            // after the selector is picked up again.
            serverMessageTicks = 0;
            return;
        }
        // A partial tick of 1 samples the eye and view at their current-tick positions.
        SelectorClientState.update(1);

        if (serverMessageTicks > 0) {
            serverMessageTicks--;
            return;
        }
        mc.gui.setOverlayMessage(message(), false);
    }

    private static Component message() {
        if (SelectorClientState.selection == null) {
            return Component.translatable("hud.justdireareas.empty");
        }
        // Dimensions come from the stored box when complete, from the hovered-corner preview while
        // only corner1 is set, and otherwise from a box with both corners at corner1.
        Vec3i dims;
        if (SelectorClientState.selection.isComplete()) {
            dims = SelectorClientState.selection.size();
        } else if (SelectorClientState.previewMin != null) {
            dims = AreaMath.size(SelectorClientState.previewMin, SelectorClientState.previewMax);
        } else {
            dims = AreaMath.size(SelectorClientState.selection.corner1(), SelectorClientState.selection.corner1());
        }
        Component dimensions = AreaMath.sizeText(dims);
        // Validation is only set when a complete selection and a machine are hovered without the
        // select-air key, so other states show just the size.
        if (SelectorClientState.machineValidation != null && !SelectorClientState.machineValidation.valid()) {
            return Component.empty()
                    .append(dimensions)
                    .append(" ")
                    .append(SelectorClientState.machineValidation
                            .message()
                            .orElse(Component.empty())
                            .copy()
                            .withStyle(ChatFormatting.RED));
        }
        return dimensions;
    }
}
