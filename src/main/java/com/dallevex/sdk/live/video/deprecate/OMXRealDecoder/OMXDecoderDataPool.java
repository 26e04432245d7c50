/*
 * Buffers encoded video frames for a decoder in two stores: a fixed set of GOP_MAX_SIZE slots
 * holding the frames since the last GOP head frame, and a growable work queue the decoder reads
 * from, plus a bounded list of SEI payloads matched later by pts. addToPool copies each frame into
 * the GOP store and saves its SEI. Unless the pool is replaying the GOP or waiting for the next
 * head frame, it then places the frame in a work-queue slot. Work slots are recycled through their
 * mDirty flag: getOMXDecoderData hands out the first non-dirty slot, and moveOMXDecoderData resets
 * it and moves it to the tail. DataPoolStrategy tracks slot use per interval to pad the work queue
 * toward mPoolMaxSize or trim its dirty slots. Public methods that read or change the queues are
 * synchronized on the pool, and an OMXAgent flag picks between the plain and Ex variants.
 */
package com.dallevex.sdk.live.video.deprecate.OMXRealDecoder;

import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.deprecate.OMXAgent;
import com.dallevex.sdk.live.video.deprecate.OMXConstant;

import java.util.ArrayList;
import java.util.Iterator;

public class OMXDecoderDataPool
{
    /**
     * Listener for the drop-risk state: onRiskThrowData fires when a frame cannot be stored after
     * more than REPORT_RISK_SIZE frames, and onRiskRelieve fires once the work queue is back to
     * POOL_INIT_SIZE slots or fewer.
     */
    public interface ISwitchWorkQueueListener
    {
        void onRiskThrowData();

        void onRiskRelieve();
    }

    private static String TAG = "OMXDecoderDataPool";
    /**
     * Fixed number of GOP slots, and the default mPoolMaxSize; frames past this count in one GOP
     * still raise mGOPSize but are not stored.
     */
    private static int GOP_MAX_SIZE = 120;
    private static int POOL_INIT_SIZE = 8;          // 工作队列的初始长度
    /**
     * 120 * 5 = 600 frames counted in mDataCnt before a risk report is allowed.
     */
    private static int REPORT_RISK_SIZE = GOP_MAX_SIZE * 5;
    /**
     * 8 / 4 = 2 slots, the floor shirkCapacity checks against.
     */
    private static int POOL_MIN_SIZE = POOL_INIT_SIZE / 4;

    private ISwitchWorkQueueListener mListener;

    /**
     * The code treats a slot with mDirty set as reusable and one without it as holding a frame to
     * decode.
     */
    private ArrayList<OMXDecoderData> mQueue = new ArrayList<>(); // 主队列
    /**
     * Always holds GOP_MAX_SIZE entries; a slot counts as empty while its mDataToDecode is null.
     */
    private ArrayList<OMXDecoderData> mGopQueue = new ArrayList<>();
    private ArrayList<OMXOpenSeiData> mSeiQueue = new ArrayList<>(); // SEI队列

    /**
     * While true, addToPool keeps new frames out of the work queue and frames reach it only
     * through swapGopQueueToWorkQueue; only clearGopQueue sets it back to false.
     */
    private boolean mDataFromGop = false;           // 当前数据是否来自 GOP
    private boolean mQueueFull = false;             // 是不是满了，当安栈装满时，不能再添加
    private boolean mHasIDRFrame = false;           // 有没有 IDR 帧出现
    /**
     * Set by beginToNextIdr; blocks both GOP and work-queue input until clearGopQueue runs on the
     * next head frame.
     */
    private boolean mBeginNextIdr = false;
    private int mGOPSize = 0;
    /**
     * Counts every frame passed to addToPool since construction or clear(); frames swapped in from
     * the GOP are not counted again.
     */
    private long mDataCnt = 0;

    /**
     * Upper bound for growth only; lowering it does not remove existing slots.
     */
    private int mPoolMaxSize = GOP_MAX_SIZE;
    private boolean mShouldSkipRASL = false;        // 是否跳过 HEVC RASL 帧
    private boolean mHasReportRisk = false;         // 是否已经上报过抛数据的风险

