/*
 * Shows the pedometer_launcher layout in portrait and, after a 2-second delay, starts Pedometer
 * and finishes itself so that it is not left on the back stack.
 */
package com.evbevel.armycalling;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.evbevel.pedometer.Pedometer;

public class Pedometer_launcher extends Activity {

	/**
	 * Created on the main thread, so the posted task runs on the UI thread.
	 */
	private Handler mHandler = new Handler();

	/**
	 * Opens Pedometer and finishes this Activity.
	 */
	private Runnable mUpdateTimeTask = new Runnable() {

		@Override
		public void run() {
			Intent pedometer = new Intent(Pedometer_launcher.this, Pedometer.class);
			startActivity(pedometer);
			finish();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_ACTION_BAR);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.pedometer_launcher);
		

		// The 2000 ms delay keeps this screen on view before the launch.
		mHandler.postDelayed(mUpdateTimeTask, 2000);
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		
		// avoid scheduling the launch twice (onCreate already posted it)
		mHandler.removeCallbacks(mUpdateTimeTask);
		mHandler.postDelayed(mUpdateTimeTask, 2000);
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		// Calling finish here only repeats what destruction already means; it does not reschedule
		// anything.
		finish();
	}

	@Override
	public void onPause() {
		
		super.onPause();
		// onResume posts the launch again; a screen left before then launches nothing.
		mHandler.removeCallbacks(mUpdateTimeTask);
	}

	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
	}

}
