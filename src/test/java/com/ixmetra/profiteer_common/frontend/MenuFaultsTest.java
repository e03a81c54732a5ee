package com.ixmetra.profiteer_common.frontend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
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
		FileWriter writer = new FileWriter(SaveSlotManager.getInstance().getSlotDir() + "gameData.txt");
		writer.write("{ not a saved game");
		writer.close();

		ProfiteerManager manager = AppStart.start();
		AppStart.click(AppStart.view(manager, ViewIds.playButton));
		LinearLayout slots = (LinearLayout) AppStart.view(manager, ViewIds.playMenu);
		AppStart.click(slots.getChildAt(0));

		assertEquals(GlobalData.getHelpClass(), AppStart.screen(manager).getClass());
		assertTrue(AppStart.view(manager, ViewIds.playMenuScroll).isShown());
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(manager.getString(ResourceIds.save_data_corrupted_or_not_compatible_with_current_version_delete_saved_game_),
			((android.widget.TextView) confirm.findViewById(android.R.id.message)).getText().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStart.idle();
		assertEquals(0, SaveSlotManager.getInstance().slots.size());
		assertEquals(1, slots.getChildCount());
	}

	@Test
	public void returningFromTheTutorialShowsTheTutorialMenu() {
		ProfiteerManager manager = AppStart.start();
		Bundle args = new Bundle();
		args.putBoolean("tutorialMenu", true);
		manager.replaceFragment(GlobalData.getHelpClass(), args);
		AppStart.idle();
		AppStart.allowLicence(manager);

		assertTrue(AppStart.view(manager, ViewIds.tutorialMenuScroll).isShown());
		assertEquals(View.INVISIBLE, AppStart.view(manager, ViewIds.mainMenuScroll).getVisibility());
		assertTrue(!AppStart.menu(manager).getArguments().containsKey("tutorialMenu"));
	}

	@Test
	public void backOnTheMainMenuEndsTheApp() {
		ProfiteerManager manager = AppStart.start();
		AppStart.closeStartDialogs(manager);
		View container = manager.findViewById(ViewIds.fragmentContainer);
		container.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AppStart.idle();
		assertTrue(manager.isFinishing());
	}
}
