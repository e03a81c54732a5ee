package com.ixmetra.profiteer_common.frontend;

import android.view.View;

import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.utils.TwangListener;

/**
 * Shows the loading indicator on the Google store build 
 * and clears the paused flag.
 *
 */
class LogoShownCallback implements TwangListener {

	/** Parent activity */
	final Profiteer profiteer;

	/**
	 * Constructor.
	 * 
	 * @param profiteer Parent activity.
	 */
	LogoShownCallback(Profiteer profiteer) {
		this.profiteer = profiteer;
	}
	
	/**
	 * Shows the loading indicator on the Google store build 
	 * and clears the paused flag.
	 */
	@Override
	public void onTwang() {
		
		// The loading indicator appears only in the Google store build, but input is unblocked in
		// every build.
		if (GlobalData.isGoogleStore()) {
			profiteer.loadingIndicator.setVisibility(View.VISIBLE);
		}
		// Clearing paused re-enables input that the pause check blocks.
		profiteer.paused = false;
	}
}