    private int mSeiMaxSize = 10;                   // SEI 队列最大长度
    private DataPoolStrategy mDataPoolStrategy;

    /**
     * Compares the dirty capacity the pool last set up (mMaxDirty) with the peak net use in each
     * interval of UPDATE_INTERVAL calls, and trims the work queue when more than one slot stayed
     * unused.
     */
    class DataPoolStrategy
    {
        // 每调用这么多次检查一次是否需要收缩池子
        private int UPDATE_INTERVAL = POOL_INIT_SIZE;
        private int mTime = 0;                  //当前周期内的调用次数
        private int mMaxDirty;                  //池子大小
        /**
         * Net fills minus releases in this interval; it goes negative when releases outnumber
         * fills, since moveOMXDecoderData passes -1.
         */
        private int mUsed;
        private int mMaxUsedInterval = 0;

        public DataPoolStrategy(int max)
        {
            mMaxDirty = max;
            mUsed = 0;
        }

        public void reset(int max)
        {
            mMaxDirty = max;
            mUsed = 0;
            mTime = 0;
            mMaxUsedInterval = 0;
        }

        /**
         * Called just after a new slot was appended because no dirty slot existed; it pads with
         * empty slots up to POOL_INIT_SIZE, or else straight up to mPoolMaxSize. Example: size 5
         * adds 3 slots and sets mMaxDirty 3, while size 9 with max 120 adds 111 slots and sets
         * mMaxDirty 111.
         */
        public void expandCapacity()
        {
            int size = mQueue.size();
            if (size < POOL_INIT_SIZE)
            {
                int diff = POOL_INIT_SIZE - size;
                expandPool(diff);
                mMaxDirty = POOL_INIT_SIZE - size;
                mUsed = 0;
                mMaxUsedInterval = 0;
            }
            else if (size < mPoolMaxSize)
            {
                int diff = mPoolMaxSize - size;
                expandPool(diff);
                mMaxDirty = mPoolMaxSize - size;
                mUsed = 0;
                mMaxUsedInterval = 0;
            }
            mTime = 0;
        }

        /**
         * Example: with mMaxDirty 111 and a peak mUsed of 5 over 8 calls, count is 106, so
         * shirkCapacity(106) runs and a new interval starts.
         */
        public void updateDirty(int add)
        {
            mTime++;
            mUsed = mUsed + add;
            // 记录一个周期内被使用的最多的池
            if (mMaxUsedInterval <= mUsed)
            {
                mMaxUsedInterval = mUsed;
            }
            if (mTime >= UPDATE_INTERVAL)
            {
                //剩余DirtyCount
                int count = mMaxDirty - mMaxUsedInterval;
                shirkCapacity(count);
                mTime = 0;
            }
        }

        /**
         * A count of 1 or less just restarts tracking. Otherwise it returns early when the queue
         * is at or below POOL_MIN_SIZE, and in all other cases removes every dirty slot, not only
         * count of them. Example: size 2 and count 5 gives 2 - 5 < 2 and 0 <= 0, so nothing is
         * removed.
         */
        public void shirkCapacity(int count)
        {
            if (count <= 1)
            {
                mUsed = 0;
                mMaxUsedInterval = 0;
                return;
            }

            int available = mQueue.size();
            if (available - count < POOL_MIN_SIZE && (available - POOL_MIN_SIZE) <= 0)
            {
                return;
            }

            Iterator<OMXDecoderData> iterator = mQueue.iterator();
            int realCount = 0;
            while (iterator.hasNext())
            {
                OMXDecoderData temp = iterator.next();
                if (temp.mDirty)
                {
                    iterator.remove();
                    realCount++;
                }
            }
            mMaxDirty -= realCount;
            mUsed = 0;
            mMaxUsedInterval = 0;
        }

