/*
 * Shows a leaderboard fetched from a web service for the exercise named by the "target" extra.
 * onCreate reads target, binds the views, builds the service from a stored token and starts
 * GetTask. GetTask shows a progress dialog and loads entries on a worker thread into
 * listDataHeader. Back on the UI thread, it either hands the list to PullupsLeaderAdapter or shows
 * a no-users message. Each row shows an alias, a count and a one-to-five star image scaled against
 * the first entry's count.
 */
package com.evbevel.pullups;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evbevel.armycalling.DataStorage;
import com.evbevel.armycalling.GoogleAnalyticsApp;
import com.evbevel.armycalling.R;
import com.evbevel.armycalling.SqlHandler;
import com.evbevel.armycalling.dao.MessageDao;
import com.evbevel.armycalling.info.PullupsInfo;
import com.evbevel.armycalling.info.ResponseInfo;
import com.evbevel.armycalling.service.IChatWebService;
import com.evbevel.armycalling.service.ServiceFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PullupsComparisonActivity extends Activity  {

	DataStorage mDataStorage = new DataStorage();
	private TextView noleaders_ref;
	protected String mResponseFitness ;
	private ListView listView;
	private PullupsLeaderAdapter leaderAdapter;
	ArrayList<PullupsInfo> listDataHeader;
	private Button backref ;

	IChatWebService service;
	SqlHandler sqlHandler;
	protected String mResponseStatus,mResponseStatusMsg	;
	private JSONArray jsonitems;
	MessageDao messageDao;
	 /**
	  * Row holder shared with the adapter; getView reassigns it on every call, so it refers only
	  * to the most recently bound row.
	  */
	 PullupsLeaderLoader holder ;
	private ProgressDialog mProgressDialog ;
	/**
	 * Selects which leaderboard GetTask loads: "Pullups" or "pedometer", compared ignoring case.
	 */
	String target ="";

	public static ArrayList<PullupsInfo> pullups;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because window features cannot be requested once content
		// has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_pullups_comparison);

		// A fresh launch takes target from the intent, while a recreated activity takes the value
		// stored by onSaveInstanceState.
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

		listView = (ListView) findViewById(R.id.leaderlist);
		backref =  (Button) findViewById(R.id.back);
		noleaders_ref = (TextView) findViewById(R.id.noleaders_txt);

		sqlHandler = new SqlHandler(this);
		ServiceFactory serviceFactory = new ServiceFactory();
		// The service is built with the token held by DataStorage, so the requests GetTask makes
		// go out with that token.
		service = serviceFactory.getChatWebService(sqlHandler,mDataStorage.getToken(this));
		messageDao = new MessageDao(sqlHandler);

		listDataHeader = new ArrayList<PullupsInfo>();
		try {

			// getActionBar exists from API 11 on; it can return null once FEATURE_NO_TITLE is
			// requested, and the catch absorbs that.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				getActionBar().hide();
			}
		} catch (Exception e) {
			e.printStackTrace() ;
		}

		try {
			// The cast throws ClassCastException if the application object is not a
			// GoogleAnalyticsApp; the screen hit is then skipped and the screen still loads.
			Tracker t = ((GoogleAnalyticsApp) getApplication()).getTracker(GoogleAnalyticsApp.TrackerName.APP_TRACKER);
			t.setScreenName("PullupsComparisonActivity");
			t.send(new HitBuilders.AppViewBuilder().build());
		}catch (ClassCastException e1) {
			e1.printStackTrace();
		}

		backref.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}

		});

		// Started last because GetTask uses the views and the service created above.
		new GetTask().execute();
	}



/**
 * Runs on GetTask's worker thread. On success it reads the "Fitness" object from the response
 * data, then that object's nested "Fitness" array, and appends one PullupsInfo per element in
 * array order. A JSONException or NullPointerException ends the loop, but entries already added
 * stay in listDataHeader. A failed response leaves the list as it was.
 */
