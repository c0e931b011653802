package com.norvovel.eruption.android;

/**
 * Stand-in for the Eruption engine's VertexBuffer: a handle and nothing more.
 */
public class VertexBuffer extends Object3D {
}
