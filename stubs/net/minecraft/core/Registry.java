// Stand-in for Minecraft's Registry: only named by the keys of registries.
package net.minecraft.core;

public interface Registry<T> {
}
