/*
 * Handles the quit button of the license dialog: it dismisses the dialog, then asks the fragment's
 * listener to exit the activity.
 */
package com.ixmetra.profiteer_pro;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener
{
	final Profiteer.LicenseDialog dialog;

	NegativeClickListener(Profiteer.LicenseDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int id)
	{
		dialog.dismiss();
		dialog.profiteer.listener.exitActivity();
	}
}
