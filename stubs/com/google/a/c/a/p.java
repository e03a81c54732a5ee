// Stand-in for the analytics library the code names com.google.a.c.a: the entry point (p).
// a(context) returns the process's one tracker (bg); the first call also installs the
// uncaught-exception reporter (s) as the default handler, in front of the one that was there.
package com.google.a.c.a;

import android.content.Context;

public final class p {
	private static bg tracker;

	private p() {
	}

	public static synchronized bg a(Context context) {
		if (tracker == null) {
			tracker = new bg();
			Thread.setDefaultUncaughtExceptionHandler(new s(tracker, Thread.getDefaultUncaughtExceptionHandler()));
		}
		return tracker;
	}
}
