package com.ixmetra.profiteer_common.frontend;

import com.ixmetra.profiteer_common.utils.TwangListener;

/**
 * Callback class to reset the busy flag.
 *
 */
class BusyResetCallback implements TwangListener {

	/** Parent activity. */
	final Profiteer profiteer;
	
	/**
	 * Constructor.
	 * 
	 * @param profiteer Parent activity.
	 */
	BusyResetCallback(Profiteer profiteer) {
		this.profiteer = profiteer;
	}
	
	/* (non-Javadoc)
	 * @see com.ixmetra.profiteer_common.utils.TwangListener#onTwang()
	 */
	@Override
	public void onTwang() {
		// Clearing paused lets the input handlers that check it respond again.
		profiteer.paused = false;
	}
}
