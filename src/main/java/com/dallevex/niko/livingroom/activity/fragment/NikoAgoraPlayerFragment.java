/*
 * Runs the viewer side of a co-host (link mic) session in which playback comes from a channel
 * joined through MediaSDKWrapper. onCreate registers event handlers, marks the viewer as linked
 * and joins the channel with the viewer's push info. Once the join succeeds, it builds the host
 * view and one view per seated co-host. Seat state is held twice: mSmallAnchorList stores McUser
 * entries with their seat index, and mSmallAnchor1, mSmallAnchor2 and mMyVideoView hold the views.
 * Up-mic and down-mic events update both and fill free seats with empty-seat placeholders. A
 * cross-room status field moves from NONE to JOINING to SUCCEED to LEAVING and back to NONE, and
 * each channel-join callback uses it to choose between the combined cross-room view and the
 * single-host layout.
 */
package com.dallevex.niko.livingroom.activity.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.Show.GetRoomPushUrlRsp;
import com.duowan.Show.McUser;
import com.duowan.Show.NoticeRoomMcEvent;
import com.duowan.Show.UserActivityPrivilege;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.broadcast.report.ErrorAndWarningReportHandler;
import com.dallevex.niko.broadcast.report.LiveStreamReportHandler;
import com.dallevex.niko.broadcast.report.UserLinkType;
import com.dallevex.niko.comment.CommentMgr2;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.crossroom.bean.NikoCrossRoomInfo;
import com.dallevex.niko.crossroom.widget.NikoAgoraPlayerCrossRoomView;
import com.dallevex.niko.linkmic.LocalLinkerView;
import com.dallevex.niko.linkmic.RemoteLinkerView;
import com.dallevex.niko.livingroom.activity.fragment.base.NikoBaseLivingRoomPlayerAreaFragment;
import com.dallevex.niko.livingroom.manager.NikoAudienceLinkerMgr;
import com.dallevex.niko.livingroom.presenter.impl.NikoLivingRoomPlayerAreaPresenter;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;
import com.dallevex.wrapper.HYInteractiveLiveProxy;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.monitor.NikoLinkMicReport;
import huya.com.libcommon.udb.UserMgr;

import java.util.ArrayList;
import java.util.List;

public class NikoAgoraPlayerFragment extends NikoBaseLivingRoomPlayerAreaFragment{

    private final static String TAG = "NikoAgoraPlayerFragment";
    /**
     * Seated users, each with a seat index (1 or 2 in the view code). isOnMic, getLeftMic and the
     * placeholder decisions all read this list, so every change to a seat view must keep it in
     * step.
     */
    private List<McUser> mSmallAnchorList = new ArrayList<>(2);
    private RemoteLinkerView mBigAnchorView;
    /**
     * The host's stream key cast to int, set in onCreate. It becomes the uid of the big host view
     * and is matched in onRemoteVideoStateChanged.
     */
    private int mBigAnchorUid;
    private LocalLinkerView mMyVideoView;

    private RemoteLinkerView mSmallAnchor1;
    private RemoteLinkerView mSmallAnchor2;
    private ErrorAndWarningReportHandler errorAndWarningReportHandler = null;
    private LiveStreamReportHandler liveStreamReportHandler = null;
    /**
     * Cleared on the host's first video state 1. addMyself sends its own link report only when
     * this is already false; if the viewer is seated first, the report comes from the video-state
     * callback instead.
     */
    private boolean mIsFirstVideoStart = true;
    private NikoAgoraPlayerCrossRoomView mCrossRoomView;
    /**
     * Starts at NONE. doCrossRoomSuccess sets JOINING, showCrossRoomView sets SUCCEED,
     * stopCrossRoom sets LEAVING, and onJoinChannelSuccess resets it to NONE after restoring the
     * layout.
     */
    private NikoAnchorPKController.CrossRoomStatus mCrossRoomStatus = NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_NONE;

    protected void loadData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initPlayerView() {

    }

    @Override
    protected void doCrossRoomNone() {
        // Acts only in SUCCEED; a JOINING or LEAVING switch is left to finish on its own.
        LogManager.i(TAG, "LivingRoom-->doCrossRoomNone,mCrossRoomStatus:" + mCrossRoomStatus);
        if (mCrossRoomStatus == NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_SUCCEED) {
            KLog.info(TAG, "LivingRoom-->link mic doCrossRoomNone");
            stopCrossRoom();
        }
    }


