// Stand-in for the ad SDK (com.google.ads), which is not rebuilt here: an empty banner view that
// serves no ad and only logs what is asked of it.
package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	private static final String TAG = "AdView";

	private final String adUnitId;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		// Logs only; the SDK requests ads.
		Log.i(TAG, "loadAd " + adUnitId + ": the stand-in serves no ad");
	}

	public void destroy() {
		Log.i(TAG, "destroy " + adUnitId);
	}
}
