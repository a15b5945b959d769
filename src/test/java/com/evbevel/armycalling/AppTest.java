package com.evbevel.armycalling;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

/**
 * Base of the app's tests: runs them under Robolectric, lets the app's background tasks finish
 * against the backend stand-in, and reads what a screen showed or started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** A device always has an ANDROID_ID; Robolectric's starts without one. */
	@Before
	public void deviceId() {
		Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0a2b3c4d5e6f");
	}

	/** Runs the main looper until the condition holds, while background tasks go on. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** The short class name of the next screen the activity started, waiting for it. */
	static String nextScreen(final Activity activity) throws Exception {
		final Intent[] next = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(activity).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0].getComponent().getShortClassName();
	}

	/** The message of the last alert dialog shown. */
	static String lastAlert() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	static DataStorage storage() {
		return new DataStorage();
	}

	static android.content.Context context() {
		return RuntimeEnvironment.getApplication();
	}
}
