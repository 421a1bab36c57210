// Stand-in for Minecraft's ExtraCodecs: the id mapper this mod registers into.
package net.minecraft.util;

import java.util.*;

public final class ExtraCodecs {
	public static final class LateBoundIdMapper<I, V> {
		private final Map<I, V> values = new LinkedHashMap<>();

		public LateBoundIdMapper<I, V> put(I id, V value) {
			if (values.putIfAbsent(id, value) != null) throw new IllegalArgumentException("Duplicate id " + id);
			return this;
		}

		public V getValue(I id) { return values.get(id); }

		public Map<I, V> values() { return values; }
	}

	private ExtraCodecs() {}
}
