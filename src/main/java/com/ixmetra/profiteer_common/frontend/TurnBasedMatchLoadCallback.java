package com.ixmetra.profiteer_common.frontend;

/** Indicate success when an online match has been loaded */
class TurnBasedMatchLoadCallback implements com.google.android.gms.common.api.ResultCallback<com.google.android.gms.games.multiplayer.turnbased.k>
{

	final Profiteer profiteer;

	/** Store the loaded match and refresh the online buttons */
	@Override
	public void onResult(com.google.android.gms.games.multiplayer.turnbased.k result) 
	{ 
		// A null result skips storing the match id, but the online buttons are still refreshed.
		if (result != null)
		{
			profiteer.listener.setTurnBasedMatch(result.c());
		}
			
		profiteer.updateOnlineButtons(); 
	}

	/** Start a new match load callback */
	TurnBasedMatchLoadCallback(Profiteer profiteer) { this.profiteer = profiteer; }
}
