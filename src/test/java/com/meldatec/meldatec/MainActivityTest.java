/*
 * Tests the start screen's connection check. With Robolectric's default network it shows a spinner
 * and then opens EventList exactly once. With mobile and wifi both disconnected it shows a toast
 * and the retry view and opens nothing. Pressing retry after reconnecting runs the check again and
 * opens the list.
 */
package com.meldatec.meldatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import com.meldatec.LiveVideoApp.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Sets both mobile and wifi to the given state and uses the matching detailed state of the
	 * same name, so the activity finds no other network in another state.
	 */
	private static void setNetwork(NetworkInfo.State state) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI }) {
			shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.valueOf(state.name()), type, 0, true, state));
		}
	}

	@Test
	public void networkUpOpensEventListOnce() throws Exception {
		// With no network set up, Robolectric's default connectivity counts as available.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ProgressDialog spinner = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Detecting connection...", shadowOf(spinner).getMessage());
		Fixture.runCheck(activity);
		// Robolectric's removeDialog forgets the dialog without closing it.
		assertNull(shadowOf(activity).getDialogById(0));
		assertEquals(EventList.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Waits and idles the looper again to catch a second start of EventList, which would show
		// up as another started activity.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void networkDownOffersRetryThatChecksAgain() throws Exception {
		// Set before the activity is built, so the very first check already sees no network.
		setNetwork(NetworkInfo.State.DISCONNECTED);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Fixture.runCheck(activity);
		assertFalse(activity.isFinishing());
		assertEquals("Internet connection not available...", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		setNetwork(NetworkInfo.State.CONNECTED);
		activity.findViewById(R.id.retryBtn).performClick();
		// Retry hides the retry view at once, before the new check has finished.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.retryView).getVisibility());
		Fixture.runCheck(activity);
		assertEquals(EventList.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
