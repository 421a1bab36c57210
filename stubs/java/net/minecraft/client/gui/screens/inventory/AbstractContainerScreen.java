// Stand-in for Minecraft's AbstractContainerScreen: a screen over a menu, centred on its image size.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
	protected final T menu;
	protected final Inventory playerInventory;
	protected int imageWidth = 176, imageHeight = 166;
	protected int leftPos, topPos;

	protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
		super(title);
		this.menu = menu;
		this.playerInventory = inventory;
	}

	public T getMenu() { return menu; }

	@Override
	protected void init() {
		leftPos = (width - imageWidth) / 2;
		topPos = (height - imageHeight) / 2;
	}

	/** Background and widgets, then the labels relative to the image's corner. */
	@Override
	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta) {
		// Unlike Minecraft, no slots, items or carried stack are drawn; only the labels follow the
		// widgets.
		super.extractRenderState(g, mouseX, mouseY, delta);
		g.pose().pushMatrix();
		g.pose().translate(leftPos, topPos);
		extractLabels(g, mouseX, mouseY);
		g.pose().popMatrix();
	}

	protected void extractLabels(GuiGraphicsExtractor g, int mouseX, int mouseY) {}

	protected void extractTooltip(GuiGraphicsExtractor g, int mouseX, int mouseY) {}

	protected boolean hasClickedOutside(double x, double y, int left, int top) {
		return x < left || y < top || x >= left + imageWidth || y >= top + imageHeight;
	}

	@Override
	public final void tick() { containerTick(); }

	protected void containerTick() {}

	@Override
	public void onClose() {
		minecraft.player.closeContainer();
		super.onClose();
	}
}
