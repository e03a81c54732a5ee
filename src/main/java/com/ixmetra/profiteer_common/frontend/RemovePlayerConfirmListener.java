package com.ixmetra.profiteer_common.frontend;

import android.content.DialogInterface;

import com.ixmetra.profiteer_common.utils.SoundManager;

/**
 * Removes a player from a pass and play game.
 *
 */
class RemovePlayerConfirmListener implements DialogInterface.OnClickListener {

	/** Parent handler. */
	final RemovePlayerListener parent;
	
	/** Player list index. */
	private final int playerIndex;

	/**
	 * Constructor.
	 * 
	 * @param parent Parent handler.
	 * @param playerIndex Player list index.
	 */
	RemovePlayerConfirmListener(RemovePlayerListener parent, int playerIndex) {
		this.parent = parent;
		this.playerIndex = playerIndex;
	}
	
	/**
	 * Removes a player from a pass and play game.
	 * 
	 * @param dialog Dialog to process.
	 * @param which Button identifier.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		SoundManager.getInstance().playBeep();
		
		switch(which) {
			case DialogInterface.BUTTON_POSITIVE: {
				// The index was fixed when the row was built. The list is rebuilt straight after,
				// so new listeners get the shifted indices.
				parent.profiteer.savedGames.remove(playerIndex);
				parent.profiteer.populatePassAroundPlayers();
				break;
			}
		}
	}
}
