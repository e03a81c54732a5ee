package com.ixmetra.profiteer_common.frontend;

import com.amazon.ags.api.AmazonGamesClient;
import com.ixmetra.profiteer_common.utils.MusicPlayer;
import com.ixmetra.profiteer_common.utils.TwangListener;

/**
 * Callback class to exit the application.
 *
 */
class ExitCallback implements TwangListener {

	/** Parent activity. */
	final Profiteer profiteer;
	
	/**
	 * Constructor.
	 * 
	 * @param profiteer Parent activity.
	 */
	ExitCallback(Profiteer profiteer) {
		this.profiteer = profiteer;
	}
	
	/**
	 * Callback to exit the application.
	 */
	@Override
	public void onTwang() {
		
        // Music is released before the fragment closes and the Amazon client shuts down. The
        // controller exits last, after everything else is torn down.
        MusicPlayer.release();
        profiteer.closeFragment();
		AmazonGamesClient.shutdown();
    	profiteer.listener.exitActivity();
    }
}
