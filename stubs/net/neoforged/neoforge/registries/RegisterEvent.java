// Stand-in for NeoForge's RegisterEvent: one event for all registries, keeping what is registered.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
    private final Map<ResourceKey<?>, Object> entries = new LinkedHashMap<>();

    /**
     * Stores every entry, unlike NeoForge, which ignores registries other than the event's.
     */
    public <T> void register(ResourceKey<? extends Registry<T>> registry, ResourceLocation id, Supplier<T> value) {
        entries.put(ResourceKey.create(registry, id), value.get());
    }

    public Map<ResourceKey<?>, Object> getEntries() {
        return entries;
    }
}
