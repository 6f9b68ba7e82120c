package com.talvovex.splashscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.talvovex.common.MenuActivity;

public class SplashScreen extends Activity {
	private static long MILLIS_PER_FRAME = 16;

	SplashView sp;
	private RefreshHandler mRedrawHandler = new RefreshHandler();
	/**
	 * The first 50 ticks, about 800 ms, pass before the view is updated.
	 */
	public int index = -50;
	private boolean loadingDone = false;

	/**
	 * Start the app
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Display display = ((WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		sp = new SplashView(this, width, height);
		setContentView(sp);
		update();
	}

	/**
	 * Used to refresh the app This calls the StartUp-progress of the SplashView
	 * and checks if the start up is done.
	 */
	public void update() {
		if (index >= 0)
			sp.update(index);
		index++;
		// After index 100 the splash ends and the menu starts.
		if (index > 100) {
			loadingDone = true;
			startMenu();
		}
		// Checked after startMenu, which nulls the handler; loadingDone is set first so no tick
		// is scheduled on it.
		if (!loadingDone)
			mRedrawHandler.sleep(MILLIS_PER_FRAME);

	}

	class RefreshHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			SplashScreen.this.update();
		}

		public void sleep(long delayMillis) {
			// Drops any queued tick so only one is pending.
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	};

	/**
	 * Changes to the main menu of the app.
	 */
	private void startMenu() {
		Intent newIntent = new Intent(this, MenuActivity.class);
		mRedrawHandler = null;
		startActivity(newIntent);
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops further ticks from being scheduled once the activity is gone.
		loadingDone = true;
		mRedrawHandler = null;
		finish();
	}
}
