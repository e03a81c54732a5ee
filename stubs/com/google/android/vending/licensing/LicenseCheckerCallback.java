// Stand-in for Google Play licensing (LVL): the answer interface the game implements (LicenseCallback).
package com.google.android.vending.licensing;

/**
 * LVL also declares ERROR_ constants.
 */
public interface LicenseCheckerCallback {
	void allow(int reason);

	void dontAllow(int reason);

	void applicationError(int errorCode);
}
