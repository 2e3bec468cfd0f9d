// Stand-in for NeoForge's DeferredRegister: makes its entries when the mod bus posts the RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registry;
    private final String namespace;
    private final List<Consumer<RegisterEvent>> entries = new ArrayList<>();

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static Items createItems(String modid) {
        return new Items(modid);
    }

    public static DataComponents createDataComponents(ResourceKey<? extends Registry<DataComponentType<?>>> registry,
                                                      String modid) {
        return new DataComponents(registry, modid);
    }

    protected <I extends T, H extends DeferredHolder<T, I>> H add(Function<ResourceLocation, H> holder, String name,
                                                                  Supplier<I> factory) {
        H entry = holder.apply(ResourceLocation.fromNamespaceAndPath(namespace, name));
        // Each entry registers on every RegisterEvent posted here, unlike NeoForge, where the
        // event fires once per registry and only the matching register responds.
        entries.add(event -> event.register(registry, entry.id, () -> entry.value = factory.get()));
        return entry;
    }

    /**
     * Can be called more than once here, adding another listener each time, unlike NeoForge, which
     * throws on a second call.
     */
    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> entries.forEach(entry -> entry.accept(event)));
    }

    public static class Items extends DeferredRegister<Item> {
        protected Items(String modid) {
            super(Registries.ITEM, modid);
        }

        public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> factory,
                                                             Item.Properties properties) {
            return add(DeferredItem::new, name, () -> factory.apply(properties));
        }
    }

    public static class DataComponents extends DeferredRegister<DataComponentType<?>> {
        protected DataComponents(ResourceKey<? extends Registry<DataComponentType<?>>> registry, String modid) {
            super(registry, modid);
        }

        public <D> DeferredHolder<DataComponentType<?>, DataComponentType<D>> registerComponentType(
                String name, UnaryOperator<DataComponentType.Builder<D>> builder) {
            return add(DeferredHolder::new, name, () -> builder.apply(new DataComponentType.Builder<>()).build());
        }
    }
}
