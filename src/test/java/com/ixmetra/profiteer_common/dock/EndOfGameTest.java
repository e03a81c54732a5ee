/*
 * Plays the ways a game ends through the app's screens: reaching the asset goal, the weekly cut
 * under the other rules, a bankruptcy warning, a bankruptcy that ends the game, and the week 11
 * report. Each test starts the app, docks a truck, sets up money, debt or turn directly, then
 * flies to a reachable planet to trigger the week end. The helpers check the save file and whether
 * the main menu is showing, which tells a game kept apart from a game removed.
 */
package com.ixmetra.profiteer_common.dock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixmetra.profiteer_common.AppStart;
import com.ixmetra.profiteer_common.ProfiteerManager;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.events.GameEvent;
import com.ixmetra.profiteer_common.player.Company;
import com.ixmetra.profiteer_common.player.Truck;
import com.ixmetra.profiteer_common.utils.GUIDialog;
import com.ixmetra.profiteer_common.utils.SaveSlotManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Job 3: how a game ends. */
@RunWith(RobolectricTestRunner.class)
public class EndOfGameTest {
	private static File save() {
		// The path joins the slot directory and file name with no separator.
		return new File(SaveSlotManager.getInstance().getSlotDir() + "gameData.txt");
	}

	private static boolean onMainMenu(ProfiteerManager m) {
		// The main menu is recognized by its screen class being GlobalData.getHelpClass().
		return AppStart.screen(m).getClass() == GlobalData.getHelpClass();
	}

	@Test
	public void chingChaseEndsWhenAssetsReachTheGoal() {
		ProfiteerManager m = AppStart.start();
		Hub.start(m);
		Hub.toDock(m);
		GlobalData g = GlobalData.getInstance();
		assertEquals(0, g.rulesType);
		Company mine = GlobalData.getCurrentTruck().getOwner();
		// Setting cash to the goal plus the debt makes cash minus debt exactly the target amount.
		mine.setCash(g.targetAmount + mine.getDebt());
		// a quiet week: no robbery or fine of this week's rolls takes the worth below the goal
		g.eventBus.clearEvents();

		// Flying to a reachable planet ends the week, where the goal is checked.
		Hub.fly(m, Hub.reachable());
		assertTrue(GlobalData.isGameEnded());
		GUIDialog won = Hub.dialog(m);
		assertTrue(won instanceof GameWonChingChase);

		// okay keeps playing the won game
		Hub.press(won, ViewIds.okay);
		assertNull(Hub.dialog(m, Hub.DIALOGS));
		assertEquals(1, GlobalData.getGameState());
		assertNotNull(Hub.dock(m));
		// A won game that keeps playing keeps its save.
		assertTrue(save().exists());
	}

	@Test
	public void fierceFingersKnocksOutThePoorestAndEndsAtItsWeeks() {
		ProfiteerManager m = AppStart.start();
		Hub.start(m);
		Hub.toDock(m);
		GlobalData g = GlobalData.getInstance();
		// Rules type 1 uses targetAmount as the number of weeks, here 10.
		g.rulesType = 1;
		g.targetAmount = 10;
		Company mine = GlobalData.getCurrentTruck().getOwner();
		// 500000 cash keeps the player far from being the poorest at the cut.
		mine.setCash(500000);

		// with nine companies the first cut comes at week 11 - 7 * 10 / 8 = 3
		assertEquals(9, g.players.size());
		// quiet weeks: no robbery or fine of the weeks' rolls makes the player the poorest
		g.eventBus.clearEvents();
		Hub.fly(m, Hub.reachable());
		Hub.toDock(m);
		// One flight and dock move the game to turn 2.
		assertEquals(2, g.turn);
		assertEquals(9, GlobalData.countInactivePlayers());
		// Refueling before each flight keeps an empty tank from stopping it.
		Hub.refuel();
		g.eventBus.clearEvents();
		// the poorest stays the poorest by far through the turns the others take after the cut
		Company poorest = mine;
		// Starting from mine, the loop finds the company with the fewest assets.
		for (Company c : g.players)
			if (c.getAssets() < poorest.getAssets())
				poorest = c;
		// Every other company gains 50000 so the poorest stays lowest during the turns that follow
		// the cut.
		for (Company c : g.players)
			if (c != poorest)
				c.setCash(c.getCash() + 50000);
		Hub.fly(m, Hub.reachable());
		assertEquals(3, g.turn);
		// The cut marks one company out, lowering the inactive count from 9 to 8.
		assertEquals(8, GlobalData.countInactivePlayers());
		Company out = null;
		for (Company c : g.players)
			if (c.outOfGame)
				out = c;
		assertFalse(out.isHuman());
		for (Company c : g.players)
			assertTrue(c == out || c.getAssets() >= out.getAssets());
		boolean told = false;
		for (GameEvent e : g.eventBus.allEvents)
			told |= e.getClass().getSimpleName().equals("FreddyFingersEvent");
		assertTrue(told);

		// the game ends after its tenth week; okay leaves for the main menu and removes the save
		Hub.toDock(m);
		// Turn 10 equals the week limit, so the next flight ends the game.
		g.turn = 10;
		Hub.refuel();
		Hub.fly(m, Hub.reachable());
		GUIDialog won = Hub.dialog(m);
		assertTrue(won instanceof GameWonFierceFingers);
		// The save stays until okay is pressed on the win dialog.
		assertTrue(save().exists());
		Hub.press(won, ViewIds.okay);
		assertTrue(onMainMenu(m));
		assertFalse(save().exists());
		// Leaving a finished game also clears the list of slots.
		assertTrue(SaveSlotManager.getInstance().slots.isEmpty());
	}

