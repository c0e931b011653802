package com.norvovel.eruption.android;

/**
 * Stand-in for the Eruption engine's IndexBuffer: a handle and nothing more.
 */
public class IndexBuffer extends Object3D {
}
