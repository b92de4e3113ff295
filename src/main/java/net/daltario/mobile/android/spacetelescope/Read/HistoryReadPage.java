/*
 * Shows one page of history text, taken from the history string resource, in the regular asset
 * font. A banner ad is added to the layout's adView container, and onDestroy releases that ad
 * view.
 */
package net.daltario.mobile.android.spacetelescope.Read;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import net.daltario.android.library.trackapplibrary.TrackApps;
import net.daltario.mobile.android.spacetelescope.R;

public class HistoryReadPage extends Activity {

	/**
	 * Kept as a field so onDestroy can destroy the same banner that onCreate loaded.
	 */
	private AdView adView;
    TextView title, content;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Removing the title from the window
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history);
        
        // Tracker failures are printed and ignored, so the page still opens.
        try {
        	TrackApps.trackAppUsage("historypage","click historypage");
        } catch (Exception e) {
            e.printStackTrace();
            }
        
     // Advertisement
        adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");        
        // The ad view goes into the layout's banner slot.
        adView.loadAd(new AdRequest()); 
        ((LinearLayout) findViewById(R.id.adView)).addView(adView);
        
	   // integrating with the display part of the java program.
       content = (TextView) findViewById(R.id.textView3);
       
       // Fonts
       Typeface face = Typeface.createFromAsset(getAssets(),
				"Roboto-Bold.ttf");
       Typeface type = Typeface.createFromAsset(getAssets(),
				"Roboto-Regular.ttf");
       
       content.setTypeface(type);
	   
       String text = getResources().getString(R.string.history); 
       content.setText(text);
}
		@Override
		  protected void onDestroy() {
		    super.onDestroy();

		    // The null check covers onDestroy running when onCreate stopped before the ad view was
		    // created.
		    if (adView != null)	adView.destroy();		    
		  }
}
