package com.ixmetra.profiteer_common.frontend;

import android.view.View;

import com.ixmetra.profiteer_common.utils.SoundManager;

/**
 * Hands the click on to the pass and play idle handler.
 *
 */
class ShowMenuListener implements View.OnClickListener {
	
	/** Parent activity. */
	final Profiteer profiteer;

	/**
	 * Constructor.
	 * 
	 * @param profiteer Parent activity.
	 */
	ShowMenuListener(Profiteer profiteer) {
		this.profiteer = profiteer;
	}
	
	/**
	 * Hands the click on to the pass and play idle handler.
	 * 
	 * @param view Clicked button.
	 */
	@Override
	public void onClick(View view) {

		SoundManager.getInstance().playBeep();
		// Only plays the beep and calls the idle handler; the menu logic is in that handler.
		profiteer.onPassAroundIdle();
	}
}
