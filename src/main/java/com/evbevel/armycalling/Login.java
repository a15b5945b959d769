/*
 * Runs the sign-up form that collects a user's name, mobile number, state, district, e-mail,
 * education, date of birth, special category and PIN code, then sends them to the login web
 * service. onCreate fills the fields from a saved profile string, or shows hints when none exists,
 * and wires each picker field to selectState or the date dialog. LoginService checks the fields in
 * a fixed order. It then starts GetTask, which calls CallLoginAPIService on a worker thread,
 * stores the returned token and ids through DataStorage, and opens MainMapActivity. Response
 * fields such as mToken and mResponseStatus are written on that worker thread and read back in
 * onPostExecute. While resumed, the activity also records location updates and reports screen
 * views to Google Analytics.
 */
package com.evbevel.armycalling;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.provider.Settings.Secure;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;
import com.evbevel.armycalling.dao.MessageDao;
import com.evbevel.armycalling.info.ResponseInfo;
import com.evbevel.armycalling.info.UserInfo;
import com.evbevel.armycalling.service.IChatWebService;
import com.evbevel.armycalling.service.ServiceFactory;
import com.evbevel.armycalling.util.Helperclass;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Single activity that owns the form widgets, the web service client, the SQLite handler and the
 * location listener. Its inner tasks and listeners read and write its fields directly.
 */
@SuppressWarnings("deprecation")
public class Login extends Activity{
	protected String baseurl;

	public AlertDialog.Builder builder;
	private TextView teamandprivacy;
	protected EditText login_name,email_id,login_password_edit;
    public static final String EULA = "EULA";
  

	protected Button mForgetcancel;
	protected String updateresponses;

	MessageDao profile_data;
	
	protected Button mForogtoPassSubmit;

	protected JSONObject fbjsonobj, fb_book_jsonobj, fb_hometown_jsonobj,
	fb_work_jsonobj, fb_education_jsonobj, fb_lang_jsonobj,
	fbrootjsonobj, jsonobj;
	protected JSONArray fb_book_jsonarr, fb_hometown_jsonarr, fb_work_jsonarr,
	fb_education_jsonarr, fb_lang_jsonarr;
	protected String fbid;

	private Uri profileimage;

	private String verified,religion,username,locale,hometown,languages,id,birthday,gender,firstname,email,lastname,middlename,link;

	protected EditText login_email_edit;

	protected TextView signup, terms,signin,forgotpass,fb,gmailtext; 

	protected Button signup_link_btn, login_submit_btn,forgotpass_form_link,signupfacebook,signupgmail,guestuser;

	protected ProgressDialog progressDialog;

	private static Tracker tracker;

	private static GoogleAnalytics analytics;
	private String tollfreenostr;
	Typeface mTypeFace;

	String name, mob = "", stat, dist, pin,edu, spec,dob_show_value,emai;
	protected Bitmap bitmap;
	ProgressDialog dialog;
	byte[] datas;
	protected static final String TOKEN = null;
	
	Dialog mForgotPassDialog;

	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";	


	/**
	 * Created in onCreate and shared by the profile MessageDao and the web service factory;
	 * onDestroy closes it.
	 */
	SqlHandler sqlHandler;
	DataStorage mDataStorage = new DataStorage();
	Helperclass mHelper = new Helperclass();

	/**
	 * mUserName holds the trimmed mobile number read in LoginService; it is sent as the phone
	 * number and saved as the user name on a successful login.
	 */
	protected String mUserName, mPassword;	

	private  String deviceid;
	public String status,userid,refCode,webCode,tollImage,channelid;
	private String mToken;
	public String Accestoken1,Accestoken;
	/**
	 * Written by the background calls (CallLoginAPIService, mobilenumberverification) and compared
	 * against status codes in the tasks' onPostExecute on the UI thread.
	 */
	protected String mResponseStatus,mResponseMessage;
	JSONArray contactdata;
	JSONObject json;


	IChatWebService service = null;

	boolean isGPSEnabled = false;
	boolean isChecked;
	/**
	 * Cancelled in onDestroy.
	 */
	Timer internettimer =new Timer();
	protected String responsestat,responsemsg,pics;
	AsyncTask<Void, Void, Void> mRegisterTask;

	protected EditText state,district,special_category,dob,pincode,education;
	Dialog selectionDialog;

	protected ImageButton dpResult;

	public static GoogleAnalytics analytics() {
		return analytics;
	}

	LocationManager lm;
	public static Tracker tracker() {
		return tracker;
	}
	LocationListener ll ;
	ArrayList<String> contactlist = new ArrayList<String>();

	Bundle bundle;
	Bundle paramsIn;
	Bundle paramsOut;
	Bundle paramts;

