/*
 * Runs a timed pull-up session. Two seconds after the screen opens, it hides the launcher view and
 * asks for a goal. Start runs a stopwatch on a main-thread handler, and Complete stops it and asks
 * how many pull-ups were done. A non-zero count is saved to DataStorage, built into a MessageInfo
 * with date and week fields, added to the static workouts list and the local history table, and
 * sent to the web service on a background AsyncTask. The activity then opens PullupsHistroy with
 * target "Pullups" and finishes. The goal, the done count and the last formatted time are fields
 * shared by the dialogs, the timer and the record builder.
 */
package com.evbevel.pullups;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evbevel.armycalling.DataStorage;
import com.evbevel.armycalling.GoogleAnalyticsApp;
import com.evbevel.armycalling.GoogleAnalyticsApp.TrackerName;
import com.evbevel.armycalling.R;
import com.evbevel.armycalling.SqlHandler;
import com.evbevel.armycalling.dao.MessageDao;
import com.evbevel.armycalling.info.MessageInfo;
import com.evbevel.armycalling.info.ResponseInfo;
import com.evbevel.armycalling.info.UserInfo;
import com.evbevel.armycalling.service.IChatWebService;
import com.evbevel.armycalling.service.ServiceFactory;
import com.evbevel.armycalling.util.CommonUtil;
import com.evbevel.armycalling.util.Helperclass;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

@SuppressLint({"ResourceAsColor", "SimpleDateFormat"})
 
public class PullupsCountActivity extends Activity {
	private Button start_workoutref, complet_btnref;
	// Static, so entries added here outlive this activity instance and build up for as long as the
	// process lives; this class only appends to it.
	public static ArrayList<MessageInfo> workouts = new ArrayList<MessageInfo>();
	private TextView pullupscount;

