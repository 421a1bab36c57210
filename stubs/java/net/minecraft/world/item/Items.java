// Stand-in for Minecraft's Items: the vanilla items this mod prices plates in.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Items {
	public static final Item AIR = register("air", false);
	public static final Item IRON_INGOT = register("iron_ingot", false);
	public static final Item COPPER_INGOT = register("copper_ingot", false);
	public static final Item GOLD_INGOT = register("gold_ingot", false);
	public static final Item COAL = register("coal", false);
	public static final Item GLOW_INK_SAC = register("glow_ink_sac", false);
	public static final Item GLOWSTONE_DUST = register("glowstone_dust", false);
	public static final Item SPRUCE_PLANKS = register("spruce_planks", true);
	public static final Item OAK_PLANKS = register("oak_planks", true);
	public static final Item BIRCH_PLANKS = register("birch_planks", true);
	public static final Item STONE = register("stone", true);
	public static final Item QUARTZ_BLOCK = register("quartz_block", true);

	static {
		// Dyes are registered in the item registry but, unlike Minecraft's Items, are not kept as
		// fields such as WHITE_DYE, so code can reach them only through the registry.
		for (String colour : new String[] {"white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray",
				"light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black"}) {
			register(colour + "_dye", false);
		}
	}

	private static Item register(String name, boolean block) {
		Identifier id = Identifier.withDefaultNamespace(name);
		Item.Properties properties = new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id));
		return Registry.register(BuiltInRegistries.ITEM, id, new Item(block ? properties.useBlockDescriptionPrefix() : properties));
	}

	private Items() {}
}
