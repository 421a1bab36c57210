/*
 * Sets up the client side of the mod. It binds the plate editor screen to its menu type and
 * initialises the plate models. It also gives the plate block a tint source that looks up each
 * placed plate's appearance by position.
 */
package dravaria;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.BlockColorRegistry;
import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import dravaria.client.PlateBlockModel;
import dravaria.client.PlateEditorScreen;
import dravaria.client.PlateModels;
import dravaria.init.DravaRiaModBlocks;
import dravaria.menu.PlateEditorMenu;

public final class DravaRiaClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		MenuScreens.register(PlateEditorMenu.TYPE, PlateEditorScreen::new);
		PlateModels.init();
		/* In the world the plate is tinted from its appearance (glow tint when glowing); elsewhere it stays untinted. */
		BlockColorRegistry.register(List.of(new BlockTintSource() {
			@Override
			public int colorInWorld(BlockState state, BlockAndTintGetter level, BlockPos pos) {
				PlateAppearance appearance = PlateBlockModel.appearance(level, pos);
				// The alpha byte is forced to full, so the tint is opaque whatever alpha the tint
				// colour itself carries.
				return 0xFF000000 | (appearance.glow() ? appearance.tint().getGlowTintColor() : appearance.tint().getTintColor());
			}

			@Override
			public int color(BlockState state) {
				// Opaque white multiplies texture colours by one, leaving them unchanged.
				return 0xFFFFFFFF;
			}
		}), DravaRiaModBlocks.PLATE.get());
	}
}
