/*
 * Stand-in for Google Mobile Ads' AdListener: callbacks that the stand-in InterstitialAd never
 * fires, since no ad ever loads.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
