/*
 * Backs the view that lists other anchors for linking or PK, and loads one of three sources:
 * recommended rooms, the user's friends (sorted by status), or the invitation history. Each load
 * hands its list to `onLoadDataSuccess` with a position and an append flag, and all failures go
 * through one error path to the view. Inviting goes through the shared PK controller, optionally
 * after first following the anchor. Every invite outcome is sent to the tracker with the caller's
 * `where` value. The room and anchor ids are read once at construction and reused for later
 * requests.
 */
package com.dallevex.niko.crossroom.presenter;

import com.duowan.Show.CrossInvitaUpMcRsp;
import com.duowan.Show.FollowAnchorRsp;
import com.duowan.Show.GetHisInvitaListRsp;
import com.duowan.Show.GetUserFriendListRsp;
import com.duowan.Show.RecommendConnectListRsp;
import com.duowan.Show.UserActivityPrivilege;
import com.duowan.Show.UserFriend;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.crossroom.api.CrossRoomApi;
import com.dallevex.niko.crossroom.view.INikoLinkAnchorListView;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.usersystem.manager.FollowMgr;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.exception.ServerException;
import huya.com.libcommon.http.exception.TafException;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NikoLinkAnchorListPresenter extends AbsBasePresenter<INikoLinkAnchorListView> {
    private static final String TAG = "cross_room";
    /**
     * Taken from the living-room manager when the presenter is built and not refreshed afterwards.
     */
    private long mAnchorId;
    private long mRoomId;

    public NikoLinkAnchorListPresenter(){
        mAnchorId = LivingRoomManager.getInstance().getAnchorId();
        mRoomId = LivingRoomManager.getInstance().getRoomId();
    }

    @Override
    public void subscribe() {
        super.subscribe();
        EventBusManager.register(this);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        EventBusManager.unregister(this);
    }

    /**
     * Invites only after a follow that returns status 200. Any other status or an error shows the
     * follow-failed toast, and no invite is sent.
     */
    public void followAndInvite(final String nikeName, final String avatar, final long anchorId,final  long roomId, final List<UserActivityPrivilege> list, final int where){
        addDisposable(FollowMgr.followAnchor(anchorId, UserMgr.getInstance().getUserId(), roomId).subscribe(new Consumer<FollowAnchorRsp>() {
            @Override
            public void accept(FollowAnchorRsp followAnchorRsp) throws Exception {
                if (followAnchorRsp.iStatus == 200){
                    KLog.info("NikoLinkAnchorListPresenter--> followAndInvite success");
                    inviteAnchor(nikeName,avatar,anchorId,roomId,list, where);
                }else {
                    KLog.info("NikoLinkAnchorListPresenter--> followAndInvite error:"+followAnchorRsp.iStatus);
                    ToastUtil.showShort(R.string.follow_failed);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.info("NikoLinkAnchorListPresenter--> followAndInvite error:"+throwable.getMessage());
                ToastUtil.showShort(R.string.follow_failed);

            }
        }));
    }

    public void loadRecommendConnectList(){
        addDisposable(CrossRoomApi.getInstance().getRecommendConnectList().subscribe(new Consumer<RecommendConnectListRsp>() {
            @Override
            public void accept(RecommendConnectListRsp recommendConnectListRsp) throws Exception {
                if (!isViewAttached()) return;
                // Recommendations are a single page, so they are always reported as position 0
                // with no append.
                getView().onLoadDataSuccess(recommendConnectListRsp.vRoomList ,0 , false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                doExcepiton(throwable);
            }
        }));
    }

    /**
     * 排序将在直播抱房的人放到最上面，再将在线的人放到在直播和抱房之后，其余按照默认排序
     * @param userFriends
     */
    private void sortFriendList(ArrayList<UserFriend> userFriends) {
        // Buckets keep their input order, so the sort is stable. Example: [C offline, B status 2,
        // A status 1] becomes [A, B, C]. The caller's list is cleared and refilled in place.
        ArrayList<UserFriend> inMic = new ArrayList<>();
        ArrayList<UserFriend> onLine = new ArrayList<>();
        ArrayList<UserFriend> inRoom = new ArrayList<>();
        ArrayList<UserFriend> offLine = new ArrayList<>();

        for (UserFriend userFriend : userFriends) {
            // 不显示自己，不论是什么状态
            if (userFriend.lUid == UserMgr.getInstance().getUserUdbId()) continue;

            if (userFriend.iStatus == 1) {
                inMic.add(userFriend);
            } else if (userFriend.iStatus == 2) {
                onLine.add(userFriend);
            } else if (userFriend.iStatus == 3 || userFriend.iStatus == 4) {
                inRoom.add(userFriend);
            } else {
                offLine.add(userFriend);
            }
        }
        userFriends.clear();
        userFriends.addAll(inMic);
        userFriends.addAll(onLine);
        userFriends.addAll(inRoom);
        userFriends.addAll(offLine);
    }


    public void loadFriendList(final int pageNo){
        addDisposable(CrossRoomApi.getInstance().getUserFriendList(mRoomId , pageNo).map(new Function<GetUserFriendListRsp, ArrayList<UserFriend>>() {
            @Override
            public ArrayList<UserFriend> apply(GetUserFriendListRsp getUserFriendListRsp) throws Exception {
                // A null list becomes an empty one so that the view always receives a non-null
                // list.
                if (getUserFriendListRsp.vFriendList == null) getUserFriendListRsp.vFriendList = new ArrayList<>();
                // Lists of zero or one entry skip `sortFriendList`, which also skips its rule of
                // removing the current user.
                if (getUserFriendListRsp.vFriendList.size() > 1) {
                    sortFriendList(getUserFriendListRsp.vFriendList);
                }
                return getUserFriendListRsp.vFriendList;
            }
        }).subscribe(new Consumer<ArrayList<UserFriend>>() {

            @Override
            public void accept(ArrayList<UserFriend> friendlist) throws Exception {
                if (!isViewAttached()) return;
                // Page 0 replaces the view's list, and any later page is appended.
                getView().onLoadDataSuccess(friendlist ,pageNo ,pageNo!=0);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                doExcepiton(throwable);
            }
        }));
    }

    public void loadHistoryList(final int pos){
        addDisposable(CrossRoomApi.getInstance().GetHisInvitaList(mRoomId,mAnchorId,pos).subscribe(new Consumer<GetHisInvitaListRsp>() {
            @Override
            public void accept(GetHisInvitaListRsp getHisInvitaListRsp) throws Exception {
                if (!isViewAttached())return;
                // The server's `iPos` is passed on as the cursor for the next page, and the
                // request's own `pos` only decides whether to append.
                getView().onLoadDataSuccess(getHisInvitaListRsp.vUserList,getHisInvitaListRsp.iPos , pos!=0);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                doExcepiton(throwable);
            }
        }));
    }

    /**
     * The error is always logged, but only shown when a view is attached. For example, a server
     * error "busy" with code 500 is shown as "busy(500)".
     */
    private void doExcepiton(Throwable throwable){
        KLog.error(TAG,throwable);
        if (isViewAttached()){
            if (throwable instanceof ServerException){
                getView().showError(throwable.getMessage()+"("+((ServerException) throwable).code+")");
            }else {
                getView().showError(throwable.getMessage());
            }
        }
    }

    /**
     * True while the controller reports either a cross-room session or a link-mic session.
     */
    public boolean isLinkingCrossing(){
        return NikoAnchorPKController.getInstance().isCrossRoom() || NikoAnchorPKController.getInstance().isLinkMic();
    }

    /**
     * The success or failure is always reported to the tracker, even with no view attached; only
     * the view callbacks are skipped.
     */
    public void inviteAnchor(String nickName, String avatar, final long anchorId,long roomId, List<UserActivityPrivilege> pfv,final int where){
        NikoAnchorPKController.getInstance().inviteAnchor(nickName,avatar,anchorId,roomId,pfv,new Consumer<CrossInvitaUpMcRsp>() {
            @Override
            public void accept(CrossInvitaUpMcRsp rsp) throws Exception {
                KLog.info("NikoLinkAnchorListPresenter-->inviteAnchor response code:"+rsp.iRet);
                if (rsp.iRet == 0) {
                    if (isViewAttached()) getView().onInviteAnchorSuccess();
                    reportInvite("success" , where);
                } else {
                    if (isViewAttached()) getView().onInviteAnchorFailed();
                    // A non-zero code is put into the report, so iRet=3 is reported as
                    // "faild[others3]".
                    reportInvite("faild[others"+rsp.iRet+"]" , where);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.info("NikoLinkAnchorListPresenter-->inviteAnchor response error:"+throwable.getMessage());
                // Framework errors report their result code; any other throwable is reported as a
                // network error.
                if (throwable instanceof TafException){
                    reportInvite("faild[othersTaf"+((TafException) throwable).getResultCode()+"]" , where);
                }else {
                    reportInvite("faild[network error]" , where);
                }
                if (isViewAttached()) getView().onInviteAnchorFailed();
                KLog.error(TAG,throwable);
            }
        });
    }

    /**
     * Sends both values as strings under the cross-room invite event; `where` is converted with
     * `String.valueOf`.
     */
    private void reportInvite(String result , int where){
        Map<String ,String> params = new HashMap<>();
        params.put("result",result);
        params.put("where",String.valueOf(where));
        NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_BUTTON_INVITE, params);
    }
}