        /**
         * Same bookkeeping as updateDirty, ending in shirkCapacityEx, whose body matches
         * shirkCapacity.
         */
        public void updateDirtyEx(int add)
        {
            mTime++;
            mUsed = mUsed + add;
            // 记录一个周期内被使用的最多的池
            if (mMaxUsedInterval <= mUsed)
            {
                mMaxUsedInterval = mUsed;
            }
            if (mTime >= UPDATE_INTERVAL)
            {
                //剩余DirtyCount
                int count = mMaxDirty - mMaxUsedInterval;

                shirkCapacityEx(count);

                mTime = 0;
            }
        }

        public void shirkCapacityEx(int count)
        {
            if (count <= 1)
            {
                mUsed = 0;
                mMaxUsedInterval = 0;
                return;
            }

            int available = mQueue.size();
            if (available - count < POOL_MIN_SIZE && (available - POOL_MIN_SIZE) <= 0)
            {
                return;
            }

            Iterator<OMXDecoderData> iterator = mQueue.iterator();
            int realCount = 0;
            while (iterator.hasNext())
            {
                OMXDecoderData temp = iterator.next();
                if (temp.mDirty)
                {
                    iterator.remove();
                    realCount++;
                }
            }
            mMaxDirty -= realCount;
            mUsed = 0;
            mMaxUsedInterval = 0;
        }
    }

    /**
     * Starts with 8 work slots and 120 GOP slots, and the strategy starts with 8 as its dirty
     * capacity.
     */
    public OMXDecoderDataPool()
    {
        expandPool(POOL_INIT_SIZE);
        initGopQueue();

        mDataPoolStrategy = new DataPoolStrategy(POOL_INIT_SIZE);
    }

    public void setPoolMaxSize(int maxSize)
    {
        mPoolMaxSize = maxSize;
    }

    public void setListener(ISwitchWorkQueueListener listener)
    {
        mListener = listener;
    }

    public synchronized int getPoolSize()
    {
        return mQueue.size();
    }

    private void initGopQueue()
    {
        for (int i = 0; i < GOP_MAX_SIZE; i++)
        {
            OMXDecoderData data = new OMXDecoderData();
            mGopQueue.add(data);
        }
    }

    /**
     * Also clears mDataFromGop and mBeginNextIdr, which is how a new head frame ends both GOP
     * replay and the wait begun by beginToNextIdr.
     */
    private void clearGopQueue()
    {
        for (int i = 0; i < GOP_MAX_SIZE; i++)
        {
            OMXDecoderData data = mGopQueue.get(i);
            data.reset();
        }
        mDataFromGop = false;
        mHasIDRFrame = false;
        mBeginNextIdr = false;
        mGOPSize = 0;
    }

    /**
     * Checks slot 0 only. A head frame lands there after a GOP clear, but each swap moves its used
     * slot to the tail, so once one frame has been swapped out this check fails until the next
     * head frame.
     */
    private boolean isGopQueueBeginWithIdr()
    {
        OMXDecoderData data = mGopQueue.get(0);
        return null != data.mDataToDecode && OMXConstant.isGopHeadFrame(data.mDataToDecode, data.mFrameType);
    }

    /**
     * 检查GOP队列是不是全空的
     */
    private boolean isEmptyGopQueue()
    {
        for (int i = 0; i < GOP_MAX_SIZE; i++)
        {
            OMXDecoderData data = mGopQueue.get(i);
            if (null != data && null != data.mDataToDecode)
            {
                // 只要有一个不为空，就非空
                return false;
            }
        }
        return true;
    }

    /**
     * 从 Gop 队列中，查询出一个没有被使用的元素
     */
    private OMXDecoderData findInvalidDataFromGopQueue()
    {
        for (int i = 0; i < GOP_MAX_SIZE; i++)
        {
            OMXDecoderData data = mGopQueue.get(i);
            if (null != data && null == data.mDataToDecode)
            {
                return data;
            }
        }
        return null;
    }

    /**
     * 从 Gop 队列中，查询出有效的元素
     */
    private OMXDecoderData findValiableDataFromGopQueue()
    {
        for (int i = 0; i < GOP_MAX_SIZE; i++)
        {
            OMXDecoderData data = mGopQueue.get(i);
            if (null != data && null != data.mDataToDecode)
            {
                return data;
            }
        }
        return null;
    }

