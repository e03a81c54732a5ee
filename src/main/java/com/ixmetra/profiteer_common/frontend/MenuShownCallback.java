package com.ixmetra.profiteer_common.frontend;

import android.view.View;

import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.utils.TwangListener;

/**
 * Shows the loading indicator on the Google store build 
 * and clears the paused flag.
 */
class MenuShownCallback implements TwangListener {

	/** Parent activity */
	final Profiteer profiteer;

	/**
	 * Constructor.
	 * 
	 * @param profiteer Parent activity.
	 */
	MenuShownCallback(Profiteer profiteer) {
		this.profiteer = profiteer;
	}
	
	/**
	 * Shows the loading indicator on the Google store build 
	 * and clears the paused flag.
	 */
	@Override
	public void onTwang() {

		// The indicator appears only in the Google store build, while paused is cleared in every
		// build.
		if (GlobalData.isGoogleStore()) {
			profiteer.loadingIndicator.setVisibility(View.VISIBLE);
		}
		profiteer.paused = false;
	}
}
