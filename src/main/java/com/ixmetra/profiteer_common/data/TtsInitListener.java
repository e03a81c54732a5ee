/*
 * Finishes text-to-speech setup only when the engine reports success: speech rate 1.4, pitch 0.3
 * and volume 50 through GlobalData.
 */
package com.ixmetra.profiteer_common.data;

import android.speech.tts.TextToSpeech;

class TtsInitListener implements TextToSpeech.OnInitListener {
	final GlobalData owner;

	TtsInitListener(GlobalData globalData) {
		owner = globalData;
	}

	public void onInit(int initStatus) {
		if (initStatus == TextToSpeech.SUCCESS) {
			owner.tts.setSpeechRate(1.4f);
			owner.tts.setPitch(0.3f);
			GlobalData.setVolume(50);
		}
	}
}
