/*
 * A Runnable posted to the fragment's handler. It builds a LicenseDialog with the given retry flag
 * and shows it in a new fragment transaction with fade animations.
 */
package com.ixmetra.profiteer_pro;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

class LicenseDialogLauncher implements Runnable
{
	final Profiteer profiteer;
	private final boolean retry;

	LicenseDialogLauncher(Profiteer profiteer, boolean retry)
	{
		this.profiteer = profiteer;
		this.retry     = retry;
	}

	@Override
	public void run()
	{
		final Profiteer.LicenseDialog dialog = new Profiteer.LicenseDialog(profiteer, retry);
		final FragmentManager fragmentManager = profiteer.getActivity().getSupportFragmentManager();
		final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			
		fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
		// show adds the dialog to the transaction and commits it.
		dialog.show(fragmentTransaction, "");
	}
}
