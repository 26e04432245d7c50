/*
 * Owns at most one MediaPlayer: Open releases any earlier one first, then prepares synchronously,
 * so it blocks until the file is ready. When Open fails mPlayer stays null and every other call
 * does nothing.
 */
package com.dallevex.sdk.live;

import android.media.MediaPlayer;

import com.dallevex.sdk.live.utils.YCLog;

import java.io.IOException;

/**
 * Plays a background music file for the publisher, looping, with pause, resume and a volume of
 * 0 to 100.
 */
public class AudioFilePlayer {
    private static final String TAG = "AudioFilePlayer";

    private MediaPlayer mPlayer;

    public boolean Open(String path) {
        Destroy();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setLooping(true);
            player.prepare();
        } catch (IOException | RuntimeException e) {
            YCLog.error(TAG, "open " + path + " failed: " + e.getMessage());
            player.release();
            return false;
        }
        mPlayer = player;
        return true;
    }

    public void Play() {
        if (mPlayer != null) {
            mPlayer.start();
        }
    }

    public void Pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public void Resume() {
        if (mPlayer != null && !mPlayer.isPlaying()) {
            mPlayer.start();
        }
    }

    public void Stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    public void Destroy() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    public void SetPlayerVolume(int volume) {
        if (mPlayer != null) {
            // Clamps to 0..100 and scales to 0..1: 40 gives 0.4, 150 gives 1.0, -5 gives 0.
            float v = Math.max(0, Math.min(100, volume)) / 100f;
            mPlayer.setVolume(v, v);
        }
    }

    public long GetTotalPlayLengthMS() {
        // getDuration returns -1 when the length is unknown, which becomes 0.
        return mPlayer == null ? 0 : Math.max(0, mPlayer.getDuration());
    }
}
