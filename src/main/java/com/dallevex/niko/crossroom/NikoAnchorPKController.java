/*
 * Tracks a live room's cross-room link and PK battle for either the anchor or a viewer, keeping
 * two status fields whose changes are pushed to BehaviorSubjects for UI observers. Server notices
 * arrive through EventBus handlers registered in init. These handlers move the statuses, rebuild
 * the NikoCrossRoomInfo snapshot and, for the anchor, call endCrossRoom or start a three-second
 * run-away timer. Outgoing actions (invite, cancel, stop) go through CrossRoomApi and
 * MediaSDKWrapper, and a PK switch to PKING or PK_NONE re-lays the anchor's mixed output stream
 * through setLiveTranscoding. A five-minute friend-online poll runs only for anchors and pauses
 * while a cross room has succeeded or mic linking is on. init must run first because it sets the
 * anchor flag and channel info; release undoes it.
 */
package com.dallevex.niko.crossroom;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.CrossInvitaCancelRsp;
import com.duowan.Show.CrossInvitaUpMcRsp;
import com.duowan.Show.CrossStopLiveRsp;
import com.duowan.Show.NoticeCrossCancel;
import com.duowan.Show.NoticeCrossPkCancel;
import com.duowan.Show.NoticeCrossPkEvent;
import com.duowan.Show.NoticeCrossPkResult;
import com.duowan.Show.NoticeCrossResult;
import com.duowan.Show.SetRoomConfigReq;
import com.duowan.Show.SetRoomConfigRsp;
import com.duowan.Show.UserActivityPrivilege;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.broadcast.agora.sei.SeiUtil;
import com.dallevex.niko.broadcast.api.LiveInterService;
import com.dallevex.niko.common.bean.TransDownFriendLivingRsp;
import com.dallevex.niko.common.utils.TransDownPacketUtils;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;
import com.dallevex.niko.crossroom.api.CrossRoomApi;
import com.dallevex.niko.crossroom.bean.HasFriendOnLineResponse;
import com.dallevex.niko.crossroom.bean.NikoChannelInfo;
import com.dallevex.niko.crossroom.bean.NikoCrossRoomInfo;
import com.dallevex.niko.crossroom.bean.NikoCrossRoomVideoInfoBean;
import com.dallevex.niko.crossroom.bean.NikoPenddingInviteeInfo;
import com.dallevex.niko.crossroom.bean.NoticeCrossPkEventBean;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.NikoAudienceLinkerMgr;
import com.dallevex.wrapper.HYInteractiveLiveProxy;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.monitor.NikoLinkMicReport;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Process-wide singleton, so a new room must call init, which begins with release, to drop the
 * previous room's state.
 */
public class NikoAnchorPKController {
  /**
   * Registered by a UI owner through setUrlActionHandler; handleUrlOpenAction forwards to it and
   * returns false when none is set.
   */
  public interface IUrlActionHandler {
    boolean handleOpenUrl(int exposureType, String url);
  }

  /**
   * 5 * 60 * 1000 = 300000 ms. It is used as both the initial delay and the period, so the first
   * friend query fires five minutes after the timer starts, not at once.
   */
  private static final int QUERY_FRIENDS_TIMER_PRIO = 5 * 60 * 1000;
  /**
   * Moved only through changeCrossRoomStatus. That method drops repeats, and on reaching
   * CROSS_ROOM_NONE it also resets PK status and the room info.
   */
  public enum CrossRoomStatus {
    CROSS_ROOM_NONE,
    CROSS_ROOM_INVITING,
    CROSS_ROOM_INVITED_FAILED,
    CROSS_ROOM_JOINING,
    CROSS_ROOM_WAITING,
    CROSS_ROOM_SUCCEED,
    CROSS_ROOM_LEAVING
  }

  /**
   * PK_RUN_AWAY is entered by startRunAwayTimer when the other room's anchor leaves. While it
   * holds, a non-forced endCrossRoom is refused.
   */
  public enum PKStatus {
    PK_NONE,
    PKING,
    PK_INVITING,
    PK_PUNISHMENT,
    PK_RUN_AWAY
  }

  /**
   * volatile makes the double-checked locking in getInstance publish a fully built instance to
   * other threads.
   */
  private static volatile NikoAnchorPKController sInstance;
  private boolean mIsAnchor;
  private boolean mIsFriendListDialogShowing;
  private CrossRoomStatus mCrossRoomStatus = CrossRoomStatus.CROSS_ROOM_NONE;
  private PKStatus mPKStatus = PKStatus.PK_NONE;
  private NikoChannelInfo mChannelInfo;
  private NikoCrossRoomInfo mNikoCrossRoomInfo;
  /**
   * BehaviorSubjects replay the latest status to each new subscriber, so a late observer such as
   * initTimer's subscription first sees the current value.
   */
  private Subject<CrossRoomStatus> mCrossRoomStatusSubject = BehaviorSubject.create();
  private Subject<PKStatus> mPKStatusSubject = BehaviorSubject.create();
  /**
   * Created lazily on first access by getLivingActivitiesStatusSubject.
   */
  private Subject<Boolean> mLivingActivitiesStatusSubject;
  /**
   * True means this anchor accepts link notices. Reset to true by init and release, sent to the
   * server by setMIsReceiveLinkAnchorNotice, and read by the reason-1 branch of the
   * NoticeCrossCancel handler.
   */
  private boolean mIsReceiveLinkAnchorNotice = true;
  /**
   * Stream uids taking part in the current link. endCrossRoom proceeds only for a uid in this
   * list, and both startCrossRoom and endCrossRoom clear it.
   */
  private List<Integer> mPkUidList = new ArrayList<>(2);
  /**
   * Set to the user's own udb id after a successful invite and zeroed by release; isInviter
   * compares against it.
   */
  private long mInviterUid;
  /**
   * The last output size, frame rate and bitrate given to setLiveTranscoding. They are stored so
   * changePKStatus can redraw the mix, and they stay zero until setLiveTranscoding first runs with
   * room info present.
   */
  private int mOutputWidth;
  private int mOutputHeight;
  private int mFps;
  private int mBitrate;
  /**
   * Set together by setPKPluginYPosition and returned by getPkWidgetMarginTop for anchors and
   * Agora-player viewers.
   */
  private int mPKPluginYPosition;
  private int mFitSystemPaddingTop;
  /**
   * The viewer's player container height, used by getPkWidgetMarginTop for the non-Agora layout.
   */
  private int mIjkPlayerContainerViewHeight;
  private int mVideoHeight;
  /**
   * Non-null while a run-away countdown is pending; doRunAway checks it so a second leave notice
   * does not restart the countdown.
   */
  private Disposable mRunAwayTimer;
  private Disposable mQueryFriendsTimer;
  /**
   * Created lazily by addDisposable. It holds network calls and initTimer's status subscription,
   * and is disposed and nulled in release.
   */
  private CompositeDisposable mCompositeDisposable;
  private NikoPenddingInviteeInfo mNikoPenddingInviteeInfo;
  /**
   * Default background images for the mixed stream; setCrossRoomBackgroundImage replaces each one
   * only with a non-empty value.
   */
  private String mCrossRoomBg = "https://static.example/8188770079DE248380BC057D8CE24528_cross_room_bg.png";
  private String mPKBg = "https://static.example/BE0B35F0743FE302DC76094B6D4481FF_pk_bg.png";
  private IUrlActionHandler mUrlActionHandler;
  private boolean mIsLinkMic;

