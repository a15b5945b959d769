package com.evbevel.armycalling;

import java.io.File;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import standin.Backend;

/**
 * Starts the backend stand-in before any test touches an app class (NWebServiceHandler reads
 * config.php once), and gives each test an empty app database at the device path.
 */
public class BackendListener extends RunListener {
	static final File DATABASE = new File("/data/data/com.evbevel.armycalling/databases/Evbevel.sqlite");

	@Override
	public void testRunStarted(Description description) throws Exception {
		DATABASE.getParentFile().mkdirs();
		Backend.start(80);
	}

	@Override
	public void testStarted(Description description) {
		DATABASE.delete();
	}
}
