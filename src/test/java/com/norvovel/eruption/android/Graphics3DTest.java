/*
 * Tests Graphics3D against ShadowGraphics3D, whose log records what reached the native methods.
 * The tests cover one instance per view and refused calls once disposed, and which drawing calls
 * reach the logged natives. They also cover copying a render target back into a Bitmap with and
 * without direct buffers, and the rendering mode following Eruption.stereoHard. Each test builds
 * its own GLSurfaceView on the Robolectric application.
 */
package com.norvovel.eruption.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLSurfaceView;

import java.util.List;

import javax.microedition.khronos.egl.EGL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Graphics3D on the engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class Graphics3DTest {

	/**
	 * A fresh view per call; getInstance keeps one instance per view, so asking with a second view
	 * gives a second Graphics3D and disposes the first.
	 */
	private static GLSurfaceView newView() {
		return new GLSurfaceView(RuntimeEnvironment.getApplication());
	}

	@Test
	public void oneInstanceForAView() {
		GLSurfaceView view = newView();
		Graphics3D g3d = Graphics3D.getInstance(view);
		assertSame(g3d, Graphics3D.getInstance(view));

		// After dispose, a call that reaches the native pointer throws IllegalStateException, and
		// getInstance for the same view builds a new object instead of returning the disposed one.
		g3d.dispose();
		assertThrows(IllegalStateException.class, g3d::flush);
		Graphics3D rebuilt = Graphics3D.getInstance(view);
		assertNotSame(g3d, rebuilt);

		// Another view disposes the one in use.
		assertNotSame(rebuilt, Graphics3D.getInstance(newView()));
		assertThrows(IllegalStateException.class, rebuilt::getRenderingMode);

		assertThrows(NullPointerException.class, () -> Graphics3D.getInstance(null));
	}

	@Test
	public void drawingCallsReachTheEngine() {
		Graphics3D g3d = Graphics3D.getInstance(newView());
		Camera camera = new Camera();
		camera.setParallel(64, 32, 0, 400);
		Transform at = new Transform();
		at.setTranslate(32, 16, 0);
		Light light = new Light();
		// The log is static and shared by every test, so it is cleared only after the camera,
		// transform and light are built.
		ShadowGraphics3D.log.clear();

		// The expected list holds only the natives that log a line. The setCamera form with
		// vectors, both setLight forms, drawVertexBuffer, addDrawQueueFigure, drawEffectSource,
		// flushDrawQueue and finish add nothing. The clear flag prints in decimal, so
		// MCE_CLEAR_COLOR shows as 2.
		g3d.clear(null, Graphics3D.MCE_CLEAR_COLOR, 0xff000000);
		g3d.setViewport(null, 0, 0, 64, 32);
		g3d.setViewport2D(1, 2, 3, 4);
		g3d.setClip(null, 0, 0, 64, 32);
		g3d.setCamera(camera, at);
		g3d.setCamera(camera, new Vector3D(0, 0, 1), new Vector3D(0, 0, 0), new Vector3D(0, 1, 0));
		g3d.setLight(null, 0, light, at);
		g3d.setLight(0, null, at);
		g3d.drawRect(null, (short) 1, (short) 2, (short) 3, (short) 4, 0, 0xffffffff, new Appearance(), null);
		g3d.drawVertexBuffer(null, new VertexBuffer(), new IndexBuffer(), at);
		g3d.addDrawQueueFigure(null, new Figure(), at);
		g3d.drawEffectSource(null, new EffectSource(), at);
		g3d.flushDrawQueue(null, 0);
		g3d.flush(null);
		g3d.finish(null);
		// The camera line takes width and height from the Camera found by its handle, and the
		// position from at's m[3], m[7] and m[11]: 32, 16 and 0.
		assertEquals(List.of("clear 2 ff000000", "viewport 0,0 64x32", "viewport2D 1,2 3x4", "clip 0,0 64x32",
				"camera 64.0x32.0 at 32.0,16.0,0.0", "drawRect 1,2 3x4 ffffffff", "flush"), ShadowGraphics3D.log);

		// A disposed object is refused before the engine is called.
		light.dispose();
		assertThrows(IllegalStateException.class, () -> g3d.setLight(0, light, at));
	}

	@Test
	public void renderTargetIsCopiedBackIntoTheBitmap() {
		// Runs the same steps with Eruption.useDirectBuffer true and then false; finally puts back
		// true so later tests see the default.
		for (boolean direct : new boolean[] {true, false}) {
			Eruption.directBuffer = direct;
			try {
				Graphics3D g3d = Graphics3D.getInstance(newView());
				Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
				bitmap.eraseColor(Color.RED);
				g3d.bindRenderTarget(bitmap);
				g3d.releaseRenderTarget();
				// The stand-in draws nothing, so the buffer's zeros come back.
				assertEquals(0, bitmap.getPixel(3, 2));

				// Released again with nothing bound, nothing is copied.
				bitmap.eraseColor(Color.RED);
				g3d.releaseRenderTarget();
				assertEquals(Color.RED, bitmap.getPixel(3, 2));
			} finally {
				Eruption.directBuffer = true;
			}
		}
	}

	@Test
	public void stereoSwitchesOnlyOnStereoHardware() {
		Graphics3D g3d = Graphics3D.getInstance(newView());
		// The shadow's stereo setters return STEREO_2 whatever they are given, yet the mode must
		// stay as it was while Eruption reports no stereo hardware.
		int before = g3d.getRenderingMode();
		g3d.setStereoCameraParam(6.5f, 400);
		g3d.setStereoReduceFactor(0.5f);
		assertEquals(before, g3d.getRenderingMode());

		Eruption.stereoHard = true;
		try {
			g3d.setStereoCameraParam(6.5f, 400);
			assertEquals(Graphics3D.MCE_RENDERING_MODE_STEREO_2, g3d.getRenderingMode());
		} finally {
			Eruption.stereoHard = false;
		}
	}

	@Test
	public void eglHelpersReachAndroidsEgl() {
		// Robolectric's sandbox never loads javax.* itself, so Android's EGL classes are plain ones
		// here, and EGLImpl asks for its native library as soon as it loads: the first EGL call is
		// as far as these helpers go without a device.
		assertThrows(LinkageError.class, () -> Graphics3D.setDefaultEgl(EGL10.EGL_NO_DISPLAY, EGL10.EGL_NO_CONTEXT,
				EGL10.EGL_NO_SURFACE, new int[] {EGL10.EGL_NONE}));
	}
}
