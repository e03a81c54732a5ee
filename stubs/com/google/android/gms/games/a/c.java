// Stand-in for Google Play games services: the data of a submitted score (the code's obfuscated
// games.a.c). a(timeSpan) tells, for the span 0 = daily, 1 = weekly, 2 = all-time, whether the score
// is the player's new best in that span (field d).
package com.google.android.gms.games.a;

public final class c {
	public static final class SpanResult {
		/** True when the submitted score is a new best for the span. */
		public final boolean d;

		SpanResult(boolean newBest) {
			d = newBest;
		}
	}

	private final SpanResult[] spans;

	/** newBest holds one flag per span: daily, weekly, all-time. */
	public c(boolean[] newBest) {
		spans = new SpanResult[newBest.length];
		for (int span = 0; span < newBest.length; span++) {
			spans[span] = new SpanResult(newBest[span]);
		}
	}

	public SpanResult a(int timeSpan) {
		return spans[timeSpan];
	}
}
