/*
 * Two Robolectric tests drive the single-player setup menu through its views and then check the
 * game it starts. The first test picks a random name and checks it against EntryRegistry. It then
 * tries Cancel and OK in the name dialog, sets every spinner, presses Start and reads the chosen
 * settings back from GlobalData and SaveSlotManager. The second test starts a game with an empty
 * name and the first profit goal. It then opens the menu from a fresh start and expects both
 * choices to come back.
 */
package com.ixmetra.profiteer_common.frontend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import com.ixmetra.profiteer_common.AppStart;
import com.ixmetra.profiteer_common.ProfiteerManager;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.player.Company;
import com.ixmetra.profiteer_common.player.EntryRegistry;
import com.ixmetra.profiteer_common.player.HumanPlayer;
import com.ixmetra.profiteer_common.player.RegistryEntry;
import com.ixmetra.profiteer_common.utils.SaveSlotManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: a new single-player game set up on the menu and started in the hub. */
@RunWith(RobolectricTestRunner.class)
public class SinglePlayerSetupTest {
	/** Types a name into the enter-name dialog and presses OK. */
	private static void enterName(ProfiteerManager manager, Profiteer menu, String name) {
		AppStart.click(menu.multiplayerNameButton);
		EnterNameDialog dialog = (EnterNameDialog) manager.getSupportFragmentManager().findFragmentByTag(EnterNameDialog.class.getName());
		((EditText) dialog.getView().findViewById(ViewIds.EditText01)).setText(name);
		AppStart.click(dialog.getView().findViewById(ViewIds.okay));
	}

	private static Spinner spinner(Profiteer menu, int id) {
		return (Spinner) menu.getView().findViewById(id);
	}

	@Test
	public void startOpensTheHubWithTheChosenSettings() {
		ProfiteerManager manager = AppStart.start();
		Profiteer menu = AppStart.openSinglePlayerSetup(manager);
		assertTrue(menu.multiplayerNameButton.isShown());

		// Random name: one of the registry's names, with its sex.
		AppStart.click(menu.getView().findViewById(ViewIds.multiplayerRandomNameButton));
		String random = menu.multiplayerNameButton.getText().toString();
		boolean known = false;
		// Every registry entry with that name is checked, not only the first one. Duplicate names
		// must therefore all agree on the sex spinner's position.
		for (RegistryEntry entry : EntryRegistry.entries) {
			if (entry.name.equals(random)) {
				known = true;
				// The sex spinner is expected at position 0 for an entry whose enabled flag is
				// true and at position 1 otherwise.
				assertEquals(entry.enabled ? 0 : 1, menu.multiplayerSexSpinner.getSelectedItemPosition());
			}
		}
		assertTrue(known);

		// Cancel keeps the name; OK takes the typed one.
		AppStart.click(menu.multiplayerNameButton);
		EnterNameDialog dialog = (EnterNameDialog) manager.getSupportFragmentManager().findFragmentByTag(EnterNameDialog.class.getName());
		((EditText) dialog.getView().findViewById(ViewIds.EditText01)).setText("Nobody");
		// Cancel must throw away the typed "Nobody", so the button still shows the random name.
		AppStart.click(dialog.getView().findViewById(ViewIds.cancel));
		assertEquals(random, menu.multiplayerNameButton.getText().toString());
		enterName(manager, menu, "Zed");
		assertEquals("Zed", menu.multiplayerNameButton.getText().toString());

		// Female, Fierce Fingers for 50 turns, 4 computer players, clever, hard market, second truck.
		menu.multiplayerSexSpinner.setSelection(1);
		spinner(menu, ViewIds.multiplayerTypeSpinner).setSelection(1);
		menu.multiplayerTurnGoalSpinner.setSelection(2);
		spinner(menu, ViewIds.multiplayerAICountSpinner).setSelection(2);
		spinner(menu, ViewIds.multiplayerAILevelSpinner).setSelection(2);
		spinner(menu, ViewIds.multiplayerMarketDifficultySpinner).setSelection(2);
		spinner(menu, ViewIds.multiplayerStartingTruckSpinner).setSelection(1);

		AppStart.click(menu.getView().findViewById(ViewIds.multiplayerStart));

		assertEquals(GlobalData.getHomeClass(), AppStart.screen(manager).getClass());
		GlobalData game = GlobalData.getInstance();
		assertEquals(1, game.rulesType);
		assertEquals(GlobalData.stepLimits[2], game.targetAmount);
		assertEquals(2, game.aiDifficulty);
		assertEquals(2, game.difficulty);
		assertEquals(5, game.players.size());
		HumanPlayer human = null;
		// Every company, the human included, must start with a first vehicle of type 1. The loop
		// also picks out the HumanPlayer for the name and sex checks.
		for (Company company : game.players) {
			if (company instanceof HumanPlayer) {
				human = (HumanPlayer) company;
			}
			assertEquals(1, company.getVehicle(0).type);
		}
		assertEquals("Zed", human.getName());
		assertFalse(human.male);
		// The current save slot is expected to carry the player's name.
		assertEquals("Zed", SaveSlotManager.getInstance().slots.get(SaveSlotManager.getInstance().getSlotIndex()));
	}

	@Test
	public void settingsAreRememberedForTheNextGame() {
		ProfiteerManager manager = AppStart.start();
		Profiteer menu = AppStart.openSinglePlayerSetup(manager);
		enterName(manager, menu, "");
		// An empty name is taken as it is, as the code does.
		assertEquals("", menu.multiplayerNameButton.getText().toString());
		// Position 0 of this spinner is expected to set targetAmount from profitThresholds[0]
		// rather than from stepLimits.
		menu.multiplayerChingGoalSpinner.setSelection(0);
		AppStart.click(menu.getView().findViewById(ViewIds.multiplayerStart));
		assertEquals(GlobalData.profitThresholds[0], GlobalData.getInstance().targetAmount);

		// A second AppStart.start() builds a new manager and menu. The menu still shows the empty
		// name and spinner position 0, so both are expected to survive beyond the first game's
		// objects.
		ProfiteerManager again = AppStart.start();
		Profiteer next = AppStart.openSinglePlayerSetup(again);
		assertEquals("", next.multiplayerNameButton.getText().toString());
		assertEquals(0, next.multiplayerChingGoalSpinner.getSelectedItemPosition());
	}
}
