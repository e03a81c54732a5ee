package com.ixmetra.profiteer_common.frontend;

import android.content.DialogInterface;

import com.ixmetra.profiteer_common.RawIds;
import com.ixmetra.profiteer_common.utils.MusicPlayer;
import com.ixmetra.profiteer_common.utils.SaveSlotManager;
import com.ixmetra.profiteer_common.utils.SoundManager;

/**
 * Deals with the user's decision to quit the game.
 * 
 * An answer of yes removes the current save slot and 
 * refreshes the saved games list.
 * 
 */
class QuitConfirmListener implements DialogInterface.OnClickListener {

	/** Parent activity */
	final Profiteer profiteer;
	
	/**
	 * Constructor.
	 * 
	 * @param profiteer Parent activity.
	 */
	QuitConfirmListener(Profiteer profiteer) {
		this.profiteer = profiteer;
	}

	/**
	 * Callback to decide whether to quit the game.
	 * 
	 * An answer of yes removes the current save slot and 
	 * refreshes the saved games list.
	 * 
	 * @param dialog Dialog to process.
	 * @param which Button identifier.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {

		// Sound and music resume for either answer, so closing the dialog any way restores the
		// menu music.
		SoundManager.getInstance().playBeep();
        MusicPlayer.getInstance().play(RawIds.music_profiteer);
        
		switch (which)
		{
			case DialogInterface.BUTTON_POSITIVE:
				// Only a yes removes the slot. The list is then rebuilt so the deleted game
				// disappears.
				SaveSlotManager.getInstance().removeCurrentSlot();
				profiteer.populateSavedGames();
				break;
		}
	}
}
