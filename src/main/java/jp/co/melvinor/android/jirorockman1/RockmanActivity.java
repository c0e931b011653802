/*
 * Android entry activity that starts the Eruption library and builds the GL view and renderer. It
 * publishes them, with the asset manager and application context, through static getters for the
 * rest of the game. Lifecycle calls are forwarded so that renderer and GameControl work runs on
 * the GL thread. Pause queues the renderer's pause and GameControl.Pause before the view stops,
 * and destroy queues dispose and blocks until it has run.
 */
package jp.co.melvinor.android.jirorockman1;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import java.util.concurrent.CountDownLatch;

import com.norvovel.eruption.android.Eruption;

public class RockmanActivity extends Activity {

	private static GameGLSurfaceView mGLSurfaceView;
	private static GameGLRenderer mRenderer = null;
	private static AssetManager as;
	private static Context ct;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Eruption.mc_start(this);

		as = getResources().getAssets();
		ct = getApplicationContext();

		mGLSurfaceView = new GameGLSurfaceView(this);
		setContentView(mGLSurfaceView);

		mRenderer = new GameGLRenderer();
		// Asks for a configuration with a depth buffer; GLSurfaceView needs this set before
		// setRenderer.
		mGLSurfaceView.setEGLConfigChooser(true);
		mGLSurfaceView.setRenderer(mRenderer);


		mGLSurfaceView.setFocusable(true);
		mGLSurfaceView.setFocusableInTouchMode(true);
		mGLSurfaceView.requestFocus();

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

	}

	@Override
	public void onResume() {
		super.onResume();
		// GameControl.Resume runs here on the UI thread, unlike Pause, which is queued to the GL
		// thread.
		mGLSurfaceView.onResume();
		GameControl.Resume();
	}

	@Override
	public void onPause() {

		super.onPause();

		mGLSurfaceView.queueEvent(new Runnable() {
			public final void run() {
				mRenderer.pause();
				GameControl.Pause();
			}
		});
		mGLSurfaceView.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		final CountDownLatch disposed = new CountDownLatch(1);
		mGLSurfaceView.queueEvent(new Runnable() {
			public final void run() {
				mRenderer.dispose();
				disposed.countDown();
			}
		});
		// The view ends the GL thread when it leaves the window, dropping what is still queued, so
		// this waits for the dispose as the view's onPause waits for the GL thread.
		try {
			disposed.await();
		} catch (InterruptedException e) {
		}

	}

	public static AssetManager getAs() {
		return as;
	}
	
	public static Context getCt() {
		return ct;
	}

	public static GameGLRenderer getRenderer() {
		return mRenderer;
	}
	
	protected static GLSurfaceView getGLSurfaceView() {
		return mGLSurfaceView;
	}

}
