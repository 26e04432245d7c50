/*
 * Builds the party home list by fetching the voice-room list and, when a remote switch allows it,
 * a list of link-mic anchors, then merging them into one sectioned list for an IHomePartyView.
 * refresh zips the two requests into a DataInfo, and loadMore appends further voice-room pages.
 * Each fetch also pre-inflates row views, keyed by layout id, so the view can reuse them. The two
 * id sets are shared across calls: refresh clears them, and loadMore relies on mContentSet to skip
 * rooms already shown. Both subscriptions are kept so that a new request, or unsubscribe, can
 * cancel the one in flight.
 */
package com.dallevex.niko.firstpage.presenter;

import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.BannerRsp;
import com.duowan.Show.ChatRoomLiveRsp;
import com.duowan.Show.GetRecommerMCListRsp;
import com.duowan.Show.LiveRoomPageRsp;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.Show.LiveRoomTagRsp;
import com.duowan.Show.RecommerMCUserInfo;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.ops.api.IDynamicConfigModule;
import com.dallevex.niko.firstpage.base.presenter.AbsHomeListPresenter;
import com.dallevex.niko.firstpage.base.view.IHomePartyView;
import com.dallevex.niko.firstpage.bean.NikoAudioRoomTarsBean;
import com.dallevex.niko.firstpage.bean.NikoBannerTarsBean;
import com.dallevex.niko.firstpage.bean.NikoChatRoomTagTarsBean;
import com.dallevex.niko.firstpage.bean.NikoExpandableClickBinderBean;
import com.dallevex.niko.firstpage.bean.NikoLinkMicAnchorBinderBean;
import com.dallevex.niko.firstpage.bean.NikoRecyclerViewItemBinderBean;
import com.dallevex.niko.firstpage.bean.NikoRoomColumnTitleBean;
import com.dallevex.niko.firstpage.binder.NikoAudioRoomBinder;
import com.dallevex.niko.firstpage.binder.NikoBannerSingleBinder;
import com.dallevex.niko.firstpage.binder.NikoChatRoomTagBinder;
import com.dallevex.niko.firstpage.binder.NikoLinkMicAnchorBinder;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.voiceroom.api.NikoVoiceRoomListApi;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class NikoFirstPartyPresenter extends AbsHomeListPresenter<IHomePartyView> {
    private static String TAG = "NikoChatRoomListPresenter";

    /**
     * Voice-room page counter. It is set back to 1 on every refresh and incremented before each
     * loadMore request, so the first loadMore asks for page 2.
     */
    private int mPageNum = 1;
    /**
     * Subscription of the zipped refresh request. It is disposed before a new refresh starts and
     * in unsubscribe.
     */
    private Disposable mDisposable;
    /**
     * Subscription of the latest loadMore request, handled the same way as mDisposable.
     */
    private Disposable mDisposableLoadMore;

    /**
     * 语音房列表
     */
    private List<Object> mListVoice;
    /**
     * Anchor ids already placed in the voice list. refreshVoiceRoomList clears and fills it, and
     * loadMore adds to it, so a room that comes back on a later page is dropped instead of shown
     * twice.
     */
    private final Set<Long> mContentSet = new HashSet<>();
    /**
     * User ids already placed in the link-mic section. It is cleared on each link-mic fetch, and
     * its size after each add gives the position used in the tracking element.
     */
    private final Set<Long> mLinkMicSet = new HashSet<>();
    /**
     * Source the presenter was built for. It picks the page label for tracking strings, and the
     * value "live_room" turns on the link-mic flag sent to the API.
     */
    private String mFrom;

    /**
     * Result of merging both fetches. It holds the rows to show at once, the link-mic rows hidden
     * behind the expand item, the voice rows alone, and the pre-inflated views of both fetches.
     */
    private class DataInfo {
        List<Object> listFirstShow = new ArrayList<>();
        List<Object> listLinkMicExtra;
        List<Object> listVoice;
        SparseArray<LinkedList<View>> itemViews;
    }

    public NikoFirstPartyPresenter(String from) {
        mFrom = from;
    }

    @Override
    public void refresh(final int type) {
        // The page counter is reset before the network check, so a refresh that fails offline
        // still makes the next loadMore ask for page 2.
        mPageNum = 1;
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            getView().showNetError();
            return;
        } else {
            // Only type 0 shows the full loading state. Other types refresh without replacing the
            // current content.
            if (type == 0) {
                getView().showLoading(null);
            }
        }
        // Cancels an earlier refresh still in flight, so its late result cannot overwrite this
        // one.
        disposeDisposable(mDisposable);

        NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataReq("MainChatRoom");
        Observable observable1 = refreshVoiceRoomList(type);
        Observable observable2 = refreshFastLinkMicList("live_room".equals(mFrom));
        // zip waits for one emission from each source. An error in either source, including one
        // already logged by doOnError in refreshFastLinkMicList, fails the whole refresh and
        // reaches showError.
        mDisposable = Observable.zip(observable1, observable2, new BiFunction<Pair<ArrayList<Object>, SparseArray<LinkedList<View>>>, Pair<ArrayList<Object>, SparseArray<LinkedList<View>>>, DataInfo>() {
            @Override
            public DataInfo apply(Pair<ArrayList<Object>, SparseArray<LinkedList<View>>> o, Pair<ArrayList<Object>, SparseArray<LinkedList<View>>> o2) throws Exception {
                // A null first item means the switch is off (refreshFastLinkMicList emitted
                // Pair(null, null)). An empty list means no usable anchors. Either way the page
                // has only voice rows and no section titles, and listLinkMicExtra stays null.
                if (o2.first == null || o2.first.size() == 0) {
                    DataInfo dataInfo = new DataInfo();
                    dataInfo.listFirstShow.addAll(o.first);
                    dataInfo.itemViews = o.second;
                    dataInfo.listVoice = o.first;
                    return dataInfo;
                }
                NikoTrackerManager.getInstance().onEvent(EventEnum.SYS_SHOW_JOIN_PARTY);
                if (o2.first.size() > 3) {
                    // show up to 6 link-mic anchors directly, the rest (up to 18 in total) go to the expandable list
                    DataInfo dataInfo = new DataInfo();
                    // Worked cases: 5 anchors show 3 and put items 3 to 4 in the extra list, 10
                    // anchors show 6 and put items 6 to 9 there, and 25 anchors show 6 and put
                    // items 6 to 17 there, so items beyond index 17 are never used.
                    int index = 3;
                    if (o2.first.size() > 6) {
                        index = 6;
                    }
                    dataInfo.listFirstShow.add(new NikoRoomColumnTitleBean(R.string.fast_link_mac));
                    dataInfo.listFirstShow.addAll(o2.first.subList(0, index));
                    dataInfo.listFirstShow.add(new NikoExpandableClickBinderBean());
                    dataInfo.listFirstShow.add(new NikoRoomColumnTitleBean(R.string.niko_voice_room));
                    dataInfo.listFirstShow.addAll(o.first);
                    // subList returns a view backed by the anchor list from the map step, not a
                    // copy.
                    dataInfo.listLinkMicExtra = o2.first.subList(index, o2.first.size() <= 18 ? o2.first.size() : 18);
                    dataInfo.listVoice = o.first;
                    dataInfo.itemViews = o.second;
                    // Adds the link-mic views to the voice SparseArray. A layout id present in
                    // both maps would keep only the link-mic list.
                    for (int i = 0; i < o2.second.size(); i++) {
                        int key = o2.second.keyAt(i);
                        LinkedList<View> views = o2.second.get(key);
                        dataInfo.itemViews.put(key, views);
                    }
                    return dataInfo;
                } else {
                    // Three or fewer anchors: all are shown under their title and no expand item
                    // is added, so listLinkMicExtra is null.
                    DataInfo dataInfo = new DataInfo();
                    dataInfo.listFirstShow.add(new NikoRoomColumnTitleBean(R.string.fast_link_mac));
                    dataInfo.listFirstShow.addAll(o2.first);
                    dataInfo.listFirstShow.add(new NikoRoomColumnTitleBean(R.string.niko_voice_room));
                    dataInfo.listFirstShow.addAll(o.first);
                    dataInfo.listVoice = o.first;
                    dataInfo.itemViews = o.second;
                    for (int i = 0; i < o2.second.size(); i++) {
                        int key = o2.second.keyAt(i);
                        LinkedList<View> views = o2.second.get(key);
                        dataInfo.itemViews.put(key, views);
                    }
                    return dataInfo;
                }
            }
        })

                .compose(RxThreadComposeUtil.<DataInfo>applySchedulers())
                .subscribe(new Consumer<DataInfo>() {
                    @Override
                    public void accept(DataInfo dataInfo) throws Exception {
                        NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataPackage("MainChatRoom");
                        // The merged list replaces the current content. setupExtraData gets the
                        // hidden anchors, or null when there are none.
                        getView().setupData(dataInfo.listFirstShow, false, true);
                        getView().setupExtraData(dataInfo.listLinkMicExtra);
                        getView().setupItemViews(dataInfo.itemViews);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                        // Any error in either request or in the merge lands here and shows the
                        // error state, even if one of the two lists loaded.
                        getView().showError(null);
                    }
                });
    }


    private Observable<Pair<ArrayList<Object>, SparseArray<LinkedList<View>>>> refreshFastLinkMicList(boolean isLinkMic) {
        // With the switch off, this emits a placeholder so zip still gets a value from this side
        // and the merge takes its voice-only branch.
        if (!isShowFastItems()) {
            return Observable.just(new Pair<>(null, null));
        }
        return NikoVoiceRoomListApi.getInstance().getFastLinkMicList(isLinkMic)
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                    }
                })
                .map(new Function<GetRecommerMCListRsp, Pair<ArrayList<Object>, SparseArray<LinkedList<View>>>>() {
                    @Override
                    public Pair<ArrayList<Object>, SparseArray<LinkedList<View>>> apply(GetRecommerMCListRsp getRecommerMCListRsp) throws Exception {
                        SparseArray<LinkedList<View>> itemViews = new SparseArray<>();
                        ArrayList<Object> listFastLinkMic = new ArrayList<>();
                        // Cleared per response, so duplicates are only detected within a single
                        // response.
                        mLinkMicSet.clear();
                        if (getRecommerMCListRsp.userList != null && getRecommerMCListRsp.userList.size() > 0) {
                            for (int i = 0; i < getRecommerMCListRsp.userList.size(); i++) {
                                RecommerMCUserInfo recommerMCUserInfo = getRecommerMCListRsp.userList.get(i);
                                // Skips null entries and the anchor of the current live room. When
                                // getAnchorId() is 0 or less, no anchor is treated as current, so
                                // nobody is excluded.
                                if (recommerMCUserInfo != null && recommerMCUserInfo.user != null &&
                                        (recommerMCUserInfo.user.lUserId != LivingRoomManager.getInstance().getAnchorId() ||
                                                LivingRoomManager.getInstance().getAnchorId() <= 0)) {
                                    // add returns false for a user id already seen, so each anchor
                                    // appears once in the order of its first occurrence.
                                    if (mLinkMicSet.add(recommerMCUserInfo.user.lUserId)) {
                                        int count = mLinkMicSet.size();
                                        // count is the set size after the add, starting at 1.
                                        // Count 1 gives "1-2", count 2 gives "1-3", count 3 gives
                                        // "2-1" and count 4 gives "2-2".
                                        int row = count / 3;
                                        int column = count % 3 + 1;
                                        String element = getCInfoBeanPageName() + "/连麦/" + (row + 1) + "-" + column;
                                        NikoLinkMicAnchorBinderBean binderBean = new NikoLinkMicAnchorBinderBean(recommerMCUserInfo, element);
                                        // Anchors from the fourth one onward get top spacing.
                                        binderBean.mIsShowTopSpace = count > 3;
                                        // The pre-inflate limit depends on the raw response size,
                                        // before filtering. For 7 or more entries it is 6,
                                        // otherwise 3. Because createAndAddItemView stops only
                                        // when the size exceeds the limit, this allows up to 7 or
                                        // 4 views.
                                        createAndAddItemView(itemViews, NikoLinkMicAnchorBinder.LAYOUT_ID,
                                                getRecommerMCListRsp.userList.size() > 6 ? 6 : 3);
                                        listFastLinkMic.add(binderBean);
                                    }
                                }
                            }
                        }
                        return new Pair<>(listFastLinkMic, itemViews);
                    }
                });


    }


    /**
     * type is not used here. The page counter is reset again so this request always counts as page
     * 1.
     */
    private Observable<Pair<ArrayList<Object>, SparseArray<LinkedList<View>>>> refreshVoiceRoomList(int type) {
        mPageNum = 1;
        return NikoVoiceRoomListApi.getInstance().getChatRoomList()
                .map(new Function<ChatRoomLiveRsp, Pair<ArrayList<Object>, SparseArray<LinkedList<View>>>>() {
                    @Override
                    public Pair<ArrayList<Object>, SparseArray<LinkedList<View>>> apply(ChatRoomLiveRsp chatRoomLiveRsp) throws Exception {
                        LogUtils.d(chatRoomLiveRsp);
                        NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataRsp("MainChatRoom");
                        // Cleared so that a refresh starts deduplication from scratch. loadMore
                        // depends on the ids added below.
                        mContentSet.clear();
                        ArrayList<Object> list = new ArrayList<>();
                        SparseArray<LinkedList<View>> listSparseArray = new SparseArray<>();

                        NikoRecyclerViewItemBinderBean topTitles = null;
                        // The tag bar is built only when there are more than two tags. Tags with
                        // an empty name are dropped, so the bar can end up with fewer items than
                        // vTags.
                        if (chatRoomLiveRsp.vTags != null && chatRoomLiveRsp.vTags.size() > 2) {
                            ArrayList<Object> listTitle = new ArrayList<>();
                            SparseArray<LinkedList<View>> titleArray = new SparseArray<>();
                            for (LiveRoomTagRsp liveRoomTagRsp : chatRoomLiveRsp.vTags) {
                                NikoChatRoomTagTarsBean binderBean = new NikoChatRoomTagTarsBean(liveRoomTagRsp);
                                if (!TextUtils.isEmpty(binderBean.mTagName)) {
                                    listTitle.add(binderBean);
                                    createAndAddItemView(titleArray, NikoChatRoomTagBinder.LAYOUT_ID, NikoChatRoomTagBinder.MAX_PRE_INFLATE_NUM);
                                }
                            }
                            // The tag bar is one list item that holds its own tag beans and their
                            // pre-inflated views.
                            topTitles = new NikoRecyclerViewItemBinderBean(listTitle, titleArray);
                        }

                        // Banners are added before any room. Banners are not deduplicated, and
                        // their ids are not added to mContentSet.
                        if (chatRoomLiveRsp.vBannerList != null && chatRoomLiveRsp.vBannerList.size() > 0) {
                            for (BannerRsp bannerRsp : chatRoomLiveRsp.vBannerList) {
                                list.add(new NikoBannerTarsBean(bannerRsp, getCInfoBeanPageName() + "/banner/" + mContentSet.size()));
                                createAndAddItemView(listSparseArray, NikoBannerSingleBinder.LAYOUT_ID, NikoBannerSingleBinder.MAX_PRE_INFLATE_NUM);
                                // The tag bar goes in right after the fifth item. Once it is added
                                // the size is 6, so the same check in the later loops cannot match
                                // again.
                                if (topTitles != null && list.size() == 5) {
                                    list.add(topTitles);
                                }
                            }
                        }

                        // Signed anchors come before regular rooms, so a room in both lists keeps
                        // its signed-anchor position and the later copy is skipped.
                        if (chatRoomLiveRsp.vSignAnchorList != null && chatRoomLiveRsp.vSignAnchorList.size() > 0) {
                            for (LiveRoomRsp roomRsp : chatRoomLiveRsp.vSignAnchorList) {
                                // The tracking index is the set size after the add, so the first
                                // room is "/语音/1" and the count continues across both room lists.
                                if (mContentSet.add(roomRsp.lAnchorId)) {
                                    NikoAudioRoomTarsBean binderBean = new NikoAudioRoomTarsBean(roomRsp, getCInfoBeanPageName() + "/语音/" + mContentSet.size());
                                    // Each room's tags are turned into tag beans for display
                                    // inside its row. Rooms without tags keep mListTagInfo unset.
                                    if (roomRsp.tTagList != null && roomRsp.tTagList.size() > 0) {
                                        binderBean.mListTagInfo = new ArrayList<>();
                                        for (LiveRoomTagRsp liveRoomTagRsp : roomRsp.tTagList) {
                                            binderBean.mListTagInfo.add(new NikoChatRoomTagTarsBean(liveRoomTagRsp));
                                        }
                                    }
                                    list.add(binderBean);
                                    createAndAddItemView(listSparseArray, NikoAudioRoomBinder.LAYOUT_ID, NikoAudioRoomBinder.MAX_PRE_INFLATE_NUM);
                                    if (topTitles != null && list.size() == 5) {
                                        list.add(topTitles);
                                    }
                                }
                            }
                        }

                        if (chatRoomLiveRsp.vRoomList != null && chatRoomLiveRsp.vRoomList.size() > 0) {
                            for (LiveRoomRsp roomRsp : chatRoomLiveRsp.vRoomList) {
                                // Regular rooms go through the same dedupe and build steps. An
                                // anchor already added as a signed anchor is skipped.
                                if (mContentSet.add(roomRsp.lAnchorId)) {
                                    NikoAudioRoomTarsBean binderBean = new NikoAudioRoomTarsBean(roomRsp, getCInfoBeanPageName() + "/语音/" + mContentSet.size());
                                    if (roomRsp.tTagList != null && roomRsp.tTagList.size() > 0) {
                                        binderBean.mListTagInfo = new ArrayList<>();
                                        for (LiveRoomTagRsp liveRoomTagRsp : roomRsp.tTagList) {
                                            binderBean.mListTagInfo.add(new NikoChatRoomTagTarsBean(liveRoomTagRsp));
                                        }
                                    }
                                    list.add(binderBean);
                                    createAndAddItemView(listSparseArray, NikoAudioRoomBinder.LAYOUT_ID, NikoAudioRoomBinder.MAX_PRE_INFLATE_NUM);
                                    if (topTitles != null && list.size() == 5) {
                                        list.add(topTitles);
                                    }
                                }
                            }
                        }

                        // Fewer than five items means the position-5 insert never ran, so the tag
                        // bar is put at the end. The contains check prevents a second copy.
                        if (topTitles != null && !list.contains(topTitles)) {
                            list.add(topTitles);
                        }

                        return new Pair<>(list, listSparseArray);
                    }
                });
    }

    /**
     * Pre-inflates one view of layout type into the list stored under that key, creating the list
     * the first time. One call adds at most one view, so callers call it once per data item.
     */
    private void createAndAddItemView(SparseArray<LinkedList<View>> itemViews, int type, int max) {
        LinkedList<View> listView = itemViews.get(type);
        if (listView == null) {
            listView = new LinkedList<>();
            itemViews.put(type, listView);
        }
        // The list is registered before the limit check, so a key with max 0 or less still gets an
        // empty list. With max 3 the sizes 0 to 3 pass, so the list can hold 4 views.
        if (listView.size() > max || max <= 0) {
            return;
        }
        // The view is inflated with no parent, so it is not attached anywhere until the view takes
        // it from the map.
        View view = LayoutInflater.from(NiMoApplication.getContext()).inflate(type, null);
        listView.add(view);
    }

    @Override
    public void loadMore() {
        // A load still in flight is cancelled, so only the newest page is delivered.
        disposeDisposable(mDisposableLoadMore);
        // The counter is incremented before the request and is not rolled back on error, so a
        // failed page is skipped by the next loadMore.
        mPageNum += 1;
        mDisposableLoadMore = NikoVoiceRoomListApi.getInstance().getChatRoomPageList(mPageNum)
                .map(new Function<LiveRoomPageRsp, ArrayList<Object>>() {
                    @Override
                    public ArrayList<Object> apply(LiveRoomPageRsp liveRoomPageRsp) throws Exception {
                        LogUtils.d(liveRoomPageRsp);
                        ArrayList<Object> list = new ArrayList<>();
                        // An empty or missing page gives an empty list, which the subscriber
                        // reports as having no more data.
                        if (liveRoomPageRsp.vRoomList == null || liveRoomPageRsp.vRoomList.size() == 0) {
                            return list;
                        }
                        for (LiveRoomRsp roomRsp : liveRoomPageRsp.vRoomList) {
                            // Rooms already shown by refresh or an earlier page are dropped. No
                            // views are pre-inflated for these rows.
                            if (mContentSet.add(roomRsp.lAnchorId)) {
                                NikoAudioRoomTarsBean binderBean = new NikoAudioRoomTarsBean(roomRsp, getCInfoBeanPageName() + "/语音/" + mContentSet.size());
                                if (roomRsp.tTagList != null && roomRsp.tTagList.size() != 0) {
                                    binderBean.mListTagInfo = new ArrayList<>();
                                    for (LiveRoomTagRsp liveRoomTagRsp : roomRsp.tTagList) {
                                        binderBean.mListTagInfo.add(new NikoChatRoomTagTarsBean(liveRoomTagRsp));
                                    }
                                }
                                list.add(binderBean);
                            }
                        }
                        return list;
                    }
                })
                .compose(RxThreadComposeUtil.<ArrayList<Object>>applySchedulers())
                .subscribe(new Consumer<ArrayList<Object>>() {
                    @Override
                    public void accept(ArrayList<Object> list) throws Exception {
                        LogUtils.i(list);
                        // The rows are appended, and more data is flagged only when this page
                        // added a row. A page made only of duplicates also ends paging.
                        getView().setupData(list, true, list.size() > 0);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                        // A failed page appends nothing but keeps paging enabled, so the user can
                        // try again after the toast.
                        getView().setupData(null, true, true);
                        ToastUtil.showShort(R.string.query_error_tips);
                    }
                });

    }

    /**
     * Safe to call with null or with an already disposed subscription.
     */
    private void disposeDisposable(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        disposeDisposable(mDisposableLoadMore);
        disposeDisposable(mDisposable);
    }


    private boolean isShowFastItems() {
        // The link-mic section shows only when the dynamic config value is exactly 1. A missing
        // module, missing config or missing key counts as 0, which hides it.
        IDynamicConfigModule module = ServiceCenter.getService(IDynamicConfigModule.class);
        int switchValue = 0;
        if(module != null && module.getConfig() != null){
            switchValue = module.getConfig().getIntValue("IS_SHOW_FAST_LINK_MIC", 0);
        }
        return switchValue == 1;
    }


    /**
     * Returns the page label used as the prefix of every tracking element string built here. It
     * depends only on mFrom, and any other source gives "?".
     */
    private String getCInfoBeanPageName() {
        if ("home".equals(mFrom)) {
            return "交友页";
        } else if ("live_room".equals(mFrom)) {
            return "直播间";
        } else {
            return "?";
        }
    }


}
