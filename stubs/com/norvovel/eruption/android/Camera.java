package com.norvovel.eruption.android;

/**
 * Stand-in for the Eruption engine's Camera: it keeps the projection that it is given.
 */
public class Camera extends Object3D {
	float width;
	float height;
	float near;
	float far;

	public void setParallel(float width, float height, float near, float far) {
		this.width = width;
		this.height = height;
		this.near = near;
		this.far = far;
	}
}
