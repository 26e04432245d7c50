/*
 * Acts as the audience side of mic linking: it plays the room stream in a NikoVideoView and draws
 * up to two small anchor views plus an empty "join mic" slot over it. loadData stamps a start time
 * and asks for the room's mic list. onGetRoomMicInfoSuccess either starts relinking, when the
 * viewer's own uid is still on that list, or builds the anchor views and the empty slot. doUpMic,
 * doDownMic and doMicConfigChange then keep mSmallAnchorList and the empty slot in step, using the
 * mic index (1 or 2) of each anchor. Once the viewer's own push info arrives, the current frame is
 * captured, handed to the switch to the Agora fragment, and the player is released. Rooms whose
 * liveType is 2 get no empty slot, and their linker views are removed.
 */
package com.dallevex.niko.livingroom.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.duowan.Show.GetRoomMcInfoRsp;
import com.duowan.Show.GetRoomPushUrlRsp;
import com.duowan.Show.McUser;
import com.duowan.Show.NoticeRoomMcEvent;
import com.duowan.Show.UserActivityPrivilege;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.broadcast.LivingRoomPlayerStateMgr;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.common.widget.video.INikoPlayer;
import com.dallevex.niko.common.widget.video.NikoVideoView;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.homepage.data.bean.RoomBean;
import com.dallevex.niko.livingroom.activity.fragment.base.NikoBaseLivingRoomPlayerAreaFragment;
import com.dallevex.niko.livingroom.bean.NikoSmallAnchorBean;
import com.dallevex.niko.livingroom.manager.LivingMediaSessionManager;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.NikoAudienceLinkerMgr;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.livingroom.widget.NikoSmallAnchorBgView;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 这里是作为连麦的观众端，播放流使用ijkplayer
 */
