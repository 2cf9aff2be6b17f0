/*
 * Reads the mute flag from the starting intent, creates a looping music player and ties it to the
 * lifecycle: it starts in onResume when not muted, pauses in onPause and is released in onDestroy.
 * All four buttons share one click handler. Share hands the app link to any app that takes plain
 * text, rate and more apps go through open, and back restarts the main menu in a cleared task.
 */
package com.renlevo.zombiecatcher;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.renlevo.zombiecatcher.helper.AdMobUtils;
import com.renlevo.zombiecatcher.helper.MobyiUtils;

/**
 * Settings: share the app, rate it, see more apps, or go back to the main menu. Background music
 * plays unless the "onoff" extra is true.
 */
public class SettingActivity extends Activity implements View.OnClickListener {
	private AdMobUtils ad;
	/**
	 * Boxed, but always set in onCreate, which runs before onResume unboxes it.
	 */
	Boolean muted;
	MediaPlayer mp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_setting);
		ad = new AdMobUtils(this);
		ad.loadBanner(R.id.adView);
		muted = getIntent().getBooleanExtra("onoff", false);
		// Only prepared here; nothing plays until onResume.
		mp = MediaPlayer.create(getApplicationContext(), R.raw.backgmusic1);
		mp.setLooping(true);
		findViewById(R.id.share).setOnClickListener(this);
		findViewById(R.id.rate).setOnClickListener(this);
		findViewById(R.id.moreapps).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share:
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_TEXT, MobyiUtils.APP_URL);
			startActivity(share);
			break;
		case R.id.rate:
			open(MobyiUtils.APP_URL);
			break;
		case R.id.moreapps:
			open(MobyiUtils.WEB_URL);
			break;
		case R.id.back:
			Intent i = new Intent(getApplicationContext(), MainActivity.class);
			// CLEAR_TASK with NEW_TASK empties the task first, so back from the main menu can't
			// return to this screen.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			ad.setInterestitialVisibleJNI(true);
			startActivity(i);
			break;
		}
	}

	// Rating and more apps open a page, so both need the network.
	private void open(String url) {
		if (MobyiUtils.isNetworkConnection(this)) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} else {
			Toast.makeText(this, "No network connection", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mp.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!muted) {
			mp.start();
		}
	}

	@Override
	protected void onDestroy() {
		mp.release();
		super.onDestroy();
	}
}
