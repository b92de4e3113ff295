// Stand-in for the old AdMob SDK's banner (com.google.ads), which no registry here serves: ads are
// not rebuilt, so it only keeps the calls that the screens make and shows nothing.
package com.google.ads;

import android.app.Activity;

public class AdView {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public void destroy() {
	}
}
