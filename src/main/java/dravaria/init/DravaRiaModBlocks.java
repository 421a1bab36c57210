package dravaria.init;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

import dravaria.DravaRiaMod;
import dravaria.block.PlateBlock;

public final class DravaRiaModBlocks {
    /**
     * Registered on class load. The block gives off the light level held in its state, and being
     * a thin plate it hides no neighbouring faces.
     */
    private static final PlateBlock BLOCK = Registry.register(
            BuiltInRegistries.BLOCK,
            DravaRiaMod.id("sign_plate"),
            new PlateBlock(
                    BlockBehaviour.Properties.of()
                            .lightLevel(state -> state.getValue(PlateBlock.LIGHT))
                            .noOcclusion()
                            .setId(ResourceKey.create(
                                    Registries.BLOCK,
                                    DravaRiaMod.id("sign_plate")
                            ))
            )
    );

    public static final Supplier<PlateBlock> PLATE =
            () -> BLOCK;

    /**
     * Calling this loads the class, and loading the class runs the registration above.
     */
    public static void init() {
    }
}
