package com.dallevex.niko.videolist.videoplayer.player;

import android.content.Context;

/**
 * Makes {@link VideoView} play through the HYVODPlayer SDK instead of the system MediaPlayer.
 */
public class HYVodPlayerFactory {

    public AbstractPlayer createPlayer(Context context) {
        return new HYVodPlayer(context);
    }
}
