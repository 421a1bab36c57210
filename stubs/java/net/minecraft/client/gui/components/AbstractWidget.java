// Stand-in for Minecraft's AbstractWidget: bounds, message, tooltip, visibility, focus and clicks.
package net.minecraft.client.gui.components;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.*;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;

public abstract class AbstractWidget {
	private int x, y;
	protected int width, height;
	private Component message;
	private Tooltip tooltip;
	private boolean focused;
	protected boolean isHovered;
	public boolean visible = true;
	public boolean active = true;

	protected AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public int getX() { return x; }

	public int getY() { return y; }

	public void setX(int x) { this.x = x; }

	public void setY(int y) { this.y = y; }

	public int getWidth() { return width; }

	public int getHeight() { return height; }

	public Component getMessage() { return message; }

	public void setMessage(Component message) { this.message = message; }

	public void setTooltip(Tooltip tooltip) { this.tooltip = tooltip; }

	public boolean isFocused() { return focused; }

	public void setFocused(boolean focused) { this.focused = focused; }

	public boolean isHoveredOrFocused() { return isHovered || focused; }

	public boolean isMouseOver(double mx, double my) { return visible && mx >= x && my >= y && mx < x + width && my < y + height; }

	/** Draws the widget, then its tooltip when hovered. */
	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta) {
		if (!visible) return;
		isHovered = isMouseOver(mouseX, mouseY);
		extractContents(g, mouseX, mouseY, delta);
		if (isHovered && tooltip != null) {
			g.setTooltipForNextFrame(Minecraft.getInstance().font, List.of(tooltip.message()), Optional.empty(), mouseX, mouseY);
		}
	}

	protected abstract void extractContents(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta);

	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		if (!active || !visible || event.button() != 0 || !isMouseOver(event.x(), event.y())) return false;
		playDownSound(Minecraft.getInstance().getSoundManager());
		onClick(event, doubleClick);
		return true;
	}

	public void onClick(MouseButtonEvent event, boolean doubleClick) {}

	/**
	 * Minecraft's widgets run a drag hook and return true for a left-button drag, but this stub
	 * ignores every drag and returns false.
	 */
	public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) { return false; }

	/**
	 * Minecraft handles a left-button release and returns true, but this stub always returns
	 * false.
	 */
	public boolean mouseReleased(MouseButtonEvent event) { return false; }

	public boolean keyPressed(KeyEvent event) { return false; }

	public boolean charTyped(CharacterEvent event) { return false; }

	public void playDownSound(SoundManager sounds) { sounds.play(SoundEvents.UI_BUTTON_CLICK); }
}
