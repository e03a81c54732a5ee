/*
 * Plays the docked hub end to end under Robolectric through the Hub helpers. aWeekRuns follows one
 * game from the first week end through the splash, the arrival report, the hub buttons and a
 * flight into the second week. On the way it checks the turn, the save file, pending stock, fuel
 * and the computer trucks. The second test walks the Back-button questions of an online slot and
 * checks that the same hub takes input again.
 */
package com.ixmetra.profiteer_common.dock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixmetra.profiteer_common.AppStart;
import com.ixmetra.profiteer_common.ProfiteerFragment;
import com.ixmetra.profiteer_common.ProfiteerManager;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.bank.BankActivity;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.events.EventReport;
import com.ixmetra.profiteer_common.events.GameEvent;
import com.ixmetra.profiteer_common.market.MarketActivity;
import com.ixmetra.profiteer_common.news.NewsActivity;
import com.ixmetra.profiteer_common.player.Truck;
import com.ixmetra.profiteer_common.utils.SaveSlotManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** Job 1: a week of the docked hub. */
@RunWith(RobolectricTestRunner.class)
public class WeekTest {
	@Test
	public void aWeekRuns() {
		ProfiteerManager m = AppStart.start();
		ProfiteerFragment hub = Hub.start(m);
		assertTrue(hub instanceof com.ixmetra.profiteer_common_pro.DockedActivity);
		GlobalData g = GlobalData.getInstance();

		// the week end ran: week 1, a police check rolled for every planet, the game saved
		assertEquals(1, g.turn);
		int checks = 0;
		for (GameEvent e : g.eventBus.allEvents)
			if (e.getClass().getSimpleName().equals("PoliceCheckEvent"))
				checks++;
		assertEquals(9, checks);
		File save = new File(SaveSlotManager.getInstance().getSlotDir() + "gameData.txt");
		assertTrue(save.exists());

		// the computer trucks before the player's have had their turns; the player's splash waits
		Truck mine = GlobalData.getCurrentTruck();
		assertTrue(mine.getOwner().isHuman());
		// Each truck's dock is recorded before the player flies, so the last loop can tell which
		// computer trucks moved.
		Map<Truck, Planet> starts = new HashMap<Truck, Planet>();
		for (int id : g.truckTurnOrder)
			starts.put(GlobalData.getTruck(id), GlobalData.getTruck(id).getDockedPlanet());
		// Reports shown before the splash are answered, at most five of them.
		Hub.okAll(m, 5);
		DockedActivity dock = Hub.dock(m);
		assertEquals(1, GlobalData.getGameState());
		assertEquals(View.VISIBLE, dock.splashScreen.getVisibility());
		assertEquals("1", dock.splashWeek.getText().toString());

		// tapping the splash shows the arrival report (the loan shark's offer), then the dock waits
		Hub.tapSplash(m);
		assertTrue(Hub.dialog(m) instanceof EventReport);
		// a second tap while the splash fades does not run the arrival on past the open report
		AppStart.click(dock.splashScreen);
		assertEquals(2, GlobalData.getGameState());
		dock = Hub.toDock(m);
		assertEquals(3, GlobalData.getGameState());
		assertFalse(dock.paused);

		// the hub's buttons open market, garage, bank and news; Back returns to a new hub
		int[] buttons = { ViewIds.MarketButton, ViewIds.GarageButton, ViewIds.BankButton, ViewIds.NewsButton };
		Class<?>[] screens = { MarketActivity.class, GlobalData.getGameClass(), BankActivity.class, NewsActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			AppStart.click(Hub.dock(m).getView().findViewById(buttons[i]));
			ProfiteerFragment screen = AppStart.screen(m);
			assertSame(screens[i], screen.getClass());
			AppStart.back(m);
			assertNotSame(dock, Hub.dock(m));
			dock = Hub.toDock(m);
			assertSame(mine, GlobalData.getCurrentTruck());
			assertEquals(3, GlobalData.getGameState());
		}

		// pending stock must be applied when the markets refresh
		Planet far = g.pieces.get(Hub.reachable());
		// Item 0 gets 5 pending units on a reachable planet; after the flight 0 is expected, so
		// the week-end refresh must have applied them.
		far.market.setPending(0, 5);
		int fuel = mine.fuel;
		int distance = g.computeDistance(mine.getDockedPlanet(), far);

		// the player flies: the rest of the round runs, the next week ends and the player docks at far
		// (a quiet week: none of this week's rolls diverts a truck or burns fuel)
		g.eventBus.clearEvents();
		Hub.fly(m, g.pieces.indexOf(far));
		assertEquals(2, g.turn);
		assertEquals(0, far.market.getPending(0));
		// Fuel burned is distance over efficiency, truncated: distance 50 and efficiency 3 give
		// 16.67, so 16 is taken off.
		assertEquals(fuel - (int) ((float) distance / mine.getFuelEfficiency()), mine.fuel);
		Hub.toDock(m);
		assertSame(mine, GlobalData.getCurrentTruck());
		assertSame(far, mine.getDockedPlanet());

		// every computer truck took its turns: each has left its start planet
		for (int id : g.truckTurnOrder) {
			Truck t = GlobalData.getTruck(id);
			// A computer truck counts as moved if it is docked elsewhere or targets another
			// planet.
			if (!t.getOwner().isHuman())
				assertTrue(t.getDockedPlanet() != starts.get(t) || t.getTargetPlanet() != starts.get(t));
		}
	}

	private static void answer(int button) {
		// Robolectric's latest AlertDialog is the question just opened; idling after the click
		// lets the next question or the hub's response run.
		android.app.AlertDialog question = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		question.getButton(button).performClick();
		AppStart.idle();
	}

	@Test
	public void notQuittingAnOnlineGameGoesOnWithTheHub() {
		ProfiteerManager m = AppStart.start();
		Hub.start(m);
		DockedActivity dock = Hub.toDock(m);
		// the hub of an online game: Back asks to leave, to continue later, then to quit for good
		SaveSlotManager.getInstance().setSlotType(com.ixmetra.profiteer_common.utils.SlotType.Online);
		AppStart.back(m);
		// Yes to leaving pauses the hub; the two answers that follow decline continuing later and
		// quitting for good.
		answer(android.content.DialogInterface.BUTTON_POSITIVE);
		assertTrue(dock.paused);
		answer(android.content.DialogInterface.BUTTON_NEGATIVE);
		answer(android.content.DialogInterface.BUTTON_NEGATIVE);

		// "No" to quitting: the hub takes input again
		assertSame(dock, Hub.dock(m));
		assertFalse(dock.paused);
		assertEquals(3, GlobalData.getGameState());
		AppStart.click(dock.getView().findViewById(ViewIds.MarketButton));
		assertSame(MarketActivity.class, AppStart.screen(m).getClass());
	}
}
