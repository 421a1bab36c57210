// Stand-in for Minecraft's EditBox: a one-line text field that tells its responder of changes.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.*;
import net.minecraft.client.input.*;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
	private final Font font;
	private String value = "";
	private int maxLength = 32;
	private Component hint;
	private Consumer<String> responder;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
		this.font = font;
	}

	public String getValue() { return value; }

	public void setValue(String value) {
		this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
		if (responder != null) responder.accept(this.value);
	}

	public void setMaxLength(int maxLength) { this.maxLength = maxLength; }

	public void setHint(Component hint) { this.hint = hint; }

	public void setResponder(Consumer<String> responder) { this.responder = responder; }

	public boolean canConsumeInput() { return visible && active && isFocused(); }

	@Override
	public void onClick(MouseButtonEvent event, boolean doubleClick) { setFocused(true); }

	@Override
	public void playDownSound(SoundManager sounds) {}

	/**
	 * This stub appends any character at the end; Minecraft inserts at the cursor and drops
	 * characters not allowed in chat.
	 */
	@Override
	public boolean charTyped(CharacterEvent event) {
		if (!canConsumeInput()) return false;
		setValue(value + Character.toString(event.codepoint()));
		return true;
	}

	/** Backspace removes the last character. */
	@Override
	public boolean keyPressed(KeyEvent event) {
		// Minecraft also handles Delete, the arrow keys, selection, copy and paste, which this
		// stub ignores.
		if (!canConsumeInput() || event.key() != 259) return false;
		if (!value.isEmpty()) setValue(value.substring(0, value.length() - 1));
		return true;
	}

	@Override
	protected void extractContents(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta) {
		g.fill(getX(), getY(), getX() + width, getY() + height, 0xFF000000);
		if (value.isEmpty() && hint != null) g.text(font, hint, getX() + 4, getY() + 5, 0xFF707070, false);
		else g.text(font, value, getX() + 4, getY() + 5, 0xFFE0E0E0, false);
	}
}