    private void expandPool(int count)
    {
        // 扩充池子大小
        for (int i = 0; i < count; i++)
        {
            OMXDecoderData data = new OMXDecoderData();
            mQueue.add(data);
        }
    }

    /**
     * 清空主队列，在从 GOP 队列到主队列，或者收到新的 IDR 的时候，回调该函数
     */
    private void clearWorkQueue()
    {
        int size = mQueue.size();
        for (int i = 0; i < size; i++)
        {
            OMXDecoderData data = mQueue.get(i);
            data.reset();
        }
        mQueueFull = false;

        mDataPoolStrategy.reset(size);
    }

    /**
     * 清空 SEI 队列
     */
    public synchronized void clearSeiQueue()
    {
        mSeiQueue.clear();
    }

    /**
     * 从缓存池中找一个脏的元素
     */
    private OMXDecoderData findDirtyData()
    {
        int size = mQueue.size();
        for (int i = 0; i < size; i++)
        {
            OMXDecoderData data = mQueue.get(i);
            if (data.mDirty)
            {
                return data;
            }
        }

        return null;
    }

    /**
     * Returns false when the frame was kept out of the work queue: during GOP replay, while
     * waiting for a head frame, or on the plain path when full or skipping RASL. The GOP step runs
     * first so that a head frame arriving during replay clears mDataFromGop and then goes straight
     * into the work queue.
     */
    public synchronized boolean addToPool(byte[] dataToDecode, int len, long pts, int frameType, int codec, long userGroupId, long streamId, byte[] sei)
    {
        // 将数据放到 GOP 中
        addToGopQueue(dataToDecode, len, pts, frameType, codec, userGroupId, streamId);

        // 将 SEI 也放一份到 Sei 队列
        addSeiDataPool(sei, pts, userGroupId, streamId);

        if (mDataFromGop || mBeginNextIdr)
        {
            // 不把数据放在主队列中，直接返回
            YCLog.debug(TAG, "Do not add to work queue, because mDataFromGop = " + mDataFromGop + " mBeginNextIdr=" + mBeginNextIdr);
            return false;
        }

        // 将数据转存到 主队列
        return addToWorkQueue(dataToDecode, len, pts, frameType, codec, userGroupId, streamId);

    }

    /**
     * Null or empty payloads are ignored; the list keeps at most mSeiMaxSize entries by dropping
     * the oldest at index 0.
     */
    private void addSeiDataPool(byte[] sei, long pts, long streamId, long userGroupId)
    {
        if (null == sei || sei.length <= 0)
        {
            return;
        }

        OMXOpenSeiData data = new OMXOpenSeiData(sei, pts, streamId, userGroupId);
        if (mSeiQueue.size() >= mSeiMaxSize)
        {
            mSeiQueue.remove(0);
        }
        mSeiQueue.add(data);
    }

    public synchronized byte[] getSei(long streamId, long userGroupId, long pts)
    {
        if (OMXAgent.getInstance().isOptimizationEnable())
        {
            return getSeiInternalEx(streamId, userGroupId, pts);
        }
        else
        {
            return getSeiInternal(streamId, userGroupId, pts);
        }
    }

    /**
     * Scans from newest to oldest and removes the entry with equal pts along with every entry with
     * a smaller pts; entries with a larger pts stay for later calls. With duplicate pts the oldest
     * match's payload is returned, and null means no match.
     */
    public synchronized byte[] getSeiInternal(long streamId, long userGroupId, long pts)
    {
        byte[] sei = null;
        for (int i = mSeiQueue.size() - 1; i >= 0; --i)
        {
            OMXOpenSeiData data = mSeiQueue.get(i);
            if (data.mPts == pts)
            {
                sei = data.mSei;
                mSeiQueue.remove(data);
            }

            if (data.mPts < pts)
            {
                mSeiQueue.remove(data);
            }
        }
        return sei;
    }

