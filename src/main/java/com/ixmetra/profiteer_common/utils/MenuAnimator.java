/*
 * Plays slide and fade animations on Twangable menu views and finishes each one according to the
 * state recorded when it started. twangOut, twangIn and twangOutIn start an animation on the
 * current view and set state. handleAnimationState is called afterwards and acts on that state by
 * hiding or enabling views. A twang-out ends by posting a message through AnimationHandler, which
 * calls the view's finishTwang 20 ms later. In a twang-out-in the next view is shown but stays
 * disabled while the current one leaves.
 */
package com.ixmetra.profiteer_common.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixmetra.profiteer_common.AnimResources;

public class MenuAnimator
{
	private Animation fadeIn;
	private Animation fadeOut;
	private Animation menuOn;
	private Animation menuOff;
	
	private AnimationState state;
	AnimationHandler handler = new AnimationHandler(this);
	
	Twangable view;
	private Twangable nextView;

	public static MenuAnimator create(Context c, Twangable v)
	{
		MenuAnimator em = new MenuAnimator();
		// loadAnimations clears view, so view must be assigned after it.
		em.loadAnimations(c);
		em.view = v;
		return em;
	}
	
	private void loadAnimations(Context c)
	{
		fadeIn = AnimationUtils.loadAnimation(c, AnimResources.fade_in);
		fadeOut = AnimationUtils.loadAnimation(c, AnimResources.fade_out);
		menuOn = AnimationUtils.loadAnimation(c, AnimResources.menu_on);
		menuOff = AnimationUtils.loadAnimation(c, AnimResources.menu_off);
		view = null;
	}
	
	public void twangOut()
	{
		state = AnimationState.TWANGOUT;
		view.getView().startAnimation(menuOff);		
	}
	
	public void twangIn()
	{
		state = AnimationState.TWANGIN;
		view.getView().startAnimation(menuOn);		
	}
	
	public void twangOutIn(Twangable nextView)
	{
		nextView.getView().setEnabled(false);
		this.nextView = nextView;
        state = AnimationState.TWANGOUTIN;
        view.getView().startAnimation(menuOff);		
	}
	
	public void show()
	{
		view.getView().setVisibility(View.VISIBLE);
		view.getView().setEnabled(false);
	}

    public void handleAnimationState() {
	  switch (state)
	  {
	  case FADEOUT: 
		  if (view.getView().getAnimation() != null) view.getView().getAnimation().setFillAfter(false);
		  view.getView().setVisibility(View.INVISIBLE);
		  break;
	  case FADEIN: 
		  view.getView().setEnabled(true); 
		  break;
	  case TWANGOUTIN: 
		  nextView.show(); 
		  // fall through
	  case TWANGOUT: 
		  view.getView().setVisibility(View.INVISIBLE); 
		  handler.sendEmptyMessageDelayed(0, 20);
		  break;
	  case TWANGIN: 
		  view.getView().setEnabled(true); 
		  break;
	  default:
	  }
  }
}
