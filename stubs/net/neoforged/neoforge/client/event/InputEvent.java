// Stand-in for NeoForge's InputEvent.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.InteractionHand;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class InputEvent extends Event {
    /** A click of the use or attack key, fired for each hand in turn until one is canceled. */
    public static class InteractionKeyMappingTriggered extends InputEvent implements ICancellableEvent {
        private final boolean useItem;
        private final InteractionHand hand;

        public InteractionKeyMappingTriggered(boolean useItem, InteractionHand hand) {
            this.useItem = useItem;
            this.hand = hand;
        }

        public boolean isUseItem() {
            return useItem;
        }

        public InteractionHand getHand() {
            return hand;
        }

        /** The stand-in shows no arm, so there is no swing to skip. */
        public void setSwingHand(boolean swingHand) {
        }
    }

    /** One notch of the mouse wheel; when canceled, the hotbar stays on its slot. */
    public static class MouseScrollingEvent extends InputEvent implements ICancellableEvent {
        private final double scrollDeltaY;

        public MouseScrollingEvent(double scrollDeltaY) {
            this.scrollDeltaY = scrollDeltaY;
        }

        public double getScrollDeltaY() {
            return scrollDeltaY;
        }
    }
}
