/*
 * Collects a candidate's roll number, state, rally place and date of birth, checks that each is
 * filled, then queries a web service in the background and shows a pass, fail or message view.
 * State and rally place are chosen from lists in a dialog built from string-array resources.
 * Picking a state sets state_val, which names the array the rally-place list is read from, and
 * clears any earlier rally place. The date picker writes dd-mm-yyyy text for display and
 * yyyy-mm-dd into dob_submit_value for sending. GetResultTask shows a progress dialog and calls
 * CallResultAPIService, which stores status_msg in mResponseMessage; onPostExecute reads that
 * field to choose the view.
 */
package com.evbevel.armycalling;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevel.armycalling.info.ResponseInfo;
import com.evbevel.armycalling.service.IChatWebService;
import com.evbevel.armycalling.service.ServiceFactory;
import com.evbevel.armycalling.util.Helperclass;

import java.util.Calendar;

public class Result extends Activity{
	Helperclass mHelper = new Helperclass();
	Button submit_btn;
	EditText district,state,rollno,dob;
	TextView pass,fail,err;
	private int year;
	private int month;
	/**
	 * Date the picker opens on; month is zero-based as in Calendar, so January is 0.
	 */
	private int day;	
	Dialog selectionDialog;
	ProgressDialog progressDialog;
	/**
	 * mResponseMessage is written on the background thread by CallResultAPIService and read on the
	 * UI thread in onPostExecute.
	 */
	protected String mResponseStatus, mResponseMessage="";
	IChatWebService service = null;
	SqlHandler sqlHandler;
	DataStorage mDataStorage = new DataStorage();
	Typeface mTypeFace;
	/**
	 * state_val is the lowercase key naming the string array of rally places for the chosen state.
	 * dob_submit_value stays null until a date is picked.
	 */
	String state_val="",dob_submit_value;
    /** This integer will uniquely define the dialog to be used for displaying date picker.*/
    static final int DATE_DIALOG_ID = 999;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);                // hide title bar of application
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);	// restrict orientaion of application
		setContentView(R.layout.result_page);
		//decleartion from xml
			pass = (TextView)findViewById(R.id.pass);
			fail = (TextView)findViewById(R.id.fail);
			err = (TextView)findViewById(R.id.err);
			
			district = (EditText)findViewById(R.id.district);
			district.setHint(Html.fromHtml("<small><center>Select rally place "+ "</center></small>"));
			state = (EditText)findViewById(R.id.state);
			state.setHint(Html.fromHtml("<small><center>Select state "+ "</center></small>"));
			rollno = (EditText)findViewById(R.id.rollno);
			rollno.setHint(Html.fromHtml("<small><center>Enter Roll No. "+ "</center></small>"));
			dob = (EditText)findViewById(R.id.dob);
			dob.setHint(Html.fromHtml("<small><center>dd-mm-yyyy "+ "</center></small>"));
			submit_btn = (Button)findViewById(R.id.submit);
			
			/* get current date from Calendar */
			final Calendar c = Calendar.getInstance();
			// Seeds the picker with today's date when it is first built.
			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			day = c.get(Calendar.DAY_OF_MONTH);
						
			ServiceFactory serviceFactory = new ServiceFactory();
			// The service is created once here and reused by every submission.
			service = serviceFactory.getChatWebService(sqlHandler,mDataStorage.getToken(Result.this));
			
			// custom fonts
			mTypeFace = Typeface.createFromAsset(getAssets(), "Novecentowide-Normal_0.otf");
			
			// Keeps the soft keyboard hidden when the screen opens.
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			
			//********************get imputs******************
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
			
			dob.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The first call builds the dialog through onCreateDialog; the Activity reuses
					// that same dialog on later taps.
					showDialog(DATE_DIALOG_ID);
				}
			});			
			
			
			//*****************button click****************and service call
			submit_btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					// Hides the keyboard left open after typing the roll number before any alert
					// or progress dialog appears.
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					
					ResultService();
				}
			});
	}
	
	// validate inputs and start fetching the result
		protected void ResultService() { 
			// Fields are checked in order and only the first empty one is reported, so each tap
			// shows at most one alert.
			if(rollno.getText().toString().equals(""))
			{
				mHelper.AlertDialog("Enter Roll No.",Result.this);
			}
			else if(state.getText().toString().equals(""))
			{
				mHelper.AlertDialog("Please select state.",Result.this);
			}
			else if(district.getText().toString().equals(""))
			{
				mHelper.AlertDialog("Please select district.",Result.this);
			}
			else if(dob.getText().toString().equals(""))
			{
				mHelper.AlertDialog("Please select DOB.",Result.this);
			}
			else if (dob_submit_value == null || dob_submit_value.equals(""))
			{
				mHelper.AlertDialog("Please select DOB.",Result.this);
			}
			
			
			else{
				
					// Connectivity is checked here before starting the task, and again inside
					// doInBackground.
					if(Splash.isNetworkAvailable(getApplicationContext()))
					{
					new GetResultTask().execute();
				}
				else
				{
					Toast.makeText(this, "Check if your internet connection is ON & try again.", Toast.LENGTH_LONG).show();
				}
			}	
		}
		
		public class GetResultTask extends AsyncTask<Void, Void, Integer> {

			@Override
			protected void onPreExecute() {
				progressDialog = ProgressDialog.show(Result.this, "Please wait", "Fetching your result...");
				
			}

			@Override
			protected Integer doInBackground(Void... params) {
				// Returns 0 once the call has been made and 1 when offline; onPostExecute branches
				// on this code.
				if (mHelper.isOnline(Result.this)) {
					CallResultAPIService();
					return 0;
				} else {
					return 1;
				}
			}

			@Override
			protected void onPostExecute(Integer result) {
				super.onPostExecute(result);
				if (progressDialog.isShowing())
					progressDialog.dismiss();

				// 0 means the request was made and 1 means the device was offline. If the response
				// was not a success, mResponseMessage is "", so the error view shows empty text.
				if (result == 0) {
					// The match ignores case, so "PASS" or "Pass" also shows the pass view.
					if (mResponseMessage.equalsIgnoreCase("pass"))
					{
						pass.setVisibility(TextView.VISIBLE);
						fail.setVisibility(TextView.GONE);
						err.setVisibility(TextView.GONE);
						
					}
					else if (mResponseMessage.equalsIgnoreCase("fail"))
					{
						pass.setVisibility(TextView.GONE);
						fail.setVisibility(TextView.VISIBLE);
						err.setVisibility(TextView.GONE);
					}
					else
					{
						pass.setVisibility(TextView.GONE);
						fail.setVisibility(TextView.GONE);
						err.setVisibility(TextView.VISIBLE);
						err.setText(mResponseMessage);
					}
				} else {
					mHelper.AlertDialog("Check if your internet connection is ON & try again.",Result.this);
				}
			}
		}
		
		 /** Create a new dialog for date picker */		
		@Override
		protected Dialog onCreateDialog(int id) {
	        Dialog dialogBox = null;

	        switch (id) { 
	        case DATE_DIALOG_ID:
	        	// Only DATE_DIALOG_ID builds a dialog; any other id returns null.
	        	dialogBox = new DatePickerDialog(this, datePickerListener, year, month,day);
	            break;
	        }
			return dialogBox;
	    }
		 /** Register OnDateSetListener Interface  and Set date to screen */
	    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
			// called when a date is picked in the dialog
			@Override
			public void onDateSet(DatePicker view, int selectedYear,int selectedMonth, int selectedDay) {
				year = selectedYear;
				month = selectedMonth;
				day = selectedDay;
 
				String day_val=""  , month_val="";
				
				// Zero-pads day and month. For example, picking 5 March 2001 gives selectedMonth
				// 2, so month_val is "03" and day_val is "05". The screen shows "05-03-2001" and
				// "2001-03-05" is sent.
				if(day<10)
					day_val = "0"+day;
				else
					day_val = ""+day;
				
				if((month+1)<10)
					month_val = "0"+(month+1);
				else
					month_val = ""+(month+1);
				
				dob.setText(Html.fromHtml("<small><center>"+day_val+"-"+month_val+"-"+year+"</center></small>"));
				
				// This field, not the displayed text, is what CallResultAPIService sends.
				dob_submit_value= year+"-"+month_val+"-"+day_val;				
			}
		};
		
		public void selectState(final String type)
		{
					selectionDialog=new Dialog(Result.this);
					selectionDialog.setContentView(R.layout.language_selection);
					TextView tv = (TextView) selectionDialog.findViewById(android.R.id.title);
		            tv.setSingleLine(false);
		            tv.setTextSize(20);
		            tv.setTextColor(getResources().getColor(R.color.white));
		            tv.setGravity(Gravity.CENTER);
		            // The title reads "SELECT STATE" or "SELECT DISTRICT", following the type
		            // passed in.
		            tv.setText("SELECT "+type.toUpperCase());	
		            // A non-cancelable dialog ignores back presses and outside touches, so the
		            // user must pick an item.
		            selectionDialog.setCancelable(false);
					ListView lv=(ListView) selectionDialog.findViewById(R.id.lang_listview);
					try
					{
						int resID;
						
						Resources res = getResources(); 
						if(type.equalsIgnoreCase("district"))
						{
							// The rally-place list is the array named by state_val. If no array
							// matches, getStringArray throws and the catch below asks the user to
							// pick a state first.
							resID = getResources().getIdentifier(state_val, "array", "com.evbevel.armycalling");
						}
						else
							resID = getResources().getIdentifier(type, "array", "com.evbevel.armycalling");
						
						
						String[] items = res.getStringArray(resID);
						
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items);
                        lv.setAdapter(adapter);
                        lv.setOnItemClickListener(new OnItemClickListener() { 

                            @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
                            if (type.equalsIgnoreCase("state"))
                            {
                            	state.setText(Html.fromHtml("<small><center>"+parent.getItemAtPosition(position).toString()+"</center></small>"));

                            	// Fixed keys for three states; every other state uses its first
                            	// three letters in lowercase, so "Punjab" gives "pun".
                            	if(parent.getItemAtPosition(position).toString().contains("Andaman"))
                            	{
                            		state_val="andaman";
                            	}
                            	else if(parent.getItemAtPosition(position).toString().equalsIgnoreCase("Goa"))
                            	{
                            		state_val="goa";
                            	}

                            	else if(parent.getItemAtPosition(position).toString().equalsIgnoreCase("Uttarakhand"))
                            	{
                            		state_val="uttar";
                            	}
                            	else
                            	{
                            		state_val=parent.getItemAtPosition(position).toString().substring(0,3).toLowerCase();
                            	}
                            	
                            	// Clears the rally place because an earlier pick came from the
                            	// previous state's list.
                            	district.setText("");
                            }
                            else if(type.equalsIgnoreCase("district"))
                            	district.setText(Html.fromHtml("<small><center>"+parent.getItemAtPosition(position).toString()+"</center></small>"));
                    		 // Runs after every item pick, whichever list it came from.
                    		 selectionDialog.dismiss();
                        }
                   });
						// Reached only if the string array loaded; otherwise control jumps to the
						// catch and no list is shown.
						selectionDialog.show();
					}
					catch(Exception e)
					{
						mHelper.AlertDialog("Please select a State first.", Result.this);
					}
					
				
		}
		
		private void CallResultAPIService() {
			
			// Reset before each call so an earlier request's message is not shown again when this
			// one fails.
			mResponseMessage = "";
			// Runs on the background thread from doInBackground. It sends the rally-place text,
			// the yyyy-mm-dd date and the roll number.
			ResponseInfo responseInfo = service.ResultService(district.getText().toString(),dob_submit_value,rollno.getText().toString());
			if (responseInfo.isSuccess()) {
				// The status is stored, but onPostExecute chooses the view from the message alone.
				mResponseStatus = responseInfo.getStringValueForKey("status");				
				mResponseMessage = responseInfo.getStringValueForKey("status_msg");	
				System.out.println("msg --- "+mResponseMessage);
				}
		}
}
