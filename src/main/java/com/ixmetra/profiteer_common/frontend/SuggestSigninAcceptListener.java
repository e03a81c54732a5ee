package com.ixmetra.profiteer_common.frontend;

import android.view.View;

import com.ixmetra.profiteer_common.utils.SoundManager;

/**
 * Callback class that starts sign in and closes the 
 * suggest signin dialog
 *
 */
class SuggestSigninAcceptListener implements View.OnClickListener {

	/** Parent sign in dialog. */
	final SuggestSignin signin;
	
	/**
	 * Constructor.
	 * 
	 * @param signin Parent dialog.
	 */
	SuggestSigninAcceptListener(SuggestSignin signin) {
		this.signin = signin;
	}
	
	/**
	 * Starts sign in and closes the dialog. 
	 * 
	 * @param view Clicked button.
	 */
	@Override
	public void onClick(View view) {

		// Clicks while the dialog is paused are ignored, so sign in cannot start twice or after
		// the dialog closes.
		if (!signin.paused) {
			SoundManager.getInstance().playBeep();
			// Sign in starts before the dialog closes, while the controller is still reachable
			// through the dialog.
			signin.listener.getGameHelper().beginUserInitiatedSignIn();
			signin.closeFragment();
		}
	}
}
