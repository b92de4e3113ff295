package net.daltario.mobile.android.spacetelescope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the launcher as a device would and prints what the menu shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensFirstPage() throws Exception {
		// The device's part: a battery always has a sticky status.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
		LandingPage splash = Robolectric.buildActivity(LandingPage.class).setup().get();
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();

		Intent started = shadowOf(splash).getNextStartedActivity();
		assertEquals(FirstPage.class.getName(), started.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		FirstPage menu = Robolectric.buildActivity(FirstPage.class, started).setup().get();
		for (int id : new int[] { R.id.textView2, R.id.textView3, R.id.textView4 }) {
			System.out.println("FirstPage: " + ((TextView) menu.findViewById(id)).getText());
		}
	}
}
