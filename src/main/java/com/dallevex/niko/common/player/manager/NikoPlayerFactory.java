/*
 * Turns a PlayerType into a new player instance, passing the useHardCode flag to its constructor,
 * and throws when the type has no matching case.
 */
package com.dallevex.niko.common.player.manager;

import com.dallevex.niko.common.player.base.NikoBasePlayer;
import com.dallevex.niko.common.player.base.impl.NikoAndroidMediaPlayer;
import com.dallevex.niko.common.player.base.impl.NikoHuyaPlayer;

/**
 * 播放器创建工厂
 */
public class NikoPlayerFactory {

    public enum PlayerType {
        ANDROID_MEDIA_PLAYER,
        HUYA_PLAYER
    }

    public static NikoBasePlayer createPlayer(PlayerType type, boolean useHardCode) {
        NikoBasePlayer mPlayer = null;
        switch (type) {
            case ANDROID_MEDIA_PLAYER:
                mPlayer = new NikoAndroidMediaPlayer(useHardCode);
                break;
            case HUYA_PLAYER:
                mPlayer = new NikoHuyaPlayer(useHardCode);
                break;

        }
        // A type without a case leaves mPlayer null and ends here; a null type never gets this far
        // because switching on a null enum throws NullPointerException.
        if (mPlayer == null) {
            throw new RuntimeException("Not support type !");
        }
        return mPlayer;
    }

}