    /**
     * A head frame clears the work queue and arms RASL skipping if replay or a full queue was in
     * effect, then empties the GOP store, puts the frame in slot 0 and sets mGOPSize to 1. Other
     * frames are kept only after a head frame and while not waiting for the next one.
     */
    private void addToGopQueue(byte[] dataToDecode, int len, long pts, int frameType, int codec, long userGroupId, long streamId)
    {
        mDataCnt++;
        if (OMXConstant.isGopHeadFrame(dataToDecode, frameType))
        {
            YCLog.info(TAG, "GOP Size = %d", mGOPSize);

            // 如果当前已经是从 gop 中取得数据，且遇到了新的 idr
            // 或者工作队列已满，那么就清空整个工作队列，立刻使用新的数据
            if (mDataFromGop || mQueueFull)
            {
                // 设置为应该跳过 HEVC RASL
                mShouldSkipRASL = true;
                // 这里清空主队列
                clearWorkQueue();
            }

            // 清空 GOP 队列
            clearGopQueue();

            // 记录从现在开始，已经获得 IDR，可以放 GOP 队列了
            mHasIDRFrame = true;
            mQueueFull = false;

            // 找到一个可用位置，把当前数据放入 GOP 队列中
            OMXDecoderData data = findInvalidDataFromGopQueue();
            if (null != data)
            {
                data.fillData(dataToDecode, len, pts, frameType, codec, userGroupId, streamId);
            }

            // 初始化 GOP 计数为1
            mGOPSize = 1;
        }
        else
        {
            if (mHasIDRFrame && !mBeginNextIdr)
            {
                // 只要收到一个 IDR，那么就记录 Gop 的 size 并且放入 Gop 的池子中
                mGOPSize++;
                OMXDecoderData data = findInvalidDataFromGopQueue();
                if (null != data)
                {
                    data.fillData(dataToDecode, len, pts, frameType, codec, userGroupId, streamId);
                }
            }
        }
    }

    /**
     * 将输入数据存入工作队列
     */
    private boolean addToWorkQueue(byte[] dataToDecode, int len, long pts, int frameType, int codec, long userGroupId, long streamId)
    {
        if (OMXAgent.getInstance().isOptimizationEnable())
            return addToWorkQueueInternalEx(dataToDecode, len, pts, frameType, codec, userGroupId, streamId);
        return addToWorkQueueInternal(dataToDecode, len, pts, frameType, codec, userGroupId, streamId);
    }

