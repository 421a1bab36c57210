// Stand-in for Minecraft's Abilities: what a game mode lets a player do.
package net.minecraft.world.entity.player;

public class Abilities {
	public boolean instabuild;
	public boolean mayBuild = true;
}
