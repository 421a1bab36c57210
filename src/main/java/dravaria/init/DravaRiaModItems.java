/*
 * Registers the single sign plate block item when the class initialises. Stacks get the default
 * appearance component unless they carry their own. The registration reads DravaRiaModData's
 * appearance component and DravaRiaModBlocks' plate block, so both must be usable by then.
 */
package dravaria.init;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

import dravaria.PlateAppearance;
import dravaria.DravaRiaMod;
import dravaria.item.SignPlateBlockItem;

public final class DravaRiaModItems {
    /**
     * The same id goes to the registry and to the properties through setId, so the two match.
     * useBlockDescriptionPrefix gives the item the block's translation key.
     */
    private static final SignPlateBlockItem ITEM = Registry.register(
            BuiltInRegistries.ITEM,
            DravaRiaMod.id("sign_plate"),
            new SignPlateBlockItem(
                    DravaRiaModBlocks.PLATE.get(),
                    new Item.Properties()
                            .component(DravaRiaModData.APPEARANCE.get(), PlateAppearance.DEFAULT)
                            .setId(ResourceKey.create(
                                    Registries.ITEM,
                                    DravaRiaMod.id("sign_plate")
                            ))
                            .useBlockDescriptionPrefix()
            )
    );

    public static final Supplier<SignPlateBlockItem> PLATE =
            () -> ITEM;

    /**
     * Calling this loads the class, which runs the static registration of ITEM.
     */
    public static void init() {
    }
}
