/*
 * Singleton that plays background music through one MediaPlayer and short effects through a
 * SoundPool. Starting a new track releases the previous player, and MusicCompletionListener
 * releases it and clears music when it ends. Every sound's loudness is the shared static volume
 * scaled by a per-sound factor.
 */
package com.ixmetra.profiteer_common.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.ixmetra.profiteer_common.RawIds;
import com.ixmetra.profiteer_common.data.GlobalData;

public class SoundManager {
	MediaPlayer music;
	
	/**
	 * Shared by every instance. The default 80 gives music, clicks and deposits 80 * 0.8 / 100 =
	 * 0.64, and the beep 80 * 0.1 / 100 = 0.08.
	 */
	private static int volume = 80;
	private static SoundManager instance = null;
	
	private SoundPool soundPool;
	private int beepSound;
	private int clickSound;
	private int depositSound;
	
	public static SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }

        return instance;
    }
	
	private SoundManager() {
		this.music = null;
		
	    // At most two effects play at once; the three samples load asynchronously from raw
	    // resources with priority 1.
	    this.soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        this.beepSound = this.soundPool.load(GlobalData.getInstance().getContext(), RawIds.sfx_beep, 1);
	    this.clickSound = this.soundPool.load(GlobalData.getInstance().getContext(), RawIds.sfx_click, 1);
	    this.depositSound = this.soundPool.load(GlobalData.getInstance().getContext(), RawIds.sfx_robotautodeposit, 1);
	}
	
	public void setVolume(int volume) {
		this.volume = volume;
	}
	
	public int getVolume() {
		return this.volume;
	}
	
	public void playMusic(int resourceId) {
		if (this.music != null) {
			this.music.release();
		}
		this.music = MediaPlayer.create(GlobalData.getInstance().getContext(), resourceId);
		float v = 1.0f * getVolume() * 0.8f / 100.0f;
	    this.music.setVolume(v, v);
	    this.music.start();
	    this.music.setOnCompletionListener(new MusicCompletionListener(this));
	}
	
	public void playBeep() {
		float v = 1.0f * getVolume() * 0.1f / 100.0f;
	    // The arguments after the volumes are priority 0, no loop and a playback rate of 1.6, so
	    // the beep plays faster and higher than recorded.
	    this.soundPool.play(this.beepSound,
	            v, v,
	            0, 0,
	            1.6f);
	}
	
	public void playClick() {
	    float v = 1.0f * getVolume() * 0.8f / 100.0f;
		this.soundPool.play(this.clickSound,
	            v, v,
	            0, 0,
	            1.0f);
	}
	
	public void playDeposit() {
	    float v = 1.0f * getVolume() * 0.8f / 100.0f;
		this.soundPool.play(this.depositSound,
	            v, v,
	            0, 0,
	            1.0f);
	}
}
