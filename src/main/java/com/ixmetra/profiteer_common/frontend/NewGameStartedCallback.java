package com.ixmetra.profiteer_common.frontend;

import android.os.Bundle;

import com.google.android.gms.common.api.ResultCallback;

/**
 * New game started callback.
 */
class NewGameStartedCallback 
	implements ResultCallback<com.google.android.gms.games.multiplayer.turnbased.k> {

	/** Parent fragment. */
	final Profiteer profiteer;
	
	/**
	 * Constructor.
	 * 
	 * @param profiteer Parent activity.
	 */
	NewGameStartedCallback(Profiteer profiteer) {
		this.profiteer = profiteer;
	}
	
	/**
	 * Stores the returned match and either starts it or 
	 * shows the online game start screen.
	 * 
	 * @param result Result data object.
	 */
	@Override
	public void onResult(com.google.android.gms.games.multiplayer.turnbased.k result) {

		// The dialog is dismissed before anything else, so it closes whichever branch runs.
		profiteer.progressDialog.dismiss();
		if (result.c() == null) {
			return;
		}
		profiteer.listener.setTurnBasedMatch(result.c());
		// The match starts right away when f() is 1 or 2 and g() is 1.
		if (
			(
				profiteer.listener.getTurnBasedMatch().f() == 2 ||
				profiteer.listener.getTurnBasedMatch().f() == 1
			) &&
			profiteer.listener.getTurnBasedMatch().g() == 1) {
			
			profiteer.startMultiplayerMatch();
		}
		else if (
			profiteer.listener.getTurnBasedMatch().f() != 2 ||
			profiteer.listener.getTurnBasedMatch().g() != 3) {
			
			Bundle args = new Bundle();
			args.putInt(
				"matchStatus", 
				profiteer.listener.getTurnBasedMatch().f());
			args.putInt(
				"matchTurnStatus", 
				profiteer.listener.getTurnBasedMatch().g());
	        args.putString(
	            "message",
	            "Well done, rookie, you've started a new online game!");
	        profiteer.openFragment(
	            OnlineGameStart.class,
	            10004,
				args);
		}
	}
}
