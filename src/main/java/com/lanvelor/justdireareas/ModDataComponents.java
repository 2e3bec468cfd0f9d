/*
 * Registers the item data component that stores an AreaSelection on a stack, saved with
 * AreaSelection.CODEC and synced to clients with STREAM_CODEC. SELECTION is a supplier that
 * resolves only after DATA_COMPONENTS has been registered on the mod bus.
 */
package com.lanvelor.justdireareas;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModDataComponents {
    public static final DeferredRegister.DataComponents DATA_COMPONENTS =
            DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, JustDireAreas.MODID);

    public static final Supplier<DataComponentType<AreaSelection>> SELECTION = DATA_COMPONENTS.registerComponentType(
            "selection", builder -> builder.persistent(AreaSelection.CODEC).networkSynchronized(AreaSelection.STREAM_CODEC));

    private ModDataComponents() {}
}
