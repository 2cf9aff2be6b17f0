/*
 * Launches the app as the launcher would and walks the main menu in one pass. Music starts
 * looping, the options menu has a settings item, and the sound button mutes and swaps its icon.
 * Each button starts its screen with the current mute state in the "onoff" extra. Mute must
 * survive a pause and resume, and unmuting must flip both the music and the flag passed on.
 */
package com.renlevo.zombiecatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageButton;

import com.renlevo.zombiecatcher.helper.Highscores;
import com.renlevo.zombiecatcher.helper.WitchActivitycopy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The start: the launcher intent of the manifest opens the main menu, as Android does. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Before
	public void music() {
		// Gives every data source a 600000 ms length and no preparation delay, so any sound the
		// app creates can be prepared and played under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

	@Test
	public void mainMenuPlaysMusicTogglesSoundAndStartsEachScreen() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
		// The cast fails if the manifest's launcher activity is anything but MainActivity.
		MainActivity main = (MainActivity) controller.get();
		assertTrue(main.mPlayer.isPlaying());
		assertTrue(main.mPlayer.isLooping());
		RoboMenu menu = new RoboMenu(main);
		assertTrue(main.onCreateOptionsMenu(menu));
		assertNotNull(menu.findItem(R.id.action_settings));

		ImageButton sound = main.findViewById(R.id.Sound_off);
		sound.performClick();
		assertFalse(main.mPlayer.isPlaying());
		assertEquals(R.drawable.sound_off, shadowOf(sound.getDrawable()).getCreatedFromResId());
		// Pausing and resuming must not restart the music while muted.
		controller.pause().resume();
		assertFalse(main.mPlayer.isPlaying());

		main.findViewById(R.id.btnPlay).performClick();
		assertStarted(main, WitchActivitycopy.class, true);
		main.findViewById(R.id.button1).performClick();
		assertStarted(main, Highscores.class, true);
		sound.performClick();
		assertTrue(main.mPlayer.isPlaying());
		assertEquals(R.drawable.sound_on, shadowOf(sound.getDrawable()).getCreatedFromResId());
		main.findViewById(R.id.setting).performClick();
		assertStarted(main, SettingActivity.class, false);
	}

	private static void assertStarted(Activity from, Class<?> screen, boolean muted) {
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		// The default is the opposite of the expected value, so a missing extra fails instead of
		// passing by chance.
		assertEquals(muted, started.getBooleanExtra("onoff", !muted));
	}
}
