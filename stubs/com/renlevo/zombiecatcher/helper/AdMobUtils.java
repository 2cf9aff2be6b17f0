/*
 * Stand-in for the AdMob ad service, which can't be had here. It keeps its activity and the
 * interstitial-visible flag and finds the banner's view; no ad is loaded or shown.
 */
package com.renlevo.zombiecatcher.helper;

import android.app.Activity;
import android.view.View;

public class AdMobUtils {
	private final Activity activity;
	private boolean interstitialVisible;

	public AdMobUtils(Activity activity) {
		this.activity = activity;
	}

	public View loadBanner(int viewId) {
		return activity.findViewById(viewId);
	}

	public void setInterestitialVisibleJNI(boolean visible) {
		interstitialVisible = visible;
	}

	public void loadInterstitial() {
	}
}
