package com.dallevex.sdk.live.utils;

import java.util.ArrayDeque;

/**
 * A fixed number of equal-size frame buffers lent out and taken back, so preview frames do not
 * allocate a buffer each.
 */
public class ByteArrayPool {
    private final int mBufSize;
    private final int mCount;
    private final ArrayDeque<byte[]> mFree = new ArrayDeque<byte[]>();

    public ByteArrayPool(int count, int bufSize) {
        mCount = count;
        mBufSize = bufSize;
        for (int i = 0; i < count; i++) {
            mFree.push(new byte[bufSize]);
        }
    }

    public int getBufSize() {
        return mBufSize;
    }

    /**
     * A pooled buffer, or a new one when all are lent out.
     */
    public synchronized byte[] BorrowByteArray() {
        byte[] buf = mFree.poll();
        return buf != null ? buf : new byte[mBufSize];
    }

    /**
     * Takes a buffer back; one of another size, or beyond the pool's count, is dropped.
     */
    public synchronized void ReturnByteArray(byte[] buf) {
        if (buf != null && buf.length == mBufSize && mFree.size() < mCount) {
            mFree.push(buf);
        }
    }
}
