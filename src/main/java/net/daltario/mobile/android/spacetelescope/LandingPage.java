package net.daltario.mobile.android.spacetelescope;

import android.app.Activity;
import android.os.Bundle;

/**
 * Splash: shows the landing page while LandingThread waits to open FirstPage.
 */
public class LandingPage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.landingpage);
		// Started after setContentView, so the landing page shows while the thread runs.
		new LandingThread(this).start();
	}
}
