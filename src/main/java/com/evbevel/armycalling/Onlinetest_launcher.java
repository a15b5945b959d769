/*
 * Shows the list of online test criteria, preferring rows cached in the local database and
 * fetching from the web service only when that cache is empty. On a fetch, onlinetestTask calls
 * CallOnlineTestAPIService off the UI thread, which parses the JSON and stores each criterion
 * through MessageDao.addCriteria. It then reads the rows back through
 * test_data.getCriteriaDetails() and calls loadData. loadData binds OnlineTestAdapter to the list,
 * where a row tap opens Onlinetest with its category and the row button opens Onlinetest_category
 * with its id. An interstitial ad shows once loaded, and the launcher overlay is hidden two
 * seconds after creation.
 */
package com.evbevel.armycalling;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evbevel.armycalling.dao.MessageDao;
import com.evbevel.armycalling.info.Online_CriteriaInfo;
import com.evbevel.armycalling.info.ResponseInfo;
import com.evbevel.armycalling.service.IChatWebService;
import com.evbevel.armycalling.service.ServiceFactory;
import com.evbevel.armycalling.util.Helperclass;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Onlinetest_launcher extends Activity {

	LinearLayout launcher;
	Button firstButton, secondButton, thirdButton, fourthButton, fifthButton;
	LinearLayout firstlayout;
	ImageView img1, img2, img3, img4, img5;
	int img1c = 0, img2c = 0, img3c = 0, img4c = 0, img5c = 0;
	ProgressDialog progressDialog;
	DataStorage mDataStorage = new DataStorage();
	Helperclass mHelper = new Helperclass();
	SqlHandler sqlHandler;
	IChatWebService service;
    /**
     * Set by OnlineTestAdapter.getView on every bind, so it refers to the holder of the row bound
     * most recently.
     */
    OnlineTestLoader holder;

	MessageDao test_data;

	ListView testline__list_ref;
	/**
	 * Holds the criteria read from the database, but CallOnlineTestAPIService also uses it as a
	 * scratch buffer that it fills and clears once per criterion.
	 */
	ArrayList<Online_CriteriaInfo> listDataHeader;
	private OnlineTestAdapter onlinetestadapter;

	/**
	 * Filled by CallOnlineTestAPIService from the response; the status and message are only
	 * logged.
	 */
	protected String mResponse_arrlist;

	protected String mResponseMessage, mResponseStatus;

	/** Google Analytics */
	private static GoogleAnalytics analytics;
	/**
	 * Static and replaced on each onCreate; onStart and onStop read them through tracker() and
	 * analytics(), which is only valid because onCreate runs first.
	 */
	private static Tracker tracker;

	/** Interstitial add mob */
	private InterstitialAd interstitial;

	/** Google Analytics code */
	public static GoogleAnalytics analytics() {
		return analytics;
	}

	/** Google Analytics code */
	public static Tracker tracker() {
		return tracker;
	}

	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.onlinetest_launcher);

		AdRequest adRequest = new AdRequest.Builder().build();

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitial.loadAd(adRequest);
		// The listener shows the ad as soon as it finishes loading, through displayInterstitial.
		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
				displayInterstitial();
			}
		});

		// The posted runnable needs launcher, which is assigned further down; this works because
		// onCreate finishes on the main thread before the two second delay can run it.
		mHandler.postDelayed(mUpdateTimeTask, 2000);
		sqlHandler = new SqlHandler(this);
		ServiceFactory serviceFactory = new ServiceFactory();
		// The stored token from DataStorage is handed to the factory together with the database
		// handler.
		service = serviceFactory.getChatWebService(sqlHandler, mDataStorage.getToken(this));

		test_data = new MessageDao(sqlHandler);
		launcher = (LinearLayout) findViewById(R.id.launcher);
		
		
		testline__list_ref = (ListView) findViewById(R.id.listview);

		/** Google Analytics code */
		analytics = GoogleAnalytics.getInstance(this);
		tracker = analytics.newTracker("UA-00000000-0"); // Replace with actual
															// tracking ID

		listDataHeader = new ArrayList<Online_CriteriaInfo>();
		listDataHeader = test_data.getCriteriaDetails();

		// An empty cache forces a fetch; if there is no network, the screen shows a toast and
		// closes, since it has nothing to display.
		if (listDataHeader.size() < 1) {

			if (Splash.isNetworkAvailable(Onlinetest_launcher.this)) {
				new onlinetestTask().execute();
			} else {
				Toast.makeText(Onlinetest_launcher.this, "Check your internet connection", Toast.LENGTH_LONG).show();
				finish();
			}
		} else {
			listDataHeader = test_data.getCriteriaDetails();
			loadData();
		}
	}

	/** InterstitialAdd mob */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	/**
	 * The adapter copies the current listDataHeader, so an empty list hides the ListView instead
	 * of binding it.
	 */
	public void loadData() {
		System.out.println("Inside LoadData " + listDataHeader.size());

		if (listDataHeader.size() > 0) {
			onlinetestadapter = new OnlineTestAdapter(Onlinetest_launcher.this, listDataHeader);
			testline__list_ref.setAdapter(onlinetestadapter);
			testline__list_ref.setFocusable(true);
			testline__list_ref.setVisibility(View.VISIBLE);

			testline__list_ref.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
					Onlinetest.setupEvent("Onlinetest", "Completed Test", "Submit");

					// The tapped row's category is sent as the "category" extra and is also used
					// in the analytics event label.
					String category = listDataHeader.get(position).getCategory().toString();

					Onlinetest.setupEvent("Onlinetest", "Selected " + category, "Submit");

					Intent in = new Intent(Onlinetest_launcher.this, Onlinetest.class);
					in.putExtra("category", category);
					startActivity(in);

				}
			});

		} else {
			testline__list_ref.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Each screen view hit here is paired with reportActivityStart, and onStop ends it with
	 * reportActivityStop.
	 */
	public void onStart() {
		super.onStart();
		tracker().setScreenName("Online Test Main screen");
		tracker().send(new HitBuilders.ScreenViewBuilder().build());
		analytics().reportActivityStart(this);
	}

	public void onStop() {
		super.onStop();
		tracker().setScreenName("Online Test Main screen");
		tracker().send(new HitBuilders.ScreenViewBuilder().build());
		analytics().reportActivityStop(this);
	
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

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * The result code is 0 when the service call was attempted and 1 when the device was offline;
	 * onPostExecute runs on the UI thread and picks the alert or the reload based on this code.
	 */
	public class onlinetestTask extends AsyncTask<Void, Void, Integer> {
		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(Onlinetest_launcher.this, "Loading", "Please wait");

		}

		@Override
		protected Integer doInBackground(Void... params) {

			// Connectivity is checked again here because the network can drop between the check in
			// onCreate and the background run.
			if (mHelper.isOnline(Onlinetest_launcher.this)) {
				CallOnlineTestAPIService();
				return (0);
			} else {
				return (1);
			}
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			
			if (progressDialog.isShowing())
				progressDialog.dismiss();

			if (result == 0) {
				try {
				
					// The freshly stored rows are read back from the database rather than taken
					// from the parser, which empties its list after each criterion.
					listDataHeader = test_data.getCriteriaDetails();
					
					loadData();

				} catch (RuntimeException ex) {
					ex.printStackTrace();
					mHelper.AlertDialog("At this moment, we are experiencing very high traffic. Please try after some time.", Onlinetest_launcher.this);

				}
			} else {
				mHelper.AlertDialog("Check if your internet connection is ON & try again.", Onlinetest_launcher.this);
			}
		}

	}

	/**
	 * Runs on the background thread. The expected response has a "category" object with a
	 * "criteria" array. Each criterion carries duration, name, pass_marks, total_marks, id and a
	 * "subjects" array of objects with "Catagory" and "TotalQuestions". If the response is not a
	 * success, nothing is stored, and the task still reports 0.
	 */
	private void CallOnlineTestAPIService() {
	
			
		ResponseInfo responseInfo = service.OnlineTestCriteria();
		
        if(responseInfo.isSuccess()){
		mResponseStatus = responseInfo.getStringValueForKey("status");
		mResponseMessage = responseInfo.getStringValueForKey("status_msg");
		JSONObject fitness = (JSONObject) responseInfo.getResponseData().get("category");
		mResponse_arrlist = responseInfo.getStringValueForKey("category");
		Log.i("OnlineTestresponse", mResponseStatus + "" + mResponseMessage + "" + fitness.toString());

		try {

			JSONArray criteriaArray = fitness.getJSONArray("criteria");
			Log.d("criteriaArray", criteriaArray.toString());
			for (int i = 0; i < criteriaArray.length(); i++) {

				JSONObject fitjsondata = criteriaArray.getJSONObject(i);
				String duration = fitjsondata.getString("duration");
				String name = fitjsondata.getString("name");
				String pass_mark = fitjsondata.getString("pass_marks");
				String total_marks = fitjsondata.getString("total_marks");
				String id = fitjsondata.getString("id");

				// One Online_CriteriaInfo is made per subject, and each copies its parent
				// criterion's fields. For example, a criterion with 3 subjects adds 3 rows that
				// share the same id and marks.
				JSONArray questions_arr = fitjsondata.getJSONArray("subjects");
				for (int j = 0; j < questions_arr.length(); j++) {

				JSONObject options_items = questions_arr.getJSONObject(j);
					String category = options_items.getString("Catagory");
					String total_question = options_items.getString("TotalQuestions");

					Online_CriteriaInfo onlinetest_item = new Online_CriteriaInfo();

					onlinetest_item.setCategory(category);
					onlinetest_item.setTotalQuestions(total_question);

					onlinetest_item.setTotal_marks(total_marks);
					onlinetest_item.setDuration(duration);
					onlinetest_item.setName(name);
					onlinetest_item.setPass_marks(pass_mark);
					onlinetest_item.setId(id);

					listDataHeader.add(onlinetest_item);
				}
				System.out.println("listDataHeader.size() -------------> "+listDataHeader.size());
				// Storing and then clearing the list for each criterion means each addCriteria
				// call gets only that criterion's rows. A JSON or null error stops the loop, but
				// criteria stored before it stay in the database.
				MessageDao.addCriteria(listDataHeader, Onlinetest_launcher.this);
				listDataHeader.clear();
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	}

	
	/**
	 * Copies the given list into its own dataelement, so clearing or replacing listDataHeader
	 * later does not change the rows already shown.
	 */
	public class OnlineTestAdapter extends BaseAdapter {
		String strvalue;
		Context ctx;
		ArrayList<Online_CriteriaInfo> dataelement;
		public LayoutInflater mInflater;
		View vi;
		int rank = 0;
		float rank_cal = 0;

		public OnlineTestAdapter(Context context, ArrayList<Online_CriteriaInfo> data) {
			this.ctx = context;
			dataelement = new ArrayList<Online_CriteriaInfo>();
			dataelement.addAll(data);
			System.out.println("Adapter list size ----------> " + dataelement.size());

		}

		public int getCount() {
			return this.dataelement != null ? this.dataelement.size() : 0;
		}

		public Object getItem(int position) {
			return this.dataelement.get(position);
		}

		public long getItemId(int index) {
			return index;
		}

		/**
		 * Uses the view holder pattern: new rows are inflated and tagged with an OnlineTestLoader,
		 * and recycled rows reuse the holder stored in their tag.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {

			mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vi = convertView;
			if (convertView == null) {

				holder = new OnlineTestLoader();

				vi = mInflater.inflate(R.layout.onlinetest_criteria, null);

				holder.name = (TextView) vi.findViewById(R.id.name);
				holder.subjects = (TextView) vi.findViewById(R.id.subjects);
				holder.duration = (TextView) vi.findViewById(R.id.duration);
				holder.totalmark = (TextView) vi.findViewById(R.id.totalmark);
				holder.passmark = (TextView) vi.findViewById(R.id.passmark);
				holder.img1 = (ImageView) vi.findViewById(R.id.img1);
				holder.firstlayout = (LinearLayout) vi.findViewById(R.id.firstlayout);
				holder.firstButton = (Button) vi.findViewById(R.id.firstButton);
				vi.setTag(holder);

			} else {

				holder = (OnlineTestLoader) vi.getTag();
			}

			
            System.out.println(img1c);
			
				holder.subjects.setText(dataelement.get(position).getCategory());
				holder.name.setText(dataelement.get(position).getName());
				// Duration is shown with the suffix " hours" and total marks in parentheses, for
				// example "(100 marks)".
				holder.duration.setText(dataelement.get(position).getDuration() + " hours");
				holder.totalmark.setText("(" + dataelement.get(position).getTotal_marks() + " marks)");
				holder.passmark.setText(dataelement.get(position).getPass_marks());

				// The listener is set again on every bind so that a recycled row opens the id of
				// the position it now shows, not of the one it showed before.
				holder.firstButton.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {

						Intent in = new Intent(Onlinetest_launcher.this, Onlinetest_category.class);
						in.putExtra("Id", dataelement.get(position).getId());
						startActivity(in);

					}
				});
			

			return vi;
		}

	}

	/**
	 * Caches one row's child views so getView avoids repeated findViewById calls on recycled rows.
	 */
	public class OnlineTestLoader

	{
		TextView subjects, duration, totalmark, name, passmark;
		ImageView img1;
		LinearLayout firstlayout;
		Button firstButton;
	}

	/**
	 * Created during field initialisation on the main thread, so the runnable that changes the
	 * view runs on the UI thread.
	 */
	private Handler mHandler = new Handler();
	private Runnable mUpdateTimeTask = new Runnable() {
		public void run() {
			launcher.setVisibility(View.GONE);
		}
	};

}
