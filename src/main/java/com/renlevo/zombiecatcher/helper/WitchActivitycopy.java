/*
 * Runs a 60-second catch round: a Handler loop (drop) moves one falling object every 10 ms and
 * scores it when it meets the basket, the basket follows a dragging finger, and a CountDownTimer
 * (MyCount) updates the clock and bar once per second. The tick at one second left opens
 * GameoverActivity with the score, stores the score in the easy table and finishes the activity.
 * Pausing, leaving and returning share secondsLeft, millisLeft and the "idName" int in the "My
 * pref" preferences: 1 marks a cancelled timer to rebuild from millisLeft, 0 marks none.
 * secondsLeft also sets how fast objects fall.
 */
package com.renlevo.zombiecatcher.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlevo.zombiecatcher.MoveUtils;
import com.renlevo.zombiecatcher.R;
import com.renlevo.zombiecatcher.References;
import com.renlevo.zombiecatcher.witch.GameoverActivity;

import java.util.Random;

public class WitchActivitycopy extends Activity {
	   
    private ImageView imgBasket, imgEffect, imgObject;
    private Handler handler;
   
    /**
     * curObject holds the kind picked by nextInt(7) on each respawn; drop compares it with the
     * References constants to choose the image and the score change.
     */
    private int state,score,curObject;
    private Long seconds,minutes;
    private Button btnMenu;
    /**
     * striked is set when the current object scores and cleared when it respawns, so one object
     * scores at most once; paused follows the pause button.
     */
    private boolean striked, paused;
    ProgressBar pb ;
    private ImageButton btnpause;
    int value = 60;
   
    SQLiteDatabase db;
    /**
     * 60 * 1000 = 60000 ms, the length of a round and of the first timer.
     */
    private final long starttime = 60*1000;
   
