/*
 * Dialog shown after an online turn is passed; with the pig trucker portrait it asks the player to
 * wait for the company named in the "name" argument.
 */
package com.ixmetra.profiteer_common.dock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.utils.GUIDialog;

public class MultiplayerEndTurn extends GUIDialog
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		arguments = getArguments();
		super.initWithSlider(savedInstanceState, false);
	}

	@Override
	protected void inflateContent(View view, LayoutInflater inflater)
	{
		setPortraitResource(DrawableIds.portrait_pigtrucker);

		showDialogText("Now waiting for " + arguments.getString("name") + " to take their turn. Press OK to return to the online menu.");
	}
}