	public String pass;

	boolean isNetworkEnabled = false;
	boolean canGetLocation = false;
	/**
	 * Seed values for the date picker. month is zero-based as in Calendar, so January is 0;
	 * onDateSet adds one before formatting.
	 */
	private int year;
	private int month;
	private int day;
	String htmlText = "<html><body style=\"text-align:justify\"> %s </body></Html>";
	private String blockCharacterSet = "~#^|$%&*!";
	public String tollNumber = "a";
	/**
	 * Short key naming the district array for the chosen state. It stays empty until a state is
	 * picked in selectState, so opening the district list before that finds no array and shows the
	 * "select a State first" alert.
	 */
	String state_val="";

	/**
	 * Date of birth as yyyy-mm-dd for the server, kept apart from the dd-mm-yyyy text shown in the
	 * dob field; LoginService refuses to submit while it is empty.
	 */
	String dob_submit_value="";

	Profile profile;

	private int maxLength = 10;

	/**
	 * Id passed to showDialog and matched in onCreateDialog to build the date picker.
	 */
	static final int DATE_DIALOG_ID = 999;

	/**
	 * Builds the form in portrait with no title bar. If a profile is stored it pre-fills the
	 * fields from it, then sets up analytics, the web service client, the terms link and the click
	 * handlers. Everything after the profile step assumes findViewById found every field, because
	 * the listeners are attached without null checks.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.login);
		// "a" marks "no saved profile", as does the empty string that getProfileInfo gives when
		// none is saved. If reading the profile throws, the value stays "a" and the form opens
		// with empty fields and hints.
		String profile_data_string = "a";

		sqlHandler = new SqlHandler(this);
		profile_data = new MessageDao(sqlHandler);
         try {
			profile_data_string = profile_data.getProfileInfo();
			}
			catch(Exception e) {};
		System.out.println("profile_data_string "+profile_data_string); 
         // Both branches look up the same views. The first only sets hint text; the second fills
         // in the stored values, so later checks in LoginService see them as already entered.
         if(profile_data_string.equals("a") || profile_data_string.equals("")){
     	
				state = (EditText)findViewById(R.id.state);
				state.setHint(Html.fromHtml("<small><center>Select state </center></small>"));
				district = (EditText)findViewById(R.id.district);
				district.setHint(Html.fromHtml("<small><center>Select your district </center></small>"));
				special_category = (EditText)findViewById(R.id.special_category);
				special_category.setHint(Html.fromHtml("<small><center color=#A4A4A4>Select your category </center></small>"));
				login_name = (EditText)findViewById(R.id.login_name);
				login_name.setHint(Html.fromHtml("<small><center>Enter your name </center></small>"));
				education = (EditText)findViewById(R.id.education);
				education.setHint(Html.fromHtml("<small><center>Select Education </center></small>"));
				pincode = (EditText)findViewById(R.id.pincode);
				pincode.setHint(Html.fromHtml("<small><center>Enter PINCODE </center></small>"));
				dob = (EditText)findViewById(R.id.dob);
				dob.setHint(Html.fromHtml("<small><center>dd-mm-yyyy </center></small>"));
				login_email_edit = (EditText)findViewById(R.id.login_mobilenumber);
				login_email_edit.setHint(Html.fromHtml("<small><center>Your mobile number ! </center></small>"));
				login_submit_btn = (Button) findViewById(R.id.login_submit1);
				email_id = (EditText)findViewById(R.id.email);
				email_id.setHint(Html.fromHtml("<small><center>Enter E-Mail address </center></small>"));
	        }
	     else{
	 		// The stored profile is one "~"-separated string read by position: 0 name, 1 mobile, 2
	 		// state, 3 district, 4 PIN code, 5 e-mail, 6 education, 7 shown DOB, 8 category, 9 DOB
	 		// for submit. It must split into at least ten parts.
	 		String[] get_data = profile_data_string.split("~");
			name = get_data[0];
			mob = get_data[1];
			stat = get_data[2];
			dist = get_data[3];
			
			pin = "";
			
			System.out.println("Name == "+name);
			// A stored PIN code of "0" stands for none, so the field is left empty rather than
			// showing 0.
			if(!get_data[4].equals("0")){
				pin = get_data[4];
			}
			emai = get_data[5];
			edu = get_data[6];
			dob_show_value = get_data[7];
			spec = get_data[8];
			dob_submit_value = get_data[9];
			state = (EditText)findViewById(R.id.state);
			// Html.fromHtml turns the markup into styled text. getText() later gives back only the
			// value itself, which is what getuserinformation sends.
			state.setText(Html.fromHtml("<small><center>"+stat+"</center></small>"));
			
			district = (EditText)findViewById(R.id.district);
			district.setText(Html.fromHtml("<small><center>"+dist+"</center></small>"));
			
			special_category = (EditText)findViewById(R.id.special_category);
			special_category.setText(Html.fromHtml("<small><center>"+spec+"</center></small>"));
			
			login_name = (EditText)findViewById(R.id.login_name);
			login_name.setText(Html.fromHtml("<small><center>"+name+"</center></small>"));
			
			login_name.setFilters(new InputFilter[] { filter });
			
			education = (EditText)findViewById(R.id.education);
			education.setText(Html.fromHtml("<small><center>"+edu+"</center></small>"));
			
			pincode = (EditText)findViewById(R.id.pincode);
			pincode.setText(Html.fromHtml("<small><center>"+pin+"</center></small>"));
			
			
			dob = (EditText)findViewById(R.id.dob);
			dob.setText(Html.fromHtml("<small><center>"+dob_show_value+"</center></small>"));
			
			
			login_email_edit = (EditText)findViewById(R.id.login_mobilenumber);
			login_email_edit.setText(Html.fromHtml("<small><center>"+mob+"</center></small>"));
			login_submit_btn = (Button) findViewById(R.id.login_submit1);
			
			email_id = (EditText)findViewById(R.id.email);
			email_id.setText(Html.fromHtml("<small><center>"+emai+"</center></small>"));

		
	    }  
		// The name filter is applied here for both branches. It limits the name to letters, digits
		// and spaces.
		login_name.setFilters(new InputFilter[] { filter });
		

		// analytics and tracker are static so that the static setupEvent and the onStart/onStop
		// overrides can reach them. onCreate must run first or tracker() returns null.
		analytics = GoogleAnalytics.getInstance(this);
		analytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
		// Get tracker.
		tracker = analytics.newTracker("UA-XXXXXXXX-X");
		 



		// The picker's starting date is today. onCreateDialog caps it with a max date 17 years
		// back.
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
	
		
		ServiceFactory serviceFactory=new ServiceFactory();
		// The service client is built with whatever token DataStorage already holds, which may be
		// one saved by an earlier login.
		service =serviceFactory.getChatWebService(sqlHandler,mDataStorage.getToken(this));
		// ANDROID_ID is the per-device id that getuserinformation sends with the login request.
		deviceid = Secure.getString(getContentResolver(), Secure.ANDROID_ID);
		lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		mTypeFace = Typeface.createFromAsset(getAssets(), "Novecentowide-Normal_0.otf");
		mForgotPassDialog = new Dialog(this);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		

		SpannableString ss = new SpannableString("By clicking on Submit, you agree to Army calling terms & conditions");
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View textView) {
				startActivity(new Intent(Login.this, Webview.class));
			}
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
			}
		};
		// Indexes 49 to 67 cover "terms & conditions", the last 18 characters of the 67-character
		// sentence. Only that part is clickable and opens Webview, and updateDrawState removes its
		// underline.
		ss.setSpan(clickableSpan, 49, 67, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		TextView textView = (TextView) findViewById(R.id.terms);
		textView.setText(ss);
		// LinkMovementMethod is what delivers taps to the ClickableSpan; without it the text would
		// show but not react.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setHighlightColor(Color.TRANSPARENT);

		// Each picker field passes a type word to selectState. That word is also the name of the
		// string-array resource listed, except for district, which uses state_val.
		state.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectState("state");
			}
		});

		district.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectState("district");
			}
		});
		special_category.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectState("category");
			}
		});

		education.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectState("education");
			}
		});
		dob.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// showDialog goes through onCreateDialog with DATE_DIALOG_ID, and the Activity
				// keeps that dialog for later calls.
				showDialog(DATE_DIALOG_ID);
			}
		});

		try{
			// The cast only works when the application object is GoogleAnalyticsApp. Otherwise the
			// ClassCastException is printed and the screen simply isn't reported through that
			// tracker.
			Tracker t = ((GoogleAnalyticsApp)this.getApplication()).getTracker(GoogleAnalyticsApp.TrackerName.APP_TRACKER);
			t.setScreenName("Login");
			t.send(new HitBuilders.AppViewBuilder().build());
		}
		catch(ClassCastException e){
			e.printStackTrace();
		}
		// Tapping submit runs the whole validate-then-send path in LoginService.
		login_submit_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LoginService();
			}
		});


	}
	
	public String getDefaultChannelID(){
		return channelid;
	}
	

	/**
	 * If the allowed-providers setting does not contain "gps", sends a broadcast to the system
	 * settings widget provider. Any exception, including a null provider string, is swallowed.
	 */
	private void turnGPSOn(){

		try {
			String provider = Settings.Secure.getString(getContentResolver(),
					Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
			if(!provider.contains("gps")){ 
				final Intent poke = new Intent();
				poke.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider"); 
				poke.addCategory(Intent.CATEGORY_ALTERNATIVE); 
				poke.setData(Uri.parse("3")); 
				sendBroadcast(poke);
			}
		} catch (Exception e) {
		}

	}


	
	


	public boolean isEmailValid(String email) {
	    boolean isValid = false;

	    Pattern pattern = Patterns.EMAIL_ADDRESS;
	    Matcher matcher = pattern.matcher(email);
	    if (matcher.matches()) {
	        isValid = true;
	    }
	    return isValid;
	}

	/**
	 * Stores the picked date in two forms. Picking year 2000, month 0, day 5 shows "05-01-2000"
	 * and sets dob_submit_value to "2000-01-05"; day and month below 10 get a leading zero.
	 */
	private OnDateSetListener datePickerListener  = new OnDateSetListener() {
		
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth,
				int selectedDay) {
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;

			String day_val = day+"";
			if(day < 10)
				day_val = "0"+day;

			String month_val = (month+1)+"";
			if(month + 1 < 10)
				month_val = "0"+(month+1);

			dob.setText(Html.fromHtml("<small><center>"+day_val+"-"+month_val+"-"+year+"</center></small>"));
			
			dob_submit_value = year+"-"+month_val+"-"+day_val;
			

		}
	};


	

