/*
 * Receives license check results. Allow marks the fragment licensed and unpaused. A denial shows
 * the license dialog, in retry mode for reason 291, unless the activity is finishing.
 */
package com.ixmetra.profiteer_pro;

import com.google.android.vending.licensing.LicenseCheckerCallback;

class LicenseCallback implements LicenseCheckerCallback
{
	final Profiteer profiteer;

	LicenseCallback(Profiteer profiteer)
	{
		this.profiteer = profiteer;
	}

	@Override
	public void allow(int reason)
	{
		profiteer.licensed = true;
		profiteer.paused = false;
	}

	@Override
	public void dontAllow(int reason)
	{
		// 291 is the licensing policy's retry reason
		if (!profiteer.getActivity().isFinishing())
			profiteer.showLicenseDialog(reason == 291);
	}

	@Override
	public void applicationError(int errorCode) {}
}
