package com.ixmetra.profiteer_common.frontend;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixmetra.profiteer_common.utils.SoundManager;

/** Enter name dialog is displayed */
class EnterNameClickListener implements OnClickListener
{
	final Profiteer profiteer;

	/** Load up the enter name dialog */
	@Override
	public void onClick(View v) 
	{
		SoundManager.getInstance().playBeep();
		
		/* Need to open up an enter name dialog and configure it appropriately */
		EnterNameDialog enterNameDialog = (EnterNameDialog) profiteer.openFragment(EnterNameDialog.class);
		// Must run after openFragment; the dialog reads the starting name, taken from the current
		// button text, when its view is built.
		enterNameDialog.configure(new NameSelectedListener(this), profiteer.multiplayerNameButton.getText());	
	}

	/** Start a new multiplayer name clicker */
	EnterNameClickListener(Profiteer profiteer) { this.profiteer = profiteer; }
}
