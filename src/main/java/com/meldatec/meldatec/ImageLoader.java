package com.meldatec.meldatec;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.meldatec.LiveVideoApp.R;

/**
 * Shows the stub image at once, then loads the image from its address off the main thread and
 * sets it on the view; a failed load leaves the stub.
 */
public class ImageLoader {

	/**
	 * This pool is shared by every loader. At most three images download at once, and later
	 * requests wait in the queue.
	 */
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final Activity activity, final ImageView imageView) {
		imageView.setImageResource(R.drawable.stub);
		executor.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap;
				try (InputStream is = new URL(url).openStream()) {
					bitmap = BitmapFactory.decodeStream(is);
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				// decodeStream gives null for data that is not an image, and that case also keeps
				// the stub.
				if (bitmap == null)
					return;
				// Views may only be changed on the main thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						imageView.setImageBitmap(bitmap);
					}
				});
			}
		});
	}
}
