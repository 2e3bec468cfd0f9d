// Stand-in for Minecraft's Gui: prints each new action-bar text.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Gui {
    private String overlayMessage;

    public void setOverlayMessage(Component message, boolean animateColor) {
        String text = message.getString();
        // Repeated text prints nothing here; Minecraft shows it again.
        if (!text.equals(overlayMessage)) System.out.println("[action bar] " + text);
        overlayMessage = text;
    }
}
