// Stand-in for Blaze3D's PoseStack: a stack of model transforms.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import org.joml.Matrix4f;

public class PoseStack {
	private final ArrayDeque<Matrix4f> stack = new ArrayDeque<>();

	public PoseStack() { stack.push(new Matrix4f()); }

	/**
	 * Bare matrix here; Minecraft's returns a Pose.
	 */
	public Matrix4f last() { return stack.peek(); }

	public void scale(float x, float y, float z) { last().scale(x, y, z); }

	public void pushPose() { stack.push(new Matrix4f(last())); }

	public void popPose() { stack.pop(); }
}
