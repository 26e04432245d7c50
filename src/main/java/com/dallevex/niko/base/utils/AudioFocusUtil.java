/*
 * Requests lasting audio focus for the music stream with no focus-change listener, through the
 * application context; any failure, including a missing context, is printed and ignored.
 */
package com.dallevex.niko.base.utils;

import android.content.Context;
import android.media.AudioManager;

import com.dallevex.niko.base.BaseApplication;

public class AudioFocusUtil {


    public static void requestAudioFocus() {
        try {
            AudioManager audioManager = (AudioManager) BaseApplication.sContext.getSystemService(Context
                    .AUDIO_SERVICE);
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
