package com.norvovel.eruption.android;

/**
 * Stand-in for the Eruption engine's Figure: a handle and nothing more.
 */
public class Figure extends Object3D {
}
