/*
 * Keeps the game's per-frame state in static fields and draws each frame from it. Touch events set
 * a flag and a position, and Pause drops both the touch and the Graphics3D. MainControl clears the
 * screen to black, draws a 16-pixel white square centred on the touch, then flushes. SetG3D must
 * come before SetStereoCamera, SetScreenSize or an unpaused MainControl, because each of these
 * uses g3d without a null check.
 */
package jp.co.melvinor.android.jirorockman1;

import android.view.MotionEvent;

import com.norvovel.eruption.android.Graphics3D;

/**
 * The game's state, in static members only. All but Resume are called on the GL thread.
 */
public final class GameControl {

	// 1フレームの時間 (ms)
	private static final int FIX_TIME = 33;

	// 立体視カメラの視差と焦点
	private static final float STEREO_PD = 6.5f;
	private static final float STEREO_FOCUS = 400.0f;

	// タッチ位置に描く四角の一辺
	private static final int CURSOR_SIZE = 16;

	static Graphics3D g3d = null;
	/**
	 * Volatile because Resume writes it off the GL thread while MainControl reads it there.
	 */
	static volatile boolean paused = false;
	static boolean touching = false;
	static int touchX;
	static int touchY;

	private GameControl() {
	}

	public static int GetFixTime() {
		return FIX_TIME;
	}

	public static void SetG3D(Graphics3D g) {
		g3d = g;
	}

	public static void SetStereoCamera() {
		g3d.setStereoCameraParam(STEREO_PD, STEREO_FOCUS);
	}

	/**
	 * drawRect draws into the 2D viewport, which covers the whole screen.
	 */
	public static void SetScreenSize(int width, int height) {
		g3d.setViewport2D(0, 0, width, height);
	}

	public static void onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			touching = true;
			// Coordinates are truncated to whole pixels.
			touchX = (int) event.getX();
			touchY = (int) event.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touching = false;
			break;
		}
	}

	/**
	 * No UP comes while paused, so the touch is dropped; the renderer has just released g3d.
	 */
	public static void Pause() {
		paused = true;
		touching = false;
		g3d = null;
	}

	public static void Resume() {
		paused = false;
	}

	public static void MainControl() {
		if (paused) {
			return;
		}
		g3d.clear(Graphics3D.MCE_CLEAR_COLOR | Graphics3D.MCE_CLEAR_DEPTH, 0xff000000);
		if (touching) {
			// The square is centred on the touch: a touch at (50, 60) gives its corner at (42, 52)
			// and a size of 16x16.
			g3d.drawRect((short) (touchX - CURSOR_SIZE / 2), (short) (touchY - CURSOR_SIZE / 2),
					(short) CURSOR_SIZE, (short) CURSOR_SIZE, 0.0f, 0xffffffff, null, null);
		}
		g3d.flush();
	}
}
