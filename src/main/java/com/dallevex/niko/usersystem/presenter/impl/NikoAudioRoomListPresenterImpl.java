/*
 * Pages through voice chat rooms filtered by one tag and feeds them to a list view; refresh
 * restarts at page 1 and loadMore fetches the next page. Each response is mapped into display
 * beans, skipping anchors already shown, using a set of anchor ids that is shared across pages and
 * cleared on refresh. The page number and that set persist between calls, so loadMore builds on a
 * prior refresh. Requests are registered through addDisposable and pass through
 * RxThreadComposeUtil before reaching the view.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.LiveRoomPageRsp;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.Show.LiveRoomTagRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.firstpage.bean.NikoAudioRoomTarsBean;
import com.dallevex.niko.firstpage.bean.NikoChatRoomTagTarsBean;
import com.dallevex.niko.usersystem.presenter.NikoAbsAudioRoomListPresenter;
import com.dallevex.niko.usersystem.view.NikoAudioRoomListView;
import com.dallevex.niko.voiceroom.api.NikoVoiceRoomListApi;

import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class NikoAudioRoomListPresenterImpl extends NikoAbsAudioRoomListPresenter{
    private static String TAG = "NikoAudioRoomListPresenterImpl";
    /**
     * Page numbers start at 1; refresh resets this and loadMore increments it before querying, so
     * refresh followed by loadMore requests pages 1 and 2.
     */
    private int mPageNum = 1;
    private final Set<Long> mContentSet = new HashSet<>();
    @Override
    public void refresh(int tagId, int contentType) {
        mPageNum = 1;
        // Only contentType 0 shows the loading indicator on refresh; other values refresh without
        // it.
        if (contentType == 0) {
            getView().showLoading("");
        }
        queryData(tagId,mPageNum, true);
    }

    @Override
    public void loadMore(int tagId) {
        mPageNum ++;
        queryData(tagId,mPageNum, false);
    }

    private void queryData(final int tagId,int pageNum, boolean isRefresh) {
        final boolean isFirst = isRefresh;
        addDisposable(NikoVoiceRoomListApi.getInstance().getChatRoomPageListByTag(tagId,pageNum)
                .map(new Function<LiveRoomPageRsp, ArrayList<Object>>() {
                    @Override
                    public ArrayList<Object> apply(LiveRoomPageRsp liveRoomPageRsp) throws Exception {
                        if (isFirst) {
                            // The set is cleared inside map when the first page's response
                            // arrives, not at the moment refresh is called.
                            mContentSet.clear();
                        }
                        ArrayList<Object> arrayList = new ArrayList<>();
                        if (liveRoomPageRsp.vRoomList != null && liveRoomPageRsp.vRoomList.size() > 0) {
                            for (LiveRoomRsp liveRoomRsp : liveRoomPageRsp.vRoomList) {
                                // Set.add returns false for an anchor id already seen, so a room
                                // whose anchor appeared on an earlier page, or earlier in this
                                // page, is skipped.
                                if (mContentSet.add(liveRoomRsp.lAnchorId)) {
                                    // The label joins a fixed prefix, the tag id and the set size
                                    // after adding, which is the 1-based position among unique
                                    // anchors; for tag 5 and the third new anchor it ends in /5/3.
                                    NikoAudioRoomTarsBean bean = new NikoAudioRoomTarsBean(liveRoomRsp, "标签聚合页/"+tagId+"/" + mContentSet.size());
                                    if (liveRoomRsp.tTagList != null && liveRoomRsp.tTagList.size() > 0) {
                                        bean.mListTagInfo = new ArrayList<>();
                                        for (LiveRoomTagRsp tagRsp:liveRoomRsp.tTagList) {
                                            bean.mListTagInfo.add(new NikoChatRoomTagTarsBean(tagRsp));
                                        }
                                    }
                                    arrayList.add(bean);
                                }
                            }
                        }
                        return arrayList;
                    }
                })
                .compose(RxThreadComposeUtil.<ArrayList<Object>>applySchedulers())
                .subscribe(new Consumer<ArrayList<Object>>() {
                    @Override
                    public void accept(ArrayList<Object> objectArrayList) throws Exception {
                            // An empty first page shows the no-data state. An empty later page
                            // still calls setupData, with the second argument true and the third
                            // false. Non-empty results pass !isFirst as the second argument and
                            // true as the third.
                            if (objectArrayList.size() == 0) {
                                if (isFirst) {
                                    getView().showNoData("");
                                } else {
                                    getView().setupData(objectArrayList, true, objectArrayList.size() > 0);
                                }
                            } else {
                                getView().setupData(objectArrayList, !isFirst, objectArrayList.size() > 0);
                            }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG,throwable);
                        getView().showError("");
                    }
                }));
    }

}
