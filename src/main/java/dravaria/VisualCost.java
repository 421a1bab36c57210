/*
 * Prices the step from the applied appearance to a draft as a list of vanilla items. between
 * checks each changed part and resolves its item through frame, background, PlateStyle.dye or a
 * fixed item. add merges equal items into an insertion-ordered map and drops AIR and zero counts,
 * so free parts never appear in the result.
 */
package dravaria;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * What one visual edit costs, as vanilla items. Frames cost their material, backgrounds the block
 * they show, tints a dye, glow a glow ink sac and light glowstone dust. Detail symbols are free.
 */
public final class VisualCost {
    public record Material(Item item, int amount) {}

    private VisualCost() {}

    /**
     * Unknown frame ids return AIR and therefore cost nothing.
     */
    public static Item frame(int index) {
        return switch (PlateLayers.FRAMES.get(index).id()) {
            case "iron" -> Items.IRON_INGOT;
            case "copper" -> Items.COPPER_INGOT;
            case "gold" -> Items.GOLD_INGOT;
            case "coal" -> Items.COAL;
            default -> Items.AIR;
        };
    }

    public static Item background(int index) {
        PlateLayers.Layer layer = PlateLayers.BACKGROUNDS.get(index);
        // The item comes from the texture path: minecraft:block/X_top becomes the item
        // minecraft:X.
        if (layer.id().equals("none") || layer.id().equals("iron")) return Items.AIR;
        String path = layer.texture().substring("minecraft:block/".length());
        if (path.endsWith("_top")) path = path.substring(0, path.length() - 4);
        return BuiltInRegistries.ITEM.getValue(Identifier.withDefaultNamespace(path));
    }

    public static List<Material> between(PlateAppearance applied, PlateAppearance draft) {
        LinkedHashMap<Item, Integer> cost = new LinkedHashMap<>();
        if (applied.background() != draft.background()) add(cost, background(draft.background()), 1);
        if (applied.frame() != draft.frame()) add(cost, frame(draft.frame()), 1);
        // Clearing the tint is free; switching to any other tint costs one dye.
        if (applied.tint() != draft.tint() && draft.tint() != PlateTint.NONE) add(cost, PlateStyle.dye(draft.tint()), 1);
        // Only switching glow on costs; switching it off is free.
        if (draft.glow() && !applied.glow()) add(cost, Items.GLOW_INK_SAC, 1);
        add(cost, Items.GLOWSTONE_DUST, lightCost(applied.light(), draft.light()));
        return cost.entrySet().stream()
                .map(entry -> new Material(entry.getKey(), entry.getValue()))
                .toList();
    }

    /** Nothing when unchanged, otherwise the option index of the new light level. */
    public static int lightCost(int applied, int draft) {
        // Going from 0 to 12 costs 2 glowstone dust, and lowering from 15 to 8 still costs 1. A
        // level outside LIGHT_LEVELS gives -1, which is clamped to 0.
        if (applied == draft) return 0;
        return Math.max(0, PlateAppearance.LIGHT_LEVELS.indexOf(draft));
    }

    private static void add(Map<Item, Integer> cost, Item item, int count) {
        if (item != Items.AIR && count > 0) cost.merge(item, count, Integer::sum);
    }
}
