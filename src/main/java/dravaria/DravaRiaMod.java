/*
 * Runs the mod's common setup in a fixed sequence: config first, then data components, blocks,
 * items, creative tabs, the editor menu and networking.
 */
package dravaria;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import dravaria.init.DravaRiaModBlocks;
import dravaria.init.DravaRiaModData;
import dravaria.init.DravaRiaModItems;
import dravaria.init.DravaRiaModTabs;
import dravaria.menu.DesignerNetworking;
import dravaria.menu.PlateEditorMenu;

public final class DravaRiaMod implements ModInitializer {
	public static final String MODID = "sign_plates";
	/**
	 * Alias of MODID; both hold the same namespace string.
	 */
	public static final String MOD_ID = MODID;

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Builds an identifier in this mod's namespace; for example id("plate") gives
	 * sign_plates:plate.
	 */
	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MODID, path);
	}

	@Override
	public void onInitialize() {
		DravaRiaConfig.load();
		DravaRiaModData.init();
		DravaRiaModBlocks.init();
		DravaRiaModItems.init();
		DravaRiaModTabs.init();
		PlateEditorMenu.init();
		DesignerNetworking.init();
	}
}
