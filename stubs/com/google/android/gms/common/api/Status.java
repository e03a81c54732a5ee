// Stand-in for Google Play services: the status a games result carries; f() is its status code
// (0 = success), as the code calls it.
package com.google.android.gms.common.api;

public final class Status {
	/** The call succeeded. */
	public static final int SUCCESS = 0;
	/** The call needs a signed-in player and nobody is signed in. */
	public static final int SIGN_IN_REQUIRED = 4;

	private final int statusCode;

	public Status(int statusCode) {
		this.statusCode = statusCode;
	}

	/** The status code. */
	public int f() {
		return statusCode;
	}
}
