/*
 * Lets the user page through a fixed list of space telescopes one at a time, showing each name,
 * description and picture. The names come from the List_of_space_telescope array. The description
 * and image are found by turning the current name into resource names at run time. The field pos
 * holds the current entry, and the previous and next labels change it within 0 to 7. Each change
 * calls updateContent, which also enables the labels or greys them out at the ends.
 */
package net.daltario.mobile.android.spacetelescope.Read;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import net.daltario.android.library.trackapplibrary.TrackApps;
import net.daltario.mobile.android.spacetelescope.R;

public class SpaceTelescopeList extends Activity {

	TextView text_title, text_content, previous, next, header_title;
	ScrollView scrollview;
	ImageView imageview;
	String[] title_header;
	/**
	 * Current entry index. It starts at 0 as an int field, and the click handlers keep it between
	 * 0 and 7.
	 */
	int pos;
	
	// Advertisement
	private AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//Removing the title from the window
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//Setting the display for the space_list.xml
		super.onCreate(savedInstanceState);
		setContentView(R.layout.space_list);

		try {
        	TrackApps.trackAppUsage("types of telescope","click types of telescope");
        } catch (Exception e) {
            e.printStackTrace();
            }
		
		// Advertisement
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");        
        adView.loadAd(new AdRequest()); 
        ((LinearLayout) findViewById(R.id.adView)).addView(adView);
		

		// Integrating objects to the java program
		text_title = (TextView) findViewById(R.id.textView3);
		imageview = (ImageView) findViewById(R.id.imageView1);
		text_content = (TextView) findViewById(R.id.textView4);
		previous = (TextView) findViewById(R.id.textView5);
		next = (TextView) findViewById(R.id.textView6);
		scrollview = (ScrollView) findViewById(R.id.scrollView1);

		Typeface face = Typeface.createFromAsset(getAssets(),
				"Roboto-Bold.ttf");
		Typeface type = Typeface.createFromAsset(getAssets(),
				"Roboto-Regular.ttf");
		text_title.setTypeface(face);
		text_content.setTypeface(type);
		previous.setTypeface(face);
		next.setTypeface(face);

		title_header = getResources().getStringArray(
				R.array.List_of_space_telescope);
		text_title.setText(title_header[pos]);

		updateContent(pos);
 
		// This listener is for when user presses previous
		previous.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (pos > 0) {
					pos--;
					updateContent(pos);
				}
			}

		});

		// This listener is for when the user presses next
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 7 is the last index reached, so the list array needs at least eight names.
				if (pos < 7) {
					pos++;
					updateContent(pos);

				}
			}

		});

	}

	
	
	/**
	 * The argument only drives the button states. The name lookups below read the field pos, so
	 * callers pass pos itself.
	 */
	private void updateContent(int i) {

		if (i > 0) {
			previous.setEnabled(true);
			previous.setTextColor(Color.WHITE);
		} else if (i == 0) {
			previous.setEnabled(false);
			previous.setTextColor(Color.GRAY);
		}

		if (i < 7) {
			next.setEnabled(true);
			next.setTextColor(Color.WHITE);
		} else {
			next.setEnabled(false);
			next.setTextColor(Color.GRAY);
		}
		// Jumps back to the top, so a new entry does not open at the previous entry's scroll
		// position.
		scrollview.fullScroll(ScrollView.FOCUS_UP);

		// Text and image resources are looked up by the telescope's name
		String identifier_string = "string/"
				+ title_header[pos].replace(" ", "_").replace("-", "_");
		// The resource name is the title with spaces and hyphens turned into underscores: "Big
		// Dish-Array" becomes string/Big_Dish_Array, and the drawable name is also lower-cased,
		// drawable/big_dish_array. getIdentifier returns 0 when no such resource exists, and
		// getString then throws.
		int stringresource = getResources().getIdentifier(identifier_string,
				null, getPackageName());
		String stringdescription = getResources().getString(stringresource);
		String identifier_image = "drawable/"
				+ title_header[pos].replace(" ", "_").replace("-", "_")
						.toLowerCase();
		int imageresource = getResources().getIdentifier(identifier_image,
				null, getPackageName());
		Drawable drawable = getResources().getDrawable(imageresource);
		text_title.setText(title_header[pos]);
		text_content.setText(stringdescription);
		imageview.setImageDrawable(drawable);
	}
	
	@Override
	  protected void onDestroy() {
	    super.onDestroy();
	    
	    // AdView
	    if (adView != null)	adView.destroy();
	    
	  }
	


}
