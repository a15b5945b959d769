/*
 * Fragment form that collects state, district, date of birth, qualification, gender, marital
 * status and height, then sends a profile update. Each field's click opens a list dialog or date
 * picker that writes the choice back into the field. The state pick sets state_val, which chooses
 * the district list, and the date pick sets dob_submit_value in the form sent to the server.
 * Submit checks the fields in order and checks connectivity. GetTask then runs CallLoginAPIService
 * off the UI thread, which fills a UserInfo and stores the response status in mResponseStatus for
 * onPostExecute to report.
 */
package com.evbevel.armycalling;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evbevel.armycalling.dao.MessageDao;
import com.evbevel.armycalling.info.ResponseInfo;
import com.evbevel.armycalling.info.UserInfo;
import com.evbevel.armycalling.service.IChatWebService;
import com.evbevel.armycalling.service.ServiceFactory;
import com.evbevel.armycalling.util.Helperclass;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Eligibilty extends Fragment {

	/**
	 * Holds the list dialog opened most recently; every picker method replaces it, and each item
	 * listener dismisses whatever it holds at click time.
	 */
	Dialog selectionDialog;
	/**
	 * Name of the district array resource for the picked state, written by the state picker and
	 * read by selectState("district"); null until a state is picked.
	 */
	String state_val;
	EditText gender_text, marital, height, dob, education, district;
	protected EditText state;
	String mResponseStatus;
	SqlHandler sqlHandler;
	MessageDao profile_data;
	protected ProgressDialog progressDialog;
	View view;
	String deviceid;
	RadioGroup radiogroup, radiogroup1;
	RadioButton radio1, radio2;
	/**
	 * dob_submit_value holds the picked date as yyyy-mm-dd for the request; it stays null until
	 * ondate runs or saved state restores it.
	 */
	String dob_submit_value, dob_show_value;
	IChatWebService service = null;
	public String channelid, userid, Accestoken, Accestoken1, refCode, webCode,
	tollNumber = "a", tollImage, status;
	DataStorage mDataStorage = new DataStorage();
	protected Button login_submit_btn;
	protected String mUserName;
	protected String mPassword;
	static final int DATE_DIALOG_ID = 999;
	protected String email;
	Helperclass mHelper = new Helperclass();

	/**
	 * Seeded with today's date in onCreateView and overwritten by ondate; month is zero-based as
	 * Calendar returns it, so January is 0.
	 */
	private int year;
	private int month;
	private int day;

	@Override
	@SuppressLint("NewApi")
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		// On a repeat call the kept view is first detached from its old parent, so if inflation
		// below fails the same view can be returned and added to the new container without already
		// having a parent.
		if (view != null) {
			final ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null)
				parent.removeView(view);
		}
		try {
			// A fresh inflation replaces the kept view on every call; the earlier view survives
			// only when inflation throws.
			view = inflater.inflate(R.layout.eligibility, container, false);
		} catch (final InflateException e) {
			/* view is already there, just return it as it is */
		}
		final int sdkInt = Build.VERSION.SDK_INT;
		// A new SqlHandler and MessageDao are made on each view creation; the handler is also
		// passed to the service factory below.
		sqlHandler = new SqlHandler(getActivity());
		profile_data = new MessageDao(sqlHandler);
		// A form restored after recreation shows its picked date again: keep the date it sends.
		if (savedInstanceState != null)
			dob_submit_value = savedInstanceState.getString("dob_submit_value");

		state = (EditText) view.findViewById(R.id.state);
		state.setHint(Html
				.fromHtml("<small><center> SELECT STATE</center></small>"));

		district = (EditText) view.findViewById(R.id.district);
		district.setHint(Html
				.fromHtml("<small><center>SELECT DISTRICT</center></small>"));

		height = (EditText) view.findViewById(R.id.height);
		height.setHint(Html
				.fromHtml("<small><center>SELECT HEIGHT</center></small>"));

		education = (EditText) view.findViewById(R.id.education);
		education.setHint(Html
				.fromHtml("<small><center>SELECT QUALIFICATION</center></small>"));

		gender_text = (EditText) view.findViewById(R.id.gender);
		gender_text.setHint(Html
				.fromHtml("<small><center>SELECT GENDER</center></small>"));

		marital = (EditText) view.findViewById(R.id.maritalstatus);
		marital.setHint(Html
				.fromHtml("<small><center>SELECT MARITAL STATUS</center></small>"));

		dob = (EditText) view.findViewById(R.id.dob);
		dob.setHint(Html.fromHtml("<small><center>dd-mm-yyyy</center></small>"));

		radiogroup = (RadioGroup) view.findViewById(R.id.radiogroup);
		radiogroup1 = (RadioGroup) view.findViewById(R.id.radio_group1);

		// State, district and education share selectState; the type string chooses both the
		// string-array resource and which field receives the picked item.
		state.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				selectState("state");
			}
		});

		district.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				selectState("district");
			}
		});

		education.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				selectState("education");
			}
		});

		gender_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				getGender();
			}
		});

		marital.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				getMarital();
			}
		});
		height.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				getHeight();
			}
		});

		dob.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				showDatePicker();
			}
		});

		// Each group's listener keeps its currently checked button in radio1 or radio2, looked up
		// by id in the fragment's root view.
		radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final RadioGroup group, final int checkedId) {
				final int selectedId = radiogroup.getCheckedRadioButtonId();
				radio1 = (RadioButton) view.findViewById(selectedId);
			}
		});

		radiogroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final RadioGroup group, final int checkedId) {
				final int selectedId = radiogroup1.getCheckedRadioButtonId();
				radio2 = (RadioButton) view.findViewById(selectedId);
			}
		});
		login_submit_btn = (Button) view.findViewById(R.id.login_submit1);

		// get current date time with Calendar()
		final Calendar c = Calendar.getInstance();
		// These defaults are replaced when ondate fires; showDatePicker reads the calendar again
		// rather than these fields.
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);

		final ServiceFactory serviceFactory = new ServiceFactory();

		// The service is built once per view with the token held in DataStorage;
		// CallLoginAPIService uses it later from GetTask's background thread.
		service = serviceFactory.getChatWebService(sqlHandler,
				mDataStorage.getToken(getActivity()));

		/** View Page Google Analytics */
		Tracker t;
		// If the application object is not a GoogleAnalyticsApp the cast throws, the stack trace
		// is printed and the screen view is not sent, while the rest of the form setup continues.
		try {
			final GoogleAnalyticsApp application = (GoogleAnalyticsApp) getActivity()
					.getApplication();
			t = application.getTracker(GoogleAnalyticsApp.TrackerName.APP_TRACKER);
			// Set screen name.
			t.setScreenName("Eligibility");

			// Send a screen view.
			t.send(new HitBuilders.AppViewBuilder().build());
		} catch (final ClassCastException e) {
			e.printStackTrace();
		}

		// ANDROID_ID is read once here and copied into every UserInfo; getuserinformation calls
		// toString on it, so it relies on onCreateView having run.
		deviceid = Settings.Secure.getString(getActivity().getContentResolver(),
				Settings.Secure.ANDROID_ID);

		login_submit_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				LoginService();
			}
		});
		return view;
	}

	/**
	 * Opens a list dialog for the given type, e.g. "education" titles it "SELECT EDUCATION" and
	 * lists the array resource named education. Any failure while looking up or showing the list,
	 * such as no state picked yet for "district", is caught and reported by the toast below.
	 */
	public void selectState(final String type) {
		// selectionDialog is replaced on each call, so the item listener dismisses the most recently
		// opened dialog.
		selectionDialog = new Dialog(getActivity());
		selectionDialog.setContentView(R.layout.language_selection);

		final TextView tv = (TextView) selectionDialog
				.findViewById(android.R.id.title);
		tv.setSingleLine(false);
		tv.setTextSize((float) 20.0);
		tv.setTextColor(getResources().getColor(R.color.white));
		tv.setGravity(Gravity.CENTER);
		tv.setText("SELECT " + type.toUpperCase());

		// With cancel disabled, back presses and outside taps do not close the dialog; only
		// choosing an item does.
		selectionDialog.setCancelable(false);
		final ListView lv = (ListView) selectionDialog.findViewById(R.id.lang_listview);

		try {
			final Resources res = getResources();
			int resID;
			// District lists are keyed by the state's short name in state_val rather than by type;
			// if no state was picked or the name matches no array, the lookup fails and control
			// goes to the catch below.
			if (type.equalsIgnoreCase("district"))
				resID = getResources().getIdentifier(state_val, "array",
						"com.evbevel.armycalling");
			else
				resID = getResources().getIdentifier(type, "array",
						"com.evbevel.armycalling");

			final String[] items = res.getStringArray(resID);
			final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					getActivity(), android.R.layout.simple_list_item_1, items);
			lv.setAdapter(adapter);
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(final AdapterView<?> parent,
						final View view, final int position, final long id) {
					// Picking a state shows its name in the state field and derives state_val, the
					// resource name the district picker loads next.
					if (type.equalsIgnoreCase("state")) {
						state.setText(Html.fromHtml("<small><center>"
								+ parent.getItemAtPosition(position)
								.toString() + "</center></small>"));
						// Names containing Andaman, and the names Goa and Uttarakhand, map to
						// fixed keys; any other name uses its first three letters lowercased, so
						// Kerala gives "ker". Uttarakhand would otherwise give "utt", the same key
						// as any other name starting with Utt.
						if (parent.getItemAtPosition(position).toString()
								.contains("Andaman"))
							state_val = "andaman";
						else if (parent.getItemAtPosition(position).toString()
								.equalsIgnoreCase("Goa"))
							state_val = "goa";
						else if (parent.getItemAtPosition(position).toString()
								.equalsIgnoreCase("Uttarakhand"))
							state_val = "uttar";
						else
							state_val = parent.getItemAtPosition(position)
							.toString().substring(0, 3).toLowerCase();
						// A new state clears the district text, so a district from the previous
						// state's list cannot be submitted; LoginService then asks for a district
						// again.
						district.setText("");
						district.setHint(Html
								.fromHtml("<small><center>Select District</center></small>"));
					}

					else if (type.equalsIgnoreCase("district"))
						district.setText(Html.fromHtml("<small><center>"
								+ parent.getItemAtPosition(position)
								.toString() + "</center></small>"));

					else if (type.equalsIgnoreCase("education"))
						education.setText(Html.fromHtml("<small><center>"
								+ parent.getItemAtPosition(position)
								.toString() + "</center></small>"));

					selectionDialog.dismiss();
				}
			});
			selectionDialog.show();
		} catch (final Exception e) {
			// Although the message refers to the state, this toast is shown for any exception
			// raised inside the try.
			Toast.makeText(getActivity(), "Select state first",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Same dialog pattern as selectState, fixed to the gender_names array; the lookup here is
	 * outside any try, so a missing array throws from the click.
	 */
	public void getGender() {
		selectionDialog = new Dialog(getActivity());
		selectionDialog.setContentView(R.layout.language_selection);

		final TextView tv = (TextView) selectionDialog
				.findViewById(android.R.id.title);
		tv.setSingleLine(false);
		tv.setTextSize((float) 20.0);
		tv.setTextColor(getResources().getColor(R.color.white));
		tv.setGravity(Gravity.CENTER);
		tv.setText("SELECT GENDER");

		selectionDialog.setCancelable(false);
		final ListView lv = (ListView) selectionDialog.findViewById(R.id.lang_listview);

		final Resources res = getResources();
		final int resID = getResources().getIdentifier("gender_names", "array",
				"com.evbevel.armycalling");

		final String[] items = res.getStringArray(resID);
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_list_item_1, items);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view,
					final int position, final long id) {

				gender_text.setText(Html.fromHtml("<small><center>"
						+ parent.getItemAtPosition(position).toString()
						+ "</center></small>"));
				selectionDialog.dismiss();
			}
		});
		selectionDialog.show();
	}

	/**
	 * Same as getGender, but lists the marital_status array and writes the choice into the marital
	 * field.
	 */
	public void getMarital() {
		selectionDialog = new Dialog(getActivity());
		selectionDialog.setContentView(R.layout.language_selection);

		final TextView tv = (TextView) selectionDialog
				.findViewById(android.R.id.title);
		tv.setSingleLine(false);
		tv.setTextSize((float) 20.0);
		tv.setTextColor(getResources().getColor(R.color.white));
		tv.setGravity(Gravity.CENTER);
		tv.setText("SELECT MARITAL STATUS ");

		selectionDialog.setCancelable(false);
		final ListView lv = (ListView) selectionDialog.findViewById(R.id.lang_listview);

		final Resources res = getResources();
		final int resID = getResources().getIdentifier("marital_status",
				"array", "com.evbevel.armycalling");

		final String[] items = res.getStringArray(resID);
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_list_item_1, items);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view,
					final int position, final long id) {

				marital.setText(Html.fromHtml("<small><center>"
						+ parent.getItemAtPosition(position).toString()
						+ "</center></small>"));
				selectionDialog.dismiss();
			}
		});
		selectionDialog.show();
	}

	/**
	 * Builds its list in code rather than from resources, so no resource lookup is involved.
	 */
	public void getHeight() {
		selectionDialog = new Dialog(getActivity());
		selectionDialog.setContentView(R.layout.language_selection);

		final TextView tv = (TextView) selectionDialog
				.findViewById(android.R.id.title);
		tv.setSingleLine(false);
		tv.setTextSize((float) 20.0);
		tv.setTextColor(getResources().getColor(R.color.white));
		tv.setGravity(Gravity.CENTER);
		tv.setText("SELECT HEIGHT ");

		selectionDialog.setCancelable(false);
		final ListView lv = (ListView) selectionDialog.findViewById(R.id.lang_listview);

		// heights 150 to 200
		final String[] items = new String[51];
		// Entry i is 150 + i, so index 0 is "150" and index 50 is "200"; the 51 entries include
		// both ends.
		for (int i = 0; i < 51; i++)
			items[i] = (150 + i) + "";
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_list_item_1, items);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view,
					final int position, final long id) {

				height.setText(Html.fromHtml("<small><center>"
						+ parent.getItemAtPosition(position).toString()
						+ "</center></small>"));
				selectionDialog.dismiss();
			}
		});
		selectionDialog.show();
	}

	/**
	 * Validates in a fixed order and alerts only for the first empty field, e.g. with state and
	 * DOB both empty only the state message appears. The DOB is checked both as shown text and as
	 * dob_submit_value, since the request sends the latter. GetTask starts only after every field
	 * passes and a network is connected.
	 */
	protected void LoginService() {
		if (state.getText().toString().equals(""))
			mHelper.AlertDialog("Please select state.", getActivity());
		else if (district.getText().toString().equals(""))
			mHelper.AlertDialog("Please select district.", getActivity());

		else if (dob.getText().toString().equals(""))
			mHelper.AlertDialog("Please select DOB.", getActivity());
		else if (dob_submit_value.equals(""))
			mHelper.AlertDialog("Please select DOB.", getActivity());
		else if (education.getText().toString().equals(""))
			mHelper.AlertDialog("Please select qualification.",
					getActivity());
		else if (gender_text.getText().toString().equals(""))
			mHelper.AlertDialog("Please select gender.", getActivity());
		else if (marital.getText().toString().equals(""))
			mHelper.AlertDialog("Please select marital status.", getActivity());
		else if (height.getText().toString().equals(""))
			mHelper.AlertDialog("Please select Height.", getActivity());
		else if (isNetworkAvailable(getActivity())) {
			new GetTask().execute();
			getuserinformation();
		} else
			Toast.makeText(getActivity(),
					"Check if your internet connection is ON & try again.",
					Toast.LENGTH_LONG).show();
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("dob_submit_value", dob_submit_value);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Wraps one profile update: a progress dialog from onPreExecute to onPostExecute, the network
	 * call in doInBackground, then a result dialog. Result 0 means the call was attempted; 1 means
	 * mHelper reported no connection.
	 */
	public class GetTask extends AsyncTask<Void, Void, Integer> {
		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(getActivity(), "Loading",
					"Please wait");
		}

		@Override
		protected Integer doInBackground(final Void... params) {
			// Connectivity is checked again on the worker thread; returning 1 skips the request
			// and leads to the connection alert in onPostExecute.
			if (mHelper.isOnline(getActivity()))
				CallLoginAPIService();
			else
				return 1;
			return 0;

		}

		@Override
		protected void onPostExecute(final Integer result) {
			super.onPostExecute(result);
			if (progressDialog.isShowing())
				progressDialog.dismiss();
			if (result == 0)
				try {
					// mResponseStatus is null unless this submit got a successful response. Then
					// equals throws NullPointerException, which is caught below and shown as the
					// high traffic alert. A status other than "0" shows nothing.
					if (mResponseStatus.equals("0")) {
						Log.i("mResponseStatus", mResponseStatus);
						mHelper
						.AlertDialog("Profile updated successfully",
								getActivity());
					}
				} catch (final RuntimeException ex) {
					ex.printStackTrace();
					mHelper
					.AlertDialog(
							"At this moment, we are experiencing very high traffic. Please try after some time.",
							getActivity());
				}
			else
				mHelper
				.AlertDialog(
						"Check if your internet connection is ON & try again.",
						getActivity());
		}
	}

	/**
	 * True only when an active network exists and reports connected; with no active network,
	 * getActiveNetworkInfo is null and the result is false.
	 */
	public boolean isNetworkAvailable(final Context context) {
		final ConnectivityManager conMan = (ConnectivityManager)context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return conMan.getActiveNetworkInfo() != null
				&& conMan.getActiveNetworkInfo().isConnected();
	}

	/**
	 * Packs the request: user id from DataStorage, the mPassword and mUserName fields, the device
	 * id, dob_submit_value, and the shown text of education, district and state. Gender, marital
	 * status and height are not copied into the UserInfo.
	 */
	private UserInfo getuserinformation() {
		Log.i("deviceid", deviceid.toString());
		final UserInfo info = new UserInfo();
		info.setUserID(mDataStorage.getuserid(getActivity()));
		info.setPassword(mPassword);
		info.setDeviceId(deviceid);
		info.setPhoneNumber(mUserName);
		info.setDob(dob_submit_value);
		info.setEducation(education.getText().toString());
		info.setDistrict(district.getText().toString());
		info.setState(state.getText().toString());

		return info;
	}

	public boolean isEmailValid(final String email) {
		boolean isValid = false;
		final CharSequence inputStr = email;
		final Pattern pattern = Patterns.EMAIL_ADDRESS;
		final Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches())
			isValid = true;
		return isValid;
	}

	/**
	 * The status is logged before success is checked. mResponseStatus is cleared first and set only
	 * on a successful response.
	 */
	private void CallLoginAPIService() {
		mResponseStatus = null;
		final UserInfo userinformation = getuserinformation();
		final ResponseInfo response = service.Updateprofile(userinformation);
		Log.i("Status", "" + response.getStringValueForKey("status"));
		if (response.isSuccess())
			mResponseStatus = response.getStringValueForKey("status");
	}

	/**
	 * Shows a plain message with one OK button; its listener does nothing because pressing an
	 * AlertDialog button closes the dialog by itself.
	 */
	public void AlertDialog(final String Msg, final Context ctx) {
		final Context context = ctx;
		final AlertDialog alert = new AlertDialog.Builder(context).create();
		alert.setMessage(Msg);
		alert.setButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
			}
		});
		alert.show();
	}

	/**
	 * Runs when the user confirms a date. It stores the picked parts in year, month and day, shows
	 * the date as dd-mm-yyyy and keeps yyyy-mm-dd in dob_submit_value.
	 */
	DatePickerDialog.OnDateSetListener ondate = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(final DatePicker view, final int selectedYear,
				final int selectedMonth, final int selectedDay) {
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;

			String day_val="",month_val="";

			// Day and month are zero-padded to two digits, and month is shifted from zero-based;
			// picking 5 January 1998 (selectedMonth 0) gives day "05" and month "01".
			if(day<10)
				day_val="0"+day;
			else
				day_val=""+day;
			if((month+1)<10)
				month_val = "0"+(month+1);
			else
				month_val = ""+(month+1);

			dob.setText(Html.fromHtml(
					"<small><center>"
							+ new StringBuilder()
					.append(day_val).append(
							"-")
					.append(month_val).append("-")
					.append(year) + "</center></small>"));


			// For the same pick the field shows "05-01-1998" while "1998-01-05" is kept for the
			// request; the year is never padded.
			dob_submit_value=new StringBuilder().append(year)
					.append("-").append(month_val).append("-").append(day_val).toString();
		}
	};

	// filter: only letters, digits and spaces
	InputFilter filter = new InputFilter() {
		@Override
		public CharSequence filter(final CharSequence source, final int start,
				final int end, final Spanned dest, final int dstart, final int dend) {
			// One rejected character discards the whole inserted chunk by returning "", e.g.
			// pasting "ab-c" inserts nothing; returning null accepts the input unchanged.
			for (int i = start; i < end; i++)
				if (!Character.isLetterOrDigit(source.charAt(i))
						&& (!Character.isSpaceChar(source.charAt(i))))
					return "";
			return null;
		}
	};

	/**
	 * The picker gets today's date as year, zero-based month and day arguments, not the last
	 * picked date; ondate is registered to receive the choice.
	 */
	private void showDatePicker() {
		final DatePickerFragment date = new DatePickerFragment();
		/**
		 * Set Up Current Date Into dialog
		 */
		final Calendar calender = Calendar.getInstance();
		final Bundle args = new Bundle();
		args.putInt("year", calender.get(Calendar.YEAR));
		args.putInt("month", calender.get(Calendar.MONTH));
		args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
		date.setArguments(args);
		/**
		 * Set Call back to capture selected date
		 */
		date.setCallBack(ondate);
		date.show(getFragmentManager(), "Date Picker");
	}

}
