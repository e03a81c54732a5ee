package com.ixmetra.profiteer_common.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.ixmetra.profiteer_common.AppStart;
import com.ixmetra.profiteer_common.ProfiteerFragment;
import com.ixmetra.profiteer_common.ProfiteerManager;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.market.BuySellDialog;
import com.ixmetra.profiteer_common.navigate.NavigationActivity;
import com.ixmetra.profiteer_common.navigate.TravelActivity;
import com.ixmetra.profiteer_common.navigate.TravelView;
import com.ixmetra.profiteer_common.player.Truck;
import com.ixmetra.profiteer_common.utils.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 5: the rookie's game, from the tutorial menu back to it. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

	private ProfiteerManager manager;

	/** The player reads the tutorial's texts, pressing OK after each; returns them. */
	private List<String> read() {
		List<String> texts = new ArrayList<String>();
		// At most 30 dialogs are read; a tutorial dialog without a view yet gets an idle pass
		// instead of being read.
		for (int step = 0; step < 30; step++) {
			TutorialActivity tutor = Play.dialog(manager, TutorialActivity.class);
			if (tutor == null) {
				break;
			} else if (tutor.getView() == null) {
				AppStart.idle();
			} else {
				texts.add(((TextView) tutor.getView().findViewById(ViewIds.dialog)).getText().toString());
				AppStart.click(tutor.getView().findViewById(ViewIds.okay));
			}
		}
		return texts;
	}

	private View view(int id) {
		// At most five idle passes for the screen's view; if it is still null, findViewById
		// throws.
		for (int step = 0; step < 5 && AppStart.screen(manager).getView() == null; step++) {
			AppStart.idle();
		}
		return AppStart.screen(manager).getView().findViewById(id);
	}

	private static TutorialManager tutorial() {
		return TutorialManager.getInstance();
	}

	private static String text(int id, Object... args) {
		return GlobalData.getInstance().getString(id, args);
	}

	private static String[] array(int id) {
		return GlobalData.getInstance().getResources().getStringArray(id);
	}

	/** The hub's splash is tapped away and the texts of the docking read. */
	private List<String> dock() {
		View splash = view(ViewIds.SplashScreen);
		// The splash may be missing or already hidden on this docking.
		if (splash != null && splash.getVisibility() == View.VISIBLE) {
			AppStart.click(splash);
		}
		return read();
	}

	/** The one row of the market list the tutorial leaves enabled. */
	private View enabledRow() {
		ListView list = (ListView) view(ViewIds.MarketList);
		for (int pos = 0; pos < list.getCount(); pos++) {
			// the row may lie below the list's end on screen: scrolled to, as the player does
			list.setSelection(pos);
			AppStart.idle();
			View row = list.getChildAt(pos - list.getFirstVisiblePosition());
			if (row.isEnabled()) {
				list.performItemClick(row, pos, pos);
				AppStart.idle();
				return row;
			}
		}
		throw new AssertionError("no row enabled");
	}

	/** Back to the hub; returns the texts the hub then shows. */
	private List<String> back() {
		AppStart.back(manager);
		return read();
	}

	/** Flies to the planet (tapping it twice, as the map asks) and ends the flight. */
	private List<String> fly(Planet planet) {
		AppStart.click(view(ViewIds.NavButton));
		List<String> texts = read();
		NavigationActivity navigation = Play.dialog(manager, NavigationActivity.class);
		View button = navigation.getView().findViewById(GlobalData.getInstance().pieces.indexOf(planet));
		// The first tap makes the planet the target and the second one launches; a planet that is
		// already the target needs only the second tap.
		if (GlobalData.getCurrentTruck().getTargetPlanet() != planet) {
			AppStart.click(button);
			texts.addAll(read());
		}
		AppStart.click(button);
		// Up to ten passes, pressing OK on anything in the way, until the travel dialog has a
		// view.
		for (int step = 0; step < 10 && (Play.dialog(manager, TravelActivity.class) == null
				|| Play.dialog(manager, TravelActivity.class).getView() == null); step++) {
			Play.okayAll(manager);
			AppStart.idle();
		}
		((TravelView) Play.dialog(manager, TravelActivity.class).getView().findViewById(ViewIds.travel)).finishTravel();
		AppStart.idle();
		texts.addAll(dock());
		return texts;
	}

	/** The player fills the tank at the garage: the fuel button, Buy max, OK. */
	private List<String> refuel() {
		AppStart.click(view(ViewIds.GarageButton));
		List<String> texts = read();
		AppStart.click(view(ViewIds.fuelButton));
		AppStart.click(Play.view(manager, com.ixmetra.profiteer_common.garage.GarageFuelDialog.class, ViewIds.rightbutton));
		AppStart.click(Play.view(manager, com.ixmetra.profiteer_common.garage.GarageFuelDialog.class, ViewIds.okay));
		texts.addAll(read());
		texts.addAll(back());
		return texts;
	}

	/** A planet in reach, other than the one docked at, or null. */
	private static Planet reachable() {
		Truck truck = GlobalData.getCurrentTruck();
		for (Planet planet : GlobalData.getInstance().pieces) {
			// The first match in the order of pieces.
			if (planet != truck.getDockedPlanet() && truck.canReach(planet)) {
				return planet;
			}
		}
		return null;
	}

	@Test
	public void theRookiesGameWalksItsSectionsAndEndsAtTheMenu() {
		Play.restart();
		manager = AppStart.start();
		Play.closeTips(manager);
		AppStart.click(AppStart.view(manager, ViewIds.tutorialButton));
		AppStart.click(AppStart.view(manager, ViewIds.playTutorialButton));
		assertTrue(GlobalData.getInstance().tutorial);

		// week 1, the dock: the welcome, the market button pulses
		assertEquals(text(com.ixmetra.profiteer_common.ResourceIds.tutorial_gameIntro1), dock().get(0));
		// A pulsing button is recognised by having an animation set.
		assertNotNull(view(ViewIds.MarketButton).getAnimation());
		assertEquals(View.INVISIBLE, view(ViewIds.NavButton).getVisibility());

		// the market recommends an item and enables only its row
		AppStart.click(view(ViewIds.MarketButton));
		List<String> texts = read();
		assertEquals(2, texts.size());
		int item = tutorial().getPressedIndex();
		// The second text names the item the tutorial recommends.
		assertTrue(texts.get(1).contains(com.ixmetra.profiteer_common.text.PlanetInfo.getNameAt(item)));
		enabledRow();
		assertEquals(text(com.ixmetra.profiteer_common.ResourceIds.tutorial_buyItemIntro1), read().get(0));
		// buy the most, OK: bought, the supply drawer's handle pulses
		AppStart.click(Play.view(manager, BuySellDialog.class, ViewIds.rightbutton));
		AppStart.click(Play.view(manager, BuySellDialog.class, ViewIds.okay));
		assertTrue(GlobalData.getCurrentTruck().inventory.getAmount(item) > 0);
		assertEquals(text(com.ixmetra.profiteer_common.ResourceIds.tutorial_showSupply), read().get(0));
		assertNotNull(view(ViewIds.slideHandleButton).getAnimation());

		// the supply screen points at the cheapest planet near by; the player picks it
		((SlidingDrawer) view(ViewIds.SlidingDrawer)).open();
		AppStart.idle();
		assertEquals(2, read().size());
		Planet advised = tutorial().progress.item;
		// The advised cell is the one view in the table with both an animation and a click
		// listener.
		View cell = pulsing((ViewGroup) view(ViewIds.SupplyPlanetsTable));
		AppStart.click(cell);
		assertSame(advised, GlobalData.getCurrentTruck().getTargetPlanet());
		assertEquals(text(com.ixmetra.profiteer_common.ResourceIds.tutorial_supplyIntro2), read().get(0));

		// back at the dock the navigation button pulses; flying there ends week 1
		assertEquals(text(com.ixmetra.profiteer_common.ResourceIds.tutorial_navigationIntro1), back().get(0));
		assertNotNull(view(ViewIds.NavButton).getAnimation());
		texts = fly(advised);
		assertEquals(2, GlobalData.getInstance().turn);
		assertTrue(texts.contains(array(com.ixmetra.profiteer_common.StringResources.tutorial_afterFlight1)[0]));

		// the later weeks: the garage (week 5), the bank (weeks 6 and 8) and the news (week 9)
		while (!TutorialManager.completed) {
			int turn = GlobalData.getInstance().turn;
			if (turn == 5) {
				// the garage lesson: the fuel button pulses; filling the tank is praised
				// (week 1's cargo, bought at chance prices, may have left too little for a full tank)
				Truck truck = GlobalData.getCurrentTruck();
				truck.setOwnerCash(Math.max(truck.getOwnerCash(), truck.getRefuelAmount()));
				texts = refuel();
				assertEquals(text(com.ixmetra.profiteer_common.ResourceIds.tutorial_garageIntro1), texts.get(0));
				assertEquals(text(com.ixmetra.profiteer_common.ResourceIds.tutorial_garageIntro2), texts.get(2));
				assertEquals(truck.getTotalFuel(), truck.fuel);
			} else if (turn == 6 || turn == 8) {
				AppStart.click(view(ViewIds.BankButton));
				assertEquals(3, read().size());
				back();
			} else if (turn == 9) {
				AppStart.click(view(ViewIds.NewsButton));
				assertEquals(3, read().size());
				back();
			}
			// Without a planet in reach fly would get null, so the tank is filled first.
			if (reachable() == null) {
				// the cargo bought at week 1's chance prices may have left too little for the tank
				Truck truck = GlobalData.getCurrentTruck();
				truck.setOwnerCash(Math.max(truck.getOwnerCash(), truck.getRefuelAmount()));
				refuel();
			}
			texts = fly(reachable());
			// Each flight moves the game on by exactly one week.
			assertEquals(turn + 1, GlobalData.getInstance().turn);
		}
		// The loop ends after week 9's flight, when the tutorial reports completed.
		assertEquals(10, GlobalData.getInstance().turn);
		assertTrue(texts.contains(array(com.ixmetra.profiteer_common.StringResources.tutorial_afterFlight9)[2]));

		// the finished tutorial's next step (the dock showing again, or a button) is the menu
		if (AppStart.screen(manager).getClass() != GlobalData.getHelpClass()) {
			AppStart.click(view(ViewIds.MarketButton));
		}
		assertSame(GlobalData.getHelpClass(), AppStart.screen(manager).getClass());
	}

	/**
	 * Depth first in child order; returns null when no view both pulses and takes clicks.
	 */
	private static View pulsing(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child.getAnimation() != null && child.hasOnClickListeners()) {
				return child;
			}
			if (child instanceof ViewGroup) {
				View found = pulsing((ViewGroup) child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
