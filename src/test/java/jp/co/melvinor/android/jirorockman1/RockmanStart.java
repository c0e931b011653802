/*
 * The start test runs a whole session: launch, frames, touches, two pauses with a resume between
 * them, then destroy. Its static helpers are also used by RockmanActivityTest. They queue the
 * renderer's calls on the view's event queue, so those calls run in order with touches. surface,
 * frames and touch return as soon as their work is queued or dispatched; only onGLThread,
 * glThreadDone and pause wait for the GL thread. The renderer is given null for its GL and config
 * arguments.
 */
package jp.co.melvinor.android.jirorockman1;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game as a device would: Robolectric builds RockmanActivity, and this does the GL
 * thread's part, which Robolectric's GLSurfaceView can't (it has no EGL surface), through the
 * view's queueEvent so that it keeps its order with the touches. The engine's stand-in prints what
 * each frame draws. Run it with: mvn -q test -Dtest=RockmanStart
 */
@RunWith(RobolectricTestRunner.class)
public class RockmanStart {

	@Test
	public void start() throws InterruptedException {
		ActivityController<RockmanActivity> controller = Robolectric.buildActivity(RockmanActivity.class).setup();
		GLSurfaceView view = RockmanActivity.getGLSurfaceView();

		// The surface comes first so GameControl has a Graphics3D before any frame is drawn.
		surface(view);
		frames(view, 2);
		touch(view, MotionEvent.ACTION_DOWN, 100, 120);
		frames(view, 1);
		touch(view, MotionEvent.ACTION_MOVE, 140, 160);
		frames(view, 1);
		touch(view, MotionEvent.ACTION_UP, 140, 160);
		frames(view, 1);

		pause(controller, view);
		controller.resume();
		// The pause dropped the old Graphics3D, so a new surface is queued after the resume before
		// more frames.
		surface(view);
		frames(view, 1);

		pause(controller, view);
		// Pause, then stop and destroy, in the order a device gives them.
		controller.stop().destroy();
	}

	/** A new surface: created, then sized to the view. */
	static void surface(final GLSurfaceView view) {
		view.queueEvent(() -> {
			RockmanActivity.getRenderer().onSurfaceCreated(null, null);
			// The size is read on the GL thread when the event runs, so it is the view's size at
			// that moment.
			RockmanActivity.getRenderer().onSurfaceChanged(null, view.getWidth(), view.getHeight());
		});
	}

	static void frames(GLSurfaceView view, int count) {
		for (int i = 0; i < count; i++) {
			view.queueEvent(() -> RockmanActivity.getRenderer().onDrawFrame(null));
		}
	}

	static boolean touch(GLSurfaceView view, int action, float x, float y) {
		// Down time and event time are both now; the result says whether the view handled the
		// touch, which tests assert.
		long now = SystemClock.uptimeMillis();
		return view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/**
	 * On a device the view's onPause waits until the GL thread has run what was queued and paused;
	 * Robolectric's returns at once, so this waits for it.
	 */
	static void pause(ActivityController<RockmanActivity> controller, GLSurfaceView view) throws InterruptedException {
		controller.pause();
		glThreadDone(view);
	}

	/** Waits until the GL thread has run all that was queued before. */
	static void glThreadDone(GLSurfaceView view) throws InterruptedException {
		// The empty work's latch counts down only after everything queued before it has run.
		onGLThread(view, () -> {});
	}

	/** Runs work on the GL thread, after all that was queued before, and waits for it. */
	static void onGLThread(GLSurfaceView view, Runnable work) throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		view.queueEvent(() -> {
			work.run();
			done.countDown();
		});
		// The ten-second limit makes a stuck GL thread fail the test instead of hanging it.
		if (!done.await(10, TimeUnit.SECONDS)) {
			throw new AssertionError("the GL thread did not run the queued events");
		}
	}
}
