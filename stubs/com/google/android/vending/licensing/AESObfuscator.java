// Stand-in for Google Play licensing (LVL): the obfuscator a ServerManagedPolicy is built with.
// It only keeps what it was constructed with; the stand-in has no licence answer to cache.
package com.google.android.vending.licensing;

public class AESObfuscator {
	private final byte[] salt;
	private final String applicationId;
	private final String deviceId;

	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
		this.salt = salt.clone();
		this.applicationId = applicationId;
		this.deviceId = deviceId;
	}
}
