/*
 * Drives the app's start under Robolectric through AppStart and checks the main menu and the
 * licence dialog that covers it. Each test launches a fresh ProfiteerManager, then acts on
 * whichever dialog was shown last, read through ShadowAlertDialog. Each button click or licence
 * answer is followed by AppStart.idle before the next dialog is read. The first test checks that
 * Single Player fills playMenu only after AppStart.allowLicence; the others follow the retry, quit
 * and buy buttons until the activity is finishing.
 */
package com.ixmetra.profiteer_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.vending.licensing.Policy;
import com.ixmetra.profiteer_common.AppStart;
import com.ixmetra.profiteer_common.ProfiteerManager;
import com.ixmetra.profiteer_common.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 1: the start, the main menu and the licence gate. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * Returns the most recently shown AlertDialog, so after a retry click it yields the newer
	 * dialog, not the first one.
	 */
	private static AlertDialog licenceDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Returns the label of the given button (for example DialogInterface.BUTTON_POSITIVE) as a
	 * String, so it can be compared with a string resource.
	 */
	private static String text(AlertDialog dialog, int button) {
		return dialog.getButton(button).getText().toString();
	}

	@Test
	public void unlicensedStartShowsMenuBehindLicenceDialog() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof AppClass);
		ProfiteerManager manager = AppStart.launch();

		assertTrue(AppStart.menu(manager) instanceof Profiteer);
		assertEquals(View.VISIBLE, AppStart.view(manager, ViewIds.mainMenuScroll).getVisibility());

		AlertDialog dialog = licenceDialog();
		assertTrue(dialog.isShowing());
		assertEquals(manager.getString(R.string.buy_button), text(dialog, DialogInterface.BUTTON_POSITIVE));
		assertEquals(manager.getString(R.string.quit_button), text(dialog, DialogInterface.BUTTON_NEGATIVE));

		// The menu ignores clicks: Single Player lists no slots.
		AppStart.click(AppStart.view(manager, ViewIds.playButton));
		assertEquals(0, ((ViewGroup) AppStart.view(manager, ViewIds.playMenu)).getChildCount());

		// A licensed answer opens the menu.
		AppStart.allowLicence(manager);
		AppStart.click(AppStart.view(manager, ViewIds.playButton));
		assertTrue(((ViewGroup) AppStart.view(manager, ViewIds.playMenu)).getChildCount() > 0);
	}

	@Test
	public void retryAsksAgainAndQuitEndsTheActivity() {
		ProfiteerManager manager = AppStart.launch();

		// Answering RETRY swaps the buy dialog for one whose positive button carries the retry
		// label.
		AppStart.licenceCallback(manager).dontAllow(Policy.RETRY);
		AppStart.idle();
		AlertDialog retry = licenceDialog();
		assertEquals(manager.getString(R.string.retry_button), text(retry, DialogInterface.BUTTON_POSITIVE));

		retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStart.idle();
		AlertDialog again = licenceDialog();
		// assertNotSame shows that the retry click put up a new dialog rather than leaving the old
		// one showing.
		assertNotSame(retry, again);
		assertEquals(manager.getString(R.string.buy_button), text(again, DialogInterface.BUTTON_POSITIVE));

		again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppStart.idle();
		assertTrue(manager.isFinishing());
	}

	@Test
	public void buyOpensTheStorePageAndEndsTheActivity() {
		ProfiteerManager manager = AppStart.launch();

		licenceDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStart.idle();

		// getNextStartedActivity returns the intent that the buy click started; if there were
		// none, getDataString would throw a NullPointerException.
		Intent store = shadowOf(manager).getNextStartedActivity();
		assertEquals("http://market.android.com/details?id=com.ixmetra.profiteer_pro", store.getDataString());
		assertTrue(manager.isFinishing());
	}
}
