// Stand-in for Minecraft's Transformation: translation, rotations and scale as one matrix.
package com.mojang.math;

import org.joml.*;

public record Transformation(Vector3fc translation, Quaternionfc leftRotation, Vector3fc scale, Quaternionfc rightRotation) {
	public static final Transformation IDENTITY = new Transformation(null, null, null, null);

	public Matrix4f getMatrix() {
		Matrix4f matrix = new Matrix4f();
		if (translation != null) matrix.translate(translation);
		if (leftRotation != null) matrix.rotate(leftRotation);
		if (scale != null) matrix.scale(scale);
		if (rightRotation != null) matrix.rotate(rightRotation);
		return matrix;
	}
}
