/*
 * On a click, plays the beep and asks the platform to show the store details page for the running
 * app's own package. It then reports the rating event through GlobalData.sendException.
 */
package com.ixmetra.profiteer_common.frontend;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.utils.SoundManager;

/** Google Play rating click listener */
class GoogleRatingClickListener implements OnClickListener 
{
	final Profiteer profiteer;
	@Override
	public void onClick(View v) 
	{
		SoundManager.getInstance().playBeep();
		try
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=" + profiteer.getActivity().getPackageName()));
			profiteer.startActivity(intent);
			// Runs only when startActivity returned. Any exception above is caught, so in that
			// case the click ends with just the beep.
			GlobalData.sendException("Google App", "Rating", "market://details?id=" + profiteer.getActivity().getPackageName());
		}
		catch (Exception notFound) { }
	}
	
	/** Start a new Google clicker */
	GoogleRatingClickListener(Profiteer profiteer) { this.profiteer = profiteer; }
}
