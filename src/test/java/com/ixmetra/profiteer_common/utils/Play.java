/*
 * Test steps act as the player on top of AppStart. restart nulls the program's static singletons
 * by reflection. closeTips and okayAll press OK on open dialogs. week flies to the first planet in
 * reach and runs the round until the turn counter grows. dock clears the arrival splash and
 * dialogs until the hub waits for input in state 3. startGame goes from the launch screen through
 * the play menu's last slot to a new game at the hub. Every wait loop is bounded, so a stuck
 * screen ends the loop instead of hanging the test.
 */
package com.ixmetra.profiteer_common.utils;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.ixmetra.profiteer_common.AppStart;
import com.ixmetra.profiteer_common.ProfiteerFragment;
import com.ixmetra.profiteer_common.ProfiteerManager;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.frontend.UpdateInformation;
import com.ixmetra.profiteer_common.tutorial.TutorialManager;

import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.navigate.NavigationActivity;
import com.ixmetra.profiteer_common.navigate.TravelActivity;
import com.ixmetra.profiteer_common.navigate.TravelView;
import com.ixmetra.profiteer_common.player.Truck;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Test steps the player takes, on top of AppStart. */
public final class Play {
	private Play() {
	}

	/**
	 * Robolectric keeps one class loader for the tests of a class, so the program's singletons
	 * would outlive the test (and the application) that made them; a new process has none.
	 */
	public static void restart() {
		drop(SaveSlotManager.class, "instance");
		drop(AchievementManager.class, "instance");
		drop(SoundManager.class, "instance");
		drop(MusicPlayer.class, "instance");
		// Besides the four nulled singletons, the tutorial state is reset through its own method.
		TutorialManager.reset();
	}

