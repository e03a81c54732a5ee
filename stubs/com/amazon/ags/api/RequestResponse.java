// Stand-in for Amazon GameCircle: the base of every request's response; isError() tells whether the
// request failed.
package com.amazon.ags.api;

public class RequestResponse {
	private final boolean error;

	protected RequestResponse(boolean error) {
		this.error = error;
	}

	public boolean isError() {
		return error;
	}
}