	/**
	 * Hides the keyboard, then checks the fields in order. Only the first failing check shows its
	 * alert, and nothing is sent until every check passes. If all pass and a network is connected,
	 * the request starts and the profile is saved locally.
	 */
	protected void LoginService() {


		InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(login_email_edit.getWindowToken(), 0);


		mUserName = login_email_edit.getText().toString().trim();
		email = email_id.getText().toString().trim();

		if (login_name.getText().toString().equals("")) {
			mHelper.AlertDialog("Enter your name", Login.this);
			
		}
		else if (login_name.getText().toString().length()<3) {
			mHelper.AlertDialog("Entered name should not be less than 3 Characters",Login.this);
		}


		else if (mUserName.length() == 0) {
			mHelper.AlertDialog("Enter mobile number", Login.this);
			
		}
		else if (mUserName.length()<10||(!((mUserName.substring(0,1).equals("9") || mUserName.substring(0,1).equals("8") || mUserName.substring(0,1).equals("7"))))){
			mHelper.AlertDialog("Please enter a valid mobile number.", Login.this);
		}
		
		else if (state.getText().toString().equals("")) {
			mHelper.AlertDialog("Please select state.", Login.this);
		}
		
	   else if (district.getText().toString().equals("")) {
			mHelper.AlertDialog("Please select district.", Login.this);
		}
		else if (email_id.getText().toString().equals("")) {
			mHelper.AlertDialog("Please enter E-mail address.", Login.this);
		}
		else if (!isEmailValid(email)) {
			mHelper.AlertDialog("Please enter a valid E-mail address.", Login.this);

		}
		
		else if (education.getText().toString().equals("")) {
			mHelper.AlertDialog("Please select education.", Login.this);
		}
	      else if (dob.getText().toString().equals("")) {
				mHelper.AlertDialog("Please select DOB.", Login.this);
			}
	  	else if (dob_submit_value.equals("")) {
			mHelper.AlertDialog("Please select DOB.", Login.this);
	      }

		else if (special_category.getText().toString().equals("")) {
			mHelper.AlertDialog("Please select special category.", Login.this);
		}
	    
		else {
		
			// GetTask.execute returns at once, so the name and profile below are saved locally
			// before the server has answered, whatever the answer turns out to be.
			if (isNetworkAvailable(getApplicationContext())){
				new GetTask().execute();
				UserInfo userinformation = getuserinformation();
				MessageDao msgDao = new MessageDao(sqlHandler);
				mDataStorage.saveName(this,login_name.getText().toString());
				msgDao.addUser_profile(userinformation,Login.this);
			}
			else{
				Toast.makeText(Login.this, "Check if your internet connection is ON & try again.", Toast.LENGTH_LONG).show();
			}

		}


	}

