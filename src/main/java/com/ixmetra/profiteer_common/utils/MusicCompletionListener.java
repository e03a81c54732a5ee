/*
 * Releases a finished MediaPlayer and clears SoundManager.music, so playMusic does not release it
 * a second time.
 */
package com.ixmetra.profiteer_common.utils;

import android.media.MediaPlayer;

class MusicCompletionListener implements   MediaPlayer.OnCompletionListener 
{
	final 	SoundManager owner;

	MusicCompletionListener(SoundManager owner)
	{
		this.owner = owner;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		mp.release();
		this.owner.music = null;
	}
}
