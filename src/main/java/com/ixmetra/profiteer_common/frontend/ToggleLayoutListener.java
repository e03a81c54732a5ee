package com.ixmetra.profiteer_common.frontend;

import android.view.View;

import com.ixmetra.profiteer_common.utils.SoundManager;

/**
 * Sets up the single player or pass and play layout.
 * 
 */
class ToggleLayoutListener implements View.OnClickListener {
	
	/** Parent activity. */
	final Profiteer profiteer;

	/**
	 * Constructor.
	 * 
	 * @param profiteer Parent activity.
	 */
	ToggleLayoutListener(Profiteer profiteer) {
		this.profiteer = profiteer;
	}
	
	/**
	 * Starts the single player setup or fills the pass 
	 * and play player list, depending on the mode.
	 * 
	 * @param view Clicked button.
	 */
	@Override
	public void onClick(View view) {
		
		SoundManager.getInstance().playBeep();
		// The same button does different things by mode: single player starts setup, otherwise the
		// pass and play list is rebuilt.
		if (profiteer.singlePlayerMode) {
			profiteer.startSinglePlayerSetup();
		}
		else {
			profiteer.populatePassAroundPlayers();
		}
	}
}
