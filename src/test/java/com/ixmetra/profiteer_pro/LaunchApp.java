package com.ixmetra.profiteer_pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmetra.profiteer_common.ProfiteerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app from its manifest (Application, launcher activity) under Robolectric and prints
 * the texts the first screen shows, then those of each dialog on top of it (the licence dialog
 * among them: the licence check runs as it does on a device). Run by Launcher; not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
	@Test
	public void start() {
		// setup() runs the activity through create, start and resume.
		ProfiteerManager activity = Robolectric.buildActivity(ProfiteerManager.class).setup().get();
		// Two seconds of main-looper time let posted and delayed work, the licence check among it,
		// run before printing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
		System.out.println("Activity:    " + activity.getClass().getName());
		System.out.println("Screen:");
		print(activity.getWindow().getDecorView(), "  ");
		// getShownDialogs also keeps dialogs already dismissed, hence the isShowing check.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				System.out.println("Dialog over it:");
				print(dialog.getWindow().getDecorView(), "  ");
			}
		}
	}

	/** Prints the visible texts under a view, one a line, buttons in brackets. */
	private static void print(View view, String indent) {
		// isShown is false if this view or any ancestor is hidden, so a hidden group skips its
		// whole subtree.
		if (!view.isShown()) {
			return;
		}
		// Buttons are TextViews, so their labels are printed here as well.
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) {
				// Newlines are flattened so that each text prints as exactly one line.
				String line = text.toString().replace('\n', ' ');
				System.out.println(indent + (view.isClickable() ? "[" + line + "]" : line));
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent);
			}
		}
	}
}
