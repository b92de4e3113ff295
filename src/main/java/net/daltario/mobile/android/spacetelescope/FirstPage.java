/*
 * Home screen activity: it loads the layout, starts usage tracking, adds a banner ad and links
 * three bold-font labels to the history reader, the telescope list and the quiz. onCreate and
 * onDestroy work as a pair: tracking and the banner are started in one and stopped or released in
 * the other.
 */
package net.daltario.mobile.android.spacetelescope;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import net.daltario.android.library.trackapplibrary.TrackApps;
import net.daltario.mobile.android.spacetelescope.Quiz.QuizPage;
import net.daltario.mobile.android.spacetelescope.Read.HistoryReadPage;
import net.daltario.mobile.android.spacetelescope.Read.SpaceTelescopeList;

public class FirstPage extends Activity {
	TextView history,kinds_of_space_telescope,quiz_text;
	private AdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This must run before setContentView, because Android refuses window feature requests
		// once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firstpage);
		
		
		//Android Track App
		TrackApps.startTrackApp(FirstPage.this,
				"tracker@mail.example", "trackuser", 420);
		
		// The banner is kept in a field so onDestroy can release it; it goes into the layout's
		// banner slot.
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		adView.loadAd(new AdRequest());
		((LinearLayout) findViewById(R.id.adView)).addView(adView);
		
		history=(TextView)findViewById(R.id.textView2);
		kinds_of_space_telescope=(TextView)findViewById(R.id.textView3);
		quiz_text=(TextView)findViewById(R.id.textView4);
		// The typeface is loaded from assets once and shared by all three labels.
		Typeface typeface=Typeface.createFromAsset(getAssets(),"Roboto-Bold.ttf");
		
		history.setTypeface(typeface);
		kinds_of_space_telescope.setTypeface(typeface);
		quiz_text.setTypeface(typeface);
		
		// Each label starts its target activity without finishing this one, so Back returns here.
		history.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getApplicationContext(),HistoryReadPage.class);
				startActivity(intent);
			}
		});
		
		kinds_of_space_telescope.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getApplicationContext(),SpaceTelescopeList.class);
				startActivity(intent);
				
			}
		});
		
		quiz_text.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getApplicationContext(),QuizPage.class);
				startActivity(intent);	
			}
		});
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		TrackApps.stopTrackApp();
		// The check skips the release if the banner was never assigned.
		if(adView != null){
			  adView.destroy();
		  }
	}

}
