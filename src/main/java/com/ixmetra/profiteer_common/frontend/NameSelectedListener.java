package com.ixmetra.profiteer_common.frontend;

/** Notify of a name being selected from the dialog */
class NameSelectedListener implements StringCallback
{
	final EnterNameClickListener clickListener;
	
	/** Start a new name selection listener */
	NameSelectedListener(EnterNameClickListener clickListener) { this.clickListener = clickListener; }

	/** The user made a selection */
	@Override
	public void onResult(String result) 
	{
		// Writes the chosen name back to the multiplayer name button.
		clickListener.profiteer.multiplayerNameButton.setText(result);
	}
}