	/**
	 * Reads one serialized object from the app-private file save_object.bin using openFileInput.
	 * Any failure, such as a missing file or unknown class, is logged and gives null.
	 */
	public Object loadSerializedObject(File f) {
		Object o = null;
		try {
			FileInputStream fin = openFileInput("save_object.bin");
			ObjectInputStream ois = new ObjectInputStream(fin);
			o = ois.readObject();
		} catch (Exception ex) {
			Log.v("Serialization Read Error : ", ex.getMessage());
			ex.printStackTrace();
		}
		return o;
	}


	/**
	 * True if the string holds any whitespace character anywhere; for example, "ab c" gives true
	 * and "abc" gives false.
	 */
	protected boolean isContainsEmpty(String uname) {
		Pattern pattern = Pattern.compile("\\s"); 
		// \s matches any whitespace character
		Matcher matcher = pattern.matcher(uname); 
		boolean found = matcher.find(); 


		return (found);
	}



	/**
	 * Registers MyPhoneListener for call-state changes, then starts a direct call with
	 * ACTION_CALL. The call needs the CALL_PHONE permission; if the start fails, a toast is shown.
	 */
	private void callTollFree(String tollfreenostr) {
		MyPhoneListener phoneListener=new MyPhoneListener();
		TelephonyManager telephonyManager =(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); 
		telephonyManager.listen(phoneListener,PhoneStateListener.LISTEN_CALL_STATE);
		try{
			Intent callIntent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+tollfreenostr));
			startActivity(callIntent);
		}catch(Exception e){
			Toast.makeText(getApplicationContext(),
					"Your call has failed...", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}
	/**
	 * Tracks whether a call is in progress: onCall becomes true when the line goes off-hook and
	 * false when it returns to idle.
	 */
	public class MyPhoneListener extends PhoneStateListener{
		private boolean onCall = false;
		@Override
		public void onCallStateChanged(int state,String incomingNumber){
			switch(state){
			case TelephonyManager.CALL_STATE_RINGING:
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				//when Off hook i.e in call
				Toast.makeText(Login.this, "on call...", Toast.LENGTH_LONG).show();
				onCall = true;
				break;
			case TelephonyManager.CALL_STATE_IDLE:
				//when Idle i.e no call
				if(onCall == true){
					onCall = false;
				}
				break;
			}
		}
	}

	/**
	 * Runs on GetTask's worker thread. On success it copies the response values into fields and
	 * saves the token, user id, mobile number and toll number, with call verification reset to
	 * false. On failure no field changes, so onPostExecute sees whatever mToken held before, which
	 * is null on a first attempt.
	 */
	private void CallLoginAPIService() {
	
			UserInfo userinformation=getuserinformation();
			ResponseInfo responseInfo=service.logindetails(userinformation);
			if(responseInfo.isSuccess())
			{	
				mResponseStatus = responseInfo.getStringValueForKey("status");
				mToken = responseInfo.getStringValueForKey("AccessToken");
				userid = responseInfo.getStringValueForKey("userid");
				refCode = responseInfo.getStringValueForKey("RefCode");
				webCode = responseInfo.getStringValueForKey("Webcode");
				tollNumber = responseInfo.getStringValueForKey("toll_no");
				tollImage = responseInfo.getStringValueForKey("toll_image");
				Log.i("tag", mResponseStatus + userid + "userid" + refCode+ "refCode" + tollNumber+ "tollNumber" + tollImage);
				mDataStorage.saveToken(this, mToken);
				mDataStorage.setCallVerified(this, false);
				mDataStorage.saveUserName(this, mUserName);
				mDataStorage.saveuserid(this, userid);
				mDataStorage.savetollnumber(this, tollNumber);
			}
	}

	/**
	 * Builds the login request from the current widget texts, mUserName, deviceid and
	 * dob_submit_value. It is called both from LoginService on the UI thread and from
	 * CallLoginAPIService on the worker thread.
	 */
	private UserInfo getuserinformation() {
		Log.i("deviceid",deviceid.toString());
		Log.i("dob_submit_value",dob_submit_value.toString());
		UserInfo info = new UserInfo();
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




	/**
	 * Background mobile verification. A status of "0" or "-1" saves the token, marks the call as
	 * verified and opens MainMapActivity. "10" shows a server alert, other statuses do nothing,
	 * and a result of 1 means no connection.
	 */
	public class mobileNoVerification extends AsyncTask<Void, Void, Integer> {

		@Override
		protected Integer doInBackground(Void... params) {
			if (mHelper.isOnline(Login.this)) {
				mobilenumberverification();
				return 0;
			} else {
				return 1;
			}
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			if (result == 0) {

				try {
					// mResponseStatus is null if no verification ever succeeded; the
					// NullPointerException is then caught below and nothing is shown.
					if (mResponseStatus.equals("0")
							|| mResponseStatus.equals("-1")) {
						mDataStorage.saveToken(Login.this, mToken);
						mDataStorage.setCallVerified(Login.this, true);
						Intent intent = new Intent(Login.this, MainMapActivity.class);
						startActivity(intent);
						setupEvent("Call verification", "Completed verification", "verified");
						Toast.makeText(getApplicationContext(),
								"Account Verificated successfully!",
								Toast.LENGTH_SHORT).show();
						finish();
						new mobileNoVerification().execute();
					} else if (mResponseStatus.equals("10")) {
						mHelper.AlertDialog(
								"Unable to reach the server", Login.this);
					}

				} catch (RuntimeException re) {
				}
			} else {
				mHelper.AlertDialog(
						getString(R.string.no_connection), Login.this);
			}
		}

	}

	/**
	 * Same response handling as CallLoginAPIService but for verification: it saves only the token
	 * and user id, and leaves the fields untouched when the call fails.
	 */
	private void mobilenumberverification() {
		UserInfo userinformation=getverificationinformation();
		ResponseInfo responseInfo=service.verifyMobileNumber(userinformation);
		if(responseInfo.isSuccess())
		{	
			mResponseStatus = responseInfo.getStringValueForKey("status");
			mToken = responseInfo.getStringValueForKey("AccessToken");
			userid = responseInfo.getStringValueForKey("userid");
			Log.d("userid", userid.toString());
			Log.d("mResponseStatus", mResponseStatus.toString());
			refCode = responseInfo.getStringValueForKey("RefCode");
			webCode = responseInfo.getStringValueForKey("Webcode");
			tollNumber = responseInfo.getStringValueForKey("toll_no");
			tollImage = responseInfo.getStringValueForKey("toll_image");
			mDataStorage.saveToken(this, mToken);
			mDataStorage.saveuserid(this, userid);
		}
	}
	/**
	 * Reads the mobile number that CallLoginAPIService saved as the user name, and sends it as
	 * both the user name and the phone number. A login must have succeeded first for this value to
	 * exist.
	 */
	public UserInfo getverificationinformation() {
		deviceid = Secure.getString(getContentResolver(), Secure.ANDROID_ID);
		UserInfo info = new UserInfo(); 
		info.setUsername(mDataStorage.getUserName(this));
		info.setPassword(mPassword);
		info.setDeviceId(deviceid);
		info.setPhoneNumber(mDataStorage.getUserName(this));
		return info;
	}

	/**
	 * Login request task. onPreExecute shows the progress dialog, doInBackground calls the service
	 * only when Helperclass reports online, and onPostExecute decides from mToken where to go.
	 */
	public class GetTask extends AsyncTask<Void, Void, Integer>{
		@Override
		protected void onPreExecute() {
			// progressDialog is a shared field that Contactconnect also sets; each task dismisses
			// whatever dialog the field holds when it finishes.
			progressDialog = ProgressDialog.show(Login.this,
					"Loading", "Please wait");
		}

		@Override
		protected Integer doInBackground(Void... arg0) {
			if (mHelper.isOnline(Login.this)) {
				CallLoginAPIService();
				return 0;
			} else {
				return 1;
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
					// A non-empty token leads to MainMapActivity in either inner branch. An empty
					// token shows the traffic alert. A null token throws on the first equals, and
					// the catch shows that same alert.
					if (!mToken.equals("") && !mToken.equals(null) && !mToken.equals("null")) {
						if (mResponseStatus.equals("0")&& tollNumber.equals("")){
							Intent intent = new Intent(
									Login.this,
									MainMapActivity.class);
							startActivity(intent);
							finish();
						} else {
							Intent intent = new Intent(
									Login.this,
									MainMapActivity.class);
							startActivity(intent);
							finish();
						}
					} else if(mToken.equals("")){
						mHelper.AlertDialog("At this moment, we are experiencing very high traffic. Please try after some time.",
								Login.this);
					} else{
						Intent intent = new Intent(
								Login.this,
								MainMapActivity.class);
						startActivity(intent);
						
						finish();
					}
				
				} catch (RuntimeException re) {
					re.printStackTrace();
					mHelper.AlertDialog("At this moment, we are experiencing very high traffic. Please try after some time.",
							Login.this);
				}
			}else{
				mHelper.AlertDialog("Check if your internet connection is ON & try again.",
						Login.this);
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**INFO:TO handle the Phone Home key*/
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// Opens the home screen as a new task instead of passing the key on, and reports the key
		// as handled.
		if(keyCode==KeyEvent.KEYCODE_HOME)
		{

			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;
		}

		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Orientation is forced back to portrait after any configuration change, matching
		// onCreate.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * Any touch that no child view consumes hides the soft keyboard for the focused view and is
	 * marked handled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
		return true;
	}	


	/**
	 * True only when an active network exists and reports itself connected; with no active network
	 * it gives false.
	 */
	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager conMan = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return (conMan.getActiveNetworkInfo() != null && conMan
				.getActiveNetworkInfo().isConnected());
	}

	@Override
	protected void onDestroy() {
		// Cancels the timer and closes the database handler before the activity is torn down.
		internettimer.cancel();

		if (sqlHandler != null) {
			sqlHandler.close();
		}

		super.onDestroy();
	}






	/**
	 * Asks for location only when a network is connected: GPS at most every 5000 ms or 10 m of
	 * movement, and the network provider as often as it reports. A new listener is created on
	 * every resume, and any failure, such as a missing location permission, is ignored.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		try {
			if(isNetworkAvailable(this)){
				ll = new MyLocationListener();
				lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 10, ll);
				lm.requestLocationUpdates( LocationManager.NETWORK_PROVIDER, 0, 0, ll); 
			}
		} catch (Exception e) {
		}

	}



	
	
	

	/**
	 * Keeps only the latest fix. Longitude and latitude are each saved as text through DataStorage
	 * on every update.
	 */
	private class MyLocationListener implements LocationListener { 
		@Override 
		public void onLocationChanged(Location loc) { 
			String text = "Longitude: " + loc.getLongitude(); 
			Log.v("TAG", text);
			// New location has now been determined 
			String msg = "Latitude: " + loc.getLatitude(); 
			Log.v("TAG", msg);
			mDataStorage.savelongitude(Login.this, loc.getLongitude()+"" );
			mDataStorage.savelatitude(Login.this, loc.getLatitude()+"" );
		} 

		@Override
		public void onProviderDisabled(String provider) { 

		} 

		@Override
		public void onProviderEnabled(String provider) { 

		} 

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) { 

		}

	}


	/**
	 * Shows the terms page in a WebView inside an alert dialog; the close image dismisses it.
	 */
	private void Show() {
		final AlertDialog builder = new AlertDialog.Builder(Login.this).create();
		LayoutInflater inflater = getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.privacyterms, null);
		builder.setView(dialogView);
		WebView title = (WebView)dialogView.findViewById(R.id.privacywebvw);
		title.loadUrl("http://app-host.example/army/terms.html");
		ImageView close = (ImageView)dialogView.findViewById(R.id.closebutton);
		close.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View view) {
				builder.dismiss();
			}
		});

		builder.show();
	}
	

	@Override
	protected void onPause() {
		super.onPause();
		// onResume asks for updates with a new listener each time.
		if (ll != null)
			lm.removeUpdates(ll);
	}

	/**
	 * Sends a "Login" screen view and starts activity reporting. It relies on onCreate having set
	 * the static tracker and analytics.
	 */
	@Override
	public void onStart() {
	    super.onStart();
	    tracker().setScreenName("Login");
	    tracker().send(new HitBuilders.ScreenViewBuilder().build());


	    analytics().reportActivityStart(this);

	}
		 

	/**
	 * Mirrors onStart: sends another "Login" screen view and stops activity reporting.
	 */
	@Override
	public void onStop() {
		super.onStop();
	    tracker().setScreenName("Login");
	    tracker().send(new HitBuilders.ScreenViewBuilder().build());

		analytics().reportActivityStop(this);
	}

	
	
	
	/**
	 * Opens a dialog that lists a string array and writes the tapped item into the field named by
	 * type. For "district" the array name is state_val; otherwise it is type itself. A name with
	 * no matching array gives id 0, getStringArray throws, and the catch shows the "select a State
	 * first" alert. The same alert covers any other failure in building the dialog.
	 */
	public void selectState(final String type){
		selectionDialog=new Dialog(this);
		selectionDialog.setContentView(R.layout.language_selection);
		
		TextView tv= (TextView) selectionDialog.findViewById(android.R.id.title);
		tv.setSingleLine(false);   
		tv.setTextSize(20);     
		tv.setTextColor(getResources().getColor(R.color.white));
		tv.setGravity(Gravity.CENTER);
		tv.setText("SELECT "+type.toUpperCase());
		selectionDialog.setCancelable(false);
		ListView lv=(ListView) selectionDialog.findViewById(R.id.lang_listview);
		String[] items;
		try {
			Resources res = getResources();
			int resID  ;
				
			// districts are stored in an array named after the selected state
			if(type.equalsIgnoreCase("district")){
				resID = getResources().getIdentifier(state_val, "array", "com.evbevel.armycalling");
			} else {
				resID = getResources().getIdentifier(type, "array", "com.evbevel.armycalling");
			}
			
			items = res.getStringArray(resID);
		    
			
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, items);
			lv.setAdapter(adapter);
			lv.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					// Maps the picked state to a district array name: names containing "Andaman"
					// give "andaman", Goa gives "goa", Uttarakhand gives "uttar", and any other
					// name gives its first three letters in lower case, so "Karnataka" gives
					// "kar". The district is cleared because its list depends on the state.
					if(type.equalsIgnoreCase("state")){
						state.setText(Html.fromHtml("<small><center>"+parent.getItemAtPosition(position).toString()+"</center></small>"));
						if(parent.getItemAtPosition(position).toString().contains("Andaman")){
							state_val = "andaman";
						} else if(parent.getItemAtPosition(position).toString().equalsIgnoreCase("Goa")){
							state_val = "goa";
						} else if(parent.getItemAtPosition(position).toString().equalsIgnoreCase("Uttarakhand")){
							state_val = "uttar";
						} else {
							state_val = parent.getItemAtPosition(position).toString().substring(0, 3).toLowerCase();
						}
						
						
						
						district.setText("");
					} else if(type.equalsIgnoreCase("district")){
						district.setText(Html.fromHtml("<small><center>"+parent.getItemAtPosition(position).toString()+"</center></small>"));
					} else if(type.equalsIgnoreCase("category")){
						special_category.setText(Html.fromHtml("<small><center>"+parent.getItemAtPosition(position).toString()+"</center></small>"));
					} else if(type.equalsIgnoreCase("education")){
					    education.setText(Html.fromHtml("<small><center>"+parent.getItemAtPosition(position).toString()+"</center></small>"));
					}
				    
					// Dismissed after every pick; the dialog is not cancelable, so a pick is the
					// only way it closes from the list.
					selectionDialog.dismiss();
				}
			});
			selectionDialog.show();
		} catch (Exception e) {
			mHelper.AlertDialog("Please select a State first.", Login.this);
		}
		
	}

	/**
	 * The Activity builds each managed dialog once per id and reuses it, so the max date is worked
	 * out the first time the dialog is created. Unknown ids return null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG_ID:
			DatePickerDialog dial = new DatePickerDialog(this, datePickerListener, year, month,day);
			Calendar c = Calendar.getInstance();
			// latest selectable date is 1 January, 17 years ago
			int maxYear = c.get(Calendar.YEAR)-17;
			c.set(maxYear, Calendar.JANUARY, 1);
			dial.getDatePicker().setMaxDate(c.getTimeInMillis());
			return dial;

		}
		return null;
	}


	/**
	 * Lets the keyboard's Done or Go action hide the keyboard and submit as the button does. It
	 * returns false so the editor's default handling still runs.
	 */
	public class DoneonEditActionListner implements OnEditorActionListener {

		Context context;
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_DONE
					|| actionId == EditorInfo.IME_ACTION_GO) {
				InputMethodManager imm = (InputMethodManager) v
						.getContext().getSystemService(
								Activity.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				LoginService();
			}
			return false;
		}	

	}
	
	public boolean emailValidator(String email){
		String regex = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();

	}
	
	/**
	 * Sends one analytics event through the static tracker, which onCreate must have set first.
	 */
	public static void setupEvent(String category, String Action, String Label) {
		System.out.println("Came here");
		tracker().send(new HitBuilders.EventBuilder()
				.setCategory(category).setAction(Action)
				.setLabel(Label).build());
	}
	
	// rejects input containing anything other than letters, digits and spaces
	InputFilter filter = new InputFilter() {  
	    @Override
	    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {  
	        // Any disallowed character rejects the whole inserted chunk by returning "", so
	        // pasting "Ann-Marie" adds nothing. Returning null keeps the input unchanged.
	        for (int i = start; i < end; i++) {
	            if (!Character.isLetterOrDigit(source.charAt(i)) && !Character.isSpaceChar(source.charAt(i))) {
	                return "";
	            }
	        }
	        return null;
	    }
	};
	 
	
	/**
	 * Loads contacts through DataStorage in the background while the shared progress dialog is up.
	 * When online, it then opens MainMapActivity with a success toast and finishes this activity;
	 * when offline, it only dismisses the dialog.
	 */
	protected class Contactconnect extends AsyncTask<Void, Void, Integer> {

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(Login.this,
					"Loading", "Please wait");
		}

		@Override
		protected Integer doInBackground(Void... arg0) {
			if (mHelper.isOnline(Login.this)) {
			
				mDataStorage.getcontact(Login.this);
				return 0;
			} else {
				return 1;
			}
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (result == 0) {
				Intent intent = new Intent(Login.this, MainMapActivity.class);
				startActivity(intent);
				mHelper.ToastMessage("Logged In Successfully",Login.this);
				finish();
			}
		}
	}
	

	/**
	 * Any message sent to this handler opens MainMapActivity, shows the success toast and finishes
	 * this activity; System.gc is only a request to the runtime.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			System.gc();
			Intent intent = new Intent(Login.this, MainMapActivity.class);
			startActivity(intent);
			mHelper.ToastMessage("Logged In Successfully",Login.this);
			finish();
		}
	};
}
