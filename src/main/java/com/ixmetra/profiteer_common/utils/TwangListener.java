/*
 * Single callback that a Twangable accepts through setOnTwangListener.
 */
package com.ixmetra.profiteer_common.utils;

public interface TwangListener {
	public void onTwang();
}
