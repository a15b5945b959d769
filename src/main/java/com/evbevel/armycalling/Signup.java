/*
 * Collects a sign-up form, checks it, sends it to the chat web service on a background task, and
 * then either opens the map screen or shows an error. A click on the submit button, or the
 * keyboard Done action, calls SignupService, which reads and trims the fields, runs ValidateForm
 * and starts GetTask. GetTask runs SignupAPIService off the main thread; that method stores the
 * response code in mResponseStatus and saves the returned values through DataStorage.
 * onPostExecute then reads mResponseStatus on the main thread, so that shared field carries the
 * result between the two threads. The date of birth comes from a DatePickerDialog whose chosen
 * values live in mYear, mMonth and mDay.
 */
package com.evbevel.armycalling;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevel.armycalling.info.ResponseInfo;
import com.evbevel.armycalling.info.UserInfo;
import com.evbevel.armycalling.service.IChatWebService;
import com.evbevel.armycalling.service.ServiceFactory;
import com.evbevel.armycalling.util.Helperclass;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnTouchListener so the activity itself can act as a touch listener that hides the
 * soft keyboard (see onTouch).
 */
public class Signup extends Activity implements View.OnTouchListener{
	private RelativeLayout genderselection;
	private EditText mProfileUserFirstName,mProfileUserLastName,Username,mobile,Edit_email,Edit_password,DOB;
	private Button mSignUpBtn,male,female,Back;
	/**
	 * Gendersex is set by the male and female buttons, or defaulted to "Male" in getuserinfor when
	 * neither button was pressed.
	 */
	private String uname,lastname,firstname,emailAddress,Gendersex,password,birthday,refCode,webCode, tollNumber,tollImage;
	private String imageurl,deviceid,user_mobino,altername;
	private String email_id,displayName,phoneNumber;
	protected String baseurl;
	public static final String EULA = "EULA";
	Bitmap.CompressFormat format;
	int quality;
	public ProgressDialog progreasdialog;
	protected ProgressDialog progressDialog;
	/**
	 * mYear, mMonth and mDay hold the date for the picker. They are seeded with today in onCreate
	 * and replaced in onDateSet. mMonth is zero-based as in Calendar, so 0 is January, and
	 * updateDisplay uses it directly as an index into the month names.
	 */
	private int mYear;
    private int mMonth;
    private int mDay;
    private TextView  title,firstnames,lastnames,username,email,passwords,gendersex,birthdays,terms,citys,condition,states;
    Dialog genderdialog;
    TextView dateofb,gender,mobileno,emailadd;
 	IChatWebService service=null;
 	/**
 	 * Written by SignupAPIService on the worker thread and read by onPostExecute and mHandler. It
 	 * stays null unless the service reports success.
 	 */
 	private String mResponseStatus;
 	Helperclass mHelper = new Helperclass();
 	DataStorage mDataStorage = new DataStorage();
 	SqlHandler  sqlHandler;
 	/**
 	 * Both gender buttons set this to true, so it records only that a gender button was pressed,
 	 * not which one. getuserinfor treats false as "no choice made".
 	 */
 	Boolean ismale=false;
 	/**
 	 * Passed to showDialog and matched in onCreateDialog to build the date picker.
 	 */
 	static final int DATE_DIALOG_ID = 0;
	JSONArray contactdata;
	protected JSONObject jsonobj;
	private JSONArray jsonvalues;
	private String mToken;
	private TextView  zipcodevalu;
	String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
	String confirmpasswords = "\"Confirm password\"";
	ArrayList<String> contactlist = new ArrayList<String>();
	private String value ="";
	String htmlText = "<html><body style=\"text-align:justify\"> %s </body></Html>";
    Typeface mTypeFacenormal,mTypeFacedemibold,mTypeFacehighlight;