private void getPullupsLeadingList( ) {

	ResponseInfo responseInfo = service.leaderdetails() ;

	if (responseInfo.isSuccess()) {

	mResponseStatus = responseInfo.getStringValueForKey("status");
	mResponseStatusMsg = responseInfo.getStringValueForKey("status_msg");

	JSONObject jsondata = (JSONObject) responseInfo.getResponseData().get("Fitness");
	Log.d("mResponseStatusmsg",mResponseStatusMsg.toString());
	Log.d("mResponseStatus",mResponseStatus.toString());
	
	
	try {
	JSONArray fitnessArray =  jsondata.getJSONArray("Fitness");
	Log.d("fitnessArray",fitnessArray.toString());

		for (int i = 0; i < fitnessArray.length(); i++) {

		   JSONObject fitjsondata = fitnessArray.getJSONObject(i);
			PullupsInfo pullups_info = new PullupsInfo(); 
			pullups_info.setAliasname(fitjsondata.getString("aliasname"));
			pullups_info.setCount(fitjsondata.getString("count"));
			pullups_info.setNoofpullups(fitjsondata.getString("noofpullups"));

			Log.d("pullups_info",pullups_info.toString());
			listDataHeader.add(pullups_info);

		}
	} catch (JSONException e) {
		e.printStackTrace();
	}catch (NullPointerException e) {
		e.printStackTrace();
	}
	}
}



/**
 * Runs on the worker thread for the pedometer target; it reads the run fields of a successful
 * response into local variables and does not add to listDataHeader.
 */
public void  getRuntrackLeadingList() {

		ResponseInfo responseInfo = service.runleaderdetails() ;

		if (responseInfo.isSuccess()) {
			
			String Alisename = responseInfo.getStringValueForKey("Alisename");
			String Name = responseInfo.getStringValueForKey("Name");
			String Ptime = responseInfo.getStringValueForKey("P_Time");
			String Pdistance = responseInfo.getStringValueForKey("P_distance");
			String USERID = responseInfo.getStringValueForKey("USER_ID");

		}
}



/**
 * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker; AsyncTask
 * makes what doInBackground wrote to listDataHeader visible to onPostExecute.
 */
protected class GetTask extends AsyncTask<Void, Void,Integer> {

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected Integer doInBackground(Void... params) {

			if(target.equalsIgnoreCase("Pullups")) {
				getPullupsLeadingList();
				
			}else if(target.equalsIgnoreCase("pedometer")) {
			
				getRuntrackLeadingList();
			}
			// The result is always zero; onPostExecute decides by the list size alone.
			return 0;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#onPreExecute()
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = ProgressDialog.show(
					PullupsComparisonActivity.this, "Loading", "Please wait");
		}

		/*
		 * (non-Javadoc)
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);

			// The dialog created in onPreExecute is dismissed before the list or the message is
			// shown.
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}

			Log.d("mResponseStatus","mResponseStatus.toString()");
			Log.d("listDataHeader.size()",listDataHeader.size()+"");
			// An empty list results both from a failed request and from an empty Fitness array,
			// and both show the same message.
			if(listDataHeader.size()>0){

				leaderAdapter = new PullupsLeaderAdapter(PullupsComparisonActivity.this,listDataHeader);
				listView.setAdapter(leaderAdapter);
				listView.setFocusable(true);
				listView.setVisibility(View.VISIBLE);

			}else{

				noleaders_ref.setVisibility(View.VISIBLE);
				listView.setVisibility(View.INVISIBLE);
				noleaders_ref.setText("No users available ");
			}
		}

	}



 /**
  * Copies the list passed in, so later changes to listDataHeader do not reach this adapter.
  */
 public class PullupsLeaderAdapter extends BaseAdapter {

		 public LayoutInflater mInflater;
		 View vi;
		String strvalue;
		ArrayList<PullupsInfo> dataelement ;
		Context ctx;
		int rank = 0 ;
		float rank_cal= 0 ;

		public PullupsLeaderAdapter(Context context, ArrayList<PullupsInfo> pullups) {
			ctx=context;
			dataelement=new ArrayList<PullupsInfo>();
			dataelement.addAll(pullups);
		}

		@Override
		public int getCount() {
			return dataelement != null? dataelement.size() : 0;
		}

		@Override
		public Object getItem(int Position) {
			return dataelement.get(Position);
		}

		@Override
		public long getItemId(int index) {
			return index;
		}


