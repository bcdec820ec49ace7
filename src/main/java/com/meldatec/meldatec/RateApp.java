/*
 * Shows the rate layout and, as soon as the activity is created, pops up a CustomAlert bound to
 * this activity.
 */
package com.meldatec.meldatec;

import android.app.Activity;
import android.os.Bundle;

import com.meldatec.LiveVideoApp.CustomAlert;
import com.meldatec.LiveVideoApp.R;

public class RateApp extends Activity {
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.rate);
		
		CustomAlert cus = new CustomAlert(this); 
		cus.show();
	}
	
}
