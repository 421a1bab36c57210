// Stand-in for Minecraft's ItemModel: fills an item's render state; its unbaked form comes from item definitions.
package net.minecraft.client.renderer.item;

import org.joml.Matrix4fc;
import com.mojang.serialization.MapCodec;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.*;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.*;

public interface ItemModel {
	void update(ItemStackRenderState state, ItemStack stack, ItemModelResolver resolver, ItemDisplayContext context,
			ClientLevel level, ItemOwner owner, int seed);

	interface Unbaked extends ResolvableModel {
		MapCodec<? extends Unbaked> type();

		ItemModel bake(BakingContext context, Matrix4fc transform);
	}

	record BakingContext(ModelBaker blockModelBaker) {}
}
