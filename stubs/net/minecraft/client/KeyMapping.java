// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.neoforged.neoforge.client.settings.IKeyConflictContext;

public class KeyMapping {
    private final InputConstants.Key key;

    /**
     * The name, conflict context and category are ignored here, though Minecraft's KeyMapping
     * keeps them.
     */
    public KeyMapping(String name, IKeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
        this.key = new InputConstants.Key(type, keyCode);
    }

    public InputConstants.Key getKey() {
        return key;
    }
}
