package com.meldatec.meldatec;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.meldatec.LiveVideoApp.R;

import feedserver.FeedServer;

/**
 * Starts the app as the phone would: the feed stand-in serves stubs/feed, MainActivity is launched,
 * each screen it starts is followed until the channel list has loaded, and what it shows is printed.
 * Run with: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		// This serves the checked-in stubs/feed folder directly, not a temporary copy as
		// Fixture.serve makes.
		FeedServer server = new FeedServer(RuntimeEnvironment.getApplication().getString(R.string.live),
				new File("stubs/feed"));
		try {
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			// MainActivity either finishes after starting the list or shows the retry view with a
			// toast.
			Fixture.runCheck(main);
			// If MainActivity is not finishing, the connection check failed, so only its toast is
			// printed.
			if (!main.isFinishing()) {
				System.out.println(ShadowToast.getTextOfLatestToast());
				return;
			}
			// The intent MainActivity started is replayed to build the list.
			EventList list = Fixture.loadList(shadowOf(main).getNextStartedActivity());
			ListView rows = (ListView) list.findViewById(R.id.eventlist);
			for (int i = 0; i < rows.getChildCount(); i++) {
				System.out.println(((TextView) rows.getChildAt(i).findViewById(R.id.title)).getText()
						+ " - " + ((TextView) rows.getChildAt(i).findViewById(R.id.content)).getText());
			}
			// A toast after loading means no rows were shown. An alert, where present, gives the
			// fetch error.
			if (ShadowToast.getLatestToast() != null) {
				System.out.println(ShadowToast.getTextOfLatestToast());
				AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
				if (alert != null)
					System.out.println(shadowOf(alert).getTitle() + ": " + shadowOf(alert).getMessage());
			}
		} finally {
			// The server is stopped even on failure, so the port is free for the next test.
			server.stop();
		}
	}
}
