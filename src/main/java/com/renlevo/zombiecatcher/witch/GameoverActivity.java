/*
 * Shows the finished round's score and uses the same mute flag and lifecycle-bound looping music
 * as the other menu screens. Retry starts a new round that carries the mute flag forward and
 * closes this screen. Any other registered click, which here is only back, restarts the main menu
 * in a cleared task.
 */
package com.renlevo.zombiecatcher.witch;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.renlevo.zombiecatcher.MainActivity;
import com.renlevo.zombiecatcher.R;
import com.renlevo.zombiecatcher.helper.AdMobUtils;
import com.renlevo.zombiecatcher.helper.WitchActivitycopy;

/**
 * Shows the round's "score" extra and offers a new round or the main menu. Background music plays
 * unless the "onoff" extra is true.
 */
public class GameoverActivity extends Activity implements View.OnClickListener {
	private AdMobUtils ad;
	Boolean muted;
	MediaPlayer mp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_gameover);
		ad = new AdMobUtils(this);
		ad.loadBanner(R.id.adView);
		muted = getIntent().getBooleanExtra("onoff", false);
		((TextView) findViewById(R.id.finalScore)).setText(getIntent().getStringExtra("score"));
		mp = MediaPlayer.create(getApplicationContext(), R.raw.backgmusic1);
		mp.setLooping(true);
		findViewById(R.id.btnRetry).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnRetry) {
			Intent round = new Intent(getApplicationContext(), WitchActivitycopy.class);
			// Carrying the flag on keeps the player's sound choice into the next round.
			round.putExtra("onoff", muted);
			startActivity(round);
			// Finishing here means back from the new round skips this stale score screen.
			finish();
		} else {
			Intent i = new Intent(getApplicationContext(), MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			ad.setInterestitialVisibleJNI(true);
			startActivity(i);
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
