/*
 * Holds the package name and the ad and store addresses built from it, plus a check for a usable
 * network.
 */
package com.renlevo.zombiecatcher.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MobyiUtils {
	
	public static final String PACKAGE_NAME = "com.renlevo.zombiecatcher";
	public static String WEB_URL = "http://ads.example/advt/json/advertiseAll?id="+PACKAGE_NAME+"&device=p";
	public static final String APP_URL = "https://play.google.com/store/apps/details?id="+PACKAGE_NAME;
	
	public static boolean isNetworkConnection(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns true only when an active network exists and reports itself both available and
		// connected; no active network gives false.
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isAvailable()
				&& networkInfo.isConnected()) {
			return true;
		} else {
			return false;
		}
	}
}
