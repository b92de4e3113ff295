/*
 * Static helpers that read device and network details for Apptrack's tracking post, each from an
 * Android system service. Phone number, IMEI, IMSI, network type and network speed fall back to
 * the text "unknown" when absent, while battery falls back to "-100%". getNetworkSpeed is called
 * with the output of getNetworkConnectionType.
 */
package net.daltario.android.library.trackapplibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.WebView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import net.daltario.android.library.trackapplibrary.constants.Constants;

import org.apache.commons.codec.binary.Hex;

public class Utils {

	/**
	 * Hex MD5 of the device id joined with the library tag.
	 */
	public static String getUserId(Context context) {

		String imei = null;
		String identification = null;
		
		try {
			TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			// A null device id concatenates as the text "null", so every device without one hashes
			// to the same id. Changing Constants.TAG changes all ids.
			imei = telephonyManager.getDeviceId()+"_"+Constants.TAG;

			MessageDigest m = MessageDigest.getInstance("MD5");
			m.update(imei.getBytes());
			byte[] digest = m.digest();

			// MD5 gives 16 bytes, so the id is 32 hex characters; it stays null only if MD5 is
			// unavailable.
			identification =  new String(Hex.encodeHex(digest));
			Log.i(Constants.TAG, "IMEI retrieved : " + imei);
		} catch (NoSuchAlgorithmException e) {
			Log.e("UserIdentification", "Error getting md5 for identifyKey: " + imei +" ,"+ "error:"+e.getMessage());
		}
		return identification;
	}

	public static String getUserAgent(Context context) {

		// Builds a throwaway WebView just to read its default user agent string, so the calling
		// thread needs a Looper, which Apptrack prepares.
		String userAgent =  new WebView(context).getSettings().getUserAgentString();
		return userAgent;
	}

	public static String getOperatorCode(Context context) {

		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		// Returned as given by the telephony service, with no "unknown" fallback.
		String operatorCode = tm.getNetworkOperator();
		return operatorCode;
	}

	public static String getCurrentBatteryLevel(Context context) {

		// Registering a null receiver for the sticky battery broadcast returns the last battery
		// intent without subscribing.
		Intent intent = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		double batteryPercentage = -1;
		// Missing extras keep -1, which prints as "-100%". For example, level 45 and scale 100
		// give 0.45 and "45%", and level 2 of scale 3 truncates to "66%".
		if(level >= 0 && scale > 0) {
			batteryPercentage = (double)level / scale;
		}
		String batteryLevel = Integer.toString((int)(100 * batteryPercentage)) + "%";
		return batteryLevel;
	}

	public static String getPhoneNumber(Context context) {

		String phoneNumber = "unknown";
		TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// A blank or missing number becomes "unknown"; a non-blank number is returned untrimmed.
		if ((mTelephonyMgr.getLine1Number() != null) 
				&& (mTelephonyMgr.getLine1Number().trim().length() > 0)) {
			phoneNumber = mTelephonyMgr.getLine1Number();
		}
		return phoneNumber;
	}

	public static String getNetworkConnectionType(Context context) {
		String netCon;
		ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = connectManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = connectManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// Mobile is tested first, so when both mobile and WiFi are connected the result is "Data
		// Network".
		if(mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) {
			netCon = "Data Network";
		} else if(wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED) {
			netCon = "WiFi";
		} else {
			netCon = "unknown";
		}
		return netCon;
	}

	public static String getNetworkSpeed(Context context, String networkType) {

		String networkSpeed;
		// Any type other than "WiFi", including "Data Network", takes the mobile branch.
		if(networkType.equalsIgnoreCase("WiFi")) {
			WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wi = wm.getConnectionInfo();
			// Link speed is in Mbps; for example, 72 gives "72Mbps", with no space inserted.
			networkSpeed = wi.getLinkSpeed() + "Mbps";
		} else {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			// The subtype of the active network picks a fixed nominal speed range, and subtypes
			// not listed map to "unknown".
			int subType = info.getSubtype();
			switch (subType) {
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				networkSpeed = "50-100 kbps";
				break;
			case TelephonyManager.NETWORK_TYPE_CDMA:
				networkSpeed = "14-64 kbps";
				break;
			case TelephonyManager.NETWORK_TYPE_EDGE:
				networkSpeed = "50-100 kbps";
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
				networkSpeed = "400-1000 kbps";
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
				networkSpeed = "600-1400 kbps";
				break;
			case TelephonyManager.NETWORK_TYPE_GPRS:
				networkSpeed = "100 kbps";
				break;
			case TelephonyManager.NETWORK_TYPE_HSDPA:
				networkSpeed = "2-14 Mbps";
				break;
			case TelephonyManager.NETWORK_TYPE_HSPA:
				networkSpeed = "700-1700 kbps";
				break;
			case TelephonyManager.NETWORK_TYPE_HSUPA:
				networkSpeed = "1-23 Mbps";
				break;
			case TelephonyManager.NETWORK_TYPE_UMTS:
				networkSpeed = "400-7000 kbps";
				break;
			case TelephonyManager.NETWORK_TYPE_EHRPD:
				networkSpeed = "1-2 Mbps";
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
				networkSpeed = "5 Mbps";
				break;
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				networkSpeed = "10-20 Mbps";
				break;
			case TelephonyManager.NETWORK_TYPE_IDEN:
				networkSpeed = "25 kbps";
				break;
			case TelephonyManager.NETWORK_TYPE_LTE:
				networkSpeed = "10+ Mbps";
				break;
			default:
				networkSpeed = "unknown";
			}
		}
		return networkSpeed;
	}

	public static String getImeiNumber(Context context) {

		String imeiNumber = "unknown";
		TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// A blank or missing device id becomes "unknown". This is the same getDeviceId value that
		// getUserId hashes, sent here unhashed.
		if ((mTelephonyMgr.getDeviceId() != null) 
				&& (mTelephonyMgr.getDeviceId().trim().length() > 0)) {
			imeiNumber = mTelephonyMgr.getDeviceId();
		}
		return imeiNumber;
	}

	public static String getImsiNumber(Context context) {

		String imsiNumber = "unknown";
		TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// The subscriber id falls back to "unknown" the same way.
		if ((mTelephonyMgr.getSubscriberId() != null) 
				&& (mTelephonyMgr.getSubscriberId().trim().length() > 0)) {
			imsiNumber = mTelephonyMgr.getSubscriberId();
		}
		return imsiNumber;
	}
}
