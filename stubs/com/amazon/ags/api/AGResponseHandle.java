// Stand-in for Amazon GameCircle: the handle of a request that is already done. The stand-in's
// requests are synchronous: setCallback hands the response to the callback at once, on the calling
// thread.
package com.amazon.ags.api;

public final class AGResponseHandle {
	private final RequestResponse response;

	public AGResponseHandle(RequestResponse response) {
		this.response = response;
	}

	public void setCallback(AGResponseCallback callback) {
		callback.onComplete(response);
	}
}
