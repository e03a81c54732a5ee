/*
 * Switches one view's visibility from the highlight state while the tutorial flag is on and a view
 * is attached.
 */
package com.ixmetra.profiteer_common.tutorial;

import android.view.View;

import com.ixmetra.profiteer_common.data.GlobalData;

public class VisibilityHighlight extends Highlight
{
	final TutorialManager outer;
	View view;

	VisibilityHighlight(TutorialManager outer, HighlightState state)
	{
		this.outer = outer;
		this.state = state;
		view = null;
	}

	public void setView(View view)
	{
		this.view = view;
	}

	public void setState(HighlightState state)
	{
		this.state = state;
	}

	@Override
	public void refresh()
	{
		if (GlobalData.getInstance().tutorial && view != null)
		{
			switch (state)
			{
				// ON makes the view invisible and OFF makes it visible. PULSING has no case, so
				// the view stays as it was.
				case ON:
					// Hide the view
					view.setVisibility(View.INVISIBLE);
					break;
				case OFF:
					// Display the view
					view.setVisibility(View.VISIBLE);
					break;
			}
		}
	}
}
