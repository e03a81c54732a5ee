package com.ixmetra.profiteer_pro;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command's main class (`mvn -q test-compile exec:java`): Robolectric builds its
 * sandbox (class loader, main looper, the manifest's Application) only inside its JUnit runner,
 * so this runs LaunchApp, which starts the app and prints what its first screen shows.
 */
public final class Launcher {
	private Launcher() {
	}

	public static void main(String[] args) {
		// Robolectric's sandbox exists only under its JUnit runner, so the run goes through
		// JUnitCore rather than calling LaunchApp directly.
		Result result = JUnitCore.runClasses(LaunchApp.class);
		for (Failure failure : result.getFailures()) {
			System.out.println("Start failed: " + failure.getMessage());
			System.out.println(failure.getTrace());
		}
		// Exit status 1 on any failure, so the start command reports it.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
