/*
 * Application subclass whose onCreate only runs the base Application setup.
 */
package com.evbevel.armycalling;

import android.app.Application;

public class UILApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

	}
}
