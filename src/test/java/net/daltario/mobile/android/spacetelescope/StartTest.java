/*
 * Runs the app from its launcher as a device would: the splash must finish and start FirstPage,
 * whose three entries open the history, the telescope list and the quiz. Device.start runs first
 * so the menu's tracking posts reach the local server, and after the clicks the activity field of
 * up to two posts is printed rather than asserted.
 */
package net.daltario.mobile.android.spacetelescope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.daltario.mobile.android.spacetelescope.Quiz.QuizPage;
import net.daltario.mobile.android.spacetelescope.Read.HistoryReadPage;
import net.daltario.mobile.android.spacetelescope.Read.SpaceTelescopeList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import trackingserver.TrackingServer;

/**
 * The start: runs the launcher as a device would, prints what the menu shows and what the
 * tracking server's replacement received.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensFirstPage() throws Exception {
		TrackingServer server = Device.start();
		LandingPage splash = Robolectric.buildActivity(LandingPage.class).setup().get();
		// LandingThread runs on a real thread, so real time must pass; idle() then runs the main
		// looper's pending work so the start of FirstPage is recorded.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();

		Intent started = shadowOf(splash).getNextStartedActivity();
		assertEquals(FirstPage.class.getName(), started.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// The recorded intent is reused to build the menu.
		FirstPage menu = Robolectric.buildActivity(FirstPage.class, started).setup().get();
		assertEquals(1, ((ViewGroup) menu.findViewById(R.id.adView)).getChildCount());
		int[] entries = { R.id.textView2, R.id.textView3, R.id.textView4 };
		Class<?>[] screens = { HistoryReadPage.class, SpaceTelescopeList.class, QuizPage.class };
		for (int i = 0; i < entries.length; i++) {
			TextView entry = menu.findViewById(entries[i]);
			System.out.println("FirstPage: " + entry.getText());
			entry.performClick();
			// getNextStartedActivity takes the recorded start, so each pass sees only its own
			// entry's.
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}

		List<String> received = new ArrayList<String>();
		// Waits for two posts or ten seconds, whichever comes first.
		for (Map<String, String> post : Device.awaitPosts(server, 2)) {
			received.add(post.get("activity"));
		}
		System.out.println("Tracking server received: " + received);
		server.stop();
	}
}
