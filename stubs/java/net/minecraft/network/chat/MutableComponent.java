// Stand-in for Minecraft's MutableComponent: text with an optional colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public final class MutableComponent implements Component {
	private final String literal;
	private final String key;
	private final Object[] args;
	private ChatFormatting colour;

	MutableComponent(String literal, String key, Object[] args) {
		this.literal = literal;
		this.key = key;
		this.args = args;
	}

	public String key() { return key; }

	public ChatFormatting colour() { return colour; }

	public MutableComponent withStyle(ChatFormatting formatting) {
		colour = formatting;
		return this;
	}

	@Override
	public String getString() {
		if (literal != null) return literal;
		Object[] resolved = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			resolved[i] = args[i] instanceof Component component ? component.getString() : args[i];
		}
		// String.format throws on bad patterns; Minecraft parses only %s forms, showing the raw
		// text instead.
		return String.format(Language.getInstance().getOrDefault(key), resolved);
	}

	@Override
	public String toString() { return getString(); }
}
