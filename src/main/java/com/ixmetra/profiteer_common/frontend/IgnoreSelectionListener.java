package com.ixmetra.profiteer_common.frontend;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

/** Spinner listener that ignores selections */
class IgnoreSelectionListener implements OnItemSelectedListener
{
	/**
	 * Kept for the constructor signature; no handler uses it.
	 */
	final Profiteer profiteer;

	/** Do nothing for this selection */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,	long id) { }

	/** Nothing was done */
	@Override
	public void onNothingSelected(AdapterView<?> parent) { }
	
	/** Start a new empty spinner */
	IgnoreSelectionListener(Profiteer profiteer) { this.profiteer = profiteer; }
}
