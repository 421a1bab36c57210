// Stand-in for Minecraft's ItemStack: an item, a count and components over the item's defaults.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.*;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);

	private final Item item;
	private int count;
	private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

	public ItemStack(Item item) { this(item, 1); }

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
		if (item != null) components.putAll(item.components());
	}

	/** Reads a saved stack: id, count and components through their registered codecs; empty when any is unknown or does not decode. */
	public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
		try {
			CompoundTag saved = (CompoundTag) tag, components = saved.getCompoundOrEmpty("components");
			// Takes any count, unlike Minecraft's codec, which rejects counts outside 1 to 99.
			ItemStack stack = new ItemStack(Objects.requireNonNull(BuiltInRegistries.ITEM.getValue(Identifier.parse(saved.getStringOr("id", "")))), saved.getIntOr("count", 1));
			for (String id : components.keySet()) {
				DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(id));
				stack.components.put(type, type.codec().decode(components.get(id)));
			}
			return Optional.of(stack);
		} catch (RuntimeException e) {
			return Optional.empty();
		}
	}

	public Item getItem() { return isEmpty() ? Items.AIR : item; }

	public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }

	public boolean is(Item other) { return getItem() == other; }

	public int getCount() { return isEmpty() ? 0 : count; }

	public void shrink(int amount) { count -= amount; }

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }

	public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
		T value = get(type);
		return value != null ? value : fallback;
	}

	public boolean has(DataComponentType<?> type) { return components.containsKey(type); }

	@SuppressWarnings("unchecked")
	public <T> T set(DataComponentType<T> type, T value) {
		return (T) (value == null ? components.remove(type) : components.put(type, value));
	}

	public Component getHoverName() { return getItem().getName(this); }

	/** The name, then the lines the item appends. */
	public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
		// Gives only the name and the item's own lines; Minecraft also adds component lines such
		// as enchantments and advanced ids.
		List<Component> lines = new ArrayList<>(List.of(getHoverName()));
		getItem().appendHoverText(this, context, TooltipDisplay.DEFAULT, lines::add, flag);
		return lines;
	}

	public ItemStack copy() {
		if (isEmpty()) return EMPTY;
		ItemStack copy = new ItemStack(item, count);
		copy.components.clear();
		copy.components.putAll(components);
		return copy;
	}

	public static boolean matches(ItemStack a, ItemStack b) {
		return a.getItem() == b.getItem() && a.getCount() == b.getCount() && (a.isEmpty() || a.components.equals(b.components));
	}

	@Override
	public String toString() { return getCount() + " " + getItem() + (components.isEmpty() ? "" : " " + components.values()); }
}
