/*
 * Process-wide entry point for calls that routes each request to an invitee-side or an
 * inviter-side sub-manager, depending on the current role. The invitee manager is created and
 * initialised with the singleton and kept for its whole life. The inviter manager is created by
 * setIsInviter(true) and dropped by destroy. State queries, state changes and pvpConfig follow the
 * role flag, so the role must be set before an outgoing call is placed. It also records call
 * messages in the IM component.
 */
package com.dallevex.niko.multimedia_chat.manager;

import androidx.annotation.IntRange;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.PvpUser;
import com.duowan.ark.framework.service.ServiceCenter;
import com.dallevex.niko.im_base.SendMsgCallBack;
import com.dallevex.niko.im_base.api.IImComponent;
import com.dallevex.niko.multimedia_chat.manager.base.INikoCallMgr;
import com.dallevex.niko.multimedia_chat.manager.base.impl.NikoCallInviteeMgr;
import com.dallevex.niko.multimedia_chat.manager.base.impl.NikoCallInviterMgr;
import com.dallevex.niko.multimedia_chat.manager.bean.CallState;
import com.dallevex.niko.multimedia_chat.manager.bean.NikoCallInfoBean;
import com.dallevex.niko.multimedia_chat.manager.bean.NikoCallStateInfo;

import io.reactivex.subjects.BehaviorSubject;

public class NikoMediaCallMgr implements INikoCallMgr {

    /**
     * The field is volatile so that the double-checked locking in getInstance never hands out a
     * partly built instance.
     */
    private static volatile NikoMediaCallMgr mNikoMediaCallMgr;

    /**
     * Whenever this is true, mNikoCallInviterMgr is non-null: only setIsInviter(true) sets it, and
     * that also creates the manager, while destroy clears both.
     */
    private boolean mIsInviter;

    private NikoCallInviterMgr mNikoCallInviterMgr;

    private NikoCallInviteeMgr mNikoCallInviteeMgr = new NikoCallInviteeMgr();

    private  NikoMediaCallMgr(){
        mNikoCallInviteeMgr.init();
    }

    public boolean isInviter() {
        return mIsInviter;
    }

    /**
     * The inviter manager is created only once. Setting the flag to false keeps it alive but
     * routes all calls to the invitee side.
     */
    public void setIsInviter(boolean mIsInviter) {
        this.mIsInviter = mIsInviter;
        if (null == mNikoCallInviterMgr && mIsInviter) {
            mNikoCallInviterMgr = new NikoCallInviterMgr();
            mNikoCallInviterMgr.init();
        }
    }

    public static NikoMediaCallMgr getInstance(){
        if(null == mNikoMediaCallMgr){
            synchronized (NikoMediaCallMgr.class){
                if(null == mNikoMediaCallMgr){
                    mNikoMediaCallMgr = new NikoMediaCallMgr();
                }
            }
        }
       return mNikoMediaCallMgr;
    }

    @Override
    public void invite(long roomId, long otherUid, boolean isVideo) {
        // setIsInviter(true) must have been called first, since this uses the inviter manager
        // directly.
        mNikoCallInviterMgr.invite(roomId,otherUid,isVideo);
    }

    @Override
    public void cancelInvite(long channelId) {
        if (null != mNikoCallInviterMgr) {
            mNikoCallInviterMgr.cancelInvite(channelId);
        } else {
            throw new IllegalStateException("The current state is not inviting !");
        }
    }

    /**
     * Only the inviter side is torn down, and the role goes back to invitee. The invitee manager
     * stays ready for later incoming calls.
     */
    @Override
    public void destroy() {
        if (null != mNikoCallInviterMgr) {
            mNikoCallInviterMgr.destroy();
            mNikoCallInviterMgr = null;
        }
        mIsInviter = false;
    }

    @Override
    public void refuse(long roomId) {
        mNikoCallInviteeMgr.refuse(roomId);
    }

    @Override
    public void accept(long channelId) {
        mNikoCallInviteeMgr.accept(channelId);
    }

    @Override
    public void pvpConfig(long channelId, int iNo, int sValue) {
        if (isInviter()) {
            mNikoCallInviterMgr.pvpConfig(channelId, iNo, sValue);
        }else {
            mNikoCallInviteeMgr.pvpConfig(channelId, iNo, sValue);
        }
    }

    @Override
    public void stop() {
        mNikoCallInviteeMgr.stop();
        if (null != mNikoCallInviterMgr) {
            mNikoCallInviterMgr.stop();
        }
    }

    @Override
    public NikoCallStateInfo getState() {
        // The role flag picks the manager; this is also the state read by NikoCallHelper and by
        // changeState.
        if (isInviter()) {
            return mNikoCallInviterMgr.getState();
        }else {
            return mNikoCallInviteeMgr.getState();
        }
    }

    @Override
    public BehaviorSubject<NikoCallStateInfo> getChatStateSubject() {
        if (isInviter()) {
            return mNikoCallInviterMgr.getChatStateSubject();
        }else {
            return mNikoCallInviteeMgr.getChatStateSubject();
        }
    }

    public  void changeState(CallState state){
        // The current call info is carried into the new state, so only the CallState changes.
        NikoCallInfoBean nikoCallInfoBean = getState().nikoCallInfoBean;
       if (isInviter()) {
           mNikoCallInviterMgr.changeState(new NikoCallStateInfo(state,nikoCallInfoBean));
       }
            mNikoCallInviteeMgr.changeState(new NikoCallStateInfo(state,nikoCallInfoBean));
    }

    /**
     * A null user means nothing is sent. The inviter sends a call message through the IM service,
     * while the invitee calls insertReceiverCallMsg instead. The status code is only logged, and
     * the 1–6 range on callType is an annotation, not a runtime check.
     */
    public void sendIMMessage(PvpUser user,long channelId,@IntRange(from =1,to = 6)int callType,boolean isVideo ){
        if (user==null)
        return;
        String sImageUrl = user.sImageUrl;
        long lUid = user.sUser.lUid;
        String sName = user.sName;
        int iLevel = user.iLevel;
         if (isInviter()) {
             ServiceCenter.getService(IImComponent.class).sendCallMsg(isVideo,callType,channelId,sImageUrl,lUid,sName,iLevel,new SendMsgCallBack() {
                 @Override
                 public void onSendMsgResult(int statusCode) {
                     LogUtils.i("statusCode:"+statusCode);
                 }
             });
         }else{
             ServiceCenter.getService(IImComponent.class).insertReceiverCallMsg(isVideo,callType,channelId,sImageUrl,lUid,sName,iLevel,new SendMsgCallBack() {
                 @Override
                 public void onSendMsgResult(int statusCode) {
                     LogUtils.i("statusCode:"+statusCode);
                 }
             });
         }

    }
}