    @Override
    protected void doCrossRoomSuccess() {
        LogManager.i(TAG, "LivingRoom-->doCrossRoomSuccess,mCrossRoomStatus:" + mCrossRoomStatus);
        // Starts a switch only from NONE with cross-room info present. It also needs the viewer's
        // push info for the stream key, so without it nothing happens and the status stays NONE.
        NikoCrossRoomInfo info = NikoAnchorPKController.getInstance().getNikoCrossRoomInfo();
        if (mCrossRoomStatus == NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_NONE && info != null) {
            GetRoomPushUrlRsp getRoomPushUrlRsp = NikoAudienceLinkerMgr.getInstance().getMyPushUrlInfo();
            if (getRoomPushUrlRsp != null) {
                KLog.info(TAG, "LivingRoom-->link mic 连麦者接收到主播取消连麦，并进行跨房");
                // JOINING must be set before the SDK call so the following onJoinChannelSuccess
                // takes the show-cross-room branch.
                mCrossRoomStatus = NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_JOINING;
                // Joins using the other room's PK user (room id and uid), the same role value 2
                // that onCreate passes to join, and the viewer's own stream key cast to int.
                MediaSDKWrapper.getInstance().startCrossRoom(info.getOtherRoomCrossPkUser().lRoomId,
                        info.getOtherRoomCrossPkUser().lUid, 2, info.mToken,
                        info.mChannelName, null, (int) getRoomPushUrlRsp.getSStreamKey(), null);
            }
        }
    }

    /**
     * Detaches the cross-room view only if it is attached, then rebuilds the single-host layout.
     * addBigAnchor does nothing if a host view already exists.
     */
    private void hideCrossRoomView() {
        if (mCrossRoomView != null) {
            ViewGroup parent = (ViewGroup) mCrossRoomView.getParent();
            if (parent != null) {
                parent.removeView(mCrossRoomView);
                mCrossRoomView = null;
            }
        }

        addBigAnchor();
        addEmptyMicLinkerView(1);

        // When called from onJoinChannelSuccess, the status is LEAVING or NONE, so this call does
        // not stop anything there.
        doCrossRoomNone();
    }
    /**
     * Runs only while JOINING. The host view is removed because the cross-room view replaces it,
     * and the status becomes SUCCEED only after the new view is added.
     */
    private void showCrossRoomView() {
        NikoCrossRoomInfo info = NikoAnchorPKController.getInstance().getNikoCrossRoomInfo();
        if (mCrossRoomStatus == NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_JOINING && info != null) {
            if (mBigAnchorView != null && mBigAnchorView.getParent() == mRootView) {
                mRootView.removeView(mBigAnchorView);
                mBigAnchorView = null;
            }
            mCrossRoomView = new NikoAgoraPlayerCrossRoomView(getContext());
            // Arguments come in pairs, this room then the other room: stream keys cast to int,
            // then uids, then room ids.
            mCrossRoomView.init((int) info.getThisRoomCrossPkUser().sStreamKey, (int) info.getOtherRoomCrossPkUser().sStreamKey,
                    info.getThisRoomCrossPkUser().lUid, info.getOtherRoomCrossPkUser().lUid,
                    info.getThisRoomCrossPkUser().lRoomId, info.getOtherRoomCrossPkUser().lRoomId);
            // Index 0 puts the cross-room view beneath the seat views already in the root.
            mRootView.addView(mCrossRoomView, 0);
            mCrossRoomStatus = NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_SUCCEED;
        }
    }

