package com.ixmetra.profiteer_common.frontend;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.ixmetra.profiteer_common.utils.SoundManager;

/** Touch sound listener for a button */
class TurnGoalTouchListener implements OnTouchListener
{
	final Profiteer profiteer;

	/** Play the touch sound */
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		// Beeps on release; returning false lets the touch reach the view.
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			SoundManager.getInstance().playBeep();
		}
		return false;
	}

	/** Start a new touch sound listener */
	TurnGoalTouchListener(Profiteer profiteer) { this.profiteer = profiteer; }
}
