/*
 * Hosts a main screen with a banner ad, a content frame and five selectable entries. Each entry's
 * click handler highlights its own row in green and resets the other rows to white, clearing their
 * clicked flags. It then either swaps a fragment into frameContainer or starts another activity.
 * The five Boolean flags hold the shared selection state, and only right_clicked starts true. The
 * options menu opens the profile screen, and back must be pressed twice within two seconds to
 * leave.
 */
package com.evbevel.armycalling;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainMapActivity extends FragmentActivity {
	String drawerTitle; 
	/**
	 * Set by the first back press and cleared 2000 ms later by a posted runnable; while it is
	 * true, another back press exits.
	 */
	boolean doubleBackToExitPressedOnce = false;
	FragmentManager fragmentManager;
	/**
	 * Reassigned by every handler that swaps content, so it holds the fragment last committed to
	 * frameContainer.
	 */
	Fragment fragment;
	int roleId;
	Cursor cursor = null;
	String accessToken;
    String userId;
    String profileImageUrl;
    Boolean nochat = false;
    /**
     * Selection flags, one per entry. After any handler runs, exactly one of them is true: its own
     * flag is set, and the other four are cleared unless they were already all false.
     */
    Boolean res_clicked = false;
    Boolean hair_clicked = false;
    Boolean beauty_clicked = false;
    Boolean retail_clicked = false;
    /**
     * Starts true, so the rightmenu entry counts as selected before any tap, and the first tap on
     * any other entry resets the rightmenu row.
     */
    Boolean right_clicked = true;
    String title;
    ImageView restaurant,hairdresser,beautysaloon,retailershop,rightmenu;
    LinearLayout restaurant_lin,hairdresser_lin,beautysaloon_lin,retailershop_lin,rightmenu_lin;
    TextView restaurant_text,hairdresser_text,beautysaloon_text,retailershop_text,rightmenu_text;
    TextView logout,chat,setting,promotions,online,contact;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		restaurant = (ImageView) findViewById(R.id.restaurant);
		hairdresser = (ImageView) findViewById(R.id.hairdresser);
		beautysaloon = (ImageView) findViewById(R.id.beautysaloon);
		retailershop = (ImageView) findViewById(R.id.retailershop);
		rightmenu = (ImageView) findViewById(R.id.rightmenu);
		
		restaurant_lin = (LinearLayout) findViewById(R.id.restaurant_lin);
		hairdresser_lin = (LinearLayout) findViewById(R.id.hairdresser_lin);
		beautysaloon_lin = (LinearLayout) findViewById(R.id.beautysaloon_lin);
		retailershop_lin = (LinearLayout) findViewById(R.id.retailershop_lin);
		rightmenu_lin = (LinearLayout) findViewById(R.id.rightmenu_lin);
		
		restaurant_text = (TextView) findViewById(R.id.restaurant_text);
		hairdresser_text = (TextView) findViewById(R.id.hairdresser_text);
		beautysaloon_text = (TextView) findViewById(R.id.beautysaloon_text);
		retailershop_text = (TextView) findViewById(R.id.retailershop_text);
		rightmenu_text = (TextView) findViewById(R.id.rightmenu_text);

	 // Look up the AdView as a resource and load a request.
    AdView mAdView = (AdView) findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    // Builds a default request with no targeting and loads it into the AdView declared in the
    // layout.
    mAdView.loadAd(adRequest);
		
	// Shows a MapFragment with empty arguments at startup. res_clicked stays false here, so the
	// first restaurant tap commits a new MapFragment over this one.
	fragment = new MapFragment();
	Bundle data = new Bundle();
	fragment.setArguments(data);
	
	/* getfragment manager*/
	fragmentManager = getFragmentManager();
	fragmentManager.beginTransaction().replace(R.id.frameContainer,fragment).commit();
	
	
	restaurant_lin.setOnClickListener(new View.OnClickListener() 
	{
		
		@Override
		public void onClick(View view) {
			// Resource id 0 removes the current background before the selected drawable is
			// applied.
			restaurant_lin.setBackgroundResource(0);
			restaurant_lin.setBackgroundResource(R.drawable.selected);
			restaurant_text.setTextColor(getResources().getColor(R.color.green));
			// True whenever another entry was selected. At startup right_clicked makes it true, so
			// the rightmenu highlight is removed. All four other rows are reset, whichever flag
			// triggered the branch.
			if(beauty_clicked || hair_clicked || retail_clicked || right_clicked)
			{
      	 		beautysaloon_lin.setBackgroundResource(0);
      	 		hairdresser_lin.setBackgroundResource(0);
      	 		retailershop_lin.setBackgroundResource(0);
      	 		rightmenu_lin.setBackgroundResource(0);
      	 		beautysaloon_text.setTextColor(getResources().getColor(R.color.white));
      	 		hairdresser_text.setTextColor(getResources().getColor(R.color.white));
      	 		retailershop_text.setTextColor(getResources().getColor(R.color.white));
      	 		rightmenu_text.setTextColor(getResources().getColor(R.color.white));
      	 		beauty_clicked = false;
      	 		hair_clicked = false;
      	 		retail_clicked = false;
      	 		right_clicked = false;
			}
			// Replaces the fragment only when restaurant was not already selected. Example: tap
			// beauty, then restaurant, and res_clicked is false, so a new MapFragment is
			// committed. Tap restaurant again, and it is true, so nothing is committed.
			if(!res_clicked) {
				fragment = new MapFragment();
				Bundle data = new Bundle();
				fragment.setArguments(data);
				fragmentManager = getFragmentManager();
				fragmentManager.beginTransaction().replace(R.id.frameContainer,fragment).commit();
			}
			// Set after the check, so the guard above sees the state from before this tap.
			res_clicked = true;
		}
	});
	hairdresser_lin.setOnClickListener(new View.OnClickListener() 
	{
		
		@Override
		public void onClick(View view) {
			// The flag is set before the reset branch; the branch never tests hair_clicked, so the
			// order does not affect it.
			hair_clicked = true;
			hairdresser_lin.setBackgroundResource(0);
			hairdresser_lin.setBackgroundResource(R.drawable.selected);		
			hairdresser_text.setTextColor(getResources().getColor(R.color.green));
			if(beauty_clicked || res_clicked || retail_clicked || right_clicked)
			{
      	 		beautysaloon_lin.setBackgroundResource(0);
      	 		restaurant_lin.setBackgroundResource(0);
      	 		retailershop_lin.setBackgroundResource(0);
      	 		rightmenu_lin.setBackgroundResource(0);
      	 		beautysaloon_text.setTextColor(getResources().getColor(R.color.white));
      	 		restaurant_text.setTextColor(getResources().getColor(R.color.white));
      	 		retailershop_text.setTextColor(getResources().getColor(R.color.white));
      	 		rightmenu_text.setTextColor(getResources().getColor(R.color.white));
      	 		beauty_clicked = false;
      	 		res_clicked = false;
      	 		retail_clicked = false;
      	 		right_clicked = false;
			}
			// This entry leaves the current fragment in place and opens a separate activity. The
			// hairdresser highlight and flag remain set when the user returns here.
			Intent noint = new Intent(MainMapActivity.this,ResponsiveUIActivity.class);
			startActivity(noint);
		}
	});
	beautysaloon_lin.setOnClickListener(new View.OnClickListener() 
	{
		
		@Override
		public void onClick(View view) {
			beauty_clicked = true;
			beautysaloon_lin.setBackgroundResource(0);
			beautysaloon_lin.setBackgroundResource(R.drawable.selected);
			beautysaloon_text.setTextColor(getResources().getColor(R.color.green));
			if(hair_clicked || res_clicked || retail_clicked || right_clicked)
			{
      	 		hairdresser_lin.setBackgroundResource(0);
      	 		restaurant_lin.setBackgroundResource(0);
      	 		retailershop_lin.setBackgroundResource(0);
      	 		rightmenu_lin.setBackgroundResource(0);
      	 		restaurant_text.setTextColor(getResources().getColor(R.color.white));
      	 		hairdresser_text.setTextColor(getResources().getColor(R.color.white));
      	 		retailershop_text.setTextColor(getResources().getColor(R.color.white));
      	 		rightmenu_text.setTextColor(getResources().getColor(R.color.white));
      	 		hair_clicked = false;
      	 		res_clicked = false;
      	 		retail_clicked = false;
      	 		right_clicked = false;
			}
			// Commits a new Physical_Fragment on every tap, even when beauty was already selected,
			// because this handler has no guard like the restaurant one.
			fragment = new Physical_Fragment();
			Bundle data = new Bundle();
			fragment.setArguments(data);
			fragmentManager = getFragmentManager();
			fragmentManager.beginTransaction().replace(R.id.frameContainer,fragment).commit();
		}
	});
	retailershop_lin.setOnClickListener(new View.OnClickListener() 
	{
		
		@Override
		public void onClick(View view) {
			retail_clicked = true;
			retailershop_lin.setBackgroundResource(0);
			retailershop_lin.setBackgroundResource(R.drawable.selected);
			retailershop_text.setTextColor(getResources().getColor(R.color.green));
			if(hair_clicked || res_clicked || beauty_clicked || right_clicked)
			{
      	 		hairdresser_lin.setBackgroundResource(0);
      	 		restaurant_lin.setBackgroundResource(0);
      	 		beautysaloon_lin.setBackgroundResource(0);
      	 		rightmenu_lin.setBackgroundResource(0);
      	 		beautysaloon_text.setTextColor(getResources().getColor(R.color.white));
      	 		hairdresser_text.setTextColor(getResources().getColor(R.color.white));
      	 		restaurant_text.setTextColor(getResources().getColor(R.color.white));
      	 		rightmenu_text.setTextColor(getResources().getColor(R.color.white));
      	 		hair_clicked = false;
      	 		res_clicked = false;
      	 		beauty_clicked = false;
      	 		right_clicked = false;
			}
			// Like hairdresser, this opens an activity instead of changing the frame, so the
			// fragment shown before the tap stays underneath.
			Intent noint = new Intent(MainMapActivity.this,Onlinetest_launcher.class);
			startActivity(noint);
		}
	});
	rightmenu_lin.setOnClickListener(new View.OnClickListener() 
	{
		
		@Override
		public void onClick(View view) {
			right_clicked = true;
			rightmenu_lin.setBackgroundResource(0);
			rightmenu_lin.setBackgroundResource(R.drawable.selected);
			rightmenu_text.setTextColor(getResources().getColor(R.color.green));
			if(hair_clicked || res_clicked || retail_clicked || beauty_clicked)
			{
      	 		hairdresser_lin.setBackgroundResource(0);
      	 		restaurant_lin.setBackgroundResource(0);
      	 		beautysaloon_lin.setBackgroundResource(0);
      	 		retailershop_lin.setBackgroundResource(0);
      	 		beautysaloon_text.setTextColor(getResources().getColor(R.color.white));
      	 		hairdresser_text.setTextColor(getResources().getColor(R.color.white));
      	 		retailershop_text.setTextColor(getResources().getColor(R.color.white));
      	 		restaurant_text.setTextColor(getResources().getColor(R.color.white));
      	 		hair_clicked = false;
      	 		res_clicked = false;
      	 		beauty_clicked = false;
      	 		retail_clicked = false;
			}
			// Commits a new Survey fragment on every tap, replacing whatever the frame held,
			// including the startup map.
			fragment = new Survey();
			Bundle data = new Bundle();
			fragment.setArguments(data);
			fragmentManager = getFragmentManager();
			fragmentManager.beginTransaction().replace(R.id.frameContainer,fragment).commit();
		}
	});
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds the items of R.menu.main, which include the profile item handled below.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) 
		{
		// Consumes the profile item by opening the profile activity; other ids go to the
		// superclass.
		case R.id.profile:
			moveToProfile();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/* Goto Profile */
	void moveToProfile() {
		System.out.println("Inside Profile");
		// Starts Profile on top of this activity, so back from the profile returns here with the
		// current selection intact.
		Intent in = new Intent(MainMapActivity.this, Profile.class);
		startActivity(in);
	}
	
	 @Override
     public void setTitle(CharSequence title) {
		 // Keeps the title as a String in the field, then shows it on the action bar.
		 this.title = title.toString();
		 getActionBar().setTitle(this.title);
     }
	 
	 
	 @Override
	 public void onBackPressed() {
	     // A second press while the flag is still armed lets the superclass handle back, which
	     // exits this screen.
	     if (doubleBackToExitPressedOnce) {
	         super.onBackPressed();
	         return;
	     }
	     // Example: presses at 0 ms and 1500 ms exit. Presses at 0 ms and 2500 ms do not, because
	     // the flag was cleared at 2000 ms and the second press arms it again.
	     this.doubleBackToExitPressedOnce = true;
	     // A new Handler is created on each arming press and bound to the calling thread's looper,
	     // so the reset runs on the UI thread after 2000 ms.
	     new Handler().postDelayed(new Runnable() {
	         @Override
	         public void run() {
	             doubleBackToExitPressedOnce=false;   
	         }
	     }, 2000);
	 }

 	@Override
 	protected void onRestart() {
 		// Only delegates to the superclass; no selection state is restored here.
 		super.onRestart();
 	}

	
	@Override
	protected void onDestroy() {
		// Only delegates to the superclass; no fragment or ad state is released here.
		super.onDestroy();
	}
}
