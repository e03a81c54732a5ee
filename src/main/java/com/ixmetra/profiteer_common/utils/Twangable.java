/*
 * Menu view contract that MenuAnimator drives: it supplies the Android View to animate and
 * receives finishTwang after a twang-out.
 */
package com.ixmetra.profiteer_common.utils;

import android.view.View;

public interface Twangable
{
	public View getView();
	public void show();
	public boolean isTwanging();
	public void twangIn();
	public void twangOutIn(Twangable nextView);
	public void setOnTwangListener(TwangListener listener);
	public void finishTwang();
}
