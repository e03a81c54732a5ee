/*
 * Handles the positive button of the license dialog. In retry mode it runs the license check
 * again. Otherwise it opens the app's store page by package name, dismisses the dialog and exits
 * the activity.
 */
package com.ixmetra.profiteer_pro;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class PositiveClickListener implements DialogInterface.OnClickListener
{
	final Profiteer.LicenseDialog dialog;

	PositiveClickListener(Profiteer.LicenseDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int id)
	{
		if (dialog.retry)
			dialog.profiteer.startSinglePlayer();
		else
		{
			final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=" + dialog.getActivity().getPackageName()));
			dialog.startActivity(intent);
			dialog.dismiss();
			dialog.profiteer.listener.exitActivity();
		}
	}
}
