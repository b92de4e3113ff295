/*
 * Reports whether the device currently has a connected active network; every tracking path checks
 * this before posting.
 */
package net.daltario.android.library.trackapplibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetConnectivity {

	private static ConnectivityManager cm;

	public static boolean checkConnectivity(Context context) {
		boolean flag = false;
		cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo ni = cm.getActiveNetworkInfo();
		// No active network yields false.
		if(ni != null && ni.isConnected()) {
			flag = true;
		}
		return flag;
	}
}
