/*
 * Receives the delayed message MenuAnimator posts after a twang-out and calls finishTwang on its
 * view. The weak reference lets the animator be collected, in which case the message is ignored.
 */
package com.ixmetra.profiteer_common.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class AnimationHandler extends Handler 
{
  WeakReference<MenuAnimator> viewRef;

  AnimationHandler(MenuAnimator v)
  {
	  viewRef = new WeakReference<MenuAnimator>(v);
  }
  
  @Override
  public void handleMessage(Message msg) 
  {
	MenuAnimator animator = viewRef.get();
	if (animator != null)
		animator.view.finishTwang();
  }
}
