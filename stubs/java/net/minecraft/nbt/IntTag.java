// Stand-in for Minecraft's IntTag: one int value.
package net.minecraft.nbt;

public record IntTag(int value) implements Tag {
	public static IntTag valueOf(int value) { return new IntTag(value); }

	@Override
	public Tag copy() { return this; }
}
