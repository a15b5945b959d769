/*
 * Lists the subjects of one online test criterion, loaded once from the local database. The same
 * list backs the adapter and the click handler, so a row position maps straight to its subject.
 * Each subject's position field holds its question total. The row shows that total in whole sets
 * of 20, and a tap forwards it, divided by 20, to the set selector together with the criterion id.
 */
package com.evbevel.armycalling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evbevel.armycalling.dao.MessageDao;
import com.evbevel.armycalling.info.OnlinetestInfo;

import java.util.ArrayList;

/**
 * The subjects of the online test criterion given as "Id", each with its question total as
 * Onlinetest_launcher stored it. A subject opens Onlinetest_model_selector on its sets of 20
 * questions.
 */
public class Onlinetest_category extends Activity {
	/**
	 * The criterion id from the intent, passed on unchanged to the next screen.
	 */
	String id;
	ArrayList<OnlinetestInfo> listDataHeader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_onlinetest_category);
		id = getIntent().getStringExtra("Id");
		// The query runs once. Rows added later show up only after the activity is created again.
		listDataHeader = new MessageDao(new SqlHandler(this)).getCategoryDetails(id);
		ListView list = (ListView) findViewById(R.id.list_test_category);
		list.setAdapter(new OnlineTestAdapter(this, listDataHeader));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
				Intent in = new Intent(Onlinetest_category.this, Onlinetest_model_selector.class);
				in.putExtra("category", listDataHeader.get(position).getSubject());
				in.putExtra("Id", id);
				// one set for every 20 questions
				in.putExtra("qset", listDataHeader.get(position).getPosition() / 20.0);
				startActivity(in);
			}
		});
	}

	/**
	 * One row a subject: its name and how many sets of 20 questions it has.
	 */
	public class OnlineTestAdapter extends BaseAdapter {
		ArrayList<OnlinetestInfo> dataelement;
		LayoutInflater mInflater;

		public OnlineTestAdapter(Context context, ArrayList<OnlinetestInfo> data) {
			dataelement = data;
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return dataelement.size();
		}

		public Object getItem(int position) {
			return dataelement.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused, and its text is always overwritten below.
			View row = convertView != null ? convertView : mInflater.inflate(R.layout.onlinetest_category_item, parent, false);
			OnlinetestInfo subject = dataelement.get(position);
			((TextView) row.findViewById(R.id.category_text)).setText(subject.getSubject() + "\n" + subject.getPosition() / 20 + " sets of 20 questions");
			return row;
		}
	}
}
