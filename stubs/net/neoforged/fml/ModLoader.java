// Stand-in for FML's mod loader: finds the mods on the classpath, constructs them with their mod bus, registers
// their subscribers on the game bus, loads their lang files and posts the registration events.
package net.neoforged.fml;

import com.google.gson.JsonParser;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    /** The creative tabs: one of the game's and Just Dire Things' own. */
    public static final List<ResourceKey<CreativeModeTab>> TABS = List.of(
            ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.fromNamespaceAndPath("minecraft", "tools_and_utilities")),
            ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.fromNamespaceAndPath("justdirethings", "justdirethings")));
    public static final Map<ResourceKey<?>, Object> REGISTERED = new HashMap<>();
    public static final Map<ResourceKey<CreativeModeTab>, List<Item>> TAB_CONTENTS = new HashMap<>();
    public static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();

    private ModLoader() {}

    /** Each mod is a classpath folder that holds META-INF/neoforge.mods.toml. */
    public static void load(Dist dist) throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Map<String, IEventBus> buses = new LinkedHashMap<>();
        for (URL toml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            Path root = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    if (!name.endsWith(".class")) continue;
                    Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, loader);
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && List.of(mod.dist()).contains(dist)) {
                        // NeoForge also accepts mod constructors that take a ModContainer or Dist,
                        // but this stub needs one that takes only an IEventBus.
                        type.getConstructor(IEventBus.class).newInstance(
                                buses.computeIfAbsent(mod.value(), id -> BusBuilder.builder().build()));
                        // Only en_us is read, at load time, and a mod without that file fails
                        // here, whereas the game loads lang files from resources for the chosen
                        // language.
                        Path lang = root.resolve("assets/" + mod.value() + "/lang/en_us.json");
                        JsonParser.parseString(Files.readString(lang)).getAsJsonObject().entrySet()
                                .forEach(entry -> Component.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
                    }
                    EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                    if (subscriber != null && List.of(subscriber.value()).contains(dist)) {
                        // Every subscriber class goes on the game bus here, whereas NeoForge puts
                        // one marked for the mod bus on its mod's bus.
                        NeoForge.EVENT_BUS.register(type);
                    }
                }
            }
        }
        // NeoForge posts one RegisterEvent per registry, while this stub posts a single one and
        // copies all of its entries.
        REGISTERED.putAll(post(buses, new RegisterEvent()).getEntries());
        post(buses, new RegisterPayloadHandlersEvent());
        if (dist == Dist.CLIENT) {
            KEY_MAPPINGS.addAll(post(buses, new RegisterKeyMappingsEvent()).getKeyMappings());
        }
        for (ResourceKey<CreativeModeTab> tab : TABS) {
            TAB_CONTENTS.put(tab, post(buses, new BuildCreativeModeTabContentsEvent(tab)).getContents());
        }
    }

    private static <E extends Event> E post(Map<String, IEventBus> buses, E event) {
        buses.values().forEach(bus -> bus.post(event));
        return event;
    }
}
