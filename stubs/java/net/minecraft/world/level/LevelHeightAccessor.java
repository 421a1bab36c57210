// Stand-in for Minecraft's LevelHeightAccessor: what knows a level's build height.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
}