    TextView time;
    MediaPlayer mainmenu;
    /**
     * Both are written by MyCount.onTick: secondsLeft sets the fall speed in drop and drives the
     * game-over check, and millisLeft is the start length when a cancelled timer is rebuilt.
     */
    public int secondsLeft; long millisLeft;
    Boolean muted=false;
    MediaPlayer mp;
    /**
     * Built with the activity at 60000 ms and 1000 ms steps, but only started in onCreate; the
     * pause button and onResume may replace it.
     */
    MyCount counter= new MyCount(starttime,1000);
    Databasehelper dh=new Databasehelper(this);
    AdMobUtils ad;
 
   
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_witch);
        super.onCreate(savedInstanceState);
        ad = new AdMobUtils(WitchActivitycopy.this);
        ad.loadBanner(R.id.adView);
        btnpause = (ImageButton)findViewById(R.id.btnpause);
        btnpause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
            	if (paused) {
        			
        			// Resuming: the drop loop restarts after 100 ms and the stored flag decides
        			// whether a new timer is needed.
        			paused=false;
        			btnpause.setImageResource(R.drawable.pausegame_btn);
        			handler.postDelayed(drop, 100);
        			
        			SharedPreferences settings = getSharedPreferences("My pref", 0);
        		    int timerState = settings.getInt("idName", 0);
        		    
        		    // A value of 1 marks a cancelled timer. A CountDownTimer cannot be resumed, so
        		    // a new one is built from millisLeft, the milliseconds left at the last tick.
        		    if(timerState==1)
        		    {
        		    	counter= new MyCount(millisLeft,1000);
        				counter.start();
        		    }
        			
        		} else if (!paused) {
        			// Pausing stops the drop loop and the timer, then writes 1 so a later resume
        			// rebuilds the timer.
        			btnpause.setImageResource(R.drawable.playgame_btn);
        			paused=true;
        		
    		    	handler.removeCallbacks(drop);
    		    	counter.cancel();
    		    	SharedPreferences settings = getSharedPreferences("My pref", 0);
    		        SharedPreferences.Editor editor = settings.edit();
    		        editor.putInt("idName", 1);
    		        editor.commit();
        			
        		}
            }
        });
        
        time = (TextView)findViewById(R.id.tvTimer);
        
        Bundle e = getIntent().getExtras();
        if( e != null )
        {
        	   muted = e.getBoolean("onoff");
        }
        		
        mp = MediaPlayer.create(getApplicationContext(), R.raw.backgmusic1);
		if(!muted){
	     		mp.setLooping(true);
	     		mp.start();
		 }else{
	     		mp.pause();
		 }
		
		
 		pb = (ProgressBar) findViewById(R.id.progressBarToday);
 		// A max of 60 matches the round's seconds, so onTick can set the progress straight from
 		// secondsLeft.
 		pb.setMax(60);
 		counter.start();
 		getSharedPreferences("My pref", 0).edit().putInt("idName", 0).commit();
        score = 0;
        minutes = 1l;
        seconds = 0l;
       
        striked = false;
       
        state = 1;
        curObject = 0;
       
        handler = new Handler();
        handler.removeCallbacks(drop);
        // drop reposts itself every 10 ms once started, until the pause button or onDestroy
        // removes it.
        handler.postDelayed(drop, 10);
       
        
       
        imgEffect = (ImageView) findViewById(R.id.imgEffect);
        imgObject = (ImageView) findViewById(R.id.imgObject);
        imgBasket = (ImageView) findViewById(R.id.imgBasket);
       
        imgBasket.setOnTouchListener(new View.OnTouchListener() {
           
            @Override
            public boolean onTouch(View v, MotionEvent event) {
               
                RelativeLayout.LayoutParams parBas = (RelativeLayout.LayoutParams) imgBasket.getLayoutParams();
                switch(event.getAction())
                {
                case MotionEvent.ACTION_MOVE:
                    // getRawX is in screen pixels. Clamping x to at least the basket's width keeps
                    // leftMargin = x - parBas.width from going below zero when the layout width
                    // equals the view width: with a 120 px basket, a finger at 50 gives margin 0
                    // and a finger at 400 gives 280, so the basket's right edge tracks the finger.
                    int x_cord = (int)event.getRawX();
                    if (x_cord<imgBasket.getWidth()) {
                        x_cord = imgBasket.getWidth();
                    }
                    parBas.leftMargin = x_cord - parBas.width;
                    imgBasket.setLayoutParams(parBas);
                }
               
                // Returning true consumes the touch, so the basket keeps getting the MOVE events
                // of the drag.
                return true;
            }
        });
       
    }
    private Runnable drop = new Runnable(){
        @Override
        public void run() {
           
            // The screen size is read on every pass and bounds both the respawn line and the
            // random column.
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int screen_width = size.x;
            int screen_height = size.y;
           
            RelativeLayout.LayoutParams parObj = (RelativeLayout.LayoutParams) imgObject.getLayoutParams();
            RelativeLayout.LayoutParams parBas = (RelativeLayout.LayoutParams) imgBasket.getLayoutParams();
           
            // A hit counts only while striked is false; after it, the else branch keeps moving the
            // hidden object down until it reaches the respawn line.
            if (MoveUtils.isStrike(parObj, parBas) && !striked) {
                imgEffect.setVisibility(View.VISIBLE);
                if (curObject == References.OBJECT_PUMPKIN) {
                    score = score+10;
                    imgEffect.setBackgroundResource(R.drawable.scoreplus10);
                    Animation animation1=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.clockwise);
                    imgEffect.startAnimation(animation1);
                    imgObject.setVisibility(View.GONE);
                }
                if (curObject == References.OBJECT_BOMB) {
                    score = score-10;
                    imgEffect.setBackgroundResource(R.drawable.scoreminus10);
                    Animation animation1=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.clockwise);
                    imgEffect.startAnimation(animation1);
                    imgObject.setVisibility(View.GONE);
                }
                if (curObject == References.OBJECT_BOOT) {
                    score = score+1;
                    imgEffect.setBackgroundResource(R.drawable.scoreplus1);
                    Animation animation1=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.clockwise);
                    imgEffect.startAnimation(animation1);
                    imgObject.setVisibility(View.GONE);
                }
                if (curObject == References.OBJECT_CANDLE) {
                    score = score-1;
                    // Only this branch floors the score at zero: a score of 0 stays 0 after a -1.
                    score = score<0?0:score;
                    imgEffect.setBackgroundResource(R.drawable.scoreminus1);
                    Animation animation1=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.clockwise);
                    imgEffect.startAnimation(animation1);
                    imgObject.setVisibility(View.GONE);
                }
                if (curObject == References.OBJECT_HAT) {
                    score = score+1;
                    imgEffect.setBackgroundResource(R.drawable.scoreplus1);
                    Animation animation1=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.clockwise);
                    imgEffect.startAnimation(animation1);
                    imgObject.setVisibility(View.GONE);
                }
                if (curObject == References.OBJECT_MONEYBAG) {
                    score = score+5;
                    imgEffect.setBackgroundResource(R.drawable.scoreplus5);
                    Animation animation1=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.clockwise);
                    imgEffect.startAnimation(animation1);
                    imgObject.setVisibility(View.GONE);
                }
                if (curObject == References.OBJECT_RUBY) {
                    score = score+2;
                    imgEffect.setBackgroundResource(R.drawable.scoreplus2);
                    Animation animation1=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.clockwise);
                    imgEffect.startAnimation(animation1);
                    imgObject.setVisibility(View.GONE);
                }
                // The label is looked up and refreshed only on a catch, so it shows the score
                // after every change.
                TextView tvScore = (TextView) findViewById(R.id.tvScore);
                tvScore.setText(Integer.toString(score));
               
                striked = true;
            } else {
                // Respawn line: with a 1280 px tall screen and a 100 px object, the object
                // restarts at the top once topMargin reaches 1280 - 100 - 150 = 1030.
                if (parObj.topMargin >= screen_height-parObj.height-150) {
                    striked = false;
                    imgEffect.setVisibility(View.GONE);
                    imgObject.setVisibility(View.VISIBLE);
                    parObj.topMargin = 0;
                    Random myRandom = new Random();
                    // The column lies in 0 to screen_width - width - 151; for 720 px and a 100 px
                    // object that is 0 to 469. nextInt throws when this bound is zero or less.
                    parObj.leftMargin = myRandom.nextInt(screen_width-parObj.width-150);
                    imgObject.setLayoutParams(parObj);
                   
                    // nextInt(7) yields 0 to 6; the switch maps each References constant it
                    // matches to a zombie image, and the same value later picks the score change.
                    curObject = myRandom.nextInt(7);
                   
                    switch(curObject) {
                    case References.OBJECT_PUMPKIN:
                        imgObject.setImageResource(R.drawable.zombie01);
                        break;
                    case References.OBJECT_BOMB:
                        imgObject.setImageResource(R.drawable.zombie02);
                        break;
                    case References.OBJECT_BOOT:
                        imgObject.setImageResource(R.drawable.zombie03);
                        break;
                    case References.OBJECT_CANDLE:
                        imgObject.setImageResource(R.drawable.zombie04);
                        break;
                    case References.OBJECT_HAT:
                        imgObject.setImageResource(R.drawable.zombie05);
                        break;
                    case References.OBJECT_MONEYBAG:
                        imgObject.setImageResource(R.drawable.zombie06);
                        break;
                    case References.OBJECT_RUBY:
                        imgObject.setImageResource(R.drawable.zombie07);
                        break;
                    }
                   
               
                } else if (parObj.topMargin >= 0){
                	// secondsLeft counts down, so the step per 10 ms pass grows as time runs out:
                	// 5 px above 45 s, 10 up to 45 s, 12 up to 30 s, and 18 px in the last 15 s.
                	if(secondsLeft <= 15){
                		 parObj.topMargin += 18;
                	}else if(secondsLeft <= 30){
                		parObj.topMargin += 12;
                	}else if(secondsLeft <= 45){
                		parObj.topMargin += 10;
                	}else{
                		parObj.topMargin +=5;
                	}
                 
                    imgObject.setLayoutParams(parObj);
                }
            }
            
            handler.postDelayed(this, 10);
        }
    };
    @Override
	protected void onPause() {
		super.onPause();
		// Music pauses here and restarts in onResume only when not muted.
		mp.pause();
		// Cancels the timer and stores 1 so onResume rebuilds it from millisLeft.
		counter.cancel();
    	SharedPreferences settings = getSharedPreferences("My pref", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("idName", 1);
        editor.commit();
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(!muted)
		mp.start();
		SharedPreferences settings = getSharedPreferences("My pref", 0);
	    int timerState = settings.getInt("idName", 0);
	    // onCreate, a finishing onStop, onDestroy and back outside a pause write 0, so a new
	    // round's first onResume starts no second timer. Returning from the background rebuilds
	    // the timer, unless the game is paused: then the pause button rebuilds it.
	    if(timerState==1 && !paused)
	    {
	    	counter= new MyCount(millisLeft,1000);
			counter.start();
	    }

	}
	@Override
    public void onStop() {
		super.onStop();
		System.out.println("Finish Succesfully1");
		// isFinishing is true only when the activity is going away for good, so a stop into the
		// background keeps the 1 written by onPause.
		if(isFinishing())
		{
    	SharedPreferences settings = getSharedPreferences("My pref", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("idName", 0);
        editor.commit();
		}
	}
	protected void onDestroy() {
		super.onDestroy();
		mp.release();
		// Removing drop stops the 10 ms loop, which would otherwise keep touching this activity's
		// views.
		handler.removeCallbacks(drop);
		finish();
    	SharedPreferences settings = getSharedPreferences("My pref", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("idName", 0);
        editor.commit();
	}
	public void onBackPressed() {
    	SharedPreferences settings = getSharedPreferences("My pref", 0);
        SharedPreferences.Editor editor = settings.edit();
        // A paused round keeps 1, so the pause button still rebuilds the timer if the player
        // stays; an unpaused round writes 0.
        editor.putInt("idName", paused?1:0);
        editor.commit();
		// The dialog can't be dismissed by the back key or an outside touch; Yes finishes the
		// activity, No only closes the dialog, and the round keeps running behind it unless
		// paused.
		AlertDialog.Builder builder = new AlertDialog.Builder(WitchActivitycopy.this);
		builder.setTitle(R.string.app_name);
		builder.setMessage("Are you sure you want to exit?")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() 
			{
						public void onClick(DialogInterface dialog, int id) {
							WitchActivitycopy.this.finish();
						}
					})
			.setNegativeButton("No", new DialogInterface.OnClickListener() 
				{
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}
	/**
	 * Ticks once per second. onTick updates the clock, the bar and millisLeft.
	 */
	class MyCount extends CountDownTimer 
	{

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) 
		{
				 // Integer division drops the partial second: 45999 ms gives 45. The clock has no
				 // leading zero, so 9 s reads "00:9".
				 secondsLeft = (int) (millisUntilFinished / 1000);
				 millisLeft = millisUntilFinished;
				 time.setText("00:" + secondsLeft);
					pb.setProgress(secondsLeft);
				 // The round ends on the tick with 1000 to 1999 ms remaining, not in onFinish.
				 if (secondsLeft == 1)
				 {
		                time.setText("TIME OVER!");
		                Intent i = new Intent(getApplicationContext(), GameoverActivity.class);
		                i.putExtra("onoff",muted);
		                i.putExtra("score",Integer.toString(score));
		                startActivity(i);
		                // Opens a writable connection through the helper, whose onCreate makes the
		                // easy table on first use, inserts one row and closes the connection.
		                db = dh.getWritableDatabase();
		                ContentValues cv = new ContentValues();
		                // The score goes in as text, but the column's INTEGER affinity stores a
		                // numeric string as an integer, so Highscores' ORDER BY escore DESC sorts
		                // numerically.
		                cv.put("escore",Integer.toString(score));
		                db.insert(dh.easyName, null, cv);
		               
		                db.close();
		              // finish() ends this round behind the GameoverActivity started above.
		              finish();
		                
		                System.out.println("timer Finish");
		            }
			}
			

		@Override
		public void onFinish() {
			// Sets the bar to its maximum of 60 when the timer runs out.
			pb.setProgress(pb.getMax());
		}

	}
   
}
