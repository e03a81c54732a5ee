/*
 * Handles the Play Games answer for a rank-1 entry. When result.b().f() is zero, losses becomes 1,
 * equal to rank, so the entry is confirmed and addAchievement stops adding draws. Otherwise the
 * unlock toast is shown if requested, and a later sync retries. The store is saved either way.
 */
package com.ixmetra.profiteer_common.utils;

import android.app.Activity;

class UnlockCallback implements com.google.android.gms.common.api.ResultCallback<com.google.android.gms.games.achievement.c> {	
    private final String achievementName;
    private final Activity activity;
    private final ProgressEntry entry;
    private final boolean notifyToast;
	final AchievementManager manager;

	 UnlockCallback(AchievementManager owner,
			 ProgressEntry entry,
			 boolean notifyToast,
			 Activity activity,
			 String achievementName) {
		this.manager = owner;
		this.entry = entry;
		this.notifyToast = notifyToast;
		this.activity = activity;
		this.achievementName = achievementName;
	}

	@Override public void onResult(com.google.android.gms.games.achievement.c result) {
	    if (result.b().f() == 0) 
	    	entry.losses = 1;	    	
	    else if (notifyToast)
			manager.showUnlockToast(activity, achievementName);
	    

        manager.saveStore(activity);
	}
}
