/*
 * Launch screen that decides where the app starts. With a network up, onCreate records analytics
 * and forwards at once to the video screen while the stored video flag is false, otherwise to the
 * map when a token is stored, or else to Login, finishing itself each time. Offline it shows a
 * dialog instead and stays open, so onResume's two-second check runs. That check routes by token,
 * or, if the network has returned, runs LongOperation, which registers a receiver, queues a
 * device-details upload and then routes by token. DataStorage supplies the video flag and token
 * that pick the destination.
 */
package com.evbevel.armycalling;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.StrictMode;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evbevel.armycalling.service.IChatWebService;
import com.evbevel.armycalling.service.ServiceFactory;

public class Splash extends Activity {
    /**
     * Holds the device-details upload while it runs; the upload's onPostExecute sets it back to
     * null.
     */
    AsyncTask<Void, Void, Void> mRegisterTask;
    Context context;
    /**
     * Registration id sent with the device details; pushNotification replaces a null or empty
     * value with "NA".
     */
    private String regId;
    SqlHandler sqlHandler;
    ServiceFactory serviceFactory;
    /**
     * Web service client built in onCreate with the token stored at that moment.
     */
    IChatWebService service = null;
    private ProgressDialog mProgressDialog;
    /**
     * Created with the activity on the main thread, so the posted check runs on the UI thread.
     */
    private Handler mHandler = new Handler();
    private String mUserName;
    /**
     * Last token read from DataStorage; pushNotification and the upload task each read it again.
     */
    private String token;
    public static final String EULA = "EULA";
    protected String mPassword;

    DataStorage mDataStorage = new DataStorage();
    // unused
    String contact;
    private double lati;
    private double longi;
    private String value = "";
    boolean isupdate = false;

    // For google analytics
    private static Tracker tracker;
    /**
     * Set together with tracker in onCreate and read through the static accessors by onStart and
     * onStop; each new Splash replaces both.
     */
    private static GoogleAnalytics analytics;

    public static GoogleAnalytics analytics() {
        return analytics;
    }

