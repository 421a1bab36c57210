// Stand-in for Minecraft's Font: every glyph is 6 pixels wide, lines are 9 high.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
	public static final int GLYPH_WIDTH = 6;
	public final int lineHeight = 9;

	public int width(String text) { return text.length() * GLYPH_WIDTH; }

	public int width(Component text) { return width(text.getString()); }

	/** Word-wraps to lines no wider than the width (a longer word keeps its own line). */
	public List<FormattedCharSequence> split(Component text, int width) {
		List<FormattedCharSequence> lines = new ArrayList<>();
		StringBuilder line = new StringBuilder();
		for (String word : text.getString().split(" ")) {
			if (line.length() > 0 && width(line + " " + word) > width) {
				lines.add(FormattedCharSequence.forward(line.toString()));
				line.setLength(0);
			}
			line.append(line.length() > 0 ? " " : "").append(word);
		}
		lines.add(FormattedCharSequence.forward(line.toString()));
		return lines;
	}
}
