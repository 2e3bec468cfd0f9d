// Stand-in for Mojang's blaze3d Window: one window, without a screen.
package com.mojang.blaze3d.platform;

public final class Window {
    public long getWindow() {
        return 1L;
    }
}
