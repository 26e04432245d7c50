/*
 * Fetches one page of a room's audience list and shapes it for the view, with the request run
 * through RxThreadComposeUtil's schedulers. A load-more page reaches the view unchanged. A refresh
 * rewrites the page so that the signed-in viewer sits at index 0 and the anchor is left out. A
 * refresh error shows an error and calls onRefreshAudienceListFailed, while a load-more error
 * leads to no view call.
 */
package com.dallevex.niko.livingroom.presenter.impl;

import android.content.Context;

import com.duowan.Show.GetRoomAudienceListRsp;
import com.duowan.Show.RoomListUserInfo;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.livingroom.model.NikoILivingRoomViewerListModel;
import com.dallevex.niko.livingroom.model.impl.NikoLivingRoomViewerListModelImpl;
import com.dallevex.niko.livingroom.presenter.NikoAbsLivingRoomViewerListPresenter;

import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;

public class NikoLivingRoomViewerListPresenterImpl extends NikoAbsLivingRoomViewerListPresenter {
    private NikoILivingRoomViewerListModel mViewerListModel = new NikoLivingRoomViewerListModelImpl();

    @Override
    public void getRoomAudienceList(Context mContext, final long lAnchorUserId, long lChannelId, final int iPageIndex, final int iPageSize, final boolean isLoadMore) {
        // The model is queried by channel id, page index and page size. lAnchorUserId is used only
        // to filter the refreshed list.
        addDisposable(mViewerListModel.getRoomAudienceList(mContext, lChannelId, iPageIndex, iPageSize)
                .compose(RxThreadComposeUtil.<GetRoomAudienceListRsp>applySchedulers())
                .subscribe(new Consumer<GetRoomAudienceListRsp>() {
                    @Override
                    public void accept(GetRoomAudienceListRsp getRoomAudienceListRsp) throws Exception {
                        KLog.info("GetRoomAudienceListRsp getRoomAudienceListRsp=" + getRoomAudienceListRsp);
                        if (isLoadMore) {
                            getView().onLoadMoreAudienceListSuccess(getRoomAudienceListRsp);
                        } else {
                            ArrayList<RoomListUserInfo> roomAudienceList = getRoomAudienceListRsp.getVUserList();
                            // A missing user list becomes an empty one, so the removal loop and
                            // the insertion at index 0 still work.
                            if(roomAudienceList == null){
                                roomAudienceList = new ArrayList<>();
                            }

                            RoomListUserInfo tmp = null;

                            // Drop the current user and the anchor; the current user is re-added at the top
                            for (Iterator<RoomListUserInfo> iterator = roomAudienceList.iterator(); iterator.hasNext(); ) {
                                // The current-user check comes first, so a signed-in user who is
                                // also the anchor keeps their entry and is moved to the top
                                // instead of dropped. If the user id appears more than once, every
                                // copy is removed and the last one is kept. Example: [anchor, me,
                                // X] becomes [X] here and [me, X] after the insertion below.
                                RoomListUserInfo roomListUserInfo = iterator.next();
                                if (roomListUserInfo.getLUserId() == UserMgr.getInstance().getUserUdbId()) {
                                    iterator.remove();
                                    tmp = roomListUserInfo;
                                } else if (roomListUserInfo.getLUserId() == lAnchorUserId) {
                                    iterator.remove();
                                }
                            }

                            // When the server list lacked the viewer, an entry is built from the
                            // local profile. This happens only for a logged-in user who is not the
                            // anchor.
                            if (tmp == null && UserMgr.getInstance().isLogged() && UserMgr.getInstance().getUserUdbId() != lAnchorUserId) {
                                tmp = new RoomListUserInfo();
                                tmp.setLUserId(UserMgr.getInstance().getUserUdbId());
                                UserInfoBean userInfoBean = UserMgr.getInstance().getUserInfo();
                                // Sex mapping: sexSecrecy 1 gives 99. Otherwise sex 2 gives 2 and
                                // any other value gives 1, so sexSecrecy 0 with sex 0 gives 1.
                                tmp.setISex(userInfoBean.sexSecrecy == 1 ? 99 : userInfoBean.sex.intValue() != 2 ? 1 : 2);
                                tmp.setSAvatarUrl(userInfoBean.avatarUrl);
                                tmp.setSCityCode(userInfoBean.address);
                                tmp.setSNickName(userInfoBean.nickName);
                            }

                            if (tmp != null) {
                                roomAudienceList.add(0, tmp);
                            }
                            // The reshaped list is written back into the same response object
                            // before the response reaches the view.
                            getRoomAudienceListRsp.setVUserList(roomAudienceList);
                            getView().onRefreshAudienceListSuccess(getRoomAudienceListRsp);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isLoadMore) {
                            getView().showError(null);
                            getView().onRefreshAudienceListFailed();
                        }
                    }
                }));
    }
}
