package com.meldatec.meldatec;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.concurrent.Callable;

import android.app.AlertDialog;
import android.view.View;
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
		FeedServer server = new FeedServer(RuntimeEnvironment.getApplication().getString(R.string.live),
				new File("stubs/feed"));
		try {
			final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			Fixture.idleUntil(new Callable<Boolean>() {
				public Boolean call() {
					return main.isFinishing()
							|| main.findViewById(R.id.retryView).getVisibility() == View.VISIBLE;
				}
			});
			if (!main.isFinishing()) {
				System.out.println(ShadowToast.getTextOfLatestToast());
				return;
			}
			final EventList list = Robolectric.buildActivity(EventList.class,
					shadowOf(main).getNextStartedActivity()).setup().get();
			final ListView rows = (ListView) list.findViewById(R.id.eventlist);
			Fixture.idleUntil(new Callable<Boolean>() {
				public Boolean call() {
					return ShadowToast.getLatestToast() != null || rows.getChildCount() > 0;
				}
			});
			for (int i = 0; i < rows.getChildCount(); i++) {
				System.out.println(((TextView) rows.getChildAt(i).findViewById(R.id.title)).getText()
						+ " - " + ((TextView) rows.getChildAt(i).findViewById(R.id.content)).getText());
			}
			if (ShadowToast.getLatestToast() != null) {
				System.out.println(ShadowToast.getTextOfLatestToast());
				AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
				if (alert != null)
					System.out.println(shadowOf(alert).getTitle() + ": " + shadowOf(alert).getMessage());
			}
		} finally {
			server.stop();
		}
	}
}
