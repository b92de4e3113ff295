package net.daltario.mobile.android.spacetelescope;

import android.content.Intent;
import android.os.BatteryManager;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.daltario.android.library.trackapplibrary.constants.Constants;

import org.robolectric.RuntimeEnvironment;

import trackingserver.TrackingServer;

/**
 * The host's part of a run: the device's battery status, a process with no tracking state left
 * from an earlier run, and the tracking server's replacement that the app is pointed at.
 */
public class Device {

	public static TrackingServer start() throws IOException {
		// Sticky, so receivers registered later still get level 80 of scale 100; the tracking
		// posts report it as 80%.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
		// Clears the shared persistence an earlier test in this process left.
		Constants.SHARED_PERSISTANCE = null;
		TrackingServer server = new TrackingServer();
		Constants.urlOfServer = server.url();
		return server;
	}

	/** The server's posts once it holds at least count of them, or after ten seconds. */
	public static List<Map<String, String>> awaitPosts(TrackingServer server, int count) throws InterruptedException {
		// 100 polls of 100 ms make the ten-second cap, after which fewer than count posts may be
		// returned.
		for (int i = 0; i < 100 && server.posts().size() < count; i++) {
			Thread.sleep(100);
		}
		return server.posts();
	}
}
