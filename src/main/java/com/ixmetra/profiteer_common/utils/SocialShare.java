/*
 * Static helpers that share a Shareable's name to Facebook or Google+, each adding a store link,
 * and report the share through GlobalData.sendException.
 */
package com.ixmetra.profiteer_common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.ixmetra.profiteer_common.StringResources;
import com.ixmetra.profiteer_common.data.GlobalData;

public class SocialShare {
	
	
    private static String pickTagline()
    {
        String[] taglines = GlobalData.getInstance().getAppResources().getStringArray(StringResources.taglines);
        // Math.random() is below 1, so the truncated index runs from 0 to length - 1; with four
        // taglines, 0.9 gives index 3.
        return taglines[(int)(Math.random() * taglines.length)];
    }
    
	public static void shareFacebook(UiLifecycleHelper uiHelper, Activity activity, Shareable s) {
					
       // The share dialog is only built when the Facebook app can present it; otherwise the user
       // gets a toast. trackPendingDialogCall hands the presented call to uiHelper so its result
       // can be delivered later.
       if (FacebookDialog.canPresentShareDialog(activity, FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) { 

    	   uiHelper.trackPendingDialogCall(
    			   new FacebookDialog.ShareDialogBuilder(activity)
    			   .setName(s.getName2())
    			   .setDescription("Profiteer: " + pickTagline())
    			   .setCaption("Tap here to join the fun!")
    			   .setLink("https://play.google.com/store/apps/details?id=com.ixmetra.profiteer")
    			   .setPicture("http://assets.example/game-assets/HighResIcon.png")
    			   .build()
    			   .present());
       
    	   GlobalData.sendException("Facebook", "Share", s.getName2());
		} 
           
       else Toast.makeText(activity, "Facebook app not installed", Toast.LENGTH_LONG).show();
	}
	
	// dummy
	public static void shareUnsupported(Activity activity, Shareable s) {}
	
	
	public static void shareGooglePlus(Activity activity, Shareable s) {
        // The Intent is built from the activity, the item's name and the store link, then started
        // with request code 0.
        Intent shareIntent = new com.google.android.gms.plus.h(activity)
                .a("text/plain")
                .a((CharSequence) s.getName2())
                .a(Uri.parse("https://play.google.com/store/apps/details?id=com.ixmetra.profiteer"))
                .a();
        activity.startActivityForResult(shareIntent, 0);
		
    	GlobalData.sendException("Google+", "Share", s.getName2());
	}
}