	static void drop(Class<?> type, String field) {
		// The field is looked up by name among the class's declared fields and set to null as a
		// static field. A missing field or refused access becomes an AssertionError that fails the
		// test.
		try {
			Field f = type.getDeclaredField(field);
			f.setAccessible(true);
			f.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The open dialog of that class, or null. */
	public static <T extends Fragment> T dialog(ProfiteerManager manager, Class<T> type) {
		return type.cast(manager.getSupportFragmentManager().findFragmentByTag(type.getName()));
	}

	/** A view of an open dialog. */
	public static View view(ProfiteerManager manager, Class<? extends Fragment> type, int id) {
		return dialog(manager, type).getView().findViewById(id);
	}

	/** The player reads the open tips and the update notes and presses OK on each. */
	public static void closeTips(ProfiteerManager manager) {
		// Tips are closed before update notes, one dialog per pass. The loop ends only when
		// neither is open.
		while (dialog(manager, Tips.class) != null || dialog(manager, UpdateInformation.class) != null) {
			Class<? extends Fragment> type = dialog(manager, Tips.class) != null ? Tips.class : UpdateInformation.class;
			AppStart.click(view(manager, type, ViewIds.okay));
		}
	}

	/** The fragments the activity holds, dialogs included. */
	static List<?> fragments(ProfiteerManager manager) {
		try {
			// The support FragmentManager's private mAdded list is read by reflection and copied.
			// Clicks made while iterating then cannot change the list being walked, and a null
			// list gives an empty one.
			Field added = manager.getSupportFragmentManager().getClass().getDeclaredField("mAdded");
			added.setAccessible(true);
			List<?> list = (List<?>) added.get(manager.getSupportFragmentManager());
			return list == null ? new ArrayList<Object>() : new ArrayList<Object>(list);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Presses OK on every dialog that offers it (tips, event reports, results) until none is left. */
	public static void okayAll(ProfiteerManager manager) {
		// At most 50 presses are made. In each pass the last added DialogBase with a visible okay
		// button is pressed, and the pass returns as soon as no such button is found.
		for (int pressed = 0; pressed < 50; pressed++) {
			View okay = null;
			for (Object fragment : fragments(manager)) {
				if (fragment instanceof DialogBase && ((DialogBase) fragment).getView() != null) {
					View button = ((DialogBase) fragment).getView().findViewById(ViewIds.okay);
					if (button != null && button.getVisibility() == View.VISIBLE) {
						okay = button;
					}
				}
			}
			if (okay == null) {
				return;
			}
			AppStart.click(okay);
		}
	}

	/**
	 * Plays one week: flies to the first planet in reach, accepts what the week brings and
	 * returns the hub once the player is docked again. Robolectric runs no surface render
	 * thread, so the flight is ended as the travel view ends it when its animation is over.
	 */
	public static ProfiteerFragment week(ProfiteerManager manager) {
		// The turn number is recorded first, so the loop below can tell when the week has moved
		// on.
		int turn = GlobalData.getInstance().turn;
		Truck truck = GlobalData.getCurrentTruck();
		AppStart.click(AppStart.screen(manager).getView().findViewById(ViewIds.NavButton));
		okayAll(manager);
		NavigationActivity navigation = dialog(manager, NavigationActivity.class);
		for (int i = 0; i < GlobalData.getInstance().pieces.size(); i++) {
			Planet planet = GlobalData.getInstance().pieces.get(i);
			// The first planet in pieces order that is not the docked one and passes canReach is
			// chosen. If there is none, no tap is made and the loop below just waits.
			if (planet != truck.getDockedPlanet() && truck.canReach(planet)) {
				View button = navigation.getView().findViewById(i);
				// The first tap selects the target and the second flies there, with dialogs the
				// first tap raises okayed in between.
				AppStart.click(button);
				okayAll(manager);
				AppStart.click(button);
				break;
			}
		}
		// For at most 30 steps, dialogs are okayed and any travel screen is ended through
		// finishTravel. The loop breaks once the turn is past the recorded one and the current
		// screen is not paused.
		for (int step = 0; step < 30; step++) {
			okayAll(manager);
			TravelActivity travel = dialog(manager, TravelActivity.class);
			if (travel != null && travel.getView() != null) {
				((TravelView) travel.getView().findViewById(ViewIds.travel)).finishTravel();
				AppStart.idle();
			} else if (GlobalData.getInstance().turn > turn && !AppStart.screen(manager).paused) {
				break;
			} else {
				AppStart.idle();
			}
		}
		return dock(manager);
	}

	/**
	 * The player taps the hub's arrival splash away, as each docking shows it, and accepts what
	 * the arrival brings, until the hub waits for the player's move.
	 */
	public static ProfiteerFragment dock(ProfiteerManager manager) {
		for (int step = 0; step < 30; step++) {
			okayAll(manager);
			ProfiteerFragment hub = AppStart.screen(manager);
			// The current screen must have a view here. The splash is tapped whenever it is
			// visible, before the game state is checked.
			View splash = hub.getView().findViewById(ViewIds.SplashScreen);
			if (splash != null && splash.getVisibility() == View.VISIBLE) {
				AppStart.click(splash);
			} else if (GlobalData.getGameState() == 3 && !hub.paused) {
				break;
			} else {
				AppStart.idle();
			}
		}
		return AppStart.screen(manager);
	}

	/** Launches the app past the licence and starts a new single-player game; returns the hub. */
	public static ProfiteerFragment startGame(ProfiteerManager manager) {
		// Tips are closed after every click, because any step can open them over the next button.
		closeTips(manager);
		AppStart.click(AppStart.view(manager, ViewIds.playButton));
		closeTips(manager);
		ViewGroup slots = (ViewGroup) AppStart.view(manager, ViewIds.playMenu);
		// The last child of the play menu is taken as the slot for the new game.
		AppStart.click(slots.getChildAt(slots.getChildCount() - 1));
		closeTips(manager);
		AppStart.click(AppStart.view(manager, ViewIds.multiplayerStart));
		closeTips(manager);
		return dock(manager);
	}
}
