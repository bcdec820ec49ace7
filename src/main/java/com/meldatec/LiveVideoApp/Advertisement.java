/*
 * Keeps one banner ad in a static field, so only one exists at a time. add creates a
 * bottom-aligned smart banner over the given activity and requests an ad; remove destroys it.
 */
package com.meldatec.LiveVideoApp;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Advertisement{

	private static AdView adView;

	public static void add(Activity context) {
		
		adView = new AdView(context, AdSize.SMART_BANNER,"ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN");
		AdRequest request = new AdRequest();
		adView.loadAd(request);
		context.addContentView(adView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		
	}
	public static void remove() {
		
		// The null check makes a second call, or a call before add, do nothing.
		if (adView != null) {
			adView.destroy();
			adView = null;
			
		}
		
	}
}
