// Stand-in for Minecraft's Screen: widgets, input dispatch, focus and closing.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.*;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	public int width, height;
	private final List<AbstractWidget> children = new ArrayList<>();
	private AbstractWidget focused;

	protected Screen(Component title) { this.title = title; }

	public final void init(int width, int height) {
		minecraft = Minecraft.getInstance();
		font = minecraft.font;
		this.width = width;
		this.height = height;
		children.clear();
		focused = null;
		init();
	}

	protected void init() {}

	protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
		children.add(widget);
		return widget;
	}

	public List<AbstractWidget> children() { return children; }

	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta) {
		extractBackground(g, mouseX, mouseY, delta);
		for (AbstractWidget widget : children) widget.extractRenderState(g, mouseX, mouseY, delta);
	}

	public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta) {}

	public void setFocused(AbstractWidget widget) {
		if (focused != null && focused != widget) focused.setFocused(false);
		focused = widget;
		if (widget != null) widget.setFocused(true);
	}

	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		for (AbstractWidget widget : List.copyOf(children)) {
			if (widget.mouseClicked(event, doubleClick)) {
				setFocused(widget);
				return true;
			}
		}
		setFocused(null);
		return false;
	}

	public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) { return focused != null && focused.mouseDragged(event, dx, dy); }

	public boolean mouseReleased(MouseButtonEvent event) { return focused != null && focused.mouseReleased(event); }

	public boolean mouseScrolled(double x, double y, double horizontal, double vertical) { return false; }

	/** Esc closes; other keys go to the focused widget. */
	public boolean keyPressed(KeyEvent event) {
		// Esc closes every screen here; Minecraft first asks shouldCloseOnEsc and also moves focus
		// with Tab.
		if (event.key() == 256) {
			onClose();
			return true;
		}
		return focused != null && focused.keyPressed(event);
	}

	public boolean charTyped(CharacterEvent event) { return focused != null && focused.charTyped(event); }

	public void tick() {}

	public void removed() {}

	public void onClose() { minecraft.setScreen(null); }

	public boolean isPauseScreen() { return true; }
}