	private TextView count_numberref, count_valueref;
	private Button backref;
	private EditText inputcount;
	private EditText mpullupsuserref;
	private EditText userspullupscountref;
	private TextView alerttextref;
	private Button okbuttonref;
	private Button cancelbutton;
	// Goal accepted in the first dialog. It stays 0 until that dialog's OK takes a value, and it
	// is later compared with reallpullupcounts when the record is built.
	private int countnumber;
	// Count entered in the completion dialog. getMessageInfo fills the record only when this is
	// above 0.
	private int reallpullupcounts;
	private AlertDialog.Builder builder;
	Context context;
	// Last stopwatch text, or null until the timer has ticked once. The Complete handler uses the
	// null case to tell that no workout was started.
	private String strTime;
	private String pullup_username;
DataStorage mDataStorage= new DataStorage();
	String date;
	String month;
	String year;
	private String firsttimedate;
	private String currentdate;
	private String presentdate;
	private String week;
	IChatWebService service;
	SqlHandler sqlHandler;
	 private Handler customHandler = new Handler();
	 Helperclass mHelper = new Helperclass();
	 protected ProgressDialog progressDialog;
	 protected String mResponseMessage;
	protected String mResponseStatus;
	MessageDao messageDao = null;
	LinearLayout launcher;
	 private Handler mHandler = new Handler();
	 private String Tag = "1";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_pullups_count);
		// Waits 2000 ms so the launcher layout shows first; mUpdateTimeTask then hides it and
		// opens the goal dialog.
		mHandler.postDelayed(mUpdateTimeTask, 2000);
		start_workoutref = (Button) findViewById(R.id.start_workout);
		complet_btnref = (Button) findViewById(R.id.complet_btn);
		backref = (Button) findViewById(R.id.back);
		count_numberref = (TextView) findViewById(R.id.count_number);
		count_valueref = (TextView) findViewById(R.id.count_value);
		launcher = (LinearLayout) findViewById(R.id.launcher);
		complet_btnref.setBackgroundColor(getResources().getColor(
				R.color.dimgray));
		complet_btnref.setTextColor(getResources().getColor(
				R.color.dimtxt));
		// Complete starts greyed and disabled. Start and Complete swap their enabled state on each
		// press, so only one of them can be pressed at a time.
		complet_btnref.setEnabled(false);
		LinearLayout setgoal = (LinearLayout) findViewById(R.id.setgoal);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		setgoal.setVisibility(View.GONE);
		ServiceFactory serviceFactory = new ServiceFactory();
		service = serviceFactory.getChatWebService(sqlHandler,
				mDataStorage.getToken(this));
		sqlHandler = new SqlHandler(this);
		messageDao = new MessageDao(sqlHandler);
		pullupscount = (TextView) findViewById(R.id.pullupscount);
		try {
			 Tracker t = ( (GoogleAnalyticsApp) getApplication()).getTracker(TrackerName.APP_TRACKER);
			t.setScreenName("PullupsCountActivity");
			t.send(new HitBuilders.AppViewBuilder().build());
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
		backref.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		start_workoutref.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				complet_btnref.setBackgroundColor(getResources().getColor(
						R.color.button_color));
				complet_btnref.setTextColor(getResources().getColor(
						R.color.white));
				start_workoutref.setBackgroundColor(getResources().getColor(
						R.color.dimgray));
				start_workoutref.setTextColor(getResources().getColor(
						R.color.dimtxt));
				complet_btnref.setEnabled(true);
				// Back is disabled while the stopwatch runs, so this button cannot leave the
				// screen until Complete is pressed.
				backref.setEnabled(false);
				try {
					startTimer();
				} catch (Exception e) {
					e.printStackTrace();
				}
				start_workoutref.setEnabled(false);

			}
		});
		complet_btnref.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				complet_btnref.setBackgroundColor(getResources().getColor(
						R.color.dimgray));
				complet_btnref.setTextColor(getResources().getColor(
						R.color.dimtxt));
				start_workoutref.setBackgroundColor(getResources().getColor(
						R.color.button_color));
				start_workoutref.setTextColor(getResources().getColor(
						R.color.white));
				complet_btnref.setEnabled(false);
				backref.setEnabled(true);
				if (strTime != null) {
					count_valueref.setText(strTime);
					// The timer is stopped before the dialog opens, so strTime stays fixed at the
					// shown value that getMessageInfo later stores.
					stoptimertask();
					confirmationalert();
				} else {
					mHelper.AlertDialog("Please start Workout",
							PullupsCountActivity.this);
				}
			}
		});
	}
	 // Posted once from onCreate; it runs on the main thread, so it can change views and show the
	 // dialog directly.
	 private Runnable mUpdateTimeTask = new Runnable() {
	        public void run() {
	           
	            launcher.setVisibility(View.GONE);
	              askPullupsCount();
	        }
	    };
	private long startTime = 0L;
	long timeInMilliseconds = 0L;
	// Total time from earlier start/stop runs. A second Start continues from the previous total
	// instead of from zero.
	long timeSwapBuff = 0L;
	long updatedTime = 0L;
	private Runnable updateTimerThread = new Runnable() {

		public void run() {

			// Example: a total of 125000 ms gives secs 125, mins 2, secs 5, so the text is "2 m :
			// 05 S".
			timeInMilliseconds = SystemClock.uptimeMillis() - startTime;

			updatedTime = timeSwapBuff + timeInMilliseconds;

			int secs = (int) (updatedTime / 1000);
			int mins = secs / 60;
			secs = secs % 60;

			strTime = ("" + mins + " m : " + String
					.format("%02d", secs)) +" S";
			
			count_valueref.setText(strTime);

			// Re-posting with zero delay makes this runnable run again on the next pass of the
			// main looper, so the display keeps refreshing until removeCallbacks drops it.
			customHandler.postDelayed(this, 0);
		}

	};

	private void startTimer() {
		// Each start resets the base time; time from earlier runs is kept in timeSwapBuff.
		startTime = SystemClock.uptimeMillis();
		
		customHandler.postDelayed(updateTimerThread, 0);
	
	}

	private void stoptimertask() {
		
		// Adds the last run to the total before removing the pending tick. Example: runs of 30000
		// ms and 20000 ms leave 50000 ms, which shows as "0 m : 50 S".
		timeSwapBuff += timeInMilliseconds;
		customHandler.removeCallbacks(updateTimerThread);
		
	}

	/*****
	 * How many pull-ups do you want to try now?
	 * */
	private void askPullupsCount() {
		try {
			final Dialog builder = new Dialog(this);
			builder.setTitle(R.string.app_name);
			builder.setContentView(R.layout.pullupsconfirmdialog);
			// Because the dialog is not cancelable, it closes only through OK with an accepted
			// goal or through Cancel, which finishes the activity.
			builder.setCancelable(false);
			alerttextref = (TextView) builder
					.findViewById(R.id.pullupsalerttxt);
			alerttextref.setText("How many pull-ups do you want to try now?");
			inputcount = (EditText) builder.findViewById(R.id.userspullupscount);
			inputcount.setHint(Html.fromHtml("<small><center>Set your goal</center></small>"));
			inputcount.setEms(15);
			okbuttonref = (Button) builder.findViewById(R.id.okbutton);
			okbuttonref.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					pullup_username = mDataStorage.getName(PullupsCountActivity.this);
					final LinearLayout setgoal = (LinearLayout) findViewById(R.id.setgoal);
					// The goal panel is made visible on every OK press, even when the input is
					// then rejected.
					setgoal.setVisibility(View.VISIBLE);
					if(inputcount.getText().toString().trim().length() != 0) {
						// Only the exact texts "0" and "00" are rejected here; any other non-empty
						// text goes to Integer.parseInt.
						if(inputcount.getText().toString().trim().equals("0") || inputcount.getText().toString().trim().equals("00")) {
						Toast.makeText(getApplicationContext(),"Please set your gaol more than 0 !",Toast.LENGTH_LONG).show();
						} else {
							count_numberref.setText(inputcount.getText().toString().trim());
							pullupscount.setText(inputcount.getText().toString().trim());
							countnumber =Integer.parseInt(inputcount.getText().toString().trim());
							// The dialog is dismissed only after a goal has been stored in
							// countnumber and both labels.
							builder.dismiss();
						}
					} else {
						Toast.makeText(getApplicationContext(), "Please set your goal", Toast.LENGTH_LONG).show();
					}
					
				}
			});
			cancelbutton = (Button) builder.findViewById(R.id.cancelbutton);
			cancelbutton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
			builder.show();
		} catch (RuntimeException e) {

		}
	}

	private void confirmationalert() {
		try {

			final Dialog builder = new Dialog(this);
			builder.setTitle(R.string.app_name);
			builder.setContentView(R.layout.pullupsconfirmdialog);
			builder.setCancelable(false);
			alerttextref = (TextView) builder
					.findViewById(R.id.pullupsalerttxt);
			alerttextref.setText("How many pull-ups have you completed?");
			userspullupscountref = (EditText) builder
					.findViewById(R.id.userspullupscount);
			userspullupscountref.setHint(Html.fromHtml("<small><center>Enter your goal,which you completed ! </center></small>"));

			okbuttonref = (Button) builder.findViewById(R.id.okbutton);
			okbuttonref.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Empty input shows a toast, a zero count shows an alert, and only a non-zero
					// count is saved. All three cases leave the dialog open except the save.
					if (!userspullupscountref.getText().toString().equals("")) {
						
						reallpullupcounts = Integer
								.parseInt(userspullupscountref.getText()
										.toString().trim());
						
						if (reallpullupcounts !=0) {
							InputMethodManager imm = (InputMethodManager) getSystemService(
									INPUT_METHOD_SERVICE);
							
							imm.hideSoftInputFromWindow(userspullupscountref
									.getWindowToken(), 0);

							// Stores the latest count, together with the name read when the goal
							// was accepted, in DataStorage.
							mDataStorage.savePullupscount(
									PullupsCountActivity.this,
									Integer.toString(reallpullupcounts));
							mDataStorage.savePullupername(PullupsCountActivity.this, pullup_username);
							// The same record goes to the static list and to the local history
							// table before the upload starts, so local history does not depend on
							// the network.
							MessageInfo message = getMessageInfo();
							workouts.add(message);
							messageDao = new MessageDao(sqlHandler);
							messageDao.addpullupshistory(message);
							builder.dismiss();
							setupEvent("Pullups", "Completed Pullups", "Completed "+userspullupscountref.getText().toString());
							new GetTask().execute();
							// Whether the count equals, exceeds or falls short of the goal, each
							// branch opens the history screen with target "Pullups" and finishes
							// this activity.
							if (reallpullupcounts == countnumber) {
								Intent pullupshistroy=new Intent(PullupsCountActivity.this,PullupsHistroy.class);
								pullupshistroy.putExtra("target", "Pullups");
								startActivity(pullupshistroy);
								
								finish();
							} else {
								if (reallpullupcounts > countnumber) {
									Intent pullupshistroy=new Intent(PullupsCountActivity.this,PullupsHistroy.class);
									pullupshistroy.putExtra("target", "Pullups");
									startActivity(pullupshistroy);
								
									finish();
								} else {
									if (reallpullupcounts < countnumber) {
										Intent pullupshistroy=new Intent(PullupsCountActivity.this,PullupsHistroy.class);
										pullupshistroy.putExtra("target", "Pullups");
										startActivity(pullupshistroy);
										
										finish();
									}

								}

							}
						} else {
							mHelper.AlertDialog("Please try atleast one pullups",
									PullupsCountActivity.this);
						}	

					} else {
						Toast.makeText(PullupsCountActivity.this,
								"Enter valid value", 10000).show();
					}
				}
			});

			builder.show();

		} catch (RuntimeException e) {
			mHelper.AlertDialog(" ", PullupsCountActivity.this);

		}

	}

	// Builds the history record from the done count, goal, stopwatch text and today's date. If the
	// count is not above 0, an empty MessageInfo is returned.
	private MessageInfo getMessageInfo() {
		String timedate = CommonUtil.getDateDayTime();
		// Expects the date text to have at least three "-"-separated parts, taken as day, month
		// and year in that order.
		String arr[] = timedate.split("-");
		date = arr[0];
		month = arr[1];
		year = arr[2];
		final MessageInfo store = new MessageInfo();
		if (reallpullupcounts > 0) {
			// Status is "1" when the count is at or below the goal and "0" when it exceeds the
			// goal. Example: goal 10 and 8 done gives "1"; goal 10 and 12 done gives "0".
			if (countnumber >= reallpullupcounts) {
				store.setStatus("1");
			} else {
				store.setStatus("0");
			}
			store.setPullupscount(Integer.toString(reallpullupcounts));
			
			store.setTimedurations(strTime);
			store.setDay(date);
			store.setMonth(month);
			store.setYear(year);
		
			if (mDataStorage.getFirsttimedate(PullupsCountActivity.this) == "") {
				
				// First save: today's date is stored as the start date. Both parsed dates are that
				// same date, so the difference is 0 and the week text is "Week 1  Days  1".
				firsttimedate = CommonUtil.getDate();
				mDataStorage.saveFirsttimedate(PullupsCountActivity.this, firsttimedate);
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
						"dd MM yyyy");
				try {
					Date date1 = simpleDateFormat.parse(firsttimedate);
					Date date2 = simpleDateFormat.parse(firsttimedate);
					long difference = date2.getTime() - date1.getTime();
					long differencedays = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
					long weeks = (differencedays / 7)+1;
					long days = (differencedays % 7)+1;
					 String week ="Week "+weeks+"  Days  "+days;
					 store.setWeek(week);
					
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
			} else {
				// Later saves count the days since the stored start date. Example: 10 days gives
				// weeks 10/7+1 = 2 and days 10%7+1 = 4, that is "Week 2  Days 4".
				currentdate = CommonUtil.getDate();
				presentdate = mDataStorage.getFirsttimedate(PullupsCountActivity.this);
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
						"dd MM yyyy");
				// Both dates must match the "dd MM yyyy" pattern. On a ParseException the
				// exception is printed and the record's week is left unset.
				try {
					Date date1 = simpleDateFormat.parse(presentdate);
					Date date2 = simpleDateFormat.parse(currentdate);
					long difference = date2.getTime() - date1.getTime();
					long differencedays = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
					long weeks = (differencedays / 7)  +1;
					long days = (differencedays % 7) +1;
					
					 String week ="Week "+weeks+"  Days "+days;
					 store.setWeek(week);
					
				} catch (ParseException e) {
					e.printStackTrace();
				}
			
			}
			
		}
		
		return store;

	}

