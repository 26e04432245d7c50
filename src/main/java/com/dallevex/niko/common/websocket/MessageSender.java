/*
 * Builds session and topic-subscription requests for one user and sends them over the websocket
 * addressed by mUrl. Each public request method fills a struct with mUserId and, for
 * subscriptions, a one-element list of "type:argument" topic ids. sendMessage then looks up the
 * command number for the struct's class, serialises the struct into a TubePacket's data,
 * serialises the packet and hands the bytes to WebSocketFactory. Every method returns the send
 * result, or false when the class has no command mapping. The room variants first write the
 * current region and language into the shared mUserId.
 */
package com.dallevex.niko.common.websocket;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Nimo.TLoginReq;
import com.duowan.Nimo.TLogoutReq;
import com.duowan.Nimo.TSubReq;
import com.duowan.Nimo.TUnsubReq;
import com.duowan.Nimo.TubeId;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.http.udb.bean.taf.TubePacket;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.websocket.WebSocketFactory;

import java.util.ArrayList;

import okio.ByteString;

public class MessageSender {

    private String mUrl;
    /**
     * Shared by every request. The room methods overwrite its country and language on this object,
     * so requests built afterwards also use the updated values.
     */
    private TubeId mUserId; //用户的ID

    public MessageSender(String url, TubeId tubeId) {
        this.mUrl = url;
        this.mUserId = tubeId;
    }

    public boolean login() {
        TLoginReq loginReq = new TLoginReq();
        loginReq.setTId(mUserId);
        return sendMessage(loginReq);
    }

    public boolean logout() {
        TLogoutReq req = new TLogoutReq();
        req.setTId(mUserId);
        return sendMessage(req);
    }

    // topic id 格式: "类型:参数"，4 = 语言, 2 = 国家, 5 = 国家+语言, 1 = 房间
    public boolean subLangMessage(String languageId) {
        ArrayList<String> topicIds = new ArrayList<>();
        LogManager.d("MessageSender", "subLangMessage:languageId=%s", languageId);
        // Language topic: for example, "en" becomes "4:en".
        topicIds.add(String.format("%s:%s", String.valueOf(4), languageId));
        TSubReq req = new TSubReq();
        req.setTId(mUserId);
        req.setVTopicIds(topicIds);
        return sendMessage(req);
    }

    public boolean unSubLangMessage(String unlanguageId) {
        ArrayList<String> topicIds = new ArrayList<>();
        LogManager.d("MessageSender", "unSubLangMessage:unlanguageId=%s", unlanguageId);
        topicIds.add(String.format("%s:%s", String.valueOf(4), unlanguageId));
        TUnsubReq req = new TUnsubReq();
        req.setTId(mUserId);
        req.setVTopicIds(topicIds);
        return sendMessage(req);
    }

    public boolean subCountryMessage(String country) {
        ArrayList<String> topicIds = new ArrayList<>();
        LogManager.d("MessageSender", "subCountryMessage:country=%s", country);
        topicIds.add(String.format("%s:%s", String.valueOf(2), country));
        TSubReq req = new TSubReq();
        req.setTId(mUserId);
        req.setVTopicIds(topicIds);
        return sendMessage(req);
    }

    public boolean unSubCountryMessage(String uncountry) {
        ArrayList<String> topicIds = new ArrayList<>();
        LogManager.d("MessageSender", "unSubCountryMessage:uncountry=%s", uncountry);
        topicIds.add(String.format("%s:%s", String.valueOf(2), uncountry));
        TUnsubReq req = new TUnsubReq();
        req.setTId(mUserId);
        req.setVTopicIds(topicIds);
        return sendMessage(req);
    }

    public boolean subCountryAndLanguageMessage(String country,String languageId) {
        ArrayList<String> topicIds = new ArrayList<>();
        LogManager.d("MessageSender", "subCountryAndLanguageMessage:country=%s,languageId=%s", country,languageId);
        // Three-part topic: for example, country "ID" and language "id" become "5:ID:id".
        topicIds.add(String.format("%s:%s:%s", String.valueOf(5), country,languageId));
        TSubReq req = new TSubReq();
        req.setTId(mUserId);
        req.setVTopicIds(topicIds);
        return sendMessage(req);
    }

    public boolean unSubCountryAndLanguageMessage(String country,String languageId) {
        ArrayList<String> topicIds = new ArrayList<>();
        LogManager.d("MessageSender", "unSubCountryAndLanguageMessage:country=%s,languageId=%s" ,country,languageId);
        topicIds.add(String.format("%s:%s:%s", String.valueOf(5), country,languageId));
        TUnsubReq req = new TUnsubReq();
        req.setTId(mUserId);
        req.setVTopicIds(topicIds);
        return sendMessage(req);
    }

    public boolean subRoomMessage(long roomId) {
        ArrayList<String> topicIds = new ArrayList<>();
        // Room ids are written in decimal: for example, 12345 becomes "1:12345".
        topicIds.add(String.format("%s:%s", String.valueOf(1), String.valueOf(roomId)));
        TSubReq req = new TSubReq();
        // Refreshes region and language on the shared id before each room subscription.
        mUserId.setSCountry(UserRegionLanguageMgr.getRegionCode());
        mUserId.setSLang(UserRegionLanguageMgr.getAppLanguageId());
        req.setTId(mUserId);
        req.setVTopicIds(topicIds);
        LogUtils.i(req.toString());
        return sendMessage(req);
    }

    public boolean unSubRoomMessage(long roomId) {
        ArrayList<String> topicIds = new ArrayList<>();
        topicIds.add(String.format("%s:%s", String.valueOf(1), String.valueOf(roomId)));
        TUnsubReq req = new TUnsubReq();
        mUserId.setSCountry(UserRegionLanguageMgr.getRegionCode());
        mUserId.setSLang(UserRegionLanguageMgr.getAppLanguageId());
        req.setTId(mUserId);
        req.setVTopicIds(topicIds);
        return sendMessage(req);
    }

    public boolean sendMessage(JceStruct jce){
        // A negative command means ProtoMapper has no mapping for this class, so nothing is sent.
        int command = ProtoMapper.classToCommand(jce.getClass());
        if (command < 0) return false;
        TubePacket tubePacket = new TubePacket();
        tubePacket.uri = command;
        tubePacket.appid = 0;
        tubePacket.reserved = 0;
        JceOutputStream outputStream = new JceOutputStream(0);
        jce.writeTo(outputStream);
        tubePacket.data = outputStream.getByteBuffer().array();
        // The packet is serialised and goes out as a binary frame through the ByteString overload.
        return send(tubePacket.getByteBuffer().array());
    }
    /**
     * Wraps the bytes in an okio ByteString so that send(Object) takes the binary path.
     */
    private boolean send(byte[] bs) {
        return send(ByteString.of(bs));
    }

    public boolean send(String msg) {
        return send((Object) msg);
    }

    /**
     * Dispatches on runtime type: a String is sent as a text message and a ByteString as binary.
     * Anything else returns false without sending.
     */
    private boolean send(Object o) {
        if (o instanceof String) {
            return WebSocketFactory.getInstance().send(mUrl, (String) o);
        }
        if (o instanceof ByteString) {
            return WebSocketFactory.getInstance().send(mUrl, (ByteString) o);
        }
        return false;
    }
}
