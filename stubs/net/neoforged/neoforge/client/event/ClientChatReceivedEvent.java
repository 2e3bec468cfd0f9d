// Stand-in for NeoForge's ClientChatReceivedEvent.
package net.neoforged.neoforge.client.event;

import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.Event;

public abstract class ClientChatReceivedEvent extends Event {
    public static class System extends ClientChatReceivedEvent {
        private final boolean overlay;

        /**
         * The message is dropped here, though NeoForge keeps it for getMessage.
         */
        public System(Component message, boolean overlay) {
            this.overlay = overlay;
        }

        public boolean isOverlay() {
            return overlay;
        }
    }
}
