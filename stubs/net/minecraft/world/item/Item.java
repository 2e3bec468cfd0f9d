// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

public class Item {
    public Item(Properties properties) {
    }

    public static class Properties {
        /** The stand-in's player holds one stack in the main hand, so no count is kept. */
        public Properties stacksTo(int maxStackSize) {
            return this;
        }
    }
}
