/*
 * Shows a leaderboard screen whose mode comes from a "target" string. onCreate reads that string
 * from the intent extras, or from saved state after recreation. It then wires the views, the web
 * service, the DAO and an ad, and starts GetTask. GetTask shows a progress dialog. In the
 * background it fills listDataHeader through getRuntrackLeadingList, but only for the "pedometer"
 * target. When it finishes, it either binds a PullupsLeaderAdapter or shows a "No users available"
 * message. The inner adapter fills rows through the activity's shared holder field, which is
 * reassigned on every getView call.
 */
package com.evbevel.pedometer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.Tracker;
import com.evbevel.armycalling.DataStorage;
import com.evbevel.armycalling.R;
import com.evbevel.armycalling.SqlHandler;
import com.evbevel.armycalling.dao.MessageDao;
import com.evbevel.armycalling.info.MessageInfo;
import com.evbevel.armycalling.info.PullupsInfo;
import com.evbevel.armycalling.info.ResponseInfo;
import com.evbevel.armycalling.service.IChatWebService;
import com.evbevel.armycalling.service.ServiceFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pedometercomparison extends Activity {

	protected String mResponseStatus;
	protected String mResponseStatusMsg;
	private JSONArray jsonitems;
	private ListView listView;
	private Button backref;
	DataStorage mDataStorage = new DataStorage();
	private PullupsLeaderAdapter leaderAdapter;
	private ProgressDialog mProgressDialog;
	ArrayList<PullupsInfo> listDataHeader;
	SqlHandler sqlHandler;
	IChatWebService service;
	MessageDao messageDao;
	private TextView noleaders_ref;
	protected String mResponseFitness;
	PullupsLeaderLoader holder;
	String target="";
	public Tracker t;
	public static ArrayList<MessageInfo>pedometer = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pedometercomparison);
		Log.d("insidetest","insidetest");
		
		// On a first launch the mode comes from the intent. After recreation it comes from the
		// value that onSaveInstanceState stored under the same "target" key.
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
		backref = (Button) findViewById(R.id.back);
		noleaders_ref = (TextView) findViewById(R.id.noleaders_txt);
		sqlHandler = new SqlHandler(Pedometercomparison.this);
		ServiceFactory serviceFactory = new ServiceFactory();
		// The service is built with the stored token and the same SqlHandler that the DAO uses.
		// onDestroy closes that handler.
		service = serviceFactory
				.getChatWebService(sqlHandler,mDataStorage.getToken(this));
		messageDao = new MessageDao(sqlHandler);
		listDataHeader = new ArrayList<PullupsInfo>();
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		try {
			// getActionBar only exists from Honeycomb on. The catch also covers an action bar that
			// is null.
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
				

				getActionBar().hide();
			}
			} 

			catch (Exception e) {
			e.printStackTrace();
			}
		backref.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Pedometercomparison.this.finish();
				
			}
		});
		
		
		// The network load runs on the AsyncTask's worker thread, not in onCreate.
		new GetTask().execute();

	}
	
	
	
	/**
	 * Called from doInBackground, so it runs off the UI thread. It only appends to listDataHeader
	 * and never clears it, so a second call would add the same entries again.
	 */
	public void getRuntrackLeadingList()

	{
		ResponseInfo responseInfo = service.runleaderdetails();
		System.out.println("Response info -------> "
				+ responseInfo.getResponseData().size());
		
		if (responseInfo.isSuccess()) {
			
			    try {
			    	
System.out.println("Before fitness");
					
					JSONArray fitness = (JSONArray) responseInfo
							.getResponseData().get("Fitness");
					System.out.println("Inside fitness");
					// Each element of the "Fitness" array becomes one PullupsInfo. The keys must
					// match the server's spelling, such as "Alisename". A missing key throws a
					// JSONException, which ends the loop but keeps the entries already added.
					for (int i = 0; i < fitness.length(); i++) {
						Log.i("fitness", fitness.toString());
						JSONObject runner = fitness.getJSONObject(i);
						PullupsInfo pullups_info = new PullupsInfo();
						
						pullups_info.setAliasname(runner.getString("Alisename"));
						
						pullups_info.setName(runner.getString("Name"));
						
						pullups_info.setP_Time(runner.getString("P_Time"));
														
						pullups_info.setP_distance(runner.getString("P_distance"));
						
						pullups_info.setUserid(runner.getString("userid"));
						Log.d("pullups_info",pullups_info.toString());
						listDataHeader.add(pullups_info);
					}
					

				} catch (JSONException e) {
					e.printStackTrace();
				}

			
			
			catch (NullPointerException e) {
				e.printStackTrace();
			}

		}

	}


	/**
	 * Copies the given items into its own list, so later changes to listDataHeader do not change
	 * the rows it shows.
	 */
	public class PullupsLeaderAdapter extends BaseAdapter {

		
		public LayoutInflater mInflater;
		String strvalue;

		ArrayList<PullupsInfo> dataelement;
		int rank = 0;
		float rank_cal = 0;
		Context ctx;
		

		public PullupsLeaderAdapter(Context context, ArrayList<PullupsInfo> items) {
			ctx = context;
			dataelement = new ArrayList<PullupsInfo>();
			dataelement.addAll(items);

		}

		

		@Override
		public int getCount() {

			return dataelement != null ? dataelement.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return dataelement.get(position);
		}

		public long getItemId(int position) {

			return position;
		}
		View vi;

		@SuppressWarnings("static-access")
		public View getView(final int position, View convertView, ViewGroup parent) {
                mInflater= (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vi = convertView;
			
			if (convertView == null) {
				
				holder = new PullupsLeaderLoader();
				vi = mInflater.inflate(R.layout.pedometerleaderlist, null);
				holder.name_ref = (TextView) vi.findViewById(R.id.nametxt);
				
				holder.rank_ref = (TextView) vi
						.findViewById(R.id.distance_txt);
				
				holder.strength_ref = (TextView) vi
						.findViewById(R.id.time_txt);
				// Selecting the name view lets it scroll as a marquee, if its layout sets marquee
				// ellipsizing.
				holder.name_ref.setSelected(true);
				

				vi.setTag(holder);

			}

			else {

				holder = (PullupsLeaderLoader) vi.getTag();
			}



			try {


				Log.d("mResponseStatus 2","mResponseStatus.toString()");
				holder.name_ref.setText(dataelement.get(position).getName().toString().trim());
				
				
				
				
				
				holder.rank_ref.setText(dataelement
						.get(position).getP_distance().toString().trim() + " M");

				{
					// P_Time is "hours:minutes:seconds"; only minutes and seconds are shown
					String[] timepart = dataelement
							.get(position).getP_Time().toString().trim()
							.split(":");
					// For example, "01:05:30" splits into three parts and shows "05 : 30  Sec". A
					// value with fewer than two colons throws an index exception, which the catch
					// swallows, so the rest of this row is not updated.
					String s = timepart[0];
					String mint = timepart[1];
					String sec = timepart[2];

					

						holder.strength_ref.setText(mint + " : " + sec+"  Sec");
					
					Log.d("count",dataelement
							.get(position).getNoofpullups().toString().trim());

					

					Log.d("count",rank_cal+"");

					Log.d("count",rank+"");
				}
			} catch (Exception e) {

			}
			return vi;

		}

		

	}

	public class PullupsLeaderLoader {

		/**
		 * In this screen rank_ref shows the distance and strength_ref shows the time.
		 */
		TextView rank_ref, strength_ref, name_ref;

		

	}
	
	
	


	

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the same key that onCreate reads back, so a recreated screen keeps its mode.
		outState.putSerializable("target", target);
	}

	/**
	 * The loading dialog and the database handler are closed before the activity is torn down.
	 */
	public void onDestroy() {
		// A dialog still showing when its activity is destroyed would leak its window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		if (sqlHandler != null) {
			sqlHandler.close();
		}

		super.onDestroy();
	}
	
	protected class GetTask extends AsyncTask<Void, Void, Integer> {
		

		@Override
		protected Integer doInBackground(Void... params) {

			// only the pedometer leaderboard is loaded here
			if("Pullups".equalsIgnoreCase(target))
			{
				
			}
			else if("pedometer".equalsIgnoreCase(target))
			{
				Log.d("doinbgtest","doinbgtest");
				{
					
					getRuntrackLeadingList();
					
				}
			}
			
				
			// The result is not used to choose what happens next. onPostExecute decides from the
			// size of listDataHeader.
			return 0;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			 // Runs on the UI thread before doInBackground starts, so the dialog exists by the
			 // time onPostExecute dismisses it.
			 mProgressDialog = ProgressDialog.show(Pedometercomparison.this, "Loading", "Please wait");

		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			if (mProgressDialog.isShowing()) {

				

				mProgressDialog.dismiss();

			}
			Log.d("mResponseStatus", "mResponseStatus.toString()");
			Log.d("listDataHeader.size()",listDataHeader.size()+"");
			
			// An empty list hides the list view and shows the message. This covers a failed
			// request, an empty "Fitness" array and any target other than "pedometer".
			if (listDataHeader.size() > 0) {
				leaderAdapter = new PullupsLeaderAdapter(Pedometercomparison.this,
						listDataHeader);
				listView.setAdapter(leaderAdapter);
				listView.setFocusable(true);
				listView.setVisibility(View.VISIBLE);
			}
				else {

				
				noleaders_ref.setVisibility(View.VISIBLE);
				listView.setVisibility(View.INVISIBLE);
				noleaders_ref.setText("No users available ");
			}
			
		}
		
	}
	
}
