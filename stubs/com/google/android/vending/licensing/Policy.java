// Stand-in for Google Play licensing (LVL): the reason codes a policy hands to LicenseCheckerCallback.
// The stand-in never licenses anyone, so only the refusing reasons exist.
package com.google.android.vending.licensing;

/**
 * LVL also defines LICENSED.
 */
public interface Policy {
	/** The application is not licensed for this user. */
	int NOT_LICENSED = 292;
	/** No answer could be had; the caller may try again. The game tests for this value. */
	int RETRY = 291;
}