    /**
     * Maps a response code to a screen action: "-16" shows the email-exists toast, "0" opens
     * MainMapActivity and finishes this screen, and any other code shows the not-created toast. A
     * null code makes equals throw, and the catch then shows the email-exists toast. Connectivity
     * is checked first.
     */
    Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(isNetworkAvailable(getApplicationContext())){
				try {
					if(mResponseStatus.equals("-16")){
						Toast.makeText(getApplicationContext(), "Email address already exists", Toast.LENGTH_LONG).show();
					}else if(mResponseStatus.equals("0")){
						Intent intent = new Intent(Signup.this, MainMapActivity.class);
						startActivity(intent);
						Toast.makeText(getApplicationContext(), "Account created successfully!", Toast.LENGTH_SHORT).show();
						finish();
					}else{
						Toast.makeText(getApplicationContext(), "Account is not created successfully", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "Email address already exists", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(Signup.this, getString(R.string.no_connection),
	     		        Toast.LENGTH_LONG).show();
			}
		}
	};

     @Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; Android refuses window features requested after content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
		setContentView(R.layout.signup); 
		 Edit_email             =(EditText)findViewById(R.id.editemail);
		 Edit_password          =(EditText)findViewById(R.id.editpassword);
		 mobile             	=(EditText)findViewById(R.id.editcity);
		 Username               =(EditText)findViewById(R.id.editusername);
		 mSignUpBtn             = (Button)findViewById(R.id.submitt);
		 // The first-name input is bound to the view editlastname and the last-name input to
		 // editavlue. Keep these pairings if the layout ids change.
		 mProfileUserFirstName  = (EditText)  findViewById(R.id.editlastname);
		 mProfileUserLastName   = (EditText)  findViewById(R.id.editavlue);
		 genderselection	   = (RelativeLayout)findViewById(R.id.memebr);
		 male					= (Button)findViewById(R.id.count_buttom_txt);
			female				= (Button)findViewById(R.id.TextView01);	
         DOB               	=(EditText)findViewById(R.id.monthpinner);
         Back               	=(Button)findViewById(R.id.goback);
         title					= (TextView)findViewById(R.id.back);
 		 firstnames               = (TextView)findViewById(R.id.firstname);
 		 lastnames               = (TextView)findViewById(R.id.lastname);
 		 username               = (TextView)findViewById(R.id.username);
 		 email               = (TextView)findViewById(R.id.emailid);
 		 passwords               = (TextView)findViewById(R.id.password);
 		 gendersex               = (TextView)findViewById(R.id.gender);
 		 citys               = (TextView)findViewById(R.id.city);
 		 birthdays               = (TextView)findViewById(R.id.dateofbirth);
 		condition				= (TextView)findViewById(R.id.terms);
 		terms               = (TextView)findViewById(R.id.termsstatement);
 		// Loads fonts from the app's assets folder; createFromAsset fails if a file is missing.
 		mTypeFacenormal = Typeface.createFromAsset(getAssets(), "Novecentowide-Normal_0.otf");
 		mTypeFacedemibold = Typeface.createFromAsset(getAssets(), "Novecentowide-DemiBold.otf");
 		mTypeFacehighlight =  Typeface.createFromAsset(getAssets(), "Novecentowide-Medium.otf");
 		title.setTypeface(mTypeFacedemibold);
 		firstnames.setTypeface(mTypeFacehighlight);
 		lastnames.setTypeface(mTypeFacehighlight);
 		username.setTypeface(mTypeFacehighlight);
 		email.setTypeface(mTypeFacehighlight);
 		passwords.setTypeface(mTypeFacehighlight);
 		gendersex.setTypeface(mTypeFacehighlight);
 		citys.setTypeface(mTypeFacehighlight);
 		birthdays.setTypeface(mTypeFacehighlight);
 		condition.setTypeface(mTypeFacehighlight);
 		terms.setTypeface(mTypeFacenormal);
         // The service is built with whatever token DataStorage already holds from an earlier
         // session.
         sqlHandler= new SqlHandler(Signup.this);
         ServiceFactory serviceFactory = new ServiceFactory();
		 service = serviceFactory.getChatWebService(sqlHandler, mDataStorage.getToken(Signup.this));
		 // The secure ANDROID_ID is sent to the server as the device id by getuserinfor.
		 deviceid =  Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		 contactdata =new JSONArray();
	     jsonobj=new JSONObject();
	     male.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				ismale=true;
				Gendersex="Male";
			}
		});
	    female.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				ismale=true;
				Gendersex="Female";
			}
		});
        // Seeds the picker with today's date, which is what the first dialog opens on.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DOB.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event){
               // On the finger's release, this hides the keyboard and opens the date picker, and
               // returning true consumes that release. Other actions fall through with false.
               if (event.getAction() == MotionEvent.ACTION_UP) {
            	   
            	   InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
      	 	      imm.hideSoftInputFromWindow(DOB.getWindowToken(), 0);
                 showDialog(DATE_DIALOG_ID);
                 return true;
           }return false;}});
	    
	    // FLAG_ACTIVITY_CLEAR_TOP removes the activities above Login if Login is already in the
	    // task. This activity is not finished here.
	    Back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(Signup.this, Login.class);
			    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    startActivity(intent);
				
			}
		});
        mSignUpBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Disabled to block repeated submissions while a request is pending. Every exit
				// path turns it back on: a failed validation, no network, or onPostExecute.
				mSignUpBtn.setEnabled(false);
			
				
				 if(isNetworkAvailable(getApplicationContext())){
					  
					 SignupService();
					  
				  }else
				  {
					  
					  Toast.makeText(Signup.this, getString(R.string.no_connection),
              		        Toast.LENGTH_LONG).show();
					  mSignUpBtn.setEnabled(true);
				  }
			}
		});
    
   }
    protected void SignupService() {
		firstname       =mProfileUserFirstName.getText().toString().trim();
		lastname        =mProfileUserLastName.getText().toString().trim();
		email_id        =Edit_email.getText().toString().trim();
		password        =Edit_password.getText().toString().trim();
		birthday        =DOB.getText().toString().trim();
		uname        	=Username.getText().toString().trim();
		user_mobino     =mobile.getText().toString().trim();
		// Spaces become %20 before validation and sending. For example, "Mary Ann" becomes
		// "Mary%20Ann", and the encoded form is also what DataStorage saves. Because trimming
		// happens first, a field of only spaces counts as empty.
		firstname=firstname.replace(" ", "%20");
		lastname=lastname.replace(" ", "%20");
		if (ValidateForm()) {
		    // Checked here as well because DoneonEditActionListner calls this method without
		    // checking the network itself.
		    if(isNetworkAvailable(getApplicationContext())){
			  
		    	new GetTask().execute();
			  
		  }else
		  {
			  
			  Toast.makeText(this, getString(R.string.no_connection),
   		        Toast.LENGTH_LONG).show();
			  mSignUpBtn.setEnabled(true);
		  }
		}
		
	}
   
   /**
    * Runs on GetTask's worker thread and blocks on the service call. mResponseStatus is cleared
    * first so a code from an earlier attempt cannot be reread. The code and the response values
    * are read and saved only when the response reports success.
    */
   private void SignupAPIService() {
	  mResponseStatus = null;
		UserInfo userdetails =getuserinfor();
		 ResponseInfo response =service.createnewuser(userdetails);
		if (response.isSuccess()) {
			 mResponseStatus = response.getResponseCode();
			 mToken = response.getStringValueForKey("AccessToken");
			String userid=response.getStringValueForKey("userid");
			 refCode = response.getStringValueForKey("RefCode");
			 webCode = response.getStringValueForKey("Webcode");
			tollNumber=response.getStringValueForKey("toll_no");
			tollImage=response.getStringValueForKey("toll_image");
			Log.i("refcode", refCode.toString()+webCode.toString()+tollNumber.toString()+tollImage.toString());
			// Saves the form values and the server's values for later screens. firstname and
			// lastname are saved still carrying the %20 encoding.
			mDataStorage.savefirstname(this, firstname);
			mDataStorage.savelastname(this, lastname);
			mDataStorage.saveUserName(this, email_id);
			mDataStorage.saveUser(this, uname);
			mDataStorage.saveToken(this, mToken);
			mDataStorage.savepass(this, password);
			mDataStorage.savephone(this, user_mobino);
			mDataStorage.savebirthday(this, birthday);
			mDataStorage.savegender(this, Gendersex);
			mDataStorage.saveuserid(this, userid);
			mDataStorage.saverefcode(this, refCode);
			mDataStorage.savewebcode(this, webCode);
			mDataStorage.savetollnumber(this, tollNumber);
			mDataStorage.savetollimage(this, tollImage);
		}
	
	}
   /**
    * Builds the request from the fields SignupService just filled, so it must run after that
    * method. When no gender button was pressed, it writes "Male" into Gendersex too, so
    * SignupAPIService later saves "Male" as well.
    */
   private UserInfo getuserinfor() {
	   UserInfo userdetails = new UserInfo();
  userdetails.setEmailAddress(email_id);
  userdetails.setFirstName(firstname);
  userdetails.setLastName(lastname);
  userdetails.setUsername(uname);
  userdetails.setDateOfBirth(birthday);
  if(ismale==false)
  {
	  Gendersex="Male";
	  userdetails.setGender(Gendersex);
  }else{
	  userdetails.setGender(Gendersex);
  }
  userdetails.setPassword(password);
  userdetails.setDeviceId(deviceid);
	return userdetails;
}
	/**
	 * Checks the fields in a fixed order and alerts only the first failure. For example, password
	 * "abc12" has 5 characters and gets the 6-character message. Username and mobile number are
	 * not checked. Any failure re-enables the submit button before returning false.
	 */
	protected boolean ValidateForm() {
	    if(firstname.equals("")){
		 mHelper.AlertDialog(" Enter first name", this);
		 
	     }else if(lastname.equals("")){
	    
    	 mHelper.AlertDialog(" Enter last name",this);
	  
	}else if (email_id.equals("")) {
		
		mHelper.AlertDialog(" Enter email address", this);

	} else if (!isEmailValid(email_id)) {
		
		 mHelper.AlertDialog(" Enter valid email address", this);

	}else if(password.equals("")){
		
		 mHelper.AlertDialog(" Enter  password", this);

	}else if(password.length()<6){
		
		mHelper.AlertDialog("Password should be minimum 6 characters", this);
	}
	else if(birthday.equals("")){
		
		 mHelper.AlertDialog("Enter date of birth", this);

	}else{
		
		
		return true;
		
	}
	    mSignUpBtn.setEnabled(true);
	    return false;
  }
	/**
	 * Returns true if the text contains any whitespace character: "a b" gives true, "ab" gives
	 * false.
	 */
	protected boolean isContainsEmpty(String uname) {
		 Pattern pattern = Pattern.compile("\\s");
	     Matcher matcher = pattern.matcher(uname);
	     boolean found = matcher.find();
	     return found;
	}
	  private static boolean isEmailValid(String email) {
	        boolean isValid = false;
	 
	        String expression = "[a-zA-Z0-9._-]+@([a-z0-9-]+\\.)+[a-z]+";
	        CharSequence inputStr = email;
	 
	        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
	        Matcher matcher = pattern.matcher(inputStr);
	        if (matcher.matches()) {
	            isValid = true;
	        }
	        return isValid;
	 }
	  @Override
		public void onBackPressed() {
			super.onBackPressed();
			Intent intent = new Intent(Signup.this, Login.class);
			startActivity(intent);
			finish();
		}
	  @Override
		public void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	  @Override
	    public boolean onTouchEvent(MotionEvent event) {
		  InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		  View focused = getCurrentFocus();
		  // nothing may have focus when the screen is touched
		  if (focused != null) {
	 	      imm.hideSoftInputFromWindow(focused.getWindowToken(), 
	 	      												0);
		  }
	        return true;
	    }
	  
	  private void updateDisplay() {
		 
		  // Month names follow the device's default locale. For example, mMonth 2, mDay 5 and
		  // mYear 1990 display "March-5-1990 "; the trailing space is removed by trim in
		  // SignupService.
		  String monthName = new DateFormatSymbols().getMonths()[mMonth];
		// set the chosen date into the EditText
		  DOB.setText(new StringBuilder().append(monthName).append("-").append(mDay)
			.append("-").append(mYear).append(" "));
		 
	
	 }

	// the callback received when the user "sets" the Date in the DatePickerDialog
	    private DatePickerDialog.OnDateSetListener mDateSetListener =new DatePickerDialog.OnDateSetListener() {
	    	@Override
	    	public void onDateSet(DatePicker view, int year, 
                                  int monthOfYear, int dayOfMonth) {
	                // Saves the chosen date before redrawing the field. A managed dialog from
	                // showDialog is created once and then reused, so later openings keep the
	                // picker's own state rather than re-reading these fields.
	                mYear = year;
	                mMonth = monthOfYear;
	                mDay = dayOfMonth;
	                updateDisplay();
	                
			}
	    };
	    /**
	     * Both callbacks are empty, so connecting or disconnecting through this object triggers no
	     * action.
	     */
	    protected ServiceConnection conn = new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
					
				
			}
		};
    /**
     * Returns null for any id other than DATE_DIALOG_ID, so showDialog with an unknown id shows
     * nothing.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
			Dialog dialog;
			switch (id) {
			case DATE_DIALOG_ID: {
				dialog = new DatePickerDialog(this,
						mDateSetListener,
						mYear, mMonth, mDay);
			}
			break;
			default:
				dialog = null;
				break;
			}
			return dialog;
		}
    
    	public boolean isNetworkAvailable(Context context)
		{
			ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	        // Returns true only when an active network exists and reports it is connected. With no
	        // active network the first test short-circuits, so isConnected is never called on
	        // null.
	        if (conMan.getActiveNetworkInfo() != null && conMan.getActiveNetworkInfo().isConnected())
	            return true;
	        else
	            return false;
		}
		/**
		 * Hides the keyboard for whatever view currently has focus and consumes the touch.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			InputMethodManager inputMethodManager=(InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(Signup.this.getCurrentFocus().getWindowToken(), 0);
			return true;
		}
	 public class DoneonEditActionListner implements TextView.OnEditorActionListener 
	    	{
	    		
	    	    Context context;
	    		 
	    		
	    		@Override
	    		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
	    		{
	    			// Done and Go both hide the keyboard and submit the form. Returning false
	    			// still lets the default editor handling run.
	    			if (actionId == EditorInfo.IME_ACTION_DONE || actionId==EditorInfo.IME_ACTION_GO) {
	    				InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	    		 	      imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	    				SignupService();
	    			}
	    			return false;
	    		}
	    	}
	 /**
	  * Returns 1 when offline and 0 when the request was attempted; onPostExecute branches on that
	  * value.
	  */
	 public class GetTask extends AsyncTask<Void, Void, Integer> {
			@Override
			protected void onPreExecute() {
				
				// Shown on the main thread before the worker starts, and dismissed in
				// onPostExecute.
				progreasdialog=ProgressDialog.show(Signup.this,"Loading", "Please wait");
	
			}
			@Override
			protected Integer doInBackground(Void... params) {
				// Checked again on the worker thread because connectivity can drop between the
				// click and the moment the task runs.
				boolean isOnline = isNetworkAvailable(Signup.this);
				 
				if(isOnline)
				
				{
					SignupAPIService();
					
			    }
				else{
					return 1;
			          
			    }
				
				return 0;
		    
			}
			@Override
			protected void onPostExecute(Integer result) {
				super.onPostExecute(result);
				if(progreasdialog.isShowing())
				{
					progreasdialog.dismiss();
				}
				// Result 0 only means the request ran, not that it succeeded. When the server call
				// fails, mResponseStatus is unset, so equals throws and the catch shows the
				// "not created" toast.
				mSignUpBtn.setEnabled(true);
				// On code "0" a consent dialog appears. Both buttons open MainMapActivity and
				// finish this screen, and they differ only in the flag passed to savecontact.
				if(result==0){
					if(isNetworkAvailable(getApplicationContext())){
						 	
					try {
								
						// In this path, "-16" is reported as a mobile number that already exists.
						if(mResponseStatus.equals("-16")){
							Toast.makeText(getApplicationContext(), "Mobile number already exists", Toast.LENGTH_LONG).show();
						}else if(mResponseStatus.equals("0")){
					    
							AlertDialog.Builder builder = new AlertDialog.Builder(Signup.this);
					        
							builder.setTitle(R.string.app_name);
							
					        LayoutInflater inflater = getLayoutInflater(); //get layout inflater
					        View dialogView = inflater.inflate(R.layout.dialog, null); //inflate the custom view
					        
					        builder.setView(dialogView)
					        	.setPositiveButton(R.string.agree,new DialogInterface.OnClickListener() {

							        public void onClick(DialogInterface dialogInterface, int i) {
							          // Records agreement before leaving, so the flag is stored
							          // even though finish follows right after.
							          mDataStorage.savecontact(true, Signup.this);
							          dialogInterface.dismiss();
							          startActivity(new Intent(Signup.this, MainMapActivity.class));
							          Toast.makeText(getApplicationContext(), "Account created successfully!", Toast.LENGTH_SHORT).show();
							          finish();
							          
							        }
							    })
							    .setNegativeButton(R.string.disagree, new DialogInterface.OnClickListener() {
							      public void onClick(DialogInterface dialog, int which) {
							        mDataStorage.savecontact(false, Signup.this);
							         Intent intent = new Intent(Signup.this, MainMapActivity.class);
										startActivity(intent);
										Toast.makeText(getApplicationContext(), "Account created successfully!", Toast.LENGTH_SHORT).show();
										finish(); 
							      
							      }
							});
							
							AlertDialog alertDialog = builder.create();
							alertDialog.show();

							}else{
							
							Toast.makeText(getApplicationContext(), "Account is not created successfully", Toast.LENGTH_SHORT).show();
						}
						
					} catch (Exception e) {
						
						Toast.makeText(getApplicationContext(), "Account is not created successfully", Toast.LENGTH_SHORT).show();
					}
				} else {
					
					Toast.makeText(Signup.this, getString(R.string.no_connection),
     		        Toast.LENGTH_LONG).show();
		          
					
			     }
				}else {
					// Result 1 means the worker found no network, so no request was sent.
					Toast.makeText(Signup.this, getString(R.string.no_connection),
	     		        Toast.LENGTH_LONG).show();
			          
				}
		  }
		}
		  
}
