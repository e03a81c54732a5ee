package com.ixmetra.profiteer_common.frontend;

import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.utils.MusicPlayer;
import com.ixmetra.profiteer_common.utils.SaveSlotManager;
import com.ixmetra.profiteer_common.utils.TwangListener;

/** Called for game start animation */
class GameStartCallback implements TwangListener 
{
	final Profiteer profiteer;

	/** Is this a new game, or a continue? */
	private final boolean newGame;

	/** Set whether this is an online game */
	private final boolean online;

	/** Triggered after a call to twang the bell */
	@Override
	public void onTwang() 
	{ 
		MusicPlayer.getInstance().fadeOut();
		
		if (!newGame)
		{
			// Resets global state before loading, so the loaded data is not mixed with the
			// previous game.
			GlobalData.getInstance().reset();
			try
			{
				SaveSlotManager.getInstance().loadGameData(profiteer.listener);
			}
			catch (Exception notCorrect)
			{
				/* Notify the user that their data is corrupt */
				profiteer.currentMenu.show();

				// Load failure brings the menu back; only offline games offer to delete the slot, then
				// setup stops.
				if (!online)
				{
					profiteer.showConfirmDialog(SaveSlotManager.getInstance().getSlotIndex(), profiteer.getString(ResourceIds.save_data_corrupted_or_not_compatible_with_current_version_delete_saved_game_));
				}
				return;
			}
		}

		if (GlobalData.getInstance().tutorial)
		{
			GlobalData.sendEvent("ui_action", "starts game", "tutorial");
		}
		else if (profiteer.singlePlayerMode)
		{
			// rulesType 0 is logged as Ching Chase; any other value as Fierce Fingers.
			GlobalData.sendEvent("ui_action", "starts game", "single player [" + (GlobalData.getInstance().rulesType == 0 ? "Ching Chase" : "Fierce Fingers") + "]");
		}
		else if (!online)
		{
			GlobalData.sendEvent("ui_action", "starts game", "pass around");
		}
		else
		{
			GlobalData.sendEvent("ui_action", "starts game", "online multiplayer [" + (GlobalData.getInstance().rulesType == 0 ? "Ching Chase" : "Fierce Fingers") + "]");
		}

		profiteer.replaceFragment(GlobalData.getHomeClass());

		// Set after replacing the fragment, so this menu takes no further input.
		profiteer.paused = true;
	}

	/** Start a new game start listener */
	GameStartCallback(Profiteer profiteer, boolean newGame, boolean online) 
	{ 
		this.profiteer = profiteer; 
		this.newGame = newGame;
		this.online = online;
	}
}
