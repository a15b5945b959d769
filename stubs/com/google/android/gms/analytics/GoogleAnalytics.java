/*
 * Stand-in for Google Analytics' GoogleAnalytics: hands out trackers and takes activity reports;
 * no hit leaves the machine.
 */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public class GoogleAnalytics {
	private static GoogleAnalytics instance;
	private final Logger logger = new Logger();

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	/**
	 * Ignores the tracking id, which Google's newTracker uses to address the tracker's hits.
	 */
	public Tracker newTracker(String trackingId) {
		return new Tracker();
	}

	public Logger getLogger() {
		return logger;
	}

	public void reportActivityStart(Activity activity) {
	}

	public void reportActivityStop(Activity activity) {
	}
}
