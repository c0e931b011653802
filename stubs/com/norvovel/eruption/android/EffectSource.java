package com.norvovel.eruption.android;

/**
 * Stand-in for the Eruption engine's EffectSource: a handle and nothing more.
 */
public class EffectSource extends Object3D {
}
