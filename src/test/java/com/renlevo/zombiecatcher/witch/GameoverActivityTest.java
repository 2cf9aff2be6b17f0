/*
 * Starts game over muted with a score of "25". It checks that the score is shown as given, that
 * the music stays silent, that retry starts a new round which keeps the mute flag, and that back
 * opens the main menu in a cleared task.
 */
package com.renlevo.zombiecatcher.witch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.renlevo.zombiecatcher.MainActivity;
import com.renlevo.zombiecatcher.R;
import com.renlevo.zombiecatcher.helper.WitchActivitycopy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameoverActivityTest {
	@Before
	public void music() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

	@Test
	public void showsTheScoreAndRetriesOrGoesBackToTheMenu() {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), GameoverActivity.class)
				.putExtra("score", "25").putExtra("onoff", true);
		GameoverActivity over = Robolectric.buildActivity(GameoverActivity.class, start).setup().get();
		assertEquals("25", ((TextView) over.findViewById(R.id.finalScore)).getText().toString());
		// Muted, so onResume never started the player.
		assertFalse(over.mp.isPlaying());

		over.findViewById(R.id.btnRetry).performClick();
		Intent retry = shadowOf(over).getNextStartedActivity();
		assertEquals(WitchActivitycopy.class.getName(), retry.getComponent().getClassName());
		// The default false means only a passed-on true makes this pass.
		assertTrue(retry.getBooleanExtra("onoff", false));

		over.findViewById(R.id.back).performClick();
		Intent back = shadowOf(over).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		// Checks only the clear-task bit; the other flags may be anything.
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
	}
}
