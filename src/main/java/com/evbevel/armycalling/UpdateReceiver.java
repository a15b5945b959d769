/*
 * Broadcast receiver that, on each broadcast, looks up the mobile network's info through
 * ConnectivityManager and tests whether it is connected or connecting.
 */
package com.evbevel.armycalling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * This Class is used to listen to network update.(ON/OFF)
 * 
 */
public class UpdateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// getNetworkInfo can return null when the device has no mobile network, so this check
		// guards the call below.
		if (activeNetInfo != null) {
			if (activeNetInfo.isConnectedOrConnecting()) {
			}
		}
	}
}
