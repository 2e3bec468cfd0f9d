// Stand-in for NeoForge's InputEvent.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.InteractionHand;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class InputEvent extends Event {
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

        /**
         * This is ignored here, whereas NeoForge uses it to decide whether the hand swings.
         */
        public void setSwingHand(boolean swingHand) {
        }
    }

    public static class MouseScrollingEvent extends InputEvent implements ICancellableEvent {
        private final double scrollDeltaY;

        /**
         * Only the vertical delta exists here, unlike NeoForge's event.
         */
        public MouseScrollingEvent(double scrollDeltaY) {
            this.scrollDeltaY = scrollDeltaY;
        }

        public double getScrollDeltaY() {
            return scrollDeltaY;
        }
    }
}
