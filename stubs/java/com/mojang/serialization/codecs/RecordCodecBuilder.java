// Stand-in for DataFixerUpper's RecordCodecBuilder: a record codec from field codecs and getters.
package com.mojang.serialization.codecs;

import java.util.function.Function;
import com.mojang.datafixers.util.Function6;
import com.mojang.serialization.*;
import net.minecraft.nbt.CompoundTag;

public final class RecordCodecBuilder<O, F> {
	private final Function<O, F> getter;
	private final MapCodec<F> codec;

	public RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
		this.getter = getter;
		this.codec = codec;
	}

	public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
		return builder.apply(new Instance<>()).codec.codec();
	}

	public static final class Instance<O> {
		/**
		 * Only six-field groups exist here; DataFixerUpper offers group overloads for other field
		 * counts.
		 */
		public <T1, T2, T3, T4, T5, T6> P6<O, T1, T2, T3, T4, T5, T6> group(
				RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3,
				RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5, RecordCodecBuilder<O, T6> f6) {
			return new P6<>(f1, f2, f3, f4, f5, f6);
		}
	}

	public record P6<O, T1, T2, T3, T4, T5, T6>(
			RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3,
			RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5, RecordCodecBuilder<O, T6> f6) {
		public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function6<T1, T2, T3, T4, T5, T6, O> constructor) {
			RecordCodecBuilder<O, ?>[] fields = new RecordCodecBuilder[] {f1, f2, f3, f4, f5, f6};
			return new RecordCodecBuilder<>(Function.identity(), MapCodec.of(
					(value, target) -> {
						for (RecordCodecBuilder<O, ?> field : fields) field.write(value, target);
					},
					(CompoundTag source) -> constructor.apply(
							f1.codec.decode(source), f2.codec.decode(source), f3.codec.decode(source),
							f4.codec.decode(source), f5.codec.decode(source), f6.codec.decode(source))));
		}
	}

	private void write(O value, CompoundTag target) { codec.encode(getter.apply(value), target); }
}
