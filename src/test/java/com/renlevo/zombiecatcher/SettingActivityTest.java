/*
 * Opens the settings screen unmuted and checks each button's intent: share sends the app link as
 * plain text, rate and more apps view their links, and back targets the main menu. With no active
 * network, rate and more apps must start nothing and show a toast instead.
 */
package com.renlevo.zombiecatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.renlevo.zombiecatcher.helper.MobyiUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	private SettingActivity settings;

	@Before
	public void open() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		// False keeps the music on, which the first test checks right away.
		Intent start = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("onoff", false);
		settings = Robolectric.buildActivity(SettingActivity.class, start).setup().get();
	}

	private Intent click(int button) {
		settings.findViewById(button).performClick();
		// Takes a started intent off Robolectric's record, so each click is checked against the
		// one it started; null means the click started nothing.
		return shadowOf(settings).getNextStartedActivity();
	}

	@Test
	public void shareRateMoreAppsAndBack() {
		assertTrue(settings.mp.isPlaying());
		Intent share = click(R.id.share);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(MobyiUtils.APP_URL, share.getStringExtra(Intent.EXTRA_TEXT));
		Intent rate = click(R.id.rate);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(MobyiUtils.APP_URL, rate.getDataString());
		assertEquals(MobyiUtils.WEB_URL, click(R.id.moreapps).getDataString());
		assertEquals(MainActivity.class.getName(), click(R.id.back).getComponent().getClassName());
	}

	@Test
	public void rateAndMoreAppsOpenNothingWithoutNetwork() {
		shadowOf(settings.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertNull(click(R.id.rate));
		assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
		// Clearing the toast record makes the next check come from the second click alone.
		ShadowToast.reset();
		assertNull(click(R.id.moreapps));
		assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
	}
}
