/*
 * Sends one tracking event to the server as a form-encoded POST on a new background thread, so
 * callers get control back as soon as the thread starts. Each post gathers device details from
 * Utils and stored credentials from the shared persistence object, adds fields that depend on the
 * activity, then reads the reply. The static referenceId links events: it is filled from the
 * response to an open post and sent with later usage and close posts. Until an open reply has been
 * parsed, those posts carry null.
 */
package net.daltario.android.library.trackapplibrary.utils;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.daltario.android.library.trackapplibrary.constants.Constants;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class Apptrack {

	/**
	 * Written by threads handling open replies and read by threads building usage and close posts;
	 * the most recently parsed open reply wins.
	 */
	private static String referenceId = null;

	public static void postApptracCall(final Context context, final String userActivity, final boolean ifFirstDownload, 
			final String page, final String pageItem) throws ParseException, IOException {

		// Calls made while offline are dropped: nothing is queued or retried.
		if(NetConnectivity.checkConnectivity(context)) {
			new Thread(new Runnable() {
				public void run() {
					try {
						HttpParams httpParams = new BasicHttpParams();
						// Sets a socket read timeout of 10000 ms, that is ten seconds of waiting
						// for data; no connection timeout is set here.
						HttpConnectionParams.setSoTimeout(httpParams, 10000);
						DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);

						String userId = Utils.getUserId(context);
						String operatorCode = Utils.getOperatorCode(context);
						String batteryLevel = Utils.getCurrentBatteryLevel(context);
						String msisdnNumber = Utils.getPhoneNumber(context);
						String networkType = Utils.getNetworkConnectionType(context);
						String networkSpeed = "unknown";

						String imeiNumber = Utils.getImeiNumber(context);
						String imsiNumber = Utils.getImsiNumber(context);

						// Speed is looked up only when a mobile or WiFi connection was found.
						if(!networkType.equalsIgnoreCase("unknown")) {
							networkSpeed = Utils.getNetworkSpeed(context, networkType);
						}

						List<NameValuePair> nameValuePairs;
						nameValuePairs = new ArrayList<NameValuePair>();
						HttpPost  postRequest = new HttpPost (Constants.urlOfServer);

						String manufacturer = Build.MANUFACTURER;

						Log.w("Url for track : ", Constants.urlOfServer);
						System.out.println("User Name : " + Constants.SHARED_PERSISTANCE.getUserName());
						Log.d(Constants.TAG, userActivity);
						Log.i(Constants.TAG, "Operator Code : " + operatorCode);
						Log.i(Constants.TAG + " - Manufacturer : ", manufacturer);

						nameValuePairs.add(new BasicNameValuePair("username", Constants.SHARED_PERSISTANCE.getUserName()));
						nameValuePairs.add(new BasicNameValuePair("password", Constants.SHARED_PERSISTANCE.getPassword()));
						nameValuePairs.add(new BasicNameValuePair("pid", Constants.SHARED_PERSISTANCE.getProductId()));
						nameValuePairs.add(new BasicNameValuePair("userid", userId));
						nameValuePairs.add(new BasicNameValuePair("activity", userActivity));
						nameValuePairs.add(new BasicNameValuePair("operatorCode", operatorCode));
						nameValuePairs.add(new BasicNameValuePair("device", manufacturer));

						// Device details go as one JSON string in the trackAppsProperties field
						// rather than as separate form fields.
						JSONObject jsonOfDeviceDetails = new JSONObject();
						jsonOfDeviceDetails.put("battery", batteryLevel);
						jsonOfDeviceDetails.put("msisdn", msisdnNumber);
						jsonOfDeviceDetails.put("network", networkType);
						jsonOfDeviceDetails.put("networkpercentage", networkSpeed);
						jsonOfDeviceDetails.put("osversion", Build.VERSION.RELEASE);
						jsonOfDeviceDetails.put("imei", imeiNumber);
						jsonOfDeviceDetails.put("imsi", imsiNumber);
						nameValuePairs.add(new BasicNameValuePair("trackAppsProperties", jsonOfDeviceDetails.toString()));

						Log.i(Constants.TAG, "Battery level : " + batteryLevel);
						Log.i(Constants.TAG, "Msisdn : " + msisdnNumber);
						Log.i(Constants.TAG, "Network type : " + networkType);
						Log.i(Constants.TAG, "Network percentage : " + networkSpeed);
						Log.i(Constants.TAG, "OS Version : " + Build.VERSION.RELEASE);

						Log.i(Constants.TAG, "Imei : " + imeiNumber);
						Log.i(Constants.TAG, "Imsi : " + imsiNumber);

						// Only posts flagged as first download add the model and user agent;
						// startTrackApp and trackAppUsage pass true for the download and usage
						// events.
						if(ifFirstDownload) {
							// getUserAgent builds a WebView on this worker thread, which needs a
							// Looper here. Each post runs on a fresh thread, so prepare is called
							// at most once per thread.
							Looper.prepare();
							String userAgent = Utils.getUserAgent(context);
							String deviceModel = Build.MODEL;

							Log.i(Constants.TAG + " - User Agent : ", userAgent);
							Log.i(Constants.TAG + " - Device model : ", deviceModel);

							nameValuePairs.add(new BasicNameValuePair("model", deviceModel));
							nameValuePairs.add(new BasicNameValuePair("userAgent", userAgent));
						}

						// Close and usage posts carry referenceId, and usage also adds page and
						// pageItem; download and open posts carry neither.
						if(userActivity.equalsIgnoreCase("close")) {
							Log.i(Constants.TAG, "Exiting with referenceId : " + referenceId);
							nameValuePairs.add(new BasicNameValuePair("referenceId", referenceId));
						}

						if(userActivity.equalsIgnoreCase("usage")) {
							Log.i(Constants.TAG, "Page : " + page);
							Log.i(Constants.TAG, "PAge Item : " + pageItem);
							nameValuePairs.add(new BasicNameValuePair("referenceId", referenceId));
							nameValuePairs.add(new BasicNameValuePair("page", page));
							nameValuePairs.add(new BasicNameValuePair("pageItem", pageItem));
						}

						postRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs));
						HttpResponse httpResponce = httpClient.execute(postRequest);
						String responce = EntityUtils.toString(httpResponce.getEntity());
						// The response body is read fully before the connection manager is shut
						// down.
						httpClient.getConnectionManager().shutdown();
						Log.i(Constants.TAG + " - Trac Status code : ", httpResponce.getStatusLine().toString());
						Log.i(Constants.TAG + " - Trac Response : ", responce);

						// Only the open reply is parsed. A body that is not JSON or lacks
						// referenceId is printed and leaves referenceId unchanged.
						if(userActivity.equalsIgnoreCase("open")) {
							try {
								JSONObject jo = new JSONObject(responce);
								referenceId = jo.getString("referenceId");
								Log.i(Constants.TAG, "Opening with referenceId : " + referenceId);
							} catch(Exception e) {
								e.printStackTrace();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}
}
