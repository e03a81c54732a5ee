package com.ixmetra.profiteer_common.frontend;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

/**
 * One-shot layout listener that pads the credits text by the measured height of the scroll view.
 */
class PaddingLayoutListener implements OnGlobalLayoutListener 
{
	final Profiteer profiteer;

	/** Owning root view */
	private final View rootView;

	
	/** Pad the credits text once the layout is known, then stop listening */
	@Override
	@SuppressLint("NewApi")
	public void onGlobalLayout()
	{
		/* Set padding based on the layout */
		int padding = profiteer.creditsAutoScroll.getMeasuredHeight();

		/* Apply the padding */
		profiteer.creditsTopText.setPadding(0, padding, 0, 0);
		// Padding of one scroll view height at the top and bottom; the final text gets half, for
		// example 800 gives 400.
		profiteer.creditsBottomText.setPadding(0, 0, 0, padding);
		profiteer.creditsFinalText.setPadding(0, 0, 0, padding / 2);
		
		ViewTreeObserver observer = rootView.getViewTreeObserver();

		// The listener is removed after the first run; the method name changed at Jelly Bean, so
		// the older call is used below it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) 
		{
			observer.removeOnGlobalLayoutListener(this);
		} 
		else 
		{
			@SuppressWarnings("deprecation")
			ViewTreeObserver temp = observer;
			temp.removeGlobalOnLayoutListener(this);
		}
	}

	/** Start a new observer for the owning profiteer GUI */
	PaddingLayoutListener(Profiteer profiteer, View rootView)	
	{ 
		this.profiteer = profiteer; 
		this.rootView = rootView;
	}
}
