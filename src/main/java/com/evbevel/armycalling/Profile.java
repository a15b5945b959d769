/*
 * Shows the user's saved profile in editable fields, lets them change it, and sends the result to
 * the chat web service. onCreate splits the tilde-separated profile string from MessageDao into
 * the String fields and fills the views. It also wires the pickers: state, district, education and
 * category open list dialogs from selectState, and the birth date opens a date picker.
 * LoginService checks the fields in a fixed order; on success it starts GetTask, which calls
 * CallLoginAPIService off the UI thread, and at the same time stores the profile locally. The
 * birth date is kept twice: dob shows day-month-year, while dob_submit_value holds year-month-day
 * for submission.
 */
package com.evbevel.armycalling;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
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

	public class Profile extends Activity {

	/**
	 * Built in onCreate from ServiceFactory with the stored token; only CallLoginAPIService uses
	 * it, on GetTask's background thread.
	 */
	IChatWebService service = null;

	static final int DATE_DIALOG_ID = 999;

	protected EditText   login_email_edit,email_id;
	EditText login_name;
	protected EditText state,login_password_edit;
	EditText district,education,dob,pincode,special_category;
	protected Button login_submit_btn;
	protected ProgressDialog progressDialog;


	/**
	 * Written by CallLoginAPIService on the background thread and read by GetTask.onPostExecute
	 * after that thread finishes.
	 */
	String mResponseStatus;


	protected String mUserName, mPassword, email;
	private String mToken;
	private Button backref;

	/**
	 * The date last picked, or today's date set in onCreate; month is 0-based as in Calendar, so
	 * the pickers add 1 when formatting it.
	 */
	private int year;
	private int month;
	private int day;

	/**
	 * ANDROID_ID read in onCreate and sent with every profile update through getuserinformation.
	 */
	private String deviceid;

	DataStorage mDataStorage = new DataStorage();
	Helperclass mHelper = new Helperclass();

	public String tollNumber = "a", channelid, userid, status, Accestoken,
			Accestoken1, refCode, webCode, tollImage;
	private String tollfreenostr;
	String mob="";


	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.profile);
		final int sdkInt = android.os.Build.VERSION.SDK_INT;
		
		login_email_edit = (EditText) findViewById(R.id.login_mobilenumber);

		login_name= (EditText) findViewById(R.id.login_name);

		System.out.println("Name == "+name);


		sqlHandler = new SqlHandler(this);
		profile_data = new MessageDao(sqlHandler);

		AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder()
	            .build();
	    mAdView.loadAd(adRequest);
	    
		String profile_data_string = profile_data.getProfileInfo();
		
		System.out.println("Profile Data == "+profile_data_string);

		// The last character is dropped before splitting on "~", and ten fields are then read by
		// index: name, mobile, state, district, pincode, email, education, shown DOB, category and
		// submitted DOB. String.split discards trailing empty strings, so if the final fields are
		// empty the array is shorter and the index 9 read throws ArrayIndexOutOfBoundsException.
		String get_data[] = profile_data_string.substring(0,profile_data_string.length()-1).split("~");

		name = get_data[0];
		mob = get_data[1];
		stat = get_data[2];
		// District lists the saved state's districts until another state is picked.
		state_val = stateKey(stat);
		dist = get_data[3];
		pin = "";
		
		System.out.println("Name == "+name);

		// A stored pincode of "0" means none, so the pincode field stays empty.
		if(!get_data[4].equals("0"))
			pin = get_data[4];

		emai = get_data[5];
		edu = get_data[6];
		dob_show_value = get_data[7];
		spec = get_data[8];
		dob_submit_value = get_data[9];

		state = (EditText) findViewById(R.id.state);
		state.setText(Html.fromHtml("<small><center>"+stat+"</center></small>"));

		district= (EditText) findViewById(R.id.district);
		district.setText(Html.fromHtml("<small><center>"+dist+"</center></small>"));
		
		special_category = (EditText) findViewById(R.id.special_category);
		special_category.setText(Html.fromHtml("<small><center>"+spec+"</center></small>"));

		login_name.setText(Html.fromHtml("<small><center>"+name+"</center></small>"));
		// Only letters, digits and spaces can be typed into the name; see filter.
		login_name.setFilters(new InputFilter[] { filter });

		education = (EditText) findViewById(R.id.education);
		education.setText(Html.fromHtml("<small><center>"+edu+"</center></small>"));

		pincode= (EditText) findViewById(R.id.pincode);
		pincode.setText(Html.fromHtml("<small><center>"+pin+"</center></small>"));

		dob = (EditText) findViewById(R.id.dob);
		dob.setText(Html.fromHtml("<small><center>"+dob_show_value+"</center></small>"));

		login_email_edit.setText(Html.fromHtml("<small><center>"+mob+"</center></small>"));



		email_id = (EditText) findViewById(R.id.email);
		email_id.setText(Html.fromHtml("<small><center>"+emai+"</center></small>"));

		

		state.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectState("state");
			}
		});

		district.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectState("district");
			}
		});

		
		special_category.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectState("category");
			}
		});

		education.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectState("education");
			}
		});

		dob.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDatePicker();
			}
		});

		// A stored mobile number locks the field; the number sent later is whatever this field
		// holds.
		if(!mob.equals("")){
			login_email_edit.setEnabled(false);
		}

		login_email_edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mHelper.AlertDialog("Sorry ! Mobile number should not update",Profile.this);
				
			}
		});

		login_submit_btn = (Button)findViewById(R.id.login_submit1);

		// get current date to set as default date
		final Calendar c = Calendar.getInstance();

		// These seed the DatePickerDialog built in onCreateDialog; showDatePicker reads its own
		// Calendar instead.
		year  = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day   = c.get(Calendar.DAY_OF_MONTH);

		ServiceFactory serviceFactory = new ServiceFactory();
		service = serviceFactory.getChatWebService(sqlHandler,mDataStorage.getToken(this));

		// Access Google Analytics
		try {
			// If the application object is not a GoogleAnalyticsApp the cast throws and the screen
			// hit is skipped; the screen is reported under the name "Login".
			GoogleAnalyticsApp application = (GoogleAnalyticsApp) getApplication();
			Tracker mTracker = application.getTracker(GoogleAnalyticsApp.TrackerName.APP_TRACKER);
			mTracker.setScreenName("Login");
			mTracker.send(new HitBuilders.AppViewBuilder().build());
		} catch(ClassCastException e) {
			e.printStackTrace();
		}

		deviceid = Settings.Secure.getString(Profile.this.getContentResolver(),
				Settings.Secure.ANDROID_ID);

		login_submit_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				LoginService(); 
			}
		});

	}
	
	/**
	 * type must match the name of a string-array resource ("state", "category", "education"). For
	 * "district", the array named by state_val is used instead: the saved state's, or the state
	 * picked here. If the lookup returns 0, getStringArray throws Resources.NotFoundException.
	 */
	public void selectState(final String type){
		
		selectionDialog = new Dialog(this);

		selectionDialog.setContentView(R.layout.language_selection);
		// Styles the dialog's built-in title view so the "SELECT ..." text can wrap over several
		// lines and is centred.
		TextView tv = (TextView)selectionDialog.findViewById(android.R.id.title);
		tv.setSingleLine(false);
		tv.setTextSize(20);
		tv.setTextColor(getResources().getColor(R.color.white));
		tv.setGravity(Gravity.CENTER);
		tv.setText("SELECT "+type.toUpperCase());

		// Back and outside touches don't close the dialog; only tapping an item does.
		selectionDialog.setCancelable(false);

		ListView lv = (ListView) selectionDialog.findViewById(R.id.lang_listview);
		
		Resources res = getResources(); 
		int resID  = 0;
		
		if(type.equalsIgnoreCase("district")){
			resID = getResources().getIdentifier(state_val, "array","com.evbevel.armycalling"); 
		}else{
			resID = getResources().getIdentifier(type, "array","com.evbevel.armycalling"); 
		}
		String[]	items = res.getStringArray(resID);
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items);
		lv.setAdapter(adapter); 
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(type.equalsIgnoreCase("state")){
					state.setText(Html.fromHtml("<small><center>"+parent.getItemAtPosition(position).toString()+"</center></small>"));
					
					// Districts depend on the state, so picking a state clears the district;
					// LoginService then refuses to submit until a district from the new state_val
					// list is picked.
					state_val = stateKey(parent.getItemAtPosition(position).toString());
									   
					district.setText("");
					district.setHint(Html.fromHtml("<small><center>Select District</center></small>"));
				}else if(type.equalsIgnoreCase("district")){
					district.setText(Html.fromHtml("<small><center>"+parent.getItemAtPosition(position).toString()+"</center></small>"));
				}else if(type.equalsIgnoreCase("category")){
					special_category.setText(Html.fromHtml("<small><center>"+parent.getItemAtPosition(position).toString()+"</center></small>"));
				}else if(type.equalsIgnoreCase("education")){
					education.setText(Html.fromHtml("<small><center>"+parent.getItemAtPosition(position).toString()+"</center></small>"));
				}
				
				// selectionDialog holds the dialog from the latest selectState call, which is the
				// one whose list was tapped.
				selectionDialog.dismiss();
			}

		});
		selectionDialog.show();
		
	}

	/**
	 * The name of the state's district array. It is normally the first three letters of the
	 * state, lowercased: "Kerala" gives "ker". Andaman, Goa and Uttarakhand map to fixed keys
	 * instead, so "Uttarakhand" gives "uttar".
	 */
	private String stateKey(String stateName){
		if(stateName.contains("Andaman")){
			return "andaman";
		}else if(stateName.equalsIgnoreCase("Goa")){
			return "goa";
		}else if(stateName.equalsIgnoreCase("Uttarakhand")){
			return "uttar";
		}else{
			// Names shorter than three characters make substring throw
			// StringIndexOutOfBoundsException, and every other state needs a string array named by
			// its three-letter key.
			return stateName.substring(0, 3).toLowerCase();
		}
	}

	/**Login Service calling here */

	protected void LoginService() {

		// mUserName is what getuserinformation sends as the phone number.
		mUserName =login_email_edit.getText().toString().trim();
	
		email = email_id.getText().toString().trim();
		Log.d("login_name", login_name.getText().toString());
		// Checks stop at the first failure and show a single alert. The name check uses the
		// untrimmed text, so "  a" counts as three characters.
		if (login_name.getText().toString().equals("")) {
			mHelper.AlertDialog("Enter your name", Profile.this);
		} else if(login_name.getText().toString().length()<3){
			mHelper.AlertDialog("Entered name should not be less than 3 characters", Profile.this);
		}
		else if (mUserName.length() == 0) {
			mHelper.AlertDialog("Enter mobile number", Profile.this);
		} 
		else if(mUserName.length()>= 10
				&&(mUserName.substring(0, 1).equals("9")||mUserName.substring(0, 1).equals("8")||mUserName.substring(0, 1).equals("7"))) {
			if (state.getText().toString().equals("")) {

				mHelper.AlertDialog("Please select state.", Profile.this);
			} 
			else if (district.getText().toString().equals("")) {
				mHelper.AlertDialog("Please select district.", Profile.this);

			} 

			else if (email_id.getText().toString().trim().equals("")) {
				mHelper.AlertDialog("Please enter E-mail address.", Profile.this);

			} 
			else if (!(isEmailValid(email))) {
				Log.d("email", email);
				mHelper.AlertDialog("Please enter a valid E-mail address.", Profile.this);

			}
			else if (education.getText().toString().equals("")) {
				mHelper.AlertDialog("Please select education.", Profile.this);

			} 
			else if (dob.getText().toString().equals("")) {
				mHelper.AlertDialog("Please select DOB.", Profile.this);

			}else if (dob_submit_value.equals("")) {
				mHelper.AlertDialog("Please select DOB.", Profile.this);

			} 
			else if (special_category.getText().toString().equals("")) {
				mHelper.AlertDialog("Please select special category.", Profile.this);

			}
			else {
				// This check runs on the UI thread; GetTask checks again through mHelper.isOnline
				// before calling the service.
				if (isNetworkAvailable(Profile.this)) {

					// GetTask runs asynchronously, so the name and profile below are saved locally
					// right away, whatever the server answers later.
					new GetTask().execute();	

					UserInfo userinformation = getuserinformation();


					MessageDao msgDao = new MessageDao(sqlHandler);
					mDataStorage.saveName(this, login_name.getText().toString());
					msgDao.updateUser_profile(userinformation,Profile.this);



				} else {					
					Toast.makeText(this,
							"Check if your internet connection is ON & try again.",
							Toast.LENGTH_LONG).show();
				}         

			}
		}
		else {
			mHelper.AlertDialog("Please enter a valid mobile number.", Profile.this);
		}



	}

	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);

		// True only when there is an active network that reports itself connected; no active
		// network gives false.
		return conMan.getActiveNetworkInfo() != null && conMan.getActiveNetworkInfo().isConnected();
		} 

	/**
	 * Reads every field at the moment of the call. The call in LoginService runs on the UI thread
	 * and the one in CallLoginAPIService runs on the background thread, so the two copies can
	 * differ if the user edits in between. The birth date sent is dob_submit_value, not the dob
	 * field's text.
	 */
	private UserInfo getuserinformation() {
		Log.i("deviceid",deviceid.toString());
		UserInfo info = new UserInfo();
		info.setUserID(mDataStorage.getuserid(this));
				
		info.setUsername(login_name.getText().toString());
		info.setPassword(mPassword);
		info.setDeviceId(deviceid);
		info.setPhoneNumber(mUserName);
		info.setDob(dob_submit_value);
		info.setSpecial_category(special_category.getText().toString());
		info.setEducation(education.getText().toString());
		info.setEmail(email_id.getText().toString());
		info.setPincode(pincode.getText().toString());
		info.setDistrict(district.getText().toString());
		info.setState(state.getText().toString());

		return info;
	}


	public boolean isEmailValid(String email) {
		boolean isValid = false;

		// matches() requires the whole string to fit the platform email pattern, so surrounding
		// spaces fail; LoginService trims the text before calling.
		Pattern pattern = Patterns.EMAIL_ADDRESS;
		Matcher matcher = pattern.matcher(email);
		if (matcher.matches()) {
			isValid = true;
		}
		return isValid;
	}

	/**
	 * This runs on the GetTask background thread. mResponseStatus is cleared first and set only on
	 * a successful response, so after a failure it is null.
	 */
	private void CallLoginAPIService() {
		mResponseStatus = null;

		UserInfo userinformation = getuserinformation();

		// Updateprofile is a blocking network call, which is why this method runs from
		// doInBackground.
		ResponseInfo responseInfo = service.Updateprofile(userinformation);
		// Keep the result status for onPostExecute
		Log.i("Status","" + responseInfo.getStringValueForKey("status"));
		if (responseInfo.isSuccess()) {
			mResponseStatus = responseInfo.getStringValueForKey("status");
		} 

	}

	/**
	 * Shows the message with an OK button that only closes the dialog.
	 */
	public void AlertDialog(String Msg, Context ctx) {
		AlertDialog alert = new AlertDialog.Builder(ctx).create();    
		alert.setMessage(Msg);
		alert.setButton("OK", new DialogInterface.OnClickListener() {    
			public void onClick(DialogInterface dialog, int which) {    
				return;    
			}    

		});    
		alert.show();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only DATE_DIALOG_ID builds a dialog; any other id returns null.
		switch (id) {
		case DATE_DIALOG_ID:

			// Opens at the year, month and day fields, so after a pick it reopens on the picked
			// date.
			DatePickerDialog dial =  new DatePickerDialog(this, datePickerListener, year,  
					month,day);

			// Latest selectable date: January 1st, 17 years before the current year.
			Calendar c=Calendar.getInstance();
			int maxYear = c.get(Calendar.YEAR) - 17;
			c.set(maxYear, Calendar.JANUARY, 1);
			dial.getDatePicker().setMaxDate(c.getTimeInMillis());
			return dial;
		}
		return null;
	}

	/**
	 * Values parsed from the stored profile in onCreate. state_val names the district array for
	 * the current state, and dob_submit_value is what getuserinformation sends as the birth date.
	 */
	String stat,dist,spec,pin,name,edu,dob_show_value,emai,dob_submit_value,
	state_val;

	MessageDao profile_data;
	SqlHandler sqlHandler;
	
	Dialog selectionDialog;

	/**
	 * Callback of the DatePickerDialog from onCreateDialog; it updates year, month and day and
	 * writes both date strings.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

		// when dialog box is closed, below method will be called.
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;

			String day_val="";
			
			// Day and month are zero-padded to two digits: with day 5, month index 2 and year Y,
			// dob shows "05-03-Y" and dob_submit_value becomes "Y-03-05".
			if(day<10)
				day_val= "0"+day;
			else
				day_val=day+"";
			// set selected date into textview

			String month_val = "";
			if((month+1)<10)
				month_val = "0"+(month+1);
			else
				month_val = (month+1)+"";


			dob.setText(Html.fromHtml("<small><center>"+day_val + "-" + 
					(month_val) + "-" +year+"</center></small>"));

			dob_submit_value = year+"-" + 
					(month_val) + "-" +day_val;
		}
	};

	/**
	 * Rejects a whole insertion if any character in it is not a letter, digit or space: returning
	 * "" drops the typed or pasted text, while null keeps it as it is. Pasting "Ann-Marie" inserts
	 * nothing because of the hyphen.
	 */
	InputFilter filter = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			for (int i = start; i < end; i++) {
				if (!Character.isLetterOrDigit(source.charAt(i)) &&
						!Character.isSpaceChar(source.charAt(i))) {
					return "";
				}
			}
			return null;
		}
	};





	@Override
	public void onStop() {

		super.onStop();
	}

	@Override
	public void onStart() {

		super.onStart();
	}

	public class GetTask extends
	AsyncTask<Void, Void, Integer> {

		@Override
		protected void onPreExecute() {

			// Kept in the activity field so onPostExecute can dismiss it.
			progressDialog = ProgressDialog.show(Profile.this, "Loading",
					"Please wait");
		}

		@Override
		protected Integer doInBackground(Void... arg0) {

			// Returns 1 without calling the service when offline, otherwise 0 once
			// CallLoginAPIService has run; 0 only means the call was made, not that it succeeded.
			if(!(mHelper.isOnline(Profile.this))) {//no connection

				return 1;

			}	else {				

				CallLoginAPIService();



				return 0;

			}	
		}

		@Override
		protected void onPostExecute(Integer result) {

			super.onPostExecute(result);
			if (progressDialog.isShowing()) {

				progressDialog.dismiss();
			}
			if (result == 0) {

				try {
					// A status of "0" means success; any other non-null status shows nothing.
					// After a failed update mResponseStatus is null, so equals throws
					// NullPointerException and the catch shows the high-traffic alert.
					if (mResponseStatus.equals("0")) {
						Log.i("mResponseStatus",mResponseStatus);

						mHelper.AlertDialog("Profile updated successfully", Profile.this);					

					}				} catch (RuntimeException ex) {
						ex.printStackTrace();
						mHelper.AlertDialog("At this moment, we are experiencing very high traffic. Please try after some time.", Profile.this);

					}
			}

			else {
				mHelper.AlertDialog("Check if your internet connection is ON & try again.", Profile.this);
			}
		}

	}


	private void showDatePicker() {
		// DatePickerFragment receives today's date under the keys year, month and day, and ondate
		// as its callback.
		DatePickerFragment date = new DatePickerFragment();
		/**
		 * Set Up Current Date Into dialog
		 */
		Calendar calender = Calendar.getInstance();
		Bundle args = new Bundle();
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

	/**
	 * Callback for the fragment picker opened by showDatePicker; it formats dob and
	 * dob_submit_value the same way as datePickerListener.
	 */
	DatePickerDialog.OnDateSetListener ondate = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;

			String day_val="";
			String month_val="";
			if(day< 10)
				day_val= "0"+day;
			else
				day_val=day+"";
			// set selected date into textview
			
			if((month +1)<10)
				month_val="0"+(month+1);
			else
				month_val=""+(month+1);
			
			dob.setText(Html.fromHtml("<small><center>"+day_val + "-" + 
					(month_val) + "-" +year+"</center></small>"));

				dob_submit_value = year+"-" + 
					(month_val) + "-" +day_val;
		}
	};

}
