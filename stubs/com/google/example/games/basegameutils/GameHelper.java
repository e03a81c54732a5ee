// Stand-in for BaseGameUtils: GameHelper, the sign-in helper behind BaseGameActivity.
// Sign-in succeeds only when the player asks for it: beginUserInitiatedSignIn connects the games
// client and calls the activity's onSignInSucceeded. The helper never signs anyone in on its own: the
// automatic attempt on start (if c(true) and attempts are left, b(n)) fails with onSignInFailed,
// except that a player who signed in stays signed in across stop/start until signOut.
// Everything is synchronous, on the calling thread.
package com.google.example.games.basegameutils;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
	/** BaseGameActivity.a(clients) flag: set up the games client. */
	static final int CLIENT_GAMES = 1;

	private final BaseGameActivity activity;
	private GoogleApiClient client;
	private boolean connectOnStart = true;
	private int maxAutoSignInAttempts = 1;
	private int autoSignInAttempts;
	private boolean signedInByPlayer;

	GameHelper(BaseGameActivity activity) {
		this.activity = activity;
	}

	/** Whether to try an automatic sign-in on start. */
	public void c(boolean connectOnStart) {
		this.connectOnStart = connectOnStart;
	}

	/** How many automatic sign-in attempts may be made. */
	public void b(int maxAttempts) {
		maxAutoSignInAttempts = maxAttempts;
	}

	public void beginUserInitiatedSignIn() {
		if (client == null) {
			activity.onSignInFailed();
			return;
		}
		// Succeeds at once; BaseGameUtils waits for the connection.
		signedInByPlayer = true;
		client.connect();
		activity.onSignInSucceeded();
	}

	public void signOut() {
		signedInByPlayer = false;
		if (client != null) {
			client.disconnect();
		}
	}

	void setup(int clients) {
		if ((clients & CLIENT_GAMES) != 0) {
			client = new GoogleApiClient(activity);
		}
	}

	void onStart() {
		if (client == null) {
			return;
		}
		if (signedInByPlayer) {
			client.connect();
			activity.onSignInSucceeded();
		} else if (connectOnStart && autoSignInAttempts < maxAutoSignInAttempts) {
			autoSignInAttempts++;
			activity.onSignInFailed();
		}
	}

	void onStop() {
		if (client != null) {
			client.disconnect();
		}
	}

	boolean isSignedIn() {
		return client != null && client.isConnected();
	}

	GoogleApiClient getApiClient() {
		return client;
	}
}
