package com.ixmetra.profiteer_common.frontend;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.utils.SoundManager;

/**
 * Dialog result listener for the first game warning.
 * - The user either proceeds without the instructions 
 *   or does not.
 *
 */
class FirstGameWarningListener 
	implements android.content.DialogInterface.OnClickListener {

	/** Handler parent. */
	final Profiteer profiteer;
	
	/**
	 * Constructor.
	 * 
	 * @param profiteer Parent activity.
	 */
	FirstGameWarningListener(Profiteer profiteer) {
		this.profiteer = profiteer;
	}

	/**
	 * Allow the play select menu to display.
	 * 
	 * @param dialog Dialog to process.
	 * @param which Button identifier.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {

		// The beep plays for every button, including the neutral one, which does nothing else.
		SoundManager.getInstance().playBeep();
		switch (which)
		{
			/* Do not proceed without instructions */
			case DialogInterface.BUTTON_NEGATIVE:
				GlobalData.sendEvent(
					"ui_action",
					"first_game_warning",
					"does not proceeed without instructions");
				break;
			
			/* Proceed without instructions */
			case DialogInterface.BUTTON_POSITIVE:
				SharedPreferences.Editor editor = profiteer.prefs.edit();
		    	// Clearing firstRun in the preferences and in the field keeps the warning from
		    	// showing again, now and after a restart.
		    	editor.putBoolean("firstRun", false);
		    	profiteer.firstRun = false;
		    	// commit writes the change straight away, before the menu opens.
		    	editor.commit();
		    	GlobalData.sendEvent(
					"ui_action",
					"first_game_warning",
					"proceeeds without instructions");
		    	// Only the positive answer opens the play select menu. The negative one only logs
		    	// the event.
		    	profiteer.showMenu(profiteer.playSelectMenu);
				break;
		}
	}
}
