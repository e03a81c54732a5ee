/*
 * Handles Amazon's answer to an incremental progress update sent by syncAmazonAchievement. On
 * success the entry's confirmed progress in losses is raised to wins, so the next sync skips it.
 * On error losses stays as it was, so the next sync resends it, and the unlock toast is shown
 * locally if this sync reached the target. Both paths save the store.
 */
package com.ixmetra.profiteer_common.utils;

import android.app.Activity;

import com.amazon.ags.api.AGResponseCallback;
import com.amazon.ags.api.RequestResponse;
import com.amazon.ags.api.achievements.UpdateProgressResponse;

class AmazonProgressCallback implements AGResponseCallback {

	private final String achievementName;
    private final Activity activity;
    private final ProgressEntry entry;
	final AchievementManager manager;
	private final boolean notifyToast;

	AmazonProgressCallback(AchievementManager owner,
			boolean notifyToast, Activity activity,
			String achievementName, ProgressEntry entry) {
		this.manager = owner;
		this.notifyToast = notifyToast;
		this.activity = activity;
		this.achievementName = achievementName;
		this.entry = entry;
	}

	@Override
	public void onComplete(RequestResponse response) {
		 handleResponse((UpdateProgressResponse)response);
	}

	public void handleResponse(UpdateProgressResponse response) {
		 if (response.isError()) 
		 {
			 if (this.notifyToast) 
			    	manager.showUnlockToast(activity, achievementName);
	        manager.saveStore(activity);
		 }		 
	     else 
	     {
		    entry.losses = entry.wins;	    	
	        manager.saveStore(activity);
	     }

	}

}
