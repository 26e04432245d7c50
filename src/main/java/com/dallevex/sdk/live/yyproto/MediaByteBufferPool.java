package com.dallevex.sdk.live.yyproto;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared pool of little-endian heap buffers that MshBuffer draws from and gives back, so the
 * marshalling factories do not allocate a fresh buffer for every event.
 */
public class MediaByteBufferPool {
    private static final int MAX_POOLED = 8;
    private static final MediaByteBufferPool sInstance = new MediaByteBufferPool();

    private final List<ByteBuffer> mFree = new ArrayList<ByteBuffer>();

    public static MediaByteBufferPool get() {
        return sInstance;
    }

    /**
     * Hands out a cleared buffer of at least the given capacity, reusing a pooled one when one
     * is large enough.
     */
    public synchronized ByteBuffer obtain(int capacity) {
        for (int i = 0; i < mFree.size(); i++) {
            ByteBuffer buf = mFree.get(i);
            if (buf.capacity() >= capacity) {
                mFree.remove(i);
                buf.clear();
                return buf.order(ByteOrder.LITTLE_ENDIAN);
            }
        }
        return ByteBuffer.allocate(capacity).order(ByteOrder.LITTLE_ENDIAN);
    }

    public synchronized void recycle(ByteBuffer buf) {
        if (buf == null || mFree.size() >= MAX_POOLED) {
            return;
        }
        for (ByteBuffer pooled : mFree) {
            if (pooled == buf) {
                return;
            }
        }
        mFree.add(buf);
    }
}
