/*
 * Dialog that uses the slider layout to show the string passed under the "Warning" argument beside
 * the loan shark portrait, with Facebook sharing turned off.
 */
package com.ixmetra.profiteer_common.dock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.utils.GUIDialog;

public class BankruptcyWarning extends GUIDialog
{		
	String warning;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		arguments = getArguments();
		
		warning = arguments.getString("Warning");
			
		super.initWithSlider(savedInstanceState, false);
	}

	@Override
	protected void inflateContent(View view, LayoutInflater inflater)
	{
		setPortraitResource(DrawableIds.portrait_loanshark);

		showDialogText(warning);
	}
	
	@Override
	public String getName2()
	{
		return "Something";
	}

	@Override
	public boolean isFacebookSupported()
	{
		return false;
	}
}
