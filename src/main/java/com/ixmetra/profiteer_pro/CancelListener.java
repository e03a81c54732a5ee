/*
 * Handles cancellation of the license dialog by running the license check again through the
 * dialog's Profiteer fragment.
 */
package com.ixmetra.profiteer_pro;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener
{
	final Profiteer.LicenseDialog dialog;

	CancelListener(Profiteer.LicenseDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface)
	{
		dialog.profiteer.startSinglePlayer();
	}
}
