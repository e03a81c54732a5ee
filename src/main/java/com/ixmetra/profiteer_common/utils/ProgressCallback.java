/*
 * Handles the Play Games answer to an incremental update sent by syncGooglePlayAchievement. When
 * result.b().f() is zero, losses is raised to wins so the entry no longer counts as pending.
 * Otherwise losses is kept for a later retry, and the unlock toast is shown if requested. The
 * store is saved afterwards.
 */
package com.ixmetra.profiteer_common.utils;

import android.app.Activity;

class ProgressCallback implements com.google.android.gms.common.api.ResultCallback<com.google.android.gms.games.achievement.c> {	
    private final String achievementName;
    private final Activity activity;
    private final ProgressEntry entry;
	final AchievementManager manager;
    private final boolean notifyToast;

	 ProgressCallback(AchievementManager owner,
			 ProgressEntry achievement,
			 boolean notifyToast,
			 Activity activity,
			 String achievementName) {
		this.manager = owner;
		this.entry = achievement;
	    this.notifyToast = notifyToast;
		this.activity = activity;
		this.achievementName = achievementName;
	}

	@Override public void onResult(com.google.android.gms.games.achievement.c result) {
	    if (result.b().f() == 0) 
	    	entry.losses = entry.wins;	    	
	    else if (notifyToast) 
	    	manager.showUnlockToast(activity, achievementName);
	    
        manager.saveStore(activity);
	}
}