    private void stopCrossRoom() {
        LogManager.i(TAG, "LivingRoom-->stopCrossRoom");
        // LEAVING is set before the SDK call so the next onJoinChannelSuccess restores the layout
        // without re-adding the viewer's own seat.
        mCrossRoomStatus = NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_LEAVING;
        MediaSDKWrapper.getInstance().stopCrossRoom();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handlers are registered before join so no join or video callback is missed;
        // onDestroy removes all three.
        MediaSDKWrapper.getInstance().addHandler(mSimpleAgoraHandler);
        errorAndWarningReportHandler = new ErrorAndWarningReportHandler(mRoomId, UserMgr.getInstance().getUserUdbId(), UserLinkType.LINKER);
        liveStreamReportHandler = new LiveStreamReportHandler(mRoomId, UserMgr.getInstance().getUserUdbId(), UserLinkType.LINKER, 0, 0);
        MediaSDKWrapper.getInstance().addHandler(errorAndWarningReportHandler);
        MediaSDKWrapper.getInstance().addHandler(liveStreamReportHandler);

        NikoAudienceLinkerMgr.getInstance().setIsAgoraPlayer(true);
        NikoAudienceLinkerMgr.getInstance().setLinkState(NikoAudienceLinkerMgr.LinkState.LINKED);
        // Assumes getRoomMcInfo returns non-null here.
        mBigAnchorUid = (int) NikoAudienceLinkerMgr.getInstance().getRoomMcInfo().getSStreamKey();
        if (NikoAudienceLinkerMgr.getInstance().getRoomMcInfo().vUserList != null && NikoAudienceLinkerMgr.getInstance().getRoomMcInfo().vUserList.size() > 0) {
            KLog.info(TAG, "LivingRoom-->link mic 跳转过来连麦:" + NikoAudienceLinkerMgr.getInstance().getRoomMcInfo().vUserList.size());
            // Seeds the seat list from the room's mic info so isOnMic and getLeftMic work before
            // any view exists.
            mSmallAnchorList.addAll(NikoAudienceLinkerMgr.getInstance().getRoomMcInfo().vUserList);
        }
        for (McUser user : mSmallAnchorList) {
            KLog.info(TAG, "LivingRoom-->link mic 跳转过来连麦,麦上用户:" + user.sName);
        }
        GetRoomPushUrlRsp getRoomPushUrlRsp = NikoAudienceLinkerMgr.getInstance().getMyPushUrlInfo();
        // Without push info no join is made, so onSuccess never runs and no player views are
        // built.
        if (getRoomPushUrlRsp != null) {
            LogManager.i(TAG, "LivingRoom-->NikoBaseLivingRoomPlayerAreaFragment:joinChannel %s %d", getRoomPushUrlRsp.getSChannelName(), getRoomPushUrlRsp.getSStreamKey());
            MediaSDKWrapper.getInstance().join(mRoomId, 2, getRoomPushUrlRsp.sToken,
                    getRoomPushUrlRsp.getSChannelName(), null, (int) getRoomPushUrlRsp.getSStreamKey(),
                    new MediaSDKWrapper.IMediaSDKCallback() {
                        @Override
                        public void onSuccess() {
                            // Views are created only after a successful join.
                            startPlayerView();
                            CommentMgr2.getInstance().putUser(4, 0L, false);
                        }
                    });
        }

    }

    /**
     * Returns 1 when no one is seated; otherwise returns the seat of uid, or 0 when uid is not in
     * the list. Example: with [{uid 7, iIndex 2}], getLeftMic(7) is 2 and getLeftMic(9) is 0.
     */
    private int getLeftMic(long uid) {
        if (mSmallAnchorList == null || mSmallAnchorList.size() == 0) {
            return 1;
        } else {
            int leftMic = 0;
            for (McUser user : mSmallAnchorList) {
                if (user.lUid == uid) {
                    leftMic = user.iIndex;
                    break;
                }
            }
            return leftMic;
        }
    }

