/*
 * Test helpers bring a new single-player game to the hub and operate its screens and dialogs. open
 * starts the game and hands over to settle. settle repeatedly okays an event report or tip, taps
 * the visible splash, or idles the looper, until the home screen is shown in game state 3 and not
 * paused. find looks fragments up by the tag equal to their class name, and click, text, longClick
 * and idle act on views and the main looper's clock.
 */
package com.ixmetra.profiteer_common.market;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixmetra.profiteer_common.AppStart;
import com.ixmetra.profiteer_common.ProfiteerFragment;
import com.ixmetra.profiteer_common.ProfiteerManager;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.events.EventReport;
import com.ixmetra.profiteer_common.utils.Tips;

import java.time.Duration;

/** Test helper for the screens the hub opens: reaches the hub's input state and works dialogs. */
public final class Hub {
    private Hub() {
    }

    /**
     * Starts a new single-player game from the menu with the setup's first choices, then gets past
     * the week splash and reports until the hub waits for input.
     */
    public static ProfiteerFragment open(ProfiteerManager manager) {
        AppStart.startSinglePlayerGame(manager);
        return settle(manager);
    }

    /** Taps the splash and okays reports and tips until the hub waits for input (state 3). */
    public static ProfiteerFragment settle(ProfiteerManager manager) {
        // The loop runs at most 30 rounds, so a state that never settles does not hang the test.
        // The current screen is returned whether or not state 3 was reached, and the caller's
        // assertions decide.
        for (int i = 0; i < 30 && !(AppStart.screen(manager).getClass() == GlobalData.getHomeClass()
                && GlobalData.getGameState() == 3 && !AppStart.screen(manager).paused); i++) {
            ProfiteerFragment screen = AppStart.screen(manager);
            // Event reports are handled before tips, and only one dialog is okayed per round, so
            // the exit condition is checked again after each press.
            ProfiteerFragment dialog = find(manager, EventReport.class);
            if (dialog == null)
                dialog = find(manager, Tips.class);
            // A dialog that is not added or is already being removed is left alone. Otherwise its
            // okay could be pressed a second time while it closes.
            if (dialog != null && dialog.isAdded() && !dialog.isRemoving()) {
                AppStart.click(dialog.getView().findViewById(ViewIds.okay));
            } else {
                // The splash is looked up only on the home screen and only when that screen has a
                // view. On any other screen, the round just idles the looper.
                View splash = screen.getClass() == GlobalData.getHomeClass() && screen.getView() != null
                        ? screen.getView().findViewById(ViewIds.SplashScreen) : null;
                if (splash != null && splash.getVisibility() == View.VISIBLE)
                    AppStart.click(splash);
                else
                    AppStart.idle();
            }
        }
        return AppStart.screen(manager);
    }

    /** The fragment of that class, shown as a screen or a dialog, or null. */
    public static <T extends ProfiteerFragment> T find(ProfiteerManager manager, Class<T> type) {
        // findFragmentByTag returns null when no fragment has that tag, and casting null gives
        // null. A fragment under that tag with another class would make the cast throw
        // ClassCastException.
        return type.cast(manager.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    /** Clicks a view of the fragment of that class. */
    public static void click(ProfiteerManager manager, Class<? extends ProfiteerFragment> type, int id) {
        // A NullPointerException is thrown if no fragment of that class is open or it has no view.
        AppStart.click(find(manager, type).getView().findViewById(id));
    }

    /**
     * The view with that id must be a TextView. Its current text is returned as a String.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Long-presses a view and lets the looper run. */
    public static void longClick(View view) {
        view.performLongClick();
        AppStart.idle();
    }

    /** Lets timed work (animations, the gadget roll) run for that many seconds. */
    public static void idle(int seconds) {
        // This advances Robolectric's main-looper clock by the given number of seconds and runs
        // every task that falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
