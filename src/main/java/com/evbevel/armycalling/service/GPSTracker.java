/*
 * Reads the device position once, in the constructor, from the last fix of GPS or the network and
 * never updates it afterwards. Callers read the public fields and can check whether any provider
 * was on. When none was, they can show the settings alert. When no fix was found, latitude and
 * longitude stay 0.0.
 */
package com.evbevel.armycalling.service;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * The device's last known position, read once from the LocationManager's GPS or network fix.
 */
public class GPSTracker {
	private final Context mContext;
	/**
	 * True when at least one provider is enabled, even if neither had a fix.
	 */
	private boolean isGPSTrackingEnabled;
	public double latitude;
	public double longitude;

	public GPSTracker(Context context) {
		mContext = context;
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// GPS is tried first, so its fix wins whenever it has one.
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			// A disabled provider is skipped without asking for its fix.
			if (!locationManager.isProviderEnabled(provider)) {
				continue;
			}
			isGPSTrackingEnabled = true;
			try {
				Location location = locationManager.getLastKnownLocation(provider);
				// With no fix yet the loop goes on to the network provider.
				if (location != null) {
					latitude = location.getLatitude();
					longitude = location.getLongitude();
					// Stops at the first fix found, so a later provider cannot overwrite it.
					break;
				}
			} catch (SecurityException e) {
				// no location permission: the position stays unknown
			}
		}
	}

	public boolean getIsGPSTrackingEnabled() {
		return isGPSTrackingEnabled;
	}

	/** Asks the user to turn location on, with a button that opens the location settings. */
	public void showSettingsAlert() {
		new AlertDialog.Builder(mContext).setTitle("GPS settings")
				.setMessage("GPS is not enabled. Do you want to go to settings menu?")
				.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Opens the system location settings through the context given at
						// construction.
						mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).show();
	}
}
