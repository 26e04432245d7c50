/*
 * Holds a byte buffer together with a mime type and a frame size, and lets callers compare two
 * headers by size, by mime or by both. The type-code factory turns a numeric codec type into a
 * mime string and rejects any code it does not know.
 */
package com.dallevex.sdk.live.video.harddecode;

import com.dallevex.sdk.live.utils.YCLog;

import java.util.Arrays;

class HYMVideoHeader {
    int mWidth;
    int mHeight;
    String mMime;
    byte[] mData;

    static HYMVideoHeader create(byte[] buffer, String mime) {
        // Without a size the header defaults to width 1280 and height 720, which changeVideoSize
        // can replace later.
        return new HYMVideoHeader(buffer, mime, 1280, 720);
    }

    static HYMVideoHeader create(String description, byte[] buffer, int type, int width, int height) {
        String mime = null;
        // Only these two codes are accepted: the first maps to video/avc and the second to
        // video/hevc.
        if (type == 875967080)
            mime = "video/avc";
        else if (type == 1668703592)
        mime = "video/hevc";
        else {
            YCLog.error("HYMediaPlayer", "VideoHeader codecType error type:" + type + description);
            // Unknown codes are logged and yield null, so callers must check the result before
            // using it.
            return null;
        }

        return new HYMVideoHeader(buffer, mime, width, height);
    }

    void changeVideoSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    void changeMime(String mime) {
        mMime = mime;
    }

    boolean equalSize(HYMVideoHeader header) {
        return header.mWidth == mWidth && header.mHeight == mHeight;
    }

    /**
     * Calls equals on the argument's mime, so the argument must have a non-null mime.
     */
    boolean equalsMine(HYMVideoHeader header) {
        return header.mMime.equals(mMime);
    }

    @Override
    public String toString() {
        return "HYMVideoHeader{" +
                "mWidth=" + mWidth +
                ", mHeight=" + mHeight +
                ", mMime='" + mMime + '\'' +
                '}';
    }

    /**
     * Two headers are equal when width, height and mime match; the data bytes are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HYMVideoHeader that = (HYMVideoHeader) o;

        if (mWidth != that.mWidth) return false;
        if (mHeight != that.mHeight) return false;
        return mMime != null ? mMime.equals(that.mMime) : that.mMime == null;
    }

    @Override
    public int hashCode() {
        int result = Arrays.hashCode(mData);
        result = 31 * result + mWidth;
        result = 31 * result + mHeight;
        result = 31 * result + (mMime != null ? mMime.hashCode() : 0);
        return result;
    }

    private HYMVideoHeader(byte[] data, String mime, int width, int height) {
        mData = data;
        mWidth = width;
        mHeight = height;
        mMime = mime;
    }
}
