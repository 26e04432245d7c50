/*
 * Drives the home list: it loads a first page through NikoHomeDataModel and then fetches further
 * pages with loadMore. A first-page load can run with no view attached (preload), in which case
 * the result is cached in mHomeData and replayed later by subscribe; subscribe, refresh and
 * setCampaignId load it on demand instead. Two volatile flags stop a second first-page or
 * load-more request while one is running. mPageNum resets to 2 at each first-page load and
 * advances after each load-more result. Anchor ids recorded by addExposureData go into a bounded
 * list that is passed with every request.
 */
package com.dallevex.niko.firstpage.presenter;

import android.content.Context;
import android.os.SystemClock;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.Singleton;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.ops.api.IDynamicConfigModule;
import com.dallevex.niko.broadcast.exception.NoNetworkException;
import com.dallevex.niko.firstpage.base.presenter.AbsPopularListPresenter;
import com.dallevex.niko.firstpage.base.view.IHomeListView;
import com.dallevex.niko.firstpage.model.NikoHomeDataModel;
import com.dallevex.niko.firstpage.model.NikoHomeDataModel.HomeData;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class NikoFirstHomePresenter2 extends AbsPopularListPresenter<IHomeListView> {
    private static final String TAG = "NikoFirsHomePresenter2";
    /**
     * 600000 ms, compared against elapsedRealtime differences in checkLastLoadTimeExceed10Minutes.
     */
    private static final long MINUTES_10 = 10 * 60 * 1000;

    private volatile boolean isInLoadingFirst; //第一次加载
    private volatile boolean isInLoadingMore;
    private final NikoHomeDataModel mHomeDataModel;
    private final ArrayList<Long> mListExposure;
    /**
     * -1 means the dynamic config has not been read yet; getDynamicScrollCount caches its first
     * result here.
     */
    private int mExposureDynamicConfigCont = -1;
    /**
     * Page index for the next load-more request; reset to 2 whenever a first-page load starts.
     */
    private int mPageNum = 2;
    /**
     * Counts consecutive empty load-more pages; loadMore resets it on each user request.
     */
    private int mDuplicateEmptyCount;

    private static Singleton<NikoFirstHomePresenter2, Context> singleton = new Singleton<NikoFirstHomePresenter2, Context>() {
        @Override
        protected NikoFirstHomePresenter2 newInstance(Context context) {
            return new NikoFirstHomePresenter2(context);
        }
    };

    /**
     * elapsedRealtime of the last first-page load that returned non-empty data; 0 means none yet.
     */
    private long mLastLoadTime;
    private long mRefreshTime; //首页刷新时间
    private HomeData mHomeData;
    /**
     * Above 0 marks a campaign page, where subscribe and preload skip the home request.
     */
    private long mCampaignId = 0;

    public static NikoFirstHomePresenter2 getInstance(Context ctx) {
        return singleton.getInstance(ctx);
    }

    private NikoFirstHomePresenter2(Context context) {
        mHomeDataModel = new NikoHomeDataModel(context);
        mListExposure = new ArrayList<>();
    }

    @Override
    public void subscribe() {

        // Nothing in this class clears mHomeData, so once a preload result is cached every later
        // subscribe replays it instead of requesting; an empty list is shown with the no-data
        // flag.
        if (mHomeData != null) { //有预加载的数据
            if (mHomeData.getData() != null && mHomeData.getData().size() != 0) {
                getView().setupItemViews(mHomeData.getViewLinkedLists());
                getView().setupData(mHomeData.getData(), false, true);
            } else {
                getView().setupData(mHomeData.getData(), false, false);
            }
        } else {
            //如果是活动页的话,不请求首页数据
            if (mCampaignId > 0) return;

            //如果还在加载中,则取消此次加载
            if (isInLoadingFirst) return;

            // Bail out before setting isInLoadingFirst, so the flag is never left true with no
            // request issued.
            if (getView() == null || getView().getRxFragmentLifeManager() == null) {
                return;
            }

            mPageNum = 2;
            // Set before the call; only the success or error callback clears it again.
            isInLoadingFirst = true;
            loadFirstPagerData(0, false);
        }
    }

    /**
     * Unlike subscribe it does not check the view, so it can run before a view attaches; the
     * callback then caches the result.
     */
    public void preload() {
        //如果不是首页的话,不请求首页数据
        if (mCampaignId > 0) return;

        //如果还在加载中,则取消此次加载
        if (isInLoadingFirst) return;

        mPageNum = 2;
        isInLoadingFirst = true;
        loadFirstPagerData(0, true);
    }

    private void loadFirstPagerData(long campaignId, boolean isPreLoad) {
        // Wall-clock time for display, unlike mLastLoadTime, which uses elapsedRealtime.
        mRefreshTime = System.currentTimeMillis();
        mHomeDataModel.loadFirstPagerData(campaignId,mListExposure, isPreLoad, new Consumer<HomeData>() {
            @Override
            public void accept(final HomeData result) throws Exception {
                isInLoadingFirst = false;

                // With no view, the result is kept only if marked as a preload; any other result
                // is dropped.
                if (getView() == null) { //预加载数据
                    if (result.isPreLoad()) {
                        mHomeData = result;
                        if (result.getData() != null && result.getData().size() > 0) {
                            mLastLoadTime = SystemClock.elapsedRealtime();
                        }
                    }
                    return;
                }

                if (result.getData() != null && result.getData().size() != 0) {
                    getView().setupItemViews(result.getViewLinkedLists());
                    getView().setupData(result.getData(), false, true);
                    mLastLoadTime = SystemClock.elapsedRealtime();
                } else {
                    getView().setupData(result.getData(), false, false);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(final Throwable throwable) throws Exception {
                LogUtils.e(throwable);
                KLog.error(TAG, throwable);
                isInLoadingFirst = false;
                // With no view attached the error is only logged.
                if (getView() == null) {
                    return;
                }
                if (throwable instanceof NoNetworkException) {
                    getView().showNetError();
                } else {
                    getView().showError(ResourceUtils.getString(R.string.query_error_tips));
                }
            }
        });
    }

    /**
     * The id is stored even without a view, but the request is issued only once a view and its
     * lifecycle manager exist; isInLoadingFirst is not consulted here.
     */
    public void setCampaignId(long campaignId) {
        mCampaignId = campaignId;
        if (getView() == null || getView().getRxFragmentLifeManager() == null) {
            return;
        }
        mPageNum = 2;
        isInLoadingFirst = true;
        loadFirstPagerData(campaignId, false);
    }

    @Override
    public void refresh(int code) {
        if (isInLoadingFirst)
            return;
        if (getView() == null || getView().getRxFragmentLifeManager() == null) {
            return;
        }
        mPageNum = 2;
        isInLoadingFirst = true;
        // Reloads with the current campaign id, 0 for the plain home page.
        loadFirstPagerData(mCampaignId, false);
    }

    @Override
    public void loadMore() {
        mDuplicateEmptyCount = 0;
        loadMoreHotLiveByPage();
    }

    private void loadMoreHotLiveByPage() {
        if (isInLoadingMore) {
            return;
        }
        if (getView() == null || getView().getRxFragmentLifeManager() == null) {
            return;
        }
        isInLoadingMore = true;
        mHomeDataModel.loadMorePageData(mPageNum,mListExposure, new Consumer<HomeData>() {
            @Override
            public void accept(final HomeData result) throws Exception {
                isInLoadingMore = false;
                // Advances even on an empty page, so the retry below asks for the next page.
                mPageNum++;
                // no more data.
                if (result.getData() == null) {
                    // Null data is treated as the end of the list.
                    getView().setupData(result.getData(), true, false);
                } else if (result.getData().size() == 0) {
                    // The counter is checked before it is incremented: after loadMore sets it to
                    // 0, empty pages raise it to 1, 2 and 3 with a retry each time, and the fourth
                    // consecutive empty page (count 3) ends the list.
                    if (mDuplicateEmptyCount > 2) {
                        getView().setupData(result.getData(), true, false);
                        return;
                    }
                    mDuplicateEmptyCount++;
                    loadMoreHotLiveByPage();
                } else {
                    getView().setupData(result.getData(), true, true);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.e(throwable);
                KLog.error(TAG, throwable);
                isInLoadingMore = false;
                if (throwable instanceof NoNetworkException) {
                    ToastUtil.showShort(R.string.network_error);
                } else {
                    ToastUtil.showShort(R.string.query_error_tips);
                }
                // On failure it reports null data with the same flags as a non-empty page.
                getView().setupData(null, true, true);
            }
        });
    }

    public boolean checkLastLoadTimeExceed10Minutes() {
        // A value of 0 means nothing has loaded yet, so the result is false. For example, a load
        // at 1000 ms makes this true from 601000 ms onward.
        return mLastLoadTime > 0 && SystemClock.elapsedRealtime() - mLastLoadTime >= MINUTES_10;
    }


    public long getRefreshTime() {
        return mRefreshTime;
    }

    @Override
    public void addExposureData(long anchorUid) {
        // Duplicates are ignored, and the oldest id is dropped once an add pushes the size past
        // 60, so the list holds at most 60 ids.
        if (mListExposure.contains(anchorUid)) return;
        mListExposure.add(anchorUid);
        if (mListExposure.size() > 60) {
            mListExposure.remove(0);
        }
    }

    @Override
    public int getDynamicScrollCount() {
        if (mExposureDynamicConfigCont >= 0) {
            return mExposureDynamicConfigCont;
        }
        // The default is written before the lookup, so a missing module or config still caches 50
        // and later calls skip the service.
        mExposureDynamicConfigCont = 50;
        IDynamicConfigModule dynamicConfigModule = ServiceCenter.getService(IDynamicConfigModule.class);
        if (dynamicConfigModule != null && dynamicConfigModule.getConfig() != null) {
            mExposureDynamicConfigCont = dynamicConfigModule.getConfig().getIntValue("POPULAR_SCROLL_COUNT", 50);
        }
        return mExposureDynamicConfigCont;
    }

}
