/*
 * Registers the mod's items with NeoForge through a deferred register under the mod id; the area
 * selector is one such item and cannot stack.
 */
package com.lanvelor.justdireareas;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    /**
     * Entries become real items only once this register is attached to the mod event bus.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(JustDireAreas.MODID);

    /**
     * stacksTo(1) limits every inventory slot to a single selector.
     */
    public static final DeferredItem<AreaSelectorItem> AREA_SELECTOR =
            ITEMS.registerItem("area_selector", AreaSelectorItem::new, new Item.Properties().stacksTo(1));

    private ModItems() {}
}
