package com.ixmetra.profiteer_common.frontend;

import android.view.View;

/** Runnable instance to scroll the pass-around player list to the bottom */
class ScrollToBottomRunnable implements Runnable
{
	/**
	 * Owner whose pass-around player scroll view is moved to the bottom when this runs.
	 */
	final Profiteer profiteer;

    /** Scroll to the bottom */
    @Override
    public void run() 
    { profiteer.passAroundPlayerScroll.fullScroll(View.FOCUS_DOWN); }

	/** Start a new clicker */
	ScrollToBottomRunnable(Profiteer profiteer) { this.profiteer = profiteer; }
}
