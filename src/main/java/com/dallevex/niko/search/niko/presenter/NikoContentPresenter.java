/*
 * Runs the combined search for a keyword. It requests anchors and rooms for the same page at once,
 * waits for both with Observable.zip, and builds one list: an anchor section of at most five rows,
 * then a room section of at most four, each under a title item. Along with the list it works out a
 * flag for error code 1003, which the code treats as a keyword too short, and it reports request
 * time and result categories to the tracker. The subscriber then shows a toast, the no-data view,
 * or the list.
 */
package com.dallevex.niko.search.niko.presenter;

import android.util.Pair;

import com.duowan.Show.SearchForAnchorData;
import com.duowan.Show.SearchForAnchorRsp;
import com.duowan.Show.SearchForRoomData;
import com.duowan.Show.SearchForRoomRsp;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.search.niko.adapter.NikoAbsItem;
import com.dallevex.niko.search.niko.item_bean.NikoItemInfoAnchor;
import com.dallevex.niko.search.niko.item_bean.NikoItemInfoRoom;
import com.dallevex.niko.search.niko.item_bean.NikoItemInfoTitle;
import com.dallevex.niko.search.niko.model.INikoSearch;
import com.dallevex.niko.search.niko.model.impl.NikoSearchServiceImpl;
import com.dallevex.niko.search.niko.view.INikoSearchView;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class NikoContentPresenter extends AbsBasePresenter<INikoSearchView> {
    private static String TAG = NikoContentPresenter.class.getSimpleName();

    private INikoSearch mService;
    /**
     * Caps on the rows shown in each section; a section title shows its right-side element when
     * the server's total hit count exceeds its cap.
     */
    private static final int ANCHOR_MAX_COUNT = 5;
    private static final int ROOM_MAX_COUNT = 4;

    public NikoContentPresenter() {
        mService = new NikoSearchServiceImpl();
    }

    public void getSearchContent1(final String word, int pageIndex) {
        if (getView() == null) {
            return;
        }

        if (!NetworkManager.isNetworkAvailable(NiMoApplication.getContext())) {
            getView().showNetError();
            return;
        }

        getView().hideAllException();

        final long timeStart = System.currentTimeMillis();
        // zip emits only when both requests succeed; if either one fails, the error callback runs
        // instead and shows the network error.
        addDisposable(Observable.zip(
                mService.searchForAnchor(word, pageIndex),
                mService.searchForRoom(word, pageIndex),
                new BiFunction<SearchForAnchorRsp, SearchForRoomRsp, Pair<Integer, List<NikoAbsItem>>>() {
                    @Override
                    public Pair<Integer, List<NikoAbsItem>> apply(SearchForAnchorRsp anchorRsp
                            , SearchForRoomRsp roomRsp) throws Exception {
                        // Measured inside the zip function, this time runs until the later of the
                        // two responses arrives.
                        long useTime = System.currentTimeMillis() - timeStart;
                        NikoTrackerManager.getInstance().onEvent(EventEnum.SEARCH_REQUEST_TIME,
                                "request_all_time", String.valueOf(useTime));

                        //关键字太短
                        int searchResult = 0;
                        // searchResult becomes 1 only when both lists are null or empty and at
                        // least one response has code 1003. For example, no anchors, no rooms,
                        // anchor code 1003 and room code 0 gives 1, while any returned row keeps
                        // it at 0.
                        if ((anchorRsp.getVData() == null || anchorRsp.getVData().size() == 0)
                                && (roomRsp.getVData() == null || roomRsp.getVData().size() == 0)
                                && (anchorRsp.getIErrCode() == 1003 || roomRsp.getIErrCode() == 1003)) {
                            searchResult = 1;
                        }

                        if (anchorRsp.getVData() == null){
                            LogManager.e(TAG, "anchorRsp.getVData() is null; word:" + word +
                                    " cede:" + anchorRsp.getIErrCode());
                        }else if (anchorRsp.getVData().size() == 0){
                            LogManager.e(TAG, "anchorRsp.getVData() size 0; word:" + word +
                                    " cede:" + anchorRsp.getIErrCode());
                        }

                        if (roomRsp.getVData() == null){
                            LogManager.e(TAG, "roomRsp.getVData() is null; word:" + word +
                                    " cede:" + roomRsp.getIErrCode());
                        }else if (roomRsp.getVData().size() == 0){
                            LogManager.e(TAG, "roomRsp.getVData() size is 0; word:" + word +
                                    " cede:" + roomRsp.getIErrCode());
                        }

                        // first holds the too-short flag and second the merged list; building the
                        // list also fires the result-category tracking events.
                        Pair<Integer, List<NikoAbsItem>> pair = new Pair<>(searchResult, mergeData(anchorRsp,roomRsp));
                        return pair;
                    }
                })
                .compose(RxThreadComposeUtil.<Pair<Integer, List<NikoAbsItem>>>applySchedulers())
                .subscribe(new Consumer<Pair<Integer, List<NikoAbsItem>>>() {
                    @Override
                    public void accept(Pair<Integer, List<NikoAbsItem>> integerListPair) throws Exception {
                        if (getView() == null) return;
                        getView().hideAllLoadingView();
                        // The too-short toast is checked before the empty list; that case always
                        // has an empty list, yet the no-data view is not shown for it.
                        if (integerListPair.first == 1) {
                            getView().toastError(ResourceUtils.getString(R.string.key_words_are_too_short_to_search));
                        } else if (integerListPair.second.isEmpty()) {
                            getView().showNoData(ResourceUtils.getString(R.string.search_no_result));
                        } else {
                            // Always passes false, whereas the anchor presenter passes true for
                            // later pages.
                            getView().refreshData(integerListPair.second, false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Both a failed request and an exception thrown in the zip function end up
                        // here.
                        LogManager.e(TAG, throwable.toString());
                        if (getView() == null) return;
                        getView().hideAllLoadingView();
                        getView().showNetError();

                    }
                }));
    }


    /**
     * 合并房主信息和房间信息
     * 房间只取4条，房主只取5条。
     * @param anchorRsp anchor
     * @param roomRsp   room
     * @return 合并后的列表
     */
    private List<NikoAbsItem> mergeData(SearchForAnchorRsp anchorRsp, SearchForRoomRsp roomRsp) {
        // Order is fixed: the anchor title and rows come first, then the room title and rows. A
        // section with null or empty data adds no title and instead tracks its error code, for
        // example "otherRoom[1003]".
        List<NikoAbsItem> list = new ArrayList<>();
        boolean hasAnchorData = false;      //有房主数据
        boolean hasRoomData = false;        //有房间数据
        int index = 0;

        //只显示前五个anchor
        if (anchorRsp.getVData() != null && anchorRsp.getVData().size() > 0) {
            hasAnchorData = true;
            // The flag compares the server's iTotalHit with the cap rather than the list size; 12
            // hits gives true, 5 gives false.
            list.add(new NikoItemInfoTitle(R.string.search_streamer, anchorRsp.iTotalHit > ANCHOR_MAX_COUNT,
                    NikoItemInfoTitle.TITLE_TYPE_ANCHOR));
            index = 0;
            for (SearchForAnchorData data : anchorRsp.getVData()){
                // index++ compares before it increments, so positions 0 to 4 are added and the
                // sixth item ends the loop; a list of 3 adds all 3.
                if (index++ >= ANCHOR_MAX_COUNT) break;
                NikoItemInfoAnchor itemInfoAnchor = new NikoItemInfoAnchor(data);
                list.add(itemInfoAnchor);
            }
        } else {
            NikoTrackerManager.getInstance().onEvent(EventEnum.SEARCH_RESULT,
                    "result", "otherAnchor[" + anchorRsp.getIErrCode() + "]");
        }

        //只显示前4个房间
        if (roomRsp.getVData() != null && roomRsp.getVData().size() > 0) {
            hasRoomData = true;
            list.add(new NikoItemInfoTitle(R.string.search_live, roomRsp.iTotalHit > ROOM_MAX_COUNT,
                    NikoItemInfoTitle.TITLE_TYPE_ROOM));
            // index is reset here so the room count does not carry over the count left by the
            // anchor loop.
            index = 0;
            for (SearchForRoomData data : roomRsp.getVData()){
                if (index++ >= ROOM_MAX_COUNT) break; //只显示4条房间
                // Building each room item rewrites that room's cover field inside the response
                // object, as done in NikoItemInfoRoom.
                list.add(new NikoItemInfoRoom(data));
            }
        } else {
            NikoTrackerManager.getInstance().onEvent(EventEnum.SEARCH_RESULT,
                    "result", "otherRoom[" + roomRsp.getIErrCode() + "]");
        }

        // One of four result categories is tracked for each merge, chosen from the two flags set
        // above.
        if (hasAnchorData){
            if (hasRoomData){
                NikoTrackerManager.getInstance().onEvent(EventEnum.SEARCH_RESULT,
                        "result", "streamer_and_liveroom");
            }else {
                NikoTrackerManager.getInstance().onEvent(EventEnum.SEARCH_RESULT,
                        "result", "only_streamer");
            }
        }else if (hasRoomData){
            NikoTrackerManager.getInstance().onEvent(EventEnum.SEARCH_RESULT,
                    "result", "only_liveroom");
        }else {
            NikoTrackerManager.getInstance().onEvent(EventEnum.SEARCH_RESULT,
                    "result", "noresult");
        }
        return list;
    }
}
