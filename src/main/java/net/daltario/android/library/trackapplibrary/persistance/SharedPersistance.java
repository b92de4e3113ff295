/*
 * Wraps one private SharedPreferences file holding the credentials, product id and first-download
 * flag. TrackApps writes these values, and Apptrack reads them when building each post.
 */
package net.daltario.android.library.trackapplibrary.persistance;

import android.content.Context;
import android.content.SharedPreferences;

import net.daltario.android.library.trackapplibrary.constants.Constants;

public class SharedPersistance {

	private SharedPreferences mPreferences;
	/**
	 * A single editor is reused by every setter, and each setter commits synchronously right after
	 * its put.
	 */
	private SharedPreferences.Editor mEditor;

	private String SHARED_PERSISTANCE_DOWNLOAD_FLAG = "download";
	private String SHARED_PERSISTANCE_UNAME = "userName";
	private String SHARED_PERSISTANCE_PASSWORD = "password";
	private String SHARED_PERSISTANE_PRODUCT_ID = "productId";

	public SharedPersistance(Context context) {
		// Mode 0 is Context.MODE_PRIVATE, so only the owning app can read the file.
		mPreferences = context.getSharedPreferences(Constants.SHARED_PERSISTANCE_NAME, 0);
		mEditor = mPreferences.edit();
	}

	public void setDownlaodFlag(boolean downloadFlag) {
		mEditor.putBoolean(SHARED_PERSISTANCE_DOWNLOAD_FLAG, downloadFlag);
		mEditor.commit();
	}

	public boolean getDownloadFlag() {
		// Defaults to true, so a fresh install reports as a first download until
		// setDownlaodFlag(false) is stored.
		return mPreferences.getBoolean(SHARED_PERSISTANCE_DOWNLOAD_FLAG, true);
	}

	public void setUserName(String userName) {
		mEditor.putString(SHARED_PERSISTANCE_UNAME, userName);
		mEditor.commit();
	}

	public String getUserName() {
		// Null until setUserName runs; TrackApps treats that as not logged in.
		return mPreferences.getString(SHARED_PERSISTANCE_UNAME, null);
	}

	public void setPassword(String passWord) {
		mEditor.putString(SHARED_PERSISTANCE_PASSWORD, passWord);
		mEditor.commit();
	}

	public String getPassword(){
		return mPreferences.getString(SHARED_PERSISTANCE_PASSWORD, null);
	}

	public void setProductid(String productId) {
		mEditor.putString(SHARED_PERSISTANE_PRODUCT_ID, productId);
		mEditor.commit();
	}

	public String getProductId() {
		return mPreferences.getString(SHARED_PERSISTANE_PRODUCT_ID, null);
	}

}
