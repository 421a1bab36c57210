package dravaria;

import java.util.List;

/** Frames and backgrounds drawn behind a plate's symbol. Entry 0 of each is "none", no layer. */
public final class PlateLayers {
    public record Layer(String id, String texture) {}

    public static final List<Layer> FRAMES = List.of(
            new Layer("none", ""),
            new Layer("iron", "sign_plates:block/frames/iron"),
            new Layer("copper", "sign_plates:block/frames/copper"),
            new Layer("gold", "sign_plates:block/frames/gold"),
            new Layer("coal", "sign_plates:block/frames/coal"));

    /** Backgrounds past iron show a vanilla block, which is also what they cost. */
    public static final List<Layer> BACKGROUNDS = List.of(
            new Layer("none", ""),
            new Layer("iron", "sign_plates:block/backgrounds/iron"),
            new Layer("spruce", "minecraft:block/spruce_planks"),
            new Layer("oak", "minecraft:block/oak_planks"),
            new Layer("birch", "minecraft:block/birch_planks"),
            new Layer("stone", "minecraft:block/stone"),
            new Layer("quartz", "minecraft:block/quartz_block_top"));

    private PlateLayers() {}

    /** The index of the layer with this id, or -1. */
    public static int index(List<Layer> layers, String id) {
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).id().equals(id)) return i;
        }
        return -1;
    }
}
