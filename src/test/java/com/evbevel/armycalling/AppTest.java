/*
 * Before each test, deviceId sets an ANDROID_ID. The static helpers drive forms and dialogs, wait
 * for work done off the main thread, and read the resulting dialogs or started screens. Waiting
 * means idling the main looper again and again, so results posted from other threads get
 * delivered, with a 15-second limit.
 */
package com.evbevel.armycalling;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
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
		// Any non-empty value works; every test gets the same one.
		Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0a2b3c4d5e6f");
	}

	/** Runs the main looper until the condition holds, while background tasks go on. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// A wall-clock deadline of 15 s, so a condition that never holds fails the test instead of
		// hanging it.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			// Idling delivers what other threads posted to the main looper, such as AsyncTask
			// results. The short sleep gives those threads time to run.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** The short class name of the next screen the activity started, waiting for it. */
	static String nextScreen(final Activity activity) throws Exception {
		// The one-element array lets the inner class hand back the intent, since a captured local
		// must be final.
		final Intent[] next = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Each call takes the next recorded start, so once one is found it is kept and the
				// loop ends.
				next[0] = shadowOf(activity).getNextStartedActivity();
				return next[0] != null;
			}
		});
		// Relative to the app package when inside it (".Login"), and the full class name
		// otherwise.
		return next[0].getComponent().getShortClassName();
	}

	/** The message of the last alert dialog shown. */
	static String lastAlert() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Null when no alert has been shown.
		return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	static void type(View form, int field, String text) {
		((EditText) form.findViewById(field)).setText(text);
	}

	/** Opens the list behind the form field and picks the item; returns the list's items. */
	static String pick(View form, int field, String item) {
		form.findViewById(field).performClick();
		// The field's click is expected to open a dialog that holds a lang_listview list.
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lang_listview);
		StringBuilder items = new StringBuilder();
		for (int i = 0; i < list.getCount(); i++) {
			items.append(list.getItemAtPosition(i)).append(';');
			if (list.getItemAtPosition(i).equals(item)) {
				// Listing goes on after a match, so the result always holds every item, each
				// followed by a semicolon.
				list.performItemClick(null, i, i);
			}
		}
		return items.toString();
	}

	/** Picks the date in the date picker dialog that is showing. */
	static void date(int year, int month, int day) {
		// Idles first so that the dialog posted by the click is showing before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Month is zero-based, as DatePicker takes it: date(2001, 2, 5) appears in the form as
		// 05-03-2001.
		picker.updateDate(year, month, day);
		picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
	}

	/** Runs the call while the app's server can't be reached: its base URL points at a closed port. */
	static <T> T offline(Callable<T> call) throws Exception {
		Field base = com.evbevel.armycalling.service.NWebServiceHandler.class.getDeclaredField("BASE_URL");
		base.setAccessible(true);
		Object kept = base.get(null);
		// The static field is swapped by reflection and restored in finally, so a failing call
		// still leaves later tests with the real URL.
		base.set(null, "localhost:9");
		try {
			return call.call();
		} finally {
			base.set(null, kept);
		}
	}

	/**
	 * A new instance each time; each reads the same stored values.
	 */
	static DataStorage storage() {
		return new DataStorage();
	}

	static android.app.Application context() {
		return RuntimeEnvironment.getApplication();
	}
}