    /**
     * Tries, in order, to refill a dirty slot, append a new slot below mPoolMaxSize, or make room
     * by removing non-reference frames. When none works, the frame is not stored and, once an IDR
     * has been seen, mQueueFull blocks input until a head frame clears the queue; this path still
     * returns true.
     */
    private boolean addToWorkQueueInternal(byte[] dataToDecode, int len, long pts, int frameType, int codec, long userGroupId, long streamId)
    {
        // 判断是不是满了
        if (mQueueFull)
        {
            YCLog.info(TAG, "add to work queue failed queue size:" + mQueue.size());
            return false;
        }

        // 判断是不是需要跳过 HEVC 的 RASL 帧
        if (mShouldSkipRASL)
        {
            // HEVC 编码标识
            if (codec == 1668703592)
            {
                if (OMXConstant.isHevcRASL(dataToDecode))
                {
                    //是RASL帧，需要直接抛弃
                    YCLog.info(TAG, "this frame is RASL from hevc, this frame should skip ");
                    return false;
                }
            }
        }
        // Any frame that gets past the skip disarms it, so only RASL frames arriving before the
        // first non-RASL frame are dropped.
        mShouldSkipRASL = false;

        // 从主队列中，找一个脏数据
        OMXDecoderData dirtyData = findDirtyData();
        if (null != dirtyData)
        {
            // 拿出来移动到队尾
            mQueue.remove(dirtyData);

            // 重新填充元素
            dirtyData.fillData(dataToDecode, len, pts, frameType, codec, userGroupId, streamId);

            // 将元素重新放回队尾
            mQueue.add(dirtyData);

            mDataPoolStrategy.updateDirty(1);
        }
        else
        {
            // 没找到脏数据
            int size = mQueue.size();
            if (size < mPoolMaxSize)
            {
                //扩容
                YCLog.info(TAG, "expand capacity size:" + size);
                OMXDecoderData data = new OMXDecoderData();
                data.fillData(dataToDecode, len, pts, frameType, codec, userGroupId, streamId);
                mQueue.add(data);

                mDataPoolStrategy.expandCapacity();
            }
            else
            {
                // 实在找不到脏数据，也没办法扩容了
                //抛帧
                YCLog.info(TAG, "pool full:" + mQueue.size());
                int throwCnt = throwAwayBFrame();
                if (throwCnt > 0)
                {
                    //有抛B帧
                    //继续添加
                    OMXDecoderData newData = new OMXDecoderData();
                    newData.fillData(dataToDecode, len, pts, frameType, codec, userGroupId, streamId);
                    mQueue.add(newData);
                    // throwAwayBFrame removed its slots from the queue, so it shrinks by throwCnt
                    // - 1; for example, 3 removed gives a net loss of 2 slots and a strategy
                    // restart with mMaxDirty 2.
                    mDataPoolStrategy.reset(throwCnt - 1);
                }
                else
                {
                    // 没有可抛弃的 B 帧
                    if (null != mListener && mDataCnt > REPORT_RISK_SIZE && !mHasReportRisk)
                    {
                        mHasReportRisk = true;
                        mListener.onRiskThrowData();
                    }

                    if (mHasIDRFrame)
                    {
                        YCLog.info(TAG, "real throw away data");
                        mQueueFull = true;
                    }
                    else
                    {
                        YCLog.info(TAG, "real throw away data, because not find IDR");
                    }
                }
            }
        }

        // 判断当前池子大小，如果已经小于报警最小值，并且已经抛过数据，那么就发一个解除报警的信号
        if (mHasReportRisk && mQueue.size() <= POOL_INIT_SIZE)
        {
            if (null != mListener)
            {
                mHasReportRisk = false;
                mListener.onRiskRelieve();
            }
        }
        return true;
    }


    /**
     * 抛出没有被使用的 B 帧数据
     */
    private int throwAwayBFrame()
    {
        int size = mQueue.size();
        int cnt = 0;
        for (int i = size - 1; i >= 0; i--)
        {
            OMXDecoderData data = mQueue.get(i);
            if (mHasIDRFrame && null != data)
            {
                // 如果数据是不是可以抛弃的B帧
                if (!data.isDecoding() && OMXConstant.isNoReferenceFrame(data.mDataToDecode, data.mCodec))
                {
                    data.reset();
                    mQueue.remove(data);
                    cnt++;
                }
            }
        }

        YCLog.info(TAG, "Throw away B Frame = %d", cnt);
        return cnt;
    }

    /**
     * 启用 Gop 作为工作队列，其中 Gop 队列的数据，会被复制到工作队列
     */
    public synchronized void beginUseGopQueue()
    {
        // 检查 Gop 是不是可用的，就是检查他是不是关键帧开始，并且有数据填入了
        if (isGopQueueBeginWithIdr())
        {
            YCLog.info(TAG, "begin use gop");

            // 清空当前工作队列
            clearWorkQueue();

            // 如果 Gop 不是空的，那么久开始
            if (!isEmptyGopQueue())
            {
                YCLog.info(TAG, "has gop and size = %d", mGOPSize);
                mDataFromGop = true;
            }

            // 将 Gop 队列中第一个有效元素移到工作队列
            swapGopQueueToWorkQueue();
        }
        else
        {
            YCLog.info(TAG, "GOP has used by other, the GOP is dirty");
            beginToNextIdr();
        }
    }

