package com.norvovel.eruption.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the Eruption engine's native library, as a Robolectric shadow of Graphics3D's
 * native methods. It draws nothing: create, finalize, viewports, clip, camera, clear, drawRect and
 * flush each add one line to the log, which is also printed, so a run shows what each frame drew.
 * Every other native method returns 0 (success) through Robolectric.
 */
@Implements(Graphics3D.class)
public class ShadowGraphics3D {
	public static final List<String> log = new CopyOnWriteArrayList<String>();

	/**
	 * The display mode last set through NtvSetStereoHard.
	 */
	private static int renderingMode = Graphics3D.MCE_RENDERING_MODE_NORMAL;

	private static void log(String line) {
		log.add(line);
		System.out.println("Graphics3D: " + line);
	}

	@Implementation
	protected static int NtvCreate() {
		int p = Object3D.newHandle();
		log("create " + p);
		return p;
	}

	@Implementation
	protected static void NtvFinalize(Object view) {
		log("finalize");
	}

	@Implementation
	protected static int NtvSetViewport(int ptr, int left, int top, int width, int height) {
		log("viewport " + left + "," + top + " " + width + "x" + height);
		return 0;
	}

	@Implementation
	protected static int NtvSetViewport2D(int ptr, int left, int top, int width, int height) {
		log("viewport2D " + left + "," + top + " " + width + "x" + height);
		return 0;
	}

	@Implementation
	protected static int NtvSetClip(int ptr, int left, int top, int width, int height) {
		log("clip " + left + "," + top + " " + width + "x" + height);
		return 0;
	}

	@Implementation
	protected static int NtvSetCamera(int ptr, int pCamera, Object transform) {
		// Handle 0 is no camera.
		Camera cam = (Camera) Object3D.live.get(pCamera);
		float[] m = ((Transform) transform).m;
		log("camera " + (cam == null ? "none" : cam.width + "x" + cam.height) + " at " + m[3] + "," + m[7] + "," + m[11]);
		return 0;
	}

	@Implementation
	protected static int NtvClear(int ptr, int bufferType, int color) {
		log("clear " + bufferType + " " + Integer.toHexString(color));
		return 0;
	}

	@Implementation
	protected static int NtvDrawRect(int ptr, short x, short y, short width, short height,
			float dropHeight, int color, int appearance, Object[] boundary) {
		log("drawRect " + x + "," + y + " " + width + "x" + height + " " + Integer.toHexString(color));
		return 0;
	}

	@Implementation
	protected static int NtvFlush(int ptr) {
		log("flush");
		return 0;
	}

	@Implementation
	protected static int NtvBindRenderTarget_i(int ptr, int format, int width, int height, byte[] imageArray) {
		return Object3D.newHandle();
	}

	@Implementation
	protected static int NtvSetStereoCameraParam(int ptr, float horizontalPD, float focus, Object view, int[] excdeflt) {
		return Graphics3D.MCE_RENDERING_MODE_STEREO_2;
	}

	@Implementation
	protected static int NtvSetStereoCameraParam2(int ptr, float roundTerminalHeight, float focus, Object view, int[] excdeflt) {
		return Graphics3D.MCE_RENDERING_MODE_STEREO_2;
	}

	@Implementation
	protected static int NtvSetStereoReduceFactor(int ptr, float rf, Object view, int[] excdeflt) {
		return Graphics3D.MCE_RENDERING_MODE_STEREO_2;
	}

	@Implementation
	protected static void NtvSetStereoHard(Object view, int mode) {
		renderingMode = mode;
	}

	@Implementation
	protected static int NtvGetRenderingMode(int ptr) {
		return renderingMode;
	}
}
