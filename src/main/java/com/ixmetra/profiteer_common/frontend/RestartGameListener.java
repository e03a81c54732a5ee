package com.ixmetra.profiteer_common.frontend;

import android.view.View;

import com.ixmetra.profiteer_common.utils.SoundManager;

/**
 * Opens the play menu.
 * 
 */
class RestartGameListener implements View.OnClickListener {

	/** Parent activity. */
	final Profiteer profiteer;

	/**
	 * Constructor.
	 * 
	 * @param profiteer Parent activity.
	 */
	RestartGameListener(Profiteer profiteer) {
		this.profiteer = profiteer;
	}
	
	/**
	 * Opens the play menu.
	 * 
	 * @param view Clicked button.
	 */
	@Override
	public void onClick(View view) {

		SoundManager.getInstance().playBeep();
		// Despite the class name, this only shows the play menu. The game restarts only from that
		// menu.
		profiteer.showMenu(((Profiteer)profiteer).playMenu);
	}
}
