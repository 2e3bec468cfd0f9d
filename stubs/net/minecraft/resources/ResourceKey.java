// Stand-in for Minecraft's ResourceKey: an id within a registry.
package net.minecraft.resources;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.Registry;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * Minecraft interns keys, so equal keys are the same object; this record is compared by its two
 * fields, and each create makes a new one.
 */
public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new ResourceKey<>(registry.location(), location);
    }

    public static <T> Codec<ResourceKey<T>> codec(ResourceKey<? extends Registry<T>> registry) {
        return new Codec<>(key -> new JsonPrimitive(key.location().toString()),
                json -> create(registry, ResourceLocation.parse(json.getAsString())));
    }

    public static <T> StreamCodec<ByteBuf, ResourceKey<T>> streamCodec(ResourceKey<? extends Registry<T>> registry) {
        return new StreamCodec<>((buf, key) -> {
            byte[] bytes = key.location().toString().getBytes(StandardCharsets.UTF_8);
            ByteBufCodecs.VAR_INT.encode(buf, bytes.length);
            buf.writeBytes(bytes);
        }, buf -> create(registry, ResourceLocation.parse(
                buf.readCharSequence(ByteBufCodecs.VAR_INT.decode(buf), StandardCharsets.UTF_8).toString())));
    }
}
