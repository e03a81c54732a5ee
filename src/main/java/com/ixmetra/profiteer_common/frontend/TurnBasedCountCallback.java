package com.ixmetra.profiteer_common.frontend;

import android.view.View;

/** Callback to analyze number of outstanding turns */
class TurnBasedCountCallback implements com.google.android.gms.common.api.ResultCallback<com.google.android.gms.games.multiplayer.turnbased.j>
{
	final Profiteer profiteer;

	/** Get a count of the outstanding turns */
	@Override
	public void onResult(com.google.android.gms.games.multiplayer.turnbased.j result) 
	{
		/* Highlight the online buttons when any matches are waiting */
		if (result.c().b().b() + result.c().a().b() > 0)
		{
			profiteer.playSelectButtonBright.setVisibility(View.VISIBLE);
			profiteer.onlineGameButtonBright.setVisibility(View.VISIBLE);
			profiteer.onlineInvitesButtonBright.setVisibility(View.VISIBLE);
		}
	}

	/** Start a new turn count viewer */
	TurnBasedCountCallback(Profiteer profiteer) { this.profiteer = profiteer; }
}
