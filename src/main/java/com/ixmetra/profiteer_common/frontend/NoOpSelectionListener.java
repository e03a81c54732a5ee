package com.ixmetra.profiteer_common.frontend;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

/** Spinner listener that ignores selections */
class NoOpSelectionListener implements OnItemSelectedListener
{
	/**
	 * Stored but unused; both handlers do nothing.
	 */
	final Profiteer profiteer;

	/** Do nothing for this selection */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,	long id) { }

	/** Nothing was done */
	@Override
	public void onNothingSelected(AdapterView<?> parent) { }
	
	/** Start a new empty spinner */
	NoOpSelectionListener(Profiteer profiteer) { this.profiteer = profiteer; }
}
