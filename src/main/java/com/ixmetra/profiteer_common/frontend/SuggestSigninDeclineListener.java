package com.ixmetra.profiteer_common.frontend;

import android.view.View;

import com.ixmetra.profiteer_common.utils.SoundManager;

/**
 * Callback class that closes the 
 * suggest signin dialog
 */
class SuggestSigninDeclineListener implements View.OnClickListener {

	/** Parent sign in dialog. */
	final SuggestSignin signin;
	
	/**
	 * Constructor.
	 * 
	 * @param signin Parent dialog.
	 */
	SuggestSigninDeclineListener(SuggestSignin signin) {
		this.signin = signin;
	}
	
	/**
	 * Closes the dialog. 
	 * 
	 * @param view Clicked button.
	 */
	@Override
	public void onClick(View view) {

		// Ignored while paused, matching the accept button, so a late click cannot close the
		// dialog twice.
		if (!signin.paused) {
			SoundManager.getInstance().playBeep();
			signin.closeFragment();
		}
	}
}
