/*
 * Exposes the guiRenderState field of GuiGraphicsExtractor through a generated getter; cast a
 * GuiGraphicsExtractor to this interface to call it.
 */
package dravaria.mixin;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.state.gui.GuiRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = GuiGraphicsExtractor.class, remap = false)
public interface PlateGuiAccessor {

    @Accessor("guiRenderState")
    GuiRenderState dravaria$guiRenderState();

}
