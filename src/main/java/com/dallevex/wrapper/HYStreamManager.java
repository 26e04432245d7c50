/*
 * Caches the stream lists of live rooms, fetched through the stream-management client, and answers
 * lookups for play and publish settings. join and leave keep a reference count per room in
 * mRoomInfoMap. join then requests the room's stream list, stores it, joins the room's group,
 * reports origin streams through StreamListener and runs onUpdateLine. findStreamInfo stores a
 * StreamInfoFilter per uid and calls its callback on the first matching stream. After that, a
 * changed stream name for the filter goes to onStreamNameChange. Push messages reach a main-looper
 * Handler that merges stream updates into the cached list and reruns the filters. Publish calls go
 * to the client, and the last publish name and sequence are kept for removePublishStream.
 */
package com.dallevex.wrapper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.dallevex.sdk.live.streamManage.ISMCallback;
import com.dallevex.sdk.live.streamManage.SMObject;
import com.dallevex.sdk.live.streamManage.streamManagementClient;
import com.dallevex.sdk.live.utils.YCLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 负责主播信息的缓存，和查询
 */
public class HYStreamManager {
    /**
     * A filter field that holds this value matches any value. A BitRateInfo whose H264 rate holds
     * it makes the code use the H265 rate instead.
     */
    static final int IGNORE = -1;
    /**
     * Guards reference counts and the swap of a room's mStreamInfoList in join, leave, the join
     * response and parseStreamInfo.
     */
    private final Object mRefCountLock = new Object();

    /**
     * streaminfo属性 1:流，2:混流
     */
    static final int ORIGIN_PROPERTY = 1;
    /**
     * Compared with SingleStreamInfo.uProperty. join and getStreamName only consider
     * ORIGIN_PROPERTY streams, and getAllLineAndBitrates only considers MIX_PROPERTY streams.
     */
    static final int MIX_PROPERTY = 2;

    private String TAG = "HYStreamManager";

    /**
     * Used by findPreferPlayBackInfo, which calls it at once and only when the client returned a
     * non-null PlayBackInfo.
     */
    interface PlayBackInfoListener {
        void onPlayBackInfo(SMObject.PlayBackInfo playConfig);
    }

    /**
     * 获取streamInfo后触发的回调
     */
    public interface IGetStreamInfoCallBack {
        /**
         * success 结果
         */
        void onSuccess(PlayConfig config);
    }

    /**
     * 获取推流配置后触发的回调
     */
    public interface IGetPublishInfoCallBack {
        /**
         * success 结果
         * @param streamName
         * @param sequence
         * @param additionalParam
         */
        void onSuccess(String streamName, long sequence, String additionalParam, int streamType, String upUrl);

        /**
         * error 错误码
         * @param resCode
         */
        void onError(int resCode);
    }

    /**
     * 原始流信息变化的时候，主动下发的通知回调
     */
    public interface StreamListener {
        /**
         * 在roomID， 主播uid上麦
         * @param roomID
         * @param uid
         */
        void onStreamArrive(String roomID, long uid);

        /**
         * 在roomID， 主播uid下麦
         * @param roomID
         * @param uid
         */
        void onStreamLeave(String roomID, long uid);

        /**
         * 流名字变了
         * @param config 流信息
         */
        void onStreamNameChange(PlayConfig config);

        /**
         * 上行类型回调确认
         */
        void onStreamType(int streamType);
    }

    /**
     * 推流时候需要的参数
     */
    public class PublishConfig {
        /**
         * Written only by a successful getPublishInfo response, and each success overwrites it;
         * removePublishStream reads streamName and sequence from here.
         */
        public String roomId;
        public String streamName;
        public long sequence;
    }

    /**
     * 播放地址的配置信息
     */
    public class PlayConfig {
        /**
         * String RoomId
         */
        public String roomId;
        /**
         * String 流名字
         */
        public String streamName;
        /**
         * 变化前的流名字
         */
        public String oldStreamName;
        /**
         * String 编码方式，264和265
         */
        public String codecType;

        /**
         * Long streamId
         */
        public long streamID;
        /**
         * Integer 线路
         */
        public int lindId;
        /**
         * Integer 清晰度
         */
        public int bitRate;
        /**
         * Integer 是否硬解
         */
        public int hardDecode;
        /**
         * String 播放地址
         */
        public String playUrl;

        /**
         * Copied from SingleStreamInfo.uid and uProperty, and compared with a filter's uid and
         * property during matching.
         */
        public long uid;
        public int property;



        @Override
        public String toString() {
            return "PlayConfig{" +
                    "roomId='" + roomId + '\'' +
                    ", streamName='" + streamName + '\'' +
                    ", oldStreamName='" + oldStreamName + '\'' +
                    ", codecType='" + codecType + '\'' +
                    ", streamID=" + streamID +
                    ", lindId=" + lindId +
                    ", bitRate=" + bitRate +
                    ", hardDecode=" + hardDecode +
                    ", playUrl='" + playUrl + '\'' +
                    ", uid=" + uid +
                    ", property=" + property +
                    '}';
        }
    }

