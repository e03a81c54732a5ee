/*
 * Shows, hides or pulses one view according to the highlight state, but only while the global
 * tutorial flag is on and a view has been attached.
 */
package com.ixmetra.profiteer_common.tutorial;

import android.graphics.PointF;
import android.view.View;

import com.ixmetra.profiteer_common.data.GlobalData;

public class AnimatedViewHighlight extends AnimatedHighlight
{
	final TutorialManager outer;

	AnimatedViewHighlight(TutorialManager outer, HighlightState state, PointF focus)
	{
		super(outer, state, focus);
		this.outer = outer;
	}

	public void setView(View view)
	{
		this.view = view;
	}

	@Override
	public void refresh()
	{
		if (GlobalData.getInstance().tutorial && view != null)
		{
			switch (state)
			{
				case ON:
					// Display the button
					view.setAnimation(null);
					view.setVisibility(View.VISIBLE);
					break;
				case OFF:
					// Hide the button
					view.setAnimation(null);
					view.setVisibility(View.INVISIBLE);
					break;
				case PULSING:
					// Pulse the button
					view.setVisibility(View.VISIBLE);
					pulse(view, focus);
					break;
			}
		}
	}
}
