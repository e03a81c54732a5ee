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
		// Robolectric's MediaPlayer knows no media until told (MediaPlayer.create then returns
		// null): every sound and music resource plays as a one-minute track.
		org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
				source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
		// view animations are stepped by idle() as drawing steps them (Robolectric's own runner
		// never calls the view's animation hooks and spins on a repeating AnimationSet)
		org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true);
		// in touch mode, as a phone starts (the monitor classes are on the run's class path only)
		try {
			((android.app.Instrumentation) Class.forName("androidx.test.platform.app.InstrumentationRegistry")
					.getMethod("getInstrumentation").invoke(null)).setInTouchMode(true);
		} catch (ReflectiveOperationException e) {
			// Without the androidx monitor classes on the class path the launch stops here instead
			// of running outside touch mode.
			throw new AssertionError(e);
		}
		// setup() takes the activity through create, start, post-create, resume and visible in one
		// call.
		ActivityController<ProfiteerManager> controller = Robolectric.buildActivity(ProfiteerManager.class).setup();
		// Activities of earlier tests belong to an earlier Application.
		for (java.util.Iterator<android.app.Activity> i = activities.iterator(); i.hasNext();) {
			// Each test gets a fresh Application while this list is static; dropping activities of
			// earlier tests keeps their windows out of roots().
			if (i.next().getApplication() != org.robolectric.RuntimeEnvironment.getApplication()) {
				i.remove();
			}
		}
		activities.add(controller.get());
		// Lets the work posted during start up run and its first animations play out.
		idle();
		return controller.get();
	}

	/** The activities launched here, whose windows idle() looks at. */
	private static final java.util.List<android.app.Activity> activities = new java.util.ArrayList<android.app.Activity>();

	/** Launches the app and passes the licence check as a licensed answer would. */
	public static ProfiteerManager start() {
		ProfiteerManager manager = launch();
		allowLicence(manager);
		return manager;
	}

	/**
	 * Runs what is due on the main looper for two seconds of its clock, in 100 ms steps, and
	 * after each step draws a frame of the view animations (finishAnimations): Robolectric draws
	 * nothing, so without this the views' own onAnimationStart/onAnimationEnd (which the Twang
	 * menus and the fade overlay override to go on) would never be called.
	 */
	public static void idle() {
		// Twenty steps of 100 ms make the two seconds; a longer animation is left part way and
		// needs another idle().
		for (int step = 0; step < 20; step++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			for (View root : roots()) {
				finishAnimations(root);
			}
		}
	}

	private static java.util.List<View> roots() {
		java.util.List<View> roots = new java.util.ArrayList<View>();
		for (android.app.Activity activity : activities) {
			if (activity.getWindow() != null) {
				roots.add(activity.getWindow().getDecorView());
			}
		}
		for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				roots.add(dialog.getWindow().getDecorView());
			}
		}
		return roots;
	}

	/** Animations whose end was delivered (one with fillAfter stays on its view). */
	private static final java.util.Map<android.view.animation.Animation, Boolean> ended =
			new java.util.WeakHashMap<android.view.animation.Animation, Boolean>();

	/**
	 * One frame of drawing for the view animations: as the drawing parent does, each view that is
	 * visible or animating has its animation stepped to the clock, gets onAnimationStart on the
	 * first frame and onAnimationEnd on the last, when one without fillAfter is taken off.
	 */
	private static void finishAnimations(View view) {
		android.view.animation.Animation animation = view.getAnimation();
		// An ended animation kept by fillAfter stays on its view, so without this check its end
		// would be delivered again on every frame.
		if (animation != null && !(ended.containsKey(animation) && animation.hasEnded())) {
			ended.remove(animation);
			// Taken before getTransformation, which marks the animation started.
			boolean first = !animation.isInitialized() || !animation.hasStarted();
			if (!animation.isInitialized()) {
				// A root view has no View parent, so its own size stands in for the parent's.
				View parent = view.getParent() instanceof View ? (View) view.getParent() : view;
				animation.initialize(view.getWidth(), view.getHeight(), parent.getWidth(), parent.getHeight());
			}
			boolean more = animation.getTransformation(android.view.animation.AnimationUtils.currentAnimationTimeMillis(),
					new android.view.animation.Transformation());
			if (first) {
				call(view, "onAnimationStart");
			}
			if (!more) {
				ended.put(animation, Boolean.TRUE);
				// (the listener may already have started the next animation on the view)
				if (!animation.getFillAfter() && view.getAnimation() == animation) {
					view.clearAnimation();
				}
				call(view, "onAnimationEnd");
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View child = group.getChildAt(i);
				// Matches drawing: an invisible view is skipped unless it is still animating.
				if (child.getVisibility() == View.VISIBLE || child.getAnimation() != null) {
					finishAnimations(child);
				}
			}
			// a child removed while animating (a fragment leaving) is drawn until its animation ends
			java.util.List<View> leaving = disappearing(group);
			if (leaving != null) {
				// Copied because finished children are removed from the live list inside this
				// loop.
				for (View child : new java.util.ArrayList<View>(leaving)) {
					finishAnimations(child);
					if (child.getAnimation() == null || child.getAnimation().hasEnded()) {
						leaving.remove(child);
					}
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static java.util.List<View> disappearing(ViewGroup group) {
		try {
			Field field = ViewGroup.class.getDeclaredField("mDisappearingChildren");
			field.setAccessible(true);
			// The field may be null when the group has no disappearing children; the caller checks
			// for that.
			return (java.util.List<View>) field.get(group);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static void call(View view, String name) {
		try {
			// onAnimationStart and onAnimationEnd are protected on View; invoking the base method
			// still runs a subclass override.
			java.lang.reflect.Method method = View.class.getDeclaredMethod(name);
			method.setAccessible(true);
			method.invoke(view);
		} catch (java.lang.reflect.InvocationTargetException e) {
			// Unwrapped so a failure inside the view's callback reaches the test as its own
			// exception.
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Clicks a view and lets the looper run. */
	public static void click(View view) {
		view.performClick();
		idle();
	}

	/** Presses Back as a player does: the key's down and up sent through the activity. */
	public static void back(android.app.Activity activity) {
		// A down followed by an up is the pair the activity expects before it acts on Back.
		activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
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
			// Found by the field name licenseCallback on the help class; renaming that field
			// breaks every test that starts the app.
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

	/**
	 * Closes what a first start shows over the menu, as the player does: the update notes (OK)
	 * and the introduction tip that follows them.
	 */
	public static void closeStartDialogs(ProfiteerManager manager) {
		android.support.v4.app.FragmentManager fragments = manager.getSupportFragmentManager();
		ProfiteerFragment update = (ProfiteerFragment) fragments.findFragmentByTag(com.ixmetra.profiteer_common.frontend.UpdateInformation.class.getName());
		// Throws a NullPointerException if the update notes are not showing; the tip is closed
		// after them because it follows them.
		click(update.getView().findViewById(ViewIds.okay));
		((ProfiteerFragment) fragments.findFragmentByTag(com.ixmetra.profiteer_common.utils.Tips.class.getName())).closeFragment();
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
		// The slot list's last child is the new game button; saved slots come before it.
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
