// Stand-in for Minecraft's HolderLookup: the registry access that codecs are given.
package net.minecraft.core;

public interface HolderLookup {
	interface Provider {
	}
}
