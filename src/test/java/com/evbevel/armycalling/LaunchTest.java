/*
 * Runs Splash from the manifest's launcher intent and reads the screen it starts. That is the
 * intro video until DataStorage records it as seen, and Login after that.
 */
package com.evbevel.armycalling;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does and prints the screen that Splash went to; the README's
 * start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	static String launch() {
		Context context = RuntimeEnvironment.getApplication();
		// The manifest's launcher intent, so Splash receives what a home-screen launch gives it.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = Robolectric.buildActivity(Splash.class, launcher).setup().get();
		String next = shadowOf(splash).getNextStartedActivity().getComponent().getShortClassName();
		System.out.println("Splash -> " + next);
		return next;
	}

	@Test
	public void firstLaunchShowsTheIntroThenLogin() {
		assertEquals(".YoutubeVideoPlay", launch());
		// Marks the video as seen, so the second launch in the same test goes to Login.
		new DataStorage().saveVideo(RuntimeEnvironment.getApplication(), true);
		assertEquals(".Login", launch());
	}
}