    public static Tracker tracker() {
        return tracker;
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.splash);
        // Permits every operation on the main thread, network calls included, on any release newer
        // than Gingerbread.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        analytics = GoogleAnalytics.getInstance(this);
        tracker = analytics.newTracker("UA-00000000-0");
        sqlHandler = new SqlHandler(this);
        serviceFactory = new ServiceFactory();
        service = serviceFactory.getChatWebService(sqlHandler, mDataStorage.getToken(this));
        mProgressDialog = new ProgressDialog(this);
        // An empty stored language is saved as English ("en") before any screen reads it.
        if (mDataStorage.getLanguageSelected(this).equals("") || mDataStorage.getLanguageSelected(this).equals(null)) {
            mDataStorage.saveLanguageSelected(this, "en");
        }
        try {
            // Sends a screen view through the application's own tracker; if the Application object
            // is not a GoogleAnalyticsApp the cast throws and only this hit is skipped.
            Tracker t = ((GoogleAnalyticsApp)getApplication()).getTracker(GoogleAnalyticsApp.TrackerName.APP_TRACKER);
            t.setScreenName("Splash");
            t.send(new HitBuilders.AppViewBuilder().build());
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        // online validation
        if (isNetworkAvailable(getApplicationContext())) {
            // Code for video popup
            if (!mDataStorage.getVideo(Splash.this))
            {
                // A false video flag sends the user to the video screen, and the token is not
                // checked on this path.
                Intent intent = new Intent(Splash.this, YoutubeVideoPlay.class);
                startActivity(intent);
                finish();
            }
            else {
                // Any non-empty stored token opens the map; otherwise Login opens with NEW_TASK
                // and CLEAR_TOP, so an existing Login in the task comes forward with the
                // activities above it cleared.
                if (!mDataStorage.getToken(Splash.this).equals(null) && mDataStorage.getToken(Splash.this).length() != 0) {
                    Intent intent = new Intent(Splash.this, MainMapActivity.class);
                    startActivity(intent);
                    finish();
                }
                else {
                    Intent intent = new Intent(Splash.this, Login.class); // Login
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        }// offline validation
        else {
            // Offline, the activity stays open behind this dialog; its button closes the screen,
            // but the check posted by onResume can route the user before it is pressed.
            Toast.makeText(this, "No internet connection", Toast.LENGTH_LONG).show();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("No internet connection");
            builder.setMessage("Check if your internet connection is ON & try again.");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                    dialog.dismiss();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    // Execute After 2 Seconds
    private Runnable mUpdateTimeTask = new Runnable()
    {
        // Runs two seconds after each onResume. Online, it starts LongOperation and drops any
        // further queued copies of itself; offline, it shows no dialog and routes straight to the
        // map or Login by the stored token.
        public void run()
        {
            // for internet validation
            if (isNetworkAvailable(getApplicationContext()))
            {
                // Async Task
                try {
                    new LongOperation().execute();
                    mHandler.removeCallbacks(mUpdateTimeTask);
                } catch (Exception e) {
                }
            }
            // Offline validation
            else {
                // to redirect on map if token available
                if (!mDataStorage.getToken(Splash.this).equals(null) && mDataStorage.getToken(Splash.this).length() != 0) {
                    Intent intent = new Intent(Splash.this, MainMapActivity.class);
                    startActivity(intent);
                    finish();
                }
                // to redirect on login if token not available
                else {
                    Intent intent = new Intent(Splash.this, Login.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Posted again on every resume, and onPause removes it, so returning after a pause
        // restarts the full two-second wait.
        mHandler.postDelayed(mUpdateTimeTask, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Each call throws IllegalArgumentException when the receiver is not registered or the
            // connection not bound, as on the online path where onCreate finishes before
            // LongOperation runs; a throw from the first call also skips unbindService, and the
            // catch calls finish.
            unregisterReceiver(mHandleMessageReceiver);
            unbindService(conn);
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
        // The delayed check is posted again by onResume; a closed screen starts nothing.
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    /**
     * True only when an active network exists and reports itself connected; a null active network
     * gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager conMan =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return conMan.getActiveNetworkInfo() != null
                && conMan.getActiveNetworkInfo().isConnected();
    }

    // Async Task
    private class LongOperation extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }

        /**
         * Runs pushNotification off the UI thread; an exception there triggers a
         * garbage-collection hint and finish, yet "Executed" is still returned, so onPostExecute
         * still does its routing.
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                pushNotification();
            } catch (Exception e) {
                System.gc();
                finish();
            }
            return "Executed";
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            // Network state is checked again here, so a connection lost since the check in
            // mUpdateTimeTask ends on the offline dialog rather than a screen change.
            mProgressDialog.dismiss();
            // Online
            if (isNetworkAvailable(getApplicationContext())) {
                // if token available
                if (!mDataStorage.getToken(Splash.this).equals(null) && mDataStorage.getToken(Splash.this).length() != 0) {
                    Intent intent = new Intent(Splash.this, MainMapActivity.class);
                    startActivity(intent);
                    finish();
                }// if token not available
                else {
                    Intent intent = new Intent(Splash.this, Login.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
            // Offline validation
            else {
                Toast.makeText(Splash.this, "No internet connection",
                        Toast.LENGTH_LONG).show();
                AlertDialog.Builder builder = new AlertDialog.Builder(Splash.this);
                builder.setTitle("No internet connection");
                builder.setMessage("Check if your internet connection is ON & try again.");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                        dialog.dismiss();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }

    // Registers the message receiver and sends the device details to the server
    private void pushNotification() {
        // Registered from LongOperation's background thread; onDestroy unregisters it.
        registerReceiver(mHandleMessageReceiver, new IntentFilter(
                "com.example.pushdemo.DISPLAY_MESSAGE"));
        mUserName = mDataStorage.getUserName(getApplicationContext());
        mPassword = mDataStorage.getpass(getApplicationContext());
        token = mDataStorage.getToken(getApplicationContext());
        // Without a registration id, "NA" is sent instead
        if (regId == null || regId.length() == 0) {
            regId = "NA";
            // Both branches build the same upload; because execute uses AsyncTask's serial
            // executor on API 11 and later, it waits until the calling LongOperation's background
            // step has returned.
            mRegisterTask = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    token = mDataStorage.getToken(Splash.this);
                    // The boolean from isSuccess is discarded, so a failed upload changes nothing
                    // on this screen.
                    service.senddevicedetails(token, regId, "ANDROID").isSuccess();
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    mRegisterTask = null;
                }
            };
            // execute AsyncTask
            mRegisterTask.execute(null, null, null);
        }
        else {
            mRegisterTask = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    token = mDataStorage.getToken(Splash.this);
                    service.senddevicedetails(token, regId, "ANDROID").isSuccess();
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    mRegisterTask = null;
                }
            };
            mRegisterTask.execute(null, null, null);
        }
    }

    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the "message" extra and discards it; the receiver only hears the
            // DISPLAY_MESSAGE action registered in pushNotification.
            intent.getExtras().getString("message");
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the static tracker set in onCreate, which runs before onStart; reportActivityStart
        // pairs with reportActivityStop in onStop.
        tracker().setScreenName("Splash");
        tracker().send(new HitBuilders.ScreenViewBuilder().build());
        analytics().reportActivityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        tracker().setScreenName("Splash");
        tracker().send(new HitBuilders.ScreenViewBuilder().build());
        analytics().reportActivityStop(this);
    }

    /**
     * Only logs connection changes; onDestroy unbinds it.
     */
    protected ServiceConnection conn = new ServiceConnection() {
        public void onServiceDisconnected(ComponentName name) {
            Log.i("TAG", "Service disconnected.");
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i("TAG", "Service connected.");
        }
    };
}
