// Stand-in for Minecraft's ValueOutput: writes named values into a compound tag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import net.minecraft.nbt.CompoundTag;

public final class ValueOutput {
	private final CompoundTag tag;

	public ValueOutput(CompoundTag tag) { this.tag = tag; }

	public <T> void store(String key, Codec<T> codec, T value) { tag.put(key, codec.encode(value)); }

	public void putString(String key, String value) { tag.putString(key, value); }
}
