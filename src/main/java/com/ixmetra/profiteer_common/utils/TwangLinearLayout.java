/*
 * Linear layout that implements Twangable by passing its menu animation work to a MenuAnimator
 * created in each constructor. A listener set through setOnTwangListener marks the view as
 * twanging until finishTwang calls it and clears it. The view's own animation start and end
 * callbacks are forwarded to the helper, which moves the animation on.
 */
package com.ixmetra.profiteer_common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class TwangLinearLayout extends LinearLayout implements Twangable
{
	private MenuAnimator twangHelper;
	private TwangListener twangListener;
	
	public TwangLinearLayout (Context context) 
	{
		super (context);
		twangHelper = MenuAnimator.create (context, this);
	}

	public TwangLinearLayout (Context context, AttributeSet attrs) 
	{
		super (context, attrs);
		twangHelper = MenuAnimator.create (context, this);
	}

	@Override
	public void setOnTwangListener(TwangListener listener) 
	{
		twangListener = listener;
	}

	@Override
	public boolean isTwanging() 
	{
		return twangListener != null;
	}

	@Override
	public View getView() 
	{
		return this;
	}
	
	/**
	 * twangIn calls the helper's twangOut, and show below calls the helper's twangIn.
	 */
	@Override
	public void twangIn() 
	{
		twangHelper.twangOut ();
	}

	@Override
	public void show() 
	{
		twangHelper.twangIn ();
	}

	@Override
	public void twangOutIn(Twangable destination) 
	{
		twangHelper.twangOutIn (destination);
	}

	/**
	 * Clearing after the call means each registered listener fires at most once and isTwanging
	 * turns false.
	 */
	@Override
	public void finishTwang() 
	{
		if (twangListener != null) twangListener.onTwang ();
		twangListener = null;
	}
	
	@Override
	public void onAnimationStart() 
	{
		super.onAnimationStart();
		twangHelper.show ();
	}

	@Override
	public void onAnimationEnd() 
	{
		super.onAnimationEnd ();
		twangHelper.handleAnimationState ();
	}
}
