/*
 * Second dialog in the multiplayer exit chain, opened from ContinueLaterDialogListener. Yes saves
 * the match snapshot and leaves for the help screen with an "onlineMenu" flag. No opens a final
 * "really quit?" dialog handled by ConfirmQuitDialogListener. The activity is always reached
 * through the parent listener.
 */
package com.ixmetra.profiteer_common.dock;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.utils.MusicPlayer;
import com.ixmetra.profiteer_common.utils.SaveSlotManager;
import com.ixmetra.profiteer_common.utils.SoundManager;

class QuitMultiplayerDialogListener implements DialogInterface.OnClickListener {

	/**
	 * This is the only route to the activity; ConfirmQuitDialogListener walks two such links,
	 * parentListener.parentListener.activity.
	 */
	final ContinueLaterDialogListener	parentListener;

	QuitMultiplayerDialogListener( ContinueLaterDialogListener parentListener ) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClick( DialogInterface dialog, int which ) {

		SoundManager.getInstance().playBeep();

		// The neutral button, if any, only beeps.
		switch ( which ) {
			case DialogInterface.BUTTON_NEGATIVE:
				// Both buttons of the confirm dialog share one listener, which tells them apart by
				// the which argument.
				ConfirmQuitDialogListener listener = new ConfirmQuitDialogListener( this );
				new AlertDialog.Builder( parentListener.activity.getActivity() )
						.setMessage( "Really quit multiplayer game?" )
						.setPositiveButton( ResourceIds.yes, listener )
						.setNegativeButton( ResourceIds.no, listener )
						.show();
				break;
			case DialogInterface.BUTTON_POSITIVE:
				// Saves a snapshot that keeps the turn with the local participant before leaving so
				// the game can be resumed. This needs a current match.
				SaveSlotManager.getInstance().updateSnapshot( parentListener.activity.listener, parentListener.activity.listener.getTurnBasedMatch().m() );
				// Nulling the handler after the save means code that checks it first, such as the
				// confirm dialog's No branch, queues no further dock steps.
				parentListener.activity.handler = null;
				MusicPlayer.getInstance().fadeOut();
				// The bundle is built fresh, so the help class from GlobalData.getHelpClass
				// receives only the onlineMenu flag.
				Bundle bundle = new Bundle();
				bundle.putBoolean( "onlineMenu", true );

				parentListener.activity.replaceFragment( GlobalData.getHelpClass(), bundle );
				break;
		}
	}
}
