// Stand-in for the analytics library the code names com.google.a.c.a: the uncaught-exception
// reporter (s). p.a installs it as the default handler; on an uncaught error it sends an exception
// hit described by its parser (a(r); without one, the error's own text) to the tracker, then hands
// the error on to the handler that was there before.
package com.google.a.c.a;

public final class s implements Thread.UncaughtExceptionHandler {
	private final bg tracker;
	private final Thread.UncaughtExceptionHandler previous;
	private r parser;

	s(bg tracker, Thread.UncaughtExceptionHandler previous) {
		this.tracker = tracker;
		this.previous = previous;
	}

	/** Sets the parser that describes uncaught errors. */
	public synchronized void a(r parser) {
		this.parser = parser;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable error) {
		r described;
		synchronized (this) {
			described = parser;
		}
		String text = described != null ? described.a(thread.getName(), error) : String.valueOf(error);
		Thread.UncaughtExceptionHandler next = previous;
		try {
			tracker.a(at.a("Crash", thread.getName(), text).a());
		} finally {
			if (next != null) {
				next.uncaughtException(thread, error);
			}
		}
	}
}
