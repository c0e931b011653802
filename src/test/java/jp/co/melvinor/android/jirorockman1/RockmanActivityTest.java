/*
 * Each test launches a fresh RockmanActivity, queues GL-thread work through RockmanStart's
 * helpers, then compares what ShadowGraphics3D logged. The tests cover the launch layout, engine
 * setup when a surface is created and sized, frame pacing, when a touch shows, and release on
 * pause and destroy. Most tests call surface() first, which leaves GameControl holding the current
 * Graphics3D and an empty log.
 */
package jp.co.melvinor.android.jirorockman1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.norvovel.eruption.android.Graphics3D;
import com.norvovel.eruption.android.ShadowGraphics3D;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The game screen from launch to destroy, with the GL thread's calls made as
 * RockmanStart makes them. What was drawn is read from the engine stand-in's log.
 */
@RunWith(RobolectricTestRunner.class)
public class RockmanActivityTest {

	/**
	 * This is the same static list that ShadowGraphics3D writes. It outlives each test, so launch
	 * clears it after setup's own lines.
	 */
	private static final List<String> log = ShadowGraphics3D.log;

	private ActivityController<RockmanActivity> controller;
	private GLSurfaceView view;

	@Before
	public void launch() {
		controller = Robolectric.buildActivity(RockmanActivity.class).setup();
		// getGLSurfaceView is static, so it is read after setup to get this launch's view.
		view = RockmanActivity.getGLSurfaceView();
		log.clear();
	}

	/** A surface created and sized, with the log cleared after it. */
	private void surface() throws InterruptedException {
		RockmanStart.surface(view);
		RockmanStart.glThreadDone(view);
		// Cleared only after glThreadDone, because surface only queues its work: clearing earlier
		// could run before the GL thread has logged.
		log.clear();
	}

	@Test
	public void launchShowsTheFocusedGameView() {
		RockmanActivity activity = controller.get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof GameGLSurfaceView);
		assertSame(view, content.getChildAt(0));
		assertTrue(view.isFocused());
		assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
		assertNotNull(RockmanActivity.getRenderer());
		assertSame(activity.getApplicationContext(), RockmanActivity.getCt());
		assertSame(activity.getAssets(), RockmanActivity.getAs());
	}

	@Test
	public void surfaceCreatedAndSizedSetsUpTheEngine() throws InterruptedException {
		int w = view.getWidth();
		int h = view.getHeight();
		// The expected lines are built from the size that Robolectric's layout gave the view, so
		// that size must not be zero.
		assertTrue(w > 0 && h > 0);
		RockmanStart.surface(view);
		RockmanStart.glThreadDone(view);

		assertSame(Graphics3D.getInstance(view), GameControl.g3d);
		// A Graphics3D left by an earlier view is finalized first.
		List<String> lines = log.subList(log.size() - 5, log.size());
		assertTrue(lines.get(0).startsWith("create "));
		String size = "0,0 " + w + "x" + h;
		// The camera sits at the screen centre with integer halving: a 480x800 view gives "camera
		// 480.0x800.0 at 240.0,400.0,0.0", and an odd width of 481 also gives 240.0.
		assertEquals(List.of("viewport " + size, "clip " + size,
				"camera " + (float) w + "x" + (float) h + " at " + (float) (w / 2) + "," + (float) (h / 2) + ",0.0",
				"viewport2D " + size), lines.subList(1, 5));

		log.clear();
		// A height of 0 leaves the engine untouched, so nothing is logged.
		RockmanStart.onGLThread(view, () -> RockmanActivity.getRenderer().onSurfaceChanged(null, w, 0));
		assertEquals(List.of(), log);
	}

	@Test
	public void frameIsDrawnThenPaced() throws InterruptedException {
		surface();
		RockmanStart.frames(view, 1);
		RockmanStart.glThreadDone(view);
		long start = System.nanoTime();
		// The third frame follows the second at once, so it sleeps nearly all of the 33 ms.
		RockmanStart.frames(view, 2);
		RockmanStart.glThreadDone(view);
		// Allows 1 ms under GetFixTime, so that timing in whole milliseconds doesn't fail the
		// check.
		assertTrue((System.nanoTime() - start) / 1000000 >= GameControl.GetFixTime() - 1);
		// "clear 3" is the colour and depth flags together.
		assertEquals(List.of("clear 3 ff000000", "flush", "clear 3 ff000000", "flush", "clear 3 ff000000", "flush"), log);
	}

	@Test
	public void touchShowsInTheNextFrame() throws InterruptedException {
		surface();
		// The GL thread is held until the framework has reused the event for another touch.
		CountDownLatch held = new CountDownLatch(1);
		view.queueEvent(() -> {
			try {
				held.await();
			} catch (InterruptedException e) {
			}
		});
		// The DOWN at (50, 60) is handled while the GL thread is held, and then the event is moved
		// to (200, 300). The square drawn at (42, 52) shows that the coordinates were taken when
		// the event arrived.
		MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 60, 0);
		assertTrue(view.dispatchTouchEvent(event));
		event.setLocation(200, 300);
		held.countDown();
		RockmanStart.frames(view, 1);
		// The UP comes before the second frame, so that frame draws no square.
		assertTrue(RockmanStart.touch(view, MotionEvent.ACTION_UP, 50, 60));
		RockmanStart.frames(view, 1);
		RockmanStart.glThreadDone(view);
		assertEquals(List.of("clear 3 ff000000", "drawRect 42,52 16x16 ffffffff", "flush",
				"clear 3 ff000000", "flush"), log);
	}

	@Test
	public void pauseReleasesTheGraphics3DAndResumeBuildsANewOne() throws InterruptedException {
		surface();
		Graphics3D old = GameControl.g3d;
		// This touch is held through the pause; the last frame shows that Pause dropped it.
		RockmanStart.touch(view, MotionEvent.ACTION_DOWN, 50, 60);
		RockmanStart.pause(controller, view);
		// Pause finalizes the Graphics3D on the GL thread and logs nothing else.
		assertEquals(List.of("finalize"), log);
		assertThrows(IllegalStateException.class, old::flush);
		assertTrue(GameControl.paused);
		assertNull(GameControl.g3d);

		// No frame is drawn until a new surface brings a Graphics3D.
		log.clear();
		// A frame queued while paused logs nothing, because MainControl returns early.
		RockmanStart.frames(view, 1);
		RockmanStart.glThreadDone(view);
		assertEquals(List.of(), log);

		controller.resume();
		assertFalse(GameControl.paused);
		// Resume only clears paused and g3d is still null, so a new surface must bring a
		// Graphics3D before the next frame.
		surface();
		RockmanStart.frames(view, 1);
		RockmanStart.glThreadDone(view);
		assertNotSame(old, GameControl.g3d);
		// The touch held at the pause is gone.
		assertEquals(List.of("clear 3 ff000000", "flush"), log);
	}

	@Test
	public void destroyReleasesTheGraphics3D() throws InterruptedException {
		surface();
		Graphics3D g3d = GameControl.g3d;
		// Robolectric, like a device, ends the GL thread when the view leaves the window.
		controller.destroy();
		// Destroy logs only the finalize of the Graphics3D.
		assertEquals(List.of("finalize"), log);
		assertThrows(IllegalStateException.class, g3d::flush);
	}
}
