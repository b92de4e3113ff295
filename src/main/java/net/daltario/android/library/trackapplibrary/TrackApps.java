/*
 * Entry points a host app calls to report its lifecycle to the tracking server. startTrackApp
 * saves the credentials and product id, then posts a download and/or open event; trackAppUsage
 * posts page views, and stopTrackApp posts close. All three hand the work to
 * Apptrack.postApptracCall, and startTrackApp must run first because it stores the Context the
 * other two read.
 */
package net.daltario.android.library.trackapplibrary;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import net.daltario.android.library.trackapplibrary.constants.Constants;
import net.daltario.android.library.trackapplibrary.persistance.SharedPersistance;
import net.daltario.android.library.trackapplibrary.utils.Apptrack;
import net.daltario.android.library.trackapplibrary.utils.NetConnectivity;

import org.apache.http.ParseException;

public class TrackApps  {

	/**
	 * Set only by startTrackApp; trackAppUsage and stopTrackApp depend on it.
	 */
	private static Context context;

	public static void startTrackApp(Context context, String userName, String passWord, int pid) {

		TrackApps.context = context;

		if(Constants.SHARED_PERSISTANCE == null) {
			Constants.SHARED_PERSISTANCE = new SharedPersistance(context);
		}

		// Credentials are stored before the connectivity check, so they persist even when the
		// device is offline.
		Constants.SHARED_PERSISTANCE.setUserName(userName);
		Constants.SHARED_PERSISTANCE.setPassword(passWord);
		Constants.SHARED_PERSISTANCE.setProductid(Integer.toString(pid));
		
		if(NetConnectivity.checkConnectivity(context)) {
			Log.w(Constants.TAG, "Starting TrackApps...");
			// Reads true until it is cleared below, so only the first start with a connection
			// posts the download event.
			boolean ifFirstDownload = Constants.SHARED_PERSISTANCE.getDownloadFlag();
			if(ifFirstDownload) {
				Log.i(Constants.TAG, "Downloading the app first time!");
				try {
					Apptrack.postApptracCall(context, "download", true, null, null);
					// Each post runs on its own thread, so this pause only delays launching the
					// open post by one second.
					Thread.sleep(1000);
					Apptrack.postApptracCall(context, "open", false, null, null);
				} catch(Exception e) {
					Log.i(Constants.TAG, e.getMessage());
				}
				// Cleared once the attempt is made, whether or not the calls threw.
				Constants.SHARED_PERSISTANCE.setDownlaodFlag(false);
			} else {
				Log.i(Constants.TAG, "Opening already downloaded application");
				try {
					Apptrack.postApptracCall(context, "open", false, null, null);
				} catch (ParseException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			Log.i(Constants.TAG, "No data connection found to start TrackApp");
		}
	}

	public static void trackAppUsage(String pageName, String pageDescription) throws Exception {

		if(Constants.SHARED_PERSISTANCE == null && context != null) {
			Constants.SHARED_PERSISTANCE = new SharedPersistance(context);
		}
		// String.valueOf turns a missing name into the text "null", so an unset name fails here.
		// The context test comes first, so a null context stops the check before getUserName is
		// called.
		if(context == null || String.valueOf(Constants.SHARED_PERSISTANCE.getUserName()).equalsIgnoreCase("null")) {
			Log.w(Constants.TAG, "Usage called before login, Please login first");
			throw new Exception();
		}
		try {
			if(NetConnectivity.checkConnectivity(context)) {
				Log.w(Constants.TAG, "Tracking usage, " + pageName + ", " + pageDescription);
				Apptrack.postApptracCall(context, "usage", true, pageName, pageDescription);
			} else {
				Log.i(Constants.TAG, "No data connection found to track usage");
			}
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static void stopTrackApp() {

		if(NetConnectivity.checkConnectivity(context)) {
			try {
				Log.w(Constants.TAG, "Stopping TrackApps...");
				Apptrack.postApptracCall(context, "close", false, null, null);
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
