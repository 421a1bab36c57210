// Stand-in for Minecraft's GuiGraphicsExtractor: records what a screen draws, at screen positions.
package net.minecraft.client.gui;

import java.util.*;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import net.minecraft.client.renderer.state.gui.GuiRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
	/** One recorded draw: kind is text, fill, blit, item or tooltip. */
	public record Drawn(String kind, String text, int x, int y, int colour) {}

	private final GuiRenderState guiRenderState;
	private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
	public final List<Drawn> drawn = new ArrayList<>();
	public final List<ItemStack> items = new ArrayList<>();
	public int scissors;

	public GuiGraphicsExtractor(GuiRenderState guiRenderState) { this.guiRenderState = guiRenderState; }

	public Matrix3x2fStack pose() { return pose; }

	private void record(String kind, String text, int x, int y, int colour) {
		Vector2f at = pose.transformPosition(x, y, new Vector2f());
		drawn.add(new Drawn(kind, text, Math.round(at.x), Math.round(at.y), colour));
	}

	/** Everything drawn of one kind, as text. */
	public List<String> texts(String kind) { return drawn.stream().filter(d -> d.kind().equals(kind)).map(Drawn::text).toList(); }

	public void fill(int x0, int y0, int x1, int y1, int colour) { record("fill", (x1 - x0) + "x" + (y1 - y0), x0, y0, colour); }

	public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int w, int h, int tw, int th) {
		blit(pipeline, texture, x, y, u, v, w, h, tw, th, 0xFFFFFFFF);
	}

	/** The texture must ship as a resource. */
	public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int w, int h, int tw, int th, int tint) {
		if (GuiGraphicsExtractor.class.getResource("/assets/" + texture.getNamespace() + "/" + texture.getPath()) == null) {
			throw new IllegalStateException("Missing texture " + texture);
		}
		record("blit", texture.toString(), x, y, tint);
	}

	public void text(Font font, String text, int x, int y, int colour, boolean shadow) { record("text", text, x, y, colour); }

	public void text(Font font, Component text, int x, int y, int colour, boolean shadow) { text(font, text.getString(), x, y, colour, shadow); }

	public void centeredText(Font font, String text, int x, int y, int colour) { record("text", text, x - font.width(text) / 2, y, colour); }

	public void centeredText(Font font, Component text, int x, int y, int colour) { centeredText(font, text.getString(), x, y, colour); }

	public void centeredText(Font font, FormattedCharSequence text, int x, int y, int colour) { centeredText(font, text.text(), x, y, colour); }

	public void textWithWordWrap(Font font, Component text, int x, int y, int width, int colour) {
		for (FormattedCharSequence line : font.split(text, width)) {
			record("text", line.text(), x, y, colour);
			y += font.lineHeight;
		}
	}

	public void item(ItemStack stack, int x, int y) {
		items.add(stack);
		record("item", stack.getHoverName().getString(), x, y, 0);
	}

	public void setTooltipForNextFrame(Font font, List<Component> lines, Optional<?> image, int x, int y) {
		record("tooltip", String.join("\n", lines.stream().map(Component::getString).toList()), x, y, 0);
	}

	public void setTooltipForNextFrame(Font font, ItemStack stack, int x, int y) { record("tooltip", stack.getHoverName().getString(), x, y, 0); }

	/**
	 * This only counts open scissor areas; Minecraft clips every later draw to the rectangle until
	 * it is disabled.
	 */
	public void enableScissor(int x0, int y0, int x1, int y1) { scissors++; }

	public void disableScissor() { scissors--; }

	public void nextStratum() {}
}
