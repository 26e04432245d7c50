/*
 * Base stream model whose ids all return 0. toString prints the id in decimal, so it yields "0"
 * unless a subclass overrides it.
 */
package com.dallevex.sdk.live.video.deprecate.media.model;

import com.dallevex.sdk.live.video.deprecate.api.VideoSource;

public class VideoStream extends VideoSource {
    @Override
    public String toString() {
        return String.valueOf(getId());
    }

    @Override
    public long getId() {
        return 0;
    }

    @Override
    public long getUid() {
        return 0;
    }

    @Override
    public long getSubId() {
        return 0;
    }

    @Override
    public long getSid() {
        return 0;
    }

    public long getStreamId() {
        return 0;
    }

}
