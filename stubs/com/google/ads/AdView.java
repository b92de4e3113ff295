// Stand-in for the old AdMob SDK's banner (com.google.ads), which no registry here serves: ads are
// not rebuilt, so it is an empty view that keeps the calls that the screens make and shows nothing.
package com.google.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	/**
	 * Requests nothing, unlike the SDK, which fetches and shows an ad.
	 */
	public void loadAd(AdRequest adRequest) {
	}

	public void destroy() {
	}
}