    private MediaSDKWrapper.SimpleEventHandler mSimpleAgoraHandler = new MediaSDKWrapper.SimpleEventHandler() {
        @Override
        public void onRemoteVideoStateChanged(HYInteractiveLiveProxy.UserId uid, int state) {
            // Only state 1 of the host stream counts, and only the first time, which sends a
            // single report with the viewer's stream key.
            if (uid.equals(mBigAnchorUid)) {
                if (state == 1) {
                    if (mIsFirstVideoStart) {
                        mIsFirstVideoStart = false;
                        GetRoomPushUrlRsp pushUrlInfo = NikoAudienceLinkerMgr.getInstance().getMyPushUrlInfo();
                        if (null != pushUrlInfo) {
                            NikoLinkMicReport.getInstance().report(2, 0, false, true, (int) pushUrlInfo.getSStreamKey());
                        }
                    }
                }
            }
        }

        @Override
        public void onJoinChannelSuccess(String channel, HYInteractiveLiveProxy.UserId uid) {
            LogManager.i(TAG, "LivingRoom-->onJoinChannelSuccess channel:" + channel + " uid:" + uid + "  isUserHySDK:" + MediaSDKWrapper.getInstance().isUseHysdk() + "  mCrossRoomStatus:" + mCrossRoomStatus);
            // Placeholders are cleared on every join success; the branch below rebuilds what the
            // layout needs.
            removeEmptyMicLinkerView();
            if (mCrossRoomStatus == NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_JOINING) {
                //已经跨房成功，显示跨房视图
                showCrossRoomView();
            } else if (mCrossRoomStatus == NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_LEAVING || mCrossRoomStatus == NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_NONE) {
                //恢复之前视图(1主播 + 自定义空麦)，如果是跨房视图，直接拿掉
                presenter.reportJoinChannel(mRoomId, UserMgr.getInstance().getUserUdbId());
                // Restores the host view and an empty seat 1 before the viewer may be placed.
                hideCrossRoomView();

                // On a first join (NONE) the viewer is seated at their listed seat, or seat 1 if
                // the list is empty. When coming back from a cross room (LEAVING), the viewer is
                // not re-added.
                if (mCrossRoomStatus != NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_LEAVING) {
                    addMyself(getLeftMic(UserMgr.getInstance().getUserUdbId()), null);
                }

                // Reached only from LEAVING or NONE; the JOINING branch leaves the status as
                // SUCCEED through showCrossRoomView.
                mCrossRoomStatus = NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_NONE;
            }
        }

        @Override
        public void onUserOffline(HYInteractiveLiveProxy.UserId uid) {
            LogManager.i(TAG, "LivingRoom-->onUserOffline uid:" + uid + "  mCrossRoomStatus:" + mCrossRoomStatus);
            // Only a departure of either PK user during an active cross room ends it; other users
            // going offline are ignored here.
            if (mCrossRoomStatus == NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_SUCCEED) {
                NikoCrossRoomInfo info = NikoAnchorPKController.getInstance().getNikoCrossRoomInfo();
                if (info != null) {
                    if (uid.equals(info.getThisRoomCrossPkUser().lUid) || uid.equals(info.getOtherRoomCrossPkUser().lUid)) {
                        stopCrossRoom();
                    }
                }
            }
        }

        @Override
        public void onError(int err) {
            super.onError(err);
            // SDK errors are reported only while the viewer has an own video view, tagged with
            // that view's id.
            if (null != mMyVideoView) {
                NikoLinkMicReport.getInstance().report(1, err, false, true, mMyVideoView.getMyAgoraId());
            }

        }

        @Override
        public void onUserFirstVideoFrame(HYInteractiveLiveProxy.UserId firstFrameUid) {
            super.onUserFirstVideoFrame(firstFrameUid);
            KLog.info(TAG, "LivingRoom--> NikoAgoraPlayerFragment onUserFirstVideoFrame,uid:" + firstFrameUid);
        }
    };

    @Override
    protected void doUpMic(long roomId, long userId, String userName, int channelId, int pushId, int level, List<UserActivityPrivilege> privilegeList) {
        // Returns if the fragment is detached, since views need a context.
        if (getContext() == null) return;
        KLog.info(TAG, "LivingRoom-->link mic doUpMic方法:" + userName + "   麦位:" + channelId);
        // Ignores a user already in the list, including the viewer, so repeated up-mic events do
        // not create duplicate views.
        if (isOnMic(userId)) return;
        if (userId == UserMgr.getInstance().getUserUdbId()) {
            addMyself(channelId, privilegeList);
        } else {
            //不是自己，则是小主播
            KLog.info(TAG, "LivingRoom-->link mic 有人上麦了:" + userName + "   麦位:" + channelId);
            // Placeholders go first so the new co-host's seat is free, and then the other seat is
            // refilled.
            removeEmptyMicLinkerView();
            addSmallAnchor(roomId, userId, pushId, userName, channelId, level, privilegeList);
            // 同时也加入空位置视图
            if (mSmallAnchorList.size() < 2) {
                if (channelId == 1) {
                    addEmptyMicLinkerView(2);
                } else {
                    addEmptyMicLinkerView(1);
                }
            }
        }
    }

