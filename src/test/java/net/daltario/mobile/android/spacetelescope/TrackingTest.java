/*
 * Robolectric tests of the tracking posts the app sends while the test's server collects them.
 * Each test starts from Device.start, with no stored tracking state, 80% battery and the app
 * pointed at a new server, which is stopped afterwards. Together they check that the first start
 * posts download then open and a later start posts only open, that usage and close carry the
 * referenceId the open got, that usage with no stored user name throws, and that nothing is posted
 * without a network.
 */
package net.daltario.mobile.android.spacetelescope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.List;
import java.util.Map;

import net.daltario.android.library.trackapplibrary.TrackApps;
import net.daltario.android.library.trackapplibrary.constants.Constants;
import net.daltario.android.library.trackapplibrary.persistance.SharedPersistance;
import net.daltario.mobile.android.spacetelescope.Read.HistoryReadPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import trackingserver.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

	TrackingServer server;

	@Before
	public void startDevice() throws Exception {
		// Clearing SHARED_PERSISTANCE makes the first FirstPage of each test count as a first
		// start.
		server = Device.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void firstStartPostsDownloadThenOpenAndLaterStartsOnlyOpen() throws Exception {
		Robolectric.buildActivity(FirstPage.class).setup();
		List<Map<String, String>> posts = Device.awaitPosts(server, 2);
		assertEquals("download", posts.get(0).get("activity"));
		// The username and pid are the fields the tracking library sends; the battery reads 80%
		// from Device's level 80 of scale 100.
		assertEquals("tracker@mail.example", posts.get(0).get("username"));
		assertEquals("420", posts.get(0).get("pid"));
		assertTrue(posts.get(0).get("trackAppsProperties").contains("\"battery\":\"80%\""));
		assertEquals("open", posts.get(1).get("activity"));

		Robolectric.buildActivity(FirstPage.class).setup();
		// Waiting for three posts, then 500 ms more, shows no further download follows the second
		// open.
		posts = Device.awaitPosts(server, 3);
		Thread.sleep(500);
		assertEquals(3, posts.size());
		assertEquals("open", posts.get(2).get("activity"));
	}

	@Test
	public void usageAndCloseCarryTheReferenceIdThatOpenGave() throws Exception {
		ActivityController<FirstPage> menu = Robolectric.buildActivity(FirstPage.class).setup();
		Device.awaitPosts(server, 2);
		// The open's answer is read after the server has kept the post.
		Thread.sleep(500);
		// The open's answer gave this referenceId, the first one the server handed out.
		String referenceId = server.referenceIds().get(0);

		// Opening the history page posts a usage with its page and item names.
		Robolectric.buildActivity(HistoryReadPage.class).setup();
		Map<String, String> usage = Device.awaitPosts(server, 3).get(2);
		assertEquals("usage", usage.get("activity"));
		assertEquals("historypage", usage.get("page"));
		assertEquals("click historypage", usage.get("pageItem"));
		assertEquals(referenceId, usage.get("referenceId"));

		// Destroying the menu posts the close.
		menu.pause().stop().destroy();
		Map<String, String> close = Device.awaitPosts(server, 4).get(3);
		assertEquals("close", close.get("activity"));
		assertEquals(referenceId, close.get("referenceId"));
	}

	@Test
	public void usageBeforeAnyUserNameIsStoredThrows() {
		// A fresh SharedPersistance holds no user name, so usage is tried before any login.
		Constants.SHARED_PERSISTANCE = new SharedPersistance(RuntimeEnvironment.getApplication());
		Exception thrown = assertThrows(Exception.class, () -> TrackApps.trackAppUsage("historypage", "click historypage"));
		// The login check's own exception, not a NullPointerException on the missing name.
		assertEquals(Exception.class, thrown.getClass());
	}

	@Test
	public void nothingIsPostedWithoutANetwork() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// No active network.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// A full menu lifecycle and a history page would otherwise post open, close and usage;
		// after 1500 ms the server must still have none.
		Robolectric.buildActivity(FirstPage.class).setup().pause().stop().destroy();
		Robolectric.buildActivity(HistoryReadPage.class).setup();
		Thread.sleep(1500);
		assertTrue(server.posts().isEmpty());
	}
}
