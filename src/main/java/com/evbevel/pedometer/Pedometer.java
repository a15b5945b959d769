package com.evbevel.pedometer;

import android.app.Activity;

/**
 * Records one run from the accelerometer's steps.
 */
public class Pedometer extends Activity {
}