    /**
     * Linear scan by uid; used both to drop duplicate up-mic events and to decide whether free
     * seats need placeholders.
     */
    private boolean isOnMic(long uid) {
        for (McUser user : mSmallAnchorList) {
            if (user.lUid == uid) {
                KLog.info(TAG, "LivingRoom-->link mic isOnMic 在麦位上" + user.sName);
                return true;
            }
        }
        KLog.info(TAG, "LivingRoom-->link mic isOnMic 不在麦位上");
        return false;
    }

    /**
     * Idempotent: it builds a view only when none exists, hides the nickname, and inserts at index
     * 0 beneath the seat views.
     */
    private void addBigAnchor() {
        if (getContext() != null && mBigAnchorView == null) {
            mBigAnchorView = new RemoteLinkerView(getContext());
            mBigAnchorView.setUid(mBigAnchorUid);
            mBigAnchorView.setUdbUserId(mAnchorId);
            mBigAnchorView.setRoomId(mRoomId);
            mBigAnchorView.showNickname(false);
            mRootView.addView(mBigAnchorView, 0);
        }
    }

    private void removeSmallAnchorInfo(long udbId) {
        for (McUser user : mSmallAnchorList) {
            if (user.lUid == udbId) {
                KLog.info(TAG, "LivingRoom-->link mi removeSmallAnchorInfo:" + user.sName);
                // The break is needed because removing inside a for-each and then continuing would
                // throw ConcurrentModificationException. Only the first match is removed.
                mSmallAnchorList.remove(user);
                break;
            }
        }
    }

    /**
     * Seat numbers other than 1 and 2 remove nothing.
     */
    private void removeSmallAnchorView(int channelId) {
        KLog.info(TAG, "LivingRoom-->link mic 删除小主播的视图:" + channelId);
        if (channelId == 1) {
            if (mSmallAnchor1 != null) {
                removeLinkerView(mSmallAnchor1);
                mSmallAnchor1 = null;
            }
        } else if (channelId == 2) {
            if (mSmallAnchor2 != null) {
                removeLinkerView(mSmallAnchor2);
                mSmallAnchor2 = null;
            }
        }
    }



