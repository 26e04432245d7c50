/*
 * Defines the calls made to the "publicui" servant for user relations (blacklist, subscriptions,
 * live-start pushes) and instant messages. Each nested class takes or builds a request and writes
 * the current user id from WupHelper into it in its constructor. It names the remote function in
 * getFuncName and returns a new empty response object from getRspProxy, or null for the calls
 * typed with a bare JceStruct response. The base class only fixes the servant name, so the
 * function name string is what tells apart calls that share request and response types.
 */
package com.duowan.biz.wup.huyauserui;

import com.duowan.Show.GetRelationReq;
import com.duowan.Show.GetRelationRsp;
import com.duowan.Show.IMMarkReadBatchReq;
import com.duowan.Show.IMMarkReadReq;
import com.duowan.Show.IMMsgCenterReportReq;
import com.duowan.Show.IMMsgCenterReportRsp;
import com.duowan.Show.IMMsgCenterSettingReq;
import com.duowan.Show.IMMsgCenterSettingRsp;
import com.duowan.Show.IMMsgHistoryReq;
import com.duowan.Show.IMMsgHistoryRsp;
import com.duowan.Show.IMMsgSendReq;
import com.duowan.Show.IMMsgSendRsp;
import com.duowan.Show.IMMsgSessionSettingReq;
import com.duowan.Show.IMMsgSessionSettingRsp;
import com.duowan.Show.IMSwitchMsgNotifyReq;
import com.duowan.Show.ModRelationReq;
import com.duowan.Show.ModRelationRsp;
import com.duowan.Show.RelationListReq;
import com.duowan.Show.RelationListRsp;
import com.duowan.biz.wup.KiwiWupFunction;
import com.duowan.biz.wup.WupConstants;
import com.duowan.biz.wup.WupHelper;
import com.duowan.taf.jce.JceStruct;

import huya.com.libcommon.udb.UserMgr;

/**
 * Shared base: each nested call supplies its request type, response type and function name, while
 * the servant comes from here.
 */
public abstract class KiwiUserUiWupFunction<Req extends JceStruct, Rsp extends JceStruct> extends KiwiWupFunction<Req, Rsp> implements WupConstants.HuyaUserUI {
    public KiwiUserUiWupFunction(Req req) {
        super(req);
    }

    @Override
    public String getServantName() {
        return "publicui";
    }


    //关系列表 黑名单 ，当订阅
    public static class getRelation extends KiwiUserUiWupFunction<GetRelationReq, GetRelationRsp> {

        /**
         * Unlike the other calls, this one creates its own GetRelationReq, so the caller passes
         * only the other user's id and the request is filled through getRequest().
         */
        public getRelation(long userId) {
            super(new GetRelationReq());
            getRequest().setTId(WupHelper.getUserId());
            getRequest().setLUid(userId);
        }

        @Override
        public GetRelationRsp getRspProxy() {
            return new GetRelationRsp();
        }

        @Override
        public String getFuncName() {
            return "getRelation";
        }
    }

    //关系列表 黑名单
    public static class addBlack extends KiwiUserUiWupFunction<ModRelationReq, ModRelationRsp> {

        /**
         * addBlack and delBlack take the same ModRelationReq and ModRelationRsp types; only the
         * function name sent, "addBlack" or "delBlack", differs between them.
         */
        public addBlack(ModRelationReq req) {
            super(req);
            req.setTId(WupHelper.getUserId());
        }

        @Override
        public ModRelationRsp getRspProxy() {
            return new ModRelationRsp();
        }

        @Override
        public String getFuncName() {
            return "addBlack";
        }
    }

    public static class delBlack extends KiwiUserUiWupFunction<ModRelationReq, ModRelationRsp> {

        public delBlack(ModRelationReq req) {
            super(req);
            req.setTId(WupHelper.getUserId());
        }

        @Override
        public ModRelationRsp getRspProxy() {
            return new ModRelationRsp();
        }

        @Override
        public String getFuncName() {
            return "delBlack";
        }
    }

    //关系列表 黑名单
    public static class getBlackList extends KiwiUserUiWupFunction<RelationListReq, RelationListRsp> {

