/*
 * Checks that tapping a row, or the arrow on a row, opens VideoActivity with that channel's stream
 * address in the Uri extra. It uses the two-channel feed from EventListTest, served locally.
 */
package com.meldatec.meldatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.meldatec.LiveVideoApp.R;
import com.meldatec.LiveVideoApp.VideoActivity;

import feedserver.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class PlayChannelTest {

	@Test
	public void rowOrItsArrowOpensTheVideoWithItsStream() throws Exception {
		FeedServer server = Fixture.serve(EventListTest.TWO_CHANNELS);
		try {
			EventList list = Fixture.loadList(null);
			ListView rows = (ListView) list.findViewById(R.id.eventlist);

			// Position 1 is the second feed item, so its stream is the one expected.
			rows.performItemClick(rows.getChildAt(1), 1, 0);
			Intent video = shadowOf(list).getNextStartedActivity();
			assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
			assertEquals("rtsp://127.0.0.1:18554/two", video.getStringExtra("Uri"));

			// The arrow on the first row opens that row's channel, apart from the row click.
			View arrow = rows.getChildAt(0).findViewById(R.id.arrow);
			// The arrow carries an animation while it waits to be pressed, and clicking it removes
			// that animation.
			assertNotNull(arrow.getAnimation());
			arrow.performClick();
			assertNull(arrow.getAnimation());
			assertEquals("rtsp://127.0.0.1:18554/one",
					shadowOf(list).getNextStartedActivity().getStringExtra("Uri"));
		} finally {
			server.stop();
		}
	}
}
