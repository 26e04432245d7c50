/*
 * Wraps one native stream-management object behind a Java facade. init loads the "YCloudLive"
 * library and creates the native object, and every later call passes its handle as the first
 * argument. Each asynchronous request takes a fresh ID from native code, parks the caller's
 * ISMCallback under that ID, and then starts the native request. Native code later reports back
 * through handleStreamEvent or handleMediaBroadcast with a serialized buffer, which a handler
 * unmarshalls into a StreamManagementEvent type. The handler then passes the result to the parked
 * callback, or, when none matches, posts it to every registered Android Handler. Synchronous
 * lookups instead get bytes back directly and turn them into SMObject values, or null when nothing
 * came back.
 */
package com.dallevex.sdk.live.streamManage;

import android.os.Handler;
import android.os.Message;

import com.dallevex.sdk.live.utils.YCLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class streamManagement {
    /**
     * Static, so after one successful load every later init skips loading; a failed load leaves it
     * false, so the next call tries again.
     */
    private static boolean mLoadLib = false;
    /**
     * Handle returned by nativeCreateObj; it is zero before init and after deIinit, and every
     * native call receives it, so calls made outside that window pass zero.
     */
    private long mNativeContext;
    /**
     * Lets init and deIinit create or release the native object only once per cycle; it becomes
     * true only after nativeCreateObj returned without throwing.
     */
    private boolean mInit = false;

    /**
     * Handlers that receive every event with no matching request callback, plus every broadcast
     * notification; reads and changes happen under this object's monitor.
     */
    private ArrayList<Handler> mMsgHandlers = new ArrayList<>();
    /**
     * Request ID to waiting callback; an entry is added before its native request starts and
     * removed after its first delivered reply. Only synchronized methods touch it.
     */
    private Map<Integer, ISMCallback> requestCbMap = new HashMap<>();

    private native long nativeCreateObj();
    private native long nativeReleaseObj(long objID);
    /**
     * Each request wrapper calls this first and uses the result both as the map key and as the
     * reqId argument, which is how a reply finds its way back to the right callback.
     */
    private native int nativeGetReqID(long objID);
    private native int nativeAddClientExInfo(long objID, Map<String, String> extMap);
    private native int nativeRemoveClientExInfo(long objID, Vector<String> keyVector);
    private native int nativeAddLinkInfo(long objID, long anchorUID, String key, String value);
    private native int nativeRemoveLinkInfo(long objID, long anchorUID, String key);
    private native byte[] nativeGetLocalPlayInfo(long objID, String roomID, int iStreamType, int iBiteRate, int iCodecType, int iLineId);
    private native byte[] nativeGetLocalStreamsInfoByRoomID(long objID, String roomID);
    private native byte[] nativeGetLocalStreamInfoByNames(long objID, Vector<String> streamNameVector);
    private native long nativeLiveInfoChange(long objID, String roomInfo, int liveId, int width, int height, int biteRate, int fps, String desc);
    private native long nativeGetPushConf(long objID, int reqId,int type, String roomID, String streamName, long anchorUID, String extraName, int biteRate, int codecType, int streamType, int uiFlag, String extraInfo, long extraUID, int uiResolution, int iSourceType, int iTransId);
    private native long nativeRemoveMediaStream(long objID, int reqId, String streamName, long anchorUID, int iStreamType);
    private native long nativeJoinGroup(long objID, int reqId, Vector<String> groups);
    private native long nativeQuitGroup(long objID, int reqId, Vector<String> groups);
    private native long nativeGetLiveStreamInfoByRoom(long objID, int reqId, String roomID, int iStreamType);
    private native long nativeGetLiveStreamInfoByStreamName(long objID, int reqId, Vector<String> streamNames);
    private native long nativeGetAntiCodeForStream(long objID, int reqId, String streamName);
    private native byte[] nativeGetPreferPlaybackInfo(long objID, String roomID, int iLineId, long anchorUID, int iStreamType, int iCodecType);
    /** 随机索引 */
    private native byte[] nativeGetPreferPlaybackInfoRand(long objID, String roomID, long anchorUID, int iCodecType, int streamType);
    private native long nativeGetUpConfirm(long objID, int requestId, String roomId, String streamName);
    private native long nativeGetLocalInfo(long objID, int requestId);
    /**
     * 解析一条流信息数据, 返回可由SMETStreamInfoList解析的数据
     */
    private native byte[] nativeParseLiveStreamInfo(long objID, byte[] data);

    /**
     * Does not rethrow: an UnsatisfiedLinkError is logged and swallowed, so the caller carries on
     * and the first native method call then fails instead.
     */
    private static void loadLibraries() {

        if (mLoadLib) {
            return;
        }
        try {
            System.loadLibrary("YCloudLive");
            mLoadLib = true;
            YCLog.info(streamManagement.class, "streamManagement LoadLibrary OK.");
        } catch (UnsatisfiedLinkError e) {
            mLoadLib = false;
            String error = e.getMessage();
            YCLog.error(streamManagement.class, "streamManagement LoadLibrary failed " + error);
        }
    }

    public void init() {
        if (!mInit) {
            loadLibraries();
            // If the first create throws, for example because the library never loaded, the load
            // is tried once more and create is retried outside the try; a second failure
            // propagates out of init with mInit still false.
            try {
                mNativeContext = nativeCreateObj();
            } catch (Throwable t) {
                loadLibraries();
                mNativeContext = nativeCreateObj();
            }
            mInit = true;
            YCLog.info(streamManagement.class, "streamManagement nativeCreateObj OK:" + mNativeContext);
        }
    }
    /**
     * Does nothing unless init succeeded. The callback map and handler list are left as they are,
     * so callbacks parked for unanswered requests stay registered.
     */
    public void deIinit() {
        if (mInit) {
            // mInit is cleared and mNativeContext is reset, so a later init call creates a new
            // native object.
            nativeReleaseObj(mNativeContext);
            mNativeContext = 0;
            mInit = false;
        }
    }

    /**
     * Passes the values straight to native code and returns its long result; unlike the request
     * wrappers below, it takes no request ID and registers no callback.
     */
    public long liveInfoChange(String roomInfo, int liveId, int width, int height, int biteRate, int fps, String desc){
        return nativeLiveInfoChange(mNativeContext, roomInfo, liveId, width, height, biteRate, fps, desc);
    }

    /**
     * 主播启播推流接口
     *
     * 上下游类型固定为 -1，转码ID固定为 0
     */
    public long GetPushConf(int pushType, String roomInfo, String streamName, long anchorUID, String extraName, int biteRate, int codecType, int streamType, int uiFlag, String extraInfo, long extraUID, int uiResolution, int iSourceType, ISMCallback callback) {
        // The ID is taken and the callback stored before the native request starts, so even a
        // reply delivered before nativeGetPushConf returns finds its callback in requestCbMap.
        int reqId = nativeGetReqID(mNativeContext);
        addReqCb(reqId, callback);
        // The overload that also takes iTransId forwards the caller's iSourceType and iTransId in
        // place of these fixed values.
        return nativeGetPushConf(mNativeContext, reqId, pushType, roomInfo, streamName, anchorUID, extraName, biteRate, codecType, streamType, uiFlag, extraInfo, extraUID, uiResolution, -1, 0);
    }

    /** 增加转码id参数重载
     * */
    public long GetPushConf(int pushType, String roomInfo, String streamName, long anchorUID, String extraName, int biteRate, int codecType, int streamType, int uiFlag, String extraInfo, long extraUID, int uiResolution, int iSourceType, int iTransId, ISMCallback callback) {
        int reqId = nativeGetReqID(mNativeContext);
        addReqCb(reqId, callback);
        return nativeGetPushConf(mNativeContext, reqId, pushType, roomInfo, streamName, anchorUID, extraName, biteRate, codecType, streamType, uiFlag, extraInfo, extraUID, uiResolution, iSourceType, iTransId);
    }

    /**
     * 停止流播放
     *
     * @param streamName 待停止的流
     */
    public long RemoveMediaStream(String streamName, long anchorUID, int streamType, ISMCallback callback) {
        // When callback is null, addReqCb stores nothing, so the reply for this ID ends up at the
        // registered handlers instead.
        int reqId = nativeGetReqID(mNativeContext);
        addReqCb(reqId, callback);
        return nativeRemoveMediaStream(mNativeContext, reqId, streamName, anchorUID, streamType);
    }

    /**
     * The vector of group names goes to native code as given; JoinGroup and QuitGroup differ only
     * in which native method they call.
     */
    public long JoinGroup(Vector<String> group, ISMCallback callback){
        int reqId = nativeGetReqID(mNativeContext);
        addReqCb(reqId, callback);
        return nativeJoinGroup(mNativeContext, reqId, group);
    }

    public long QuitGroup(Vector<String> group, ISMCallback callback){
        int reqId = nativeGetReqID(mNativeContext);
        addReqCb(reqId, callback);
        return nativeQuitGroup(mNativeContext, reqId, group);
    }

    public long GetLiveStreamInfoByRoom(String roomInfo, int streamType, ISMCallback callback){
        int reqId = nativeGetReqID(mNativeContext);
        addReqCb(reqId, callback);
        return nativeGetLiveStreamInfoByRoom(mNativeContext, reqId, roomInfo, streamType);
    }

    public long GetLiveStreamInfoByStreamName(Vector<String>streams, ISMCallback callback){
        int reqId = nativeGetReqID(mNativeContext);
        addReqCb(reqId, callback);
        return nativeGetLiveStreamInfoByStreamName(mNativeContext, reqId, streams);
    }

    public long GetAntiCodeForStream(String stream, ISMCallback callback){
        int reqId = nativeGetReqID(mNativeContext);
        addReqCb(reqId, callback);
        return nativeGetAntiCodeForStream(mNativeContext, reqId, stream);
    }

    public long GetUpConfirmByRoomId(String roomId, String streamName, ISMCallback callback){
        int reqId = nativeGetReqID(mNativeContext);
        addReqCb(reqId, callback);
        return nativeGetUpConfirm(mNativeContext, reqId, roomId, streamName);
    }

    /**
     * The request ID is the only argument per call; the reply's local info is delivered to the
     * callback as the object.
     */
    public long GetLocalInfo(ISMCallback callback){
        int reqId = nativeGetReqID(mNativeContext);
        addReqCb(reqId, callback);
        return nativeGetLocalInfo(mNativeContext, reqId);
    }

    /**
     * The int returned by native code is dropped, so callers get no status for this or the three
     * similar setters below.
     */
    public void addLinkInfo(long key, String tag, String val){
        nativeAddLinkInfo(mNativeContext, key, tag, val);
    }

    public void removeLinkInfo(long key, String tag){
        nativeRemoveLinkInfo(mNativeContext, key, tag);
    }

    public void addClientExInfo(Map<String, String> extInfo){
        nativeAddClientExInfo(mNativeContext, extInfo);
    }

    public void removeClientExInfo(Vector<String> extInfo){
        nativeRemoveClientExInfo(mNativeContext, extInfo);
    }

    /**
     * A null or zero-length buffer from native code counts as no result and yields null; otherwise
     * the bytes are unmarshalled into SMETPlaybackInfo and only its info field is returned.
     */
    public SMObject.PlayBackInfo GetLocalPlaybackInfo(String roomInfo, int streamType, int biteRate, int codecType, int iLineId){
        byte[] buf = nativeGetLocalPlayInfo(mNativeContext, roomInfo, streamType, biteRate, codecType, iLineId);
        if (null != buf && buf.length != 0) {
            StreamManagementEvent.SMETPlaybackInfo playbackInfo = new StreamManagementEvent.SMETPlaybackInfo();
            playbackInfo.unmarshall(buf);
            YCLog.info(this, "GetStreamInfo url:" + playbackInfo.info.url + " IPList:" + playbackInfo.info.toString());
            return playbackInfo.info;
        } else {
            YCLog.info(this, "GetPlaybackInfo null");
            return null;
        }
    }

    /**
     * 通过房号，查看本地是否存在该房间的流信息
     */
    public SMObject.StreamInfoList GetLocalStreamsInfoByRoomID(String roomID){
        // Same null-or-empty rule as above, but the bytes are unmarshalled as SMETStreamInfoList
        // and its InfoList is returned; GetLocalStreamInfoByNames works the same way for a set of
        // stream names.
        byte[] buf = nativeGetLocalStreamsInfoByRoomID(mNativeContext, roomID);
        if (null != buf && buf.length != 0) {
            StreamManagementEvent.SMETStreamInfoList streamInfoList = new StreamManagementEvent.SMETStreamInfoList();
            streamInfoList.unmarshall(buf);
            YCLog.info(this, "GetLocalStreamsInfoByRoomID info size:" + streamInfoList.InfoList.streamInfoList.size());
            return streamInfoList.InfoList;
        } else {
            YCLog.info(this, "GetStreamNamesByRoomID null");
            return null;
        }
    }

    /**
     * 通过流名，在本地是否能找到流
     */
    public SMObject.StreamInfoList GetLocalStreamInfoByNames(Vector<String> streamNames){
        byte[] buf = nativeGetLocalStreamInfoByNames(mNativeContext, streamNames);
        if (null != buf && buf.length != 0) {
            StreamManagementEvent.SMETStreamInfoList streamInfoList = new StreamManagementEvent.SMETStreamInfoList();
            streamInfoList.unmarshall(buf);
            YCLog.info(this, "SMETMediaStreamNames streamNames info size:" + streamInfoList.InfoList.streamInfoList.size());
            return streamInfoList.InfoList;
        } else {
            YCLog.info(this, "GetLocalStreamInfoByNames null");
            return null;
        }
    }

    /**
     * 解析一条流信息数据
     */
    public SMObject.StreamInfoList ParseLiveStreamInfo(byte[] buf){
        // Java never parses the input bytes itself; only the bytes native code returns are
        // unmarshalled, so the result reflects what native code produced from buf.
        byte[] ret = nativeParseLiveStreamInfo(mNativeContext, buf);
        if (null != ret && ret.length != 0) {
            StreamManagementEvent.SMETStreamInfoList streamInfoList = new StreamManagementEvent.SMETStreamInfoList();
            streamInfoList.unmarshall(ret);
                        YCLog.info(this, "ParseLiveStreamInfo:" + streamInfoList.InfoList.display());
            return streamInfoList.InfoList;
        } else {
            YCLog.info(this, "ParseLiveStreamInfo null");
            return null;
        }
    }

    /**
     * Arguments go to native code in the same order as this method's parameters: line ID and
     * anchor UID before stream type and codec type.
     */
    public SMObject.PlayBackInfo GetPreferPlaybackInfo(String roomInfo, int iLineId, long anchorUid, int streamType, int codecType){
        byte[] buf = nativeGetPreferPlaybackInfo(mNativeContext, roomInfo, iLineId, anchorUid, streamType, codecType);
        if (null != buf && buf.length != 0) {
                  StreamManagementEvent.SMETPlaybackInfo playbackInfo = new StreamManagementEvent.SMETPlaybackInfo();
                  playbackInfo.unmarshall(buf);
                  YCLog.info(this, "GetPreferPlaybackInfo lineId:" + playbackInfo.info.lineId + " streamName:" + playbackInfo.info.streamName + " url:" + playbackInfo.info.url + " IPList:" + playbackInfo.info.toString());
                  return playbackInfo.info;
         } else {
                  YCLog.info(this, "GetPreferPlaybackInfo ret null roomId:" + roomInfo + " property:" + iLineId + " anchorUid:" + anchorUid + " streamType:" + streamType+ " codec:" +codecType);
                  return null;
         }
    }

    /**
     * Takes codecType before streamType, the same order as nativeGetPreferPlaybackInfoRand and the
     * reverse of GetPreferPlaybackInfo, so callers must not swap them between the two.
     */
    public SMObject.PlayBackInfo GetPreferPlaybackInfoRand(String roomId, long anchorUid, int codecType, int streamType){
        byte[] buf = nativeGetPreferPlaybackInfoRand(mNativeContext, roomId, anchorUid, codecType, streamType);
        if (null != buf && buf.length != 0) {
            StreamManagementEvent.SMETPlaybackInfo playbackInfo = new StreamManagementEvent.SMETPlaybackInfo();
            playbackInfo.unmarshall(buf);
            YCLog.info(this, "GetPreferPlaybackInfoRand lineId:" + playbackInfo.info.lineId + " streamName:" + playbackInfo.info.streamName + " url:" + playbackInfo.info.url + " IPList:" + playbackInfo.info.toString());
            return playbackInfo.info;
        } else {
            YCLog.info(this, "GetPreferPlaybackInfoRand ret null roomId:" + roomId + " anchorUid:" + anchorUid + " biteRate:" + codecType + " codec:" + streamType);
            return null;
        }
    }

    /**
     * 用于添加回调消息的通知类
     */
    public void addPushMsgHandler(Handler handler) {
        // Locks the same monitor as the synchronized methods addReqCb, removeReqCb and callback,
        // so handler changes never interleave with sendMessage or callback delivery.
        synchronized (this) {
            if (mMsgHandlers == null) {
                mMsgHandlers = new ArrayList<Handler>();
            }
            if (handler != null) {
                // Duplicates are ignored so one Handler never gets the same event twice, and a
                // null handler is dropped without notice.
                if (!mMsgHandlers.contains(handler)) {
                    mMsgHandlers.add(handler);
                    YCLog.info(this, "[call] addMsgHandler %d", mMsgHandlers.size());
                }
            }
        }
    }

    public void removePushMsgHandler(Handler handler) {
        synchronized (this) {
            if (mMsgHandlers == null) {
                return;
            }
            if (handler != null) {
                // Removing a handler that was never added, or null, changes nothing.
                if (mMsgHandlers.contains(handler)) {
                    mMsgHandlers.remove(handler);
                    YCLog.info(this, "[call] removeMsgHandler %d", mMsgHandlers.size());
                }
            }
        }
    }

    public void sendMessage(int what, Object msg) {
        synchronized (this) {
            // With no handler registered, the event is logged and dropped; nothing is queued for a
            // handler added later.
            if (mMsgHandlers == null || mMsgHandlers.isEmpty()) {
                YCLog.warn(this, "[call] sendMessage 4 error");
                return;
            }
            for (Handler handler : mMsgHandlers) {
                // Each handler gets its own Message, because an Android Message can be queued only
                // once; all of them share the same obj reference, so receivers see one object, not
                // copies.
                Message m = handler.obtainMessage();
                m.what = what;
                m.obj = msg;

                handler.sendMessage(m);
            }
        }
    }

    /**
     * Formats each byte as two upper-case hex digits plus a space, for example {0x0A, (byte)0xFF}
     * gives "0A FF " with a trailing space; an empty array gives "".
     */
    public static String conver16HexStr(byte[] b) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            // The mask turns the signed byte into 0..255, so (byte)0xFF prints as "ff" rather than
            // "-1"; values below 0x10 produce one digit and get a leading zero.
            if ((b[i] & 0xff) < 0x10)
                result.append("0");
            result.append(Long.toString(b[i] & 0xff, 16));
            result.append(" ");
        }
        return result.toString().toUpperCase();
    }

    /**
     * A null callback is not stored, so replies for that ID fall through to sendMessage; a
     * repeated ID replaces the earlier callback.
     */
    public synchronized void addReqCb(int reqId, ISMCallback callback) {
        if (callback == null) {
            return;
        }
        requestCbMap.put(reqId, callback);
    }

    public synchronized void removeReqCb(int reqId) {
        requestCbMap.remove(reqId);
    }

    /**
     * Returns 0 when a callback was found and invoked, otherwise -1; the reply handlers use this
     * to choose between removing the entry and broadcasting. onResponse runs on the delivering
     * thread while the monitor is held, so it blocks other synchronized calls until it returns.
     */
    public synchronized int callback(int reqID, int errCode, Object SMEToject) {

        if (requestCbMap.containsKey(reqID)) {
            ISMCallback callback = requestCbMap.get(reqID);
            // If onResponse throws, the exception leaves this method before the caller's
            // removeReqCb, so the entry stays in the map.
            callback.onResponse(errCode, SMEToject);
            return 0;
        } else {
            return -1;
        }
    }

    public void onStreamInfoListUpdate(int reqID, byte[] buf) {

        StreamManagementEvent.SMETStreamInfoList streamInfoList = new StreamManagementEvent.SMETStreamInfoList();
        streamInfoList.unmarshall(buf);
        String keyRoomID = streamInfoList.InfoList.roomID;
        YCLog.info(streamManagement.class, "streamInfoList, roomID:" + keyRoomID);

        // Success replies pass errCode 0. The entry is removed only after delivery, so a second
        // reply carrying the same ID goes to the handlers rather than to the callback again.
        if (0 == callback(reqID ,0, streamInfoList.InfoList)) {
            removeReqCb(reqID);
        } else {
            // When it falls back to the handlers, the event's own mEvtType becomes Message.what,
            // so handlers tell reply kinds apart by that value rather than by request ID.
            sendMessage(streamInfoList.mEvtType, streamInfoList.InfoList);
        }
    }

    public void onMediaGroupRsp(int reqID, byte[] buf) {

        StreamManagementEvent.SMETMediaGroupChangeStatus streamInfoList = new StreamManagementEvent.SMETMediaGroupChangeStatus();
        streamInfoList.unmarshall(buf);
        int action = streamInfoList.status.action;
        int resCode = streamInfoList.status.resCode;
        String msg = streamInfoList.status.msg;
        YCLog.info(streamManagement.class, "onMediaGroupRsp status, action:" + action +  "resCode:" + resCode + "msg:" + msg);
        // Group replies follow the same pattern, delivering the unmarshalled status object to the
        // callback or, for an unknown ID, to the handlers.
        if (0 == callback(reqID ,0, streamInfoList.status)) {
            removeReqCb(reqID);
        } else {
            sendMessage(streamInfoList.mEvtType, streamInfoList.status);
        }
    }

    public void onMediaPushConfRsp(int reqID, byte[] buf) {

        StreamManagementEvent.SMETMediaPushConf smetMediaPushConf = new StreamManagementEvent.SMETMediaPushConf();
        smetMediaPushConf.unmarshall(buf);
        int streamType = smetMediaPushConf.confInfo.streamType;
        String upUrl = smetMediaPushConf.confInfo.upUrl;
        YCLog.info(streamManagement.class, "onMediaPushConfRsp, streamType:" + streamType +  " upUrl:" + upUrl);

        // Push-conf replies pass confInfo to the callback; an unmatched ID is logged and confInfo
        // is posted to the handlers.
        if (0 == callback(reqID ,0, smetMediaPushConf.confInfo)) {
            removeReqCb(reqID);
        } else {
            YCLog.info(streamManagement.class, "onMediaPushConfRsp, requstID unknown " + reqID);
            sendMessage(smetMediaPushConf.mEvtType, smetMediaPushConf.confInfo);
        }
    }

    public void onReqException(int reqID, byte[] buf) {

        StreamManagementEvent.SMETMediaReqException reqException = new StreamManagementEvent.SMETMediaReqException();
        reqException.unmarshall(buf);
        int errType = reqException.errInfo.errorType;
        String errMsg = reqException.errInfo.errMsg;
        YCLog.info(streamManagement.class, "onReqException, errType:" + errType +  " errMsg:" + errMsg);
        // Unlike the success handlers, the callback gets errorType as its error code and the
        // errMsg string as its object, while handlers receive the whole errInfo.
        if (0 == callback(reqID ,
                reqException.errInfo.errorType, reqException.errInfo.errMsg)) {
            removeReqCb(reqID);
        } else {
            YCLog.info(streamManagement.class, "onMediaPushConfRsp, requstID unknown " + reqID);
            sendMessage(reqException.mEvtType, reqException.errInfo);
        }
    }

    public void onGetAntiCodeRsp(int reqID, byte[] buf) {

        StreamManagementEvent.SMETGetAntiCodeRsp antiCodeRsp = new StreamManagementEvent.SMETGetAntiCodeRsp();
        antiCodeRsp.unmarshall(buf);
        String streamName = antiCodeRsp.antiCode.streamName;
        String anthiCode = antiCodeRsp.antiCode.antiCode;
        YCLog.info(streamManagement.class, "onReqException, streamName:" + streamName +  " antiCode:" + anthiCode);
        // The antiCode object goes to the callback or, for an unknown ID, to the handlers with the
        // event's mEvtType.
        if (0 == callback(reqID ,0, antiCodeRsp.antiCode)) {
            removeReqCb(reqID);
        } else {
            YCLog.info(streamManagement.class, "onMediaPushConfRsp, requstID unknown " + reqID);
            sendMessage(antiCodeRsp.mEvtType, antiCodeRsp.antiCode);
        }
    }

    public void onGetUpConfirmRsp(int reqID, byte[] buf) {

        StreamManagementEvent.SMETGetUpConfirmRsp upi = new StreamManagementEvent.SMETGetUpConfirmRsp();
        upi.unmarshall(buf);
        int resCode = upi.upConfirm.resCode;
        int streamType = upi.upConfirm.pushMethod;
        YCLog.info(streamManagement.class, "onReqException, resCode:" + resCode +  " streamType:" + streamType);

        // The whole upConfirm object is delivered; resCode and pushMethod are read above only for
        // logging.
        if (0 == callback(reqID ,0, upi.upConfirm)) {
            removeReqCb(reqID);
        } else {
            YCLog.info(streamManagement.class, "onGetUpConfirmRsp, requstID unknown " + reqID);
            sendMessage(upi.mEvtType, upi.upConfirm);
        }
    }

    public void onGetLocalInfoRsp(int reqID, byte[] buf) {

        StreamManagementEvent.SMETGetLocalInfoRsp li = new StreamManagementEvent.SMETGetLocalInfoRsp();
        li.unmarshall(buf);
        String localInfo = String.valueOf(li.localInfo);
        YCLog.info(streamManagement.class, "onReqException, localInfo:" + localInfo);

        // localInfo is delivered as unmarshalled; the string built above exists only for the log
        // line.
        if (0 == callback(reqID ,0, li.localInfo)) {
            removeReqCb(reqID);
        } else {
            YCLog.info(streamManagement.class, "onGetLocalInfoRsp, requestID unknown " + reqID);
            sendMessage(li.mEvtType, li.localInfo);
        }
    }

    /**
     * Broadcast notifications never consult requestCbMap: reqID here is the notify ID from
     * handleMediaBroadcast and becomes Message.what, for example 10000 posts what 10000.
     */
    public void onStreamChangeNotify(int reqID, byte[] buf) {

        StreamManagementEvent.SMETStreamInfoList streamInfoList = new StreamManagementEvent.SMETStreamInfoList();
        streamInfoList.unmarshall(buf);
        String keyRoomID = streamInfoList.InfoList.roomID;
        YCLog.info(streamManagement.class, "onStreamChangeNotify, roomID:" + keyRoomID);

        sendMessage(reqID, streamInfoList.InfoList);
    }

    public void onMediaStopStreamNotify(int reqID, byte[] buf) {

        // Like the other notify handlers, this one unmarshalls the buffer, logs a few fields and
        // posts the whole stopInfo object to every handler.
        StreamManagementEvent.SMETMediaStopStreamNotify smsn = new StreamManagementEvent.SMETMediaStopStreamNotify();
        smsn.unmarshall(buf);
        String streamName = smsn.stopInfo.sStreamName;
        int isAnchor = smsn.stopInfo.iFlag;
        YCLog.info(streamManagement.class, "onMediaStopStreamNotify, streamName:" + streamName +  " isAnchor:" + isAnchor);
        sendMessage(reqID, smsn.stopInfo);
    }

    public void onMediaChangeUpStreamNotic(int reqID, byte[] buf) {

        StreamManagementEvent.SMETMediaChangeUpStreamNotic mcusn = new StreamManagementEvent.SMETMediaChangeUpStreamNotic();
        mcusn.unmarshall(buf);
        int Streamtype = mcusn.streamTypeInfo.iStreamtype;
        String UpUrl = mcusn.streamTypeInfo.sUpUrl;
        // vIps is used only for its size in the log; the whole streamTypeInfo is posted.
        int IpCnt = mcusn.streamTypeInfo.vIps.size();
        YCLog.info(streamManagement.class, "onMediaChangeUpStreamNotic, iStreamtype:" + Streamtype + " sUpUrl:" + UpUrl + " vips size:" + IpCnt);
        sendMessage(reqID, mcusn.streamTypeInfo);
    }

    public void onRoomStreamChangeNotify(int reqID, byte[] buf) {

        StreamManagementEvent.SMETRoomStreamChangeNotify rscn = new StreamManagementEvent.SMETRoomStreamChangeNotify();
        rscn.unmarshall(buf);
        String roomID = rscn.roomStreamInfo.sRoomId;
        String Seq = rscn.roomStreamInfo.sSeq;
        int Delay = rscn.roomStreamInfo.iDelay;
        YCLog.info(streamManagement.class, "onRoomStreamChangeNotify, roomID:" + roomID +  " seq:" + Seq + " delay:" + Delay);
        // The roomStreamInfo object, not the fields logged above, is what handlers receive.
        sendMessage(reqID, rscn.roomStreamInfo);
    }

    /**
     * Entry point for replies to requests: eventType picks the unmarshaller and handler, and reqID
     * picks the callback. Any type other than 1 to 5, 1000 and 2000 is only logged, so its
     * callback stays registered.
     */
    public void handleStreamEvent(int eventType,int reqID, byte[] buf) {

        switch (eventType) {
            case 5:
                onGetLocalInfoRsp(reqID, buf);
                break;
            case 4:
                onGetUpConfirmRsp(reqID, buf);
                break;
            case 3:
                onGetAntiCodeRsp(reqID, buf);
                break;
            case 2:
                onMediaGroupRsp(reqID, buf);
                break;
            case 1:
                onStreamInfoListUpdate(reqID, buf);
                break;
            case 1000:
                onMediaPushConfRsp(reqID, buf);
                break;
            case 2000:
                onReqException(reqID, buf);
                break;
            default:
                YCLog.info(streamManagement.class, "unknown event : " + eventType + " requestID:" +  reqID);
        }

    }
    /**
     * Entry point for broadcast notifications: notifyID is passed as the reqID argument, so each
     * handler posts a Message whose what equals the notify ID. Any ID not listed in a case is only
     * logged and nothing is posted.
     */
    public void handleMediaBroadcast(int notifyID, byte[] buf) {

        switch (notifyID) {
            case 10000:
                onStreamChangeNotify(notifyID, buf);
                break;
            case 10002:
                onMediaStopStreamNotify(notifyID, buf);
                break;
            case 10003:
                onMediaChangeUpStreamNotic(notifyID, buf);
                break;
            case 10004:
                onRoomStreamChangeNotify(notifyID, buf);
                break;
            default:
                YCLog.info(streamManagement.class, "unknown notifyID : " + notifyID);
        }

    }
}
