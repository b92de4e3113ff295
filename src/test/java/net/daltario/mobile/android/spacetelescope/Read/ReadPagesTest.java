/*
 * Robolectric tests of the two reading screens: the history page shows the history text, and the
 * telescope list steps through eight types with next and previous, each page showing its name,
 * text and image in a fixed order. Both screens are checked for one child inside their adView
 * container.
 */
package net.daltario.mobile.android.spacetelescope.Read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.daltario.mobile.android.spacetelescope.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadPagesTest {

	@Test
	public void historyPageShowsTheHistory() {
		HistoryReadPage page = Robolectric.buildActivity(HistoryReadPage.class).setup().get();
		assertEquals(page.getString(R.string.history),
				((TextView) page.findViewById(R.id.textView3)).getText().toString());
		// The ad container holds exactly one child view.
		assertEquals(1, ((ViewGroup) page.findViewById(R.id.adView)).getChildCount());
	}

	@Test
	public void listPagesThroughEveryTelescopeType() {
		SpaceTelescopeList list = Robolectric.buildActivity(SpaceTelescopeList.class).setup().get();
		TextView title = list.findViewById(R.id.textView3);
		TextView description = list.findViewById(R.id.textView4);
		ImageView image = list.findViewById(R.id.imageView1);
		TextView previous = list.findViewById(R.id.textView5);
		TextView next = list.findViewById(R.id.textView6);
		// Names come from one string array, while texts and images are listed here in the same
		// order; index i of each belongs to the same telescope type.
		String[] names = list.getResources().getStringArray(R.array.List_of_space_telescope);
		int[] texts = { R.string.Gamma_rays, R.string.X_rays, R.string.Ultraviolet_rays, R.string.Visible_rays,
				R.string.Infrared_rays, R.string.Microwave, R.string.Radio_waves, R.string.Particle_detection };
		int[] images = { R.drawable.gamma_rays, R.drawable.x_rays, R.drawable.ultraviolet_rays, R.drawable.visible_rays,
				R.drawable.infrared_rays, R.drawable.microwave, R.drawable.radio_waves, R.drawable.particle_detection };

		assertEquals(8, names.length);
		assertEquals(1, ((ViewGroup) list.findViewById(R.id.adView)).getChildCount());
		assertFalse(previous.isEnabled());
		for (int i = 0; i < 8; i++) {
			assertEquals(names[i], title.getText().toString());
			assertEquals(list.getString(texts[i]), description.getText().toString());
			assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
			// Next is enabled on pages 0 to 6 and disabled on the last; the click made on page 7
			// changes nothing, as the check after the loop shows.
			assertEquals(i < 7, next.isEnabled());
			next.performClick();
		}
		assertEquals(names[7], title.getText().toString());
		assertTrue(previous.isEnabled());
		// Previous steps from the last type back to the seventh and enables next again.
		previous.performClick();
		assertEquals(names[6], title.getText().toString());
		assertTrue(next.isEnabled());
	}
}
