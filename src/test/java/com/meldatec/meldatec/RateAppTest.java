/*
 * Covers the rating prompt that appears after leaving the list with back. RateApp shows
 * CustomAlert. Its yes image opens the app's store page and its no image starts nothing. Both
 * close the prompt and finish RateApp.
 */
package com.meldatec.meldatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.meldatec.LiveVideoApp.R;

@RunWith(RobolectricTestRunner.class)
public class RateAppTest {

	/** Leaves the list with back and opens the rate screen that it starts. */
	private static RateApp leaveList() {
		// Back on the list finishes it and starts RateApp instead of simply closing the app.
		EventList list = Robolectric.buildActivity(EventList.class).setup().get();
		list.onBackPressed();
		assertTrue(list.isFinishing());
		Intent rate = shadowOf(list).getNextStartedActivity();
		assertEquals(RateApp.class.getName(), rate.getComponent().getClassName());
		return Robolectric.buildActivity(RateApp.class, rate).setup().get();
	}

	@Test
	public void yesOpensTheStorePage() {
		RateApp rate = leaveList();
		// After RateApp's setup the prompt is the latest dialog, so the prompt is shown while
		// RateApp is being created.
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		prompt.findViewById(R.id.imageView1).performClick();
		Intent store = shadowOf(rate).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// CustomAlert builds this address from the package name.
		assertEquals("market://details?id=com.meldatec.LiveVideoApp", store.getDataString());
		assertFalse(prompt.isShowing());
		assertTrue(rate.isFinishing());
	}

	@Test
	public void noOnlyCloses() {
		RateApp rate = leaveList();
		Dialog prompt = ShadowDialog.getLatestDialog();
		prompt.findViewById(R.id.imageView2).performClick();
		// No opens nothing, and closing the prompt still finishes RateApp.
		assertNull(shadowOf(rate).getNextStartedActivity());
		assertFalse(prompt.isShowing());
		assertTrue(rate.isFinishing());
	}
}
