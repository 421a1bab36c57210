// Stand-in for DataFixerUpper's MapCodec: encodes values as fields of a compound tag.
package com.mojang.serialization;

import java.util.function.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.nbt.CompoundTag;

public abstract class MapCodec<A> {
	public abstract void encode(A value, CompoundTag target);

	public abstract A decode(CompoundTag source);

	static <A> MapCodec<A> field(String name, Codec<A> codec, A fallback, boolean optional) {
		return new MapCodec<>() {
			@Override
			public void encode(A value, CompoundTag target) { target.put(name, codec.encode(value)); }

			@Override
			public A decode(CompoundTag source) {
				if (source.contains(name)) return codec.decode(source.get(name));
				if (optional) return fallback;
				// DataFixerUpper reports a missing field as an error DataResult; this stub throws
				// instead.
				throw new IllegalArgumentException("No key " + name + " in " + source);
			}
		};
	}

	public static <A> MapCodec<A> unit(Supplier<A> value) { return of((a, target) -> { }, source -> value.get()); }

	public static <A> MapCodec<A> of(java.util.function.BiConsumer<A, CompoundTag> encoder, Function<CompoundTag, A> decoder) {
		return new MapCodec<>() {
			@Override
			public void encode(A value, CompoundTag target) { encoder.accept(value, target); }

			@Override
			public A decode(CompoundTag source) { return decoder.apply(source); }
		};
	}

	public <B> MapCodec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
		return of((value, target) -> encode(from.apply(value), target), source -> to.apply(decode(source)));
	}

	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(getter, this); }

	public Codec<A> codec() {
		return Codec.of(value -> {
			CompoundTag tag = new CompoundTag();
			encode(value, tag);
			return tag;
		}, tag -> decode((CompoundTag) tag));
	}
}
