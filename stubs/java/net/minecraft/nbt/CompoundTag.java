// Stand-in for Minecraft's CompoundTag: named tags in insertion order.
package net.minecraft.nbt;

import java.util.*;

public final class CompoundTag implements Tag {
	private final Map<String, Tag> tags = new LinkedHashMap<>();

	public Tag put(String key, Tag tag) { return tags.put(key, tag); }

	public void putString(String key, String value) { put(key, StringTag.valueOf(value)); }

	public void putInt(String key, int value) { put(key, IntTag.valueOf(value)); }

	public void putByte(String key, byte value) { put(key, ByteTag.valueOf(value)); }

	public void putBoolean(String key, boolean value) { put(key, ByteTag.valueOf((byte) (value ? 1 : 0))); }

	public void putLongArray(String key, long[] value) { put(key, new LongArrayTag(value)); }

	public Tag get(String key) { return tags.get(key); }

	public boolean contains(String key) { return tags.containsKey(key); }

	public void remove(String key) { tags.remove(key); }

	public Set<String> keySet() { return tags.keySet(); }

	public boolean isEmpty() { return tags.isEmpty(); }

	public Optional<String> getString(String key) {
		return tags.get(key) instanceof StringTag tag ? Optional.of(tag.value()) : Optional.empty();
	}

	public String getStringOr(String key, String fallback) { return getString(key).orElse(fallback); }

	public int getIntOr(String key, int fallback) {
		// Only IntTag and ByteTag count in this stub; Minecraft converts any numeric tag, such as
		// a DoubleTag, to an int.
		return tags.get(key) instanceof IntTag tag ? tag.value() : tags.get(key) instanceof ByteTag tag ? tag.value() : fallback;
	}

	public boolean getBooleanOr(String key, boolean fallback) {
		// An IntTag gives the fallback in this stub, while Minecraft reads any numeric tag as a
		// boolean.
		return tags.get(key) instanceof ByteTag tag ? tag.value() != 0 : fallback;
	}

	public Optional<long[]> getLongArray(String key) {
		return tags.get(key) instanceof LongArrayTag tag ? Optional.of(tag.value()) : Optional.empty();
	}

	public Optional<CompoundTag> getCompound(String key) {
		return tags.get(key) instanceof CompoundTag tag ? Optional.of(tag) : Optional.empty();
	}

	public CompoundTag getCompoundOrEmpty(String key) { return getCompound(key).orElseGet(CompoundTag::new); }

	public ListTag getListOrEmpty(String key) { return tags.get(key) instanceof ListTag tag ? tag : new ListTag(); }

	@Override
	public CompoundTag copy() {
		CompoundTag copy = new CompoundTag();
		tags.forEach((key, tag) -> copy.put(key, tag.copy()));
		return copy;
	}

	@Override
	public boolean equals(Object other) { return other instanceof CompoundTag tag && tags.equals(tag.tags); }

	@Override
	public int hashCode() { return tags.hashCode(); }

	@Override
	public String toString() { return tags.toString(); }
}
