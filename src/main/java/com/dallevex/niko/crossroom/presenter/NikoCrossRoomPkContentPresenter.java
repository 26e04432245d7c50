/*
 * Drives the cross-room PK area of a live room from two sources: the PK status stream of
 * NikoAnchorPKController and EventBus notices for PK end and score change. subscribe must be
 * called first. It registers on the bus, works out whether the viewer is the room's anchor, then
 * maps each status to view calls. The isShowResult flag is shared between the status handler and
 * both result paths, so a viewer's win/lose icon is fetched only once per PK. The flag is cleared
 * again when status returns to none or inviting. Treasure chest rewards are claimed through
 * recvPkReward, which allows one request at a time.
 */
package com.dallevex.niko.crossroom.presenter;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.GetPkScoreRsp;
import com.duowan.Show.NoticePkOverResult;
import com.duowan.Show.NoticePkScoreChange;
import com.duowan.Show.PkRoomScore;
import com.duowan.Show.RecvPkRewardRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.comment.CommentMgr2;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.crossroom.api.CrossRoomApi;
import com.dallevex.niko.crossroom.bean.NikoCrossRoomInfo;
import com.dallevex.niko.crossroom.video_pk.result.RoomPkResult;
import com.dallevex.niko.crossroom.view.INikoCrossRoomPkContentView;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoCrossRoomPkContentPresenter extends AbsBasePresenter<INikoCrossRoomPkContentView> {
    private static final String TAG = NikoCrossRoomPkContentPresenter.class.getName();
    /**
     * True when the room's anchor id equals the logged-in user's UDB id; set once in initData
     * during subscribe, so it reflects the room current at that moment.
     */
    private boolean isMeAnchor;
    /**
     * Guards recvPkReward: set before the request and cleared in both the success and the error
     * handler, so calls made while a claim is pending return without sending.
     */
    private boolean isRequesting;
    /**
     * Set by showLoseIcon after any result is drawn and cleared on PK_NONE or PK_INVITING;
     * PK_PUNISHMENT reads it so a viewer who already saw the result, for example from
     * NoticePkOverResult, does not fetch it again.
     */
    private boolean isShowResult;

    private void initData() {
        isMeAnchor = LivingRoomManager.getInstance().getAnchorId() == UserMgr.getInstance().getUserUdbId();
    }

    @Override
    public void subscribe() {
        EventBusManager.register(this);
        // Must run before the status subscription, because the first PK_NONE or PK_INVITING branch
        // already reads isMeAnchor to choose between showing and hiding the PK icon.
        initData();
        addDisposable(NikoAnchorPKController.getInstance().getPKStatusSubject()
                .compose(RxThreadComposeUtil.<NikoAnchorPKController.PKStatus>applySchedulers())
                .subscribe(new Consumer<NikoAnchorPKController.PKStatus>() {
                    @Override
                    public void accept(NikoAnchorPKController.PKStatus status) throws Exception {
                         // Each status resets the parts of the view that belong to other states;
                         // statuses not listed fall to default and change nothing.
                         switch (status) {
                            // No PK running: the plugin, animation, run-away tips and lose icon
                            // are all removed, only the anchor keeps the PK icon, and isShowResult
                            // is cleared so the next PK can show its result.
                            case PK_NONE:
                            case PK_INVITING:
                            {
                                getView().hideCrossRoomPkPlugin();
                                if (isMeAnchor) {
                                    getView().showPkIconView();
                                } else {
                                    getView().hidPkIconView();
                                }
                                getView().hideCrossRoomPkAnimation();
                                getView().hideAnchorRunAwayTips();
                                getView().dismissLoseIcon();
                                isShowResult = false;
                                break;
                            }
                            case PKING:
                                getView().showCrossRoomPkPlugin(true);
                                // With mPkTime above 5 the animation starts now. At 5 or below it
                                // starts only when mHasPunish is set; otherwise the shared room
                                // info gets mIsAllowCountDownAnim set to true and the animation is
                                // not started here. Example: mPkTime 3 with no punish sets the
                                // flag and skips the animation.
                                if (NikoAnchorPKController.getInstance().getNikoCrossRoomInfo().mPkTime > 5) {
                                    getView().showCrossRoomPkAnimation();
                                } else {
                                    if (NikoAnchorPKController.getInstance().getNikoCrossRoomInfo().mHasPunish) {
                                        getView().showCrossRoomPkAnimation();
                                    } else {
                                        NikoAnchorPKController.getInstance().getNikoCrossRoomInfo().mIsAllowCountDownAnim = true;
                                    }
                                }
                                getView().hidPkIconView();
                                getView().hideAnchorRunAwayTips();
                                // The reply arrives after the level-1 reset two lines below, so
                                // when iPkBoxLevel is 0 or more the chest ends up at the server's
                                // level rather than 1.
                                queryPkScore();
                                getView().hideTreasureChest(false);
                                getView().updateTreasureChestLevel(1);
                                break;
                            case PK_PUNISHMENT:
                                // Only viewers who have not yet seen a result pull it from the
                                // server here; the anchor is excluded, and a viewer who got
                                // NoticePkOverResult first already has isShowResult set.
                                if (!isMeAnchor && !isShowResult) {
                                     getPkResult();
                                }

                                getView().showCrossRoomPkPlugin(true);
                                // Unlike PKING there is no mHasPunish fallback here: at mPkTime 5
                                // or below the animation is not started.
                                if (NikoAnchorPKController.getInstance().getNikoCrossRoomInfo().mPkTime > 5) {
                                    getView().showCrossRoomPkAnimation();
                                }
                                getView().hidPkIconView();
                                getView().hideAnchorRunAwayTips();
                                break;
                            case PK_RUN_AWAY:
                                // Run-away leaves the plugin as it is and only adds the tips and
                                // hides the chest.
                                getView().showAnchorRunAwayTips();
                                getView().hideTreasureChest(false);
                                break;
                            default:
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        KLog.error(TAG, e);
                    }
                }));
    }

    /**
     * 获取Pk最终结果
     */
    private void getPkResult() {
        // Returns silently when the controller has no room info, so no result icon is drawn and
        // isShowResult stays false.
        final NikoCrossRoomInfo nikoCrossRoomInfo = NikoAnchorPKController.getInstance().getNikoCrossRoomInfo();
        if (nikoCrossRoomInfo == null) {
            return;
        }
        addDisposable(CrossRoomApi.getInstance().GetPkScore(nikoCrossRoomInfo.mCrossRoomId, UserMgr.getInstance().getUserId())
                .subscribe(new Consumer<GetPkScoreRsp>() {
                    @Override
                    public void accept(GetPkScoreRsp getPkScoreRsp) {
                        // A reply missing either side is dropped, leaving isShowResult unchanged
                        // so a later PK_PUNISHMENT status can try again.
                        if (getPkScoreRsp == null || getPkScoreRsp.tRedUser == null || getPkScoreRsp.tBlueUser == null) {
                             return;
                         }

                        // This room is the red side when the red user's room id equals the current
                        // room id; otherwise it is taken as blue.
                        boolean isRedRoom = getPkScoreRsp.tRedUser.lRoomId == LivingRoomManager.getInstance().getRoomId();
                        KLog.info("LivingRoom-->接收到pk结果" + ":red is " + getPkScoreRsp.tRedUser.lUid + ",scoreRed is " + getPkScoreRsp.tRedUser.lScore + ",blue is " + getPkScoreRsp.tBlueUser.lUid + ",scoreBlue is " + getPkScoreRsp.tBlueUser.lScore);

                        RoomPkResult roomPkResult;
                        // The outcome is decided by raw score from this room's side: red 120
                        // against blue 80 gives WIN when this room is red and LOSE when it is
                        // blue; equal scores give DRAW.
                        if (getPkScoreRsp.tRedUser.lScore == getPkScoreRsp.tBlueUser.lScore) {
                             roomPkResult = RoomPkResult.DRAW;
                        } else if (getPkScoreRsp.tRedUser.lScore > getPkScoreRsp.tBlueUser.lScore) {
                             roomPkResult = isRedRoom ? RoomPkResult.WIN : RoomPkResult.LOSE;
                        } else {
                             roomPkResult = isRedRoom ? RoomPkResult.LOSE : RoomPkResult.WIN;
                        }

                        showLoseIcon(roomPkResult);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        KLog.error(TAG, e);
                    }
                }));
    }

    /***
     * 获取分数
     */
    public void queryPkScore() {
        // Called from the PKING status; unlike getPkResult it uses only the box level from the
        // reply, not the scores.
        final NikoCrossRoomInfo nikoCrossRoomInfo = NikoAnchorPKController.getInstance().getNikoCrossRoomInfo();
        if (nikoCrossRoomInfo == null) {
            return;
        }

        addDisposable(CrossRoomApi.getInstance().GetPkScore(nikoCrossRoomInfo.mCrossRoomId, UserMgr.getInstance().getUserId())
                .subscribe(new Consumer<GetPkScoreRsp>() {
                    @Override
                    public void accept(GetPkScoreRsp getPkScoreRsp) {
                        KLog.info("LivingRoom-->queryPkScore:" + ",lPkId is " + getPkScoreRsp.lPkId + ",pkBoxLevel is " + getPkScoreRsp.iPkBoxLevel);
                        // A negative iPkBoxLevel leaves the chest as the PKING branch set it.
                        if (getPkScoreRsp.iPkBoxLevel >= 0) {
                            getView().showTreasureChest(getPkScoreRsp.iPkBoxLevel);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        KLog.error(TAG, e);
                    }
                }));
    }

    @Override
    public void unsubscribe() {
        // Undoes the EventBus registration made in subscribe so the notice handlers stop firing.
        EventBusManager.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticePkOverResult notice) {
        KLog.info("NoticePkOverResult=" + notice);
        PkRoomScore blueUser;
        PkRoomScore redUser;

        String resultText;
        RoomPkResult roomPkResult = RoomPkResult.WIN;

        long localWonAnchorUid = -1;
        long otherWonAnchorUid = -1;
        long otherAnchorRoomId = -1;

        /**
         * 判断那个为red，哪个为blue
         */
        boolean isRedRoom = notice.tRedUser.lRoomId == LivingRoomManager.getInstance().getRoomId();
        if (isRedRoom) {
            redUser = notice.tRedUser;
            blueUser = notice.tBlueUser;
        } else {
            redUser = notice.tBlueUser;
            blueUser = notice.tRedUser;
        }

        // iResult 0 is a draw, 1 a red win and 2 a blue win; any other value keeps the initial WIN
        // and leaves the three ids at -1.
        switch (notice.iResult) {
            case 0:
                roomPkResult = RoomPkResult.DRAW;
                break;
            case 1:
                //1表示红方胜利
                if (isRedRoom) {
                    roomPkResult = RoomPkResult.WIN;
                } else {
                    roomPkResult = RoomPkResult.LOSE;
                }
                // For a red win localWonAnchorUid is the red uid, otherWonAnchorUid the blue uid
                // and otherAnchorRoomId the red room id; case 2 mirrors this with the colours
                // swapped.
                localWonAnchorUid = notice.tRedUser.lUid;
                otherWonAnchorUid = notice.tBlueUser.lUid;
                otherAnchorRoomId = notice.tRedUser.lRoomId;
                break;
            case 2:
                //2 表示蓝方胜利
                if (isRedRoom) {
                    roomPkResult = RoomPkResult.LOSE;
                } else {
                    roomPkResult = RoomPkResult.WIN;
                }
                localWonAnchorUid = notice.tBlueUser.lUid;
                otherWonAnchorUid = notice.tRedUser.lUid;
                otherAnchorRoomId = notice.tBlueUser.lRoomId;
                break;
        }

        if (roomPkResult == RoomPkResult.WIN) {
            // Only on this room's win, and with this room's score divided by 10 in integer
            // division, so 125 becomes 12.
            CommentMgr2.getInstance().putAnchor(3, redUser.lScore / 10, true);
        }

        /**
         * fill data
         */
        NikoCrossRoomInfo nikoCrossRoomInfo = NikoAnchorPKController.getInstance().getNikoCrossRoomInfo();
        String thisAnchorName = "";
        String thisAnchorAvatar = "";
        String otherAnchorName = "";
        String otherAnchorAvatar = "";
        // The name and avatar locals keep their empty defaults when the controller holds no room
        // info.
        if (nikoCrossRoomInfo != null) {
            thisAnchorName =  nikoCrossRoomInfo.getThisRoomCrossPkUser().getSName();
            thisAnchorAvatar = nikoCrossRoomInfo.getThisRoomCrossPkUser().getSImageUrl();
            otherAnchorName = nikoCrossRoomInfo.getOtherRoomCrossPkUser().getSName();
            otherAnchorAvatar = nikoCrossRoomInfo.getOtherRoomCrossPkUser().getSImageUrl();
        }

        getView().showCrossRoomPkResultDialog(notice);
        //show treasure chest icon
        if (notice.iPkBoxLevel > 0 && notice.iRewardRate > 0) {
            getView().showTreasureChestOfWinner(nikoCrossRoomInfo == null ? 0 : nikoCrossRoomInfo.mCrossRoomId, notice.lPkId, localWonAnchorUid, otherAnchorRoomId, otherWonAnchorUid);
        } else {
            getView().hideTreasureChest(true);
        }

        // This call also sets isShowResult, so a PK_PUNISHMENT status arriving after this notice
        // will not fetch the result again.
        resultText = showLoseIcon(roomPkResult);

        //tracker
        NikoTrackerManager.getInstance().onEvent(EventEnum.PK_RESULT_BROADCAST, "result", resultText);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNoticePkScoreChange(NoticePkScoreChange notice) {
        KLog.info("LivingRoom-->PK积分变化:" + ",lPkId is " + notice.lPkId + ",pkBoxLevel is " + notice.iPkBoxLevel);
        // Pushes the box level from every score-change notice straight to the view, so the chest
        // level follows score changes during the PK.
        getView().updateTreasureChestLevel(notice.iPkBoxLevel);
    }

    /**
     * 领取奖励
     */
    public void recvPkReward(long crossId, long pkId, long iPkBoxLevel) {
        // A second call while a claim is pending returns at once with no view feedback.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        addDisposable(CrossRoomApi.getInstance().RecvPkReward(crossId, pkId, iPkBoxLevel)
                .subscribe(new Consumer<RecvPkRewardRsp>() {
                    @Override
                    public void accept(RecvPkRewardRsp recvPkRewardRsp) throws Exception {
                           isRequesting = false;
                           // A non-zero iRet is a failed claim and its code is passed to the view;
                           // a network error below reports -1 instead.
                           if (recvPkRewardRsp.iRet != 0) {
                               KLog.error("recvPkRewardRsp.iRet != 0");
                               getView().openTreasureChestRewardFailed(recvPkRewardRsp.iRet);
                           } else {
                               getView().showTreasureChestRewardDialog(recvPkRewardRsp);
                           }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        isRequesting = false;
                        KLog.error(TAG, e);
                        LogUtils.e(e);
                        getView().openTreasureChestRewardFailed(-1);
                    }
                }));
    }

    /**
     * Maps the outcome to the view and to a tracker string. On WIN the other room gets the lose
     * icon ("win"), on LOSE this room does ("defeat"), and a draw draws nothing ("dogfall"). Marks
     * the result as shown in every case.
     */
    private String showLoseIcon(RoomPkResult roomPkResult) {
        String resultText;
        if (roomPkResult == RoomPkResult.WIN) {
            getView().showOtherRoomLoseIcon();
            resultText = "win";
        } else if (roomPkResult == RoomPkResult.LOSE) {
            getView().showThisRoomLoseIcon();
            resultText = "defeat";
        } else {
            //do nothing
            resultText = "dogfall";
        }
        isShowResult = true;
        return resultText;
    }

}
