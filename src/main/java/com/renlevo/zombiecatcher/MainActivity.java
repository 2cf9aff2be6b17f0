/*
 * Runs the fullscreen main menu: it loads a banner ad, starts looping background music and wires
 * four image buttons. The play, high-score and settings buttons each open another activity and
 * pass the current mute flag under the "onoff" extra. The sound button toggles the music and its
 * icon. The `muted` field is shared by that toggle, `onResume` and every launch intent. `onPause`
 * pauses the music, `onResume` restarts it unless muted, and `onStop` releases the player and
 * finishes this activity.
 */
package com.renlevo.zombiecatcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.renlevo.zombiecatcher.helper.AdMobUtils;
import com.renlevo.zombiecatcher.helper.Highscores;
import com.renlevo.zombiecatcher.helper.WitchActivitycopy;

public class MainActivity extends Activity  {
	private ImageButton btnPlay;
	private ImageButton btnhigh;
	private ImageButton btnsett;
	MediaPlayer mPlayer,clicks;
	Context context;
	 private AdMobUtils ad;
	/**
	 * Starts false so the music plays on launch; each button launch copies its current value into
	 * the "onoff" extra.
	 */
	Boolean muted=false;
	private ImageButton btnsound;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		context=this;
		ad=new AdMobUtils(this);
		ad.loadBanner(R.id.adView);
		// Created with the application context and set to loop, so the track repeats until it is
		// paused or released.
		mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.backgmusic1);
		mPlayer.setLooping(true);
		mPlayer.start();
		btnPlay=(ImageButton)findViewById(R.id.btnPlay);
		btnhigh=(ImageButton)findViewById(R.id.button1);
		btnsett=(ImageButton)findViewById(R.id.setting);
		btnPlay.setOnClickListener(new OnClickListener()
		{
		public void onClick(View v)
		{
			Intent myIntent = new Intent(v.getContext(),WitchActivitycopy.class);
			myIntent.putExtra("onoff", muted);
			// Called just before the game screen is started.
			ad.setInterestitialVisibleJNI(true);
			startActivityForResult(myIntent,0);
			
			}
		});
		btnhigh.setOnClickListener(new OnClickListener()
		{
		public void onClick(View v)
		{
			Intent myIntent = new Intent(v.getContext(),Highscores.class);
			// NEW_TASK together with CLEAR_TASK clears the task before Highscores starts, so this
			// menu is not left beneath it on the back stack.
			myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			myIntent.putExtra("onoff", muted);
			startActivityForResult(myIntent,0);
			
			}
		});
		btnsett.setOnClickListener(new OnClickListener()
		{
		public void onClick(View v)
		{
			Intent intents = new Intent(v.getContext(),SettingActivity.class);
			intents.putExtra("onoff", muted);
			startActivity(intents);
			}
		});
		
		btnsound= (ImageButton) findViewById(R.id.Sound_off);
		btnsound.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				// Flips the state: when muted it resumes the music and shows the on icon,
				// otherwise it pauses and shows the off icon. `muted` is only ever assigned true
				// or false, so one branch always runs.
				if(muted)
				{
				btnsound.setImageResource(R.drawable.sound_on);
				mPlayer.start();
				muted=false;
				}
				else if(muted==false)
				{
					mPlayer.pause();
				btnsound.setImageResource(R.drawable.sound_off);
				muted=true;
				}
			}
		});
		
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	@Override
	protected void onPause() 
	{
		super.onPause();
		// Pauses even when muted; `onResume` checks the flag so a muted player stays silent on
		// return.
		mPlayer.pause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(!muted)
		mPlayer.start();
		
	}
	@Override
	public void onStop() {

		super.onStop();
		System.out.println("Finish Succesfully1");
		// Releases the player and then finishes, so leaving this screen ends the activity rather
		// than keeping it in the background.
		mPlayer.release();
		finish();
	}
	@Override
    protected void onDestroy() {
		finish();
        super.onDestroy();
    }
}