        /**
         * getBlackList, getSubscribeToList, getSubscribeFromList and getSubscribeBothList all send
         * a RelationListReq and read a RelationListRsp; they differ only in the name returned by
         * getFuncName.
         */
        public getBlackList(RelationListReq req) {
            super(req);
            req.setTId(WupHelper.getUserId());
        }

        @Override
        public RelationListRsp getRspProxy() {
            return new RelationListRsp();
        }

        @Override
        public String getFuncName() {
            return "getBlackList";
        }
    }
    //关系列表 订阅，当前用户订阅了谁
    public static class getSubscribeToList extends KiwiUserUiWupFunction<RelationListReq, RelationListRsp> {

        public getSubscribeToList(RelationListReq req) {
            super(req);
            req.setTId(WupHelper.getUserId());
        }

        @Override
        public RelationListRsp getRspProxy() {
            return new RelationListRsp();
        }

        @Override
        public String getFuncName() {
            return "getSubscribeToList";
        }
    }

    //关系列表 。谁订阅了当前用户
    public static class getSubscribeFromList extends KiwiUserUiWupFunction<RelationListReq, RelationListRsp> {

        public getSubscribeFromList(RelationListReq req) {
            super(req);
            req.setTId(WupHelper.getUserId());
        }

        @Override
        public RelationListRsp getRspProxy() {
            return new RelationListRsp();
        }

        @Override
        public String getFuncName() {
            return "getSubscribeFromList";
        }
    }

    //关系列表 互相关注，你和他（她）们互相订阅
    public static class getSubscribeBothList extends KiwiUserUiWupFunction<RelationListReq, RelationListRsp> {

        public getSubscribeBothList(RelationListReq req) {
            super(req);
            req.setTId(WupHelper.getUserId());
        }

        @Override
        public RelationListRsp getRspProxy() {
            return new RelationListRsp();
        }

        @Override
        public String getFuncName() {
            return "getSubscribeBothList";
        }
    }

    /**
     * 订阅页socket下发后台主播开播通知
     */
    public static class OpenLivePush extends KiwiUserUiWupFunction<ModRelationReq, ModRelationRsp> {

        /**
         * The class name and the remote name differ: this sends "addBeginLivePush" and
         * CloseLivePush sends "delBeginLivePush", both with a ModRelationReq like the blacklist
         * calls.
         */
        public OpenLivePush(ModRelationReq req) {
            super(req);
            req.setTId(WupHelper.getUserId());
        }

        @Override
        public ModRelationRsp getRspProxy() {
            return new ModRelationRsp();
        }

        @Override
        public String getFuncName() {
            return "addBeginLivePush";
        }
    }

    public static class CloseLivePush extends KiwiUserUiWupFunction<ModRelationReq, ModRelationRsp> {

        public CloseLivePush(ModRelationReq req) {
            super(req);
            req.setTId(WupHelper.getUserId());
        }

        @Override
        public ModRelationRsp getRspProxy() {
            return new ModRelationRsp();
        }

        @Override
        public String getFuncName() {
            return "delBeginLivePush";
        }
    }

    //im
    /**
     * im消息上报
     */
    public static class reportIMMsg extends KiwiUserUiWupFunction<IMMsgCenterReportReq, IMMsgCenterReportRsp> {

        /**
         * reportIMMsg and getIMMsgCenterSetting stamp the id with setTId, while the later IM calls
         * use setTUserId; a new call must use the setter its own request class has.
         */
        public reportIMMsg(IMMsgCenterReportReq req) {
            super(req);
            req.setTId(WupHelper.getUserId());
        }

        @Override
        public IMMsgCenterReportRsp getRspProxy() {
            return new IMMsgCenterReportRsp();
        }

        @Override
        public String getFuncName() {
            return "reportIMMsg";
        }
    }

    /**
     * im开关配置
     */
    public static class getIMMsgCenterSetting extends KiwiUserUiWupFunction<IMMsgCenterSettingReq, IMMsgCenterSettingRsp> {

