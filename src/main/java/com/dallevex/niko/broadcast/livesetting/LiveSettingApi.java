/*
 * Builds the remote requests for starting a broadcast, fetching live room info and listing
 * start-live tags, and returns each as an RxJava Observable with the project's scheduler transform
 * applied. Request objects are filled from caller beans plus device and user details read at call
 * time, then sent through a service proxy obtained from NS.get. startLive maps the start response
 * into a LiveSettingRsp. liveRoomInfo decrypts the response content with an AES key chosen by the
 * request's key type and parses it as JSON into a RoomInfoRsp. liveTagList and startLiveNew return
 * the service responses unchanged.
 */
package com.dallevex.niko.broadcast.livesetting;

import android.os.Build;

import com.duowan.Show.LiveRoomInfoReq;
import com.duowan.Show.LiveRoomInfoRsp;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.Show.StartLiveReq;
import com.duowan.Show.StartLiveTagListReq;
import com.duowan.Show.StartLiveTagListRsp;
import com.duowan.Show.UserId;
import com.duowan.Show.api.LiveClient;
import com.duowan.Show.api.LiveRoom;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.niko.base.utils.AESUtil;
import com.dallevex.niko.base.utils.ApkChannelUtil;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.broadcast.bean.request.LiveSettingReq;
import com.dallevex.niko.broadcast.bean.request.RoomInfoReq;
import com.dallevex.niko.broadcast.bean.response.LiveSettingRsp;
import com.dallevex.niko.broadcast.bean.response.RoomInfoRsp;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class LiveSettingApi{

    /**
     * Every field, including the local Wi-Fi address and the version code, is read when this
     * method is called, not when the Observable is subscribed.
     */
    public static Observable<LiveSettingRsp> startLive(final LiveSettingReq liveSettingReq){

        String requestContent = liveSettingReq.toString();
        final String key = HttpCommon.getKey(liveSettingReq.getKeyType());
        String encodeMessage = AESUtil.encode(key,requestContent);
        StartLiveReq req = new StartLiveReq();

        req.iLx = liveSettingReq.lx;
        req.iLy = liveSettingReq.ly;
        req.sUrl = liveSettingReq.url;
        req.iTagId = liveSettingReq.tagId;
        req.iCountryCode = liveSettingReq.countryCode;
        req.sGpsCountryCode = liveSettingReq.gpsCountryCode;
        req.sRoomTheme = liveSettingReq.roomTheme;
        req.lRoomId = liveSettingReq.roomId;
        req.lAnchorId = liveSettingReq.anchorId;
        req.lAnchorName = liveSettingReq.anchorName;
        // The cast to int keeps only the low 32 bits, so an lcid outside int range arrives
        // changed.
        req.iLcid = (int)liveSettingReq.lcid;

        req.sIp = CommonUtil.getWIFILocalIpAdress();

        req.iVersionCode = CommonUtil.getVersionCode();
        req.sRequestSource = "Android";

        Observable<LiveSettingRsp> startLiveRsp = NS.get(LiveRoom.class)
                .startLive(req)
                .compose(RxThreadComposeUtil.<LiveRoomRsp>applySchedulers())
                .map(new Function<LiveRoomRsp, LiveSettingRsp>() {
                    @Override
                    public LiveSettingRsp apply(LiveRoomRsp liveRoomRsp) throws Exception {
                        LiveSettingRsp liveSettingRsp = new LiveSettingRsp();
                        LiveSettingRsp.StartLiveInfo data = new LiveSettingRsp.StartLiveInfo();
                        data.setAnchorId((int)liveRoomRsp.lAnchorId);
                        data.setAnchorName(liveRoomRsp.sAnchorName);
                        data.setRoomTheme(liveRoomRsp.sRoomTheme);
                        data.setId(liveRoomRsp.lId);
                        data.setRoomType(liveRoomRsp.iLiveType);
                        liveSettingRsp.setData(data);
                        return liveSettingRsp;
                    }
                });
        return startLiveRsp;
    }


    public static Observable<RoomInfoRsp> liveRoomInfo(RoomInfoReq req){

        // Final because the map step below needs the same key to decrypt the reply; since the key
        // type comes from the request, request and reply share one key.
        final String key = HttpCommon.getKey(req.getKeyType());
        String requestContent = req.toString();
        String encodeMessage = AESUtil.encode(key,requestContent);
        LiveRoomInfoReq roomInfoReq = new LiveRoomInfoReq();
        roomInfoReq.lAnchorId = req.getAnchorId();
        // Without user info, sPathFilter and lUserId keep the request's default values.
        if ( UserMgr.getInstance().getUserInfo() != null ) {
            // Joins user id, udb id and language id with dashes; a negative broadcast LCID falls
            // back to the app language, so ids 10 and 20 with broadcast LCID -1 and app language 5
            // give "10-20-5".
            String sPathFilter = UserMgr.getInstance().getUserId() +
                    "-" +
                    UserMgr.getInstance().getUserUdbId() +
                    "-" +
                    (UserRegionLanguageMgr.getBroacastLanguageLCID()<0?
                            LanguageUtil.getAppLanguageId2Long():UserRegionLanguageMgr.getBroacastLanguageLCID());
            roomInfoReq.sPathFilter = sPathFilter;
            roomInfoReq.lUserId = UserMgr.getInstance().getUserId();
        }
        roomInfoReq.sDeviceId = CommonUtil.getAndroidId(CommonApplication.getContext());
        roomInfoReq.iDeviceType = 1;
        roomInfoReq.sVersion = CommonUtil.getVersionName();
        roomInfoReq.sIp = CommonUtil.getWIFILocalIpAdress();
        roomInfoReq.sChannel = ApkChannelUtil.getAppChannel();
        // The room id comes from the living-room manager, not from the RoomInfoReq.
        roomInfoReq.lRoomId = LivingRoomManager.getInstance().getRoomId();
        roomInfoReq.iVersionCode = CommonUtil.getVersionCode();
        roomInfoReq.sMac = CommonUtil.getMacFromWifi();
        roomInfoReq.sDeviceInfo = Build.MODEL;
        roomInfoReq.sRequestSource = "Android";

        Observable<RoomInfoRsp> liveRoomInfoRspObservable = NS.get(LiveRoom.class)
                .liveRoomInfo(roomInfoReq)
                .compose(RxThreadComposeUtil.<LiveRoomInfoRsp>applySchedulers())
                //要解密
                .map(new Function<LiveRoomInfoRsp, RoomInfoRsp>() {
                    @Override
                    public RoomInfoRsp apply(LiveRoomInfoRsp liveRoomInfoRsp) throws Exception {
                        // Decrypts sContent with the request's key, then Gson parses the plaintext
                        // into DataBean; an exception thrown here reaches the subscriber through
                        // onError.
                        String info = AESUtil.decode(key,liveRoomInfoRsp.sContent);
                        RoomInfoRsp.DataBean data = GsonUtil.fromJson(info, RoomInfoRsp.DataBean.class);
                        RoomInfoRsp roomInfoRsp = new RoomInfoRsp();
                        roomInfoRsp.setData(data);
                        return roomInfoRsp;
                    }
                });
        return liveRoomInfoRspObservable;
    }

    /**
     * @param tagName 分类标签
     */
    public static Observable<StartLiveTagListRsp> liveTagList(String tagName){
        //请求参数
        UserId userId = UdbUtil.createRequestUserId();
        // Pairs the tag name with a user id built by UdbUtil; this call goes to the LiveClient
        // service rather than LiveRoom.
        StartLiveTagListReq req = new StartLiveTagListReq(tagName, userId);
        Observable<StartLiveTagListRsp> startLiveTagListRspObservable = NS.get(LiveClient.class)
                .liveTagList(req)
                .compose(RxThreadComposeUtil.<StartLiveTagListRsp>applySchedulers());

        return startLiveTagListRspObservable;
    }

    /**
     * Sends a request the caller has built in full, adding no device or user fields.
     */
    public static Observable<LiveRoomRsp> startLiveNew(StartLiveReq req) {
        return NS.get(LiveRoom.class).startLiveNew(req).compose(RxThreadComposeUtil.<LiveRoomRsp>applySchedulers());
    }
}
