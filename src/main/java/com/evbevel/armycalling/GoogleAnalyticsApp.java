/*
 * Gives the app one analytics tracker per TrackerName, created on first use and reused afterwards.
 */
package com.evbevel.armycalling;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The application: keeps one analytics tracker for each kind that the screens ask for.
 */
public class GoogleAnalyticsApp extends UILApplication {

	public enum TrackerName {
		APP_TRACKER
	}

	private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	public synchronized Tracker getTracker(TrackerName trackerId) {
		// The method is synchronized, so two threads asking at once get the same tracker, not two.
		if (!mTrackers.containsKey(trackerId)) {
			mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker("UA-00000000-0"));
		}
		return mTrackers.get(trackerId);
	}
}
