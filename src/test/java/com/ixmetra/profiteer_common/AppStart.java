package com.ixmetra.profiteer_common;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.frontend.Profiteer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Shared test helper: starts the app's one activity the way the launcher does and passes the
 * licence gate the way a licensed answer would, by calling the menu's own LicenseCallback.allow.
 * Use it from tests running under RobolectricTestRunner (the Application is the manifest's).
 */
public final class AppStart {
	/** The reason code a licensing server sends with a licensed answer (LVL Policy.LICENSED). */
	public static final int LICENSED = 256;

	private AppStart() {
	}

	/** Builds ProfiteerManager (create, start, resume, visible) and lets the main looper run. */
	public static ProfiteerManager launch() {
		ActivityController<ProfiteerManager> controller = Robolectric.buildActivity(ProfiteerManager.class).setup();
		idle();
		return controller.get();
	}

	/** Launches the app and passes the licence check as a licensed answer would. */
	public static ProfiteerManager start() {
		ProfiteerManager manager = launch();
		allowLicence(manager);
		return manager;
	}

	/** Runs what is due on the main looper and lets the menu animations finish. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** Clicks a view and lets the looper run. */
	public static void click(View view) {
		view.performClick();
		idle();
	}

	/** The main menu fragment: tagged with the class name of GlobalData.getHelpClass(). */
	public static Profiteer menu(ProfiteerManager manager) {
		return (Profiteer) manager.getSupportFragmentManager().findFragmentByTag(GlobalData.getHelpClass().getName());
	}

	/** The fragment shown in the fragment container (the current screen). */
	public static ProfiteerFragment screen(ProfiteerManager manager) {
		return (ProfiteerFragment) manager.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
	}

	/** The licence callback the menu handed to the licence checker. */
	public static LicenseCheckerCallback licenceCallback(ProfiteerManager manager) {
		try {
			Field field = GlobalData.getHelpClass().getDeclaredField("licenseCallback");
			field.setAccessible(true);
			return (LicenseCheckerCallback) field.get(menu(manager));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Answers the menu's licence check as licensed. */
	public static void allowLicence(ProfiteerManager manager) {
		licenceCallback(manager).allow(LICENSED);
		idle();
	}

	/** A view of the menu by id. */
	public static View view(ProfiteerManager manager, int id) {
		return menu(manager).getView().findViewById(id);
	}

	/**
	 * Opens the new single-player game setup as the menu does: Single Player, then the slot
	 * list's last button ("new game").
	 */
	public static Profiteer openSinglePlayerSetup(ProfiteerManager manager) {
		click(view(manager, ViewIds.playButton));
		ViewGroup slots = (ViewGroup) view(manager, ViewIds.playMenu);
		click(slots.getChildAt(slots.getChildCount() - 1));
		return menu(manager);
	}

	/**
	 * Starts a new single-player game with the setup's current settings as the menu's Start
	 * does, and returns the screen it opens (the hub).
	 */
	public static ProfiteerFragment startSinglePlayerGame(ProfiteerManager manager) {
		openSinglePlayerSetup(manager);
		click(view(manager, ViewIds.multiplayerStart));
		return screen(manager);
	}
}
