package com.ixmetra.profiteer_common.dock;

import android.content.DialogInterface;

import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.events.QuitterEvent;
import com.ixmetra.profiteer_common.utils.SoundManager;

/**
 * On confirmation the current truck's owner is marked as having quit; otherwise the dock goes on.
 */
class ConfirmQuitDialogListener implements DialogInterface.OnClickListener {

	final QuitMultiplayerDialogListener	parentListener;

	ConfirmQuitDialogListener( QuitMultiplayerDialogListener parentListener ) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClick( DialogInterface dialog, int which ) {

		SoundManager.getInstance().playBeep();

		switch ( which ) {
			case DialogInterface.BUTTON_POSITIVE:
				// The event is posted before the owner's limit is changed, so listeners see the
				// owner's earlier state.
				GlobalData.getInstance().eventBus.addEvent( new QuitterEvent( GlobalData.getCurrentTruck().getOwner() ) );
				GlobalData.getCurrentTruck().getOwner().outOfGame = true;
				GlobalData.getCurrentTruck().getOwner().gamePosition = 10000;

				// With no active players left, the results are submitted. Otherwise play goes on
				// for the rest.
				if ( GlobalData.countActivePlayers() == 0 ) {
					parentListener.parentListener.activity.submitMultiplayerResults();
				} else {
					parentListener.parentListener.activity.restartDockFlow();
				}
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				// Not quitting after all: the step cancelled by the first dialog is queued again, and
				// the dock clears its busy flag where it waits for the player.
				if ( parentListener.parentListener.activity.handler != null )
					parentListener.parentListener.activity.handler.sendEmptyMessage( 0 );
				break;
		}
	}
}
