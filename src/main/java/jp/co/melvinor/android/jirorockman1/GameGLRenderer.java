/*
 * Drives the game from GLSurfaceView render callbacks. Surface creation fetches the Graphics3D
 * instance and hands it to GameControl. Each size change sets a parallel-projection camera centred
 * on the surface and tilted about the x axis. Each frame runs GameControl.MainControl, then sleeps
 * to hold the frame period that GameControl reports. All fields are static, so every instance
 * shares one Graphics3D, camera and transform pair. Frames do nothing until onSurfaceCreated sets
 * g3d, and pause or dispose clears it again until the next surface creation.
 */
package jp.co.melvinor.android.jirorockman1;

import android.opengl.GLSurfaceView;

import com.norvovel.eruption.android.Camera;
import com.norvovel.eruption.android.Graphics3D;
import com.norvovel.eruption.android.Transform;
import com.norvovel.eruption.android.Vector3D;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameGLRenderer implements GLSurfaceView.Renderer {

	private static long StartTime = 0;
	private static long EndTime = 0;


	private static Graphics3D g3d = null;
	private static Camera camera = null;
	private static Transform camTrans = null;
	private static Transform rotTrans = null;

	private static final float DEPTHMAX = 400;

	public GameGLRenderer() {
		camTrans = new Transform();
		camTrans.setIdentity();
		rotTrans = new Transform();
		rotTrans.setIdentity();
		camera = new Camera();
	}

	public void onDrawFrame(GL10 gl) {
		if (g3d != null) {
			GameControl.MainControl();

			EndTime = System.currentTimeMillis();

			int FixTime = GameControl.GetFixTime();

			long Interval;
			// With a FixTime of 33 and 20 ms already used, the sleep is 13 ms; with 40 ms used, it
			// sleeps 1 ms rather than a negative time.
			if(EndTime - StartTime >= FixTime) {
				Interval = 1;
			}
			else{
				Interval = FixTime -( EndTime - StartTime);
			}
			try {
				Thread.sleep(Interval); // ＣＰＵに休憩を...
			} catch (InterruptedException e) {
			}

			// Taken after the sleep, so the next measurement covers MainControl and the time
			// between frames but not this sleep.
			StartTime = System.currentTimeMillis();

		}
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		if (width == 0 || height == 0) {
			return;
		}

		g3d.syncContext();
		g3d.setViewport(0, 0, width, height);
		g3d.setClip(0, 0, width, height);

		// カメラの投影タイプを設定
		camera.setParallel(width, height, 0.0f, DEPTHMAX);

		// 回転
		Vector3D vec = new Vector3D(1.0f, 0.0f, 0.0f);
		rotTrans.setRotate(vec, 0.50f);

		// 平行移動
		camTrans.setTranslate(width / 2, height / 2, 0.0f);

		// カメラのセッティング
		camTrans.multiply(camTrans, rotTrans);
		g3d.setCamera(camera, camTrans);

		// 画面サイズ設定
		GameControl.SetScreenSize(width, height);

	}


	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		g3d = Graphics3D.getInstance(RockmanActivity.getGLSurfaceView());

		GameControl.SetG3D(g3d);
		GameControl.SetStereoCamera();
	}


	public void dispose() {
		if (camera != null) {
			camera.dispose();
			camera = null;
		}
		if (camTrans != null) {
			camTrans.dispose();
			camTrans = null;
		}
		if (rotTrans != null) {
			rotTrans.dispose();
			rotTrans = null;
		}
		if (g3d != null) {
			// Eruptionのリソースを開放する為に，Graphics3Dも開放する必要がある
			g3d.dispose();
			g3d = null;
		}
	}

	public void pause() {
		if (g3d != null) {
			// Eruptionのリソースを開放する為に，Graphics3Dも開放する必要がある
			g3d.dispose();
			g3d = null;
		}
	}
}
