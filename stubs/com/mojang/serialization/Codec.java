// Stand-in for Mojang's DataFixerUpper Codec: encodes to and decodes from JSON through Gson.
package com.mojang.serialization;

import com.google.gson.JsonElement;

import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {
    JsonElement encode(A value);

    A decode(JsonElement json);

    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            @Override
            public JsonElement encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(JsonElement json) {
                return decoder.apply(json);
            }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>((value, json) -> json.add(name, encode(value)), json -> decode(json.get(name)));
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return new MapCodec<>((value, json) -> value.ifPresent(v -> json.add(name, encode(v))),
                json -> json.has(name) ? Optional.of(decode(json.get(name))) : Optional.empty());
    }
}
