/*
 * Plays one looping music resource at a time through a lazily created shared instance, fading each
 * track in to 0.2 and fading it out to release it. MusicFadeHandler steps fadeVolume and calls
 * back applyVolume and stopPlayer, while applyVolume scales fadeVolume by the static volume
 * percentage.
 */
package com.ixmetra.profiteer_common.utils;

import android.media.MediaPlayer;
import android.util.Log;

import com.ixmetra.profiteer_common.data.GlobalData;

/**
 * The global music player.
 */
public class MusicPlayer {
    /**
     * Static percentage, so a setting survives release and the next instance.
     */
    private static int volume = 80;
    private static MusicPlayer instance = null;

    MusicFadeHandler handler = new MusicFadeHandler(this);
    private MediaPlayer player = null;
    private int currentResId = -1;
    float fadeVolume = 0;

    /**
     * Lost focus keeps resume from restarting playback; only onFocusChanged(true) starts it again.
     */
    private boolean focused = true;

    private MusicPlayer() {
    }

    public static MusicPlayer getInstance() {
        if (instance == null) {
            instance = new MusicPlayer();
        }
        return instance;
    }

    /**
     * Stops and drops the instance; the next getInstance builds a new one with fresh fade state.
     */
    public static void release() {
        MusicPlayer.getInstance().stopPlayer();
        instance = null;
    }

    public void play(int resId) {
        // A pending fade-out forces a restart even for the same track, so a fading
        // track is not left to stop itself.
        if (resId != currentResId || handler.hasMessages(MusicFadeHandler.FADE_OUT)) {
            if (player != null)
                stopPlayer();

            player = MediaPlayer.create(GlobalData.getInstance().getContext(), resId);
            if (player != null) {
                // Starts silent; the FADE_IN messages raise it to 0.2.
                fadeVolume = 0;
                applyVolume();
                player.start();
                player.setLooping(true);
                currentResId = resId;
                handler.sendEmptyMessage(MusicFadeHandler.FADE_IN);
            }
        }
    }

    final void applyVolume() {
        // Example: fadeVolume 0.2 and volume 80 give 0.2 * 80 / 100 = 0.16 per channel.
        float vol = (fadeVolume * volume) / 100;
        if (player != null) {
            player.setVolume(vol, vol);
        }
    }

    public void setVolume(int volume) {
        MusicPlayer.volume = volume;
        applyVolume();
    }

    public int getVolume() {
        return volume;
    }

    public void fadeOut() {
        if (player != null) {
            handler.removeMessages(MusicFadeHandler.FADE_IN);
            handler.sendEmptyMessage(MusicFadeHandler.FADE_OUT);
        }
    }

    void stopPlayer() {
        // Both fade messages are dropped first so no later step touches a released player.
        handler.removeMessages(MusicFadeHandler.FADE_IN);
        handler.removeMessages(MusicFadeHandler.FADE_OUT);
        if (player != null) {
            player.release();
            player = null;
            // Resetting currentResId makes play restart even for the same track.
            currentResId = -1;
            fadeVolume = 0;
        }
    }

    public void pause() {
        Log.d("", "MUSIC: pauseActivity");
        if (player != null) {
            player.pause();
        }
    }

    public void resume() {
        Log.d("", "MUSIC: resumeActivity");
        if (player != null && focused) {
            player.start();
        }
    }

    public void onFocusChanged(boolean hasFocus) {
        focused = hasFocus;
        Log.d("", "MUSIC: focusChanged(" + hasFocus + ")");
        if (player != null && hasFocus) {
            player.start();
        }
    }


}
