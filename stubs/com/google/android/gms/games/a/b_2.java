// Stand-in for Google Play games services: the result of submitting a score (the code's obfuscated
// games.a.b_2): b() is the status (code 0 = accepted), c() the score data (null when refused).
package com.google.android.gms.games.a;

import com.google.android.gms.common.api.Status;

public final class b_2 {
	private final Status status;
	private final c scoreData;

	public b_2(Status status, c scoreData) {
		this.status = status;
		this.scoreData = scoreData;
	}

	public Status b() {
		return status;
	}

	public c c() {
		return scoreData;
	}
}
