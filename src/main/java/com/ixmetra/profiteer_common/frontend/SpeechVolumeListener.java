package com.ixmetra.profiteer_common.frontend;

import android.widget.SeekBar;

import com.ixmetra.profiteer_common.data.GlobalData;

/**
 * Event listener class for the speech volume seek bar.
 * 
 */
class SpeechVolumeListener implements SeekBar.OnSeekBarChangeListener {
	/** Parent activity. */
	final Profiteer profiteer;
	/**
	 * Constructor.
	 * 
	 * @param profiteer Parent activity.
	 */
	SpeechVolumeListener(Profiteer profiteer) {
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
	 * Sets the volume that text to speech speaks at.
	 * 
	 * @param seekBar Seek bar to process.
	 * @param progress Current seek bar value.
	 * @param fromUser This value is true for a user 
	 * 			actuated change.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Fires for changes from code as well as from the user, since fromUser is not checked. The
		// progress is passed on unscaled, so its range is whatever the bar's maximum is.
		GlobalData.setVolume(progress);
	}
}
