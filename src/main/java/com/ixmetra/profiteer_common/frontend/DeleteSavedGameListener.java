package com.ixmetra.profiteer_common.frontend;

import android.view.View;

import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.utils.SoundManager;
import com.ixmetra.profiteer_common.utils.Tips;

/**
 * Long press delete option for saved games.
 *
 */
class DeleteSavedGameListener implements View.OnLongClickListener {

	/** Parent activity - used to access the fragment instance. */
	final Profiteer profiteer;

	/**
	 * Constructor.
	 * 
	 * @param profiteer Parent activity.
	 */
	DeleteSavedGameListener(Profiteer profiteer) {
		this.profiteer = profiteer;
	}
	
    /**
     * Used to bring up a delete confirmation message when 
     * a save game slot is long pressed.
     * 
     * @param view The view that the click occurred over.
     * 
     * @return Always true, consuming the event.
     * 
     * @see android.view.View.OnLongClickListener#
     * onLongClick(android.view.View)
     */
	@Override
    public boolean onLongClick(View view) {
    	
    	// While paused, the press does nothing but is still consumed.
    	if (!profiteer.paused) {
        	SoundManager.getInstance().playBeep();
	    	profiteer.showConfirmDialog(
	    		view.getId(),
	    		profiteer.getString(ResourceIds.delete_saved_game_));
	    	// The tip is marked seen once the user finds long press delete.
	    	Tips.markTipSeen(Tips.TIP_DELETING_GAMES);
    	}
    	
        // Returning true always consumes the press, so no normal click follows it.
        return true;
    }
}
