/*
 * Starts a chain of multiplayer exit dialogs. When the player accepts, the dock is paused, its
 * queued steps are cancelled, and a "continue later?" dialog opens. That dialog's listener keeps
 * this one as its parent to reach the activity.
 */
package com.ixmetra.profiteer_common.dock;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.utils.SoundManager;

class ContinueLaterDialogListener implements DialogInterface.OnClickListener {

	final DockedActivity	activity;

	ContinueLaterDialogListener( DockedActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( DialogInterface dialog, int which ) {

		SoundManager.getInstance().playBeep();

		// Only the positive button acts; any other button just beeps and the dialog closes.
		switch ( which ) {
			case DialogInterface.BUTTON_POSITIVE:
				// Pausing and cancelling before the next dialog shows keeps the dock flow from
				// advancing while the player decides.
				activity.paused = true;
				activity.cancelPendingMessages();

				QuitMultiplayerDialogListener listener = new QuitMultiplayerDialogListener( this );
				new AlertDialog.Builder( activity.getActivity() )
						.setMessage( "Continue multiplayer game later?" )
						.setPositiveButton( ResourceIds.yes, listener )
						.setNegativeButton( ResourceIds.no, listener )
						.show();
				break;
		}
	}
}
