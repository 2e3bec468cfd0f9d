// Stand-in for Mojang's DataFixerUpper RecordCodecBuilder: a record as a JSON object of its fields.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

/**
 * Unlike DataFixerUpper, whose codecs work through any DynamicOps and return DataResult, this stub
 * writes and reads only Gson JsonObjects and has no DataResult.
 */
public record RecordCodecBuilder<O, F>(MapCodec<F> codec, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private void write(O value, JsonObject json) {
        codec.encoder().accept(getter.apply(value), json);
    }

    private F read(JsonObject json) {
        return codec.decoder().apply(json);
    }

    public static final class Instance<O> {
        public <F1, F2, F3> P3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                                                      RecordCodecBuilder<O, F3> f3) {
            return new P3<>(f1, f2, f3);
        }
    }

    public record P3<O, F1, F2, F3>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                                    RecordCodecBuilder<O, F3> f3) {
        public Codec<O> apply(Instance<O> instance, Function3<F1, F2, F3, O> constructor) {
            return new Codec<>(value -> {
                JsonObject json = new JsonObject();
                f1.write(value, json);
                f2.write(value, json);
                f3.write(value, json);
                return json;
            }, json -> constructor.apply(f1.read(json.getAsJsonObject()), f2.read(json.getAsJsonObject()),
                    f3.read(json.getAsJsonObject())));
        }
    }
}
