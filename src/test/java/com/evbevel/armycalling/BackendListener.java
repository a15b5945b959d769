package com.evbevel.armycalling;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import standin.Backend;

/**
 * Starts the backend stand-in before any test touches an app class (NWebServiceHandler reads
 * config.php once). Each test gets an empty app database in Robolectric's new data directory.
 */
public class BackendListener extends RunListener {

	@Override
	public void testRunStarted(Description description) throws Exception {
		Backend.start(80);
	}
}
