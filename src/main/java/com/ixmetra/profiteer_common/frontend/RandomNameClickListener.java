package com.ixmetra.profiteer_common.frontend;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixmetra.profiteer_common.player.EntryRegistry;
import com.ixmetra.profiteer_common.utils.SoundManager;

/** Pick a random player name */
class RandomNameClickListener implements OnClickListener
{
	/** Owning profiteer GUI instance */
	final Profiteer profiteer;

	/** Pick the name */
	@Override
	public void onClick(View v) 
	{
		SoundManager.getInstance().playBeep();
		// Picks an index from 0 to size minus 1; an empty registry makes get throw.
		int newIndex = (int) (Math.random() * EntryRegistry.entries.size());
		profiteer.multiplayerNameButton.setText(EntryRegistry.entries.get(newIndex).name);
		// Index 0 selects male and 1 female, so the spinner order must match this.
		profiteer.multiplayerSexSpinner.setSelection(EntryRegistry.entries.get(newIndex).enabled ? 0 : 1);
	}

	/** Start a new random name picker */
	RandomNameClickListener(Profiteer profiteer) { this.profiteer = profiteer; }
}
