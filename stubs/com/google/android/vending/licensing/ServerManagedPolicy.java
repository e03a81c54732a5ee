// Stand-in for Google Play licensing (LVL): the policy the game gives its LicenseChecker.
// There is no licence server behind the stand-in, so the policy never holds a licensed answer;
// LicenseChecker refuses with this policy's NOT_LICENSED reason.
package com.google.android.vending.licensing;

import android.content.Context;

/**
 * Has no allowAccess, unlike LVL's.
 */
public class ServerManagedPolicy implements Policy {
	private final Context context;
	private final AESObfuscator obfuscator;

	public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
		this.context = context;
		this.obfuscator = obfuscator;
	}
}
