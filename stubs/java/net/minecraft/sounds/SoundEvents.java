// Stand-in for Minecraft's SoundEvents: the sounds this mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
	public static final SoundEvent UI_STONECUTTER_TAKE_RESULT = new SoundEvent(Identifier.withDefaultNamespace("ui.stonecutter.take_result"));
	public static final SoundEvent UI_BUTTON_CLICK = new SoundEvent(Identifier.withDefaultNamespace("ui.button.click"));

	private SoundEvents() {}
}
