// Stand-in for Minecraft's ByteTag: one byte value.
package net.minecraft.nbt;

public record ByteTag(byte value) implements Tag {
	public static ByteTag valueOf(byte value) { return new ByteTag(value); }

	@Override
	public Tag copy() { return this; }
}
