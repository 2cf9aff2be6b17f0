/*
 * Checks that the high score screen shows the largest score saved in the "easy" table, or 0 when
 * the table is empty. It also checks that the mute flag decides whether music plays, and that both
 * the main menu button and back lead to the main menu.
 */
package com.renlevo.zombiecatcher.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.renlevo.zombiecatcher.MainActivity;
import com.renlevo.zombiecatcher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class HighscoresTest {
	@Before
	public void music() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

	private static Highscores open(boolean muted) {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), Highscores.class).putExtra("onoff", muted);
		return Robolectric.buildActivity(Highscores.class, start).setup().get();
	}

	@Test
	public void showsTheHighestSavedScoreAndGoesBackToTheMenu() {
		// Writes through the app's own database helper, so the rows land where Highscores is
		// expected to read them.
		SQLiteDatabase db = new Databasehelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		for (int score : new int[] {5, 30, -10, 12}) {
			ContentValues row = new ContentValues();
			// Scores are saved as text, so the expected 30 shows they are compared as numbers; as
			// text, "5" would rank above "30".
			row.put("escore", Integer.toString(score));
			db.insert("easy", null, row);
		}
		// A start without extras plays the music.
		Highscores scores = Robolectric.buildActivity(Highscores.class).setup().get();
		assertEquals("Best Score:30", ((TextView) scores.findViewById(R.id.easy01)).getText().toString());
		assertTrue(scores.mp.isPlaying());

		scores.findViewById(R.id.mainmenu).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(scores).getNextStartedActivity().getComponent().getClassName());
		// Back must also start the main menu rather than only close the screen.
		scores.onBackPressed();
		assertEquals(MainActivity.class.getName(), shadowOf(scores).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void showsZeroWithNoSavedScoreAndStaysSilentWhenMuted() {
		Highscores scores = open(true);
		assertEquals("Best Score:0", ((TextView) scores.findViewById(R.id.easy01)).getText().toString());
		assertFalse(scores.mp.isPlaying());
	}
}
