/*
 * Black overlay that appears at once through show and fades to transparent over 500 ms through
 * fadeOut. When the fade ends the view hides itself and drops its animation. So isFullyVisible is
 * true only after show and before a fade starts.
 */
package com.ixmetra.profiteer_common.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

public class FadeOverlay extends LinearLayout
{

	public FadeOverlay (Context context, AttributeSet attrs)
	{
		super (context, attrs);
	}

	public FadeOverlay (Context context)
	{
		super (context);
	}
	
	/**
	 * Clearing the animation here lets a later fadeOut run again, since fadeOut needs
	 * getAnimation() to be null.
	 */
	@Override
	protected void onAnimationEnd() 
	{
		super.onAnimationEnd ();
		
		this.setVisibility (View.INVISIBLE);
		this.setAnimation (null);
	}

	public void show ()
	{
		setBackgroundColor(Color.BLACK);
		setVisibility (View.VISIBLE);
		setAnimation (null);
	}
	
	public boolean isFullyVisible ()
	{
		return getVisibility () == View.VISIBLE && getAnimation () == null;
	}
	
	public void fadeOut ()
	{
		// Skips the call while a fade is already running or the overlay is hidden, so a fade is
		// never restarted part-way.
		if (getAnimation () == null && getVisibility () == View.VISIBLE)
		{
			AnimationSet set = new AnimationSet (true);
			set.setInterpolator (new LinearInterpolator ());
			AlphaAnimation alpha = new AlphaAnimation (1.0f, 0.0f);
			alpha.setDuration (500);
			set.addAnimation (alpha);
			startAnimation (set);
		}
	}
}
