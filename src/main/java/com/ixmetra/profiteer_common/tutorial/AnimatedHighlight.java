/*
 * Drives the pulsing emphasis shared by the single-view and two-view tutorial highlights.
 * Subclasses store the target view, and refresh() reads the current state to decide whether to
 * show, hide or pulse it. update() is the usual entry point because it sets the new state and then
 * applies it at once.
 */
package com.ixmetra.profiteer_common.tutorial;

import android.graphics.PointF;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

public abstract class AnimatedHighlight extends Highlight
{
	final TutorialManager outer;
	View view;
	/**
	 * Pivot point as fractions of the view's own width and height, so (0.5, 0.5) scales about the
	 * view's centre.
	 */
	final PointF focus;

	AnimatedHighlight(TutorialManager outer, HighlightState state, PointF focus)
	{
		this.outer = outer;
		setState(state);
		view = null;
		this.focus = focus;
	}

	public void setState(HighlightState state)
	{
		this.state = state;
	}

	/**
	 * Grows the view from 1.0 to 1.4 times its size in 600 ms, then reverses, repeating forever;
	 * one grow-and-shrink cycle takes 1200 ms. A view that already has an animation is left alone,
	 * so calling refresh repeatedly does not restart the pulse.
	 */
	protected void pulse(View button, PointF focus)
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
			float pivotXValue = focus.x;
			float pivotYValue = focus.y;
			ScaleAnimation sclAnim = new ScaleAnimation(fromX, toX, fromY, toY,
				pivotX, pivotXValue, pivotY, pivotYValue);
			sclAnim.setDuration(600);
			sclAnim.setRepeatMode(Animation.REVERSE);
			sclAnim.setRepeatCount(Animation.INFINITE);
			animationSet.addAnimation(sclAnim);
			button.startAnimation(animationSet);
		}
	}

	protected void update(HighlightState state)
	{
		setState(state);
		refresh();
	}
}
