// Stand-in for Minecraft's LootParams: the builder that carries a block's drop parameters.
package net.minecraft.world.level.storage.loot;

import java.util.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.context.ContextKey;

public class LootParams {
	public static class Builder {
		private final Map<ContextKey<?>, Object> parameters = new HashMap<>();

		/**
		 * Ignores the level, which Minecraft's builder keeps.
		 */
		public Builder(ServerLevel level) { }

		public <T> Builder withOptionalParameter(ContextKey<T> key, T value) {
			if (value != null) parameters.put(key, value);
			return this;
		}

		@SuppressWarnings("unchecked")
		public <T> T getOptionalParameter(ContextKey<T> key) { return (T) parameters.get(key); }
	}
}
