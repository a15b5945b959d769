/*
 * Runs the main menu screen: four image buttons each open a popup dialog, and a type string
 * decides which section it shows (assessment, general, setting or physical). Icons in that dialog
 * start other activities or open a second, smaller popup for history and comparison. The chat icon
 * and the online test are gated by a stored call-verified flag; when it is unset, callScreen shows
 * the toll-free number, and pressing Call starts a background verification task and then places
 * the phone call. The task sends the stored username and device id through the web service and
 * stores the returned token and user id. On status "0" it sets the flag and reopens this screen.
 * The fields mResponseStatus, mToken and userid are written by the background step and read
 * afterwards by the task's result handling on the UI thread.
 */
package com.evbevel.armycalling;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.evbevel.armycalling.info.ResponseInfo;
import com.evbevel.armycalling.info.UserInfo;
import com.evbevel.armycalling.service.IChatWebService;
import com.evbevel.armycalling.service.ServiceFactory;
import com.evbevel.armycalling.util.Helperclass;
import com.evbevel.pedometer.Pedometercomparison;
import com.evbevel.pullups.PullupsComparisonActivity;
import com.evbevel.pullups.PullupsCountActivity;
import com.evbevel.pullups.PullupsHistroy;

public class Main_menu extends Activity {
	ImageButton common,general,setting,physical;
	ImageView chatic,camcorder;
	/**
	 * Persistent storage read here for the token, the verified flag, the username and the
	 * toll-free number, and written with the token, the user id and the verified flag.
	 */
	DataStorage mDataStorage = new DataStorage();
	Helperclass mHelper = new Helperclass();
	/**
	 * Set by mobilenumberverification on the background thread and read by onPostExecute once that
	 * thread has finished; it holds the server status on success or the response code on failure.
	 */
	protected String mResponseStatus;
	private String mToken;
	private String userid;
	public  String webCode;
	public  String refCode;
	SqlHandler sqlHandler;
	/**
	 * Assigned once in onCreate; the verification task calls through it, so it must be set before
	 * callScreen can start that task.
	 */
	IChatWebService service=null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to stay ahead
		// of the layout being set.
		requestWindowFeature(Window.FEATURE_ACTION_BAR);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.main_menu);
		ServiceFactory serviceFactory= new ServiceFactory();
		// The service is built with the token stored at the moment the activity is created.
		service=serviceFactory.getChatWebService(sqlHandler, mDataStorage.getToken(this));
		 AdView mAdView = (AdView) findViewById(R.id.adView);
		    AdRequest adRequest = new AdRequest.Builder().build();
			// Loads a banner ad into the layout's ad view using a default request with no
			// targeting options.
			mAdView.loadAd(adRequest);
		common = (ImageButton)findViewById(R.id.common);
		general = (ImageButton)findViewById(R.id.general);
		setting = (ImageButton)findViewById(R.id.setting);
		physical = (ImageButton)findViewById(R.id.physical);
		chatic = (ImageView)findViewById(R.id.chatic);
		camcorder =(ImageView)findViewById(R.id.camcorder);
		// Hidden with GONE, so the empty click handler below is not reachable from the screen.
		camcorder.setVisibility(View.GONE);
		camcorder.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
			}
		});
		
		common.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v){
				popup("Assesment");
			}
		});
		chatic.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v){
				// Verified users get only an information dialog here, while unverified users are
				// sent to the toll-free call prompt, which is the only route to verification in
				// this class.
				if(mDataStorage.isCallVerified(Main_menu.this)) {
					AlertDialog alertDialog = new AlertDialog.Builder(Main_menu.this).create();
					// The title bar is removed before show, since the dialog's window features
					// cannot be changed once it is displayed.
					alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					alertDialog.setMessage("Our support center is based out of Chennai and it has been affected by flooding. We will resume operations in a week and will be able to provide chat support after that.");
					alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							alertDialog.dismiss();
						}
					});
					alertDialog.show();	

				}else {
					callScreen();
				}
				
			}
		});
		general.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v){
					popup("General");
			}
		});
		
		physical.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v){
				popup("Physical");					
			}
		});
		setting.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v){
				popup("Setting");
			}
		});
	}
	protected void onResume()
	{
		super.onResume();
	}

	protected void onDestroy()
	{
		super.onDestroy();
		finish();
	}
	/**
	 * Builds a new dialog from popup_menus on every call and shows one of its four sections,
	 * chosen by a case-insensitive match on type. An unmatched type leaves the layout's own
	 * default visibility and wires no icon handlers. For example, popup("Physical") takes the
	 * "physical" branch, which shows the pedometer, pullups and compare icons.
	 */
	public  void popup(String type)
	{
		final Dialog dialog = new Dialog(this);
		// Like the activity window, the dialog's no-title feature must be requested before its
		// content view is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_menus);
		dialog.getWindow().setGravity(Gravity.NO_GRAVITY);
		dialog.show();		
		TextView popup_MenuText = (TextView)dialog.findViewById(R.id.popup_MenuText);
		LinearLayout assesment_layout = (LinearLayout)dialog.findViewById(R.id.assesment_layout);
		LinearLayout setting_layout = (LinearLayout)dialog.findViewById(R.id.setting_layout);
		LinearLayout physical_layout = (LinearLayout)dialog.findViewById(R.id.physical_layout);
		LinearLayout general_layout = (LinearLayout)dialog.findViewById(R.id.general_layout);
		ImageView close = (ImageView)dialog.findViewById(R.id.close);
		close.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v){
				dialog.dismiss();	
			}
		});
		// The heading is set before branching, so the passed type text appears even when none of
		// the branches below match.
		popup_MenuText.setText(type);
		if(type.equalsIgnoreCase("Assesment"))
		{
			assesment_layout.setVisibility(View.VISIBLE);
			setting_layout.setVisibility(View.GONE);
			physical_layout.setVisibility(View.GONE);
			general_layout.setVisibility(View.GONE);
			ImageView online_test  = (ImageView)dialog.findViewById(R.id.online_test);
			ImageView compare  = (ImageView)dialog.findViewById(R.id.compare);
			online_test.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v){
					// Same verified-flag gate as the chat icon: without verification the call
					// prompt replaces the test screen, and the popup closes either way.
					if(mDataStorage.isCallVerified(Main_menu.this)) {
						Intent noint = new Intent(Main_menu.this,Onlinetest_launcher.class);
						startActivity(noint);
						dialog.dismiss();
					}else {
						callScreen();
						dialog.dismiss();
					}
					
					
				}
			});
			compare.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v){
					Toast.makeText(Main_menu.this, "Feature Coming soon", 10000).show();
					dialog.dismiss();
				}
			});
		}
		else if(type.equalsIgnoreCase("general"))
		{
			
			assesment_layout.setVisibility(View.GONE);
			setting_layout.setVisibility(View.GONE);	
			physical_layout.setVisibility(View.GONE);
			general_layout.setVisibility(View.VISIBLE);
			ImageView chat  = (ImageView)dialog.findViewById(R.id.chat);
			ImageView history  = (ImageView)dialog.findViewById(R.id.history);
			ImageView gallery  = (ImageView)dialog.findViewById(R.id.gallery);
			chat.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v){
					Intent noint = new Intent(Main_menu.this,Main_menu.class);
					startActivity(noint);
				}
			});
			history.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v){
					// The second popup is a separate Dialog, so it stays visible after this one is
					// dismissed.
					physicalPopup("History");
					dialog.dismiss();
				}
			});
			gallery.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v){
				}
			});
		}
		else if(type.equalsIgnoreCase("setting"))
		{
			assesment_layout.setVisibility(View.GONE);
			setting_layout.setVisibility(View.VISIBLE);	
			physical_layout.setVisibility(View.GONE);
			general_layout.setVisibility(View.GONE);
			ImageView notification  = (ImageView)dialog.findViewById(R.id.notification);
			ImageView rateus  = (ImageView)dialog.findViewById(R.id.rateus);
			notification.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v){
					Intent noint = new Intent(Main_menu.this,Profile.class);
					startActivity(noint);
					dialog.dismiss();
				}
			});
			rateus.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v){
					Intent intent =       new Intent(Intent.ACTION_VIEW);
                    // The store listing is opened with a plain VIEW intent, and MyStartActivity
                    // reports whether any installed app could handle it.
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.evbevel.armycalling&hl=en"));
                    if (!MyStartActivity(intent)) {
                            //first link could not be opened, try it without the language parameter
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.evbevel.armycalling"));
                            if (!MyStartActivity(intent)) {
                                    //nothing could open it, lets put up a message for them
                                    Toast.makeText(Main_menu.this,"Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
                            }
                    }
					dialog.dismiss();
				}
			});
		}
		else if(type.equalsIgnoreCase("physical"))
		{
			assesment_layout.setVisibility(View.GONE);
			setting_layout.setVisibility(View.GONE);
			physical_layout.setVisibility(View.VISIBLE);
			general_layout.setVisibility(View.GONE);
			ImageView pedometer = (ImageView)dialog.findViewById(R.id.pedometer);
			ImageView pullups  = (ImageView)dialog.findViewById(R.id.pullups);
			ImageView compare  = (ImageView)dialog.findViewById(R.id.compare_btn);
			pullups.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v){
					Intent in = new Intent(Main_menu.this,PullupsCountActivity.class);
		    		startActivity(in);
		    		dialog.dismiss();
				}
			});
			compare.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v){
					physicalPopup("Compare");
					dialog.dismiss();
				}
			});
			pedometer.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v){
					Intent in = new Intent(Main_menu.this,Pedometer_launcher.class);
					// The pedometer launcher gets target "1" here, while physicalPopup sends
					// "pullups" or "pedometer" under the same key.
					in.putExtra("target", "1");
					startActivity(in);
					dialog.dismiss();
				}
			});
		}
	}
	public  void onStart()
	{
		super.onStart();
	}
	public  void onStop()
	{
		super.onStop();
	}
	/**
	 * Builds a second-level dialog from popup_menus1 with pedometer and pullups icons. With type
	 * "History" they open PullupsHistroy with target "pullups" or "pedometer". With "Compare" they
	 * open PullupsComparisonActivity or Pedometercomparison. Any other type shows only the
	 * heading, and the icons get no handlers.
	 */
	public  void physicalPopup(String type)
	{
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_menus1);
		dialog.getWindow().setGravity(Gravity.NO_GRAVITY);
		dialog.show();
		
		TextView popup_MenuText = (TextView)dialog.findViewById(R.id.popup_MenuText);
		LinearLayout physical_layout = (LinearLayout)dialog.findViewById(R.id.physical_layout);
		// The physical section is made visible only inside the two matching branches, so with any
		// other type it keeps its visibility from the layout.
		popup_MenuText.setText(type);
		if(type.equalsIgnoreCase("History"))
		{
			physical_layout.setVisibility(View.VISIBLE);
			ImageView pedometer = (ImageView)dialog.findViewById(R.id.pedometer);
			ImageView pullups  = (ImageView)dialog.findViewById(R.id.pullups);
			pullups.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v){
					Intent in = new Intent(Main_menu.this,PullupsHistroy.class);
					in.putExtra("target", "pullups");
	    			startActivity(in);
	    			dialog.dismiss();
				}
			});
			pedometer.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v){
					Intent in = new Intent(Main_menu.this,PullupsHistroy.class);
					in.putExtra("target", "pedometer");
		    		startActivity(in);
		    		dialog.dismiss();
				}
			});
		}
		else if(type.equalsIgnoreCase("Compare"))
		{
			physical_layout.setVisibility(View.VISIBLE);
			ImageView pedometer = (ImageView)dialog.findViewById(R.id.pedometer);
			ImageView pullups  = (ImageView)dialog.findViewById(R.id.pullups);
			pullups.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v){
					Intent in = new Intent(Main_menu.this,PullupsComparisonActivity.class);
					in.putExtra("target", "pullups");
	    			startActivity(in);
	    			dialog.dismiss();
				}
			});
			pedometer.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v){
					Intent in = new Intent(Main_menu.this,Pedometercomparison.class);
					in.putExtra("target", "pedometer");
		    		startActivity(in);
		    		dialog.dismiss();
				}
			});
		}	
	}
	public void onPause()
	{
		super.onPause();
	}
	public void onBackPressed() {
		super.onBackPressed();
	}
	/**
	 * Turns ActivityNotFoundException into false so callers can fall back to another intent; any
	 * other exception from startActivity still propagates.
	 */
	private boolean MyStartActivity(Intent aIntent) {
	    try
	    {
	            startActivity(aIntent);
	            return true;
	    }
	    catch (ActivityNotFoundException e)
	    {
	            return false;    
	    }
	}
	//Verifies the mobile number and stores the returned status, token and user id
	private void mobilenumberverification() {
		
		// User Informtion in this Variable
		UserInfo userinformation = getverificationinformation();
		// Runs on the AsyncTask's background thread, so this network call does not block the UI.
		ResponseInfo responseInfo = service.verifyMobileNumber(userinformation);
    	    
		 // On failure mResponseStatus takes the response code, "10" when the server was not
		 // reached; the other fields keep their previous values.
		 if(responseInfo.isSuccess()) {
			 mResponseStatus = responseInfo.getStringValueForKey("status");
	         mToken = responseInfo.getStringValueForKey("AccessToken");
	         userid = responseInfo.getStringValueForKey("userid");
	         Log.d("userid", userid.toString());
	         
	         Log.d("mResponseStatus", mResponseStatus.toString());
	         
	         refCode = responseInfo.getStringValueForKey("RefCode");
	         webCode = responseInfo.getStringValueForKey("Webcode");
	         // The token and user id are stored whenever the response succeeds, whatever its
	         // status; onPostExecute saves the token again only when the status is "0".
	         mDataStorage.saveToken(Main_menu.this, mToken);
	         mDataStorage.saveuserid(Main_menu.this, userid);
		 } else {
			 mResponseStatus = responseInfo.getResponseCode();
		 }
	}
	
	/**
	 * Collects the stored username and the device's ANDROID_ID secure setting into a UserInfo for
	 * verifyMobileNumber.
	 */
	public UserInfo getverificationinformation() {
		 String deviceid = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		 UserInfo info =new UserInfo();
		 info.setUsername(mDataStorage.getUserName(Main_menu.this));
		 info.setDeviceId(deviceid);
		 info.setPhoneNumber(mDataStorage.getUserName(Main_menu.this));
		 return info;
	}
	/**
	 * Shows the stored toll-free number in a custom dialog layout. Call starts the verification
	 * task and then dials, so the server request runs while the call is being placed. Cancel only
	 * shows a hint toast, and the dialog's own button handling closes it.
	 */
	public void callScreen() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		 builder.setTitle(R.string.app_name);
		 LayoutInflater inflater = getLayoutInflater();
	     View dialogView = inflater.inflate(R.layout.dialog, null);
	     builder.setView(dialogView);
	     TextView tollfreenum = (TextView) dialogView.findViewById(R.id.tollfreenumber);
	     tollfreenum.setText(mDataStorage.gettollnumber(this));
	     // Trimmed and captured as final so the button listener can build the tel: URI from it;
	     // the number is read from storage twice, once for display and once for dialing.
	     final String  tollfreenostr =  mDataStorage.gettollnumber(this).toString().trim() ;
	     builder.setPositiveButton(R.string.call, new
	             DialogInterface.OnClickListener(){
	         public void  onClick(DialogInterface dialogInterface, int i){
	 
	        	 try{
	        		 // The task is started before the call so verification does not wait for the
	        		 // call to end; an exception from starting it is only printed, and the call
	        		 // still proceeds.
	        		 new	mobileNoVerification().execute(new Void[0]);
	        		} catch(Exception e) {
	                 e.printStackTrace();
	                }
	        	 callTollFree(tollfreenostr);
	        	 dialogInterface.dismiss();
            }
	     }).setNegativeButton(R.string.cancel, new
	    	       DialogInterface.OnClickListener(){
	    	         public void  onClick(DialogInterface dialogInterface, int i){
	    	        	 Toast.makeText(Main_menu.this, "To avail chat/test give a missed call to the tollfree number", Toast.LENGTH_LONG).show();
	    	         }
	    	       });
	     AlertDialog aDialog = builder.create();
	     aDialog.show();
	}
	
	/**
	 * Registers a new call-state listener each time it runs, then dials the number directly with
	 * ACTION_CALL. Any exception while starting the call, for instance from a missing call
	 * permission, is shown as a toast.
	 */
	private void callTollFree(String tollfreenostr) {
		MyPhoneListener phoneListener = new MyPhoneListener(); 
        TelephonyManager telephonyManager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE); 
        telephonyManager.listen(phoneListener,PhoneStateListener.LISTEN_CALL_STATE); 

          try {
          					Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+tollfreenostr));
               				startActivity(callIntent);
          } catch (Exception e) {
               Toast.makeText(getApplicationContext(),"Your call has failed...",
                         Toast.LENGTH_LONG).show();
               e.printStackTrace();
          }
	}
	/**
	 * Tracks whether the phone went off-hook: off-hook shows a toast and sets onCall, idle clears
	 * it, and ringing or other states change nothing.
	 */
	public  class MyPhoneListener extends PhoneStateListener { 
        private boolean onCall = false; 

        public void onCallStateChanged(int state,String incomingNumber){ 

        switch(state){ 
        case TelephonyManager.CALL_STATE_IDLE: 
                if(onCall == true){ 
                    onCall = false; 

                } 
                break; 
        case TelephonyManager.CALL_STATE_OFFHOOK: 
        		  Toast.makeText(Main_menu.this, "on call...", Toast.LENGTH_LONG).show();
                    onCall = true; 
                break; 
        case TelephonyManager.CALL_STATE_RINGING: 

                break; 
        default: 
        break; 
        } 

        } 

        } 
	/**
	 * Returns 0 when the device was online and a request was made, and 1 when it was offline and
	 * nothing was sent.
	 */
	public class mobileNoVerification extends AsyncTask<Void, Void, Integer> {
		
		@Override
		protected void onPreExecute() {

					}

		@Override
		protected Integer doInBackground(Void... params) {
			
			int returnValue = 0;
			if (mHelper.isOnline(Main_menu.this)) {
				mobilenumberverification(); // Call the Mobile number verification
	
			} else 
				returnValue = 1;
			return returnValue;
		}
		
		@Override
		 protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// Runs on the UI thread after doInBackground and reads the status it left. Status "0"
			// marks the account verified; "-1" starts a new task, which repeats the whole request;
			// "10" shows a server error. Any other status does nothing, and a RuntimeException
			// inside this block is caught.
			if (result == 0 ) {
				try {
						if (mResponseStatus.equals("0")) {
							mDataStorage.saveToken(Main_menu.this, mToken);
							mDataStorage.setCallVerified(Main_menu.this, true);
							// A fresh instance of this screen is started and the current one
							// finished, so the menu reopens with the verified flag set and the
							// gated features open directly.
							Intent intent = new Intent(Main_menu.this, Main_menu.class);
							startActivity(intent);
							Toast.makeText(getApplicationContext(), "Account Verificated successfully!",
									Toast.LENGTH_SHORT).show();
							setupEvent("Call verification", "Completed verification","verified");
							finish();
					
						} else if (mResponseStatus.equals("-1")) {
							mobileNoVerification service = new mobileNoVerification();
							service.execute();
						} else if (mResponseStatus.equals("10")) {
							mHelper.AlertDialog("Unable to reach the server", Main_menu.this);
			
						}
				} catch (RuntimeException e) {
					
				}
		
			} else {

				// Offline result: no request was made, so only the no-connection message is shown.
				mHelper.AlertDialog(getString(R.string.no_connection), Main_menu.this);
			}
				
		}
	
	}// AsyncTask class 
	 public static void setupEvent(String category,String Action,String Label)
	 {
		 System.out.println("Came here");
	 }
}
