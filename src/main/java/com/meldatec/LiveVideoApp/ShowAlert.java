package com.meldatec.LiveVideoApp;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows an alert with a title, a message and an OK button that closes it.
 */
public class ShowAlert {

	public ShowAlert(Context context) {
	}

	public void showAlertDialog(Context context, String title, String message, boolean status) {
		// The context must be an Activity, because a dialog needs that window's token.
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton("OK", null)
				.show();
	}
}
