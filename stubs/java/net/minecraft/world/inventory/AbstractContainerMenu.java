// Stand-in for Minecraft's AbstractContainerMenu: slots and data slots, synced by broadcastChanges.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	public final int containerId;
	private final MenuType<?> menuType;
	public final List<Slot> slots = new ArrayList<>();
	private final List<ItemStack> remoteSlots = new ArrayList<>();
	private final List<ContainerData> dataSources = new ArrayList<>();
	private final List<Integer> remoteData = new ArrayList<>();
	private ContainerSynchronizer synchronizer;

	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.containerId = containerId;
	}

	public MenuType<?> getType() { return menuType; }

	protected Slot addSlot(Slot slot) {
		slots.add(slot);
		remoteSlots.add(ItemStack.EMPTY);
		return slot;
	}

	protected void addDataSlots(ContainerData data) {
		dataSources.add(data);
		for (int i = 0; i < data.getCount(); i++) remoteData.add(data.get(i));
	}

	/**
	 * Only stores the synchronizer; Minecraft's setSynchronizer also sends the whole menu right
	 * away.
	 */
	public void setSynchronizer(ContainerSynchronizer synchronizer) { this.synchronizer = synchronizer; }

	/** Sends every slot and data value that changed since the last call. */
	public void broadcastChanges() {
		for (int i = 0; i < slots.size(); i++) {
			ItemStack stack = slots.get(i).getItem();
			if (!ItemStack.matches(stack, remoteSlots.get(i))) {
				remoteSlots.set(i, stack.copy());
				if (synchronizer != null) synchronizer.sendSlotChange(this, i, stack.copy());
			}
		}
		int id = 0;
		for (ContainerData data : dataSources) {
			for (int i = 0; i < data.getCount(); i++, id++) {
				if (remoteData.get(id) != data.get(i)) {
					remoteData.set(id, data.get(i));
					if (synchronizer != null) synchronizer.sendDataChange(this, id, data.get(i));
				}
			}
		}
	}

	/** A data value arriving from the server. */
	public void setData(int id, int value) {
		for (ContainerData data : dataSources) {
			if (id < data.getCount()) {
				data.set(id, value);
				return;
			}
			id -= data.getCount();
		}
	}

	/** A slot's contents arriving from the server. */
	public void setItem(int slot, int stateId, ItemStack stack) { slots.get(slot).set(stack); }

	/**
	 * Does nothing here, unlike Minecraft, which moves items for each kind of click.
	 */
	public void clicked(int slot, int button, ContainerInput input, Player player) {
	}

	public boolean clickMenuButton(Player player, int button) { return false; }

	/**
	 * Empty here; Minecraft's removed hands the carried stack back to the player.
	 */
	public void removed(Player player) {
	}

	public abstract ItemStack quickMoveStack(Player player, int slot);

	public abstract boolean stillValid(Player player);
}
