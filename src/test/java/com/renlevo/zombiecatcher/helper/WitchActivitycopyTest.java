/*
 * Runs whole rounds under Robolectric, moving the paused main looper forward by hand so the fall
 * and the clock advance on demand. It checks scoring, dragging, the single score save and the game
 * over screen at time out, pausing, the exit prompt, and the clock across lifecycle changes and
 * destroy. The last test works MoveUtils.isStrike's hit box with numbers.
 */
package com.renlevo.zombiecatcher.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlevo.zombiecatcher.MoveUtils;
import com.renlevo.zombiecatcher.R;
import com.renlevo.zombiecatcher.witch.GameoverActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class WitchActivitycopyTest {
	@Before
	public void music() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

	private static WitchActivitycopy round(boolean muted) {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), WitchActivitycopy.class);
		return Robolectric.buildActivity(WitchActivitycopy.class, start.putExtra("onoff", muted)).setup().get();
	}

	private static void idle(long millis) {
		// idleFor moves the looper's clock and runs every task due by then, so the game's timers
		// fire without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static int top(WitchActivitycopy round) {
		// The object's top margin is its fall position, so an unchanged value means the fall is
		// stopped.
		return ((RelativeLayout.LayoutParams) round.findViewById(R.id.imgObject).getLayoutParams()).topMargin;
	}

	@Test
	public void catchScoresAndTimeOverSavesScoreAndOpensGameover() {
		WitchActivitycopy round = round(false);
		TextView score = round.findViewById(R.id.tvScore);
		// The first object, zombie01, falls into the basket: +10.
		for (int i = 0; i < 200 && score.getText().toString().equals("0"); i++) {
			// At most 200 steps of 10 ms, two seconds of game time, ending at the first score
			// change.
			idle(10);
		}
		assertEquals("10", score.getText().toString());
		// Dragging sets the basket's left edge one basket width left of the touch, never below 0.
		View basket = round.findViewById(R.id.imgBasket);
		basket.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 200, 280, 0));
		// A touch at x 200 giving 80 means the basket is 120 wide here; at x 50 the edge would be
		// -70, so it is held at 0.
		assertEquals(80, ((RelativeLayout.LayoutParams) basket.getLayoutParams()).leftMargin);
		basket.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, 280, 0));
		assertEquals(0, ((RelativeLayout.LayoutParams) basket.getLayoutParams()).leftMargin);

		Intent over = null;
		for (int i = 0; i < 70 && over == null; i++) {
			// Up to 70 seconds of game time, checked a second at a time, for the round to end.
			idle(1000);
			over = shadowOf(round).getNextStartedActivity();
		}
		assertEquals(GameoverActivity.class.getName(), over.getComponent().getClassName());
		assertFalse(over.getBooleanExtra("onoff", true));
		assertTrue(round.isFinishing());
		Cursor saved = new Databasehelper(round).getReadableDatabase().rawQuery("select escore from easy", null);
		assertTrue(saved.moveToFirst());
		// The saved row must match the score handed to game over, and the count of 1 shows only
		// one row was written.
		assertEquals(Integer.parseInt(over.getStringExtra("score")), saved.getInt(0));
		assertEquals(1, saved.getCount());
	}

	@Test
	public void pauseStopsFallAndClockUntilSecondTapAndBackAsksFirst() {
		WitchActivitycopy round = round(true);
		assertFalse(round.mp.isPlaying());
		idle(1000);
		TextView clock = round.findViewById(R.id.tvTimer);
		View pause = round.findViewById(R.id.btnpause);
		pause.performClick();
		int top = top(round);
		String time = clock.getText().toString();
		// Three seconds with the round paused: neither the object nor the clock may move.
		idle(3000);
		assertEquals(top, top(round));
		assertEquals(time, clock.getText().toString());

		round.onBackPressed();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to exit?", shadowOf(ask).getMessage().toString());
		// No closes the dialog without finishing the round.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(10);
		assertFalse(round.isFinishing());
		// Unpausing after back's "No" starts the clock again.
		pause.performClick();
		idle(200);
		assertNotEquals(top, top(round));
		idle(3000);
		assertNotEquals(time, clock.getText().toString());
		round.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(10);
		assertTrue(round.isFinishing());
	}

	@Test
	public void clockGoesOnAfterLeavingStaysStillThroughAPausedOverlayAndFallStopsAtDestroy() {
		ActivityController<WitchActivitycopy> controller = Robolectric.buildActivity(WitchActivitycopy.class).setup();
		WitchActivitycopy round = controller.get();
		TextView clock = round.findViewById(R.id.tvTimer);
		idle(2000);
		// A full stop and restart must leave the clock running.
		controller.pause().stop().restart().start().resume();
		String time = clock.getText().toString();
		idle(2000);
		assertNotEquals(time, clock.getText().toString());

		View pause = round.findViewById(R.id.btnpause);
		pause.performClick();
		// A pause and resume from an overlay must not restart a clock the player paused.
		controller.pause().resume();
		time = clock.getText().toString();
		idle(2000);
		assertEquals(time, clock.getText().toString());
		pause.performClick();
		idle(200);

		// A new round, as after the process died in the background, keeps one clock that pauses.
		controller.pause().stop();
		WitchActivitycopy next = round(false);
		next.findViewById(R.id.btnpause).performClick();
		TextView nextClock = next.findViewById(R.id.tvTimer);
		time = nextClock.getText().toString();
		idle(2000);
		assertEquals(time, nextClock.getText().toString());

		// After destroy the object must stay put for 500 ms, so the fall's timer has to end with
		// the activity.
		controller.destroy();
		int top = top(round);
		idle(500);
		assertEquals(top, top(round));
	}

	/**
	 * Places a view by its margins, as the game positions the basket and the object.
	 */
	private static RelativeLayout.LayoutParams at(int left, int top, int width, int height) {
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(width, height);
		p.leftMargin = left;
		p.topMargin = top;
		return p;
	}

	@Test
	public void strikeRangesAreHalfTheBasketWidthAndHalfTheObjectHeightInclusive() {
		// Object centred at (130, 130); the default ranges are 60 across and 30 down.
		RelativeLayout.LayoutParams object = at(100, 100, 60, 60);
		// Basket left 10 puts its centre at x 70, exactly 60 from the object's 130; at 9 it is 61
		// away and misses.
		assertTrue(MoveUtils.isStrike(object, at(10, 80, 120, 100)));
		assertFalse(MoveUtils.isStrike(object, at(9, 80, 120, 100)));
		// Basket top 110 plus half its 100 height gives centre y 160, 30 below the object's 130;
		// top 111 gives 31 and misses.
		assertTrue(MoveUtils.isStrike(object, at(70, 110, 120, 100)));
		assertFalse(MoveUtils.isStrike(object, at(70, 111, 120, 100)));
		// With explicit ranges 0 and 5, top 95 centres at y 125, 5 from 130; top 94 is 6 away and
		// misses.
		assertTrue(MoveUtils.isStrike(object, at(100, 95, 60, 60), 0, 5));
		assertFalse(MoveUtils.isStrike(object, at(100, 94, 60, 60), 0, 5));
	}
}
