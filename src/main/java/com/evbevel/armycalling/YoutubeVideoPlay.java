/*
 * Activity that plays an embedded YouTube video in a WebView, choosing which video from the
 * device's location, and then moves the user on. onCreate calls saveVideo, reads latitude and
 * longitude from GPSTracker, reverse-geocodes them to an admin area, and builds the iframe HTML
 * before loading it. Tapping skip or pressing back both pause the WebView through reflection. Each
 * then opens MainMapActivity when the stored token is non-empty, or Login otherwise, and finishes
 * this activity either way.
 */
package com.evbevel.armycalling;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evbevel.armycalling.service.GPSTracker;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Locale;

public class YoutubeVideoPlay extends Activity{
	TextView skip;
	double latitude;
	double longitude;
	Location location;
	WebView webview;
	DataStorage mDataStorage=new DataStorage();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youtube_video);
		webview=(WebView)findViewById(R.id.webview);
		skip=(TextView)findViewById(R.id.skip);
		
		// Default HTML, kept when the location lookup below fails; it embeds the same video as the
		// nadu branch but without the leading br tag.
		String frameVideo = "<html><body><iframe width=\"100%\" height=\"90%\" autoplay=\"1\" src=\"https://www.youtube.com/embed/OJeIClt0n90\" frameborder=\"0\" allowfullscreen></iframe></body></html>";
		skip.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Calls WebView.onPause by reflection so playback stops before leaving; every
				// reflection failure is ignored and navigation still proceeds.
				try {
				    Class.forName("android.webkit.WebView")
				      .getMethod("onPause", (Class[]) null)
				      .invoke(webview, (Object[]) null);

				} catch(ClassNotFoundException cnfe) {

				} catch(NoSuchMethodException nsme) {

				} catch(InvocationTargetException ite) {

				} catch (IllegalAccessException iae) {

				}
				
				
				if(!mDataStorage.getToken(YoutubeVideoPlay.this).equals(null) && mDataStorage.getToken(YoutubeVideoPlay.this).length() != 0)
		        {
		        	Intent intent = new Intent(YoutubeVideoPlay.this,MainMapActivity.class);
					startActivity(intent);
					finish();
		        }else 
		        {
		        	Intent intent = new Intent(YoutubeVideoPlay.this,Login.class);
		        	// Unlike the MainMapActivity branch, Login is started with NEW_TASK and
		        	// CLEAR_TOP, so an existing Login instance is brought forward with the
		        	// activities above it cleared.
		        	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
		        
		        }	
				
			}
		});
		
		// Runs before the location lookup, so it happens even when that lookup throws.
		mDataStorage.saveVideo(this, true);
		
		try {
			 GPSTracker gpsTracker=new GPSTracker(this);
		        // When tracking is off the settings prompt is shown, but the code still goes on
		        // with whatever coordinates the tracker holds.
		        if (!gpsTracker.getIsGPSTrackingEnabled()) {
		            gpsTracker.showSettingsAlert();
		        }
		        
		        latitude =gpsTracker. latitude;
		        longitude = gpsTracker.longitude;
		        System.out.println("latitude -> "+latitude+" longitude -> "+longitude);
		        Geocoder gcd = new Geocoder(this, Locale.getDefault());
		        // Asks for at most one address; an empty list makes get(0) throw, and the catch
		        // below then keeps the default HTML.
		        List<Address> addresses = gcd.getFromLocation(latitude,longitude , 1);

		         String add = addresses.get(0).getAddressLine(0);
		         String city = addresses.get(0).getLocality();
		         String state = addresses.get(0).getAdminArea();
		         String country = addresses.get(0).getCountryName();
		         String postalCode = addresses.get(0).getPostalCode();
		         String knownName = addresses.get(0).getFeatureName();
		         
		         System.out.println("State -> "+state);
		         // A null admin area also throws here and keeps the default. The match is
		         // case-sensitive: an area containing the lowercase text nadu picks the first
		         // video, and any other area picks the second.
		         if (state.contains("nadu")) {
		        	 frameVideo = "<html><body><br> <iframe width=\"100%\" height=\"90%\" autoplay=\"1\" src=\"https://www.youtube.com/embed/OJeIClt0n90\" frameborder=\"0\" allowfullscreen></iframe></body></html>";
				}else {
					frameVideo = "<html><body><br> <iframe width=\"100%\" height=\"90%\" autoplay=\"1\" src=\"https://www.youtube.com/embed/HuwRe_YXU3c\" frameborder=\"0\" allowfullscreen></iframe></body></html>";
				}
			} catch (Exception e) {
			}
		webview=(WebView)findViewById(R.id.webview);
		webview.setWebViewClient(new WebViewClient() {
    		@Override
    		public boolean shouldOverrideUrlLoading(WebView view, String url) {
    			// Returning false lets the WebView load clicked links itself instead of handing
    			// them to another app.
    			return false;
    		}
    	});
    	WebSettings webSettings = webview.getSettings();
    	webSettings.setJavaScriptEnabled(true);
    	webview.loadData(frameVideo, "text/html", "utf-8");
    
		
	}
	
	public  void onBackPressed() {
		// super.onBackPressed already finishes the activity; the steps below still run and start
		// the next screen.
		super.onBackPressed();
		 try {
			    Class.forName("android.webkit.WebView")
		        .getMethod("onPause", (Class[]) null)
		        .invoke(webview, (Object[]) null);

		} catch(ClassNotFoundException cnfe) {

		} catch(NoSuchMethodException nsme) {

		} catch(InvocationTargetException ite) {

		} catch (IllegalAccessException iae) {

		}
		if(!mDataStorage.getToken(this).equals(null) && mDataStorage.getToken(this).length() != 0)
        {
        	Intent intent = new Intent(this,MainMapActivity.class);
			startActivity(intent);
			finish();
        }else 
        {
        	Intent intent = new Intent(this,Login.class);
        	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
        
        }	
	}

}
