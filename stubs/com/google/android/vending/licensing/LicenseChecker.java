// Stand-in for Google Play licensing (LVL): LicenseChecker.
// checkAccess ALWAYS refuses: it answers callback.dontAllow(Policy.NOT_LICENSED), whatever key or
// policy it was given. Nothing lets the game pass it (tests call the callback's allow themselves).
// The answer is delivered synchronously, on the calling thread, before checkAccess returns.
package com.google.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {
	private Context context;
	private final Policy policy;
	private final String publicKey;

	public LicenseChecker(Context context, Policy policy, String encodedPublicKey) {
		this.context = context;
		this.policy = policy;
		this.publicKey = encodedPublicKey;
	}

	/**
	 * Refuses at once, unlike LVL, which asks the Play licensing service.
	 */
	public synchronized void checkAccess(LicenseCheckerCallback callback) {
		callback.dontAllow(Policy.NOT_LICENSED);
	}

	/** Lets go of the context; no service connection is ever held. */
	public synchronized void onDestroy() {
		context = null;
	}
}
