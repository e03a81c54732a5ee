package com.ixmetra.profiteer_common.frontend;

/* Callback passing a turn-based match result to the GUI */
class TurnBasedMatchCallback implements com.google.android.gms.common.api.ResultCallback<com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer.InitiateMatchResult>
{
	/**
	 * Owning GUI that receives the turn-based match result.
	 */
	final Profiteer profiteer;

	/** Tell the profiteer GUI about the online match result */
	@Override
	public void onResult(com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer.InitiateMatchResult result) { profiteer.onTurnBasedMatchResult(result); }

	/** Start a new creation callback */
	TurnBasedMatchCallback(Profiteer profiteer) { this.profiteer = profiteer; }
}