	/** Sets the debt so that the player is short by shortfall at this arrival. */
	private static void owe(Truck truck, int shortfall) {
		Company c = truck.getOwner();
		// A full tank keeps fuel costs on arrival from changing the shortfall.
		truck.fuel = truck.getTotalFuel();
		// The debt is all the player can raise plus shortfall, e.g. cash 1000, savings 0, loan
		// limit 5000, cargo 0 and shortfall 2000 give debt 8000.
		c.setDebt(truck.getOwnerCash() + c.getCash() + c.getLoanMax() + truck.getInventoryValue() + shortfall);
	}

	@Test
	public void aWarningLetsThePlayerGoOn() {
		ProfiteerManager m = AppStart.start();
		Hub.start(m);
		Truck mine = GlobalData.getCurrentTruck();
		// a spare truck worth more than the shortfall: sell trucks, says the warning
		mine.getOwner().addNewVehicle(1, 40000);
		owe(mine, 2000);
		Hub.toDock(m);
		GUIDialog warning = Hub.dialog(m);
		assertTrue(warning instanceof BankruptcyWarning);
		// The dock stops taking input while the warning is shown.
		assertTrue(Hub.dock(m).paused);

		// okay: the dock takes the player's input again
		Hub.press(warning, ViewIds.okay);
		assertNull(Hub.dialog(m));
		// The state is 3, the same value the last test sees after docking.
		assertEquals(3, GlobalData.getGameState());
		assertFalse(Hub.dock(m).paused);
		assertSame(mine, GlobalData.getCurrentTruck());
		assertFalse(mine.getOwner().outOfGame);
	}

	@Test
	public void gameOverReturnsToTheMenuAndRemovesTheSave() {
		ProfiteerManager m = AppStart.start();
		Hub.start(m);
		Truck mine = GlobalData.getCurrentTruck();
		// With no spare truck the same dialog class appears, but the company is already out of the
		// game.
		owe(mine, 2000);
		Hub.toDock(m);
		GUIDialog over = Hub.dialog(m);
		assertTrue(over instanceof BankruptcyWarning);
		assertTrue(mine.getOwner().outOfGame);
		// The save stays until okay is pressed.
		assertTrue(save().exists());

		Hub.press(over, ViewIds.okay);
		assertTrue(onMainMenu(m));
		assertFalse(save().exists());
	}

	@Test
	public void theReportAtWeekElevenRanksTheCompanies() {
		ProfiteerManager m = AppStart.start();
		Hub.start(m);
		Hub.toDock(m);
		GlobalData g = GlobalData.getInstance();
		g.turn = 10;
		// Flying from turn 10 moves the game to turn 11, where the report appears.
		Hub.fly(m, Hub.reachable());
		assertEquals(11, g.turn);
		GUIDialog report = Hub.dialog(m);
		assertTrue(report instanceof EndOfGame);
		// The report's bestScoreType is expected to be -1 in this game.
		assertEquals(-1, ((EndOfGame) report).bestScoreType);

		// okay goes on with week 11
		Hub.press(report, ViewIds.okay);
		assertNull(Hub.dialog(m));
		// After okay the state is 1 until the truck docks, when it becomes 3.
		assertEquals(1, GlobalData.getGameState());
		Hub.toDock(m);
		assertEquals(3, GlobalData.getGameState());
	}
}
