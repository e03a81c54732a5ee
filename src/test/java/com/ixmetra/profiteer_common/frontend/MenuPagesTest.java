/*
 * Checks the menu pages that need no game service: starting the tutorial, the three web pages
 * behind the tutorial menu, the volume options, the one-time tips and the rating prompt. Each test
 * starts the activity through AppStart and finds fragments by the tag they are added under, which
 * is their class name. Preferences and the volume singletons outlive an activity, so a second
 * AppStart.start within a test shows what the first one stored.
 */
package com.ixmetra.profiteer_common.frontend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.SeekBar;

import com.ixmetra.profiteer_common.AppStart;
import com.ixmetra.profiteer_common.ProfiteerManager;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.utils.MusicPlayer;
import com.ixmetra.profiteer_common.utils.SoundManager;
import com.ixmetra.profiteer_common.utils.Tips;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: the tutorial, the instruction pages, the options and the tips. */
@RunWith(RobolectricTestRunner.class)
public class MenuPagesTest {
	/**
	 * Returns null when no fragment of that class is shown, which is how the tests see that a page
	 * has closed.
	 */
	private static Object fragment(ProfiteerManager manager, Class<?> type) {
		return manager.getSupportFragmentManager().findFragmentByTag(type.getName());
	}

	@Test
	public void tutorialMenuStartsTheTutorialGame() {
		ProfiteerManager manager = AppStart.start();
		AppStart.click(AppStart.view(manager, ViewIds.tutorialButton));
		assertTrue(AppStart.view(manager, ViewIds.tutorialMenuScroll).isShown());

		AppStart.click(AppStart.view(manager, ViewIds.playTutorialButton));
		assertEquals(GlobalData.getHomeClass(), AppStart.screen(manager).getClass());
		assertTrue(GlobalData.getInstance().tutorial);
		// The tutorial game holds a single company.
		assertEquals(1, GlobalData.getInstance().players.size());
	}

	@Test
	public void instructionContactAndHintsOpenTheirPages() {
		ProfiteerManager manager = AppStart.start();
		AppStart.click(AppStart.view(manager, ViewIds.tutorialButton));
		int[] buttons = { ViewIds.instructionsButton, ViewIds.contactButton, ViewIds.hintsButton };
		// Page names are paired with the buttons by index.
		String[] pages = { "playing-profiteer", "contact", "hints-and-tips" };
		for (int i = 0; i < buttons.length; i++) {
			AppStart.click(AppStart.view(manager, buttons[i]));
			Instructions instructions = (Instructions) fragment(manager, Instructions.class);
			WebView web = (WebView) instructions.getView().findViewById(ViewIds.instructionsPanel);
			String url = "http://www.gamestudio.example/profiteer/" + pages[i] + "/";
			assertEquals(url, shadowOf(web).getLastLoadedUrl());
			// Links within the site stay in the page; others are not followed.
			assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url + "more/"));
			// false lets the WebView load a link itself, and true stops the load. A path under the
			// page's own site is allowed, and another host is refused.
			assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://elsewhere.example/"));
			AppStart.back(manager);
			assertNull(fragment(manager, Instructions.class));
		}
	}

	@Test
	public void optionsSetTheVolumesAndKeepThem() {
		ProfiteerManager manager = AppStart.start();
		AppStart.closeStartDialogs(manager);
		AppStart.click(AppStart.view(manager, ViewIds.optionsButton));
		((SeekBar) AppStart.view(manager, ViewIds.musicVolumeSeekBar)).setProgress(30);
		((SeekBar) AppStart.view(manager, ViewIds.sfxVolumeSeekBar)).setProgress(40);
		((SeekBar) AppStart.view(manager, ViewIds.speechVolumeSeekBar)).setProgress(20);
		// setProgress fires each bar's change listener. The music and speech listeners pass the
		// value straight to MusicPlayer and GlobalData whatever fromUser is, so the values can be
		// read back at once.
		assertEquals(30, MusicPlayer.getInstance().getVolume());
		assertEquals(40, SoundManager.getInstance().getVolume());
		assertEquals(20, GlobalData.getVolume());
		AppStart.back(manager);
		assertTrue(AppStart.view(manager, ViewIds.mainMenuScroll).isShown());

		MusicPlayer.getInstance().setVolume(80);
		SoundManager.getInstance().setVolume(80);
		GlobalData.setVolume(50);
		// The volumes were set to 80, 80 and 50 just before this start. Reading 30, 40 and 20
		// afterwards shows that the start restores the stored values rather than keeping the
		// singletons' last ones.
		ProfiteerManager again = AppStart.start();
		assertEquals(30, MusicPlayer.getInstance().getVolume());
		assertEquals(40, SoundManager.getInstance().getVolume());
		assertEquals(20, GlobalData.getVolume());
		AppStart.click(AppStart.view(again, ViewIds.optionsButton));
		assertEquals(30, ((SeekBar) AppStart.view(again, ViewIds.musicVolumeSeekBar)).getProgress());
	}

	@Test
	public void aTipShowsOnlyOnce() {
		ProfiteerManager manager = AppStart.start();
		AppStart.closeStartDialogs(manager);
		AppStart.click(AppStart.view(manager, ViewIds.playButton));
		Tips tip = (Tips) fragment(manager, Tips.class);
		assertNotNull(tip);
		assertEquals(Tips.TIP_SCROLL_MENUS, tip.getArguments().getInt("tipNumber"));
		tip.closeFragment();
		AppStart.idle();
		assertNull(fragment(manager, Tips.class));
		// Closing the tip records the scrollMenus flag in the ProfiteerPrefs preferences, and that
		// flag keeps the tip from showing again.
		assertTrue(manager.getSharedPreferences("ProfiteerPrefs", Context.MODE_PRIVATE).getBoolean("scrollMenus", false));

		AppStart.back(manager);
		AppStart.click(AppStart.view(manager, ViewIds.playButton));
		assertNull(fragment(manager, Tips.class));

		// A new start remembers it too.
		ProfiteerManager again = AppStart.start();
		AppStart.click(AppStart.view(again, ViewIds.playButton));
		assertNull(fragment(again, Tips.class));
	}

	@Test
	public void aRegularPlayerBackOnTheMenuIsAskedForARating() {
		ProfiteerManager manager = AppStart.start();
		AppStart.closeStartDialogs(manager);
		// The stored game count is set to 10 before the menu is brought back, so the returning
		// menu offers the rating tip.
		manager.getSharedPreferences("ProfiteerPrefs", Context.MODE_PRIVATE).edit().putInt("gameCount", 10).commit();
		// Leaving a game brings back a new menu with the main menu flag.
		Bundle args = new Bundle();
		args.putBoolean("mainMenu", true);
		manager.replaceFragment(GlobalData.getHelpClass(), args);
		AppStart.idle();
		Tips tip = (Tips) fragment(manager, Tips.class);
		assertEquals(Tips.TIP_RATE_THE_GAME, tip.getArguments().getInt("tipNumber"));
	}
}
