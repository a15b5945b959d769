/*
 * Robolectric tests that drive the menu, result, signup and eligibility screens through their
 * views, then check what each screen starts or shows. Small static steps are shared by the tests.
 * They read and dismiss the latest alert, press the result screen's check button with focus set,
 * read the next started activity, and build a signup form that is fully valid so a test can spoil
 * one field. Dialogs, intents and network answers all arrive as posted or background work, so
 * every click is followed by idling the main looper or by AppTest's waitFor. Tests that need a
 * signed-in user first register a number through LoginTest.register.
 */
package com.evbevel.armycalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

public class OtherScreensTest extends AppTest {

	/** Checks the alert's message and presses its OK, as the user does before going on. */
	static void answered(String message) {
		// assertEquals compares the whole message, so any change to the app's wording, even a
		// leading space, fails every caller.
		assertEquals(message, lastAlert());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the work the OK press posted, so it has finished before the caller's next
		// check reads the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Presses Check result. Its handler hides the keyboard of the focused field, the roll number
	 * field; Robolectric's activity reports focus only when told.
	 */
	static void submit(Result result) {
		shadowOf(result).setCurrentFocus(result.findViewById(R.id.rollno));
		result.findViewById(R.id.submit).performClick();
	}

	/**
	 * Gives the short class name of an explicit intent, such as .Profile, and the action of an
	 * implicit one, such as Intent.ACTION_VIEW for rate us. Each call takes that intent off the
	 * shadow's queue, so two checks need two starts. With nothing started, next is null and the
	 * call throws.
	 */
	static String started(Activity screen) {
		Intent next = shadowOf(screen).getNextStartedActivity();
		// getShortClassName drops the package only for classes in the app's own package, so a
		// com.evbevel.pullups screen comes back with its full name.
		return next.getComponent() == null ? next.getAction() : next.getComponent().getShortClassName();
	}

	@Test
	public void theMainMenusStartWhatTheirChoicesName() {
		Main_menu menu = Robolectric.buildActivity(Main_menu.class).setup().get();
		// A menu button opens a dialog of choices, and each choice is read from
		// ShadowDialog.getLatestDialog(). That is why the button is pressed again before every
		// choice instead of reusing an older dialog.
		menu.findViewById(R.id.setting).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.notification).performClick();
		assertEquals(".Profile", started(menu));
		menu.findViewById(R.id.setting).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.rateus).performClick();
		assertEquals(Intent.ACTION_VIEW, started(menu));
		menu.findViewById(R.id.physical).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.pedometer).performClick();
		assertEquals(".Pedometer_launcher", started(menu));
		menu.findViewById(R.id.physical).performClick();
		// Compare opens a second dialog; its pullups choice starts the comparison screen from the
		// pullups package, hence the full name below.
		ShadowDialog.getLatestDialog().findViewById(R.id.compare_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.pullups).performClick();
		assertEquals("com.evbevel.pullups.PullupsComparisonActivity", started(menu));
		menu.findViewById(R.id.general).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.history).performClick();
		// History opens another dialog on the same popup layout, titled History. Its pedometer
		// choice starts a screen carrying target=pedometer, the extra PhysicalTest passes to
		// PullupsHistroy.
		Dialog history = ShadowDialog.getLatestDialog();
		assertEquals("History", ((TextView) history.findViewById(R.id.popup_MenuText)).getText().toString());
		history.findViewById(R.id.pedometer).performClick();
		assertEquals("pedometer", shadowOf(menu).getNextStartedActivity().getStringExtra("target"));
	}

	@Test
	public void chatAndTheTestWaitForTheMissedCallToTheTollFreeNumber() throws Exception {
		// The number registered here is the same one sent in the tollfree request below.
		LoginTest.register("9876500041");
		Main_menu menu = Robolectric.buildActivity(Main_menu.class).setup().get();
		menu.findViewById(R.id.common).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.online_test).performClick();
		// The online test choice shows an alert holding the toll-free number; its positive button
		// dials that number through a tel: intent.
		AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("18002000000", ((TextView) call.findViewById(R.id.tollfreenumber)).getText().toString());
		call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("tel:18002000000", shadowOf(menu).getNextStartedActivity().getDataString());
		// Background work gets about 20 × 20 ms to run, and the call must still be unverified
		// until the tollfree request below is made.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertFalse(storage().isCallVerified(context()));

		// Requesting the local tollfree endpoint with the registered number is what lets the app
		// find the call. waitFor then polls storage until the flag turns true, and the menu starts
		// Main_menu again.
		new URL("http://localhost/tollfree?pnumber=9876500041").openStream().close();
		waitFor(() -> storage().isCallVerified(context()));
		assertEquals(".Main_menu", started(menu));
		// A fresh menu is built after verification, so the chat button reads the stored verified
		// state and answers with the support-center alert.
		Main_menu verified = Robolectric.buildActivity(Main_menu.class).setup().get();
		verified.findViewById(R.id.chatic).performClick();
		assertTrue(lastAlert().startsWith("Our support center"));
	}

	@Test
	public void aResultIsCheckedForItsRollNumberPlaceAndBirthDate() throws Exception {
		// Each submit with one field missing must stop at that field's message, in this order:
		// roll number, state, district, then date of birth. answered dismisses each message before
		// the next field is filled.
		Result result = Robolectric.buildActivity(Result.class).setup().get();
		View page = result.getWindow().getDecorView();
		submit(result);
		answered("Enter Roll No.");
		type(page, R.id.rollno, "1001");
		submit(result);
		answered("Please select state.");
		pick(page, R.id.state, "Karnataka");
		submit(result);
		answered("Please select district.");
		pick(page, R.id.district, "Bangalore Urban");
		submit(result);
		answered("Please select DOB.");
		result.findViewById(R.id.dob).performClick();
		date(1998, 4, 14);
		submit(result);
		// Roll number 1001 with these answers comes back as a pass. The answer arrives from
		// background work, so the test waits for the pass view instead of checking at once.
		waitFor(() -> result.findViewById(R.id.pass).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, result.findViewById(R.id.fail).getVisibility());
	}

	@Test
	public void aFailOrAnUnknownRollNumberShowsItsOwnAnswer() throws Exception {
		Result result = Robolectric.buildActivity(Result.class).setup().get();
		View page = result.getWindow().getDecorView();
		type(page, R.id.rollno, "1002");
		pick(page, R.id.state, "Karnataka");
		pick(page, R.id.district, "Bangalore Urban");
		result.findViewById(R.id.dob).performClick();
		date(1999, 10, 2);
		submit(result);
		waitFor(() -> result.findViewById(R.id.fail).getVisibility() == View.VISIBLE);

		// Only the roll number changes; state, district and date stay from the first submit. So
		// 9999 reaches the lookup, gets the not-found text, and must also hide the earlier fail
		// view.
		type(page, R.id.rollno, "9999");
		submit(result);
		waitFor(() -> result.findViewById(R.id.err).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, result.findViewById(R.id.fail).getVisibility());
		assertTrue(((TextView) result.findViewById(R.id.err)).getText().toString().startsWith("No result found"));
	}

	/**
	 * Builds a signup screen with every field valid, so a test spoils only the field it checks.
	 * The email comes from the caller, which lets forms differ only there.
	 */
	static Signup signupForm(String email) {
		Signup signup = Robolectric.buildActivity(Signup.class).setup().get();
		View form = signup.getWindow().getDecorView();
		type(form, R.id.editlastname, "Arjun");
		type(form, R.id.editavlue, "Singh");
		type(form, R.id.editusername, "arjun");
		type(form, R.id.editemail, email);
		type(form, R.id.editpassword, "secret1");
		signup.findViewById(R.id.count_buttom_txt).performClick();
		// The month field is driven by a dispatched touch release, not performClick.
		// MotionEvent.obtain gives an ACTION_UP at 0,0 with zero times and no meta state, and
		// date() from AppTest then sets the birth date.
		signup.findViewById(R.id.monthpinner).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		date(2000, 0, 15);
		return signup;
	}

	@Test
	public void signingUpCreatesTheAccountOnceThenGoesToTheMainScreen() throws Exception {
		// The first form with this email must end with a token stored once the request's alert
		// replaces the progress dialog.
		Signup signup = signupForm("arjun@example.com");
		signup.findViewById(R.id.submitt).performClick();
		// ProgressDialog extends AlertDialog, so the latest alert is the spinner until the request
		// ends. Waiting for any other alert therefore waits for the reply.
		waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		assertTrue(storage().getToken(context()).length() > 0);
		// Either button of the result alert leads on: the negative one here and the positive one
		// for the third form both start MainMapActivity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(".MainMapActivity", started(signup));

		// A second form with the same email is refused. The toast speaks of the mobile number, and
		// the test matches that exact text.
		Signup again = signupForm("arjun@example.com");
		again.findViewById(R.id.submitt).performClick();
		waitFor(() -> "Mobile number already exists".equals(ShadowToast.getTextOfLatestToast()));

		Signup agreeing = signupForm("arjun.singh@mail.army-1.in");
		agreeing.findViewById(R.id.submitt).performClick();
		waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(".MainMapActivity", started(agreeing));
	}

	@Test
	public void theSignupFormIsCheckedInOrder() {
		// Only the email is bad at first, so its message comes first. The leading spaces in the
		// expected texts belong to the app's messages.
		Signup signup = signupForm("arjun@");
		signup.findViewById(R.id.submitt).performClick();
		assertEquals(" Enter valid email address", lastAlert());
		type(signup.getWindow().getDecorView(), R.id.editemail, "arjun@example.com");
		type(signup.getWindow().getDecorView(), R.id.editpassword, "abc");
		signup.findViewById(R.id.submitt).performClick();
		assertEquals("Password should be minimum 6 characters", lastAlert());
		// The password is still abc here, yet clearing editlastname brings the first name message,
		// so the name is checked ahead of the password.
		type(signup.getWindow().getDecorView(), R.id.editlastname, "");
		signup.findViewById(R.id.submitt).performClick();
		assertEquals(" Enter first name", lastAlert());
	}

	@Test
	public void theEligibilityFormIsCheckedThenUpdatesTheProfile() throws Exception {
		LoginTest.register("9876500042");
		// Eligibilty is a fragment, so a bare Activity hosts it in android.R.id.content. commit()
		// only queues the transaction, so the looper must idle before the fragment's view exists.
		ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
		host.get().getFragmentManager().beginTransaction().add(android.R.id.content, new Eligibilty()).commit();
		shadowOf(Looper.getMainLooper()).idle();
		View form = host.get().getFragmentManager().findFragmentById(android.R.id.content).getView();
		form.findViewById(R.id.login_submit1).performClick();
		assertEquals("Please select state.", lastAlert());
		// Once state, district, date and education are picked, the next missing field reported is
		// gender, then height after gender and marital status.
		pick(form, R.id.state, "Punjab");
		pick(form, R.id.district, "Ludhiana");
		form.findViewById(R.id.dob).performClick();
		date(2001, 6, 1);
		pick(form, R.id.education, "12th Pass");
		form.findViewById(R.id.login_submit1).performClick();
		assertEquals("Please select gender.", lastAlert());
		pick(form, R.id.gender, "Male");
		pick(form, R.id.maritalstatus, "Unmarried");
		form.findViewById(R.id.login_submit1).performClick();
		assertEquals("Please select Height.", lastAlert());
		pick(form, R.id.height, "172");
		// Recreating the host rebuilds the fragment, and the submit then succeeds without picking
		// again. So the restored form must keep every answer, height included.
		host.recreate();
		View restored = host.get().getFragmentManager().findFragmentById(android.R.id.content).getView();
		restored.findViewById(R.id.login_submit1).performClick();
		waitFor(() -> "Profile updated successfully".equals(lastAlert()));

		// The same submit inside AppTest's offline() must show the alert beginning At this moment
		// instead of the success text.
		offline(() -> {
			restored.findViewById(R.id.login_submit1).performClick();
			waitFor(() -> lastAlert().startsWith("At this moment"));
			return null;
		});
	}
}
