package com.ixmetra.profiteer_common.frontend;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixmetra.profiteer_common.utils.SoundManager;

/** Put this into the okay button on the enter name dialog */
class OkayClickListener implements OnClickListener
{
	final EnterNameDialog dialog;
	
	/** Start a new okay button clicker */
	OkayClickListener(EnterNameDialog dialog) { this.dialog = dialog; }

	/** Process the final name */
	@Override
	public void onClick(View v)
	{
		// Reports the text before closing, so the callback runs while the dialog still exists; the
		// value is never null.
		dialog.nameListener.onResult(String.valueOf(dialog.nameEditText.getText()));
		SoundManager.getInstance().playBeep();
		dialog.closeFragment();
	}
}
