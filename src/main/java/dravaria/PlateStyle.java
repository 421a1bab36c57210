/*
 * Helpers for the appearance component on plate item stacks and for paying dye items out of a
 * player's inventory. Reading falls back to the DEFAULT appearance when the component is absent.
 * Because the record is immutable, apply builds a new one that keeps symbol, frame, background and
 * light and swaps only tint and glow. dye resolves a tint to an item, and count and consume scan
 * every inventory slot for that item.
 */
package dravaria;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import dravaria.init.DravaRiaModData;
import dravaria.init.DravaRiaModItems;

/** Reads and writes the plate appearance component on item stacks. */
public final class PlateStyle {
    private PlateStyle() {}

    public static PlateAppearance appearance(ItemStack stack) {
        return stack.getOrDefault(DravaRiaModData.APPEARANCE.get(), PlateAppearance.DEFAULT);
    }

    public static void set(ItemStack stack, PlateAppearance appearance) {
        stack.set(DravaRiaModData.APPEARANCE.get(), appearance);
    }

    public static ItemStack stack(PlateAppearance appearance) {
        ItemStack stack = new ItemStack(DravaRiaModItems.PLATE.get());
        set(stack, appearance);
        return stack;
    }

    public static PlateTint tint(ItemStack stack) {
        return appearance(stack).tint();
    }

    public static boolean glow(ItemStack stack) {
        return appearance(stack).glow();
    }

    public static void apply(ItemStack stack, PlateTint tint, boolean glow) {
        PlateAppearance a = appearance(stack);
        set(stack, new PlateAppearance(a.symbol(), a.frame(), a.background(), tint, glow, a.light()));
    }

    /** Vanilla dyes resolve in minecraft, the rest in dye_depot. */
    public static Item dye(PlateTint tint) {
        // AIR stands for "nothing to pay" throughout this class and VisualCost.
        if (tint == PlateTint.NONE) return Items.AIR;
        // Constants declared up to BLACK resolve in the minecraft namespace and later ones in
        // dye_depot. An id that is not registered, for example when that mod is absent, yields
        // AIR.
        String namespace = tint.ordinal() <= PlateTint.BLACK.ordinal() ? "minecraft" : "dye_depot";
        var id = Identifier.fromNamespaceAndPath(namespace, tint.getSerializedName() + "_dye");
        return BuiltInRegistries.ITEM.containsKey(id) ? BuiltInRegistries.ITEM.getValue(id) : Items.AIR;
    }

    /** Total of one item across the whole inventory. */
    public static int count(Player player, Item item) {
        // AIR is never counted, so empty slots do not add to the total.
        if (item == Items.AIR) return 0;
        int total = 0;
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (stack.is(item)) total += stack.getCount();
        }
        return total;
    }

    /** Takes one item, wherever the stacks happen to sit. Creative is free. */
    public static boolean consume(Player player, Item item) {
        // Creative players succeed before the AIR check, so even a missing dye reports as paid.
        if (player.getAbilities().instabuild) return true;
        if (item == Items.AIR) return false;
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            // Takes a single item from the first matching slot, then marks the inventory as
            // changed.
            if (stack.is(item) && !stack.isEmpty()) {
                stack.shrink(1);
                player.getInventory().setChanged();
                return true;
            }
        }
        return false;
    }
}