public class NikoIjkPlayerFragment extends NikoBaseLivingRoomPlayerAreaFragment {
    /**
     * Assigned only in initPlayerView, and only when a context is present.
     */
    private NikoVideoView mNikoVideoView;
    /**
     * Set in loadData and subtracted at the first rendered frame to give the reported use_time in
     * milliseconds.
     */
    private long mStartTime;//开始播放视频的时间
    /**
     * Holds one entry per anchor view on screen, in the order they were added; doDownMic removes
     * by that position, and doUpMic never lets it grow past two.
     */
    private List<NikoSmallAnchorBean> mSmallAnchorList = new ArrayList<>(2);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NikoAnchorPKController.getInstance().init(null, false);
        // The linker manager is bound to this room before any mic list is requested.
        NikoAudienceLinkerMgr.getInstance().init(mRoomId);
    }

    @Override
    public void onGetMyPushInfoSuccess(GetRoomPushUrlRsp pushUrlRsp) {
        KLog.info("LivingRoom-->link mic NikoIjkPlayerFragment:onGetMyPushInfoSuccess,switch to agora fragment");
        // The fragment does not switch at once: the captured frame reaches mCaptureScreenListener,
        // which performs the switch and then releases the player.
        mNikoVideoView.captureScreen(mCaptureScreenListener);
    }

    @Override
    protected void doCrossRoomNone() {
        // With no cross-room session, slot 1 is offered as the empty join slot.
        addEmptyMicLinkerView(1);
    }

    @Override
    public boolean isAgoraPlayer() {
        return false;
    }

    @Override
    protected void loadData() {
        // The clock starts before the mic-list request, so the first-render time covers the whole
        // start-up.
        mStartTime = System.currentTimeMillis();
        presenter.getRoomMcListInfo(mRoomId);
    }

    @Override
    protected void initListener() {
        // Whenever room info reports liveType 2, every linker view is removed;
        // addEmptyMicLinkerView below also refuses that type, so no empty slot comes back through
        // it.
        Disposable disposable = LivingRoomManager.getInstance().getRoomInfo().subscribe(
                roomBean -> {
                    if (roomBean != null && roomBean.getLiveType() == 2) {
                        removeAllLinkerView();
                    }
                },
                throwable -> KLog.error("Throwable " + throwable)
        );
        addDisposable(disposable);
    }

    @Override
    protected void doMicConfigChange(boolean isMicStatusOpened, boolean isVisible) {
        if (isVisible) {
            KLog.info("LivingRoom-->link mic NikoIjkPlayerFragment:doMicConfigChange,mic is visible");
            // The empty slot goes to whichever index is free: no anchors gives slot 1, one anchor
            // at index 1 gives slot 2, one anchor at any other index gives slot 1, and with two
            // anchors nothing is added.
            if (mSmallAnchorList.size() == 0) {
                addEmptyMicLinkerView(1);
            } else if (mSmallAnchorList.size() == 1) {
                if (mSmallAnchorList.get(0).micIndex == 1) {
                    addEmptyMicLinkerView(2);
                } else {
                    addEmptyMicLinkerView(1);
                }
            }
        } else {
            KLog.info("LivingRoom-->link mic NikoIjkPlayerFragment:doMicConfigChange,mic is not visible");
            // Hiding the mic only removes the empty slot; the anchor views stay.
            removeEmptyMicLinkerView();
        }
    }

    @Override
    public void doStopLinkMic() {
        // The stop request is sent and the local state is reset to NO_LINK straight away, without
        // waiting for a reply.
        presenter.requestStopWaitMic(mRoomId);
        NikoAudienceLinkerMgr.getInstance().setLinkState(NikoAudienceLinkerMgr.LinkState.NO_LINK);
    }

    @Override
    protected void initPlayerView() {
        if (getContext() != null) {
            KLog.info("NikoIjkPlayerFragment.initPlayerView");
            View playerViewContainer = LayoutInflater.from(getContext()).inflate(R.layout.niko_ijkplayer_view, mRootView, false);
            mNikoVideoView = playerViewContainer.findViewById(R.id.ijk_video_view);
            // Index 0 places the video beneath the container's other children, such as the linker
            // views.
            mContainerView.addView(mNikoVideoView, 0);

            // The stream-state subscription is made only after the video view exists.
            listenStreamState();
        }
    }


    private void listenStreamState() {
        Disposable disposable = MediaSDKWrapper.getInstance().getLivingRoomPlayerState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LivingRoomPlayerStateMgr.State>() {
                    @Override
                    public void accept(LivingRoomPlayerStateMgr.State state) throws Exception {
                        // Only the first rendered frame matters here; every other state is
                        // ignored.
                        if (state == LivingRoomPlayerStateMgr.State.FIRST_RENDER_START) {
                            // Example: mStartTime 10000 and first render at 12500 report use_time
                            // "2500".
                            long useTime = System.currentTimeMillis() - mStartTime;
                            NikoTrackerManager.getInstance().onEvent(
                                    EventEnum.EVENT_SHOW_VIDEO_USE_TIME, "use_time", String.valueOf(useTime));

                            //视频拉流成功,上报数据
                            NikoMonitorManager.getInstance().getNikoVideoPullPercentCollector()
                                    .reportPlayResult(
                                            LivingRoomManager.getInstance().getLivingRoomOnCreateTime(),
                                            true, mRoomId, LivingMediaSessionManager.getInstance().getCdnFlg(),
                                            LivingMediaSessionManager.getInstance().getRateFlg());
                            // Zeroing the create time after the report means any later
                            // FIRST_RENDER_START passes 0 instead of the original room-open time.
                            LivingRoomManager.getInstance().setLivingRoomOnCreateTime(0);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        addDisposable(disposable);
    }

    private void addSmallAnchorView(long uid, String name, int index, List<UserActivityPrivilege> list) {
        KLog.info("LivingRoom-->link mic NikoIjkPlayerFragment:addSmallAnchorView:" + index);
        NikoSmallAnchorBgView smallAnchorBgView = new NikoSmallAnchorBgView(getContext());
        smallAnchorBgView.setAnchorName(name);

        smallAnchorBgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view is matched by identity to find the anchor's uid; a view whose
                // entry was already removed opens nothing.
                for (NikoSmallAnchorBean item : mSmallAnchorList) {
                    if (item.bgView == v) {
                        LivingRoomUtil.showUserDataCardDialogOfReportAnchor(getActivity(), getFragmentManager(),
                                item.uid, "follow_liveroom_userdata", LivingRoomManager.getInstance().getLivingRoomType());
                        break;
                    }
                }
            }
        });

        NikoSmallAnchorBean smallAnchorBean = new NikoSmallAnchorBean(smallAnchorBgView, index, name, uid);
        // The view is placed in the layout at its mic index before the bean is recorded in the
        // list.
        addLinkerView(smallAnchorBgView, index,list);

        mSmallAnchorList.add(smallAnchorBean);
    }

    @Override
    protected void doUpMic(long lSessionId, long lUid, String sName, int iIndex, int iLinkType, int iMinute, List<UserActivityPrivilege> privilegeList) {
        if (getContext() == null) return;
        // The viewer's own uid is skipped, and nothing is added once two anchors are shown.
        if (lUid !=UserMgr.getInstance().getUserUdbId() && mSmallAnchorList.size()<2) {
            addSmallAnchorView(lUid, sName, iIndex,privilegeList);
            // After the add, one anchor leaves the other slot open as empty; two anchors fill both
            // slots, so the empty placeholder is removed.
            if (mSmallAnchorList.size() < 2) {
                onUserUpMicAddEmptyView(iIndex);

            } else {
                removeEmptyMicLinkerView();
            }
        }
    }

    private void onUserUpMicAddEmptyView(int iIndex) {
        // Offers the opposite slot: index 1 gives empty 2, index 2 gives empty 1, and any other
        // index adds nothing.
        if (iIndex == 1) {
            addEmptyMicLinkerView(2);
        } else if (iIndex == 2) {
            addEmptyMicLinkerView(1);
        }
    }


    @Override
    public void onGetRoomMicInfoSuccess(GetRoomMcInfoRsp getRoomMcInfoRsp) {
        KLog.info("LivingRoom-->link mic NikoIjkPlayerFragment:onGetRoomMicInfoSuccess mcList:" + getRoomMcInfoRsp.vUserList.size());
        ArrayList<McUser> mcList = getRoomMcInfoRsp.getVUserList();
        // Finding the viewer's own uid on the server list means the local link was lost; the state
        // becomes RELINKING, push info is requested again, and no anchor views are built.
        for (McUser mc : mcList) {
            // 检查上麦列表是否有自己
            if (mc.lUid == UserMgr.getInstance().getUserUdbId()) {
                // 发现之前的链路已经关闭了，需要重新获取链路
                KLog.info("LivingRoom-->link mic NikoIjkPlayerFragment:onGetRoomMicInfoSuccess:exception exit and need up mic");
                NikoAudienceLinkerMgr.getInstance().setLinkState(NikoAudienceLinkerMgr.LinkState.RELINKING);
                getMyPushInfo();
                return;
            }
        }

        // 加载主播连麦列表
        if (mcList.size() == 1) {
            McUser mc = mcList.get(0);
            addSmallAnchorView(mc.lUid, mc.sName, mc.iIndex,mc.getVPrivilegeList());
            onUserUpMicAddEmptyView(mc.iIndex);
        } else if (mcList.size() == 2) {
            for (McUser mc : mcList) {
                addSmallAnchorView(mc.lUid, mc.sName, mc.iIndex,mc.vPrivilegeList);
            }
        } else {
            addEmptyMicLinkerView(1);
        }
    }


    /**
     * 处理下麦行为
     */
    @Override
    protected void doDownMic(NoticeRoomMcEvent downMcInfo) {
        // index tracks the position of item, because removal is by position; the loop breaks right
        // after the removal, so iteration never resumes on the changed list.
        int index = 0;
        for (NikoSmallAnchorBean item : mSmallAnchorList) {
            if (item.uid != downMcInfo.lUid) {
                ++index;
                continue;
            }

            KLog.info("LivingRoom-->link mic NikoIjkPlayerFragment:" + downMcInfo.sName + " down mic");

            // 移除下麦的主播视图
            mSmallAnchorList.remove(index);
            removeLinkerView(item.bgView);

            // The freed slot from the event is reopened. Example: anchors at 1 and 2, the anchor
            // at 2 leaves, and empty slot 2 appears; if none remain, slot 1 is used. An unknown
            // uid changes nothing.
            if (mSmallAnchorList.size() == 0) {
                // 没有连麦的主播，则添加一个空的连麦按钮
                addEmptyMicLinkerView(1);
            } else {
                addEmptyMicLinkerView(downMcInfo.iIndex);
            }

            break;
        }
    }

    @Override
    protected void addEmptyMicLinkerView(int micIndex) {
        // Reads the current room value; when it is null, the base class adds the slot as usual.
        RoomBean roomInfo = LivingRoomManager.getInstance().getRoomInfo().getPropertiesValue();
        // liveType 为 2 的房间不显示连麦按钮
        if (roomInfo != null && roomInfo.getLiveType() == 2) {
            return;
        }
        super.addEmptyMicLinkerView(micIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KLog.info("NikoIjkPlayerFragment.onDestroy");
    }


    private INikoPlayer.ICaptureScreenListener mCaptureScreenListener = bitmap -> {
        KLog.info("LivingRoom-->link mic NikoIjkPlayerFragment:capture screen success:" + bitmap);
        // The switch happens only while the activity is alive, but the player is released in
        // either case.
        if (getActivity() != null && !getActivity().isFinishing()) {
            mOnLinkerListener.switchToAgoraFragment(bitmap);
        }

        MediaSDKWrapper.getInstance().releasePlayer(true);
    };
}
