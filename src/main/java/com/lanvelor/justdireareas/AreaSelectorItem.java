package com.lanvelor.justdireareas;

import net.minecraft.world.item.Item;

/** The Area Selector. Its clicks are taken by {@link com.lanvelor.justdireareas.client.SelectorInputHandler}. */
public class AreaSelectorItem extends Item {
    /**
     * Properties pass through unchanged; this class adds no behaviour of its own.
     */
    public AreaSelectorItem(Properties properties) {
        super(properties);
    }
}
