/*
 * Base for dialog fragments: sets an untitled ProfiteerDialog style when constructed and turns off
 * cancelling in onCreate.
 */
package com.ixmetra.profiteer_common.utils;

import android.os.Bundle;

import com.ixmetra.profiteer_common.ProfiteerFragment;
import com.ixmetra.profiteer_common.StyleIds;

public abstract class DialogBase extends ProfiteerFragment 
{
	public DialogBase ()
	{
		super ();
		setStyle (STYLE_NO_TITLE, StyleIds.ProfiteerDialog);
	}

	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setCancelable (false);
	}

}
