/*
 * Hosts the chat screen. onCreate opens the local database through SqlHandler and MessageDao, puts
 * a new ChatActivity fragment into content_frame and clears the fragment back stack. Above
 * Gingerbread it sets a StrictMode thread policy that permits everything, so disk and network
 * calls on the main thread are not flagged. On each resume, if the fragment in content_frame is a
 * ChatActivity, its cleanupRetainInstanceFragment is called, and back closes the activity.
 */
package com.evbevel.armycalling;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.evbevel.armycalling.dao.MessageDao;

import java.util.Map;

public class ResponsiveUIActivity extends FragmentActivity {
	int SDK_INT = android.os.Build.VERSION.SDK_INT;

	private Fragment mContent;
	BroadcastReceiver broadcastReceiver;
	int mCurCheckPosition = 0;
	MessageDao messageDao = null;
	SqlHandler sqlHandler = null;
	Map<String, Integer> counts = null;

	DataStorage mDataStorage = new DataStorage();
	
	private String type;

	boolean isupload = false;

	public ResponsiveUIActivity() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.app_name);

		sqlHandler = new SqlHandler(ResponsiveUIActivity.this);

		messageDao = new MessageDao(sqlHandler);

		setContentView(R.layout.responsive_content_frame);

		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy); 
		}

		if (this.type == null) {
			try {

				mContent = new ChatActivity();

				FragmentManager fm = getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				ft.replace(R.id.content_frame, mContent);
				// Passing null with POP_BACK_STACK_INCLUSIVE pops every back-stack entry, so the
				// chat fragment is the only content left.
				fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				ft.commit(); 

			} catch (Exception e) {
				
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Fragment oldFragment = (Fragment)getSupportFragmentManager().findFragmentById(R.id.content_frame);
		if (oldFragment instanceof ChatActivity) {
			((ChatActivity) oldFragment).cleanupRetainInstanceFragment();
		}
	}

	@Override
	public void onBackPressed() {

		// Back never pops fragments here; it leaves the activity.
		finish();

	}

}
