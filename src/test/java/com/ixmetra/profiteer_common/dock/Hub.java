package com.ixmetra.profiteer_common.dock;

import android.support.v4.app.Fragment;
import android.view.View;

import com.ixmetra.profiteer_common.AppStart;
import com.ixmetra.profiteer_common.ProfiteerManager;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.events.EventReport;
import com.ixmetra.profiteer_common.navigate.NavigationActivity;
import com.ixmetra.profiteer_common.navigate.TravelActivity;
import com.ixmetra.profiteer_common.navigate.TravelView;
import com.ixmetra.profiteer_common.utils.GUIDialog;
import com.ixmetra.profiteer_common.utils.Tips;

/** Test helper: drives the docked hub the way a player does. */
public final class Hub {
	/** Reports the round shows on its way (answered with okay as they come). */
	static final Class<?>[] REPORTS = { EventReport.class, Tips.class };
	/** Dialogs the hub and its steps open over the dock. */
	static final Class<?>[] DIALOGS = { EventReport.class, Tips.class, BankruptcyWarning.class, EndOfGame.class,
			GameWonChingChase.class, GameWonFierceFingers.class, MultiplayerEndTurn.class };

	private Hub() {
	}

	/** Starts a new single-player game from the main menu (behind the licence) and returns the hub it opens. */
	public static DockedActivity start(ProfiteerManager m) {
		return (DockedActivity) AppStart.startSinglePlayerGame(m);
	}

	/** The hub currently shown (a fresh one after every return from a sub-screen). */
	public static DockedActivity dock(ProfiteerManager m) {
		return (DockedActivity) m.getSupportFragmentManager().findFragmentByTag(GlobalData.getHomeClass().getName());
	}

	public static Fragment find(ProfiteerManager m, Class<?> type) {
		Fragment f = m.getSupportFragmentManager().findFragmentByTag(type.getName());
		// A fragment that is not yet added, or is already being removed, counts as absent, so a
		// dialog closed by press stops matching once its removal has started.
		return f != null && f.isAdded() && !f.isRemoving() ? f : null;
	}

	/** The dialog open over the hub, if any. */
	public static GUIDialog dialog(ProfiteerManager m) {
		return dialog(m, DIALOGS);
	}

	static GUIDialog dialog(ProfiteerManager m, Class<?>[] types) {
		// Types are tried in array order and the first open one wins, so when a report and a
		// warning are both open the report is returned.
		for (Class<?> type : types) {
			Fragment f = find(m, type);
			if (f != null)
				return (GUIDialog) f;
		}
		return null;
	}

	/** Presses a dialog's okay (id okay) or cancel (id cancel) button. */
	public static void press(GUIDialog d, int id) {
		AppStart.click(d.getView().findViewById(id));
	}

	/** Presses okay on every report and tip until none is open (at most n presses). */
	public static int okAll(ProfiteerManager m, int n) {
		int count = 0;
		GUIDialog d;
		// The dialog is looked up again after every press, because okay may close one report and
		// open the next; n caps the presses, so with 20 the loop stops after the twentieth press
		// even if reports keep coming.
		while ((d = dialog(m, REPORTS)) != null && count < n) {
			press(d, ViewIds.okay);
			count++;
		}
		return count;
	}

	/** Taps the splash screen if it is showing. */
	public static boolean tapSplash(ProfiteerManager m) {
		DockedActivity dock = dock(m);
		if (dock == null || dialog(m) != null || GlobalData.getGameState() != 1 || dock.splashScreen.getVisibility() != View.VISIBLE)
			return false;
		AppStart.click(dock.splashScreen);
		return true;
	}

	/** Goes through splash and reports until the player's truck waits in the dock (state 3). */
	public static DockedActivity toDock(ProfiteerManager m) {
		// Runs at most 60 rounds and stops early when the dock is ready (state 3, no dialog, not
		// paused), or when the open dialog is not a report, since dialog(m) then differs from
		// dialog(m, REPORTS); such dialogs, like the bankruptcy warning, are left for the caller.
		for (int i = 0; i < 60 && !(GlobalData.getGameState() == 3 && dialog(m) == null && !dock(m).paused)
				&& dialog(m) == dialog(m, REPORTS); i++) {
			// Each round answers reports first, then tries the splash, and only idles the main
			// looper when neither step had anything to do.
			if (okAll(m, 20) == 0 && !tapSplash(m))
				AppStart.idle();
		}
		return dock(m);
	}

	/** Picks a planet in the navigation screen: first tap targets, a second tap confirms. */
	public static void tapPlanet(NavigationActivity nav, int index) {
		AppStart.click(nav.getView().findViewById(index));
	}

	/** Takes the savings and the loan to the truck (the bank shortcut) and fills the tank. */
	public static void refuel() {
		com.ixmetra.profiteer_common.player.Truck t = GlobalData.getCurrentTruck();
		t.collectProfit();
		t.payUpkeep();
		t.refuelFull();
	}

	/** Opens navigation from the docked hub (the Nav button). */
	public static NavigationActivity openNav(ProfiteerManager m) {
		AppStart.click(dock(m).getView().findViewById(ViewIds.NavButton));
		return (NavigationActivity) find(m, NavigationActivity.class);
	}

	/** A planet the current truck can reach from its dock, other than the dock itself. */
	public static int reachable() {
		com.ixmetra.profiteer_common.player.Truck t = GlobalData.getCurrentTruck();
		for (int i = 0; i < GlobalData.getPieceCount(); i++) {
			com.ixmetra.profiteer_common.data.Planet p = GlobalData.getInstance().pieces.get(i);
			if (p != t.getDockedPlanet() && t.canReach(p))
				return i;
		}
		// Fails the test when nothing but the dock is in reach; otherwise the lowest matching
		// index is returned.
		throw new AssertionError("nothing in reach");
	}

	/**
	 * Ends the player's turn: flies to planet index (two taps), answers the departure reports,
	 * lets the travel screen end and runs the rest of the round up to the player's next splash.
	 */
	public static void fly(ProfiteerManager m, int index) {
		NavigationActivity nav = openNav(m);
		// (a report answered at the dock, guests taken on board, may have targeted it already)
		if (GlobalData.getCurrentTruck().getTargetPlanet() != GlobalData.getInstance().pieces.get(index))
			tapPlanet(nav, index);
		// When the target was already set, only this confirming tap runs.
		tapPlanet(nav, index);
		okAll(m, 20);
		endTravel(m);
		// Gives the rest of the round at most 30 rounds, stopping once a dialog opens or the state
		// returns to 1, the player's next splash.
		for (int i = 0; i < 30 && dialog(m) == null && GlobalData.getGameState() != 1; i++)
			if (okAll(m, 20) == 0)
				AppStart.idle();
		okAll(m, 20);
	}

	/** Lets the warp animation end as its thread does when every particle has passed. */
	public static void endTravel(ProfiteerManager m) {
		// Requires the travel screen to be showing: find returns null otherwise and the next line
		// throws.
		TravelActivity travel = (TravelActivity) find(m, TravelActivity.class);
		TravelView view = (TravelView) travel.getView().findViewById(ViewIds.travel);
		view.surfaceDestroyed(view.getHolder());
		AppStart.idle();
	}
}
