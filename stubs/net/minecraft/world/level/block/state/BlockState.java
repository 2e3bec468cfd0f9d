// Stand-in for Minecraft's BlockState: a solid block or air.
package net.minecraft.world.level.block.state;

public record BlockState(boolean solid) {
    public boolean canBeReplaced() {
        return !solid;
    }
}
