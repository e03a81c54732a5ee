/*
 * When a turn result arrives, it passes result.c() to the activity listener's setTurnBasedMatch,
 * fades out the music, and replaces the fragment with the help class, with onlineMenu set to true.
 */
package com.ixmetra.profiteer_common.dock;

import android.os.Bundle;

import com.google.android.gms.common.api.ResultCallback;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.utils.MusicPlayer;

class TurnTakenCallback implements ResultCallback<com.google.android.gms.games.multiplayer.turnbased.k>
{
	final DockedActivity activity;
	
	TurnTakenCallback(DockedActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onResult(com.google.android.gms.games.multiplayer.turnbased.k result)
	{
		activity.listener.setTurnBasedMatch(result.c());
		
		MusicPlayer.getInstance().fadeOut();
				
		Bundle pars = new Bundle();
		pars.putBoolean("onlineMenu", true);
		activity.replaceFragment(GlobalData.getHelpClass(), pars);
	}
}
