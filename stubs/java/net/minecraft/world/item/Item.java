// Stand-in for Minecraft's Item: default components, a name and the use hook.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.context.UseOnContext;

public class Item {
	private final Map<DataComponentType<?>, Object> components;
	private final String descriptionId;

	public Item(Properties properties) {
		this.components = Map.copyOf(properties.components);
		this.descriptionId = (properties.blockPrefix ? "block." : "item.")
				+ properties.id.identifier().getNamespace() + "." + properties.id.identifier().getPath();
	}

	public Map<DataComponentType<?>, Object> components() { return components; }

	public String getDescriptionId() { return descriptionId; }

	public Component getName(ItemStack stack) { return Component.translatable(descriptionId); }

	public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

	public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {}

	@Override
	public String toString() { return descriptionId; }

	public interface TooltipContext {
		TooltipContext EMPTY = new TooltipContext() {};
	}

	public static class Properties {
		/**
		 * Starts empty, unlike Minecraft's properties, which already hold default components such
		 * as max stack size.
		 */
		private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
		private ResourceKey<Item> id;
		private boolean blockPrefix;

		public <T> Properties component(DataComponentType<T> type, T value) {
			components.put(type, value);
			return this;
		}

		public Properties setId(ResourceKey<Item> id) {
			this.id = id;
			return this;
		}

		public Properties useBlockDescriptionPrefix() {
			blockPrefix = true;
			return this;
		}
	}
}
