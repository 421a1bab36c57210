/*
 * Renders plate items by stacking one layer per selected part of the stack's appearance. The
 * unbaked form, read with an optional "angled" flag, declares every block and item layer model as
 * a dependency. Baking the plain form also fills PlateModelCache. The constructor bakes each item
 * layer once into quads, render properties and corner extents. On each update the stack's
 * appearance picks layer names through PlateModelCache.selected, and the matching prebuilt layers
 * are added with the stored transform and the appearance's tint. The angled form reads its layers
 * from the item/preview/layers path instead.
 */
package dravaria.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.dispatch.BlockModelRotation;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.item.ModelRenderProperties;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ResolvableModel;
import net.minecraft.client.resources.model.ResolvedModel;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.geometry.QuadCollection;
import net.minecraft.client.resources.model.sprite.TextureSlots;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;
import org.joml.Matrix4fc;
import org.joml.Vector3f;
import org.joml.Vector3fc;

import dravaria.PlateAppearance;
import dravaria.PlateStyle;

public final class PlateItemModel implements ItemModel {
    /**
     * extents holds every corner of every quad, four points per quad.
     */
    private record Layer(List<BakedQuad> quads, ModelRenderProperties properties, Vector3fc[] extents) {
    }

    public record Unbaked(boolean angled) implements ItemModel.Unbaked {
        /**
         * An absent "angled" field decodes as false.
         */
        public static final MapCodec<Unbaked> CODEC = Codec.BOOL.optionalFieldOf(
            "angled", false
        ).xmap(Unbaked::new, Unbaked::angled);

        @Override
        public MapCodec<? extends ItemModel.Unbaked> type() {
            return CODEC;
        }

        @Override
        public void resolveDependencies(final ResolvableModel.Resolver resolver) {
            for (final var name : PlateModelCache.names()) {
                // Both the block and the item layer of every name are marked, so either can be
                // fetched during baking.
                resolver.markDependency(PlateModelCache.id("block/layers/" + name));
                resolver.markDependency(PlateModelCache.id("item/" + (angled ? "preview/" : "") + "layers/" + name));
            }
        }

        @Override
        public ItemModel bake(final ItemModel.BakingContext context, final Matrix4fc transform) {
            // Only the plain form refills the block cache; the angled form leaves it as it is.
            if (!angled) PlateModelCache.bake(context.blockModelBaker());
            return new PlateItemModel(context.blockModelBaker(), angled, transform);
        }
    }

    private final Map<String, Layer> layers;
    private final Matrix4fc transform;

    private PlateItemModel(final ModelBaker baker, final boolean angled, final Matrix4fc transform) {
        // Copied, so later changes to the caller's matrix do not reach this model.
        this.transform = new Matrix4f(transform);
        final HashMap<String, Layer> layers = new HashMap<>();
        for (final var name : PlateModelCache.names()) {
            final Identifier id = PlateModelCache.id("item/" + (angled ? "preview/" : "") + "layers/" + name);
            final ResolvedModel model = baker.getModel(id);
            final TextureSlots slots = model.getTopTextureSlots();
            final QuadCollection geometry = model.bakeTopGeometry(slots, baker, BlockModelRotation.IDENTITY);
            final var quads = new ArrayList<BakedQuad>();
            final var extents = new ArrayList<Vector3fc>();
            for (final var q : geometry.getAll()) {
                final var material = PlateRenderCompat.material(q.materialInfo());
                // A quad is reused as it is when PlateRenderCompat returns the same material
                // object; otherwise it is rebuilt with the same positions, UVs and direction and
                // only the material swapped.
                quads.add(material == q.materialInfo() ? q : new BakedQuad(
                    q.position0(), q.position1(), q.position2(), q.position3(),
                    q.packedUV0(), q.packedUV1(), q.packedUV2(), q.packedUV3(),
                    q.direction(), material
                ));
                for (int i = 0; i < 4; ++i) extents.add(new Vector3f(q.position(i)));
            }
            layers.put(name, new Layer(
                List.copyOf(quads),
                ModelRenderProperties.fromResolvedModel(baker, model, slots),
                extents.toArray(Vector3fc[]::new)
            ));
        }
        this.layers = Map.copyOf(layers);
    }

    @Override
    public void update(
        final ItemStackRenderState state, final ItemStack stack,
        final ItemModelResolver resolver, final ItemDisplayContext context,
        final ClientLevel level,
        final ItemOwner owner, final int seed
    ) {
        final PlateAppearance a = PlateStyle.appearance(stack);
        // Both this model and the appearance go into the identity, so stacks that differ in
        // appearance get different identities, which the preview renderer compares to decide when
        // to redraw.
        state.appendModelIdentityElement(this);
        state.appendModelIdentityElement(a);
        for (final var name : PlateModelCache.selected(a)) {
            final var source = layers.get(name);
            // Names that selected returns but names left out, such as a background or frame with
            // an empty texture, have no layer here and are skipped.
            if (source == null) continue;
            final var layer = state.newLayer();
            source.properties().applyToLayer(layer, context);
            layer.setLocalTransform(transform);
            PlateRenderCompat.quads(layer, source.quads());
            layer.setExtents(() -> source.extents());
            // OR-ing in 0xff000000 forces a fully opaque tint; glowing plates use the tint's glow
            // colour instead of its normal one.
            layer.tintLayers().add(0xff000000 |
                (a.glow() ? a.tint().getGlowTintColor() : a.tint().getTintColor()));
            for (final var q : source.quads()) {
                // One quad with this flag bit is enough; break stops scanning this layer, but the
                // remaining layers are still checked.
                if ((q.materialInfo().flags() & 2) != 0) {
                    state.setAnimated();
                    break;
                }
            }
        }
    }
}
