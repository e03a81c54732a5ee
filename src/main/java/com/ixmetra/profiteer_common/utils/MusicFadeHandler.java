/*
 * Runs the music player's volume fades on the creating thread's looper: each message moves
 * fadeVolume by 0.01, reapplies the volume and reposts itself after 20 ms until the target is
 * reached.
 */
package com.ixmetra.profiteer_common.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class MusicFadeHandler extends Handler {
    MusicFadeHandler(com.ixmetra.profiteer_common.utils.MusicPlayer owner){
        musicRef = new WeakReference<>(owner);
    }
    private final WeakReference<MusicPlayer> musicRef;
    static final int FADE_OUT = 1;
    static final int FADE_IN = 2;

    @Override
    public void handleMessage(Message msg) {
        MusicPlayer music = musicRef.get();
        switch (msg.what) {
            case FADE_OUT:
                music.fadeVolume = Math.max(0, music.fadeVolume - 0.01f);
                music.applyVolume();
                // Reaching zero releases the player, so a fade from 0.2 ends it after roughly 20
                // steps, about 0.4 s.
                if (music.fadeVolume <= 0)
                    music.stopPlayer();
                else
                    sendEmptyMessageDelayed(FADE_OUT, 20);
                break;

            case FADE_IN:
                music.fadeVolume = Math.min(0.2f, music.fadeVolume + 0.01f);
                music.applyVolume();
                // Fade-in stops at 0.2 and posts no further messages.
                if (music.fadeVolume < 0.2f)
                    sendEmptyMessageDelayed(FADE_IN, 20);

                break;
        }
    }
}
