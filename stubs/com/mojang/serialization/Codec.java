// Stand-in for Mojang's DataFixerUpper Codec: encodes to and decodes from JSON through Gson.
package com.mojang.serialization;

import com.google.gson.JsonElement;

import java.util.Optional;
import java.util.function.Function;

/**
 * Unlike DataFixerUpper's Codec, which works through DynamicOps and returns a DataResult, this
 * stub handles only Gson JSON and returns values directly.
 */
public record Codec<A>(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
    public JsonElement encode(A value) {
        return encoder.apply(value);
    }

    public A decode(JsonElement json) {
        return decoder.apply(json);
    }

    public MapCodec<A> fieldOf(String name) {
        return new MapCodec<>((value, json) -> json.add(name, encode(value)), json -> decode(json.get(name)));
    }

    public MapCodec<Optional<A>> optionalFieldOf(String name) {
        return new MapCodec<>((value, json) -> value.ifPresent(v -> json.add(name, encode(v))),
                json -> json.has(name) ? Optional.of(decode(json.get(name))) : Optional.empty());
    }
}
