package jp.co.melvinor.android.jirorockman1;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

public class GameGLSurfaceView extends GLSurfaceView {
	public GameGLSurfaceView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// タッチイベントはGLスレッド側で処理する
		try {
			// Game state is touched only on the GL thread, so touches are queued to it, as copies:
			// the framework reuses the event once this returns.
			final MotionEvent copy = MotionEvent.obtain(event);
			queueEvent(new Runnable() {
				public void run() {
					GameControl.onTouchEvent(copy);
					copy.recycle();
				}
			});
			// Blocks the UI thread 12 ms per event, throttling touch delivery. Every event is
			// consumed.
			Thread.sleep(12);
		} catch (InterruptedException e) {
		}
		return true;
	}
}
