package com.norvovel.eruption.android;

/**
 * Stand-in for the Eruption engine's Vector3D.
 */
public class Vector3D {
	public float x;
	public float y;
	public float z;

	public Vector3D(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
