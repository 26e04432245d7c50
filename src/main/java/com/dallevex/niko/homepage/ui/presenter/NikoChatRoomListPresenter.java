/*
 * Builds the chat room home list for NikoChatRoomListView: refresh fetches the first screen
 * (banners, signed anchors, rooms and a tag grid) and loadMore fetches further room pages. Both
 * convert the Tars responses into display beans inside a map step, then hand the list to setupData
 * on the schedulers supplied by RxThreadComposeUtil. Rooms are de-duplicated by anchor id through
 * mContentSet, which refresh clears and loadMore keeps adding to, so a room already shown is
 * dropped from later pages. Each request kind keeps its own disposable, which a repeat call
 * cancels before starting again.
 */
package com.dallevex.niko.homepage.ui.presenter;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.BannerRsp;
import com.duowan.Show.ChatRoomLiveRsp;
import com.duowan.Show.LiveRoomPageRsp;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.Show.LiveRoomTagRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.firstpage.bean.NikoAudioRoomTarsBean;
import com.dallevex.niko.firstpage.bean.NikoBannerTarsBean;
import com.dallevex.niko.firstpage.bean.NikoChatRoomTagTarsBean;
import com.dallevex.niko.firstpage.bean.NikoRecyclerViewItemBinderBean;
import com.dallevex.niko.homepage.ui.presenter.abs.NikoAbsChatRoomListPresenter;
import com.dallevex.niko.homepage.ui.view.NikoChatRoomListView;
import com.dallevex.niko.voiceroom.api.NikoVoiceRoomListApi;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class NikoChatRoomListPresenter extends NikoAbsChatRoomListPresenter {
    private static String TAG = NikoChatRoomListPresenter.class.getSimpleName();
    /**
     * Request for the first screen; it is not passed to addDisposable, so refresh and unsubscribe
     * dispose it through this field.
     */
    private Disposable mDisposable;
    private Disposable mDisposableLoadMore;
    /**
     * Page number of the last page requested; refresh resets it to 1 and loadMore increments it
     * before each request, so the first loadMore asks for page 2.
     */
    private int mPageNum = 1;
    /**
     * Anchor ids already placed in the list since the last refresh; Set.add returning false is
     * what filters out duplicates.
     */
    private final Set<Long> mContentSet = new HashSet<>();

    @Override
    public void refresh(int showType) {
        // The page is reset even when the network check fails, so a later loadMore still starts
        // from page 2.
        mPageNum = 1;
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            getView().showNetError();
            return;
        }
        // Only showType 0 shows the loading state; other values refresh without it.
        if (showType == 0) {
            getView().showLoading(null);
        }

        // Cancelling the previous refresh keeps an older response from overwriting a newer one.
        disposeDisposable(mDisposable);
        NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataReq("MainChatRoom");
        mDisposable = NikoVoiceRoomListApi.getInstance().getChatRoomList()
                .map(new Function<ChatRoomLiveRsp, ArrayList<Object>>() {
                    @Override
                    public ArrayList<Object> apply(ChatRoomLiveRsp rsp) throws Exception {
                        LogUtils.d(rsp);
                        NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataRsp("MainChatRoom");
                        // Clearing here, inside the response mapping, restarts de-duplication for
                        // the new first screen; later loadMore pages map against the same set.
                        mContentSet.clear();
                        ArrayList<Object> temp = new ArrayList<>();
                        if (rsp.vBannerList != null && rsp.vBannerList.size() > 0) {
                            for (BannerRsp item : rsp.vBannerList) {
                                NikoBannerTarsBean bean = new NikoBannerTarsBean(item);
                                temp.add(bean);
                            }
                        }
                        // Signed anchors are added before ordinary rooms, so an anchor present in
                        // both lists keeps its signed-anchor entry and the room entry is dropped.
                        if (rsp.vSignAnchorList != null && rsp.vSignAnchorList.size() > 0) {
                            for (LiveRoomRsp item : rsp.vSignAnchorList) {
                                if (mContentSet.add(item.lAnchorId)) {
                                    NikoAudioRoomTarsBean bean = new NikoAudioRoomTarsBean(item, "\u805a\u4f1a\u9875/");
                                    // mListTagInfo stays unset when the room has no tags.
                                    if (item.tTagList != null && item.tTagList.size() > 0) {
                                        bean.mListTagInfo = new ArrayList<>();
                                        for (LiveRoomTagRsp tag : item.tTagList) {
                                            NikoChatRoomTagTarsBean tagBean = new NikoChatRoomTagTarsBean(tag);
                                            bean.mListTagInfo.add(tagBean);
                                        }
                                    }
                                    temp.add(bean);
                                }
                            }
                        }

                        if (rsp.vRoomList != null && rsp.vRoomList.size() > 0) {
                            for (LiveRoomRsp item : rsp.vRoomList) {
                                if (mContentSet.add(item.lAnchorId)) {
                                    NikoAudioRoomTarsBean bean = new NikoAudioRoomTarsBean(item, "\u805a\u4f1a\u9875/");
                                    if (item.tTagList != null && item.tTagList.size() > 0) {
                                        bean.mListTagInfo = new ArrayList<>();
                                        for (LiveRoomTagRsp tag : item.tTagList) {
                                            NikoChatRoomTagTarsBean tagBean = new NikoChatRoomTagTarsBean(tag);
                                            bean.mListTagInfo.add(tagBean);
                                        }
                                    }
                                    temp.add(bean);
                                }
                            }
                        }

                        // The tag grid is built only when the response carries at least three
                        // tags; tags with empty names are skipped, so the grid can still end up
                        // empty.
                        if (rsp.vTags != null && rsp.vTags.size() > 2) {

                            ArrayList<Object> tagList = new ArrayList<>();
                            for (LiveRoomTagRsp item : rsp.vTags) {
                                NikoChatRoomTagTarsBean tagBean = new NikoChatRoomTagTarsBean(item);
                                if (!TextUtils.isEmpty(tagBean.mTagName)) {
                                    tagList.add(tagBean);
                                }
                            }
                            // the tag grid goes after the fifth item when the list is long enough
                            if (temp.size() > 5) {
                                // With eight banners and rooms, for example, the grid is inserted
                                // at index 5 and the former sixth item moves to index 6; with
                                // exactly five items the append also lands at index 5, so only
                                // shorter lists place it earlier.
                                temp.add(5, new NikoRecyclerViewItemBinderBean(tagList));
                            } else {
                                temp.add(new NikoRecyclerViewItemBinderBean(tagList));
                            }

                        }

                        return temp;
                    }
                })
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<ArrayList<Object>>() {
                    @Override
                    public void accept(ArrayList<Object> temp) throws Exception {
                        LogUtils.d(temp);
                        getView().hideLoading();
                        // The three monitor reports under the "MainChatRoom" key mark request,
                        // response and delivery of the data, in that order.
                        NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataPackage("MainChatRoom");
                        NikoChatRoomListView chatRoomListView = getView();
                        // Refresh passes false and true here, while loadMore passes true and
                        // whether its page produced any rooms.
                        chatRoomListView.setupData(temp, false, true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                        // Any failure in the request or in the mapping step reaches this handler
                        // and shows the error state.
                        getView().showError(null);
                    }
                });
    }

    @Override
    public void loadMore() {
        // Only the newest page request stays active; a pending one is cancelled before the page
        // number advances.
        disposeDisposable(mDisposableLoadMore);
        mPageNum++;
        mDisposableLoadMore = NikoVoiceRoomListApi.getInstance().getChatRoomPageList(mPageNum)
                .map(new Function<LiveRoomPageRsp, ArrayList<Object>>() {
                    @Override
                    public ArrayList<Object> apply(LiveRoomPageRsp rsp) throws Exception {
                        LogUtils.d(rsp);
                        ArrayList<Object> temp = new ArrayList<>();

                        // Pages carry only rooms; banners, signed anchors and tags come from
                        // refresh alone.
                        if (rsp.vRoomList != null && rsp.vRoomList.size() > 0) {
                            for (LiveRoomRsp item : rsp.vRoomList) {
                                // Uses the set filled by refresh, so anchors already shown are
                                // skipped; a page made only of duplicates maps to an empty list.
                                if (mContentSet.add(item.lAnchorId)) {
                                    NikoAudioRoomTarsBean bean = new NikoAudioRoomTarsBean(item, "\u805a\u4f1a\u9875/");
                                    if (item.tTagList != null && item.tTagList.size() > 0) {
                                        bean.mListTagInfo = new ArrayList<>();
                                        for (LiveRoomTagRsp tag : item.tTagList) {
                                            NikoChatRoomTagTarsBean tagBean = new NikoChatRoomTagTarsBean(tag);
                                            bean.mListTagInfo.add(tagBean);
                                        }
                                    }
                                    temp.add(bean);
                                }
                            }
                        }
                        return temp;
                    }
                })
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<ArrayList<Object>>() {
                    @Override
                    public void accept(ArrayList<Object> temp) throws Exception {
                        LogUtils.i(temp);
                        NikoChatRoomListView chatRoomListView = getView();
                        // The third argument is false only when the page added no new rooms,
                        // including a page made entirely of duplicates.
                        chatRoomListView.setupData(temp, true, temp.size() > 0);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                        NikoChatRoomListView chatRoomListView = getView();
                        // On failure the view gets null with both flags true, and a short toast
                        // shows the query error text.
                        chatRoomListView.setupData(null, true, true);
                        ToastUtil.showShort(com.dallevex.niko.R.string.query_error_tips);
                    }
                });
    }

    private void disposeDisposable(Disposable disposable) {
        // Tolerates null and skips disposables that are already disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void unsubscribe() {
        // The two request disposables are held in fields rather than added through addDisposable,
        // so they are disposed here after the base cleanup.
        super.unsubscribe();
        disposeDisposable(mDisposableLoadMore);
        disposeDisposable(mDisposable);
    }

}
