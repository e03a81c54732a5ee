package com.ixmetra.profiteer_common.frontend;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

/**
 * Callback class for dealing with an attempt to 
 * create a new turn based match.
 *
 */
class CreateOnlineGameCallback
	implements ResultCallback<TurnBasedMultiplayer.InitiateMatchResult> {

	/** Parent click handler - used to access the fragment instance. */
	final CreateOnlineGameListener listener;

	/**
	 * Constructor.
	 * 
	 * @param listener Parent click handler.
	 */
	CreateOnlineGameCallback(CreateOnlineGameListener listener) {
		this.listener = listener;
	}

	/**
	 * Callback to process a response to a request to create a new 
	 * Google Play game object.
	 * 
	 * @param result Match data returned by Google.
	 */
	@Override
	public void onResult(TurnBasedMultiplayer.InitiateMatchResult result) {
		// Result handling, including any failure, is passed to the parent activity.
		listener.profiteer.onTurnBasedMatchResult(result);
	}
}
