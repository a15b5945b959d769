/*
 * Shows the physical-activity menu from the shared physical layout, hiding every section except
 * the physical one. The pull-ups button opens the counter screen, and the pedometer button opens
 * Pedometer_launcher. The compare button opens a title-less dialog whose two buttons lead to the
 * pull-ups or pedometer comparison screens. physicalPopup builds that dialog, and for "History"
 * the same buttons lead to PullupsHistroy with a target extra naming the exercise.
 */
package com.evbevel.armycalling;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbevel.pedometer.Pedometercomparison;
import com.evbevel.pullups.PullupsComparisonActivity;
import com.evbevel.pullups.PullupsCountActivity;
import com.evbevel.pullups.PullupsHistroy;

public class Physical_Fragment extends Fragment{
	View view;
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		
		// detach a previously created view before reusing it
		if (view != null) {
		    // A view that is still attached to an old parent would fail to attach again, so it is
		    // removed first.
		    ViewGroup parent = (ViewGroup) view.getParent();
		    if (parent != null)
		        parent.removeView(view);
		}
		// On InflateException, the view from an earlier call, if any, is kept and reused.
		try {
		    view = inflater.inflate(R.layout.physical, container, false);
		} catch (InflateException e) {
		}
		
		TextView popup_MenuText=(TextView)view.findViewById(R.id.popup_MenuText);
		
		// The layout holds several menu sections; only physical_layout stays visible here.
		LinearLayout assesment_layout=(LinearLayout)view.findViewById(R.id.assesment_layout);
		assesment_layout.setVisibility(View.GONE);
		LinearLayout setting_layout=(LinearLayout)view.findViewById(R.id.setting_layout);
		setting_layout.setVisibility(View.GONE);
		LinearLayout physical_layout=(LinearLayout)view.findViewById(R.id.physical_layout);
		physical_layout.setVisibility(View.VISIBLE);
		LinearLayout general_layout=(LinearLayout)view.findViewById(R.id.general_layout);
		general_layout.setVisibility(View.GONE);
		// The popup title text is only used by the dialog, so it is hidden in the fragment.
		popup_MenuText.setVisibility(View.GONE);
		
				
		ImageView pedometer=(ImageView)view.findViewById(R.id.pedometer);
		ImageView pullups=(ImageView)view.findViewById(R.id.pullups);
		ImageView compare=(ImageView)view.findViewById(R.id.compare_btn);
		pullups.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in=new Intent(getActivity(), PullupsCountActivity.class);
				startActivity(in);
				
			}
		});
		
		compare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// physicalPopup also handles "History", but this fragment only opens it with "Compare".
				physicalPopup("Compare");
				
			}
			
		});
		
		pedometer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in=new Intent(getActivity(), Pedometer_launcher.class);
				// Passes the string "1" under "target"; Pedometer_launcher as shown starts
				// Pedometer without forwarding any extras.
				in.putExtra("target", "1");
				startActivity(in);
				
			}
		});
		
		
		return view;
	}
	
	public void physicalPopup(String type) {

	     // The dialog is shown before its views are looked up; findViewById works once
	     // setContentView has run.
	     final Dialog dialog = new Dialog(getActivity());
	     dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	     dialog.setContentView(R.layout.popup_menus1);
	     dialog.getWindow().setGravity(Gravity.NO_GRAVITY);
	     dialog.show();
	    
	     TextView popup_MenuText=(TextView)dialog.findViewById(R.id.popup_MenuText);
	     
	     LinearLayout physical_layout=(LinearLayout)dialog.findViewById(R.id.physical_layout);
	    
	     // The dialog title repeats the type string exactly as it was passed in.
	     popup_MenuText.setText(type);
	     
	   
	     // The match ignores case, so "history" also works; any type other than History or Compare
	     // shows the dialog with a title but with no button handlers.
	     if(type.equalsIgnoreCase("History"))
	     {
	    	physical_layout.setVisibility(View.VISIBLE);
	    	ImageView pedometer=(ImageView)dialog.findViewById(R.id.pedometer);
	 		ImageView pullups=(ImageView)dialog.findViewById(R.id.pullups);
	 		pullups.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Both history buttons open the same screen, and only the target extra
					// ("pullups" or "pedometer") tells them apart.
					Intent in=new Intent(getActivity(),PullupsHistroy.class);
					in.putExtra("target", "pullups");
					startActivity(in);
					// Dismissed after starting the screen, so the popup is gone when the user
					// comes back.
					dialog.dismiss();
				}
			});
	 		pedometer.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent in=new Intent(getActivity(),PullupsHistroy.class);
					in.putExtra("target", "pedometer");
					startActivity(in);
					dialog.dismiss();
				}
			});
	     }
	     else if(type.equalsIgnoreCase("Compare"))
	     {
	    	physical_layout.setVisibility(View.VISIBLE);
	    	 ImageView pedometer=(ImageView)dialog.findViewById(R.id.pedometer);
	 		ImageView pullups=(ImageView)dialog.findViewById(R.id.pullups);
	 		pullups.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Unlike history, compare sends each exercise to its own Activity, and the
					// target extra is still set for both.
					Intent in=new Intent(getActivity(),PullupsComparisonActivity.class);
					in.putExtra("target", "pullups");
					startActivity(in);
					dialog.dismiss();
				}
			});
	 		pedometer.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent in=new Intent(getActivity(),Pedometercomparison.class);
					in.putExtra("target", "pedometer");
					startActivity(in);
					dialog.dismiss();
				}
			});
	     }
	    
	    
	    }

}
