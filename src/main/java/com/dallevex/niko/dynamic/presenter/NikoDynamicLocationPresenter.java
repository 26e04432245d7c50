/*
 * Searches places near the device's location. A location request starts when the presenter is
 * built, and each search waits on the shared location subject, then queries the nearby-place API
 * with those coordinates and an optional keyword. Results, empty answers and errors each go to a
 * different view callback, and every search is registered with addDisposable.
 */
package com.dallevex.niko.dynamic.presenter;

import com.duowan.Show.LocationSearchNearbyRsp;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.location.GoogleLocationMgr;
import com.dallevex.niko.common.location.NikoLocation;
import com.dallevex.niko.dynamic.api.DynamicApi;
import com.dallevex.niko.dynamic.view.IDynamicLocationView;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.exception.ResponseException;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class NikoDynamicLocationPresenter extends AbsBasePresenter<IDynamicLocationView> {

    private static final String TAG = "NikoDynamicLocationPresenter";

    public NikoDynamicLocationPresenter(){
        // Starting the lookup here lets the location be ready or under way before the first search
        // subscribes to the subject.
        GoogleLocationMgr.instance().locate(CommonApplication.getContext());
    }

    private Observable<LocationSearchNearbyRsp> getLocationObservable(final String content){
        // A location error becomes coordinates 0,0, so the search still runs instead of failing.
        // Each location the subject emits starts one nearby query on the io scheduler.
        return GoogleLocationMgr.instance().getLocationSubject()
                .onErrorReturnItem(new NikoLocation(0,0))
                .flatMap(new Function<NikoLocation, ObservableSource<LocationSearchNearbyRsp>>() {
                    @Override
                    public ObservableSource<LocationSearchNearbyRsp> apply(NikoLocation location) throws Exception {
                        return DynamicApi.getInstance().locationSearchNearby(location.longitude, location.latitude, content)
                                .subscribeOn(Schedulers.io());
                    }
                });
    }

    public void getLocationSearchByKeyword(final String content){
        getLocationSearchNearBy(content);
    }

    /**
     * 地图获取全部数据
     */
    public void getAllLocationPlace(){
        // An empty keyword asks for nearby places with no text filter.
        getLocationSearchNearBy("");
    }

    /**
     * 地图附近地理位置信息
     */
    private void getLocationSearchNearBy(final String keyword) {
        // Offline, the network error is shown and no request is made.
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            getView().showNetError();
            return;
        }
        getView().showLoading("");

        addDisposable(getLocationObservable(keyword)
                .compose(RxThreadComposeUtil.<LocationSearchNearbyRsp>applySchedulers())
                .subscribe(new Consumer<LocationSearchNearbyRsp>() {
                               @Override
                               public void accept(LocationSearchNearbyRsp rsp) throws Exception {
                                   // A null response or an empty place list counts as no data and
                                   // also calls onLoadFailed.
                                   if (rsp == null || FP.empty(rsp.getVPlaceList())) {
                                       getView().showNoData(CommonApplication.getContext().getResources().getString(R.string.niko_no_data));
                                       getView().onLoadFailed();
                                   } else {
                                       getView().setupList(rsp.getVPlaceList(), keyword);
                                   }
                                   KLog.debug(TAG, "location nearby is success");
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   KLog.debug(TAG, "location nearby is error");
                                   String errorTip = ResourceUtils.getString(R.string.query_error_tips);
                                   // Server errors show their own message; any other failure shows
                                   // the generic query error text.
                                   if (e instanceof ResponseException) {
                                       errorTip = e.getMessage();
                                   }
                                   getView().showError(errorTip);
                                   getView().onLoadFailed();
                               }
                           }
                ));
    }
}
