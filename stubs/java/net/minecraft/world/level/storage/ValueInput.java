// Stand-in for Minecraft's ValueInput: reads named values from a compound tag.
package net.minecraft.world.level.storage;

import java.util.Optional;
import com.mojang.serialization.Codec;
import net.minecraft.nbt.CompoundTag;

public final class ValueInput {
	private final CompoundTag tag;

	public ValueInput(CompoundTag tag) { this.tag = tag; }

	/** Empty when the value is absent or does not decode. */
	public <T> Optional<T> read(String key, Codec<T> codec) {
		if (!tag.contains(key)) return Optional.empty();
		try {
			return Optional.of(codec.decode(tag.get(key)));
		} catch (RuntimeException e) {
			return Optional.empty();
		}
	}
}
