// Stand-in for Mojang's blaze3d InputConstants: the keys held down in the stand-in window.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public final class InputConstants {
    public static final Set<Integer> KEYS_DOWN = new HashSet<>();

    private InputConstants() {}

    public static boolean isKeyDown(long window, int key) {
        return KEYS_DOWN.contains(key);
    }

    public enum Type {
        KEYSYM
    }

    public record Key(Type type, int value) {
        public int getValue() {
            return value;
        }
    }
}