    /**
     * 遍历数据是触发的回调
     */
    public interface IterateCallBack {
        /**
         * 遍历时回调
         * @param config 遍历的实体
         * @return true,后续不再进行遍历，false继续
         */
        boolean onItem(PlayConfig config);
    }

    /**
     * 每个房间里面的流信息
     */
    class RoomInfo {
        /**
         * join creates entries with no list and a count of 1, findStreamInfo with no list and 0,
         * and parseStreamInfo with the parsed list and 0.
         */
        RoomInfo(SMObject.StreamInfoList mStreamInfoList, long mRefCount) {
            this.mStreamInfoList = mStreamInfoList;
            this.mRefCount = mRefCount;
        }
        /**
         * Null until a join response or parseStreamInfo fills it, and reset to null by each
         * repeated join. Every reader skips a room whose list is null.
         */
        SMObject.StreamInfoList mStreamInfoList;
        /**
         * 每个房间引用计数
         */
        long mRefCount = 0;
        /**
         * Pending lookups keyed by uid. A second findStreamInfo for the same uid in the same room
         * replaces the first filter.
         */
        Map<Long, StreamInfoFilter> mStreamInfoFilters = new HashMap<>();
    }

    /**
     * getStreamInfo的过滤条件
     */
    class StreamInfoFilter {

        /**
         * Must be non-null, because isMatchRoomId calls equals on it.
         */
        String mRoomId;
        long mUid = IGNORE;
        int mProperty = IGNORE;
        int mLineId = IGNORE;
        int mBitrate = IGNORE;
        /**
         * Name last delivered for this filter. Null means the success callback has not fired yet.
         */
        String mStreamName = null;
        IGetStreamInfoCallBack mCallback ;

        StreamInfoFilter(String roomId, long uid, int property, int lineId, int bitrate, IGetStreamInfoCallBack callback) {
            mRoomId = roomId;
            mUid = uid;
            mProperty = property;
            mLineId = lineId;
            mBitrate = bitrate;
            mCallback = callback;
        }

        @Override
        public String toString() {
            return "StreamInfoFilter{" +
                    "mRoomId=" + mRoomId  + "mUid=" + mUid +
                    ", mProperty=" + mProperty +
                    ", mLineId=" + mLineId +
                    ", mBitrate=" + mBitrate +
                    ", mStreamName=" + mStreamName +
                    ", mCallback=" + mCallback +
                    '}';
        }

        void setmStreamName(String streamName) {
            mStreamName = streamName;
        }

        /**
         * True only when a name was already delivered and equals the given one. A null stored name
         * never matches, so the first match always goes on to delivery.
         */
        boolean isMatchStreamName(String roomName) {
            if (mStreamName != null) {
                if (mStreamName.equals(roomName)) {
                    return true;
                }
            }
            return false;
        }


        boolean isMatch(String roomId, long uid, int property, int lineId, int bitrate) {
            return isMatchRoomId(roomId) && isUidMatch(uid) && isPropertyMatch(property) && isLineIdMatch(lineId) && isBitrateMatch(bitrate);
        }

        private boolean isMatchRoomId(String roomId) {
            return mRoomId.equals(roomId);
        }

        private boolean isUidMatch(long uid) {
            return  mUid == IGNORE || mUid == uid;
        }

        /**
         * The int field is widened to long for the comparison, which gives the same result as an
         * int comparison.
         */
        private boolean isPropertyMatch(long property) {
            return  mProperty == IGNORE || mProperty == property;
        }

        private boolean isLineIdMatch(long lineId) {
            return  mLineId == IGNORE || mLineId == lineId;
        }

        private boolean isBitrateMatch(int bitrate) {
            return  mBitrate == IGNORE || mBitrate == bitrate;
        }
    }