    // 将 Gop 队列中第一个有效元素移到工作队列
    public synchronized void swapGopQueueToWorkQueue()
    {
        // 找到一个有效的，非空队列
        OMXDecoderData data = findValiableDataFromGopQueue();
        if (data != null && data.mDataToDecode != null)
        {
            YCLog.info(TAG, "swap Gop queue to work queue");
            // 将第一个有效元素添加到主队列
            addToWorkQueue(data.mDataToDecode, data.mLen, data.mPts, data.mFrameType, data.mCodec, data.mUserGroupId, data.mStreamId);

            //将GOP队列弄出这个数据
            mGopQueue.remove(data);
            data.reset();
            mGopQueue.add(data);
        }
    }

    /**
     * Returns null when every slot is dirty.
     */
    public synchronized OMXDecoderData getOMXDecoderData()
    {
        if (OMXAgent.getInstance().isOptimizationEnable())
            return getOMXDecoderDataInternalEx();
        return getOMXDecoderDataInternal();
    }

    /**
     * The isDecoding flag is not checked, so a call made before the previous slot is released
     * returns that same slot again.
     */
    private OMXDecoderData getOMXDecoderDataInternal()
    {
        int size = mQueue.size();
        for (int i = 0; i < size; i++)
        {
            OMXDecoderData data = mQueue.get(i);
            if (!data.mDirty)
            {
                data.setDecoding(true);
                return data;
            }
        }

        return null;
    }

    /**
     * Releases a slot taken with getOMXDecoderData: it moves to the tail, is reset, and counts as
     * one slot freed in the strategy.
     */
    public synchronized void moveOMXDecoderData(OMXDecoderData data)
    {
        mQueue.remove(data);
        mQueue.add(data);
        data.reset();

        if (OMXAgent.getInstance().isOptimizationEnable()) {
            mDataPoolStrategy.updateDirty(-1);
        } else {
            mDataPoolStrategy.updateDirtyEx(-1);
        }

    }

    /**
     * Keeps the work queue length, mPoolMaxSize, the listener and the SEI list; clearSeiQueue
     * empties that list separately.
     */
    public synchronized void clear()
    {
        YCLog.info(TAG, "clear omx decoder data pool");
        clearGopQueue();
        clearWorkQueue();
        mShouldSkipRASL = false;
        mHasReportRisk = false;
        mDataCnt = 0;
    }

    public boolean isThrowableFrame(byte[] dataToDecode, int frameType)
    {
        if (mHasIDRFrame && OMXConstant.isNoReferenceFrame(dataToDecode, frameType))
        {
            return true;
        }
        return false;
    }

    /**
     * True when frames have arrived but no head frame has been seen since the last GOP clear,
     * which also holds right after beginToNextIdr.
     */
    public boolean isPlayingNoGopStream()
    {
        if (!mHasIDRFrame && mDataCnt > 0)
        {
            return true;
        }
        return false;
    }

    /**
     * Acts only after a head frame has been seen: it drops all queued frames and sets
     * mBeginNextIdr after clearGopQueue, since that call clears it.
     */
    public synchronized void beginToNextIdr()
    {
        YCLog.info(TAG, "begin to next IDR");
        if (mHasIDRFrame)
        {
            clearGopQueue();
            clearWorkQueue();
            mBeginNextIdr = true;
        }
    }

    OMXDecoderData findDirtyDataEx() {
        for (OMXDecoderData data : mQueue) {
            if (data.mDirty)
            {
                return data;
            }
        }

        return null;
    }

    public synchronized byte[] getSeiInternalEx(long streamId, long userGroupId, long pts)
    {
        byte[] sei = null;
        for (Iterator<OMXOpenSeiData> it = mSeiQueue.iterator(); it.hasNext(); ) {
            OMXOpenSeiData seiData = it.next();
            if (seiData.mPts == pts)
            {
                sei = seiData.mSei;
                it.remove();
            }

            if (seiData.mPts < pts)
            {
                it.remove();
            }
        }
        return sei;
    }

