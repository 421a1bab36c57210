/*
 * Two helpers for building item render layers from baked quads. material copies a quad's material
 * info but replaces its render type; quads splits a quad list through ItemQuads before setting it
 * on a layer.
 */
package dravaria.client;

import java.util.List;

import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.geometry.ItemQuads;

final class PlateRenderCompat {
    /**
     * Every field is copied unchanged except the render type, which becomes entity cutout with
     * culling on the sprite's own atlas.
     */
    static BakedQuad.MaterialInfo material(BakedQuad.MaterialInfo m) {
        return new BakedQuad.MaterialInfo(
                m.sprite(),
                m.layer(),
                RenderTypes.entityCutoutCull(m.sprite().atlasLocation()),
                m.itemGlintRenderType(),
                m.itemGlintSpecialRenderType(),
                m.tintIndex(),
                m.shadeDirectionOverride(),
                m.lightEmission()
        );
    }

    static void quads(ItemStackRenderState.LayerRenderState layer, List<BakedQuad> quads) {
        layer.setQuads(ItemQuads.split(quads));
    }
}
