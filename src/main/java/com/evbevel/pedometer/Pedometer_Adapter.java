/*
 * Turns a list of MessageInfo history records into list rows built from the pedometer_history
 * layout. The constructor stores the list, a layout inflater and a target mode string. getView
 * reuses recycled rows through the holder kept in each row's tag. It then fills in the date, the
 * duration, a distance or pull-up count chosen by the target, and a thumb icon picked from the
 * record's status.
 */
package com.evbevel.pedometer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbevel.armycalling.R;
import com.evbevel.armycalling.info.MessageInfo;

import java.util.ArrayList;

public class Pedometer_Adapter extends BaseAdapter {


	/**
	 * Holds the four views of one row, so a recycled row can be filled without calling
	 * findViewById again.
	 */
	class EvenhistoryLoader {

		TextView date;
		TextView duration;
		TextView distance;
		ImageView status;

	}

	public Pedometer_Adapter(Context context,ArrayList<MessageInfo>items,String target) {
		ctx = context;
		dataelement = items;
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.target=target;
	}

	private LayoutInflater mInflater;
	ArrayList<MessageInfo> dataelement = new ArrayList<MessageInfo>();
	Context ctx;
	String target;
	String strvalue;
	EvenhistoryLoader holder;
	View vi;

	@Override
	public int getCount() {

        // A null list gives zero rows instead of throwing.
        return dataelement!=null?dataelement.size():0;
	}

	@Override
	public Object getItem(int position) {
		return dataelement.get(position);
	}

	public long getItemId(int position) {

		// The id is just the position, so an id follows the position and not the record if the
		// list changes.
		return position;
	}

	@SuppressWarnings("static-access")
	public View getView(final int position, View convertView, ViewGroup parent) {
			vi = convertView;
			holder = new EvenhistoryLoader();
		if (convertView == null) {
			        
					
		    
			vi = mInflater.inflate(R.layout.pedometer_history, null);
			

			holder.date = (TextView) vi.findViewById(R.id.date);
			holder.distance=(TextView)vi.findViewById(R.id.distance);
			holder.duration=(TextView)vi.findViewById(R.id.duration);
			holder.status=(ImageView)vi.findViewById(R.id.status);

			// The holder is stored on the view so that a recycled convertView gets it back through
			// getTag in the else branch.
			vi.setTag(holder);

		} else {
			holder = (EvenhistoryLoader) vi.getTag();
		}
		
		try {

			
			holder.date.setText(dataelement.get(position).getMonth().toString()
					.trim());
			holder.duration.setText(dataelement.get(position).getTimedurations().toString()
					.trim());
			// The target "pedometer", in any letter case, shows the step count with " KM" and the
			// distance with " M". For example, step count "3" and distance 250 give "3 KM (250
			// M)". Any other target shows the pull-up count alone.
			if(target.equalsIgnoreCase("pedometer"))
			{
				holder.distance.setText(dataelement.get(position).getStepscount().toString()
					.trim() + " KM ("+dataelement.get(position).getDistance()+" M)");
			}
			else
			{
				
				holder.distance.setText(dataelement.get(position).getPullupscount().toString());	
			}
			
			// status "0" means the target was not reached
			if(dataelement.get(position).getStatus().toString().equals("0"))
			{
				holder.status.setBackgroundResource(R.drawable.thumbdwn);
			}
			
			else
			{
				// Any status other than exactly "0" gets the thumb-up drawable.
				holder.status.setBackgroundResource(R.drawable.thumb);
			}

		} 

		catch (Exception e) {

		}
		return vi;

	}
	

}
