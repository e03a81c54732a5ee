/*
 * Scroll view that runs an auto-scroll task through a Handler 1.5 seconds after it is built or
 * restarted, and cancels that task when the user touches it. Each constructor calls
 * startAutoScroll. restartAutoScroll removes any pending post and jumps back to the top before
 * posting again.
 */
package com.ixmetra.profiteer_common.utils;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class AutoScrollView extends ScrollView
{
	/**
	 * Bound to the constructing thread's looper; autoScrollTask is posted to and removed from this
	 * handler only.
	 */
	final Handler handler = new Handler ();
	final Runnable autoScrollTask = new AutoScrollTask (this);
	final AutoScrollView scrollView = this;
	
	public AutoScrollView (Context context)
	{
		super (context);
		startAutoScroll ();
	}
	
	public AutoScrollView (Context context, AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
		startAutoScroll ();
	}
	
	public AutoScrollView (Context context, AttributeSet attrs)
	{
		super (context, attrs);
		startAutoScroll ();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// stop auto-scrolling as soon as the user touches the view
		handler.removeCallbacks (autoScrollTask);
		return super.onTouchEvent(event);
    }
	
	/**
	 * delay is in milliseconds, as postDelayed takes it. Removing the task first keeps a second
	 * call from leaving two posts queued.
	 */
	public void restartAutoScroll (int delay)
	{
		handler.removeCallbacks (autoScrollTask);
		// Resets to the top so each run scrolls the content from its start.
		scrollTo (0, 0);
		handler.postDelayed (autoScrollTask, delay);
	}
	
	public void startAutoScroll ()
	{
		restartAutoScroll (1500);
	}
}
