/*
 * Shows a saved history list for pull-ups or for pedometer steps, chosen by the "target" string
 * from the launching intent or from saved state. Based on the target, it picks the banner and
 * reads records from MessageDao into the static pullups list. It then binds that list to
 * Pedometer_Adapter, or shows a no-history message when the list is empty. onSaveInstanceState
 * writes the target back, so a recreated screen reloads the same history, and the database handler
 * is closed in onDestroy.
 */
package com.evbevel.pullups;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evbevel.armycalling.GoogleAnalyticsApp;
import com.evbevel.armycalling.GoogleAnalyticsApp.TrackerName;
import com.evbevel.armycalling.R;
import com.evbevel.armycalling.SqlHandler;
import com.evbevel.armycalling.dao.MessageDao;
import com.evbevel.armycalling.info.MessageInfo;
import com.evbevel.pedometer.Pedometer_Adapter;

import java.util.ArrayList;

import org.json.JSONArray;

public class PullupsHistroy extends Activity {
private ListView listView;
private TextView nohistoryref;
private RelativeLayout nohistorylayout;
private Button backref;
private JSONArray jsonitems;
private TextView titletext;
private Pedometer_Adapter historyadapter;
private LinearLayout historyview;
private ProgressDialog mProgressDialog;
/**
 * Static, and replaced by each history load; the adapter is given this same list.
 */
public static ArrayList<MessageInfo> pullups= new ArrayList<MessageInfo>();
protected String requestid;
SqlHandler sqlHandler;
MessageDao messageDao;
String messages1;
String target;
private LinearLayout pedo_history_layout;
ImageView history_banner;
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	 requestWindowFeature(Window.FEATURE_NO_TITLE);
	 setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	 setContentView(R.layout.activity_pullups_histroy);
	// A fresh start reads the intent extra, while a recreated activity uses the value written in
	// onSaveInstanceState.
	if (savedInstanceState == null) {
		
		Bundle extras = getIntent().getExtras();
		if(extras == null) {
			target= null;
		} else {
			target= extras.getString("target");
		}
	} else {
		target= (String) savedInstanceState.getSerializable("target");
	}
	pedo_history_layout = (LinearLayout) findViewById(R.id.pedo_history_layout);
	history_banner = (ImageView) findViewById(R.id.history_banner);
		// target must be non-null here. The match ignores case, so "pedometer" in any casing picks
		// the step banner, and any other value, such as "Pullups", picks the pull-up banner.
		if(target.equalsIgnoreCase("pedometer")) {
			history_banner.setImageResource(R.drawable.pedometer_banner);
		} else {
			history_banner.setImageResource(R.drawable.pullups_banner);
		}
	
	AdView mAdView = (AdView) findViewById(R.id.adView);
	AdRequest adRequest = new AdRequest.Builder().build();
	mAdView.loadAd(adRequest);
	listView= (ListView)findViewById(R.id.pullupshistroylist);
	backref = (Button) findViewById(R.id.back);
	nohistoryref = (TextView) findViewById(R.id.nohistroytxt);
	titletext = (TextView) findViewById(R.id.titletext);
	historyview = (LinearLayout) findViewById(R.id.histroyview);
	titletext.setText(target.toUpperCase());
	sqlHandler = new SqlHandler(this);
	messageDao= new MessageDao(sqlHandler);
	try{
	    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
		getActionBar().hide();
		    }
	}  catch(Exception e){
		e.printStackTrace();
	}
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
	// Uses the same test as the banner choice, so the banner always matches the data source.
	if(target.equalsIgnoreCase("pedometer")) {
		getStepHistory();
	} else {
		getPullupsHistory();
	}
	
	// An empty result hides the list and shows the message in its place; no adapter is set in that
	// case.
	if(pullups.size()>0){
		
		historyadapter = new Pedometer_Adapter(PullupsHistroy.this, pullups,target);
		listView.setAdapter(historyadapter);
		listView.setFocusable(true);
	}else{
		nohistoryref.setVisibility(View.VISIBLE);
		listView.setVisibility(View.INVISIBLE);
		nohistoryref.setText("NO HISTORY AVAILABLE");
	}
}
	private void getPullupsHistory() {
		pullups = (ArrayList<MessageInfo>) messageDao.getUserpullupsHistory();
		for (int i = 0; i < pullups.size(); i++) {
			// After the loop, requestid holds the last record's duration. An empty list leaves it
			// unchanged.
			requestid=pullups.get(i).getTimedurations();
		}

	}
	private void getStepHistory() {
		// Passes 0 to the step-history query; the same duration loop as for pull-ups follows.
		pullups = (ArrayList<MessageInfo>) messageDao.getUserStepsHistory(0);
		for (int i = 0; i < pullups.size(); i++) {
			requestid=pullups.get(i).getTimedurations();
		}

	}
	@Override
	 public void onDestroy() {
	 // Closes the handler opened in onCreate. The null check covers a destroy that happens before
	 // that assignment ran.
	 if(sqlHandler != null){
	 sqlHandler.close();
	 }
	 super.onDestroy();
	 }

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
           
    }

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("target", target);
	}
}
