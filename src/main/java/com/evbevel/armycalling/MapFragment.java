package com.evbevel.armycalling;

import android.app.Fragment;

/**
 * The map tab of MainMapActivity.
 */
public class MapFragment extends Fragment {
}
