/*
 * Immutable gift-effect event holding two optional payloads and a type tag that says which one is
 * meant. The constructor checks that the payload matching the type is non-null and throws
 * NullPointerException otherwise, while the other payload is not checked and may be null. Readers
 * should call getType first and then use the matching getter.
 */
package com.dallevex.niko.livingroom.event;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.dallevex.niko.common.websocket.bean.NikoPublicGiftEffectEvent;
import com.dallevex.niko.common.websocket.bean.PublicGiftEffectEvent;

/**
 * 语音房礼物特效事件
 */
public class NikoLivingRoomAudioGiftAnimEvent {

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_FULLSCREEN = 2;

    /**
     * Lets lint flag int arguments other than 1 or 2; at runtime an out-of-range type passes both
     * checks with no exception.
     */
    @IntDef({ TYPE_NORMAL, TYPE_FULLSCREEN})
    public @interface Type {
    }

    private final NikoPublicGiftEffectEvent mNormalGiftData;
    private final PublicGiftEffectEvent mFullScreenGiftData;
    @Type
    private final int mType;

    public NikoLivingRoomAudioGiftAnimEvent(@Nullable NikoPublicGiftEffectEvent normalGiftData,
            @Nullable PublicGiftEffectEvent fullScreenGiftData, @Type int type) {
        mNormalGiftData = normalGiftData;
        mFullScreenGiftData = fullScreenGiftData;
        mType = type;
        // Example: TYPE_NORMAL with normalGiftData null throws here, while TYPE_NORMAL with only
        // fullScreenGiftData null succeeds.
        if (mType == TYPE_NORMAL && mNormalGiftData == null) {
            throw new NullPointerException("Type is TYPE_NORMAL but data is null!");
        }
        if (mType == TYPE_FULLSCREEN && mFullScreenGiftData == null) {
            throw new NullPointerException("Type is TYPE_FULLSCREEN but data is null!");
        }
    }

    public NikoPublicGiftEffectEvent getNormalGiftData() {
        return mNormalGiftData;
    }

    public PublicGiftEffectEvent getFullScreenGiftData() {
        return mFullScreenGiftData;
    }

    public int getType() {
        return mType;
    }

    @Override
    public String toString() {
        return "NikoLivingRoomAudioGiftAnimEvent{" +
                "mNormalGiftData=" + mNormalGiftData +
                ", mFullScreenGiftData=" + mFullScreenGiftData +
                ", mType=" + mType +
                '}';
    }
}
