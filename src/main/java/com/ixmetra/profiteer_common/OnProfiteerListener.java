/*
 * Contract the hosting activity must meet. ProfiteerFragment casts its activity to this type on
 * attach and sends game-service access, fragment navigation and the saved turn-based match through
 * it.
 */
package com.ixmetra.profiteer_common;

import android.os.Bundle;

import com.amazon.ags.api.AmazonGamesClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.example.games.basegameutils.GameHelper;

public interface OnProfiteerListener {
	public GoogleApiClient getApiClient();
	public GameHelper getGameHelper();
	
	public AmazonGamesClient getAmazonClient();
	public boolean isAmazonAvailable();
	
	public boolean isSignedIn();
	
	public ProfiteerFragment replaceFragment(Class<?> fragmentClass, Bundle args);
	public ProfiteerFragment openFragment(Class<?> fragmentClass, Bundle args);
	/**
	 * resultBundle may be null; ProfiteerManager then pops without notifying any caller.
	 */
	public void popFragment(Bundle resultBundle);
	public void exitActivity();

	public void setTurnBasedMatch(TurnBasedMatch match);
	public TurnBasedMatch getTurnBasedMatch();
}
