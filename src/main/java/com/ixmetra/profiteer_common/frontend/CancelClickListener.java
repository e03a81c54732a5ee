package com.ixmetra.profiteer_common.frontend;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixmetra.profiteer_common.utils.SoundManager;

/** Put this into the cancel button on the enter name dialog */
class CancelClickListener implements OnClickListener
{
	/**
	 * The dialog to close when cancel is pressed.
	 */
	final EnterNameDialog dialog;
	
	/** Start a new cancel button clicker */
	CancelClickListener(EnterNameDialog dialog) { this.dialog = dialog; }

	/** Close the dialog without using the name */
	@Override
	public void onClick(View v)
	{
		SoundManager.getInstance().playBeep();
		// Closes without calling the name callback, so the name is left unchanged.
		dialog.closeFragment();
	}
}
