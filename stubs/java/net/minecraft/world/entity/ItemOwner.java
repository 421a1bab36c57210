// Stand-in for Minecraft's ItemOwner: whoever holds an item being drawn.
package net.minecraft.world.entity;

public interface ItemOwner {
}
