// Stand-in for Minecraft's ItemModels: the item model types, by id.
package net.minecraft.client.renderer.item;

import com.mojang.serialization.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ExtraCodecs;

public final class ItemModels {
	private static final ExtraCodecs.LateBoundIdMapper<Identifier, MapCodec<? extends ItemModel.Unbaked>> ID_MAPPER = new ExtraCodecs.LateBoundIdMapper<>();
	/**
	 * Encoding always throws in this stub; Minecraft's dispatch codec encodes by model type.
	 */
	public static final Codec<ItemModel.Unbaked> CODEC = Codec.of(model -> { throw new UnsupportedOperationException(); },
			tag -> ID_MAPPER.getValue(Identifier.parse(((CompoundTag) tag).getStringOr("type", ""))).decode((CompoundTag) tag));

	private ItemModels() {}
}
