/*
 * Handles Amazon's answer to the 100 percent update sent for rank-1 entries. Success sets losses
 * to 1, equal to rank, which marks the entry confirmed and stops addAchievement from adding draws.
 * On error losses is unchanged, so a later sync retries, and the unlock toast is shown if
 * requested. The store is saved either way.
 */
package com.ixmetra.profiteer_common.utils;

import android.app.Activity;

import com.amazon.ags.api.AGResponseCallback;
import com.amazon.ags.api.RequestResponse;
import com.amazon.ags.api.achievements.UpdateProgressResponse;

class AmazonUnlockCallback implements AGResponseCallback {

	private final String achievementName;
    private final Activity activity;
    private final ProgressEntry entry;
	final AchievementManager manager;
	private final boolean notifyToast;

	AmazonUnlockCallback(AchievementManager owner,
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
		 handleResponse((com.amazon.ags.api.achievements.UpdateProgressResponse)response);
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
		    entry.losses = 1;	    	
	        manager.saveStore(activity);
	     }

	}
}
