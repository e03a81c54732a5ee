package com.ixmetra.profiteer_common.frontend;

import android.app.AlertDialog;
import android.view.View;

import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.utils.SaveSlotManager;
import com.ixmetra.profiteer_common.utils.SoundManager;

/**
 * Starts a new pass and play match.
 * 
 */
class StartPassAroundListener implements View.OnClickListener {
	
	/** Parent activity. */
	final Profiteer profiteer;
	
	/**
	 * Constructor.
	 * 
	 * @param profiteer Parent activity.
	 */
	StartPassAroundListener(Profiteer profiteer) {
		this.profiteer = profiteer;
	}
	
	/**
	 * Starts a new pass and play match.
	 * 
	 * @param view Clicked button.
	 */
	@Override
	public void onClick(View view) {

		SoundManager.getInstance().playBeep();

		/*
		 * Let the pass and play game start only if at least 
		 * two human players are present.
		 */
		int human = 0;
		for(Player game : profiteer.savedGames) {
			if (!game.computer) {
				human++;
			}
		}
		
		// Computer players do not count, so two humans are needed whatever AIs are added.
		if (human >= 2) {
			
			GlobalData.getInstance().newGame(
				profiteer.savedGames,
				profiteer.collectMultiplayerSettings());
			String title = "";
			for(Player game : profiteer.savedGames) {
				if (!game.computer) {
					// Reference comparison works only for the literal in title; the first human's
					// name goes in with no comma, for example two humans give "Ann, Bob".
					title += title == "" ? game.getName() : ", " + game.getName();
				}
			}
			// The slot is titled with the human names and added after the game data is stored.
			SaveSlotManager.getInstance().addSlot(title);
			profiteer.startGame(true);
		}
		else {
	        new AlertDialog.Builder(profiteer.getActivity()).
			setMessage(ResourceIds.a_pass_around_game_requries_at_least_two_human_players_).
			setPositiveButton(ResourceIds.ok, null).
			show();
		}
	}
}