  private NikoAnchorPKController() {
  }

  public Subject<CrossRoomStatus> getCrossRoomStatusSubject() {
    return mCrossRoomStatusSubject;
  }

  public Subject<PKStatus> getPKStatusSubject() {
    return mPKStatusSubject;
  }

  public Subject<Boolean> getLivingActivitiesStatusSubject() {
    if (mLivingActivitiesStatusSubject == null) {
      mLivingActivitiesStatusSubject = BehaviorSubject.create();
    }
    return mLivingActivitiesStatusSubject;
  }

  /**
   * Pushes the flag to the lazily created activities subject; the flag is not stored anywhere
   * else.
   */
  public void changeLivingActivitesStatus(boolean isModelActivity) {
    getLivingActivitiesStatusSubject().onNext(isModelActivity);
  }

  public void setInviterUid(long inviterUid){
    mInviterUid = inviterUid;
  }

  /**
   * Synchronised so two threads cannot both pass the equality check and emit the same change
   * twice. A repeat of the current status returns without emitting.
   */
  public void changeCrossRoomStatus(CrossRoomStatus crossRoomStatus) {

    synchronized (this) {
      if (mCrossRoomStatus == crossRoomStatus) {
        return;
      }
      // Subscribers run synchronously inside onNext, before the field is written, so a subscriber
      // that calls getCrossRoomStatus still sees the previous status.
      mCrossRoomStatusSubject.onNext(crossRoomStatus);
      mCrossRoomStatus = crossRoomStatus;
    }
    // Leaving to NONE drops the room info and forces PK_NONE. Because the info is already null,
    // the setLiveTranscoding call that changePKStatus triggers does nothing.
    if (mCrossRoomStatus == CrossRoomStatus.CROSS_ROOM_NONE) {
      mNikoCrossRoomInfo = null;
      changePKStatus(PKStatus.PK_NONE);
    }
  }

  public void setPenddingInviteeInfo(NikoPenddingInviteeInfo penddingInviteeInfo) {
    mNikoPenddingInviteeInfo = penddingInviteeInfo;
  }

  public NikoPenddingInviteeInfo getPenddingInviteeInfo() {
    return mNikoPenddingInviteeInfo;
  }

  /**
   * Only a real change acts. Turning mic linking on stops friend polling and turning it off
   * restarts it; startQueryFriendsTimer itself returns at once for viewers.
   */
  public synchronized void setIsLinkMic(boolean isLinkMic) {
    if (mIsLinkMic == isLinkMic) {
      return;
    }

    mIsLinkMic = isLinkMic;
    if (mIsLinkMic) {
      cancelQueryFriendsTimer();
    } else {
      startQueryFriendsTimer();
    }
  }

  public boolean isLinkMic() {
    return mIsLinkMic;
  }

  public boolean isAnchor() {
    return mIsAnchor;
  }

  /**
   * As with cross-room status, repeats are dropped and subscribers are notified before the field
   * is updated.
   */
  public synchronized void changePKStatus(PKStatus pkStatus) {
    if (mPKStatus == pkStatus) {
      return;
    }

    mPKStatusSubject.onNext(pkStatus);
    mPKStatus = pkStatus;
    // Entering PKING or PK_NONE re-lays the anchor's mix with the stored last output parameters,
    // which swaps the background between the PK and cross-room images.
    if (mPKStatus == PKStatus.PKING || mPKStatus == PKStatus.PK_NONE) {
      setLiveTranscoding(mOutputWidth, mOutputHeight, mFps, mBitrate);
    }
  }

  /**
   * True only in CROSS_ROOM_SUCCEED; the joining, waiting and leaving states count as not linked.
   */
  public boolean isCrossRoom() {
    return mCrossRoomStatus == CrossRoomStatus.CROSS_ROOM_SUCCEED;
  }

  /**
   * Viewers on the non-Agora player get a layout computed from view sizes; everyone else gets the
   * values stored by setPKPluginYPosition.
   */
  public NikoCrossRoomVideoInfoBean getPkWidgetMarginTop(View pkPluginView) {
    NikoCrossRoomVideoInfoBean infoBean;
    if (!mIsAnchor && !NikoAudienceLinkerMgr.getInstance().isAgoraPlayer()) {
      int containerHeight = pkPluginView.getHeight();
      // Adding 0.5f before the int cast rounds to nearest. The top margin is then reduced by how
      // much taller the player container is than the plugin view. For example, with a plugin
      // height of 1200 and a container height of 1280, the top margin is 225 − 80 = 145, and the
      // video height is 1280 × 240 / 640 = 480.
      int topMargin = (int) (containerHeight * 0.1875f + 0.5f);
      int downMargin = mIjkPlayerContainerViewHeight - containerHeight;
      topMargin = topMargin - downMargin;
      infoBean = new NikoCrossRoomVideoInfoBean((int) (mIjkPlayerContainerViewHeight * 240 * 1.0f / 640 + 0.5f), topMargin);
    } else {
      infoBean = new NikoCrossRoomVideoInfoBean(mVideoHeight, mPKPluginYPosition);
    }
    return infoBean;
  }

  public void setIjkPlayerContainerViewHeight(int ijkPlayerContainerViewHeight) {
    mIjkPlayerContainerViewHeight = ijkPlayerContainerViewHeight;
  }

  public void setPKPluginYPosition(int pkPluginYPosition, int videoHeight) {
    mPKPluginYPosition = pkPluginYPosition;
    mVideoHeight = videoHeight;
  }

