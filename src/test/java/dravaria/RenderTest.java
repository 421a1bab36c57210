/*
 * Checks how a plate is drawn. A placed block emits its background, frame and symbol quads flat
 * against its attached face, with a tint that brightens when the plate glows. A stack renders the
 * same layers with its tint. The designer preview draws the sign_plate model, then
 * preview/sign_plate after rotating.
 */
package dravaria;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.fabricmc.fabric.api.client.renderer.v1.model.FabricBlockStateModel;
import net.fabricmc.fabric.api.client.rendering.v1.BlockColorRegistry;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.gui.GuiRenderState;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.properties.AttachFace;

import org.junit.jupiter.api.Test;

import dravaria.block.*;
import dravaria.client.DesignerTestSupport;
import dravaria.client.PlatePreviewState;
import dravaria.init.DravaRiaModBlocks;
import standin.*;

class RenderTest {
    /**
     * Booted once and shared by every test in this class, which is why each test removes or resets
     * what it places.
     */
    static final Game G = Game.boot();
    static final BlockPos POS = new BlockPos(2, 70, 2);
    static final String S = "sign_plates:block/";
    /**
     * The expected texture order is background, then frame, then symbol; PLAIN is the iron
     * background and frame with no symbol.
     */
    static final List<String> HEART = List.of("minecraft:block/oak_planks", S + "frames/gold", S + "symbols/heart"), PLAIN = List.of(S + "backgrounds/iron", S + "frames/iron");

    static List<String> textures(List<List<BakedQuad>> quads) {
        return quads.stream().flatMap(List::stream).map(q -> q.materialInfo().sprite().contents().toString()).toList();
    }

    static List<BakedQuad> emitted() {
        var state = G.clientLevel.getBlockState(POS);
        G.renderer.emitted.clear();
        ((FabricBlockStateModel) G.renderer.blockModels.get(state)).emitQuads(G.renderer, G.clientLevel, POS, state, null, d -> false);
        return G.renderer.emitted;
    }

    @Test
    void placedPlateEmitsItsLayersInItsOrientation() {
        var floor = DravaRiaModBlocks.PLATE.get().defaultBlockState();
        G.serverLevel.setBlock(POS, floor, 3);
        var plate = (PlateBlockEntity) G.serverLevel.getBlockEntity(POS);
        plate.update(PlateAppearance.fromIds("heart", "gold", "oak", "red", false, 0));
        assertEquals(HEART, textures(List.of(emitted())));
        // On the floor every quad lies within 0.1 of the bottom. On a west-facing wall every quad
        // sits beyond 0.9 in x, against the block to the east.
        assertTrue(emitted().stream().allMatch(q -> q.position2().y() < .1F));
        G.serverLevel.setBlock(POS, floor.setValue(PlateBlock.FACE, AttachFace.WALL).setValue(PlateBlock.FACING, Direction.WEST), 3);
        assertTrue(emitted().stream().allMatch(q -> q.position2().x() > .9F));
        // Tint index 0 in the world is the plate's tint made opaque. Glowing swaps in the brighter
        // glow tint, and without a world the colour is plain white.
        var tint = BlockColorRegistry.get(floor.getBlock()).get(0);
        assertEquals(0xFF000000 | PlateTint.RED.getTintColor(), tint.colorInWorld(floor, G.clientLevel, POS));
        plate.update(PlateAppearance.fromIds("heart", "gold", "oak", "red", true, 0));
        assertEquals(0xFF000000 | PlateTint.RED.getGlowTintColor(), tint.colorInWorld(floor, G.clientLevel, POS));
        assertEquals(0xFFFFFFFF, tint.color(floor));
        G.serverLevel.removeBlock(POS, false);
    }

    @Test
    void stackRendersItsLayersWithItsTint() {
        var state = new ItemStackRenderState();
        for (var look : List.of(PlateAppearance.fromIds("heart", "gold", "oak", "blue", false, 0), PlateAppearance.DEFAULT)) {
            G.client.getItemModelResolver().updateForTopItem(state, PlateStyle.stack(look), ItemDisplayContext.GUI, null, null, 0);
            // A styled stack shows the heart layers and the default stack the plain ones, and
            // every layer carries the stack's tint, made opaque.
            assertEquals(look.symbol() > 0 ? HEART : PLAIN, textures(state.layers.stream().map(l -> l.quads()).toList()));
            assertTrue(state.layers.stream().allMatch(l -> l.tintLayers().equals(List.of(0xFF000000 | look.tint().getTintColor()))));
        }
    }

    @Test
    void designerPreviewsTheDraftThenTheAngledModel() {
        var screen = DesignerTestSupport.open(POS);
        for (var model : List.of("sign_plate", "preview/sign_plate")) {
            var gui = new GuiRenderState();
            screen.extractRenderState(new GuiGraphicsExtractor(gui), 0, 0, 0);
            var preview = (PlatePreviewState) gui.picturesInPicture.get(0);
            // The preview's first model identity must be the resolver's model for the current id.
            // The rotate click then switches to the preview model for the second pass.
            assertSame(G.client.getItemModelResolver().models.get(DravaRiaMod.id(model)), ((List<?>) preview.item().getModelIdentity()).get(0));
            G.renderer.submitted.clear();
            G.renderer.renderPictures(gui);
            assertEquals(PLAIN, textures(G.renderer.submitted));
            DesignerTestSupport.click(screen, "Rotate preview");
        }
        DesignerTestSupport.reset(POS);
    }
}
