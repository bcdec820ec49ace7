package com.meldatec.meldatec;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.meldatec.LiveVideoApp.R;

import feedserver.FeedServer;

/** Plays the phone's part for the tests: serves a feed and runs the main looper. */
class Fixture {

	/** Starts the feed stand-in at the app's feed address on a new folder holding live.xml. */
	static FeedServer serve(String feed) throws IOException {
		// Each call gets a fresh folder, so one test's live.xml never reaches another.
		File folder = Files.createTempDirectory("feed").toFile();
		Files.write(new File(folder, "live.xml").toPath(), feed.getBytes("UTF-8"));
		// This relative path resolves against the working directory, so the tests must run from
		// the project root.
		Files.copy(new File("stubs/feed/logo1.png").toPath(), new File(folder, "logo1.png").toPath());
		// This binds the port of string live. Starting a second server before the first is stopped
		// fails, so every serve needs a stop.
		return new FeedServer(RuntimeEnvironment.getApplication().getString(R.string.live), folder);
	}

	/** Runs the main looper until done holds, for at most ten seconds. */
	static void idleUntil(Callable<Boolean> done) throws Exception {
		// 100 rounds of 100 ms make the ten-second cap. The condition is checked before each
		// sleep, so one already met returns at once.
		for (int i = 0; i < 100 && !done.call(); i++) {
			Thread.sleep(100);
			// Background threads post their results to the main looper, which runs only when the
			// test idles it.
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails the test if the ten seconds ran out.
		assertTrue(done.call());
	}

	/** Runs the connection check until it opens the list or offers a retry. */
	static void runCheck(final MainActivity main) throws Exception {
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return main.isFinishing()
						|| main.findViewById(R.id.retryView).getVisibility() == View.VISIBLE;
			}
		});
	}

	/** Opens the list and runs it until the feed is shown, as a toast or as rows. */
	static EventList loadList(Intent intent) throws Exception {
		EventList list = Robolectric.buildActivity(EventList.class, intent).setup().get();
		final ListView rows = (ListView) list.findViewById(R.id.eventlist);
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getLatestToast() != null || rows.getChildCount() > 0;
			}
		});
		return list;
	}
}
