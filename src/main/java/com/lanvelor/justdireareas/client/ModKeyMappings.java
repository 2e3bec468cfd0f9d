/*
 * Defines one client key mapping, left control by default, which must be registered through the
 * key-mapping registration event before use. Its state is read by polling the game window rather
 * than through key events. Its conflict context is always active and never conflicts with
 * anything, so it can share its key with other bindings.
 */
package com.lanvelor.justdireareas.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.settings.IKeyConflictContext;
import org.lwjgl.glfw.GLFW;

/** Holding this key switches corner picking to a point in the air and enables scrolling. */
public final class ModKeyMappings {
    private static final IKeyConflictContext NEVER_CONFLICTS = new IKeyConflictContext() {
        @Override
        public boolean isActive() {
            return true;
        }

        @Override
        public boolean conflicts(IKeyConflictContext other) {
            return false;
        }
    };

    /** Default LEFT_CONTROL. */
    public static final KeyMapping SELECT_AIR =
            new KeyMapping("key.justdireareas.select_air", NEVER_CONFLICTS, InputConstants.Type.KEYSYM,
                    GLFW.GLFW_KEY_LEFT_CONTROL, "key.categories.justdireareas");

    private ModKeyMappings() {}

    public static void register(RegisterKeyMappingsEvent event) {
        event.register(SELECT_AIR);
    }

    /** Polled directly from the window, independent of key events. */
    public static boolean isSelectAirDown() {
        // Reads the key currently bound to the mapping, so a rebinding in the controls menu takes
        // effect here.
        long handle = Minecraft.getInstance().getWindow().getWindow();
        return InputConstants.isKeyDown(handle, SELECT_AIR.getKey().getValue());
    }
}
