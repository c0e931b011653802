package com.norvovel.eruption.android;

/**
 * Stand-in for the Eruption engine's Transform: a 4x4 matrix, row by row, that moves column
 * vectors, so the translation stands at 3, 7 and 11.
 */
public class Transform extends Object3D {
	final float[] m = new float[16];

	public void setIdentity() {
		java.util.Arrays.fill(m, 0.0f);
		m[0] = m[5] = m[10] = m[15] = 1.0f;
	}

	public void setTranslate(float x, float y, float z) {
		setIdentity();
		m[3] = x;
		m[7] = y;
		m[11] = z;
	}

	/**
	 * Rotation by angle radians about axis, which need not be of unit length.
	 */
	public void setRotate(Vector3D axis, float angle) {
		float len = (float) Math.sqrt(axis.x * axis.x + axis.y * axis.y + axis.z * axis.z);
		float x = axis.x / len, y = axis.y / len, z = axis.z / len;
		float c = (float) Math.cos(angle), s = (float) Math.sin(angle), t = 1.0f - c;
		setIdentity();
		m[0] = t * x * x + c;     m[1] = t * x * y - s * z; m[2] = t * x * z + s * y;
		m[4] = t * x * y + s * z; m[5] = t * y * y + c;     m[6] = t * y * z - s * x;
		m[8] = t * x * z - s * y; m[9] = t * y * z + s * x; m[10] = t * z * z + c;
	}

	/**
	 * this = a * b; a or b may be this.
	 */
	public void multiply(Transform a, Transform b) {
		float[] r = new float[16];
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				for (int k = 0; k < 4; k++) {
					r[i * 4 + j] += a.m[i * 4 + k] * b.m[k * 4 + j];
				}
			}
		}
		System.arraycopy(r, 0, m, 0, 16);
	}
}
