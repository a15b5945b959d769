/*
 * Concrete subclass of BaseActivity that adds no members, behaving as a plain Activity.
 */
package com.evbevel.armycalling;

public class ImagePagerActivity extends BaseActivity {

}