  public void setFitSystemPaddingTop(int fitSystemPaddingTop) {
    mFitSystemPaddingTop = fitSystemPaddingTop;
  }

  public int getFitSystemPaddingTop() {
    return mFitSystemPaddingTop;
  }

  /**
   * The left margin is half the view's width plus 8 dp. The bottom margin is 17.5% of the view's
   * height minus its window y position, rounded; for example, height 500 at y 100 gives 400 ×
   * 0.175 = 70.
   */
  public Pair<Integer, Integer> getOtherPartyAnchorInfoViewPosition(View otherPartyAnchorInfoView) {
    int[] location = new int[2];
    otherPartyAnchorInfoView.getLocationInWindow(location);
    int marginLeft = otherPartyAnchorInfoView.getWidth() / 2 + CommonUtil.dp2px(8.0f);
    double ratio = (otherPartyAnchorInfoView.getHeight() - location[1]) * 0.175f;
    int marginBtm = (int) (ratio + 0.5);
    return new Pair<>(marginLeft, marginBtm);
  }

  public boolean isPKing() {
    return mPKStatus == PKStatus.PKING;
  }

  public boolean isPunishment() {
    return mPKStatus == PKStatus.PK_PUNISHMENT;
  }

  public CrossRoomStatus getCrossRoomStatus() {
    return mCrossRoomStatus;
  }

  public PKStatus getPKStatus() {
    return mPKStatus;
  }

  /**
   * Lazy double-checked singleton; the lock is taken only while the instance is still null.
   */
  public static NikoAnchorPKController getInstance() {
    if (sInstance == null) {
      synchronized (NikoAnchorPKController.class) {
        if (sInstance == null) {
          sInstance = new NikoAnchorPKController();
        }
      }
    }
    return sInstance;
  }

  /**
   * Null is ignored, so this never clears the info; only a change to CROSS_ROOM_NONE does that.
   */
  public void setNikoCrossRoomInfo(NikoCrossRoomInfo nikoCrossRoomInfo) {
    if (nikoCrossRoomInfo != null) {
      mNikoCrossRoomInfo = nikoCrossRoomInfo;
    }
  }

  public NikoCrossRoomInfo getNikoCrossRoomInfo() {
    return mNikoCrossRoomInfo;
  }

