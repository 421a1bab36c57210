// Stand-in for DataFixerUpper's Codec: encodes values to NBT tags and decodes them back.
package com.mojang.serialization;

import java.util.function.Function;
import net.minecraft.nbt.*;

public interface Codec<A> {
	Codec<String> STRING = of(StringTag::valueOf, tag -> ((StringTag) tag).value());
	Codec<Integer> INT = of(IntTag::valueOf, tag -> ((IntTag) tag).value());
	Codec<Boolean> BOOL = of(value -> ByteTag.valueOf((byte) (value ? 1 : 0)), tag -> ((ByteTag) tag).value() != 0);

	Tag encode(A value);

	/** Throws ClassCastException or IllegalArgumentException when the tag does not fit. */
	A decode(Tag tag);

	static <A> Codec<A> of(Function<A, Tag> encoder, Function<Tag, A> decoder) {
		return new Codec<>() {
			@Override
			public Tag encode(A value) { return encoder.apply(value); }

			@Override
			public A decode(Tag tag) { return decoder.apply(tag); }
		};
	}

	default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
		return of(value -> encode(from.apply(value)), tag -> to.apply(decode(tag)));
	}

	default MapCodec<A> optionalFieldOf(String name, A fallback) { return MapCodec.field(name, this, fallback, true); }
}
