/*
 * Tabs either swap the fragment in frameContainer or start a screen, and only the chosen tab is
 * coloured. Back leaves only on a second press within two seconds. The physical tab's buttons and
 * compare popup start their screens, the survey refuses a partial submit, and the profile screen
 * shows and updates the registration. open and shown idle the main looper so fragment transactions
 * have run before the fragment is looked up.
 */
package com.evbevel.armycalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evbevel.armycalling.dao.MessageDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class MainScreenTest extends AppTest {

	static MainMapActivity open() {
		MainMapActivity main = Robolectric.buildActivity(MainMapActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	static Fragment shown(MainMapActivity main) {
		shadowOf(Looper.getMainLooper()).idle();
		// Fragment transactions commit asynchronously; idling first lets the lookup see the latest
		// tab.
		return main.getFragmentManager().findFragmentById(R.id.frameContainer);
	}

	static int color(MainMapActivity main, int text) {
		return ((TextView) main.findViewById(text)).getCurrentTextColor();
	}

	@Test
	public void eachTabShowsItsContentOrOpensItsScreen() throws Exception {
		MainMapActivity main = open();
		assertTrue(shown(main) instanceof MapFragment);
		// The parent of one tab item is the tab bar.
		View tabs = (View) main.findViewById(R.id.restaurant_lin).getParent();
		int[] at = new int[2];
		tabs.getLocationInWindow(at);
		assertTrue(main.findViewById(R.id.frameContainer).getHeight() > 0);
		// The bar's bottom edge must lie within the window height, so the tabs are not pushed off
		// screen.
		assertTrue(tabs.getHeight() > 0 && at[1] + tabs.getHeight() <= main.getWindow().getDecorView().getHeight());

		main.findViewById(R.id.beautysaloon_lin).performClick();
		assertTrue(shown(main) instanceof Physical_Fragment);
		main.findViewById(R.id.rightmenu_lin).performClick();
		assertTrue(shown(main) instanceof Survey);
		main.findViewById(R.id.hairdresser_lin).performClick();
		// This tab starts a screen instead of showing a fragment.
		assertEquals(".ResponsiveUIActivity", nextScreen(main));
		main.findViewById(R.id.retailershop_lin).performClick();
		assertEquals(".Onlinetest_launcher", nextScreen(main));
		// The profile is reached from the options menu.
		shadowOf(main).clickMenuItem(R.id.profile);
		assertEquals(".Profile", nextScreen(main));
	}

	@Test
	public void onlyTheChosenTabIsMarkedSelected() {
		MainMapActivity main = open();
		int green = main.getResources().getColor(R.color.green);
		int white = main.getResources().getColor(R.color.white);
		main.findViewById(R.id.beautysaloon_lin).performClick();
		main.findViewById(R.id.restaurant_lin).performClick();
		// After clicking away and back, the first tab is green and the other is white with no
		// background.
		assertEquals(green, color(main, R.id.restaurant_text));
		assertEquals(white, color(main, R.id.beautysaloon_text));
		assertEquals(null, main.findViewById(R.id.beautysaloon_lin).getBackground());
		assertTrue(shown(main) instanceof MapFragment);
	}

	@Test
	public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() {
		MainMapActivity main = open();
		main.onBackPressed();
		// 2.1 s pass, so the first press has lapsed. The next press starts a new pair and the
		// screen stays open; the third, within two seconds, finishes it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		main.onBackPressed();
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void thePhysicalTabAndItsComparePopupStartTheirScreens() throws Exception {
		MainMapActivity main = open();
		main.findViewById(R.id.beautysaloon_lin).performClick();
		shown(main);
		main.findViewById(R.id.pullups).performClick();
		// Full class name because the screen is outside the app package.
		assertEquals("com.evbevel.pullups.PullupsCountActivity", nextScreen(main));
		main.findViewById(R.id.pedometer).performClick();
		assertEquals(".Pedometer_launcher", nextScreen(main));
		main.findViewById(R.id.compare_btn).performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		assertEquals("Compare", ((TextView) popup.findViewById(R.id.popup_MenuText)).getText().toString());
		// Choosing from the popup starts the comparison screen and closes the popup.
		popup.findViewById(R.id.pedometer).performClick();
		assertEquals("com.evbevel.pedometer.Pedometercomparison", nextScreen(main));
		assertFalse(popup.isShowing());
	}

	@Test
	public void theSurveyAsksForEveryAnswerThenSubmits() throws Exception {
		MainMapActivity main = open();
		main.findViewById(R.id.rightmenu_lin).performClick();
		shown(main);
		// Ids run option1, option11 … option112, with no suffix for the first question. The
		// question with suffix 13 stays unanswered, so the submit is refused.
		for (int question = 0; question < 13; question++) {
			String suffix = question == 0 ? "" : String.valueOf(question);
			((RadioButton) main.findViewById(main.getResources().getIdentifier("option1" + suffix, "id", main.getPackageName()))).setChecked(true);
		}
		main.findViewById(R.id.submit).performClick();
		assertEquals("Please fill all the questions", lastAlert());

		((RadioButton) main.findViewById(R.id.option213)).setChecked(true);
		// With option213 checked, every question is answered. The thank-you alert comes after
		// background work, hence waitFor.
		main.findViewById(R.id.submit).performClick();
		waitFor(() -> "Thank you for giving your valuable comments".equals(lastAlert()));
	}

	@Test
	public void theProfileShowsTheRegistrationAndSendsItsUpdate() throws Exception {
		LoginTest.register("9876500011");
		Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
		EditText mobile = (EditText) profile.findViewById(R.id.login_mobilenumber);
		assertEquals("9876500011", mobile.getText().toString());
		// The mobile number cannot be edited on the profile.
		assertFalse(mobile.isEnabled());
		assertEquals("05-03-2001", ((TextView) profile.findViewById(R.id.dob)).getText().toString());

		((EditText) profile.findViewById(R.id.login_name)).setText("Ra");
		profile.findViewById(R.id.login_submit1).performClick();
		// The profile's message writes "characters" in lower case, unlike the registration form's
		// message.
		assertEquals("Entered name should not be less than 3 characters", lastAlert());

		// The district list is Kerala's, kept from registration, and it starts with Alappuzha.
		assertTrue(pick(profile.findViewById(android.R.id.content), R.id.district, "Kannur").startsWith("Alappuzha;"));
		profile.findViewById(R.id.dob).performClick();
		// Month 11 is December, so the profile keeps 24-12-2000.
		date(2000, 11, 24);
		((EditText) profile.findViewById(R.id.login_name)).setText("Ravi Kumar Singh");
		profile.findViewById(R.id.login_submit1).performClick();
		waitFor(() -> "Profile updated successfully".equals(lastAlert()));
		assertTrue(new MessageDao(new SqlHandler(context())).getProfileInfo().startsWith("Ravi Kumar Singh~9876500011~Kerala~Kannur~0~ravi@example.com~12th Pass~24-12-2000"));
	}
}