  /**
   * On success, both sides' privilege lists are read from the current info before update
   * overwrites it and are re-applied afterwards, then the media join starts. On refusal, the
   * reason is stored and the status becomes INVITED_FAILED; reason 0 is tracked as a refusal and
   * any other reason as overtime.
   */
  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onEvent(NoticeCrossResult noticeCrossResult) {
    if (noticeCrossResult != null) {
      if (noticeCrossResult.isOk) {
        KLog.info("LivingRoom--> PK 跨房邀请成功");
        ArrayList<UserActivityPrivilege> privileges = mNikoCrossRoomInfo.getThisRoomCrossPkUser().vPrivilegeList;
        ArrayList<UserActivityPrivilege> otherPrivileges = mNikoCrossRoomInfo.getOtherRoomCrossPkUser().vPrivilegeList;
        mNikoCrossRoomInfo.update(noticeCrossResult);
        mNikoCrossRoomInfo.updatePrivilegeList(privileges, otherPrivileges);
        LogUtils.i(mNikoCrossRoomInfo.getThisRoomCrossPkUser());
        LogUtils.i(mNikoCrossRoomInfo.getOtherRoomCrossPkUser());
        startCrossRoom(noticeCrossResult.sToken, noticeCrossResult.sChannelName, noticeCrossResult.lBlueRoomId);
        NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_BUTTON_INVITE, "result", "success");
      } else {
        KLog.info("LivingRoom-->跨房邀请被拒绝");
        mNikoCrossRoomInfo.setCrossRoomFailedReason(noticeCrossResult.iReason);
        NikoAnchorPKController.getInstance().changeCrossRoomStatus(CrossRoomStatus.CROSS_ROOM_INVITED_FAILED);
        if (noticeCrossResult.iReason == 0) {
          NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_BUTTON_INVITE, "result", "faild[refuse]");
        } else {
          NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_BUTTON_INVITE, "result", "faild[overtime]");
        }
      }
    }
  }

  /**
   * Valid only during PKING or PK_PUNISHMENT; any other state throws IllegalStateException, so
   * callers must check isPKing or isPunishment first. Returns true when the red side's room id
   * equals roomId.
   */
  public boolean isRedTeam(long roomId) {
    if (isPKing() || isPunishment()) {
      if (mNikoCrossRoomInfo != null
          && mNikoCrossRoomInfo.getRedCrossPkUser() != null
          && mNikoCrossRoomInfo.getRedCrossPkUser().lRoomId == roomId) {
        return true;
      }
    } else {
      throw new IllegalStateException("The current state is incorrect :" + mPKStatus);
    }
    return false;
  }

  /**
   * Reason 0 ends the link only when no info is held or the cancel names the current cross room,
   * so a cancel for another cross room is ignored. Reason 1 marks the invite as failed: always
   * while link notices are accepted, otherwise only when the notice is for this room. Other
   * reasons do nothing.
   */
  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onEvent(NoticeCrossCancel noticeCrossCancel) {
    if (noticeCrossCancel != null) {
      KLog.info("LivingRoom-->跨房邀请被取消，取消原因:" + noticeCrossCancel.iReason);
      switch (noticeCrossCancel.iReason) {
        case 0:
          if (mNikoCrossRoomInfo == null
              || noticeCrossCancel.getLCrossRoomId() == mNikoCrossRoomInfo.mCrossRoomId) {
            changeCrossRoomStatus(CrossRoomStatus.CROSS_ROOM_NONE);
          }
          break;
        case 1:
          if (isMIsReceiveLinkAnchorNotice()) {
            getInstance().changeCrossRoomStatus(CrossRoomStatus.CROSS_ROOM_INVITED_FAILED);
          } else if (noticeCrossCancel.lRoomId == LivingRoomManager.getInstance().getRoomId()) {
            getInstance().changeCrossRoomStatus(CrossRoomStatus.CROSS_ROOM_INVITED_FAILED);
          }
          break;
        default:
          break;
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onEvent(NoticeCrossPkEvent noticeCrossPkEvent) {
    // The JSON payload may parse to null. Events 1 and 3 check for that; events 7 and 8 pass
    // the bean on to doRunAway, which ends the cross room at once when it is null.
    NoticeCrossPkEventBean noticeCrossPkEventBean = GsonUtil.fromJson(noticeCrossPkEvent.sJson, NoticeCrossPkEventBean.class);
    StringBuilder stringBuilder = new StringBuilder();
    if (noticeCrossPkEventBean != null) {
      NoticeCrossPkEventBean.User blue = noticeCrossPkEventBean.getBlue();
      NoticeCrossPkEventBean.User red = noticeCrossPkEventBean.getRed();
      stringBuilder.append("LivingRoom-->receive cross room pk event,state:").append(noticeCrossPkEvent.iEvent);
      if (blue != null) {
        stringBuilder.append(" blue name:").append(blue.getsName()).append("  blueUid:").append(blue.getlUid()).append("  头像=" + blue.getsImageUrl()).append("\n");
      }

      if (red != null) {
        stringBuilder.append("  red name:").append(red.getsName()).append("  redUid:").append(red.getlUid()).append("  头像=" + red.getsImageUrl());
      }
      KLog.info(stringBuilder.toString());
    } else {
      KLog.info("LivingRoom-->receive cross room pk event,state:" + noticeCrossPkEvent.iEvent + "  noticeCrossPkEventBean is null");
    }

    // Privileges are copied from the old info before it is replaced so they carry over to the new
    // one; they stay null when there was no earlier info.
    ArrayList<UserActivityPrivilege> privileges = null;
    ArrayList<UserActivityPrivilege> privileges1 = null;
    switch (noticeCrossPkEvent.iEvent) {
      // cross room started
      case 1:
        // Only viewers switch to SUCCEED here; the anchor's cross-room status is left unchanged in
        // this branch.
        if (!mIsAnchor) {
          getInstance().changeCrossRoomStatus(CrossRoomStatus.CROSS_ROOM_SUCCEED);
        }
        if (noticeCrossPkEventBean != null) {
          if (mNikoCrossRoomInfo != null) {
            privileges = mNikoCrossRoomInfo.getThisRoomCrossPkUser().vPrivilegeList;
            privileges1 = mNikoCrossRoomInfo.getOtherRoomCrossPkUser().vPrivilegeList;
          }
          setNikoCrossRoomInfo(new NikoCrossRoomInfo(noticeCrossPkEventBean, noticeCrossPkEvent.lCrossRoomId));
          mNikoCrossRoomInfo.updatePrivilegeList(privileges, privileges1);
        }

        break;
      // cross room stopped
      case 2:
        // The anchor always force-ends with its own stream key. Viewers drop to NONE unless a
        // run-away countdown is under way, in which case the timer ends it.
        if (mIsAnchor) {
          if (isCrossRoom()) {
            LogUtils.i("LivingRoom-->主播接收到结束跨房通知，进行结束跨房操作");
          }
          KLog.info("LivingRoom-->endCrossRoom, 来自跨房事件为2");
          endCrossRoom(mChannelInfo.mStreamKey, true);
        }
        if (!mIsAnchor) {
          if (mPKStatus != PKStatus.PK_RUN_AWAY) {
            getInstance().changeCrossRoomStatus(CrossRoomStatus.CROSS_ROOM_NONE);
          }
        }

        break;
      // pk started
      case 3:
        if (noticeCrossPkEventBean != null) {
          if (mNikoCrossRoomInfo != null) {
            privileges = mNikoCrossRoomInfo.getThisRoomCrossPkUser().vPrivilegeList;
            privileges1 = mNikoCrossRoomInfo.getOtherRoomCrossPkUser().vPrivilegeList;
          }
          // The anchor keeps its existing info, updating the duration and comment and ordering red
          // and blue by the red room id. Viewers rebuild the info from the event and mark the link
          // as succeeded. Either way, the status then moves to PKING, which for the anchor redraws
          // the mix with the PK background.
          if (mIsAnchor) {
            mNikoCrossRoomInfo.update(noticeCrossPkEventBean.durtime, noticeCrossPkEventBean.comment);
            mNikoCrossRoomInfo.changeRedBlue(noticeCrossPkEventBean.getRed().getlRoomId());
          } else {
            setNikoCrossRoomInfo(new NikoCrossRoomInfo(noticeCrossPkEventBean, noticeCrossPkEvent.lCrossRoomId));
            getInstance().changeCrossRoomStatus(CrossRoomStatus.CROSS_ROOM_SUCCEED);
          }
          mNikoCrossRoomInfo.updatePrivilegeList(privileges, privileges1);
          getInstance().changePKStatus(PKStatus.PKING);
          KLog.info("pk_plugin-->" + "   redRoomId:" + mNikoCrossRoomInfo.getRedCrossPkUser().lRoomId +
              "  blueRoomId:" + mNikoCrossRoomInfo.getBlueCrossPkUser().lRoomId +
              "  pkTime:" + getInstance().getNikoCrossRoomInfo().mPkTime
              + "  comment:" + getInstance().getNikoCrossRoomInfo().mPunishmentComment);
        }
        break;
      // pk punishment
      case 4:
        // The event's durtime becomes the punishment countdown in mPkTime; nothing changes when
        // either the info or the bean is missing.
        if (mNikoCrossRoomInfo != null) {
          if (noticeCrossPkEventBean != null) {
            mNikoCrossRoomInfo.mIsPunishing = true;
            mNikoCrossRoomInfo.mPkTime = noticeCrossPkEventBean.durtime;
            KLog.info("pk_plugin--> pkTime:" + mNikoCrossRoomInfo.mPkTime);
            getInstance().changePKStatus(PKStatus.PK_PUNISHMENT);
          }
        }
        break;
      // pk stopped
      case 5:
      // The PK ends but the cross room stays up; clearPkInfo resets the punishment fields on the
      // kept info.
      case 6:
        getInstance().changePKStatus(PKStatus.PK_NONE);
        clearPkInfo();
        break;
      // pk stopped by error, falls through to the run-away handling
      case 7:
        // Only the anchor records the network end reason. Having no break, the case then runs the
        // run-away handling of event 8.
        if (mIsAnchor) {
          NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_END_REASON, "reason", "network_anomaly");
        }
      // an anchor ran away
      case 8:
        doRunAway(noticeCrossPkEventBean);
        break;
      default:
        break;
    }

  }

  /**
   * A null bean, or a leaver in this room, ends the link at once: the anchor through a forced
   * endCrossRoom, a viewer by moving to NONE. If the other room left, a three-second countdown
   * starts instead, unless one is already pending.
   */
  private void doRunAway(NoticeCrossPkEventBean noticeCrossPkEventBean) {
    if (noticeCrossPkEventBean == null
        || noticeCrossPkEventBean.getLeaver().getlRoomId() == LivingRoomManager.getInstance().getRoomId()) {
      if (mIsAnchor) {
        KLog.info("LivingRoom-->endCrossRoom, 来自doRunAway");
        endCrossRoom(mChannelInfo.mStreamKey, true);
      } else {
        getInstance().changeCrossRoomStatus(CrossRoomStatus.CROSS_ROOM_NONE);
      }
    } else {
      if (mRunAwayTimer != null) {
        return;
      }
      startRunAwayTimer();
    }
  }

  /**
   * Keeps the room info itself so the cross room can continue without a PK.
   */
  private void clearPkInfo() {
    KLog.info("pk_plugin-->state: clear info");
    if (mNikoCrossRoomInfo != null) {
      mNikoCrossRoomInfo.mIsPunishing = false;
      mNikoCrossRoomInfo.mPunishmentComment = "";
      mNikoCrossRoomInfo.mPkTime = 0;
    }
  }

  /**
   * PK_RUN_AWAY is set before the timer so non-forced ends are blocked during the wait. The timer
   * waits on a new thread and delivers on the main thread, then ends the link the same way
   * doRunAway does for this room. Nulling the field afterwards lets a later run-away start a fresh
   * countdown.
   */
  private void startRunAwayTimer() {
    KLog.info("LivingRoom-->开启逃跑状态计时器");
    getInstance().changePKStatus(PKStatus.PK_RUN_AWAY);
    cancelRunAwayTimer();
    mRunAwayTimer = Observable.timer(3, TimeUnit.SECONDS, Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Long>() {
          @Override
          public void accept(Long aLong) throws Exception {
            KLog.info("LivingRoom-->逃跑状态计时器结束,结束跨房");
            if (mIsAnchor) {
              KLog.info("LivingRoom-->endCrossRoom, 来自startRunAwayTimer");
              endCrossRoom(mChannelInfo.mStreamKey, true);
            } else {
              getInstance().changeCrossRoomStatus(CrossRoomStatus.CROSS_ROOM_NONE);
            }
            mRunAwayTimer = null;
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            throwable.printStackTrace();
          }
        });
  }

  /**
   * Disposes a pending countdown and clears the field so doRunAway can start a new one.
   */
  private void cancelRunAwayTimer() {
    if (mRunAwayTimer != null && !mRunAwayTimer.isDisposed()) {
      mRunAwayTimer.dispose();
      mRunAwayTimer = null;
    }
  }

  /**
   * Only a failed PK invite changes state, back to PK_NONE; a successful one waits for PK event 3
   * to enter PKING.
   */
  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onEvent(NoticeCrossPkResult noticeCrossPkResult) {
    KLog.info("LivingRoom-->接收到PK邀请通知:" + noticeCrossPkResult.isOk);
    if (!noticeCrossPkResult.isOk) {
      changePKStatus(PKStatus.PK_NONE);
    }
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onEvent(NoticeCrossPkCancel noticeCrossPkCancel) {
    if (noticeCrossPkCancel != null) {
      KLog.info("LivingRoom-->接收到PK邀请取消通知:" + noticeCrossPkCancel.lCrossRoomId);
    }
    // Runs even for a null notice, so any PK cancel returns to PK_NONE.
    changePKStatus(PKStatus.PK_NONE);
  }

  /**
   * release runs first to tear down the previous session's subscriptions, timers and EventBus
   * registration. mIsAnchor must be set before initTimer, which does nothing for viewers.
   */
  public void init(NikoChannelInfo channelInfo, boolean isAnchor) {
    release();
    mIsAnchor = isAnchor;
    mChannelInfo = channelInfo;
    EventBusManager.register(this);
    initTimer();
    mIsReceiveLinkAnchorNotice = true;
  }

  public void setCrossRoomBackgroundImage(String crossRoomBg, String pkBg) {
    if (!TextUtils.isEmpty(crossRoomBg)) {
      mCrossRoomBg = crossRoomBg;
    }
    if (!TextUtils.isEmpty(pkBg)) {
      mPKBg = pkBg;
    }
  }

  public String getCrossRoomBg() {
    return mCrossRoomBg;
  }

  public String getPKBg() {
    return mPKBg;
  }

  /**
   * 拿到一个直播流的宽度  给PK用
   */
  public int getPkStreamWidth() {
    // Two anchors share the output side by side, so each gets half of the big-anchor width; a
    // width of 720 gives 360, and getPkStreamHeight then gives 480.
    return NikoAudienceLinkerMgr.getInstance().getBigAnchorWidthAndHeight().first / 2;
  }

  /**
   * 拿到一个直播流的高度  给PK用
   */
  public int getPkStreamHeight() {
    return calPkHeight(getPkStreamWidth());
  }

  /**
   * Duplicates are skipped so each uid appears at most once.
   */
  public void addPkUid(int uid) {
    KLog.info("LivingRoom-->addPkUid:" + uid);
    if (!mPkUidList.contains(uid)) {
      mPkUidList.add(uid);
    }
  }

  public void removePkUid(int uid) {
    if (mPkUidList.contains(uid)) {
      // The index is looked up first because remove with an int argument on a List<Integer>
      // removes by position, not by value.
      mPkUidList.remove(mPkUidList.indexOf(uid));
    }
  }

  /**
   * Recreates the container after release has nulled it, so calls made after release are still
   * tracked.
   */
  private void addDisposable(Disposable disposable) {
    if (mCompositeDisposable == null) {
      mCompositeDisposable = new CompositeDisposable();
    }
    mCompositeDisposable.add(disposable);
  }

  /**
   * Returns silently until init has set the channel info and an invite or notice has set the room
   * info. The uid list is reset to just this anchor's stream key so a later endCrossRoom for that
   * key is accepted. The status becomes JOINING, and the media SDK joins using the other side's
   * room id and uid with the token and channel name held in the room info.
   */
  public synchronized void startCrossRoom(String token, String channelName, long blueRoomId) {
    if (mChannelInfo == null || mNikoCrossRoomInfo == null) {
      return;
    }

    mPkUidList.clear();
    NikoLinkMicReport.getInstance().startRecord((int) mNikoCrossRoomInfo.getThisRoomCrossPkUser().sStreamKey);
    KLog.info("LivingRoom-->startCrossRoom , channelName:" + channelName + " uid:" + mChannelInfo.mStreamKey);
    addPkUid(mChannelInfo.mStreamKey);
    getInstance().changeCrossRoomStatus(CrossRoomStatus.CROSS_ROOM_JOINING);

    MediaSDKWrapper.getInstance().startCrossRoom(mNikoCrossRoomInfo.getOtherRoomCrossPkUser().lRoomId, mNikoCrossRoomInfo.getOtherRoomCrossPkUser().lUid, 1,
        mNikoCrossRoomInfo.mToken,
        mNikoCrossRoomInfo.mChannelName,
        null,
        mChannelInfo.mStreamKey, null);
  }

  /**
   * A forced end is tracked as a click from the inviter or the acceptor. A non-forced end is
   * refused while PK, punishment or run-away is under way. A uid missing from the list also
   * returns, so a repeat call after the list is cleared does nothing. The status goes to LEAVING,
   * not NONE, which for the anchor restarts friend polling through initTimer's subscription.
   */
  public synchronized void endCrossRoom(int uid, boolean isForceEnd) {
    if (isForceEnd) {
      if (isInviter()) {
        NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_END_CLICK, "from", "inviter");
      } else {
        NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_END_CLICK, "from", "acceptor");
      }
    }

    if (!isForceEnd && (mPKStatus == PKStatus.PKING || mPKStatus == PKStatus.PK_PUNISHMENT || mPKStatus == PKStatus.PK_RUN_AWAY)) {
      KLog.info("LivingRoom-->endCrossRoom failed:" + mPKStatus + "  uid:" + uid + "  isForceEnd:" + isForceEnd);
      return;
    }

    if (!mPkUidList.contains(uid)) {
      KLog.info("LivingRoom-->endCrossRoom,but mPkUidList does not contain uid: " + uid + "  isForceEnd:" + isForceEnd);
      return;
    }
    KLog.info("LivingRoom-->endCrossRoom,crossRoomStatus:" + mCrossRoomStatus + "  uid:" + uid + "  isForceEnd:" + isForceEnd);

    changeCrossRoomStatus(CrossRoomStatus.CROSS_ROOM_LEAVING);

    mPkUidList.clear();
    MediaSDKWrapper.getInstance().stopCrossRoom();
  }

  /**
   * Only the anchor with room info builds a mix, and the parameters are stored first for
   * changePKStatus. In a cross room each tile is half the big-anchor width with a 3:4 height,
   * placed 18.75% down the output. For example, with a 720 × 1280 output and a big-anchor width of
   * 720, two 360 × 480 tiles sit at y 240, x 0 and x 360. Outside a cross room both tiles are full
   * size at the origin.
   */
  public void setLiveTranscoding(int width, int height, int frameRate, int bitRate) {
    if (mIsAnchor && mNikoCrossRoomInfo != null) {
      mOutputHeight = height;
      mOutputWidth = width;
      mFps = frameRate;
      mBitrate = bitRate;

      int singleW = isCrossRoom() ? getPkStreamWidth() : width;
      int singleH = isCrossRoom() ? getPkStreamHeight() : height;
      int marginTop = 0;
      if (isCrossRoom()) {
        marginTop = (int) (height * 0.1875f + 0.5f);
      }
      Vector<HYInteractiveLiveProxy.MixMediaInput> mediaInputs = new Vector<>();
      HYInteractiveLiveProxy.MixMediaInput mixMediaInput1 = new HYInteractiveLiveProxy.MixMediaInput();
      mixMediaInput1.width = singleW;
      mixMediaInput1.height = singleH;
      mixMediaInput1.x = 0;
      mixMediaInput1.y = marginTop;
      mixMediaInput1.zOrder = 1;
      mixMediaInput1.uid = MediaSDKWrapper.getInstance().getUid();
      mediaInputs.add(mixMediaInput1);

      HYInteractiveLiveProxy.MixMediaInput mixMediaInput2 = new HYInteractiveLiveProxy.MixMediaInput();
      mixMediaInput2.width = singleW;
      mixMediaInput2.height = singleH;
      mixMediaInput2.x = singleW;
      mixMediaInput2.y = marginTop;
      mixMediaInput2.zOrder = 1;

      //设置另一个主播id
      if (mNikoCrossRoomInfo.getThisRoomCrossPkUser().lUid == mixMediaInput1.uid) {
        mixMediaInput2.uid = mNikoCrossRoomInfo.getOtherRoomCrossPkUser().lUid;
      } else {
        mixMediaInput2.uid = mNikoCrossRoomInfo.getThisRoomCrossPkUser().lUid;
      }
      mediaInputs.add(mixMediaInput2);

      Vector<HYInteractiveLiveProxy.MixResInput> resInputs = new Vector<HYInteractiveLiveProxy.MixResInput>();
      // The background layer covers the whole output at zOrder 0, under the tiles at zOrder 1. Its
      // url is the PK image during PKING, the cross-room image otherwise while linked, and unset
      // when not linked.
      HYInteractiveLiveProxy.MixResInput resInput = new HYInteractiveLiveProxy.MixResInput();
      resInput.x = 0;
      resInput.y = 0;
      resInput.width = width;
      resInput.height = height;
      resInput.zOrder = 0;

      if (mPKStatus == PKStatus.PKING) {
        resInput.url = mPKBg;
      } else if (isCrossRoom()) {
        resInput.url = mCrossRoomBg;
      }
      KLog.info("LivingRoom-->setLiveTranscoding pk bg:" + resInput.url);
      resInputs.add(resInput);

      MediaSDKWrapper.getInstance().updateMixstream(mediaInputs, resInputs, SeiUtil.createSeiJson(0));
    }
  }

  /**
   * stopCrossRoom is called before changeCrossRoomStatus(NONE) because that change clears the room
   * info that this check reads. The status changes run while still registered, so observers see
   * the reset.
   */
  public void release() {
    KLog.info("LivingRoom-->release NikoAnchorPKController");
    if (mNikoCrossRoomInfo != null) {
      MediaSDKWrapper.getInstance().stopCrossRoom();
    }
    mInviterUid = 0;
    if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
      mCompositeDisposable.dispose();
      mCompositeDisposable = null;
    }
    mPkUidList.clear();
    mIsReceiveLinkAnchorNotice = true;
    mIsFriendListDialogShowing = false;
    mNikoPenddingInviteeInfo = null;
    changeCrossRoomStatus(CrossRoomStatus.CROSS_ROOM_NONE);
    changePKStatus(PKStatus.PK_NONE);
    cancelQueryFriendsTimer();
    cancelRunAwayTimer();
    disposeDisposable();
    EventBusManager.unregister(this);
  }

  /**
   * Anchors only. The status subscription stops polling when a link succeeds and restarts it when
   * leaving begins, and is disposed with the composite in release. Polling also starts at once
   * here.
   */
  private void initTimer() {
    if (!mIsAnchor) {
      return;
    }
    addDisposable(getCrossRoomStatusSubject().subscribe(new Consumer<CrossRoomStatus>() {
      @Override
      public void accept(CrossRoomStatus crossRoomStatus) throws Exception {
        if (crossRoomStatus == CrossRoomStatus.CROSS_ROOM_SUCCEED) {
          cancelQueryFriendsTimer();
        } else if (crossRoomStatus == CrossRoomStatus.CROSS_ROOM_LEAVING) {
          startQueryFriendsTimer();
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        LogUtils.e(throwable);
      }
    }));
    startQueryFriendsTimer();
  }

  public boolean isMIsReceiveLinkAnchorNotice() {
    return mIsReceiveLinkAnchorNotice;
  }

  /**
   * A repeat of the current value does nothing. A change is sent as room config key 3 with 1 or 0,
   * retried once on error; the response and any error are only logged.
   */
  public void setMIsReceiveLinkAnchorNotice(boolean receiveLinkAnchor) {
    if (mIsReceiveLinkAnchorNotice == receiveLinkAnchor) {
      return;
    }

    mIsReceiveLinkAnchorNotice = receiveLinkAnchor;
    addDisposable(RetrofitManager.getInstance().get(LiveInterService.class)
        .SetRoomConfig(new SetRoomConfigReq(UdbUtil.createRequestUserId(), LivingRoomManager.getInstance().getRoomId(), 3, mIsReceiveLinkAnchorNotice ? 1 : 0, ""))
        .compose(RxThreadComposeUtil.<SetRoomConfigRsp>applySchedulers())
        .retry(1)
        .subscribe(new Consumer<SetRoomConfigRsp>() {
          @Override
          public void accept(SetRoomConfigRsp setRoomConfigRsp) {
            LogUtils.e(setRoomConfigRsp);
            KLog.info("LivingRoom-->SetRoomConfig iRet is " + setRoomConfigRsp.iRet);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) {
            LogUtils.e(throwable);
            KLog.info("LivingRoom-->SetRoomConfig failed " + throwable.getMessage());
          }
        }));
    NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_AGORA_ERROR, "", "");
  }

  /**
   * Only event code 22 is handled. Its down packet is cast to the friend-living response and, for
   * an anchor not in PK or punishment, re-posted as a living-room message of type 17; viewers
   * ignore it.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(final EventCenter event) {
    if (event.getEventCode() == 22) {
      TransDownFriendLivingRsp rsp = (TransDownFriendLivingRsp)TransDownPacketUtils.getDownPacket(event);
      if (mIsAnchor && mPKStatus != PKStatus.PKING && mPKStatus != PKStatus.PK_PUNISHMENT) {
        LivingRoomMessageEvent livingRoomMessageEvent = new LivingRoomMessageEvent();
        livingRoomMessageEvent.messageType = 17;
        livingRoomMessageEvent.friendLivingRsp = rsp;
        EventBusManager.post(livingRoomMessageEvent);
        NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_REMIND1_SHOW);
      }
    }
  }

  /**
   * Anchors only. Any running interval is disposed first so at most one poll timer exists. Each
   * tick on a new thread queries friends unless the friend list dialog is open.
   */
  private synchronized void startQueryFriendsTimer() {
    if (!mIsAnchor) {
      return;
    }

    cancelQueryFriendsTimer();
    mQueryFriendsTimer = Observable.interval(QUERY_FRIENDS_TIMER_PRIO, QUERY_FRIENDS_TIMER_PRIO, TimeUnit.MILLISECONDS, Schedulers.newThread())
        .subscribe(new Consumer<Long>() {
          @Override
          public void accept(Long aLong) throws Exception {
            if (!mIsFriendListDialogShowing) {
              queryHasFriendLiving();
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            throwable.printStackTrace();
          }
        });
  }

  /**
   * A response code other than 200 maps to false; otherwise the result is whether canFriendLine
   * equals 1. The dialog flag is checked again on delivery because the dialog may have opened
   * while the request was in flight.
   */
  private void queryHasFriendLiving() {
    addDisposable(CrossRoomApi.getInstance().queryHasFriendsOnLine(UserMgr.getInstance().getUserUdbId())
        .map(new Function<HasFriendOnLineResponse, Boolean>() {
          @Override
          public Boolean apply(HasFriendOnLineResponse hasFriendOnLineResponse) {
            if (hasFriendOnLineResponse.getCode() != 200) {
              return false;
            } else {
              return hasFriendOnLineResponse.getData().getCanFriendLine() == 1;
            }
          }
        })
        .subscribe(new Consumer<Boolean>() {
          @Override
          public void accept(Boolean canFriendLine) {
            if (!mIsFriendListDialogShowing && canFriendLine) {
              LivingRoomMessageEvent livingRoomMessageEvent = new LivingRoomMessageEvent();
              livingRoomMessageEvent.messageType = 16;
              EventBusManager.post(livingRoomMessageEvent);
              NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_REMIND2_SHOW);
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) {
            LogUtils.e(throwable);
          }
        }));
  }

  /**
   * Synchronised together with startQueryFriendsTimer so a cancel and a start cannot interleave on
   * the field.
   */
  private synchronized void cancelQueryFriendsTimer() {
    if (mQueryFriendsTimer != null && !mQueryFriendsTimer.isDisposed()) {
      mQueryFriendsTimer.dispose();
      mQueryFriendsTimer = null;
    }
  }

  private void disposeDisposable() {
    if (mCompositeDisposable != null) {
      mCompositeDisposable.dispose();
      mCompositeDisposable = null;
    }
  }

  /**
   * While true, this suppresses both the poll request and the posting of its result.
   */
  public void setFriendListDialogShowing(boolean friendListDialogShowing) {
    mIsFriendListDialogShowing = friendListDialogShowing;
  }

  /**
   * Builds fresh room info from this room's anchor and room ids, the target's uid, room id,
   * nickname and avatar, and both sides' privilege lists, with the failure reason reset to 0. On
   * iRet 0 the status becomes INVITING, the cross-room id is stored and the inviter uid is
   * recorded. Any other iRet ends in INVITED_FAILED but still calls successConsumer, so callers
   * must inspect iRet. Network errors go to failedConsumer.
   */
  public void inviteAnchor(final String nickname, final String avatarUrl, final long uid, final long targetRoomId,
                           List<UserActivityPrivilege> tempList,
                           final Consumer<CrossInvitaUpMcRsp> successConsumer,
                           final Consumer<Throwable> failedConsumer) {
    setNikoCrossRoomInfo(new NikoCrossRoomInfo(LivingRoomManager.getInstance().getAnchorId(),
        LivingRoomManager.getInstance().getRoomId(),
        uid,
        targetRoomId,
        nickname, avatarUrl, UserMgr.getInstance().getUserInfo().privilegeList, tempList));
    mNikoCrossRoomInfo.setCrossRoomFailedReason(0);
    addDisposable(CrossRoomApi.getInstance().CrossInvitaUpMc(LivingRoomManager.getInstance().getRoomId(), uid, targetRoomId)
        .compose(RxThreadComposeUtil.<CrossInvitaUpMcRsp>applySchedulers())
        .subscribe(new Consumer<CrossInvitaUpMcRsp>() {
                     @Override
                     public void accept(CrossInvitaUpMcRsp crossInvitaUpMcRsp) throws Exception {
                       KLog.info("LivingRoom-->inviteAnchor iRet is " + crossInvitaUpMcRsp.iRet + "  nickname:" + nickname + "  uid:" + uid);
                       if (crossInvitaUpMcRsp.iRet == 0) {
                         NikoAnchorPKController.getInstance().changeCrossRoomStatus(CrossRoomStatus.CROSS_ROOM_INVITING);
                         mNikoCrossRoomInfo.update(crossInvitaUpMcRsp.lCrossRoomId);
                         if (successConsumer != null) {
                           successConsumer.accept(crossInvitaUpMcRsp);
                         }
                         setInviterUid(UserMgr.getInstance().getUserUdbId());
                       } else {
                         // iRet 5 shows an old-version toast, and 2 and 4 set failure reason 1;
                         // other non-zero codes keep reason 0.
                         if (crossInvitaUpMcRsp.iRet == 5) {
                           ToastUtil.showMedium(R.string.niko_cross_room_friend_old_version_tips);
                         } else if (crossInvitaUpMcRsp.iRet == 2) {
                           mNikoCrossRoomInfo.setCrossRoomFailedReason(1);
                         } else if (crossInvitaUpMcRsp.iRet == 4) {
                           mNikoCrossRoomInfo.setCrossRoomFailedReason(1);
                         }
                         NikoAnchorPKController.getInstance().changeCrossRoomStatus(CrossRoomStatus.CROSS_ROOM_INVITED_FAILED);
                         if (successConsumer != null) {
                           successConsumer.accept(crossInvitaUpMcRsp);
                         }
                       }
                     }
                   },
            new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                NikoAnchorPKController.getInstance().changeCrossRoomStatus(CrossRoomStatus.CROSS_ROOM_INVITED_FAILED);
                if (failedConsumer != null) {
                  failedConsumer.accept(throwable);
                }
                KLog.info("LivingRoom-->inviteAnchor failed:" + throwable.getMessage());
              }
            }));
  }

  /**
   * Sends the cancel request and, when room info exists, stops the media link right away without
   * waiting for the reply. The cross-room status is not changed here.
   */
  public void cancelInviting(final Consumer<CrossInvitaCancelRsp> consumer, final Consumer<Throwable> onError) {
    addDisposable(CrossRoomApi.getInstance().CrossInvitaCancel()
        .subscribe(
            new Consumer<CrossInvitaCancelRsp>() {
              @Override
              public void accept(CrossInvitaCancelRsp crossInvitaCancelRsp) throws Exception {
                if (consumer != null) {
                  consumer.accept(crossInvitaCancelRsp);
                }
                KLog.info("LivingRoom-->cancelInviting iRet is " + crossInvitaCancelRsp.iRet);
                NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_BUTTON_INVITE, "result", "faild[cancel]");
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                if (onError != null) {
                  onError.accept(throwable);
                }
                KLog.info("LivingRoom-->cancelInviting failed:" + throwable.getMessage());
              }
            }));
    if (mNikoCrossRoomInfo != null) {
      MediaSDKWrapper.getInstance().stopCrossRoom();
    }
  }

  /**
   * Needs room info for the cross-room id. Both a successful and a failed server reply lead to a
   * forced local endCrossRoom, so the anchor leaves even when the request fails.
   */
  public void requestStopCrossRoom() {
    if (mNikoCrossRoomInfo == null) {
      return;
    }
    KLog.info("LivingRoom-->requestStopCrossRoom");
    addDisposable(CrossRoomApi.getInstance().stopCrossRoom(mNikoCrossRoomInfo.mCrossRoomId, LivingRoomManager.getInstance().getRoomId())
        .subscribe(new Consumer<CrossStopLiveRsp>() {
          @Override
          public void accept(CrossStopLiveRsp crossStopLiveRsp) throws Exception {
            KLog.info("LivingRoom-->结束连线成功:" + crossStopLiveRsp.iRet);
            KLog.info("LivingRoom-->endCrossRoom, 来自结束连线成功");
            endCrossRoom(mChannelInfo.mStreamKey, true);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            KLog.info("LivingRoom-->结束连线失败:" + throwable.getMessage());
            KLog.info("LivingRoom-->endCrossRoom, 来自结束连线失败");
            endCrossRoom(mChannelInfo.mStreamKey, true);
          }
        }));
    NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_END_REASON, "reason", "end_button_click");
  }

  /**
   * Compares the recorded inviter uid, set only after a successful invite, with the current user's
   * udb id.
   */
  public boolean isInviter() {
    return mInviterUid == UserMgr.getInstance().getUserUdbId();
  }

  public boolean handleUrlOpenAction(int exposureType, String url) {
    return mUrlActionHandler != null && mUrlActionHandler.handleOpenUrl(exposureType, url);
  }

  public void setUrlActionHandler(IUrlActionHandler handler) {
    mUrlActionHandler = handler;
  }

  /**
   * Clears only when the same handler instance is passed, so an owner that has been replaced
   * cannot remove its successor.
   */
  public void removeUrlActionHandler(IUrlActionHandler handler) {
    if (mUrlActionHandler == handler) {
      mUrlActionHandler = null;
    }
  }

  /**
   * Height for a 3:4 tile, rounded to nearest; width 360 gives 480.
   */
  public int calPkHeight(int width) {
    return (int)(1.0f * width * 240 / 180 + 0.5f);
  }

  public void mock(long blueRid, long redRid) {
  }
}
