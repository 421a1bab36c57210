// Stand-in for Minecraft's InputWithModifiers: a key or button with its modifier keys.
package net.minecraft.client.input;

public interface InputWithModifiers {
	int modifiers();

	default boolean hasShiftDown() { return (modifiers() & 1) != 0; }
}
