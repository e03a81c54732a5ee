package com.ixmetra.profiteer_common.frontend;

import android.app.AlertDialog;
import android.view.View;

import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.utils.SoundManager;

/**
 * Removes a player from a pass and play game.
 *
 */
class RemovePlayerListener implements View.OnLongClickListener {

	/** Parent activity. */
	final Profiteer profiteer;
	
	/** Player list index. */
	private final int playerIndex;
	
	/**
	 * Constructor.
	 * 
	 * @param profiteer Parent activity.
	 * @param playerIndex Player list index.
	 */
	RemovePlayerListener(Profiteer profiteer, int playerIndex) {
		this.profiteer = profiteer;
		this.playerIndex = playerIndex;
	}

	/**
	 * Removes a player from a pass and play game.
	 * 
	 * @param view Long pressed view.
	 */
	@Override
	public boolean onLongClick(View view) {

		boolean consumed;
		// Returning false when one player is left leaves the press unhandled and no dialog shows.
		if (profiteer.savedGames.size() == 1) {
			/*
			 * Don't let the last player be removed.
			 */
			consumed = false;
		}
		else {
			SoundManager.getInstance().playBeep();
			// One listener handles both buttons, and only the positive button removes the player.
			RemovePlayerConfirmListener confirm = new RemovePlayerConfirmListener(
				this, playerIndex);
			
			new AlertDialog.Builder(profiteer.getActivity()).
				setMessage(ResourceIds.remove_player_).
				setPositiveButton(ResourceIds.yes, confirm).
				setNegativeButton(ResourceIds.no, confirm).
				show();
			consumed = true;
		}
		return consumed;
	}
}
