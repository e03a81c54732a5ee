package com.ixmetra.profiteer_common.frontend;

import android.view.View;

import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.utils.TwangListener;

/**
 * Shows the menu on the Google store build 
 * and clears the paused flag.
 */
class IndicatorShownCallback implements TwangListener {

	/** Parent activity */
	final Profiteer profiteer;

	/**
	 * Constructor.
	 * 
	 * @param profiteer Parent activity.
	 */
	IndicatorShownCallback(Profiteer profiteer) {
		this.profiteer = profiteer;
	}
	
	/**
	 * Shows the menu on the Google store build 
	 * and clears the paused flag.
	 */
	@Override
    public void onTwang() {

        // Display the menu UI.
		if (GlobalData.isGoogleStore()) {
    		// Outside the Google store build the menu view is left as it is; paused is still
    		// cleared.
    		profiteer.menuView.setVisibility(View.VISIBLE);
		}
		profiteer.paused = false;
	}
}
