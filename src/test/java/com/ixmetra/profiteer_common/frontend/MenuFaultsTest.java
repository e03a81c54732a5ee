/*
 * Drives the menu through three player paths under Robolectric: loading a save whose data file was
 * overwritten, leaving a running game through Back, and backing out of a submenu and then out of
 * the app. Each test builds activities with AppStart, which clicks views and runs the main looper
 * after every step. State kept outside the activity, such as the save slots, carries over from one
 * AppStart.start to the next within a test, and the first test depends on that.
 */
package com.ixmetra.profiteer_common.frontend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.ixmetra.profiteer_common.AppStart;
import com.ixmetra.profiteer_common.ProfiteerManager;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.utils.SaveSlotManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileWriter;
import java.io.IOException;

/** The menu's error paths and returns that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class MenuFaultsTest {
	@Test
	public void aCorruptSaveBringsTheMenuBackAndOffersToDeleteIt() throws IOException {
		ProfiteerManager first = AppStart.start();
		AppStart.startSinglePlayerGame(first);
		// The slot directory is the one the game just started in, so its data file now holds text
		// that cannot be read back as a saved game.
		FileWriter writer = new FileWriter(SaveSlotManager.getInstance().getSlotDir() + "gameData.txt");
		writer.write("{ not a saved game");
		writer.close();

		ProfiteerManager manager = AppStart.start();
		AppStart.click(AppStart.view(manager, ViewIds.playButton));
		LinearLayout slots = (LinearLayout) AppStart.view(manager, ViewIds.playMenu);
		// Child 0 is that saved slot; the last child is the new-game button.
		AppStart.click(slots.getChildAt(0));

		assertEquals(GlobalData.getHelpClass(), AppStart.screen(manager).getClass());
		assertTrue(AppStart.view(manager, ViewIds.playMenuScroll).isShown());
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(manager.getString(ResourceIds.save_data_corrupted_or_not_compatible_with_current_version_delete_saved_game_),
			((android.widget.TextView) confirm.findViewById(android.R.id.message)).getText().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStart.idle();
		// Confirming deletes the slot, so the list keeps only the new-game button, which is one
		// child.
		assertEquals(0, SaveSlotManager.getInstance().slots.size());
		assertEquals(1, slots.getChildCount());
	}

	@Test
	public void leavingAGameShowsTheMainMenu() {
		ProfiteerManager manager = AppStart.start();
		AppStart.closeStartDialogs(manager);
		AppStart.startSinglePlayerGame(manager);
		com.ixmetra.profiteer_common.dock.Hub.toDock(manager);
		AppStart.back(manager);
		AlertDialog question = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The positive answer confirms leaving the game.
		question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStart.idle();

		assertEquals(GlobalData.getHelpClass(), AppStart.screen(manager).getClass());
		assertTrue(AppStart.view(manager, ViewIds.mainMenuScroll).isShown());
		assertTrue(AppStart.view(manager, ViewIds.playSelectButton).isShown());
		assertEquals(View.INVISIBLE, AppStart.view(manager, ViewIds.tutorialMenuScroll).getVisibility());
	}

	@Test
	public void backReturnsAMenuToTheMainMenuThenEndsTheApp() {
		ProfiteerManager manager = AppStart.start();
		AppStart.closeStartDialogs(manager);
		AppStart.click(AppStart.view(manager, ViewIds.creditsButton));
		assertTrue(AppStart.view(manager, ViewIds.creditsMenuScroll).isShown());

		AppStart.back(manager);
		assertTrue(AppStart.view(manager, ViewIds.mainMenuScroll).isShown());
		// The first Back only closes the credits page. The second, from the main menu, finishes
		// the activity.
		assertTrue(!manager.isFinishing());
		AppStart.back(manager);
		assertTrue(manager.isFinishing());
	}
}
