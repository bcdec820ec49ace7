/*
 * Shows a fullscreen loading screen that checks whether a mobile or Wi-Fi network is connected,
 * then shows a spinner dialog while a background ProgressThread reports progress to a Handler.
 * Network availability is sampled before each dialog is shown. Once a message reports progress
 * above 30, the handler closes the dialog, stops the thread and acts on that sampled state: it
 * opens EventList and finishes, or shows a toast and reveals a retry view. Pressing retry samples
 * the network again and reshows the dialog, which starts a fresh thread through onPrepareDialog.
 */
package com.meldatec.meldatec;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.meldatec.LiveVideoApp.R;

public class MainActivity extends Activity {
	/**
	 * Sampled once per attempt and not rechecked when the progress ends; the handler reads it to
	 * choose between EventList and the retry view.
	 */
	private boolean networkState;
	private FrameLayout retryLayout;
	private ProgressDialog pDialog;
	private Button retryBtn;
	protected ProgressThread pThread;

	/**
	 * Set after EventList is launched so that a later message above 30 cannot start it a second
	 * time.
	 */
	protected boolean start = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.loading);
		
		networkState = isNetworkAvailable();
		  // Dialog id 0 is built by onCreateDialog and then prepared by onPrepareDialog, which is
		  // what starts the progress thread.
		  showDialog(0);
		  retryLayout = (FrameLayout)findViewById(R.id.retryView);
		  retryBtn = (Button)findViewById(R.id.retryBtn);
		  retryBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				networkState = isNetworkAvailable();
				// Hides the retry view before the new attempt; the handler shows it again if the
				// device is still offline.
				retryLayout.setVisibility(View.INVISIBLE);
				showDialog(0);
			}
		  });
	}

	/**
	 * Only id 0 is handled; any other id returns null.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 0:
			pDialog = new ProgressDialog(this);
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pDialog.setMessage("Detecting connection...");
			dialog = pDialog;
			break;
		}
		return dialog;
	}

	protected void onPrepareDialog(int id, Dialog dialog) {
		// Receives progress from the background thread; past 30 the check ends
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The progress value travels in arg1; for example 31 passes the check below, while
				// 30 does not.
				int total = msg.arg1;
				pDialog.setProgress(total);
				if (total > 30) {
					Log.d("activity", "dialog dismissed" + total);
					// Uses removeDialog rather than dismiss, so the next showDialog(0) goes
					// through onCreateDialog again and builds a new pDialog.
					removeDialog(0);
					pThread.setState(ProgressThread.STATE_DONE);
					pThread.stopThread();

					if(networkState){
	            		if(!start){
	            			Intent mainMenu = new Intent(getApplicationContext(), EventList.class);
	            			startActivity(mainMenu);
	            			
	    					finish();
	    					start = true;
	            		}					
	    			}else{				
	    				Toast.makeText(MainActivity.this, "Internet connection not available...", 
	    						Toast.LENGTH_SHORT).show();
	    				
	    				retryLayout.setVisibility(View.VISIBLE);
	    			}
				}
			}
		};

		// Prepare the dialog box for use
		switch (id) {
		case 0:
			// A new handler and thread are created each time the dialog is shown, so pThread
			// always refers to the latest attempt.
			pDialog.setProgress(0);
			// Start lengthy operation in a background thread
			pThread = new ProgressThread(handler);
			new Thread(pThread).start();
			break;
		}
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager)
				getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// Mobile is checked first; a null NetworkInfo, as on a device without that radio, counts
		// as not connected.
		if (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) {
			return true;
		}
		NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED;
	}

}
