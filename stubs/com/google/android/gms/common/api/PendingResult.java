// Stand-in for Google Play services: the result of a games call.
// Delivery in all the games stand-ins is SYNCHRONOUS: the call does its work at once, and
// setResultCallback hands the result to the callback on the calling thread before it returns.
// (The code's obfuscated a(callback) on it is setResultCallback.)
package com.google.android.gms.common.api;

public final class PendingResult<R> {
	private final R result;

	public PendingResult(R result) {
		this.result = result;
	}

	public void setResultCallback(ResultCallback<R> callback) {
		callback.onResult(result);
	}
}
