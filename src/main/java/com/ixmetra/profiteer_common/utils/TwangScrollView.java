/*
 * Scroll view that carries out Twangable with a MenuAnimator built in each of its three
 * constructors. Registering a TwangListener makes isTwanging true; finishTwang notifies that
 * listener once and clears it. Animation start and end callbacks are passed to the helper, so a
 * menu that scrolls can take part in the same twang transitions as other Twangable views.
 */
package com.ixmetra.profiteer_common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class TwangScrollView extends ScrollView implements Twangable
{
	private MenuAnimator twangHelper;
	private TwangListener twangListener;
	
	public TwangScrollView (Context context) 
	{
		super (context);
		twangHelper = MenuAnimator.create (context, this);
	}

	public TwangScrollView (Context context, AttributeSet attrs, int defStyle) 
	{
		super (context, attrs, defStyle);
		twangHelper = MenuAnimator.create (context, this);
	}

	public TwangScrollView (Context context, AttributeSet attrs) 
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
	 * Forwards to the helper's twangOut, while show forwards to the helper's twangIn.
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
	 * Works without a listener too: with none set it only leaves the field null.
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

	/**
	 * The superclass runs first, then the helper decides the next step from its animation state.
	 */
	@Override
	public void onAnimationEnd() 
	{
		super.onAnimationEnd ();
		twangHelper.handleAnimationState ();
	}
}
