// Stand-in for Minecraft's LevelHeightAccessor: the build height of a level.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
	default int getMinY() { return -64; }

	default int getHeight() { return 384; }
}
