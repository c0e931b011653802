package com.norvovel.eruption.android;

/**
 * Stand-in for the Eruption engine's Appearance: a handle and nothing more.
 */
public class Appearance extends Object3D {
}
