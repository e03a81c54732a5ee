/*
 * Pulses the one selected button in a list of views and stops the animation on every other button.
 * setSelected() and clearSelection() only record the index, so nothing changes on screen until
 * refresh() is called.
 */
package com.ixmetra.profiteer_common.tutorial;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import java.util.ArrayList;

public class ViewListHighlight extends Highlight
{
	final TutorialManager outer;
	ArrayList<View> views;
	int selected = -1;

	ViewListHighlight(TutorialManager outer, HighlightState state)
	{
		this.outer = outer;
		this.state = state;
		views = null;
	}

	public void setViews(ArrayList<View> buttons)
	{
		views = buttons;
	}

	public void setSelected(int index)
	{
		// The index is not checked; a value outside 0 to size - 1 leaves no button pulsing after
		// refresh().
		selected = index;
	}

	public void clearSelection()
	{
		selected = -1;
	}

	/**
	 * Scales the button about its centre from 1.0 to 1.4 and back, with each half of the cycle
	 * lasting 600 ms, repeating forever. A button that already has an animation is left unchanged,
	 * so refreshing keeps the same pulse running.
	 */
	private void pulse(View button)
	{
		// Animate and pulse the button
		if (button.getAnimation() == null)
		{
			AnimationSet animationSet = new AnimationSet(true);
			AccelerateDecelerateInterpolator adInterpolator =
				new AccelerateDecelerateInterpolator();
			animationSet.setInterpolator(adInterpolator);

			final float scaleFactor = 1.4f;
			float fromX = 1.0f;
			float toX = scaleFactor;
			float fromY = 1.0f;
			float toY = scaleFactor;
			int pivotX = Animation.RELATIVE_TO_SELF;
			int pivotY = Animation.RELATIVE_TO_SELF;
			float pivotXValue = 0.5f;
			float pivotYValue = 0.5f;
			ScaleAnimation sclAnim = new ScaleAnimation(fromX, toX, fromY, toY,
				pivotX, pivotXValue, pivotY, pivotYValue);
			sclAnim.setDuration(600);
			sclAnim.setRepeatMode(Animation.REVERSE);
			sclAnim.setRepeatCount(Animation.INFINITE);
			animationSet.addAnimation(sclAnim);
			button.startAnimation(animationSet);
		}
	}

	@Override
	public void refresh()
	{
		// With three views and selected = 1, the button at index 1 pulses and the buttons at 0 and
		// 2 have their animations detached; with selected = -1 all three stop.
		if (views != null)
			for (int i = 0; i < views.size(); i++)
				if (i == selected)
					pulse(views.get(i));
				else
					views.get(i).setAnimation(null);
	}
}
