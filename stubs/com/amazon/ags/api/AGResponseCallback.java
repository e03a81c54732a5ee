// Stand-in for Amazon GameCircle: the callback of a request (the game implements it and casts the
// response to the request's own response type).
package com.amazon.ags.api;

public interface AGResponseCallback {
	void onComplete(RequestResponse response);
}
