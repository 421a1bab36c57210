// Stand-in for Minecraft's DataComponents: the vanilla components this mod uses.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class DataComponents {
	/**
	 * No stream codec in this stub; Minecraft's item_model also syncs over the network.
	 */
	public static final DataComponentType<Identifier> ITEM_MODEL = Registry.register(
			BuiltInRegistries.DATA_COMPONENT_TYPE, Identifier.withDefaultNamespace("item_model"),
			DataComponentType.<Identifier>builder().persistent(Codec.STRING.xmap(Identifier::parse, Identifier::toString)).build());

	private DataComponents() {}
}
