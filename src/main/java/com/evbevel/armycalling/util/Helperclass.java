/*
 * Each method wraps one platform call for an Activity passed in by the caller, so one instance
 * serves any screen. The network answer always comes from Splash.isNetworkAvailable, which
 * isNetworkAvailable reaches by way of isOnline.
 */
package com.evbevel.armycalling.util;

import android.app.Activity;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.widget.Toast;

import com.evbevel.armycalling.Splash;

/**
 * The screens' shared message boxes and network checks.
 */
public class Helperclass {

	/** Shows the message in a dialog with an OK button that closes it. */
	public void AlertDialog(String message, Activity activity) {
		new Builder(activity).setMessage(message)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * Shows the message briefly, with the activity as the toast's context.
	 */
	public void ToastMessage(String message, Activity activity) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	/** True when a network is connected. */
	public boolean isOnline(Activity activity) {
		return Splash.isNetworkAvailable(activity);
	}

	/**
	 * Gives the same answer as isOnline under a second name.
	 */
	public boolean isNetworkAvailable(Activity activity) {
		return isOnline(activity);
	}
}
