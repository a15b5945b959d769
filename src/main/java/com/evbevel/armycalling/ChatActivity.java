package com.evbevel.armycalling;

import android.support.v4.app.Fragment;

/**
 * Live chat with an agent, the content of ResponsiveUIActivity.
 */
public class ChatActivity extends Fragment {

	public void cleanupRetainInstanceFragment() {
	}
}
