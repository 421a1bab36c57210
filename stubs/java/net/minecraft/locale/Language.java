// Stand-in for Minecraft's Language: the loaded translations, key to text.
package net.minecraft.locale;

import java.util.*;

public final class Language {
	private static final Language INSTANCE = new Language();
	/**
	 * Empty at start, unlike the game's loaded translations.
	 */
	private final Map<String, String> entries = new HashMap<>();

	public static Language getInstance() { return INSTANCE; }

	public void putAll(Map<String, String> translations) { entries.putAll(translations); }

	public boolean has(String key) { return entries.containsKey(key); }

	public String getOrDefault(String key) { return entries.getOrDefault(key, key); }
}
