package com.ixmetra.profiteer_common.frontend;

import android.widget.SeekBar;

import com.ixmetra.profiteer_common.utils.SoundManager;

/**
 * Event listener class for the volume control seek bar.
 * 
 */
class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

	/** Parent activity. */
	final Profiteer profiteer;

	/**
	 * Constructor.
	 * 
	 * @param profiteer Parent activity.
	 */
	VolumeSeekListener(Profiteer profiteer) {
		this.profiteer = profiteer;
	}
	
	/**
	 * Processor for lift off events on the seek bar - ignored.
	 * 
	 * @param seekBar Seek bar to process.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
	
	/**
	 * Processor for touch down events on the seek bar - ignored.
	 * 
	 * @param seekBar Seek bar to process.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	/**
	 * Processor for value changes on the seek bar.
	 * 
	 * Sets the volume and, for user changes, plays a click 
	 * so the player can get a feel for it.
	 * 
	 * @param seekBar Seek bar to process.
	 * @param progress Current seek bar value.
	 * @param fromUser This value is true for a user 
	 * 			actuated change.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		
		// Both programmatic and user changes set the volume. Only user changes play the click, so
		// setting the bar in code stays silent.
		SoundManager.getInstance().setVolume(progress);
		if (fromUser) {
			SoundManager.getInstance().playClick();
		}
	}
}
