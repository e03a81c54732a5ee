/*
 * Drives the menu the way a player does to check saved games. newGame names and starts a game, and
 * slotList opens the slot list of a fresh start. A tap on a slot should restore the saved cash,
 * company titles and a planet's position. A long press should delete a slot only after the confirm
 * dialog's positive button, and the remaining game should then move up and still load. names
 * flattens the slot buttons into one string, so a single assertion checks both their order and
 * their count.
 */
package com.ixmetra.profiteer_common.frontend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixmetra.profiteer_common.AppStart;
import com.ixmetra.profiteer_common.ProfiteerManager;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.player.Company;
import com.ixmetra.profiteer_common.utils.SaveSlotManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 3: the saved games list, continuing a game and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class SavedGamesTest {
	/** Starts a new game named name from the menu, as a player does. */
	private static ProfiteerManager newGame(String name) {
		// Each call begins a fresh start, so the manager returned is the one that shows this
		// game's home screen.
		ProfiteerManager manager = AppStart.start();
		Profiteer menu = AppStart.openSinglePlayerSetup(manager);
		menu.multiplayerNameButton.setText(name);
		AppStart.click(menu.getView().findViewById(ViewIds.multiplayerStart));
		// This asserts that the game really started, so a caller that saves afterwards saves a
		// running game.
		assertEquals(GlobalData.getHomeClass(), AppStart.screen(manager).getClass());
		return manager;
	}

	/** Opens a fresh start's slot list. */
	private static LinearLayout slotList(ProfiteerManager manager) {
		// This needs a manager that is still at the menu, because the play button opens the list.
		AppStart.click(AppStart.view(manager, ViewIds.playButton));
		return (LinearLayout) AppStart.view(manager, ViewIds.playMenu);
	}

	/**
	 * Joins each child's text with a trailing ';'. For example, buttons "Ann" and "New game" give
	 * "Ann;New game;". Every child must be a Button, or the cast throws.
	 */
	private static String names(LinearLayout slots) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < slots.getChildCount(); i++) {
			names.append(((Button) slots.getChildAt(i)).getText()).append(';');
		}
		return names.toString();
	}

	@Test
	public void aSavedGameIsListedAndContinuesWhereItWas() {
		ProfiteerManager started = newGame("Ann");
		GlobalData game = GlobalData.getInstance();
		// no chance event may act on the cash between the save and the check
		game.eventBus.clearEvents();
		// The save is explicit here, and the values read below are taken after it, so the load has
		// to reproduce exactly these.
		SaveSlotManager.getInstance().saveGameData(started);
		int cash = game.players.get(0).getCash();
		// Joining the first two titles checks their order as well. This needs at least two
		// players.
		String first = game.players.get(0).getTitle() + game.players.get(1).getTitle();
		// Index 3 needs at least four pieces.
		int planetX = game.pieces.get(3).getPosition().x;

		ProfiteerManager manager = AppStart.start();
		LinearLayout slots = slotList(manager);
		// The saved game comes first, and the new-game entry is always listed last.
		assertEquals("Ann;" + manager.getString(com.ixmetra.profiteer_common.ResourceIds.new_game) + ";", names(slots));

		AppStart.click(slots.getChildAt(0));
		assertEquals(GlobalData.getHomeClass(), AppStart.screen(manager).getClass());
		assertEquals(0, SaveSlotManager.getInstance().getSlotIndex());
		// game still refers to the instance fetched before the restart, so these checks pass only
		// if loading writes into that same GlobalData.
		assertEquals(cash, game.players.get(0).getCash());
		assertEquals(first, game.players.get(0).getTitle() + game.players.get(1).getTitle());
		assertEquals(planetX, game.pieces.get(3).getPosition().x);
	}

	@Test
	public void aLongPressDeletesTheGameOnlyAfterYes() {
		// No explicit save is made, yet the list below expects both names in start order, so
		// starting a game is expected to create its slot.
		newGame("Ann");
		newGame("Bob");

		ProfiteerManager manager = AppStart.start();
		LinearLayout slots = slotList(manager);
		assertTrue(names(slots).startsWith("Ann;Bob;"));

		slots.getChildAt(0).performLongClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Lets the work posted by the dialog button run before the list is read again.
		AppStart.idle();
		assertTrue(names(slots).startsWith("Ann;Bob;"));

		slots.getChildAt(0).performLongClick();
		confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStart.idle();
		assertTrue(names(slots).startsWith("Bob;"));
		// Two children remain: Bob's slot and the new-game entry.
		assertEquals(2, slots.getChildCount());

		// The remaining game moved into the first slot and still loads.
		AppStart.click(slots.getChildAt(0));
		assertEquals(GlobalData.getHomeClass(), AppStart.screen(manager).getClass());
	}
}