/***
 *  SEND COMPLETED PULLUPS COUNTED DATA TO SERVER 
 * **/
	public void savePullupsData() {
		UserInfo userInfo = getuserinformation();
		// Called from GetTask's background thread. When the response is not a success,
		// mResponseStatus keeps its previous value.
		ResponseInfo responseInfo = service.sendUserFitness(userInfo);
		if (responseInfo.isSuccess()) {
			mResponseStatus = responseInfo.getStringValueForKey("status");
			Log.i("response", mResponseStatus.toString());
		}

	}

	private UserInfo getuserinformation() {
		// The upload payload carries only the done count and the user name.
		Log.d("",pullup_username+reallpullupcounts);
		UserInfo info = new UserInfo();
		info.setPullups_count(Integer.toString(reallpullupcounts));
		info.setPullups_username(pullup_username);
		return info;
	}
	// Result 0 means the network was available and the upload was attempted; 1 means the device
	// was offline and nothing was sent. No retry follows either case.
	public class GetTask extends AsyncTask<Void, Void, Integer> {
		@Override
		protected void onPreExecute() {
		}
		@Override
		protected Integer doInBackground(Void... arg0) {
			int result;
			if (mHelper.isNetworkAvailable(PullupsCountActivity.this)) {
				savePullupsData();
				result = 0;
			} else {
				result = 1;
			}
			return result;

		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			if (result == 0) {
				try {
					mResponseStatus.equals("0");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	// Keeps ctx in the context field. Pressing OK always finishes this activity, whatever message
	// was shown.
	public void AlertDialog(String Msg, Context ctx) {
		context = ctx;
		AlertDialog alert = new AlertDialog.Builder(context).create();
		alert.setMessage(Msg);
		alert.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				PullupsCountActivity.this.finish();
			}
		});
		alert.show();

	}
	@Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
           
    }

	@Override
	protected void onStart() {
		super.onStart();
	}

	/** A workout left with its timer running stops the timer with the screen. */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		customHandler.removeCallbacks(updateTimerThread);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	// Only prints a fixed line to standard output; the category, action and label arguments are
	// not used.
	public static void setupEvent(String category, String Action, String Label)
	{
		System.out.println("Came here");
	}
}
