/*
 * Tests the channel list against a local feed server. Two items give two rows with titles and
 * descriptions, and the first row's logo is loaded from the server. An empty feed gives a toast,
 * and no server gives the error alert. The parser yields no channels for malformed text.
 */
package com.meldatec.meldatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.meldatec.LiveVideoApp.R;

import feedserver.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class EventListTest {

	/**
	 * Also used by PlayChannelTest. Fixture.serve copies in the first logo's file. The second
	 * logo's file is absent, so the server answers 404 and that row keeps the stub image.
	 */
	static final String TWO_CHANNELS = "<channels>"
			+ "<item><title>One</title><desc>First</desc><logo>http://127.0.0.1:18480/logo1.png</logo>"
			+ "<rtsp>rtsp://127.0.0.1:18554/one</rtsp></item>"
			+ "<item><title>Two</title><desc>Second</desc><logo>http://127.0.0.1:18480/none.png</logo>"
			+ "<rtsp>rtsp://127.0.0.1:18554/two</rtsp></item></channels>";

	@Test
	public void feedListsARowPerChannelWithItsLogo() throws Exception {
		FeedServer server = Fixture.serve(TWO_CHANNELS);
		try {
			EventList list = Fixture.loadList(null);
			ListView rows = (ListView) list.findViewById(R.id.eventlist);
			// Both rows are laid out, so child indices follow feed order.
			assertEquals(2, rows.getChildCount());
			assertEquals("Two", ((TextView) rows.getChildAt(1).findViewById(R.id.title)).getText());
			assertEquals("Second", ((TextView) rows.getChildAt(1).findViewById(R.id.content)).getText());
			final ImageView logo = (ImageView) rows.getChildAt(0).findViewById(R.id.image);
			// ImageLoader fetches the logo on its own thread pool and posts it back to the main
			// looper, so the looper is idled until a bitmap of the served file's width is shown.
			Fixture.idleUntil(new Callable<Boolean>() {
				public Boolean call() {
					return logo.getDrawable() instanceof BitmapDrawable
							&& ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth() == 32;
				}
			});
		} finally {
			server.stop();
		}
	}

	@Test
	public void emptyFeedSaysNoItemsFound() throws Exception {
		// An empty root element parses to zero items.
		FeedServer server = Fixture.serve("<channels/>");
		try {
			Fixture.loadList(null);
			assertEquals("No Items Found", ShadowToast.getTextOfLatestToast());
		} finally {
			server.stop();
		}
	}

	@Test
	public void failedFetchShowsTheErrorAlert() throws Exception {
		// No server is started, so the feed fetch fails.
		Fixture.loadList(null);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals("Error", shadowOf(alert).getTitle());
		assertEquals(EventList.msg, shadowOf(alert).getMessage());
	}

	@Test
	public void parserGivesNoChannelsForMalformedText() {
		// The title tag is never closed, so parsing throws. getRSSFeedItems catches the error and
		// returns an empty list.
		assertEquals(0, new EventFeedParser("<channels><item><title>x</item>").getRSSFeedItems().size());
		assertEquals(2, new EventFeedParser(TWO_CHANNELS).getRSSFeedItems().size());
	}
}
