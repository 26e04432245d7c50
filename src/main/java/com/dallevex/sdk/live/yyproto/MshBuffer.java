package com.dallevex.sdk.live.yyproto;

import java.nio.ByteBuffer;

/**
 * A growable marshalling buffer backed by MediaByteBufferPool. HPMarshaller writes into it and
 * asks it to grow when a field does not fit; freeBuffer hands the backing buffer back to the pool.
 */
public class MshBuffer {
    private final MediaByteBufferPool mPool;
    private ByteBuffer mBuffer;

    public MshBuffer(int capacity, MediaByteBufferPool pool) {
        mPool = pool != null ? pool : MediaByteBufferPool.get();
        mBuffer = mPool.obtain(Math.max(capacity, 16));
    }

    public ByteBuffer getBuffer() {
        return mBuffer;
    }

    /**
     * Makes room for at least minFree more bytes after the current position, keeping what was
     * written so far. Returns the buffer to write into from now on.
     */
    public ByteBuffer grow(int minFree) {
        if (mBuffer.remaining() >= minFree) {
            return mBuffer;
        }
        int needed = mBuffer.position() + minFree;
        int capacity = Math.max(mBuffer.capacity() * 2, needed);
        ByteBuffer bigger = mPool.obtain(capacity);
        mBuffer.flip();
        bigger.put(mBuffer);
        mPool.recycle(mBuffer);
        mBuffer = bigger;
        return mBuffer;
    }

    public void freeBuffer() {
        if (mBuffer != null) {
            mPool.recycle(mBuffer);
            mBuffer = null;
        }
    }
}
