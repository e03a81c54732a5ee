package com.ixmetra.profiteer_common.frontend;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.utils.SoundManager;

/** User wants to be taken through to our page on Facebook */
class FacebookClickListener implements OnClickListener
{
	final Profiteer profiteer;

	/** Attempt to use the Facebook app, falling back to the web page */
	@Override
	public void onClick(View v) 
	{
		SoundManager.getInstance().playBeep();
		
		final String FACEBOOK_URL = "https://www.facebook.com/pages/Profiteer/100000000000001";

		try
		{
			// Tries the Facebook app first; if starting it throws, the catch opens the web page
			// instead.
			Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/100000000000001"));
			profiteer.startActivity(facebookIntent);
			// The open is logged through sendException with the address used.
			GlobalData.sendException("Facebook", "Fanpage", "fb://profile/100000000000001");
		}
		catch (Exception notFound)
		{
			profiteer.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_URL)));
			GlobalData.sendException("Facebook", "Fanpage", FACEBOOK_URL);
		}
	}
	
	/** Start a new Facebook clicker */
	FacebookClickListener(Profiteer profiteer) { this.profiteer = profiteer; }
}
