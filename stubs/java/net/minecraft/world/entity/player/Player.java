// Stand-in for Minecraft's Player: inventory, abilities, game mode and open menus.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;

public abstract class Player extends LivingEntity {
	private final Inventory inventory = new Inventory(this);
	private final Abilities abilities = new Abilities();
	private GameType gameMode = GameType.SURVIVAL;
	public final InventoryMenu inventoryMenu = new InventoryMenu(inventory);
	public AbstractContainerMenu containerMenu = inventoryMenu;
	/** The last overlay message this player was shown. */
	public Component overlayMessage;

	protected Player(Level level) { super(level); }

	public Inventory getInventory() { return inventory; }

	public Abilities getAbilities() { return abilities; }

	public GameType gameMode() { return gameMode; }

	public void setGameMode(GameType gameMode) {
		this.gameMode = gameMode;
		gameMode.updatePlayerAbilities(abilities);
	}

	public boolean mayBuild() { return abilities.mayBuild; }

	@Override
	public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }

	public boolean isCreative() { return gameMode == GameType.CREATIVE; }

	/**
	 * The off hand always gives EMPTY here, unlike Minecraft, which returns the offhand slot.
	 */
	public ItemStack getItemInHand(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? inventory.getSelectedItem() : ItemStack.EMPTY;
	}

	public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }

	public void sendOverlayMessage(Component message) { overlayMessage = message; }
}
