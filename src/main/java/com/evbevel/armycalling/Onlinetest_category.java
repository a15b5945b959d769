package com.evbevel.armycalling;

import android.app.Activity;
import android.widget.BaseAdapter;

/**
 * The subjects of one online test criterion.
 */
public class Onlinetest_category extends Activity {

	public abstract class OnlineTestAdapter extends BaseAdapter {
	}
}
