/*
 * Robolectric tests that start the app from scratch and check its audio: looping menu music that
 * gives way to the current location's music, live music volume changes and fade-out, sound effect
 * playback volume and rate, and text-to-speech of dialog texts. Each test calls Play.restart and
 * AppStart.start before driving the interface. Music players are captured as they are created, so
 * the tests can inspect their shadows.
 */
package com.ixmetra.profiteer_common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixmetra.profiteer_common.AppStart;
import com.ixmetra.profiteer_common.ProfiteerManager;
import com.ixmetra.profiteer_common.RawIds;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.frontend.UpdateInformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Job 4: music, sound effects and speech. */
@RunWith(RobolectricTestRunner.class)
public class SoundTest {

	/**
	 * Filled only by the create listener registered in the music test; the other tests never read
	 * it.
	 */
	private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	/** The last player made for that sound resource. */
	private MediaPlayer player(int resId) {
		// Returns null if no captured player uses resId.
		MediaPlayer found = null;
		// The loop scans every player instead of stopping at the first match, so the most recently
		// created player for the resource is returned.
		for (MediaPlayer player : players) {
			if (shadowOf(player).getSourceResId() == resId) {
				found = player;
			}
		}
		return found;
	}

	@Test
	public void menuMusicFadesInThenOutForThePlanetsMusic() {
		Play.restart();
		// The listener is registered before AppStart.start, so the menu music player is captured
		// when it is created.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		ProfiteerManager manager = AppStart.start();

		ShadowMediaPlayer menu = shadowOf(player(RawIds.music_profiteer));
		assertEquals(ShadowMediaPlayer.State.STARTED, menu.getState());
		assertTrue(player(RawIds.music_profiteer).isLooping());
		// faded in to a fifth of the music volume (80)
		assertEquals(0.16f, menu.getLeftVolume(), 0.001f);

		Play.startGame(manager);
		assertEquals(ShadowMediaPlayer.State.END, menu.getState());
		// The expected music id is read from the current truck's location, so this check follows
		// whichever location the game starts at.
		ShadowMediaPlayer planet = shadowOf(player(GlobalData.getCurrentTruck().getCurrentLocation().getMusic()));
		assertEquals(ShadowMediaPlayer.State.STARTED, planet.getState());
		assertEquals(0.16f, planet.getRightVolume(), 0.001f);

		// a lower music volume applies at once
		MusicPlayer.getInstance().setVolume(40);
		// A volume of 40 gives 40 / 100 / 5 = 0.08, half the earlier 0.16 at volume 80.
		assertEquals(0.08f, planet.getLeftVolume(), 0.001f);
		MusicPlayer.getInstance().fadeOut();
		// Running pending work lets the fade finish, so the player can reach END before the check.
		AppStart.idle();
		assertEquals(ShadowMediaPlayer.State.END, planet.getState());
	}

	@Test
	public void effectsPlayAtTheSetVolume() throws Exception {
		Play.restart();
		ProfiteerManager manager = AppStart.start();
		Play.closeTips(manager);
		// soundPool is not exposed by SoundManager, so it is read through reflection to reach the
		// shadow's playback records.
		Field field = SoundManager.class.getDeclaredField("soundPool");
		field.setAccessible(true);
		ShadowSoundPool pool = shadowOf((SoundPool) field.get(SoundManager.getInstance()));

		// every menu button beeps: a tenth of the effects volume (80), pitched up
		AppStart.click(AppStart.view(manager, ViewIds.optionsButton));
		// The last beep is used because earlier interface actions may also have played one.
		ShadowSoundPool.Playback beep = last(pool.getResourcePlaybacks(RawIds.sfx_beep));
		assertEquals(0.08f, beep.leftVolume, 0.001f);
		assertEquals(1.6f, beep.rate, 0.001f);

		// the player moves the effects slider to 50: a click at 80% of it
		SeekBar effects = (SeekBar) AppStart.view(manager, ViewIds.sfxVolumeSeekBar);
		shadowOf(effects).getOnSeekBarChangeListener().onProgressChanged(effects, 50, true);
		// An effects volume of 50 with a click at 80% gives 0.5 × 0.8 = 0.4.
		assertEquals(0.4f, last(pool.getResourcePlaybacks(RawIds.sfx_click)).leftVolume, 0.001f);
		assertEquals(50, SoundManager.getInstance().getVolume());
	}

	private static ShadowSoundPool.Playback last(List<ShadowSoundPool.Playback> playbacks) {
		// This throws if the list is empty, so the test fails if the sound never played.
		return playbacks.get(playbacks.size() - 1);
	}

	@Test
	public void speechSpeaksTheTextsOfDialogsThatSpeak() {
		Play.restart();
		ProfiteerManager manager = AppStart.start();
		// the update notes do not speak; the introduction tip behind them does
		String before = shadowOf(GlobalData.getInstance().tts).getLastSpokenText();
		AppStart.click(Play.view(manager, UpdateInformation.class, ViewIds.okay));
		String tip = ((TextView) Play.view(manager, Tips.class, ViewIds.dialog)).getText().toString();
		assertNotEquals(tip, before);
		assertEquals(tip, shadowOf(GlobalData.getInstance().tts).getLastSpokenText());
	}
}
