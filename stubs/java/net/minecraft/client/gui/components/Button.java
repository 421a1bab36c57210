// Stand-in for Minecraft's Button: a widget that runs its press action when clicked.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.*;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
	public static final CreateNarration DEFAULT_NARRATION = message -> message;
	protected final OnPress onPress;

	/**
	 * The narration argument is dropped here, while Minecraft's Button keeps it to build its
	 * narration.
	 */
	protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
		super(x, y, width, height, message);
		this.onPress = onPress;
	}

	public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }

	public void onPress(InputWithModifiers input) { onPress.onPress(this); }

	@Override
	public void onClick(MouseButtonEvent event, boolean doubleClick) { onPress(event); }

	@Override
	public boolean keyPressed(KeyEvent event) {
		// Unlike Minecraft's buttons, this stub refuses keypad Enter and plays no click sound on a
		// key press.
		if (!active || !visible || !isFocused() || (event.key() != 257 && event.key() != 32)) return false;
		onPress(event);
		return true;
	}

	protected void extractDefaultSprite(GuiGraphicsExtractor g) {
		g.fill(getX(), getY(), getX() + width, getY() + height, active ? (isHoveredOrFocused() ? 0xFF8A8A8A : 0xFF6F6F6F) : 0xFF3A3A3A);
	}

	@Override
	protected void extractContents(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta) {
		extractDefaultSprite(g);
		g.centeredText(Minecraft.getInstance().font, getMessage(), getX() + width / 2, getY() + (height - 8) / 2, active ? 0xFFFFFFFF : 0xFFA0A0A0);
	}

	public interface OnPress {
		void onPress(Button button);
	}

	public interface CreateNarration {
		Component createNarrationMessage(Component message);
	}

	public static final class Builder {
		private final Component message;
		private final OnPress onPress;
		private int x, y, width = 150, height = 20;

		Builder(Component message, OnPress onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public Builder bounds(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			return this;
		}

		public Button build() { return new Button(x, y, width, height, message, onPress, DEFAULT_NARRATION); }
	}
}
