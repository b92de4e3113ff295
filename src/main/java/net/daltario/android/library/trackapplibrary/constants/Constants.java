/*
 * Holds the library's shared settings, including the persistence object that TrackApps creates
 * lazily.
 */
package net.daltario.android.library.trackapplibrary.constants;

import net.daltario.android.library.trackapplibrary.persistance.SharedPersistance;

public class Constants {

	public static SharedPersistance SHARED_PERSISTANCE;
	public static String SHARED_PERSISTANCE_NAME = "AppTrackLibrary";
	/**
	 * Also hashed into the user id by Utils.getUserId, so changing it changes every id.
	 */
	public static String TAG = "Track Apps Library";

	public static String urlOfServer = "https://app.analytics-service.example/applicationtrack/log/?";

}
