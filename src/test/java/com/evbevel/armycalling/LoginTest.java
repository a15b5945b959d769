/*
 * Checks the form field by field in a fixed order, the district list tied to the state, the date
 * picker, saving the location, the terms link, and a submit that keeps the token, user id and
 * profile before opening the main screen. fillValidForm enters one complete form. register submits
 * it and waits for the next screen, and the other test classes call it to get a registered user.
 */
package com.evbevel.armycalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.evbevel.armycalling.dao.MessageDao;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTest {

	static Login open() {
		return Robolectric.buildActivity(Login.class).setup().get();
	}

	/**
	 * The decor view covers the whole window, so the shared helpers find fields anywhere in it.
	 */
	static void type(Login login, int field, String text) {
		type(login.getWindow().getDecorView(), field, text);
	}

	static String pick(Login login, int field, String item) {
		return pick(login.getWindow().getDecorView(), field, item);
	}

	/**
	 * State is picked before district because the district list depends on it. The date is set in
	 * the dialog that the dob click opens.
	 */
	static void fillValidForm(Login login, String phone) {
		type(login, R.id.login_name, "Ravi Kumar");
		type(login, R.id.login_mobilenumber, phone);
		pick(login, R.id.state, "Kerala");
		pick(login, R.id.district, "Kollam");
		type(login, R.id.email, "ravi@example.com");
		pick(login, R.id.education, "12th Pass");
		login.findViewById(R.id.dob).performClick();
		// Month 2 is March, zero-based, so the form shows 05-03-2001.
		date(2001, 2, 5);
		pick(login, R.id.special_category, "None");
	}

	/** Registers through the registration screen, as a new user does first. */
	static void register(String phone) throws Exception {
		Login login = open();
		fillValidForm(login, phone);
		login.findViewById(R.id.login_submit1).performClick();
		// Returns once the form has started its next screen, so the caller continues after the
		// submit's work is done.
		nextScreen(login);
	}

	@Test
	public void registrationKeepsTheTokenAndProfileAndOpensTheMainScreen() throws Exception {
		Login login = open();
		fillValidForm(login, "9876500001");
		assertEquals("05-03-2001", ((TextView) login.findViewById(R.id.dob)).getText().toString());
		login.findViewById(R.id.login_submit1).performClick();

		assertEquals(".MainMapActivity", nextScreen(login));
		assertTrue(storage().getToken(context()).length() > 0);
		assertTrue(storage().getuserid(context()).length() > 0);
		String profile = new MessageDao(new SqlHandler(context())).getProfileInfo();
		assertTrue(context().getDatabasePath(SqlDbHelper.DATABASE_NAME).exists());
		// Fields are joined by tildes in form order. The 0 between district and e-mail is not
		// typed into the form.
		assertTrue(profile, profile.startsWith("Ravi Kumar~9876500001~Kerala~Kollam~0~ravi@example.com~12th Pass~05-03-2001~None"));
	}

	@Test
	public void aSavedProfileFillsTheFormThatSendsItAgain() throws Exception {
		register("9876500002");
		// With the token emptied, the reopened form is expected to be filled from the stored
		// profile.
		storage().saveToken(context(), "");
		Login login = open();
		assertEquals("Ravi Kumar", ((TextView) login.findViewById(R.id.login_name)).getText().toString());
		assertEquals("9876500002", ((TextView) login.findViewById(R.id.login_mobilenumber)).getText().toString());
		login.findViewById(R.id.login_submit1).performClick();
		assertEquals(".MainMapActivity", nextScreen(login));
		assertTrue(storage().getToken(context()).length() > 0);
	}

	@Test
	public void theFormKeepsWhereTheUserIs() {
		// Granted before the form opens, so it can request location updates as it starts.
		shadowOf(context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		open();
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(8.88);
		here.setLongitude(76.59);
		// A network-provider fix; it is expected to be kept as the strings "8.88" and "76.59".
		shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("8.88", storage().getlatitude(context()));
		assertEquals("76.59", storage().getlongitude(context()));
	}

	@Test
	public void theFormIsCheckedFieldByFieldInOrder() {
		Login login = open();
		// An empty form fails on the name first.
		login.findViewById(R.id.login_submit1).performClick();
		assertEquals("Enter your name", lastAlert());
		type(login, R.id.login_name, "Ra");
		login.findViewById(R.id.login_submit1).performClick();
		assertEquals("Entered name should not be less than 3 Characters", lastAlert());
		type(login, R.id.login_name, "Ravi");
		// A number starting with 6 is refused and one starting with 7 is accepted, so the state
		// check comes next.
		type(login, R.id.login_mobilenumber, "6876500001");
		login.findViewById(R.id.login_submit1).performClick();
		assertEquals("Please enter a valid mobile number.", lastAlert());
		type(login, R.id.login_mobilenumber, "7876500001");
		login.findViewById(R.id.login_submit1).performClick();
		assertEquals("Please select state.", lastAlert());

		// After a complete form, only the bad e-mail is left to fail.
		fillValidForm(login, "8876500001");
		type(login, R.id.email, "ravi@");
		login.findViewById(R.id.login_submit1).performClick();
		assertEquals("Please enter a valid E-mail address.", lastAlert());
	}

	@Test
	public void theDistrictListFollowsTheChosenState() {
		Login login = open();
		// District before any state gives an alert instead of a list.
		login.findViewById(R.id.district).performClick();
		assertEquals("Please select a State first.", lastAlert());
		pick(login, R.id.state, "Uttarakhand");
		assertTrue(pick(login, R.id.district, "Dehradun").contains("Dehradun;"));
		pick(login, R.id.state, "Uttar Pradesh");
		// Changing the state clears the district chosen for the previous one.
		assertEquals("", ((TextView) login.findViewById(R.id.district)).getText().toString());
		assertTrue(pick(login, R.id.district, "Agra").startsWith("Agra;Aligarh;"));
	}

	@Test
	public void theTermsLinkOpensTheTermsPageFromTheConfig() throws Exception {
		Login login = open();
		TextView terms = (TextView) login.findViewById(R.id.terms);
		Spanned text = (Spanned) terms.getText();
		ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
		// Only the words "terms & conditions" carry the link.
		assertEquals("terms & conditions", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
		links[0].onClick(terms);
		assertEquals(".Webview", nextScreen(login));

		// The started intent is only recorded, so the page is built separately. It should load the
		// terms URL served by the local backend.
		Webview page = Robolectric.buildActivity(Webview.class).setup().get();
		WebView web = (WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://localhost/app/terms.html", shadowOf(web).getLastLoadedUrl());
	}
}
