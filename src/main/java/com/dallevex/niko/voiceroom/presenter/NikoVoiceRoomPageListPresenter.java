/*
 * Loads the paged voice-room list for a NikoVoiceRoomListView and drives its loading, empty, error
 * and list-end footer states. refresh resets to the first page and shows it, while loadMore
 * fetches the next page; refresh must run first so the page counter is set. Both go through
 * getVoiceLivePageList, which turns the response into DataWrapper items plus a has-more flag. Both
 * also share one Disposable, so a new request cancels the one in flight. isLoadedData records
 * whether a non-empty first page is on screen, and that decides between full-screen states and
 * toasts.
 */
package com.dallevex.niko.voiceroom.presenter;

import android.annotation.SuppressLint;
import android.util.Pair;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.LiveRoomPageRsp;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.Show.RecommendModulePageReq;
import com.duowan.Show.RecommendModuleReq;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomTarsBean;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.voiceroom.adapter.NikoVoiceRoomPageListRcvViewAdapter;
import com.dallevex.niko.voiceroom.api.NikoVoiceRoomListApi;
import com.dallevex.niko.voiceroom.view.NikoVoiceRoomListView;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.NikoResourceEvent;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class NikoVoiceRoomPageListPresenter extends AbsBasePresenter<NikoVoiceRoomListView> {
    private final int DEFAULT_PAGE_INDEX = 1;
    /**
     * Holds the one in-flight list request. refresh, loadMore and unsubscribe dispose it, so a
     * superseded response is dropped.
     */
    private Disposable mDisposable;
    private String TAG = NikoVoiceRoomPageListPresenter.class.getSimpleName();
    /**
     * Set to true only after a refresh returns at least one room. It decides between full-screen
     * loading and error views on one side and footer updates and toasts on the other.
     */
    private boolean isLoadedData = false;
    /**
     * Page of the latest request: refresh resets it to 1, and loadMore increments it before each
     * request.
     */
    private int mPageIndex = DEFAULT_PAGE_INDEX;

    @Override
    @SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError", "CheckResult"})
    public void subscribe() {

    }

    /**
     * subscribe starts nothing, so loading begins only through refresh; this method just cancels
     * any pending request.
     */
    @Override
    public void unsubscribe() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * 刷新语聊房列表, 从第一页开始重新加载
     */
    public void refresh() {
        // Without a network no request is made, and the page index and the shown list stay as they
        // are.
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            getView().showNetError();
            return;
        }
        // The full-screen loader appears only when nothing is shown yet, so refreshing a filled
        // list keeps it visible.
        if (!isLoadedData) getView().showLoading(null);
        getView().showListEnd(false, false);
        mPageIndex = DEFAULT_PAGE_INDEX;

        if (mDisposable != null && !mDisposable.isDisposed()) mDisposable.dispose();
        mDisposable = getVoiceLivePageList(mPageIndex)
                .subscribe(new Consumer<Pair<Boolean, List<DataWrapper>>>() {
                    @Override
                    public void accept(Pair<Boolean, List<DataWrapper>> pair) throws Exception {
                        LogUtils.i(pair);
                        LogUtils.i(pair.second);
                        // An empty first page, including a null room list, shows the no-data view
                        // and clears isLoadedData, so the next refresh shows the loader again.
                        if (pair.second.isEmpty()) {
                            isLoadedData = false;
                            getView().showNoData("");
                        } else {
                            isLoadedData = true;
                            // Passes false here, where loadMore passes true for the pages it adds.
                            getView().setupData(pair.second, false);
                            // The footer state follows the has-more flag computed in
                            // getVoiceLivePageList.
                            getView().showListEnd(true, pair.first);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                        LogUtils.e(throwable);
                        // With nothing on screen, the full error view takes the list's place.
                        // Otherwise the shown rooms stay and only a toast reports the failure.
                        if (!isLoadedData) {
                            getView().showError(null);
                        } else {
                            getView().showListEnd(true, false);
                            ToastUtil.showShort(R.string.query_error_tips);
                        }
                    }
                });
    }

    /**
     * 加载下一页语聊房数据
     */
    public void loadMore() {
        if (mDisposable != null && !mDisposable.isDisposed()) mDisposable.dispose();
        // The index is incremented before the request, so the first loadMore after a refresh asks
        // for page 2.
        mDisposable = getVoiceLivePageList(++mPageIndex)
                .subscribe(new Consumer<Pair<Boolean, List<DataWrapper>>>() {
                    @Override
                    public void accept(Pair<Boolean, List<DataWrapper>> pair) throws Exception {
                        if (pair.first) {
                            getView().setupData(pair.second, true);
                            getView().showListEnd(true, false);
                        } else {
                            boolean isShowLoadError = getView().getItemCount() > 6;
                            getView().showListEnd(false, isShowLoadError);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                        LogUtils.e(throwable);
                        // A failed page keeps the loaded rooms and sets the footer the same way a
                        // successful page with more data does, then shows a toast.
                        getView().showListEnd(true, false);
                        ToastUtil.showShort(R.string.query_error_tips);
                    }
                });
    }

    /**
     * 获取语聊房(语音直播）列表
     */
    private Observable<Pair<Boolean, List<DataWrapper>>> getVoiceLivePageList(int page) {
        // Builds the paged request here rather than through the API class's own builder, so this
        // presenter's createRecommendModuleReq supplies the request info.
        RecommendModulePageReq recommendModulePageReq = new RecommendModulePageReq();
        recommendModulePageReq.iPage = page;
        recommendModulePageReq.tReqInfo = createRecommendModuleReq();
        return NikoVoiceRoomListApi.getInstance()
                .getVoiceLivePageList(recommendModulePageReq)
                .map(new Function<LiveRoomPageRsp, Pair<Boolean, List<DataWrapper>>>() {
                    @Override
                    public Pair<Boolean, List<DataWrapper>> apply(LiveRoomPageRsp liveRoomPageRsp) throws Exception {
                        List<DataWrapper> result = new ArrayList<>();
                        // A null room list maps to an empty list with no more data. refresh treats
                        // that as empty, and loadMore treats it as the end of the list.
                        if (liveRoomPageRsp.vRoomList == null) {
                            return new Pair<>(false, result);
                        }
                        int index = 0;
                        for (LiveRoomRsp room : liveRoomPageRsp.vRoomList) {
                            NikoLiveRoomTarsBean nikoLiveRoomTarsBean = new NikoLiveRoomTarsBean();
                            nikoLiveRoomTarsBean.mLiveRoomRsp = room;
                            // Parses each room's sExtra JSON into the SinfoBean stored on its
                            // item.
                            NikoResourceEvent.SinfoBean sinfoBean = GsonUtil.fromJson(room.sExtra, NikoResourceEvent.SinfoBean.class);
                            nikoLiveRoomTarsBean.setExtra(sinfoBean);
                            // index starts at 0 on every call, so each page's items get view
                            // positions that begin again at 0.
                            nikoLiveRoomTarsBean.setViewPosition(index);
                            result.add(new DataWrapper(NikoVoiceRoomPageListRcvViewAdapter.VIEW_TYPE_VOICE_ROOM, nikoLiveRoomTarsBean));
                            index++;
                        }
                        // The first page is compared against its own size; later pages against the
                        // item count before the page is added. Example: total 30 with 20 shown gives true.
                        int shownCount = page == DEFAULT_PAGE_INDEX ? result.size() : getView().getItemCount();
                        // getItemCount is read inside this map, at the moment the response is
                        // converted. On page 1, a total of 12 with 12 rooms returned gives false,
                        // so the footer shows the end at once.
                        boolean hasMoreData = liveRoomPageRsp.iTotalCount > shownCount;
                        return new Pair<>(hasMoreData, result);
                    }
                }).compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Takes user, device and locale from the same sources as the API class's builder. It differs
     * in reading coordinates as strings from the home_preference shared preferences, with "-1"
     * passed as the fallback, and in leaving list, jump and tab types unset.
     */
    private RecommendModuleReq createRecommendModuleReq() {
        RecommendModuleReq req = new RecommendModuleReq();
        String longitude = SharedPreferenceManager.ReadStringPreferences("home_preference", "location_longitude", "-1");
        String latitude = SharedPreferenceManager.ReadStringPreferences("home_preference", "location_latitude", "-1");
        req.tId = UdbUtil.createRequestUserId();
        req.iClientType = 200;
        req.sCountryCode = UserRegionLanguageMgr.getRegionCode();
        req.iIsDefaultCountry = UserRegionLanguageMgr.getCountyCodeType();
        req.iLanguage = NumberConvertUtil.parseInt(UserRegionLanguageMgr.getAppLanguageId(), 1028);
        req.iLcid = NumberConvertUtil.parseInt(UserRegionLanguageMgr.getFinalLan(), 1028);
        req.sDeviceId = CommonUtil.getAndroidId(CommonApplication.getContext());
        req.iSex = UserMgr.getInstance().isLogged() ? UserMgr.getInstance().getUserInfo().isMale() ? 1 : 2 : 0;
        req.iLx = NumberConvertUtil.parseInt(longitude, 100000);
        req.iLy = NumberConvertUtil.parseInt(latitude, 100000);
        req.sVersion = String.valueOf(4595);
        return req;
    }

}
