/*
 * Stand-in for Google Mobile Ads' AdView, which no registry serves here: a plain View that a layout
 * can hold. No ad is fetched or shown, so it takes no room.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	/**
	 * Ignores the request, unlike Google's AdView, whose loadAd fetches an ad.
	 */
	public void loadAd(AdRequest adRequest) {
	}
}
