package com.ixmetra.profiteer_common.frontend;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchConfig;

/**
 * Creates a new auto matched online match.
 */
class CreateOnlineGameListener implements View.OnClickListener {

	/** Parent fragment. */
	final Profiteer profiteer;

	/**
	 * Constructor.
	 * 
	 * @param profiteer Parent activity.
	 */
	CreateOnlineGameListener(Profiteer profiteer) {
		this.profiteer = profiteer;
	}
	
	/**
	 * Creates a new auto matched online match.
	 * 
	 * @param view Clicked button.
	 */
	@Override
	public void onClick(View view) {
	
		// Bring up a progress dialog while we create the new match
		profiteer.progressDialog.setMessage("Creating new online game...");
		// The dialog cannot be dismissed, so the user cannot act again before the match result
		// arrives.
		profiteer.progressDialog.setCancelable(false);
		profiteer.progressDialog.setCanceledOnTouchOutside(false);
		profiteer.progressDialog.show();
		
		// Settings are saved before they are collected, so the created match uses the stored
		// values.
		profiteer.saveMultiplayerSettings();
		GameSetup setup = profiteer.collectMultiplayerSettings();
		
		// Set the auto match criteria.
		Bundle am = RoomConfig.createAutoMatchCriteria(
			setup.getPlayerCount() - 1, 
			setup.getPlayerCount() - 1, 0L);

		// Build the match config.
		TurnBasedMatchConfig.Builder tc =
			TurnBasedMatchConfig.builder();
		tc.setAutoMatchCriteria(am);
		// The turn number is sent as the match variant, so only matches with the same value are
		// paired.
		tc.setVariant(setup.getTurnNumber());
		
		// Create and start the match.
		Games.TurnBasedMultiplayer.createMatch(profiteer.listener.getApiClient(), tc.build()).
			setResultCallback(new CreateOnlineGameCallback(this));
	}
}
