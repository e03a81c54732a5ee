// Stand-in for Google Play services: the client the games calls go through.
// The game uses it only as a type; GameHelper (BaseGameUtils stand-in) creates it and connects it when
// the player signs in, and the games stand-ins read its state. The games data (matches, scores,
// achievements) lives in memory for the application the client belongs to.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
	private final Context context;
	private boolean connected;

	public GoogleApiClient(Context context) {
		this.context = context.getApplicationContext();
	}

	/** The application this client works for. */
	public Context getContext() {
		return context;
	}

	public boolean isConnected() {
		return connected;
	}

	public void connect() {
		// Connects at once; the real client connects asynchronously.
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}
}
