package com.norvovel.eruption.android;

import android.app.Activity;

/**
 * Stand-in for the Eruption engine's start and device queries. There is no native library to load:
 * Robolectric's ShadowGraphics3D takes its place. Only a test's own call changes the flags.
 */
public final class Eruption {
	/**
	 * The one-int error slot that the native calls write into.
	 */
	public static final int[] ex = new int[1];

	static boolean directBuffer = true;
	static boolean stereoHard = false;

	public static void mc_start(Activity activity) {
	}

	public static boolean useDirectBuffer() {
		return directBuffer;
	}

	public static boolean isEnabledStereoHard() {
		return stereoHard;
	}
}
