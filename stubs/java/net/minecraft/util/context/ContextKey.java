// Stand-in for Minecraft's ContextKey: a typed key for a context parameter.
package net.minecraft.util.context;

import net.minecraft.resources.Identifier;

public record ContextKey<T>(Identifier name) {
}
