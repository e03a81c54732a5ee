package com.ixmetra.profiteer_common.frontend;

import android.view.View;

import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.utils.SaveSlotManager;
import com.ixmetra.profiteer_common.utils.SoundManager;

/**
 * Starts a game as the local player.
 * 
 */
class StartGameListener implements View.OnClickListener {

	/** Parent activity */
	final Profiteer profiteer;

	/**
	 * Constructor.
	 * 
	 * @param profiteer Parent activity.
	 */
	StartGameListener(Profiteer profiteer) {
		this.profiteer = profiteer;
	}
	
	/**
	 * Starts a game as the local player.
	 * 
	 * @param view Clicked button.
	 */
	@Override
	public void onClick(View view) {

		SoundManager.getInstance().playBeep();
		// The player list is cleared before setup, so only the local player and the random fills
		// are in the new game.
		profiteer.savedGames.clear();
		GameSetup setup = profiteer.collectMultiplayerSettings();
		
		// Populate the player list.
		profiteer.savedGames.add(new NamedPlayer(
			setup.playerName, setup.male));
		// The list is filled to players plus seats, for example 4 players and 5 seats gives 9.
		GlobalData.getInstance().addAiPlayers(
			profiteer.savedGames,
			setup.getPlayerCount() + setup.getSeatCount());
		
		// Store the game data and go.
		GlobalData.getInstance().newGame(
			profiteer.savedGames, setup);
		// The slot is named after the player and added after the game data is stored.
		SaveSlotManager.getInstance().addSlot(setup.playerName);
		profiteer.saveMultiplayerSettings();
		profiteer.startGame(true);
	}
}
