/*
 * Bakes and holds block geometry for every plate layer in twelve rotations, with helpers that name
 * those layers. names lists every layer model, bake builds the rotated parts for each name and ORs
 * together their material flags, selected maps an appearance to up to three layer names, and
 * collect turns those names into parts for one orientation. Until bake runs, the cache is empty,
 * so collect adds nothing and flags returns 0.
 */
package dravaria.client;

import com.mojang.math.Transformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.block.dispatch.ModelState;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.SimpleModelWrapper;
import net.minecraft.resources.Identifier;

import org.joml.Quaternionf;

import dravaria.PlateAppearance;
import dravaria.PlateCatalog;
import dravaria.PlateLayers;
import dravaria.PlateTint;

public final class PlateModelCache {
    private record Cache(Map<String, List<BlockStateModelPart>> parts, int flags) {
    }

    /**
     * The whole record is replaced in one write at the end of bake, so a reader never sees parts
     * and flags from different bakes.
     */
    private static volatile Cache cache = new Cache(Map.of(), 0);

    public static Identifier id(final String path) {
        return Identifier.fromNamespaceAndPath("sign_plates", path);
    }

    public static List<String> names() {
        final var names = new ArrayList<String>();
        for (final var b : PlateLayers.BACKGROUNDS)
            if (!b.texture().isEmpty()) names.add("background_" + b.id());
        for (final var f : PlateLayers.FRAMES)
            if (!f.texture().isEmpty()) names.add("frame_" + f.id());
        // Each symbol except "empty" gets three models: s_original, s_tint and s_glow.
        for (final String s : PlateCatalog.SYMBOLS)
            if (!s.equals("empty"))
                for (final var v : List.of("original", "tint", "glow")) names.add(s + "_" + v);
        return List.copyOf(names);
    }

    public static void bake(final ModelBaker baker) {
        final var parts = new HashMap<String, List<BlockStateModelPart>>();
        int flags = 0;
        for (final var name : names()) {
            final var rotations = new ArrayList<BlockStateModelPart>();
            // Twelve orientations: three attach faces times four yaw steps.
            for (int o = 0; o < 12; ++o) {
                final int pitch = o / 4;
                // The ceiling row adds two yaw steps: o = 9 (ceiling, east) gives pitch 2 and yaw
                // (1 + 2) % 4 = 3, while o = 6 (wall, south) gives pitch 1 and yaw 2.
                final int yaw = (o % 4 + (pitch == 2 ? 2 : 0)) % 4;
                final var rotation = new Quaternionf().rotationYXZ(
                    -yaw * (float) Math.PI / 2.0F, -pitch * (float) Math.PI / 2.0F, 0
                );
                // Only the rotation is set; the other transformation parts are passed as null.
                final var transform = new Transformation(null, rotation, null, null);
                final var pose = new ModelState() {
                    @Override
                    public Transformation transformation() {
                        return transform;
                    }
                };
                final var part = SimpleModelWrapper.bake(
                    baker, id("block/layers/" + name), pose
                );
                rotations.add(part);
                // ORed over every part, so flags reports anything that any layer in any rotation
                // needs.
                flags |= part.materialFlags();
            }
            // The list index equals the orientation index that collect uses.
            parts.put(name, List.copyOf(rotations));
        }
        cache = new Cache(Map.copyOf(parts), flags);
    }

    public static int flags() {
        return cache.flags();
    }

    public static List<String> selected(final PlateAppearance a) {
        final var names = new ArrayList<String>(3);
        // An index of 0 means no layer of that kind.
        if (a.background() > 0) names.add("background_" + PlateLayers.BACKGROUNDS.get(a.background()).id());
        if (a.frame() > 0) names.add("frame_" + PlateLayers.FRAMES.get(a.frame()).id());
        if (a.symbol() > 0) names.add(PlateCatalog.SYMBOLS.get(a.symbol()) + "_" +
            (a.glow() ? "glow" : (a.tint() != PlateTint.NONE ? "tint" : "original")));
        return names;
    }

    public static void collect(
        final PlateAppearance a, final int orientation, final List<BlockStateModelPart> output
    ) {
        // Read once, so a single call uses parts from a single bake.
        final var snapshot = cache;
        for (final var name : selected(a)) {
            final var parts = snapshot.parts().get(name);
            if (parts != null) output.add(parts.get(orientation));
        }
    }
}
