// Stand-in for Minecraft's Entity: a level, a position and a yaw.
package net.minecraft.world.entity;

import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	private final Level level;
	private Vec3 position = Vec3.atCenterOf(net.minecraft.core.BlockPos.ZERO);
	private float yRot;

	protected Entity(Level level) { this.level = level; }

	public Level level() { return level; }

	public Vec3 position() { return position; }

	public void setYRot(float yRot) { this.yRot = yRot; }

	public Direction getDirection() { return Direction.fromYRot(yRot); }

	/**
	 * Always true here, unlike Minecraft, where a removed entity is not alive.
	 */
	public boolean isAlive() { return true; }

	public double distanceToSqr(Vec3 point) { return position.distanceToSqr(point); }

	public boolean isSpectator() { return false; }
}
