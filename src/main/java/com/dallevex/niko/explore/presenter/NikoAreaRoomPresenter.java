/*
 * Loads live rooms for one country page by page and looks up that country's display name.
 * loadAreaListByCountry resets paging on a refresh, then on success either replaces the list or
 * appends to it, numbering each room's stat position and tracking ids in mLiveRoomId so a
 * load-more skips rooms already shown. A page shorter than PAGE_SIZE marks the end.
 * queryNameByCode works on its own: it resolves a country code to a name in the app's language and
 * gives the view an empty string when it cannot.
 */
package com.dallevex.niko.explore.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.duowan.Show.CountryCodeEntity;
import com.duowan.Show.WorldLangRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.common.bean.NikoPageRsp;
import com.dallevex.niko.explore.serviceapi.api.NikoExploreDataApi;
import com.dallevex.niko.explore.view.NikoAreaRoomListView;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.bean.NikoCountryValueEntity;
import com.dallevex.niko.usersystem.serviceapi.api.NikoLanguageApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

import huya.com.libcommon.http.rx.NikoResponseListener;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NikoAreaRoomPresenter extends AbsBasePresenter<NikoAreaRoomListView> {

    private static final String TAG = "NikoAreaRoomPresenter";
    /**
     * Page length the server is expected to fill; any shorter page is taken as the last one.
     */
    private static final int PAGE_SIZE = 20;
    private volatile boolean isInLoading;
    /**
     * Next page to request; starts at 1 and is advanced after each successful non-empty response.
     */
    private int mPageNum = 1;
    private int mLiveRoomItemCount;
    private Set<Long> mLiveRoomId = new HashSet<>();


    public void loadAreaListByCountry(String country, final boolean loadMore) {
        if (isInLoading) {
            return;
        }

        // A refresh restarts at page 1; a load-more reuses the page number left by the previous
        // success.
        mPageNum = loadMore ? mPageNum : 1;
        if (mLiveRoomId == null) {
            mLiveRoomId = new HashSet<>();
        } else if (!loadMore) {
            mLiveRoomId.clear();
        }
        // The counter restarts for every request, so stat positions count from 1 within each
        // response.
        mLiveRoomItemCount = 0;

        addDisposable(NikoExploreDataApi.loadAreaListPageByCountry(mPageNum, country, new NikoResponseListener<NikoPageRsp<NikoLiveRoomBean>>() {
            @Override
            public void onSuccess(int code, NikoPageRsp<NikoLiveRoomBean> resp) {
                isInLoading = false;
                if (loadMore) {
                    // An empty or missing page on load-more ends paging: the view gets null and
                    // then the no-more-data state.
                    if (resp == null || resp.getData() == null || resp.getData().size() == 0) {
                        getView().loadMoreData(null);
                        getView().showNoMoreData();
                        return;
                    }

                    // Measured before de-duplication, so the end check follows the server's page
                    // size, not how many new rooms survive. Example: 20 rooms returned with 3
                    // repeats appends 17 rooms and still allows another load.
                    boolean isDataNotEnough = resp.getData().size() < PAGE_SIZE;
                    mPageNum++;
                    List<NikoLiveRoomBean> dataList = new ArrayList<>();
                    for (NikoLiveRoomBean bean : resp.getData()) {
                        if (!mLiveRoomId.contains(bean.getId())) {
                            mLiveRoomId.add(bean.getId());
                            mLiveRoomItemCount++;
                            bean.setStatPosition(mLiveRoomItemCount);
                            dataList.add(bean);
                        }
                    }
                    getView().loadMoreData(dataList);
                    if (isDataNotEnough) {
                        getView().showNoMoreData();
                    }
                } else {
                    if (resp == null) {
                        getView().showError("Data is null");
                        return;
                    }

                    if (resp.getData() == null || resp.getData().size() < 1) {
                        getView().showNoData("");
                        return;
                    }
                    mPageNum++;
                    // On a refresh every room is kept and recorded, since the id set was just
                    // cleared.
                    for (NikoLiveRoomBean bean : resp.getData()) {
                        mLiveRoomItemCount++;
                        bean.setStatPosition(mLiveRoomItemCount);
                        mLiveRoomId.add(bean.getId());
                    }
                    getView().refreshData(resp.getData());
                    // Example: a first page of 12 rooms is shown and also flagged as the end,
                    // since 12 is below 20.
                    if (resp.getData().size() < PAGE_SIZE) {
                        getView().showNoMoreData();
                    }
                }
            }

            @Override
            public void onError(final int errorCode, final String errorMsg) {
                isInLoading = false;
                getView().showError("");
            }
        }));
    }

    @SuppressLint({"CheckResult", "RxLeakedSubscription"})
    public void queryNameByCode(String code) {
        NikoLanguageApi.getCountryByCode(code)
                .map(new Function<WorldLangRsp, String>() {
                    @Override
                    public String apply(WorldLangRsp worldLangRsp) throws Exception {
                        // Each failure in this mapping throws, so that onErrorReturn turns all of
                        // them into an empty name in one place.
                        CountryCodeEntity bean = worldLangRsp.getWorldLang();
                        if (bean == null) {
                            throw new NullPointerException("bean is null!");
                        }
                        if (TextUtils.isEmpty(bean.getValueLang())) {
                            throw new NullPointerException("ValueLang is null!");
                        }
                        String countryName = null;
                        String langCode = UserRegionLanguageMgr.getAppLanguageId();
                        // Picks the first entry whose language id, as text, equals the app
                        // language id; if none matches, countryName stays null and the lookup
                        // fails.
                        for (NikoCountryValueEntity entity : NikoLanguageApi.getValueEntityList(bean.getValueLang())) {
                            if (langCode.equals(String.valueOf(entity.getLangId()))) {
                                countryName = entity.getValue();
                                break;
                            }
                        }
                        if (TextUtils.isEmpty(countryName)) {
                            throw new NullPointerException("countryName is null!");
                        }
                        return countryName;
                    }
                })
                .onErrorReturn(new Function<Throwable, String>() {
                    @Override
                    public String apply(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                        // Errors become an empty string, so the subscriber still receives a value
                        // and the view is given a blank name.
                        return "";
                    }
                })
                .compose(RxThreadComposeUtil.applySchedulers())
                .compose(getView().getRxActivityLifeManager().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        getView().setCountryName(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                    }
                });

    }

    /**
     * Forgets the seen room ids, so the next load-more will accept rooms that were already shown.
     */
    public void clearData() {
        if (mLiveRoomId != null) {
            mLiveRoomId.clear();
        }
    }
}
