// Stand-in for Minecraft's RandomSource.
package net.minecraft.util;

/**
 * Offers only nextLong, unlike Minecraft's fuller interface.
 */
public interface RandomSource {
	long nextLong();

	static RandomSource create(long seed) { java.util.Random random = new java.util.Random(seed); return random::nextLong; }
}
