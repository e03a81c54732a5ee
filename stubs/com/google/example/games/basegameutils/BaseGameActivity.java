// Stand-in for BaseGameUtils: BaseGameActivity, a support-v4 FragmentActivity with a GameHelper.
// a(clients) chooses, before onCreate, which clients are set up (0: none, so getApiClient() is null;
// the default sets up the games client). c() tells whether the player is signed in. See GameHelper
// for sign-in; all of it is synchronous.
package com.google.example.games.basegameutils;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Unlike BaseGameUtils, onActivityResult is not passed to the helper.
 */
public abstract class BaseGameActivity extends FragmentActivity {
	private final GameHelper helper = new GameHelper(this);
	private int requestedClients = GameHelper.CLIENT_GAMES;

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();

	/** Chooses the clients to set up; call before onCreate. */
	protected void a(int clients) {
		requestedClients = clients;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		helper.setup(requestedClients);
	}

	@Override
	protected void onStart() {
		super.onStart();
		helper.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		helper.onStop();
	}

	public GoogleApiClient getApiClient() {
		return helper.getApiClient();
	}

	public GameHelper getGameHelper() {
		return helper;
	}

	/** Whether the player is signed in. */
	protected boolean c() {
		return helper.isSignedIn();
	}
}
