// Stand-in for Google Play games services: the result of unlocking or adding steps to an achievement
// (the code's obfuscated games.achievement.c): b() is the status, code 0 = recorded.
package com.google.android.gms.games.achievement;

import com.google.android.gms.common.api.Status;

public final class c {
	private final Status status;

	c(Status status) {
		this.status = status;
	}

	public Status b() {
		return status;
	}
}
