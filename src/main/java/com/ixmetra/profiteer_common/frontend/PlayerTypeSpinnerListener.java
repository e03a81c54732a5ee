package com.ixmetra.profiteer_common.frontend;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

/** Indicate a player of a given type has been selected */
class PlayerTypeSpinnerListener implements OnItemSelectedListener
{
	final Profiteer profiteer;

	/** The game mode */
	private final GameMode gameMode;
	
	/** The view to hide or show when not needed or needed, respectively */
	private final View targetView;
	
	/** Change the spinner selection */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,	long id) 
	{
		// Multiplayer mode leaves the visibility as it is for every selection.
		if (gameMode != GameMode.multiPlayer)
		{
			switch (position)
			{
				case 0:
					// Position 0 shows the ching goal spinner and hides the turn goal spinner;
					// position 1 does the reverse.
					targetView.setVisibility(View.VISIBLE);
					profiteer.multiplayerChingGoalSpinner.setVisibility(View.VISIBLE);
					profiteer.multiplayerTurnGoalSpinner.setVisibility(View.INVISIBLE);
					break;
				case 1:
					targetView.setVisibility(View.VISIBLE);
					profiteer.multiplayerTurnGoalSpinner.setVisibility(View.VISIBLE);
					profiteer.multiplayerChingGoalSpinner.setVisibility(View.INVISIBLE);
					break;
				case 2:
					// Position 2 hides the target; any other position changes nothing.
					targetView.setVisibility(View.GONE);
					break;
			}
		}
	}

	/** Nothing was done */
	@Override
	public void onNothingSelected(AdapterView<?> parent) { }
	
	/** Start a new player type spinner */
	PlayerTypeSpinnerListener(Profiteer profiteer, GameMode gameMode, View targetView) 
	{ 
		this.profiteer = profiteer; 
		this.gameMode = gameMode;
		this.targetView = targetView;
	}
}
