/*
 * Robolectric tests of the first screens. Splash and the intro video route by two values in
 * storage, a seen-intro flag and a token, and Splash waits for a network before going on. Each
 * test sets storage or the connectivity shadow first, then builds the screen and reads what it
 * starts through AppTest's nextScreen.
 */
package com.evbevel.armycalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

public class StartTest extends AppTest {

	@Test
	public void aStoredTokenGoesStraightToTheMainScreen() throws Exception {
		// With the intro marked seen and a token saved, Splash must start MainMapActivity with no
		// screen in between.
		storage().saveVideo(context(), true);
		storage().saveToken(context(), "T1");
		assertEquals(".MainMapActivity", nextScreen(Robolectric.buildActivity(Splash.class).setup().get()));
	}

	@Test
	public void theIntroIsMarkedSeenAndSkipFollowsTheToken() throws Exception {
		// Merely opening the intro sets the seen flag. Skip with no token leads to Login; back
		// with a token leads to MainMapActivity.
		YoutubeVideoPlay intro = Robolectric.buildActivity(YoutubeVideoPlay.class).setup().get();
		assertTrue(storage().getVideo(context()));
		intro.findViewById(R.id.skip).performClick();
		assertEquals(".Login", nextScreen(intro));

		storage().saveToken(context(), "T1");
		intro = Robolectric.buildActivity(YoutubeVideoPlay.class).setup().get();
		intro.onBackPressed();
		assertEquals(".MainMapActivity", nextScreen(intro));
	}

	@Test
	public void offlineShowsTheDialogAndRetriesWhenTheNetworkIsBack() throws Exception {
		storage().saveVideo(context(), true);
		ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes Splash show its offline alert. The first Splash is answered
		// and destroyed, and two seconds later it must have started nothing.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		ActivityController<Splash> closed = Robolectric.buildActivity(Splash.class).setup();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		closed.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(null, shadowOf(closed.get()).getNextStartedActivity());

		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertEquals("Check if your internet connection is ON & try again.", lastAlert());
		assertEquals(null, shadowOf(splash).getNextStartedActivity());

		// A connected Wi-Fi network lets the waiting Splash go on without any press: within 2 s it
		// starts Login, since no token is stored.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true,
				android.net.NetworkInfo.State.CONNECTED));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(".Login", nextScreen(splash));
	}
}
