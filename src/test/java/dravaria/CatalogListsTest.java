/*
 * Checks the creative tab and the JEI integration against the plate catalog. The tab must hold one
 * plate per symbol in catalog order, and JEI must tell stacks apart by appearance and list the
 * same plates as the tab.
 */
package dravaria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import dravaria.init.DravaRiaModItems;
import standin.Game;
import standin.JeiRuntime;

class CatalogListsTest {
    private static CreativeModeTab tab() {
        // Booting first ensures the tab registry is filled before the lookup.
        Game.boot();
        return BuiltInRegistries.CREATIVE_MODE_TAB.getValue(DravaRiaMod.id("sign_plates_tab"));
    }

    @Test
    void creativeTabListsOnePlatePerSymbol() {
        CreativeModeTab tab = tab();
        assertEquals("Sign Plates", tab.getDisplayName().getString());
        assertTrue(tab.getIconItem().is(DravaRiaModItems.PLATE.get()));
        assertEquals(PlateAppearance.DEFAULT, PlateStyle.appearance(tab.getIconItem()));
        List<ItemStack> items = tab.getDisplayItems();
        assertEquals(PlateCatalog.SYMBOLS.size(), items.size());
        for (int s = 0; s < items.size(); s++) {
            assertTrue(items.get(s).is(DravaRiaModItems.PLATE.get()));
            // Tab item s carries symbol s with frame and background index 1, iron, and has no tint
            // and no glow.
            assertEquals(new PlateAppearance(s, 1, 1, PlateTint.NONE, false), PlateStyle.appearance(items.get(s)));
        }
    }

    @Test
    void jeiTellsAppearancesApartAndListsTheTabsPlates() {
        JeiRuntime jei = Game.boot().jei;
        Object plain = jei.subtypeData(PlateStyle.stack(new PlateAppearance(2, 1, 1, PlateTint.NONE, false)));
        // Equal appearances give equal subtype data, while changing only the tint, or only the
        // light (here 8), gives different data.
        assertEquals(plain, jei.subtypeData(PlateStyle.stack(new PlateAppearance(2, 1, 1, PlateTint.NONE, false))));
        assertNotEquals(plain, jei.subtypeData(PlateStyle.stack(new PlateAppearance(2, 1, 1, PlateTint.RED, false))));
        assertNotEquals(plain, jei.subtypeData(PlateStyle.stack(new PlateAppearance(2, 1, 1, PlateTint.NONE, false, 8))));
        assertEquals(tab().getDisplayItems().toString(), jei.extras.toString());
    }
}
