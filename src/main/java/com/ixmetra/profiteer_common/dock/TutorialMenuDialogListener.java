/*
 * Lets the player leave the dock for the tutorial menu. On confirmation it pauses the dock, fades
 * the music, cancels queued steps and drops the handler. It then replaces the dock with the help
 * class, passing a "tutorialMenu" flag.
 */
package com.ixmetra.profiteer_common.dock;

import android.content.DialogInterface;
import android.os.Bundle;

import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.utils.MusicPlayer;
import com.ixmetra.profiteer_common.utils.SoundManager;

class TutorialMenuDialogListener implements DialogInterface.OnClickListener {

	final DockedActivity	activity;

	TutorialMenuDialogListener( DockedActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( DialogInterface dialog, int which ) {

		SoundManager.getInstance().playBeep();

		// Only the positive button acts; other buttons just beep and close the dialog.
		switch ( which ) {
			case DialogInterface.BUTTON_POSITIVE:
				activity.paused = true;
				MusicPlayer.getInstance().fadeOut();
				activity.cancelPendingMessages();
				// Dropping the handler after cancelling means code that null-checks it cannot
				// queue further dock steps once the screen changes.
				activity.handler = null;
				Bundle bundle = new Bundle();
				// The new bundle carries only the tutorialMenu flag to the help class.
				bundle.putBoolean( "tutorialMenu", true );

				activity.replaceFragment( GlobalData.getHelpClass(), bundle );
				break;
		}
	}
}
