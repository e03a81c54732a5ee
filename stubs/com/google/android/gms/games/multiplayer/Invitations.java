// Stand-in for Google Play games services: Games.Invitations (the code's obfuscated games.c.j).
// a(client, listener) registers the client's invitation listener. No other player exists in the
// stand-in, so no invitation arrives and the listener is kept but never called.
package com.google.android.gms.games.multiplayer;

import com.google.android.gms.common.api.GoogleApiClient;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class Invitations {
	private final WeakHashMap<GoogleApiClient, WeakReference<OnInvitationReceivedListener>> listeners = new WeakHashMap<>();

	/** Registers the listener for the client, replacing an earlier one. */
	public synchronized void a(GoogleApiClient client, OnInvitationReceivedListener listener) {
		listeners.put(client, new WeakReference<>(listener));
	}
}
