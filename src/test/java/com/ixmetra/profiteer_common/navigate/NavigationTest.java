/*
 * One Robolectric test takes the player from the dock into navigation and checks a planet's
 * long-press description. It then checks that a second tap on a target with no fuel, or with debt
 * over the loan limit, does not fly. With fuel and debt restored and the week's events cleared, a
 * second tap starts the flight. The travel screen is closed through its thread's QUIT mode, and
 * the test runs the round until the truck docks at the target on turn 2. The fuel and debt changes
 * are undone before the next step, so each refusal is tested on its own.
 */
package com.ixmetra.profiteer_common.navigate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import com.ixmetra.profiteer_common.AppStart;
import com.ixmetra.profiteer_common.ProfiteerManager;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.bank.DiscussLoanDialog;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.dock.Hub;
import com.ixmetra.profiteer_common.player.Company;
import com.ixmetra.profiteer_common.player.Truck;
import com.ixmetra.profiteer_common.utils.GUIDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: the player picks where to fly, the truck travels and arrives next week. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
	private static String text(android.view.View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void pickAPlanetTravelAndArrive() {
		// The imported Hub here is the dock package's helper, not the market one.
		ProfiteerManager m = AppStart.start();
		Hub.start(m);
		Hub.toDock(m);
		GlobalData g = GlobalData.getInstance();
		Truck mine = GlobalData.getCurrentTruck();
		Company owner = mine.getOwner();
		Planet home = mine.getDockedPlanet();

		NavigationActivity nav = Hub.openNav(m);
		assertEquals(home.getName(), text(nav.getView(), ViewIds.PlanetName));

		// a long press shows the planet's description
		int index = Hub.reachable();
		Planet far = g.pieces.get(index);
		nav.getView().findViewById(index).performLongClick();
		AppStart.idle();
		PlanetDescription about = (PlanetDescription) Hub.find(m, PlanetDescription.class);
		assertEquals(far.getName(), text(about.getView(), ViewIds.planetName));
		assertEquals(far.getDescription(), text(about.getView(), ViewIds.planetDescription));
		AppStart.click(about.getView().findViewById(ViewIds.okay));
		assertNull(Hub.find(m, PlanetDescription.class));

		// out of fuel range: the second tap only keeps the target
		int fuel = mine.fuel;
		mine.fuel = 0;
		// The first tap only selects the planet as the target and shows its name.
		Hub.tapPlanet(nav, index);
		assertSame(far, mine.getTargetPlanet());
		assertEquals(far.getName(), text(nav.getView(), ViewIds.PlanetName));
		// The second tap must not fly while the tank is empty. The navigation screen stays open
		// and the game remains in state 3.
		Hub.tapPlanet(nav, index);
		assertSame(nav, Hub.find(m, NavigationActivity.class));
		assertEquals(3, GlobalData.getGameState());
		mine.fuel = fuel;

		// debt over the limit: the loan shark has a word instead
		int debt = owner.getDebt();
		owner.setDebt(owner.getLoanMax() + 1);
		Hub.tapPlanet(nav, index);
		GUIDialog shark = (GUIDialog) Hub.find(m, DiscussLoanDialog.class);
		assertNotNull(shark);
		assertSame(nav, Hub.find(m, NavigationActivity.class));
		Hub.press(shark, ViewIds.okay);
		owner.setDebt(debt);

		// the second tap on a reachable, affordable target flies: departure, then the travel screen
		// (in a quiet week: none of this week's rolls, a wormhole or a closed port, diverts it)
		g.eventBus.clearEvents();
		Hub.tapPlanet(nav, index);
		assertNull(Hub.find(m, NavigationActivity.class));
		Hub.okAll(m, 20);
		// After the flight starts, the truck still reports the home planet as its current location
		// while the travel screen is shown.
		TravelActivity travel = (TravelActivity) Hub.find(m, TravelActivity.class);
		assertNotNull(travel);
		assertSame(home, mine.getCurrentLocation());

		// the warp ends when every particle has passed: the thread's QUIT closes the screen
		TravelView view = (TravelView) travel.getView().findViewById(ViewIds.travel);
		view.getThread().setMode(TravelThread.QUIT);
		AppStart.idle();
		assertNull(Hub.find(m, TravelActivity.class));

		// the round goes on; next week the truck arrives at its target
		for (int i = 0; i < 30 && GlobalData.getGameState() != 1; i++)
			if (Hub.okAll(m, 20) == 0)
				AppStart.idle();
		Hub.toDock(m);
		// The truck is expected to be the current truck again and docked at its target, with the
		// turn counter at 2.
		assertEquals(2, g.turn);
		assertSame(mine, GlobalData.getCurrentTruck());
		assertSame(far, mine.getDockedPlanet());
	}
}
