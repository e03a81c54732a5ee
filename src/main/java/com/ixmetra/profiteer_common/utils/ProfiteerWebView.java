/*
 * Web view that reports back and forward navigation as unavailable and hands a released back key
 * to a Stoppable listener instead of navigating. Other released keys are passed on to the
 * superclass.
 */
package com.ixmetra.profiteer_common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.WebView;

public class ProfiteerWebView extends WebView 
{
	/**
	 * Must be set through setListener before a back key is released, because onKeyUp calls it
	 * without a null check.
	 */
	private Stoppable listener;
	
	public ProfiteerWebView (Context context, AttributeSet attrs, int defStyle) 
	{
		super (context, attrs, defStyle);
	}
	
	public ProfiteerWebView (Context context, AttributeSet attrs) 
	{
		super (context, attrs);
	}
	
	public ProfiteerWebView (Context context) 
	{
		super (context);
	}
	
	@Override public boolean canGoBack() { return false; }
	@Override public boolean canGoForward() { return false; }
	
	public void setListener (Stoppable listener)
	{
		this.listener = listener;
	}

	@Override public boolean onKeyUp(int keyCode, KeyEvent event) 
	{
		boolean handled;

		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			listener.stop ();
	        handled = true;
		}
	    else
	    {
	        handled = super.onKeyDown (keyCode, event);
	    }
	 
	    return handled;
	}
}
