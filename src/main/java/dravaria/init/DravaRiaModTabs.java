/*
 * Registers a creative tab. Its icon is a plate with the default appearance, and it holds one
 * plate per catalog symbol, built with the same fixed values as PlateBrowserStacks. Registration
 * runs in the static field initialiser, so calling the empty init is enough to load the class and
 * register the tab.
 */
package dravaria.init;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;

import dravaria.PlateAppearance;
import dravaria.PlateCatalog;
import dravaria.PlateStyle;
import dravaria.PlateTint;
import dravaria.DravaRiaMod;

public final class DravaRiaModTabs {
    public static void init() {
    }

    public static final CreativeModeTab SIGN_PLATES_TAB = Registry.register(
            BuiltInRegistries.CREATIVE_MODE_TAB,
            DravaRiaMod.id("sign_plates_tab"),
            FabricCreativeModeTab.builder()
                    .title(Component.translatable("item_group.sign_plates.sign_plates_tab"))
                    .icon(() -> PlateStyle.stack(PlateAppearance.DEFAULT))
                    .displayItems((parameters, output) -> {
                        // The catalog size is read whenever the tab's item list is generated, so
                        // the tab follows the current number of PlateCatalog.SYMBOLS.
                        for (int s = 0; s < PlateCatalog.SYMBOLS.size(); s++) {
                            output.accept(PlateStyle.stack(
                                    new PlateAppearance(s, 1, 1, PlateTint.NONE, false)
                            ));
                        }
                    })
                    .build()
    );
}
