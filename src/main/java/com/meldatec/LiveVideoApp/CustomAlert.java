package com.meldatec.LiveVideoApp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Asks the user to rate the app. Yes opens the app's store page, No only closes; either way the
 * screen behind it is finished.
 */
public class CustomAlert extends Dialog {

	public CustomAlert(final Activity activity) {
		super(activity, R.style.dialogTheme);
		setContentView(R.layout.custom_alert);

		// imageView1 is Yes: it opens this package's store page, then closes both the prompt and
		// the screen behind it.
		findViewById(R.id.imageView1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + activity.getPackageName())));
				dismiss();
				activity.finish();
			}
		});
		// imageView2 is No: it closes the prompt and the screen without starting anything.
		findViewById(R.id.imageView2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				activity.finish();
			}
		});
	}
}
