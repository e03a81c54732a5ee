/*
 * Picks and shows a status message for an online match from three arguments read in onCreate:
 * matchStatus, matchTurnStatus and an optional message. inflateContent sets the portrait, then
 * acts on the status. Statuses 0, 3 and 4 replace the message. Active matches with turn status 0
 * or 2 append text to it. Status 2, other active turn states and unknown values keep it as
 * supplied.
 */
package com.ixmetra.profiteer_common.frontend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.utils.GUIDialog;

/** Dialog giving a status message for an online game */
public class OnlineGameStart extends GUIDialog
{
	/** The current match status */
	private int matchStatus;

	/** The current turn status */
	private int matchTurnStatus;

	/** The message to display */
	private String message;

	/** Get attributes from the arguments */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		arguments = getArguments();
		
		// Bundle.getInt yields 0 for a missing key, which the switch treats as auto-matching.
		matchStatus = arguments.getInt("matchStatus");
		matchTurnStatus = arguments.getInt("matchTurnStatus");
		
		/* Any supplied message is put before some of the status texts */
		message = arguments.getString("message");
		super.initWithSlider(savedInstanceState, false);
	}
	
	/** Display the dialog content */
	@Override
	protected void inflateContent(View view, LayoutInflater inflater)
	{
		setPortraitResource(DrawableIds.portrait_pigtrucker);
		
	    switch (matchStatus)
	    {
	        /* Cancelled */
	        case 4:
	        {
	        	// Cancelled, expired and auto-matching statuses overwrite any supplied message
	        	// rather than adding to it.
	        	message = "One of the players that had been invited to join this match has decided against doing so. " +
	        			"Unfortunately that means this match has had to be cancelled. " +
	        			"Why not invite some other players or start a game without inviting anyone and see who joins?";
	        	break;
	        }

	        /* Expired */
	        case 3:
	        {
	        	message = "Sadly, one of the contestants didn't take their turn within 48 hours so Freddy Fingers" +
	        			" had to pull the plug on this contest. " +
	        			"Why not start up another match? " +
	        			"There will always be a few people who won't see a match to its conclusion but fortunately " +
	        			"most people will!";
	        	break;
	        }

	        /* Complete */
	        case 2:
	        {
	            // A complete match shows the supplied message unchanged.
	            break;
	        }

	        /* Auto-matching */
	        case 0:
	        {
	        	message = "Freddy can see this match taking shape! He can't wait for the final contestants to join. " +
	        			"I'm under instructions to let you know as soon as it's your turn to play!";
	            break;
	        }

	        /* Active */
	        case 1:
	        {
	            /* Invited */
	            if (matchTurnStatus == 0)
	            {
	            	// The supplied message goes directly in front with no separator, so "Hi."
	            	// becomes "Hi.We're just waiting...".
	            	message += "We're just waiting for competitors to accept the invites that you sent out. " +
	            			"Once everybody's ready we'll get this competition underway. Don't worry, I'll let you know " +
	            			"when we're set to go!";
	            	// Returning here skips the shared showDialogText below, so the text is shown
	            	// once.
	            	showDialogText(message);
	            	return;
	            }
	            /* Their turn */
	            else if (matchTurnStatus == 2)
	            {
	            	message += "This competition is underway! Freddy can't wait to see what the outcome's going to be. " +
	            			"You'll have to be patient though as it isn't actually your turn yet! As soon as it " +
	            			"is, I'll let you know.";
	            	showDialogText(message);
	            	return;
	            }

	            // Other active turn states fall through and show the supplied message as it is.
	            break;
	        }
	    }
	    // Every path that did not return early shows its text here.
	    showDialogText(message);
	}
}