    /**
     * The viewer's own seat is handled by addMyself, so their uid is skipped here.
     */
    private void addSmallAnchor(long roomId, long udbId, int agoraId, String nickName, int channelId, int level, List<UserActivityPrivilege> privilegeList) {
        if (getContext() == null || udbId == UserMgr.getInstance().getUserUdbId())
            return;
        KLog.info(TAG, "LivingRoom-->link mic 添加小主播的视图:" + channelId);
        UserInfoBean bean = UserMgr.getInstance().getUserInfo();
        ArrayList<UserActivityPrivilege> userPrivilegeList = new ArrayList<>();
        // The McUser entry gets a copy of the privileges only when user info exists and the list
        // is non-empty; otherwise it gets an empty list. addLinkerView still receives the list as
        // passed.
        if (bean != null && !FP.empty(privilegeList)) {
            userPrivilegeList.addAll(privilegeList);
        }
        if (channelId == 1) {
            mSmallAnchor1 = new RemoteLinkerView(getContext());
            mSmallAnchor1.setUid(agoraId);
            mSmallAnchor1.setNickname(nickName);
            mSmallAnchor1.setUdbUserId(udbId);
            mSmallAnchor1.setRoomId(roomId);
            mSmallAnchor1.setZOrderMediaOverlay(true);
            mSmallAnchor1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check covers a click after removeSmallAnchorView has cleared the
                    // field.
                    if (mSmallAnchor1 != null) {
                        LivingRoomUtil.showUserDataCardDialog(getActivity(), getChildFragmentManager(),
                                mSmallAnchor1.getUdbUserId(),
                                "living_room", true);
                    }
                }
            });
            addLinkerView(mSmallAnchor1, channelId, privilegeList);
            //如果上麦者之前为小主播
            removeSmallAnchorInfo(udbId);
            // The old entry for this uid is removed just above, so the list keeps one entry per
            // user.
            mSmallAnchorList.add(new McUser(udbId, nickName, "", channelId, agoraId, 0, 0, "", level, null,userPrivilegeList,0,0,0,0,0,0));
        } else if (channelId == 2) {
            mSmallAnchor2 = new RemoteLinkerView(getContext());
            mSmallAnchor2.setUid(agoraId);
            mSmallAnchor2.setNickname(nickName);
            mSmallAnchor2.setUdbUserId(udbId);
            mSmallAnchor2.setRoomId(roomId);
            mSmallAnchor2.setZOrderMediaOverlay(true);
            mSmallAnchor2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSmallAnchor2 != null) {
                        LivingRoomUtil.showUserDataCardDialog(getActivity(), getChildFragmentManager(),
                                mSmallAnchor2.getUdbUserId(),
                                "living_room", true);
                    }
                }
            });
            addLinkerView(mSmallAnchor2, channelId, privilegeList);
            removeSmallAnchorInfo(udbId);
            mSmallAnchorList.add(new McUser(udbId, nickName, "", channelId, 0, 0, 0, "", level, null, userPrivilegeList, 0, 0, 0, 0, 0, 0));
        }
    }


    @Override
    protected void doDownMic(NoticeRoomMcEvent event) {
        // Another user's entry is removed before the self check; the viewer's own entry is left
        // for removeMySelf, which reads its seat first. removeSmallAnchorInfo is repeated in the
        // else branch, where the second call finds nothing.
        if (event.lUid != UserMgr.getInstance().getUserUdbId()) {
            removeSmallAnchorInfo(event.lUid);
        }
        if (event.lUid == UserMgr.getInstance().getUserUdbId()) {
            // Reasons 1 and 2 show different toast strings; other reasons show none before the
            // viewer's view is removed.
            if (event.iReason == 1) {
                ToastUtil.showLong(ResourceUtils.getString(R.string.linker_kick_out));
            } else if (event.iReason == 2) {
                ToastUtil.showLong(ResourceUtils.getString(R.string.link_mic_time_out));
            }
            KLog.info(TAG, "LivingRoom-->link mic 自己下麦,index = %s anchorId = %s myId = %s  reason = %s",
                    String.valueOf(event.iIndex),
                    String.valueOf(mAnchorId),
                    String.valueOf(UserMgr.getInstance().getUserUdbId()),
                    String.valueOf(event.iReason));
            removeMySelf();
        } else {
            //不是自己则是另外一个人下麦
            KLog.info(TAG, "LivingRoom-->link mic 另外一个小主播被踢下麦,index = %s anchorId = %s myId = %s",
                    String.valueOf(event.iIndex),
                    String.valueOf(mAnchorId),
                    String.valueOf(UserMgr.getInstance().getUserUdbId()));
            // The view is removed by the event's seat index, not by uid.
            removeSmallAnchorView(event.iIndex);
            removeSmallAnchorInfo(event.lUid);
            // A seated viewer gets no placeholder. Otherwise an empty list gets seat 1, and a
            // non-empty list gets the freed seat. Example: A on seat 1 and B on seat 2, B leaves,
            // viewer not seated: the list becomes [A] and seat 2 shows a placeholder.
            if (!isOnMic(UserMgr.getInstance().getUserUdbId())) {
                //如果我自己不在麦上，剩余的空麦需要进行设置
                if (mSmallAnchorList.size() == 0) {
                    addEmptyMicLinkerView(1);
                } else {
                    addEmptyMicLinkerView(event.iIndex);
                }
            }
        }
    }


    @Override
    public void onGetMyPushInfoSuccess(GetRoomPushUrlRsp pushUrlRsp) {
        //去申请上麦的时候，要拿掉刷新的空麦
        removeEmptyMicLinkerView();
    }

    private void addMyself(int channelId, List<UserActivityPrivilege> privilegeList) {
        GetRoomPushUrlRsp pushUrlInfo = NikoAudienceLinkerMgr.getInstance().getMyPushUrlInfo();
        // Since && binds tighter than ||, the first test means both co-host seat views exist. The
        // method also stops if the fragment is detached, the user is not logged in, or there is no
        // push info.
        if (mSmallAnchor1 != null && mSmallAnchor2 != null || getContext() == null || !UserMgr.getInstance().isLogged() || pushUrlInfo == null) {
            KLog.info(TAG, "LivingRoom-->link mic addMyself returned,myPushUrlInfo is null : " + (pushUrlInfo == null));
            return;
        } else {
            // The link record starts only after the guard passes, keyed by the viewer's stream
            // key.
            NikoLinkMicReport.getInstance().startRecord((int) pushUrlInfo.sStreamKey);
        }
        removeEmptyMicLinkerView();
        // Any stale own entry is dropped first so the list holds one entry for the viewer.
        removeSmallAnchorInfo(UserMgr.getInstance().getUserUdbId());
        ArrayList<UserActivityPrivilege> userPrivilegeList = new ArrayList<>();
        // Privileges from the up-mic event take priority; without them, the user's stored
        // privileges are used; if both are null, the list stays empty.
        if (privilegeList != null) {
            userPrivilegeList.addAll(privilegeList);
        } else if (UserMgr.getInstance().getUserInfo().privilegeList != null) {
            userPrivilegeList.addAll(UserMgr.getInstance().getUserInfo().privilegeList);
        }
        mSmallAnchorList.add(new McUser(UserMgr.getInstance().getUserUdbId(), UserMgr.getInstance().getUserInfo().nickName, "",
                channelId, pushUrlInfo.sStreamKey, 0, 0, "", NikoUserLevelModel.getInstance().getLevel(), null, userPrivilegeList, 0, 0, 0, 0, 0, 0));
        // The viewer's capture size, frame rate, bitrate and room all come from the push info.
        mMyVideoView = new LocalLinkerView.Builder(getContext())
                .videoWidth(pushUrlInfo.iWidth)
                .videoHeight(pushUrlInfo.iHeight)
                .fps(pushUrlInfo.iFps).bitrate(pushUrlInfo.iVideoBitrate)
                .roomId(pushUrlInfo.lRoomId)
                .build();

        liveStreamReportHandler.setOfps(pushUrlInfo.iFps);
        // The bitrate is divided by 1000 with integer division; for example, 800000 becomes 800.
        liveStreamReportHandler.setObps(pushUrlInfo.iVideoBitrate / 1000);
        mMyVideoView.setMyAgoraId((int) pushUrlInfo.sStreamKey);
        mMyVideoView.setNickName(UserMgr.getInstance().getUserInfo().nickName);
        mMyVideoView.setZOrderMediaOverlay(true);
        // The view is attached first, then resumed, then it opens the camera, starts publishing
        // and starts its countdown.
        addLinkerView(mMyVideoView, channelId, userPrivilegeList);
        mMyVideoView.onResume();
        mMyVideoView.setAvatar(UserMgr.getInstance().getUserInfo().avatarUrl);
        mMyVideoView.openCamera();
        mMyVideoView.startPublishing();
        mMyVideoView.startCountdown();
        mMyVideoView.setListener(new LocalLinkerView.Listener() {
            @Override
            public void stopLinkMic() {
                // Goes through doStopLinkMic, so a stop from the view both sends the server
                // request and tears down the local seat.
                doStopLinkMic();
            }

            @Override
            public void onClick() {
                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_GUESTLIVE_ON, "click", "video area");
            }

            @Override
            public void requestCameraPermission() {

            }
        });
        NikoAudienceLinkerMgr.getInstance().setLinkState(NikoAudienceLinkerMgr.LinkState.LINKED);
        // Reports only if the host video has already started; otherwise the video-state callback
        // reports later.
        if (!mIsFirstVideoStart) {
            NikoLinkMicReport.getInstance().report(2, 0, false, true, (int) pushUrlInfo.sStreamKey);
        }
        KLog.info(TAG, "LivingRoom-->link mic 添加自己的视图,index:" + channelId);
    }

    @Override
    protected void doMicConfigChange(boolean isAutoLinkMicEnable, boolean isShowAnchorMic) {
        KLog.info(TAG, "doMicConfigChange autoMic:" + isAutoLinkMicEnable + " visibleMic:" + isShowAnchorMic);
        // Placeholders follow the room's mic list: an empty list gives seat 1, one user gives the
        // other seat, and two or more users give none. Hiding removes all placeholders.
        if (isShowAnchorMic) {
            // Reads vUserList without a null check, unlike onCreate.
            List<McUser> list = NikoAudienceLinkerMgr.getInstance().getRoomMcInfo().vUserList;
            if (list.size() == 0) {
                addEmptyMicLinkerView(1);
            } else if (list.size() == 1) {
                if (list.get(0).iIndex == 1) {
                    addEmptyMicLinkerView(2);
                } else {
                    addEmptyMicLinkerView(1);
                }
            }
        } else {
            removeEmptyMicLinkerView();
        }
    }

    @Override
    public boolean isAgoraPlayer() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The lifecycle is forwarded only while the viewer has an own video view.
        if (mMyVideoView != null) {
            mMyVideoView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMyVideoView != null) {
            mMyVideoView.onPause();
        }
    }


    private void removeMySelf() {
        // The seat must be read before the entry is removed, because getLeftMic searches the list.
        int leftMic = getLeftMic(UserMgr.getInstance().getUserUdbId());
        removeSmallAnchorInfo(UserMgr.getInstance().getUserUdbId());
        // Without an own view, only the list entry is dropped and no placeholder is added.
        if (mMyVideoView != null) {
            KLog.info(TAG, "LivingRoom-->link mic 删除自己的视图,index:" + leftMic);
            NikoAudienceLinkerMgr.getInstance().setLinkState(NikoAudienceLinkerMgr.LinkState.NO_LINK);
            removeLinkerView(mMyVideoView);
            mMyVideoView.stopPublishing();
            mMyVideoView = null;
            // Example: viewer on seat 2 with another user on seat 1 leaves [other] and a
            // placeholder at 2. If the viewer was alone, the list is empty and the placeholder
            // goes to seat 1.
            if (mSmallAnchorList.size() == 0) {
                addEmptyMicLinkerView(1);
            } else {
                addEmptyMicLinkerView(leftMic);
            }
        }
    }

    @Override
    public void doStopLinkMic() {
        // The stop request is sent and the local seat is removed at once, without waiting for a
        // reply.
        presenter.requestStopMic(mRoomId);
        removeMySelf();
    }

    /**
     * Builds the host view first, then one view per listed co-host; the viewer's own entry is
     * skipped inside addSmallAnchor.
     */
    private void startPlayerView() {
        if (getContext() == null) return;
        //add主播视图
        addBigAnchor();
        List<McUser> anchorList = NikoAudienceLinkerMgr.getInstance().getRoomMcInfo().vUserList;
        for (McUser user : anchorList) {
            addSmallAnchor(mRoomId, user.lUid, (int) user.sStreamKey, user.sName, user.iIndex, user.iLevel, user.vPrivilegeList);
        }
    }

    @Override
    public void onDestroy() {
        // A leave report is sent only when push info exists, the same condition under which
        // onCreate joined.
        if (NikoAudienceLinkerMgr.getInstance().getMyPushUrlInfo() != null) {
            presenter.reportLeaveChannel(mRoomId, UserMgr.getInstance().getUserUdbId());
        }
        // Stop-mic is requested whether or not the viewer was seated.
        presenter.requestStopMic(mRoomId);
        // The handlers are unregistered before leaving the channel so later SDK callbacks do not
        // reach this fragment.
        MediaSDKWrapper.getInstance().removeHandler(mSimpleAgoraHandler);
        MediaSDKWrapper.getInstance().removeHandler(errorAndWarningReportHandler);
        MediaSDKWrapper.getInstance().removeHandler(liveStreamReportHandler);
        NikoAudienceLinkerMgr.getInstance().setLinkState(NikoAudienceLinkerMgr.LinkState.NO_LINK);
        NikoAudienceLinkerMgr.getInstance().setIsAgoraPlayer(false);
        // Publishing stops before leave, and super.onDestroy runs last after all cleanup.
        MediaSDKWrapper.getInstance().stopPublish();
        MediaSDKWrapper.getInstance().leave();
        super.onDestroy();
    }

}
