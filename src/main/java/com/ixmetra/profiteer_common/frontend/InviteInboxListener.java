package com.ixmetra.profiteer_common.frontend;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.games.Games;

/**
 * Displays the auto generated standard player selection dialog.
 */
class InviteInboxListener implements View.OnClickListener {

	/** Parent activity. */
	final Profiteer profiteer;
	
	/**
	 * Constructor.
	 * 
	 * @param profiteer Parent activity.
	 */
	InviteInboxListener(Profiteer profiteer) {
		this.profiteer = profiteer;
	}
	
	/**
	 * Displays the auto generated standard player selection dialog.
	 * 
	 * @param view Clicked button.
	 */
	@Override
	public void onClick(View view) {
	
		// Saving first keeps the stored settings in line with the ones used for the request.
		profiteer.saveMultiplayerSettings();
		GameSetup setup = profiteer.collectMultiplayerSettings();
		Intent intent = Games.TurnBasedMultiplayer.getSelectOpponentsIntent(
			profiteer.listener.getApiClient(),
			setup.getPlayerCount() - 1, 
			setup.getPlayerCount() - 1,
			true);
		// Request code 10002 must match the result handling in the parent activity.
		profiteer.startActivityForResult(intent, 10002);
	}
}
