/*
 * Shows a system date picker that starts on the date passed in the fragment's arguments and hands
 * the choice to an outside listener.
 */
package com.evbevel.armycalling;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * A date picker dialog that opens on the "year", "month" and "day" arguments and reports the chosen
 * date to the listener given to setCallBack.
 */
public class DatePickerFragment extends DialogFragment {
	private OnDateSetListener ondateSet;

	public void setCallBack(OnDateSetListener ondate) {
		ondateSet = ondate;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		// getInt returns 0 for a missing key. The month is passed straight to DatePickerDialog,
		// which counts months from 0. If setCallBack was not called first, the listener is null
		// and the choice goes nowhere.
		return new DatePickerDialog(getActivity(), ondateSet, args.getInt("year"), args.getInt("month"), args.getInt("day"));
	}
}
