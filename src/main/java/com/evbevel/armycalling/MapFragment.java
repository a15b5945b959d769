/*
 * Fragment that only inflates the maps layout and adds no behaviour of its own.
 */
package com.evbevel.armycalling;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The map tab of MainMapActivity: shows layout maps, whose map is a placeholder here.
 */
public class MapFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.maps, container, false);
	}
}