    /**
     * Same steps as addToWorkQueueInternal with two differences: every exit returns true,
     * including the full and RASL-skip exits, and non-reference frames are reset in place rather
     * than removed.
     */
    boolean addToWorkQueueInternalEx(byte[] dataToDecode, int len, long pts, int frameType, int codec, long userGroupId, long streamId) {

        // 判断是不是满了
        if (mQueueFull)
        {
            YCLog.info(TAG, "add to work queue ex failed queue size:" + mQueue.size());
            return true;
        }

        // 判断是不是需要跳过 HEVC 的 RASL 帧
        if (mShouldSkipRASL)
        {
            // HEVC 编码标识
            if (codec == 1668703592)
            {
                if (OMXConstant.isHevcRASL(dataToDecode))
                {
                    //是RASL帧，需要直接抛弃
                    YCLog.info(TAG, "this frame is RASL from hevc, this frame should skip ");
                    return true;
                }
            }
        }
        mShouldSkipRASL = false;

        // 从主队列中，找一个脏数据
        OMXDecoderData dirtyData = findDirtyDataEx();
        if (null != dirtyData)
        {
            // 拿出来移动到队尾
            mQueue.remove(dirtyData);

            // 重新填充元素
            dirtyData.fillData(dataToDecode, len, pts, frameType, codec, userGroupId, streamId);

            // 将元素重新放回队尾
            mQueue.add(dirtyData);

            mDataPoolStrategy.updateDirtyEx(1);
        }
        else
        {
            // 没找到脏数据
            int size = mQueue.size();
            if (size < mPoolMaxSize)
            {
                //扩容
                YCLog.info(TAG, "expand capacity ex size:" + size);
                OMXDecoderData data = new OMXDecoderData();
                data.fillData(dataToDecode, len, pts, frameType, codec, userGroupId, streamId);
                mQueue.add(data);

                mDataPoolStrategy.expandCapacity();
            }
            else
            {
                // 实在找不到脏数据，也没办法扩容了
                //抛帧
                YCLog.info(TAG, "pool full ex:" + mQueue.size());
                int throwCnt = throwAwayBFrameEx();
                if (throwCnt > 0)
                {
                    //有抛B帧
                    //继续添加
                    OMXDecoderData newData = new OMXDecoderData();
                    newData.fillData(dataToDecode, len, pts, frameType, codec, userGroupId, streamId);
                    mQueue.add(newData);
                    // The reset slots stay in the queue; for example, 3 reset and 1 appended
                    // lowers mUsed by 2.
                    mDataPoolStrategy.updateDirtyEx(1 - throwCnt);
                }
                else
                {
                    // 没有可抛弃的 B 帧
                    if (null != mListener && mDataCnt > REPORT_RISK_SIZE && !mHasReportRisk)
                    {
                        mHasReportRisk = true;
                        mListener.onRiskThrowData();
                    }

                    if (mHasIDRFrame)
                    {
                        YCLog.info(TAG, "real throw away data ex");
                        mQueueFull = true;
                    }
                    else
                    {
                        YCLog.info(TAG, "real throw away data, because not find IDR ex");
                    }
                }
            }
        }

        // 判断当前池子大小，如果已经小于报警最小值，并且已经抛过数据，那么就发一个解除报警的信号
        if (mHasReportRisk && mQueue.size() <= POOL_INIT_SIZE)
        {
            if (null != mListener)
            {
                mHasReportRisk = false;
                mListener.onRiskRelieve();
            }
        }
        return true;
    }

    private OMXDecoderData getOMXDecoderDataInternalEx() {

        for (OMXDecoderData data : mQueue) {
            if (!data.mDirty) {
                data.setDecoding(true);
                return data;
            }
        }
        return null;
    }

    /**
     * Iterates without removing, so the queue length is unchanged and matching slots are only
     * reset.
     */
    private int throwAwayBFrameEx(){
        int cnt = 0;
        for (OMXDecoderData data : mQueue) {
            if (mHasIDRFrame && null != data)
            {
                // 如果数据是不是可以抛弃的B帧
                if (!data.isDecoding() && OMXConstant.isNoReferenceFrame(data.mDataToDecode, data.mCodec))
                {
                    data.reset();
                    cnt++;
                }
            }
        }

        YCLog.info(TAG, "Throw away B Frame ex = %d", cnt);
        return cnt;
    }
}
