/*
 * Stand-in for Google Analytics' Tracker: takes the screen name and hits; none is sent.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
	private String screenName;

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit) {
	}
}