    /**
     * 单例
     */
    public static HYStreamManager getInstance() {
        // The instance is created lazily, with a second null check under the class lock so that
        // threads racing on the first call create it only once.
        if (mInstance == null) {
            synchronized (HYStreamManager.class) {
                if (mInstance == null) {
                    mInstance = new HYStreamManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * 设置roomID对应的所有主播流信息
     */
    private Map<String, RoomInfo> mRoomInfoMap = new ConcurrentHashMap<>();

    /**
     * Registering mMainHandler with the client routes the client's push notifications into
     * handleMessage below.
     */
    private HYStreamManager() {
        mStreamManage = streamManagementClient.create();
        YCLog.info(TAG, "streamManagementClient");
        mPublishConfig = new PublishConfig();
        mStreamManage.addPushMsgHandler(mMainHandler);
    }

    public static HYStreamManager mInstance = null;
    private StreamListener mStreamListener;
    /**
     * A single listener shared by join responses, handler messages and filter matching. A later
     * call replaces the earlier listener, and null turns notifications off.
     */
    public void setStreamListener(StreamListener listener) {
        mStreamListener = listener;
    }

    /**
     * coreDK的流程管理模块；负责获取streamInfo，推流地址等；
     * 注意streamInfo需要相同房间排重，一个房间下只需要获取一次普通流列表（即streamInfo）
     */
    private streamManagementClient mStreamManage = null;

    private PublishConfig mPublishConfig = null;


    /**
     * Decrements the room's count. For example, after two joins the count is 2, so a first leave
     * drops it to 1 and keeps everything. A second leave drops it to 0, and only if quitGrpup is
     * true the group is quit and the entry removed. With quitGrpup false, the entry stays with its
     * filters and a count of 0 or below. Unknown rooms are ignored.
     */
    public void leave(String roomId, boolean quitGrpup)
    {
        synchronized (mRefCountLock) {
            RoomInfo roomInfo = mRoomInfoMap.get(roomId);
            if (roomInfo != null) {
                roomInfo.mRefCount --;
                //退出的时候需要判断引用计数，如果大于0，除了减去引用计数，还不能退出
                if (roomInfo.mRefCount <= 0) {
                    if (quitGrpup) {
                        // leaveGroup looks the RoomInfo up to read roomGroupID, so it must run
                        // before the removal; reversing the order would skip quitGroup.
                        leaveGroup(roomId);
                        mRoomInfoMap.remove(roomId);
                    }
                }
                YCLog.info(TAG, "leave roomId:" + roomId + " refCount:" + roomInfo.mRefCount);
            }
        }
    }

    /**
     * Counts the join, clears the cached list and asks the client for the room's stream list. The
     * result is applied asynchronously by the callback below.
     */
    public void join(String roomId)
    {
        ISMCallback callback = new ISMCallback() {
            @Override
            public void onResponse(int resCode, Object callbackParams) {
                // On failure the cached list stays null, so lookups skip this room until a later
                // join or parseStreamInfo fills it.
                if (resCode != 0) {
                    YCLog.info(TAG, "join onResponse roomId:" + roomId + " resCode:" + resCode);
                    return;
                }

                SMObject.StreamInfoList streamInfo = (SMObject.StreamInfoList)callbackParams;
                //响应的roomID与请求的不一致时忽略
                if (!streamInfo.roomID.equals(roomId)) {
                    YCLog.info(TAG, "join onResponse roomId:" + roomId + " resRoomId:" + streamInfo.roomID);
                    return;
                }

                // The entry may have been removed by leave before the response arrives. The result
                // is then dropped and no group is joined.
                synchronized (mRefCountLock) {
                    RoomInfo roomInfo = mRoomInfoMap.get(roomId);
                    if (roomInfo == null) {
                        YCLog.info(TAG, "join onResponse roomId:" + roomId + " can not find RoomInfo");
                        return;
                    }

                    roomInfo.mStreamInfoList = streamInfo;
                }

                // joinGroup reads roomInfo.mStreamInfoList, so it has to run after the assignment
                // above.
                joinGroup(streamInfo.roomID);

                // An empty list still joins the group but skips arrival notifications and
                // onUpdateLine.
                if (streamInfo.streamInfoList.isEmpty()) {
                    YCLog.info(TAG, "join onResponse roomId:" + roomId + " streamInfo.streamInfoList.isEmpty()");
                    return;
                }

                YCLog.info(TAG, "join onResponse:" + streamInfo.display());
                for (Map.Entry<String, SMObject.SingleStreamInfo> streamInfoEntry : streamInfo.streamInfoList.entrySet()) {
                    for (Map.Entry<Integer, SMObject.LineInfo> lineInfoEntry :streamInfoEntry.getValue().singleInfo.entrySet()) {
                        //mix property need be ignored
                        if (lineInfoEntry.getKey() == 4 && streamInfoEntry.getValue().uProperty == ORIGIN_PROPERTY) {
                            YCLog.info(TAG, "join uid:" + streamInfoEntry.getValue().uid);
                            if (mStreamListener != null) {
                                YCLog.info(TAG, "onStreamArrive roomId :"  +roomId + " uid" + streamInfoEntry.getValue().uid);
                                mStreamListener.onStreamArrive(roomId,  streamInfoEntry.getValue().uid);
                            }
                        }
                    }
                }

                // Gives pending findStreamInfo filters a chance to match against the freshly
                // cached list.
                onUpdateLine(streamInfo.roomID);

            }
        };
        // The count change, the list reset and the request are made together under the lock that
        // the response also takes before storing its list.
        synchronized (mRefCountLock) {
            RoomInfo roomInfo = mRoomInfoMap.get(roomId);
            if (roomInfo != null) {
                // Cleared so that lookups do not serve the previous list until the new response is
                // stored.
                roomInfo.mStreamInfoList = null;
                roomInfo.mRefCount ++;
            } else {
                roomInfo = new RoomInfo(null, 1);
                mRoomInfoMap.put(roomId, roomInfo);
            }
            mStreamManage.getStreamInfoByRoom(roomId, callback);
            YCLog.info(TAG, "join roomId:" + roomId + " refCount:" + roomInfo.mRefCount);
        }
    }

    /**
     * Sends the cached roomGroupID to the client as a one-element vector. Nothing is sent when the
     * entry or its list is missing, and the result is only logged.
     */
    private void joinGroup(String roomId) {
        RoomInfo roomInfo = mRoomInfoMap.get(roomId);
        if (roomInfo == null) {
            return;
        }
        SMObject.StreamInfoList streamInfo = roomInfo.mStreamInfoList;
        if (streamInfo != null) {
            YCLog.info(TAG, "joinGroup:" + streamInfo.roomGroupID);
            Vector<String> groupIds = new Vector<>();
            groupIds.add(streamInfo.roomGroupID);
            mStreamManage.joinGroup(groupIds, new ISMCallback() {
                @Override
                public void onResponse(int resCode, Object callbackParams) {
                    YCLog.info(TAG, "joinGroup callback resCode:" + resCode);
                }
            });
        }
    }

    /**
     * Mirrors joinGroup with quitGroup. With no entry or no cached list, no request is made.
     */
    private void leaveGroup(String roomId) {
        YCLog.info(TAG, "leaveGroup:" + roomId);
        RoomInfo roomInfo = mRoomInfoMap.get(roomId);
        if (roomInfo == null) {
            return;
        }
        SMObject.StreamInfoList streamInfo = roomInfo.mStreamInfoList;
        if (streamInfo != null) {
            Vector<String> roomId1 = new Vector<>();
            roomId1.add(streamInfo.roomGroupID);
            mStreamManage.quitGroup(roomId1, new ISMCallback() {
                @Override
                public void onResponse(int resCode, Object callbackParams) {
                    YCLog.info(TAG, "quitGroup callback resCode:" + resCode);
                }
            });
        }
    }













    /**
     * 遍历streamInfo列表，只支持串行操作
     * @param cb
     */
    private boolean iterateLocalStreamInfo(IterateCallBack cb) {
        // Walks every cached room, then each stream, line and bitrate entry, and builds a fresh
        // PlayConfig for each. It returns true as soon as the callback returns true, and false
        // when the map is empty or every entry was visited. The walk covers all rooms, so callers
        // check the room themselves.
        if (mRoomInfoMap.isEmpty()) {
            YCLog.info(TAG, "iterateLocalStreamInfo streamInfoMap isEmpty");
            return false;
        }

        YCLog.info(TAG, "mRoomInfoMap size:" + mRoomInfoMap.size());
        for (RoomInfo roomInfo: mRoomInfoMap.values() ) {

            SMObject.StreamInfoList streamInfo = roomInfo.mStreamInfoList;

            if (streamInfo == null) {
                YCLog.info(TAG, "streamInfo is null");
                continue;
            }

            YCLog.info(TAG, "iterateLocalStreamInfo info:" + streamInfo.display() );
            for (Map.Entry<String, SMObject.SingleStreamInfo> streamInfoEntry : streamInfo.streamInfoList.entrySet()) {
                SMObject.SingleStreamInfo singleStreamInfo = streamInfoEntry.getValue();

                for (Map.Entry<Integer, SMObject.LineInfo> lineInfoEntry :singleStreamInfo.singleInfo.entrySet()) {
                    SMObject.LineInfo lineInfo = lineInfoEntry.getValue();

                    for (SMObject.BitRateInfo bitRateInfo: lineInfo.bitRateInfoList) {

                        PlayConfig config = new PlayConfig();
                        // For example, H264 IGNORE with H265 800 gives 800, and H264 500 gives 500
                        // whatever H265 holds. codecType is set to "264" and hardDecode to 0 for
                        // every entry.
                        config.bitRate = bitRateInfo.H264BitRate == IGNORE ? bitRateInfo.H265BitRate : bitRateInfo.H264BitRate;
                        config.codecType = "264";
                        config.hardDecode = 0;
                        config.lindId = lineInfoEntry.getKey();
                        config.roomId = streamInfo.roomID;
                        config.streamName = streamInfoEntry.getKey();
                        config.streamID = singleStreamInfo.getStreamID();
                        config.uid = singleStreamInfo.uid;
                        config.property = singleStreamInfo.uProperty;

                        YCLog.info(TAG, "iterateLocalStreamInfo: config:" + config );
                        // Asks the client for the local play URL of this name, line and bitrate;
                        // playUrl stays null when the client returns null.
                        SMObject.PlayBackInfo playBackInfo = mStreamManage.getLocalPlayInfo(config.streamName
                                , config.lindId, config.bitRate, 1, 0);
                        if (playBackInfo != null) {
                            config.playUrl = playBackInfo.url;
                        }

                        // With a null callback every entry is visited and the method returns
                        // false.
                        boolean isBreak = false;
                        if (cb != null) {
                            isBreak = cb.onItem(config);
                        }
                        if (isBreak) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }


    /**
     *
     * @param roomId 搜索的房间号
     * @param uid 搜索的主播id；在房间中必须唯一
     * @param property 流属性；1:流，2:混流
     * @param lineId 线路
     * @param bitric 清晰度
     * @param wait 是否等待，仅记录在日志中
     * @param callback 获取到配置后的回调；callback里面的参数，正常情况下获取不为空
     */
    void findStreamInfo(String roomId, long uid, int property, int lineId, int bitric, boolean wait, IGetStreamInfoCallBack callback) {
        // First searches the cache synchronously, then stores the filter in the room so that
        // onUpdateLine can match it against later lists. The success callback fires once per
        // filter, when no name has been delivered yet. Later matches with a different name go to
        // onStreamNameChange instead.
        final StreamInfoFilter filter = new StreamInfoFilter(roomId, uid, property, lineId, bitric, callback );

        YCLog.info(TAG, "findStreamInfo roomId:" + roomId + " isWait:" + wait + " filter:" + filter);

        boolean isFind = iterateLocalStreamInfo(new IterateCallBack() {
            @Override
            public boolean onItem(final PlayConfig config) {
                synchronized (HYStreamManager.class) {
                    if (filter.isMatch(config.roomId, config.uid, config.property, config.lindId, config.bitRate)) {
                        YCLog.info(TAG, "findStreamInfo success config:" + config + " filter:" + filter);
                        // The name was already delivered, so this entry brings nothing new and the
                        // walk continues.
                        if (filter.isMatchStreamName(config.streamName)) return false;

                        YCLog.info(TAG, "streamName change , old :"  + filter.mStreamName + "new :" + config.streamName);
                        // Null on first delivery; on a rename it holds the previously delivered
                        // name.
                        config.oldStreamName = filter.mStreamName;
                        if (filter.mCallback != null) {
                            if (filter.mStreamName == null)
                            {
                                filter.setmStreamName(config.streamName);
                                filter.mCallback.onSuccess(config);
                            }else {
                                filter.setmStreamName(config.streamName);
                                if (mStreamListener != null) {
                                    mStreamListener.onStreamNameChange(config);
                                }
                            }
                        }
                        // Stops the walk after the first match with a new name, even when there is
                        // no callback.
                        return true;
                    }
                    return false;
                }
            }
        });

        // A room not yet joined gets an entry with a count of 0 to hold the filter. A later join
        // raises that count to 1, and parseStreamInfo keeps existing filters.
        synchronized (HYStreamManager.class) {
            RoomInfo roomInfo = mRoomInfoMap.get(roomId);
            if (roomInfo == null) {

                roomInfo = new RoomInfo(null, 0);
                mRoomInfoMap.put(roomId, roomInfo);
            }
            // onUpdateLine looks filters up by each stream's uid, so later matching for this
            // filter needs a stream whose uid equals this key.
            roomInfo.mStreamInfoFilters.put(uid, filter);
            if (!isFind) {
                YCLog.info(TAG, "findStreamInfo wait for update roomId:" + roomId + " filters:" + roomInfo.mStreamInfoFilters);
            }

        }
    }


    /**
     * Only removes the pending filter; anything already delivered is unaffected, and unknown rooms
     * are ignored.
     */
    void cancelFindStreamInfo(String roomId, long uid) {
        YCLog.info(TAG, "cancelFindStreamInfo roomId:" + roomId + " uid:" + uid );
        synchronized (HYStreamManager.class) {
            RoomInfo roomInfo = mRoomInfoMap.get(roomId);
            if (roomInfo != null) {
                roomInfo.mStreamInfoFilters.remove(uid);
            }
        }
    }


    /**
     * Returns false for null data. Otherwise it parses the data and accepts the list only when its
     * roomID equals roomId. It stores the list without running onUpdateLine or notifying the
     * listener.
     */
    boolean parseStreamInfo(String roomId, byte[] sNotifyData) {
        if (sNotifyData == null) {
            YCLog.info(TAG, "parseStreamInfo roomId:" + roomId + " data is null");
            return false;
        }
        SMObject.StreamInfoList streamInfoList = mStreamManage.parseLiveStreamInfo(sNotifyData);
        if (streamInfoList.roomID.equals(roomId)) {
            YCLog.info(TAG, "parseStreamInfo roomId:" + roomId + " info:" + streamInfoList.display());
            // An existing RoomInfo keeps its filters and reference count and only takes the new
            // stream info; otherwise a new entry starts with a reference count of 0.
            synchronized (mRefCountLock) {
                RoomInfo roomInfo = mRoomInfoMap.get(streamInfoList.roomID);
                if (roomInfo != null) {
                    roomInfo.mStreamInfoList = streamInfoList;
                } else {
                    mRoomInfoMap.put(streamInfoList.roomID, new RoomInfo(streamInfoList, 0));
                }
            }
            return true;
        }
        YCLog.info(TAG, "parseStreamInfo roomId:" + roomId + " info {" + streamInfoList.display() + "}");
        return false;
    }


    /**
     * 点播根据uid和property选取流地址
     * @param roomName
     * @param uid
     * @return
     */
    boolean findPreferPlayBackInfo(String roomName, long uid, int property, PlayBackInfoListener playBackInfo) {
        // Delegates the choice to the client. It returns true only when both the result and the
        // listener are non-null, after calling the listener.
        final SMObject.PlayBackInfo preferredPlaybackInfo = mStreamManage.getPreferPlaybackInfo(roomName, property, uid, 1, 0);
        YCLog.info(TAG, "findPreferPlayBackInfo roomId:" + roomName + " anchorId:" + uid + " property:" + property + " info:" + preferredPlaybackInfo);

        if (preferredPlaybackInfo != null && playBackInfo != null) {
            playBackInfo.onPlayBackInfo(preferredPlaybackInfo);
            return true;
        }
        return false;
    }

    /**
     * 根据uid获取流名称，以便后续获取播放地址
     * @param uid
     * @param roomId 房间号
     * @return  成功返回非空，否则返回空
     */
    String getStreamName(final long uid, final String roomId) {
        // Returns the name of the first stream in the room with this uid, origin property and a
        // line keyed 4, in the map's iteration order. It returns "" rather than null when there is
        // no such stream, no cached list or no rooms.
        if (mRoomInfoMap.isEmpty()) {
            YCLog.info(TAG, "getStreamName uid:" + uid + "roomId:" + roomId + " streamInfoMap isEmpty");
            return "";
        }

        YCLog.info(TAG, "mRoomInfoMap size:" + mRoomInfoMap.size());
        for (Map.Entry<String, RoomInfo> entry: mRoomInfoMap.entrySet() ) {

            SMObject.StreamInfoList streamInfo = entry.getValue().mStreamInfoList;


            // Map keys are compared with TextUtils.equals, so the cached list is only read for the
            // entry whose key equals roomId.
            if (TextUtils.equals(entry.getKey(), roomId) && streamInfo != null) {
                for (Map.Entry<String, SMObject.SingleStreamInfo> streamInfoEntry : streamInfo.streamInfoList.entrySet()) {
                    SMObject.SingleStreamInfo singleStreamInfo = streamInfoEntry.getValue();

                    if (singleStreamInfo.uid == uid && singleStreamInfo.uProperty == ORIGIN_PROPERTY) {
                        for (Map.Entry<Integer, SMObject.LineInfo> lineInfoEntry : singleStreamInfo.singleInfo.entrySet()) {
                            if (lineInfoEntry.getKey() == 4 ) {
                                return streamInfoEntry.getKey();
                            }


                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * 获取roomId对应的线路+码率的映射
     * @param roomId
     * @return 线路+码率的映射
     */
    Map<Integer, Set<Integer>> getAllLineAndBitrates(String roomId) {
        Map<Integer, Set<Integer>> allLinesAndBitrates = new HashMap<>();

        RoomInfo roomInfo = mRoomInfoMap.get(roomId);
        if (roomInfo == null || roomInfo.mStreamInfoList == null) {
            return allLinesAndBitrates;
        }

        for (Map.Entry<String, SMObject.SingleStreamInfo> stringSingleStreamInfoEntry : roomInfo.mStreamInfoList.streamInfoList.entrySet()) {
            int property = stringSingleStreamInfoEntry.getValue().uProperty;
            if (property != MIX_PROPERTY) continue;

            for (Map.Entry<Integer, SMObject.LineInfo> lineInfoEntry : stringSingleStreamInfoEntry.getValue().singleInfo.entrySet()) {
                int lineId = lineInfoEntry.getKey();
                SMObject.LineInfo lineInfo = lineInfoEntry.getValue();

                Set<Integer> bitrates = new HashSet<>();

                for (SMObject.BitRateInfo bitRateInfo : lineInfo.getBitRateList()) {
                    int bitrate = bitRateInfo.H264BitRate == IGNORE ? bitRateInfo.H265BitRate: bitRateInfo.H264BitRate;
                    bitrates.add(bitrate);
                }
                allLinesAndBitrates.put(lineId, bitrates);
            }
        }
        return allLinesAndBitrates;
    }

    /**
     * 更新获取主播地址
     */
    private void onUpdateLine(String roomId) {
        // Runs one full walk per filter registered in the room. Each walk stops at the first
        // stream that changes some filter's state. For example, with filters for uid 7 and 9 both
        // seeing new names, pass 1 serves uid 7, and pass 2 skips 7 because its name now matches
        // and serves uid 9.
        final RoomInfo roomInfo = mRoomInfoMap.get(roomId);
        if (roomInfo == null) {
            YCLog.info(TAG, "onUpdateLine roomId:" + roomId + " RoomInfo is null");
            return;
        }

        // The count is taken once, so filters added during the loop do not add passes.
        int needUpdateNum = roomInfo.mStreamInfoFilters.size();

        YCLog.info(TAG, "start onUpdateLine filters:" + roomInfo.mStreamInfoFilters);
        for (int i = 0; i < needUpdateNum; i++) {
            iterateLocalStreamInfo(new IterateCallBack() {
                @Override
                public boolean onItem(final PlayConfig config) {
                    synchronized (HYStreamManager.class) {

                        // Only the filter stored under this stream's uid is considered, and
                        // isMatch still checks the room id because the walk covers every room.
                        StreamInfoFilter filter = roomInfo.mStreamInfoFilters.get(config.uid);

                        if (filter != null && filter.isMatch(config.roomId, config.uid, config.property, config.lindId, config.bitRate)) {
                            YCLog.info(TAG, "findStreamInfo success config:" + config + " filter:" + filter);
                            if (filter.isMatchStreamName(config.streamName)) return false;
                            YCLog.info(TAG, "streamName change , old :" + filter.mStreamName + " new :" + config.streamName);

                            config.oldStreamName = filter.mStreamName;
                            if (filter.mCallback != null) {
                                if (filter.mStreamName == null)
                                {
                                    filter.setmStreamName(config.streamName);
                                    filter.mCallback.onSuccess(config);
                                }else {
                                    filter.setmStreamName(config.streamName);
                                    if (mStreamListener != null) {
                                        mStreamListener.onStreamNameChange(config);
                                    }
                                }
                            }
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
        YCLog.info(TAG, "end onUpdateLine filters:" + roomInfo.mStreamInfoFilters);
    }

    /**
     * Forwards the request to getPushConf with fixed zero arguments. Result code 0 with non-null
     * parameters records the stream name and sequence and then calls onSuccess; any other result
     * calls onError with the code. callBack is called in both branches, so it must be non-null.
     */
    public void getPublishInfo(final String roomId,
                               final String streamName, String streamKey, int mediaType, int width, int height, int role,
                               String peerRoomId, long peerUid, int pushType,  int sceneType,final IGetPublishInfoCallBack callBack) {

        YCLog.info(TAG, "getPublishInfo roomId:" + roomId + " streamName:" + streamName + " w:" + width + " h:" + height +
                " role:" + role + " peerRoomId:" + peerRoomId + " peerUid:" + peerUid);

        ISMCallback callback = new ISMCallback() {
            @Override
            public void onResponse(int resCode, Object callbackParams) {
                YCLog.info(TAG, "getPublishInfo callback resCode:" + resCode);
                if (resCode == 0 && callbackParams != null) {
                    SMObject.PushConfInfoRsp pushConfInfoRsp = (SMObject.PushConfInfoRsp)callbackParams;

                    YCLog.info(TAG, "getPublishInfo onResponse, streamName:" + pushConfInfoRsp.streamName
                            + " sequence: " + pushConfInfoRsp.sequence
                            + " streamType " + pushConfInfoRsp.streamType
                            + " upUrl " + pushConfInfoRsp.upUrl
                            + " additionalParam " + pushConfInfoRsp.additionalParam
                    );

                    // Recorded so that removePublishStream can name this stream later.
                    mPublishConfig.roomId = roomId;
                    mPublishConfig.streamName = pushConfInfoRsp.streamName;
                    mPublishConfig.sequence =  pushConfInfoRsp.sequence;

                    callBack.onSuccess(pushConfInfoRsp.streamName,
                            pushConfInfoRsp.sequence,
                            pushConfInfoRsp.additionalParam,
                            pushConfInfoRsp.streamType,
                            pushConfInfoRsp.upUrl);
                } else {
                    YCLog.info(TAG, "getPublishInfo callback error");
                    callBack.onError(resCode);
                }

            }
        };
        // String.valueOf turns a null roomId into the text "null".
        String veRoomId = String.valueOf(roomId);
        mStreamManage.getPushConf(0, streamName, streamKey, 0, veRoomId, mediaType, width, height, role, peerRoomId,
                peerUid, pushType, sceneType, callback);

    }

    /**
     * Passes link info straight to the client, as do the methods down to getUpStreamType.
     */
    public void addLinkInfo(long peerUid,final String linkRoomId, String additionalParam) {

        mStreamManage.addLinkInfo(peerUid, linkRoomId, additionalParam);
    }

    public void removeLinkInfo(long peerUid, String linkRoomId) {
        mStreamManage.removeLinkInfo(peerUid, linkRoomId);
    }

    public void addClientExInfo(Map<String, String> info) {
        mStreamManage.addClientExInfo(info);
    }

    public void removeClientExInfo(Vector<String> vecKeys) {
        mStreamManage.removeClientExInfo(vecKeys);
    }

    /**
     * Uses the name and sequence from the last successful getPublishInfo; before any success they
     * are null and 0. The result is only logged.
     */
    public void removePublishStream(int streamType) {
        mStreamManage.removeMediaStream(mPublishConfig.streamName, mPublishConfig.sequence, streamType,
                new ISMCallback() {
                    @Override
                    public void onResponse(int i, Object o) {
                        YCLog.info(TAG, "removePublishStream callback resCode:" + i);
                    }
                });
    }

    /**
     * The client's answer goes directly to the caller's callback.
     */
    public void getUpStreamType(String roomid, String peerNick, ISMCallback callback) {
        mStreamManage.getUpConfirmByRoomId(roomid, peerNick, callback);
    }

    /**
     * Bound to the main looper, so the cache merges below and the StreamListener calls they make
     * run on the main thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what)
            {
                // 流信息变化通知 (STREAM_CHANGE_NOTIFY)
                case 10000:
                {
                    // Updates for rooms that are not cached, or have no list yet, are dropped
                    // because the merge needs a base list.
                    SMObject.StreamInfoList streamInfo = (SMObject.StreamInfoList)msg.obj;
                    RoomInfo cacheRoomInfo = mRoomInfoMap.get(streamInfo.roomID);

                    if (cacheRoomInfo == null || cacheRoomInfo.mStreamInfoList == null)
                    {
                        break;
                    }
                    SMObject.StreamInfoList cacheStreamInfo =  cacheRoomInfo.mStreamInfoList;

                    for (Map.Entry<String, SMObject.SingleStreamInfo> streamInfoEntry : streamInfo.streamInfoList.entrySet()) {
                        //判断streaminfo是否为空，为空代表下麦；否则代表上麦
                        if (streamInfoEntry.getValue().singleInfo.isEmpty()) {
                            if (mStreamListener != null) {
                                YCLog.info(TAG, "onStreamLeave roomID:" +  streamInfo.roomID
                                        + " uid:" + streamInfoEntry.getValue().uid);
                                mStreamListener.onStreamLeave(streamInfo.roomID, streamInfoEntry.getValue().uid);
                            }
                            cacheStreamInfo.streamInfoList.remove(streamInfoEntry.getKey());
                            YCLog.info(TAG, "handleMessage STREAM_CHANGE_NOTIFY onBroadcast " +
                                    "remove stream:" + streamInfo.display() + "all info:" + cacheStreamInfo.display());

                            continue;
                        }

                        // The same uid and property under a different name means the stream was
                        // renamed. The old entry is removed first so the room keeps one entry per
                        // uid and property. The loop exits right after the removal, so it does not
                        // go on over the changed map.
                        for (Map.Entry<String, SMObject.SingleStreamInfo> stringSingleStreamInfoEntry : cacheStreamInfo.streamInfoList.entrySet()) {
                            if (stringSingleStreamInfoEntry.getValue().uid == streamInfoEntry.getValue().uid &&
                                    stringSingleStreamInfoEntry.getValue().uProperty == streamInfoEntry.getValue().uProperty &&
                                    !TextUtils.equals(stringSingleStreamInfoEntry.getKey(), streamInfoEntry.getKey())) {
                                YCLog.info(TAG, "remove old stream name :"
                                        + stringSingleStreamInfoEntry.getKey() + " add new streamName："
                                        + streamInfoEntry.getKey());
                                cacheStreamInfo.streamInfoList.remove(stringSingleStreamInfoEntry.getKey());
                                break;
                            }
                        }

                        cacheStreamInfo.streamInfoList.put(streamInfoEntry.getKey(), streamInfoEntry.getValue());

                        if (mStreamListener != null) {
                            mStreamListener.onStreamArrive(streamInfo.roomID, streamInfoEntry.getValue().uid);
                        }
                        YCLog.info(TAG, "handleMessage STREAM_CHANGE_NOTIFY onBroadcast " +
                                "add stream:" + streamInfo.display() + "all info:" + cacheStreamInfo.display());
                    }
                    // Reruns the filters so pending lookups or renamed streams reach their
                    // callback or onStreamNameChange.
                    onUpdateLine(streamInfo.roomID);
                }
                break;
                // 流删除通知
                case 10002:
                {
                    // Removes the named stream from every room's cached list, without notifying
                    // the listener or rerunning filters.
                    SMObject.MediaStopStream mediaStopStream = (SMObject.MediaStopStream)msg.obj;
                    YCLog.info(TAG, "onBroadcast streamInfo remove:" + mediaStopStream.sStreamName);
                    for (RoomInfo roomInfo : mRoomInfoMap.values()) {
                        if (roomInfo.mStreamInfoList != null) {
                            roomInfo.mStreamInfoList.streamInfoList.remove(mediaStopStream.sStreamName);
                        }
                    }
                }
                break;
                // 上行类型通知
                case 10003:
                {
                    // Only the stream type reaches the listener; the up URL and IPs are only
                    // logged.
                    SMObject.MediaUpStreamType streamTypeInfo = (SMObject.MediaUpStreamType) msg.obj;

                    YCLog.info(TAG, "onBroadcast streamTypeInfo streamType:" + streamTypeInfo.iStreamtype + " sUpUrl:" + streamTypeInfo.sUpUrl);

                    for (String ip: streamTypeInfo.vIps) {
                        YCLog.info(TAG, "onBroadcast streamTypeInfo ip:" + ip);
                    }
                    if (mStreamListener != null) {
                        mStreamListener.onStreamType(streamTypeInfo.iStreamtype);
                    }
                }
                break;
            }
        }
    };

}
