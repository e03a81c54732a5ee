package com.ixmetra.profiteer_common.frontend;

import android.view.View;

import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.utils.SoundManager;

/**
 * Selects an unused AI name to add to the list of 
 * pass and play players and updates the interface.
 *
 */
class AddRandomAiListener implements View.OnClickListener {

	/** Parent activity. */
	final Profiteer profiteer;

	/**
	 * Constructor.
	 * 
	 * @param profiteer Parent activity.
	 */
	AddRandomAiListener(Profiteer profiteer) {
		this.profiteer = profiteer;
	}
	
	/**
	 * Selects an unused AI name to add to the list of 
	 * pass and play players and updates the interface.
	 * 
	 * @param view Clicked button.
	 */
	@Override
	public void onClick(View view) {
		
		SoundManager.getInstance().playBeep();
		// Retries until an index not used by any computer player comes up. If every shop item
		// index is taken, this loop never ends.
		int index = -1;
		for (boolean valid = false; !valid;) {
			// Range is 0 up to shopItems.size() - 1; an empty list always gives 0.
			index = (int)(Math.random() * GlobalData.getInstance().shopItems.size());
			valid = true;
			for(Player player : profiteer.savedGames) {
				// The cast relies on every computer entry being a PlayerListItem.
				if (player.computer && ((PlayerListItem)player).playerIndex == index) {
					valid = false;
				}
			}
		}
		
		profiteer.savedGames.add(new PlayerListItem(index));
		profiteer.populatePassAroundPlayers();
	}
}
