package com.ixmetra.profiteer_common.tutorial;

import android.graphics.PointF;
import android.view.View;

import com.ixmetra.profiteer_common.data.GlobalData;

public class TwoViewHighlight extends AnimatedHighlight
{
	final TutorialManager outer;
	View view2 = null;

	TwoViewHighlight(TutorialManager outer, HighlightState state, PointF focus)
	{
		super(outer, state, focus);
		this.outer = outer;
	}

	public void setViews(View view1, View view2)
	{
		// view1 is stored in view2 and view2 in view, so view2 is shown or hidden and view pulses.
		this.view2 = view1;
		this.view = view2;
	}

	@Override
	public void refresh()
	{
		// Both views must be set before any state is applied.
		if (GlobalData.getInstance().tutorial && view2 != null && view != null)
		{
			switch (state)
			{
				case ON:
					// Stop pulsing and display the first view
					view.setAnimation(null);
					view2.setVisibility(View.VISIBLE);
					break;
				case OFF:
					// Stop pulsing and hide the first view
					view.setAnimation(null);
					view2.setVisibility(View.INVISIBLE);
					break;
				case PULSING:
					// Show the first view and pulse the second one
					view2.setVisibility(View.VISIBLE);
					pulse(view, focus);
					break;
			}
		}
	}
}
