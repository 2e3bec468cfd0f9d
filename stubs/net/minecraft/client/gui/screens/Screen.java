// Stand-in for Minecraft's Screen: an open screen, which the stand-in never draws.
package net.minecraft.client.gui.screens;

public class Screen {
}
