/*
 * Registers the plate appearance data component and the plate block entity type, and exposes each
 * through a Supplier. The component registers as soon as the class initialises. The block entity
 * type sits in a nested holder class, so it registers only on the first PLATE.get(). That call
 * reads DravaRiaModBlocks.PLATE, so the plate block must be available first. init forces both
 * registrations, component first.
 */
package dravaria.init;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;

import dravaria.PlateAppearance;
import dravaria.DravaRiaMod;
import dravaria.block.PlateBlockEntity;

public final class DravaRiaModData {
    /**
     * The persistent codec lets stacks keep their appearance when saved. The stream codec sends it
     * to clients.
     */
    private static final DataComponentType<PlateAppearance> COMPONENT_TYPE = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            DravaRiaMod.id("appearance"),
            DataComponentType.<PlateAppearance>builder()
                    .persistent(PlateAppearance.CODEC)
                    .networkSynchronized(PlateAppearance.STREAM_CODEC)
                    .build()
    );

    public static final Supplier<DataComponentType<PlateAppearance>> APPEARANCE =
            () -> COMPONENT_TYPE;

    public static final Supplier<BlockEntityType<PlateBlockEntity>> PLATE =
            () -> Holder.TYPE;

    /**
     * Lazy holder: its static initialiser runs on the first access to TYPE, which delays the
     * registration until the plate block can be supplied.
     */
    private static class Holder {
        static final BlockEntityType<PlateBlockEntity> TYPE = Registry.register(
                BuiltInRegistries.BLOCK_ENTITY_TYPE,
                DravaRiaMod.id("plate"),
                FabricBlockEntityTypeBuilder.create(
                        PlateBlockEntity::new,
                        DravaRiaModBlocks.PLATE.get()
                ).build()
        );
    }

    public static void init() {
        APPEARANCE.get();
        PLATE.get();
    }
}
