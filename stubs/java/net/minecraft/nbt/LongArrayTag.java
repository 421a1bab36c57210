// Stand-in for Minecraft's LongArrayTag: an array of longs.
package net.minecraft.nbt;

public record LongArrayTag(long[] value) implements Tag {
	@Override
	public Tag copy() { return new LongArrayTag(value.clone()); }
}
