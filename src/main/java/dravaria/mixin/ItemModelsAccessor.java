/*
 * Mixin accessor that exposes the static ID_MAPPER of ItemModels so other code can register its
 * own item model types.
 */
package dravaria.mixin;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.ItemModels;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ExtraCodecs;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = ItemModels.class, remap = false)
public interface ItemModelsAccessor {

    /**
     * The id-to-codec mapper of item model types, where modded types are registered.
     */
    @Accessor("ID_MAPPER")
    static ExtraCodecs.LateBoundIdMapper<Identifier, MapCodec<? extends ItemModel.Unbaked>> dravaria$types() {
        // Mixin replaces this body with a read of the field, so the throw runs only if the mixin
        // is not applied.
        throw new AssertionError();
    }

}
