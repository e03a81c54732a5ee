// Stand-in for Google Play services: the callback that receives a PendingResult's result.
// (The code's obfuscated name for it, common.api.y with a(R), is this interface with onResult(R).)
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
	void onResult(R result);
}
