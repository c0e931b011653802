package com.norvovel.eruption.android;

/**
 * Stand-in for the Eruption engine's Light: a handle and nothing more.
 */
public class Light extends Object3D {
}
