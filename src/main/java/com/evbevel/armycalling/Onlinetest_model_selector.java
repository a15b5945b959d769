/*
 * Shows one category's question sets as a grid, with each set marked locked or unlocked by its
 * downloaded flag. Tapping a set first checks the local store for that set's questions. With 20 or
 * more stored, it opens Onlinetest at once; otherwise it downloads the set in a background task,
 * stores it and then opens Onlinetest. The tapped set is kept in pos as its first question offset
 * (index × 20), so the request range, the stored set number and the launched limit all refer to
 * the same set.
 */
package com.evbevel.armycalling;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.evbevel.armycalling.dao.MessageDao;
import com.evbevel.armycalling.info.OnlinetestInfo;
import com.evbevel.armycalling.info.ResponseInfo;
import com.evbevel.armycalling.service.IChatWebService;
import com.evbevel.armycalling.service.ServiceFactory;
import com.evbevel.armycalling.util.Helperclass;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Onlinetest_model_selector extends Activity  {
	GridView gridView;
	MessageDao test_data;
	SqlHandler sqlHandler;
	ArrayList<OnlinetestInfo> listDataHeader;
	/**
	 * Row holder that the adapter reuses; it is reassigned on every getView call, so it only
	 * refers to the row being bound at that moment.
	 */
	OnlineTestLoader holder;
	ProgressDialog progressDialog;
	Helperclass mHelper = new Helperclass();
	double  qset;
	/**
	 * Offset of the first question of the tapped set, written by the click handler and later read
	 * by the background task on another thread.
	 */
	int pos;
	String category,id;
	DataStorage mDataStorage=new DataStorage();
	IChatWebService service;
	protected String mResponseStatus,mResponseMessage,mResponse_arrlist;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.model_selector_layout);
		// A null bundle means a fresh start, so values come from the Intent; after recreation they
		// come from the keys written in onSaveInstanceState.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			
			if (extras == null) {
				category = null;
				id = null;
				// No extras means no category or id, and qset falls back to 0.
				qset=0;
			} else {
				category = extras.getString("category");
				id = extras.getString("Id");
				qset = extras.getDouble("qset");
			}
		} else {
			category = (String) savedInstanceState.getSerializable("category");
			id = (String) savedInstanceState.getSerializable("Id");
			// If qset was not saved, unboxing the null result throws and is caught, leaving qset
			// at 0.
			try{
				qset = (Double) savedInstanceState.getSerializable("qset");
			}
			catch(Exception e){}
		}
		
		 AdView mAdView = (AdView) findViewById(R.id.adView);
		    AdRequest adRequest = new AdRequest.Builder().build();
		    mAdView.loadAd(adRequest);
		System.out.println("Id val is "+id);
		// Static DAO call using this Activity as context; it runs before sqlHandler and test_data
		// below exist.
		MessageDao.addDownloadedSet(category, id, qset, this);
		ServiceFactory serviceFactory = new ServiceFactory();
		sqlHandler=new SqlHandler(this);
		// Web service bound to the local database handler and the stored token; only
		// CallOnlineTestAPIService uses it.
		service=serviceFactory.getChatWebService(sqlHandler ,mDataStorage.getToken(this));
		test_data=new MessageDao(sqlHandler);
		gridView = (GridView)findViewById(R.id.gridview);
		TextView subject=(TextView)findViewById(R.id.subject);
		subject.setText(category);
		// Must run last because it needs both test_data and gridView assigned.
		getinit();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("category", category);
		outState.putSerializable("Id", id);
		// Stored as an autoboxed Double, which matches the cast used when restoring in onCreate.
		outState.putSerializable("qset", qset);
	}

	private void getinit()
	{
		// One entry per set, so a grid position equals the set index.
		listDataHeader = test_data.getUnlockedGrid(category,id);
		gridView.setAdapter(new MyAdapter(Onlinetest_model_selector.this,listDataHeader));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,final int position, long id) {
				
				// each set holds 20 questions
				pos =position*20;
				// The qualified this.id is needed because the listener's long parameter id shadows
				// the String field.
				listDataHeader = test_data.getQuestionDetails(category,Onlinetest_model_selector.this.id,position);
				// Fewer than 20 stored questions means the set is incomplete; for example,
				// position 2 with 0 stored triggers a download of questions 40 to 60.
				if(listDataHeader.size()<20)
				{
					
					// Checked here so an offline tap only shows a toast; the task checks
					// connectivity again with mHelper.
					if(Splash.isNetworkAvailable(Onlinetest_model_selector.this))
					{
						new onlinetestTask().execute();
					}
					else
						Toast.makeText(Onlinetest_model_selector.this, "Questions not downloaded. \nCheck your internet connection", Toast.LENGTH_LONG).show();
				}
				else
				{
					Intent in=new Intent(Onlinetest_model_selector.this,Onlinetest.class);
					in.putExtra("category", category);
					in.putExtra("Id", Onlinetest_model_selector.this.id);
					// The limit passed on is the set index itself, not the question offset.
					in.putExtra("limit", position);
					startActivity(in);
				}
			}
		});
	}
	
	private class MyAdapter extends BaseAdapter
	{
		String strvalue;
		Context ctx;
		ArrayList<OnlinetestInfo> dataelement;
		public LayoutInflater mInflater;
		View vi;
		int rank = 0;
		float rank_cal = 0;
		/**
		 * The adapter copies the list, so the click handler later reassigning listDataHeader does
		 * not change the grid contents.
		 */
		public MyAdapter(Context context, ArrayList<OnlinetestInfo> listDataHeader) {
			ctx = context;
			dataelement = new ArrayList<OnlinetestInfo>();
			dataelement.addAll(listDataHeader);
			System.out.println("Adapter list size ----------> "+dataelement.size());
		}
		@Override
		public int getCount() {
			
			return (dataelement != null)?dataelement.size():0;
		}

		@Override
		public Object getItem(int position) {
			
			return dataelement.get(position);
		}

		@Override
		public long getItemId(int index) {
			
			return index;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vi=convertView;
			// A recycled row keeps its holder in the view tag, so inflation and view lookup happen
			// only for new rows.
			if (convertView == null) {
				
				holder=new OnlineTestLoader();
				vi = mInflater.inflate(R.layout.gridview_test_item, null);
				
				holder.text = (TextView)vi.findViewById(R.id.text);
				holder.grid_item = (ImageView)vi.findViewById(R.id.grid_item);
				vi.setTag(holder);
			}
			else
				holder=(OnlineTestLoader)vi.getTag();
			
			// Labels are 1-based: position 0 shows "SET 1".
			holder.text.setText("SET "+(position+1));
			// A downloaded value of 0 draws the locked image; any other value draws the unlocked
			// one.
			if(dataelement.get(position).getDownloaded()==0)
			holder.grid_item.setBackgroundResource(R.drawable.locked_grid_item);
			else
				holder.grid_item.setBackgroundResource(R.drawable.unlocked_grid_item);
				
			return vi;
		}
		
	}
	
	public class OnlineTestLoader
	{
		
		TextView text;
		ImageView grid_item;
	}
	
	/**
	 * Returns 0 when the device was online and the call ran, and 1 when it was offline.
	 */
	public class onlinetestTask extends AsyncTask<Void, Void, Integer> {
        
        @Override
        protected void onPreExecute() {
            
        	// Kept in the Activity field so onPostExecute can dismiss it.
        	progressDialog=ProgressDialog.show(Onlinetest_model_selector.this,"Please wait", "Downloading the Questions...");
            
        }

        @Override
        protected Integer doInBackground(Void... arg0) {
            
        	// Runs on a worker thread, so the blocking web request does not stall the UI.
        	if(mHelper.isOnline(Onlinetest_model_selector.this))
        	{
        		CallOnlineTestAPIService();
        		return 0;
        	}
        	else
        	{
        		return 1;
        	}
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if(progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
            // A result of 0 only says the call was made; the download outcome is not returned, so
            // Onlinetest opens either way.
            if(result==0)
            {
               
            	 try
                 {
            	 	Intent in=new Intent(Onlinetest_model_selector.this,Onlinetest.class);
					in.putExtra("category", category);
					in.putExtra("Id", Onlinetest_model_selector.this.id);
					// Recovers the set index from the offset: pos 40 gives limit 2.
					in.putExtra("limit", pos/20);
					startActivity(in);
					
	        	 }
	        	 catch(RuntimeException ex)
	        	 {
	        		 ex.printStackTrace();
	          		// A RuntimeException while starting Onlinetest shows the high-traffic alert
	          		// instead.
	          		mHelper.AlertDialog("At this moment, we are experiencing very high traffic. Please try after some time.", Onlinetest_model_selector.this);
	          	 }
				
            }
            else
            {
            	mHelper.AlertDialog("Check if your internet connection is ON & try again.", Onlinetest_model_selector.this);
            }
            
        }
	}
		/**
		 * Requests the tapped set's range, turns each returned question into an OnlinetestInfo
		 * tagged with this category, id and set number, and stores the questions through
		 * MessageDao.
		 */
		private void CallOnlineTestAPIService()
		{
			ResponseInfo responseInfo;
			// requests the question range "pos,pos+20"
			responseInfo=service.OnlineTestService(category,id,pos+","+(pos+20));
			// On a failed response nothing is parsed or stored, and the status fields keep their
			// earlier values.
			if(responseInfo.isSuccess())
			{
				mResponseStatus = responseInfo.getStringValueForKey("status");
				mResponseMessage = responseInfo.getStringValueForKey("status_msg");
				
				// The response data holds a "category" object whose "Catagory" array (key spelled
				// as shown) lists the entries.
				JSONObject fitness = (JSONObject) responseInfo.getResponseData().get("category");
				mResponse_arrlist = responseInfo.getStringValueForKey("category");
				 
				Log.i("OnlineTestresponse",mResponseStatus+mResponseMessage+	fitness.toString()); 
				
					JSONArray categoryArray;
					try {
						categoryArray = fitness.getJSONArray("Catagory");
					
					Log.d("categoryArray", categoryArray.toString());
				for (int i=0; i<categoryArray.length(); i++)
				{
					JSONObject fitjsondata=(JSONObject)categoryArray.getJSONObject(i);
					// The Name value is not kept, but getString throws JSONException if the key is
					// absent, which ends the parsing.
					fitjsondata.getString("Name");
				
					JSONArray questions_arr = fitjsondata.getJSONArray("Questions");
					for (int j =0; j<questions_arr.length(); j++)
					{
						JSONObject options_items=(JSONObject)questions_arr.getJSONObject(j);
						String ques_str= options_items.getString("ques");
						String Desc_str= options_items.getString("Desc");
						String Ques_Id_str= options_items.getString("Ques_Id");
						// Only checked for presence; the stored score is always the fixed "10" set
						// below.
						options_items.getString("score");
						
						String options_1= options_items.getString("option_1");
						String options_2= options_items.getString("option_2");
						String options_3= options_items.getString("option_3");
						String options_4= options_items.getString("option_4");
						String answer = options_items.getString("ans");
						
						System.out.println("answer ----> " + answer + "  option 3 ---------> " + options_3);
						
						
						OnlinetestInfo onlinetest_item = new OnlinetestInfo();
						
						onlinetest_item.setQues(ques_str);
						onlinetest_item.setQues_Id(Ques_Id_str);
						onlinetest_item.setDesc(Desc_str);
						onlinetest_item.setOption_1(options_1);
						onlinetest_item.setSubject(category);
						onlinetest_item.setOption_2(options_2);
						onlinetest_item.setOption_3(options_3);
						onlinetest_item.setOption_4(options_4);
						onlinetest_item.setAnswer(answer);
						onlinetest_item.setScore("10");
						// The id must be a numeric string here.
						onlinetest_item.setId(Integer.parseInt(id));
						// pos/20 is the tapped grid position, so position 2 is stored as set 2.
						onlinetest_item.setSet_no(pos/20);
						
						// Questions are appended to listDataHeader, which still holds whatever the
						// click handler last loaded into it.
						listDataHeader.add(onlinetest_item);
						
						
					}
					System.out.println("listDataHeader.size() -------------> " + listDataHeader.size());
					// Stores the questions once per category entry.
					MessageDao.addQuestions(listDataHeader, Onlinetest_model_selector.this);
					// Clears the list so that the next category entry starts from an empty list.
					listDataHeader.clear();
				}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				
					catch (NullPointerException e) {
						e.printStackTrace();
					}
				
			}
		}
	
		@Override
		protected void onResume() {
			super.onResume();
			// Re-reads the grid from test_data on every resume; on first start it runs after the
			// call in onCreate.
			getinit();
		}
	
}
