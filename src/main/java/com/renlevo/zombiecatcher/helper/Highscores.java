/*
 * Shows the best score from the easy table on a fullscreen screen with ads and optional background
 * music. onCreate reads every escore row in descending order, joins the rows with slashes, splits
 * them into easyscore and shows the first entry as the best score; with no rows the label keeps
 * "Best Score:0". The music follows the "onoff" extra across onPause and onResume, and both the
 * menu button and the back key return to MainActivity.
 */
package com.renlevo.zombiecatcher.helper;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renlevo.zombiecatcher.MainActivity;
import com.renlevo.zombiecatcher.R;

public class Highscores extends Activity
{
	/**
	 * Replaced in onCreate by the split result, so the initial 18 slots aren't kept.
	 */
	public static String []easyscore = new String [18];
	
	MediaPlayer mainmenu;
	TextView t1,t2,t3,t4,t5,t6,t7,t8,t9,t10,t11,t22,t33,t44,t55,t66,t77,t88,t99,t100,t111,t222,t333,t444,t555,t666,t777,t888,t999,t1000;
	private AdMobUtils ad;
	Object res;
	int score = 0;
	ImageButton btnmenu;
	Boolean muted=false;
	MediaPlayer mp;
	 SQLiteDatabase dba;
	 
	@Override
	public void onCreate(Bundle savedInstanceState)
	 {
	        super.onCreate(savedInstanceState);
	        getWindow().setFlags(
	        		WindowManager.LayoutParams.FLAG_FULLSCREEN,

	        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        setContentView(R.layout.highscore);
	        ad = new AdMobUtils(Highscores.this);
            ad.loadBanner(R.id.adView);
	        ad.setInterestitialVisibleJNI(false);
            ad.loadInterstitial();
	        Bundle e = getIntent().getExtras();
	        if( e != null )
	        {
	        	   // The "onoff" extra carries the mute state; without extras the music plays.
	        	   muted = e.getBoolean("onoff");
	        }
	        mp = MediaPlayer.create(getApplicationContext(), R.raw.backgmusic1);
	 		if(!muted){
	 	     		mp.setLooping(true);
	 	     		mp.start();
	 		 }else{
	 	     		mp.pause();
	 		 }
	 		
	 		
	 		t1 = (TextView)findViewById(R.id.easy01);
    		t1.setText("Best Score:0");
   		
    		Databasehelper dh=new Databasehelper(this);
        dba = dh.getReadableDatabase();
	        // ORDER BY escore DESC puts the highest score first, so element 0 of the split below
	        // is the best.
	        Cursor c1 = dba.rawQuery( "select escore from '"+dh.easyName+"' ORDER BY escore DESC", null);
	        
	    	String temp="";
	    	c1.moveToFirst();
	        if (c1.getCount() > 0) {
	        	do
				{
				
					// Example: rows 30 and 12 build "30/12/"; split drops the trailing empty
					// string, giving {"30", "12"} and the label "Best Score:30".
					temp = temp+c1.getString(0).concat("/");
				}while ((c1.moveToNext()));
	        }
	        
	        c1.close();
	        dba.close();
	        easyscore = temp.split("/");
	        System.out.println(easyscore);
	        try
	        {
	        	if(easyscore[0] == "")
	        	{
	        		t1.setText("Best Score:0");
	        	}
	        	else
	        	{
	        		t1.setText("Best Score:"+easyscore[0]);
	        	}
	              
	        } 
	        catch(ArrayIndexOutOfBoundsException e1)
	        {
	        	e1.printStackTrace();
	        }
				
				 btnmenu = (ImageButton)findViewById(R.id.mainmenu);
				 btnmenu.setOnClickListener(new View.OnClickListener() 
				 {
					 public void onClick(View v) 
					 {
						 Intent i = new Intent(getApplicationContext(), MainActivity.class);
						 // NEW_TASK together with CLEAR_TASK starts MainActivity in a fresh task,
						 // clearing this screen and any others in it.
						 i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							ad.setInterestitialVisibleJNI(true);
						 startActivity(i);
				 }
			  });	
	 }
	  @Override
		protected void onPause() 
		{
			super.onPause();
			mp.pause();
			
		}
		@Override
		protected void onResume() 
		{
			super.onResume();
			// Music restarts only when not muted, matching the start decision in onCreate.
			if(!muted)
			mp.start();
			
		}
		@Override
	    public void onStop() 
		{
				super.onStop();
				System.out.println("Finish Succesfully1");
				
			}
		protected void onDestroy()
		{
			mp.release();
			finish();
			ad.setInterestitialVisibleJNI(true);
			super.onDestroy();
		}
	  public void onBackPressed() 
	    {
	    	Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
	    	mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	ad.setInterestitialVisibleJNI(true);
			startActivity(mainIntent);
			finish();		
		} 
	}
