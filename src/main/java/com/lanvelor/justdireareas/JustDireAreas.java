/*
 * Mod entry point on both sides: it attaches the item and data component registers and the payload
 * registration to the mod event bus, and puts the area selector item into another mod's creative
 * tab.
 */
package com.lanvelor.justdireareas;

import com.mojang.logging.LogUtils;
import com.lanvelor.justdireareas.network.ModPayloads;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

import org.slf4j.Logger;

@Mod(JustDireAreas.MODID)
public class JustDireAreas {
    public static final String MODID = "justdireareas";
    public static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Key only, under the justdirethings namespace; it is compared against tab events and creates
     * no tab.
     */
    private static final ResourceKey<CreativeModeTab> JDT_TAB = ResourceKey.create(Registries.CREATIVE_MODE_TAB,
            ResourceLocation.fromNamespaceAndPath("justdirethings", "justdirethings"));

    public JustDireAreas(IEventBus modEventBus) {
        // Deferred registers are attached to the mod bus in the constructor so their entries get
        // created during registration.
        ModItems.ITEMS.register(modEventBus);
        ModDataComponents.DATA_COMPONENTS.register(modEventBus);
        modEventBus.addListener(ModPayloads::register);
        modEventBus.addListener(this::addCreative);
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Events for any other tab are ignored.
        if (event.getTabKey().equals(JDT_TAB)) event.accept(ModItems.AREA_SELECTOR);
    }

    /**
     * Builds resource locations in this mod's namespace.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }
}
