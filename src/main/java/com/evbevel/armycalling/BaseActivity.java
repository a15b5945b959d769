/*
 * Abstract Activity subclass with no members of its own; ImagePagerActivity extends it.
 */
package com.evbevel.armycalling;

import android.app.Activity;

public abstract class BaseActivity extends Activity {

}
