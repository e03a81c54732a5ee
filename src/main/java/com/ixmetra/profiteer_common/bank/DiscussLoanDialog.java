/*
 * Shows the loan shark portrait with a randomly chosen discussion line and no slider.
 */
package com.ixmetra.profiteer_common.bank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.StringResources;
import com.ixmetra.profiteer_common.utils.GUIDialog;

public class DiscussLoanDialog extends GUIDialog
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.initWithSlider(savedInstanceState, false);
	}
	
	@Override
	protected void inflateContent(View stubView, LayoutInflater inflater)
	{
		// set random discussion text for loan
		String [] discussions = getResources().getStringArray(StringResources.loanSharkDiscussions);
		// Math.random is below 1.0, so the index is 0, 1 or 2; only the first three array entries
		// are ever used.
		int random = (int)(Math.random() * 3.0);
		String message = discussions[random];
		
		setPortraitResource(DrawableIds.portrait_loanshark);
		showDialogText(message);
	}
}