        public getIMMsgCenterSetting(IMMsgCenterSettingReq req) {
            super(req);
            req.setTId(WupHelper.getUserId());
            // Besides the user id, the signed-in user's sex and sex-secrecy values are copied into
            // req.tId. This must come after setTId, which would otherwise replace the struct being
            // written. With no user info loaded, the id is sent without these values being set
            // here.
            UserMgr userMgr = UserMgr.getInstance();
            if (userMgr.getUserInfo() != null) {
                req.tId.iSex = userMgr.getUserInfo().sex;
                req.tId.iSexSecrecy = userMgr.getUserInfo().sexSecrecy;
            }
        }

        @Override
        public IMMsgCenterSettingRsp getRspProxy() {
            return new IMMsgCenterSettingRsp();
        }

        @Override
        public String getFuncName() {
            return "getIMMsgCenterSetting";
        }
    }

    /**
     * im消息通知设置
     */
    public static class getMsgNotifySetting extends KiwiUserUiWupFunction<IMMsgSessionSettingReq, IMMsgSessionSettingRsp> {

        /**
         * The class name differs from the function it calls, "getIMMsgNotifySetting".
         */
        public getMsgNotifySetting(IMMsgSessionSettingReq req) {
            super(req);
            req.setTUserId(WupHelper.getUserId());
        }

        @Override
        public IMMsgSessionSettingRsp getRspProxy() {
            return new IMMsgSessionSettingRsp();
        }

        @Override
        public String getFuncName() {
            return "getIMMsgNotifySetting";
        }
    }

    /**
     * 开启 关闭所有fan的消息通知接口
     */
    public static class switchNotifySetting extends KiwiUserUiWupFunction<IMSwitchMsgNotifyReq, JceStruct> {

        public switchNotifySetting(IMSwitchMsgNotifyReq req) {
            super(req);
            req.setTUserId(WupHelper.getUserId());
        }

        /**
         * No response object is supplied for this call, so its Rsp type is left as plain
         * JceStruct; markReadBatchIMMsg and markReadIMMsg do the same.
         */
        @Override
        public JceStruct getRspProxy() {
            return null;
        }

        @Override
        public String getFuncName() {
            return "switchIMMsgNotify";
        }
    }

    /**
     * 批量标记消息已读
     */
    public static class markReadBatchIMMsg extends KiwiUserUiWupFunction<IMMarkReadBatchReq, JceStruct> {

        public markReadBatchIMMsg(IMMarkReadBatchReq req) {
            super(req);
            req.setTUserId(WupHelper.getUserId());
        }

        @Override
        public JceStruct getRspProxy() {
            return null;
        }

        @Override
        public String getFuncName() {
            return "markReadBatchIMMsg";
        }
    }

    public static class markReadIMMsg extends KiwiUserUiWupFunction<IMMarkReadReq, JceStruct> {

        public markReadIMMsg(IMMarkReadReq req) {
            super(req);
            req.setTUserId(WupHelper.getUserId());
        }

        @Override
        public JceStruct getRspProxy() {
            return null;
        }

        @Override
        public String getFuncName() {
            return "markReadIMMsg";
        }
    }

    public static class getIMMsgHistory extends KiwiUserUiWupFunction<IMMsgHistoryReq, IMMsgHistoryRsp> {

        public getIMMsgHistory(IMMsgHistoryReq req) {
            super(req);
            req.setTUserId(WupHelper.getUserId());
        }

        @Override
        public IMMsgHistoryRsp getRspProxy() {
            return new IMMsgHistoryRsp();
        }

        @Override
        public String getFuncName() {
            return "getIMMsgHistory";
        }
    }

    public static class sendIMMsg extends KiwiUserUiWupFunction<IMMsgSendReq, IMMsgSendRsp> {

        /**
         * The id is written over whatever tUserId the caller put in the request, so messages
         * always go out under the current user.
         */
        public sendIMMsg(IMMsgSendReq req) {
            super(req);
            req.setTUserId(WupHelper.getUserId());
        }

        @Override
        public IMMsgSendRsp getRspProxy() {
            return new IMMsgSendRsp();
        }

        @Override
        public String getFuncName() {
            return "sendIMMsg";
        }
    }
}
