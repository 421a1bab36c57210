/*
 * Builds one plate stack for each catalog symbol index, with the same fixed values for the other
 * appearance fields (no tint, no glow). The stacks are returned as an unmodifiable list for
 * registration with the recipe browser. DravaRiaModTabs builds the same set for the creative tab.
 */
package dravaria.compat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

import dravaria.PlateAppearance;
import dravaria.PlateCatalog;
import dravaria.PlateStyle;
import dravaria.PlateTint;

public final class PlateBrowserStacks {
    public static List<ItemStack> all() {
        ArrayList<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < PlateCatalog.SYMBOLS.size(); i++) {
            stacks.add(PlateStyle.stack(new PlateAppearance(i, 1, 1, PlateTint.NONE, false)));
        }
        // copyOf returns an unmodifiable list. An empty catalog gives an empty list.
        return List.copyOf(stacks);
    }

    private PlateBrowserStacks() {
    }
}