		    public View getView(final int position, View convertView, ViewGroup parent) {

			    mInflater= (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		        vi =convertView;
		        // A null convertView means a new row: inflate it and store its views in a holder
		        // set as the tag. Otherwise the holder stored on the recycled view is reused.
		        if(convertView==null){

		        	holder = new PullupsLeaderLoader();
		            vi = mInflater.inflate(R.layout.pullupsleaderlist, null);

		            holder.name_ref = ((TextView) vi.findViewById(R.id.nametxt));
					holder.rank_ref = ((TextView) vi.findViewById(R.id.ranktxt));
					holder.strength_ref = (ImageView)vi.findViewById(R.id.rank);
					holder.name_ref.setSelected(true);
					vi.setTag(holder);

		        }else
		        	 holder=(PullupsLeaderLoader)vi.getTag();

		        // Any exception while binding, such as NumberFormatException from a non-numeric
		        // count, is swallowed, and the row is returned as far as it was filled.
		        try {

		        	Log.d("mResponseStatus 2","mResponseStatus.toString()");

		            holder.name_ref.setText(dataelement.get(position).getAliasname().toString().trim());

		            holder.rank_ref.setText(dataelement.get(position).getNoofpullups().toString().trim());

					// Every row is scored against the first entry's count. rank_cal is a fifth of
					// it, rounded down by integer division before the float store. Example: a
					// first count of 23 gives rank_cal 4, so the bands are 1–4, 5–8, 9–12, 13–16
					// and above 16. A row with 9 falls in the third band and shows star_3.
					rank = Integer.parseInt(dataelement.get(0).getNoofpullups().toString().trim());

					rank_cal = (int)rank/5;

					 // A count of zero or less matches no band, so the row shows no star.
					 holder.strength_ref.setBackgroundResource(0);
					 if (Integer.parseInt(dataelement.get(position).getNoofpullups().toString().trim())	 > 0 && Integer.parseInt(dataelement.get(position).getNoofpullups().toString().trim()) <= rank_cal * 1) {
						 // Clearing first matters because a recycled row still carries the star of
						 // the row it last showed.
						 holder.strength_ref.setBackgroundResource(0);
						holder.strength_ref.setBackgroundResource(R.drawable.star_1);
						}

					 if (Integer.parseInt(dataelement.get(position).getNoofpullups().toString().trim())	 > rank_cal * 1	 && Integer.parseInt(dataelement.get(position).getNoofpullups().toString().trim()) <= rank_cal * 2) {
						 holder.strength_ref.setBackgroundResource(0);
						holder.strength_ref.setBackgroundResource(R.drawable.star_2);
						}

					 if (Integer.parseInt(dataelement.get(position).getNoofpullups().toString().trim())	 > rank_cal * 2	 && Integer.parseInt(dataelement.get(position).getNoofpullups().toString().trim()) <= rank_cal * 3) {
						 holder.strength_ref.setBackgroundResource(0);
						holder.strength_ref.setBackgroundResource(R.drawable.star_3);
						}


					 if (Integer.parseInt(dataelement.get(position).getNoofpullups().toString().trim())	 > rank_cal * 3	 && Integer.parseInt(dataelement.get(position).getNoofpullups().toString().trim()) <= rank_cal * 4) {
						 holder.strength_ref.setBackgroundResource(0);
						holder.strength_ref.setBackgroundResource(R.drawable.star_4);
						}
					 // When the first count is below 5, rank_cal is 0, so every positive count
					 // passes this test and shows star_5.
					 if (Integer.parseInt(dataelement.get(position).getNoofpullups().toString().trim())	 > rank_cal * 4) {
						 holder.strength_ref.setBackgroundResource(0);
						holder.strength_ref.setBackgroundResource(R.drawable.star_5);
						}
					 Log.d("count",dataelement.get(position).getNoofpullups().toString().trim());
					 Log.d("count",rank_cal+"");
					Log.d("count",rank+"");

		        }catch (Exception e) { }
		            return vi;
		        }
		    }




 /**
  * Caches a row's views on its tag so that recycled rows skip findViewById.
  */
 public class PullupsLeaderLoader {
				TextView name_ref,rank_ref;
				ImageView strength_ref ;
	    }




	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back with getSerializable in onCreate when the activity is recreated.
		outState.putSerializable("target", target);
	}

	@Override
	public void onDestroy() {
		if (sqlHandler != null) {
			// Closes the database handler that the service and MessageDao were built on.
			sqlHandler.close();
		}

		super.onDestroy();
	}



	@Override
	public void onStart() {
		super.onStart();
		// Paired with reportActivityStop in onStop so analytics sees when the screen is visible.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

}
