/*
 * Drives VideoActivity under Robolectric with a stream address in the Uri extra. On start it
 * checks the loading spinner, the address given to the video view, and the banner that is loaded
 * and added. Once the player is prepared it checks that the spinner closes and playback starts. On
 * leaving it checks that the banner is destroyed. A second test checks that a player error closes
 * the spinner and shows an alert.
 */
package com.meldatec.LiveVideoApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

import com.google.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

	/**
	 * The test only passes this address and compares it; nothing connects to it.
	 */
	private static final String STREAM = "rtsp://127.0.0.1:18554/one";

	private static ActivityController<VideoActivity> open() {
		Intent intent = new Intent().putExtra("Uri", STREAM);
		return Robolectric.buildActivity(VideoActivity.class, intent).setup();
	}

	@Test
	public void playsTheStreamOncePreparedWithABanner() {
		ActivityController<VideoActivity> controller = open();
		VideoActivity activity = controller.get();
		// Right after setup the spinner is the latest dialog, so the activity shows it while it is
		// being created.
		ProgressDialog spinner = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Loading.....", shadowOf(spinner).getMessage());
		assertTrue(spinner.isShowing());
		ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView1));
		assertEquals(STREAM, video.getVideoURIString());
		// AdView logs each call under its tag: entry 0 is the load and entry 1 the destroy.
		assertTrue(ShadowLog.getLogsForTag("AdView").get(0).msg.startsWith("loadAd"));
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// The banner is the content frame's second child, added after the layout's own root view.
		assertTrue(content.getChildAt(1) instanceof AdView);

		// The test fires the prepared callback itself and passes null as the player.
		video.getOnPreparedListener().onPrepared(null);
		assertFalse(spinner.isShowing());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

		// The destroy step is expected to reach the banner, which logs its second entry.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		controller.destroy();
		assertTrue(ShadowLog.getLogsForTag("AdView").get(1).msg.startsWith("destroy"));
	}

	@Test
	public void playerErrorClosesTheSpinnerAndAlerts() {
		VideoActivity activity = open().get();
		ProgressDialog spinner = (ProgressDialog) ShadowDialog.getLatestDialog();
		VideoView video = (VideoView) activity.findViewById(R.id.videoView1);
		// The error listener must return true to report the error as handled.
		assertTrue(shadowOf(video).getOnErrorListener().onError(null, 1, 0));
		assertFalse(spinner.isShowing());
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Video cannot be Played...", shadowOf(alert).getMessage());
	}
}
