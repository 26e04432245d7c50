/*
 * Backs the post-moment screen with two independent server calls: a text audit before posting and
 * a lookup of the nearest place for the device's current location. auditText shows a loading state
 * and reports success or one of two kinds of failure to the view. getLocation turns the location,
 * or its failure, into a nearby-places search and hands the first place found to the view,
 * dropping every failure silently. Both subscriptions are registered with the base presenter so
 * they are disposed with it.
 */
package com.dallevex.niko.dynamic.presenter;

import com.duowan.Show.AuditTextRsp;
import com.duowan.Show.LocationSearchNearbyRsp;
import com.dallevex.niko.common.location.NikoLocation;
import com.dallevex.niko.common.location.NikoLocationHelper;
import com.dallevex.niko.dynamic.api.DynamicApi;
import com.dallevex.niko.dynamic.view.IPostDynamicView;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.exception.TafException;
import huya.com.libcommon.presenter.AbsBasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class NikoPostDynamicPresenter extends AbsBasePresenter<IPostDynamicView> {


    public void auditText(String text) {
        getView().showLoading("");
        // Any response object counts as a pass; its content is not examined.
        addDisposable(DynamicApi.getInstance().auditText(text)
                .subscribe(new Consumer<AuditTextRsp>() {
                               @Override
                               public void accept(AuditTextRsp response) throws Exception {
                                   getView().onAuditTextSuccess();
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   try {
                                       // Only a server error with code 1 is reported as a rejected
                                       // text and tracked; other server errors hide the loading
                                       // and report a plain failure.
                                       if (throwable instanceof TafException) {
                                           if (((TafException) throwable).code == 1) {
                                               getView().hideLoading();
                                               getView().onAuditTextFailed(true);
                                           NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_POST_RESULT, "result", "fail_1");
                                           } else {
                                               getView().hideLoading();
                                               getView().onAuditTextFailed(false);
                                           }
                                       } else {
                                           getView().hideLoading();
                                           getView().onAuditTextFailed(false);
                                       }
                                   } catch (Exception e) {
                                       // If a view call above throws, the failure is still
                                       // reported as a plain one, and the loading state is not
                                       // hidden on this path.
                                       getView().onAuditTextFailed(false);
                                   }
                               }
                           }
                ));
    }

    public void getLocation() {
        addDisposable(NikoLocationHelper
                .getLocation()
                .onErrorReturnItem(new NikoLocation(0, 0))
                .flatMap(new Function<NikoLocation, ObservableSource<LocationSearchNearbyRsp>>() {
                    @Override
                    public ObservableSource<LocationSearchNearbyRsp> apply(NikoLocation nikoLocation) throws Exception {
                        // Both coordinates must be non-zero; a location with either one exactly 0,
                        // the fallback included, becomes an error instead of a search. The search
                        // runs on the io scheduler with an empty third argument.
                        if (nikoLocation.longitude != 0 && nikoLocation.latitude != 0) {
                            return DynamicApi.getInstance().locationSearchNearby(nikoLocation.longitude, nikoLocation.latitude, "").subscribeOn(Schedulers.io());
                        } else {
                            return Observable.error(new RuntimeException("The location is invalidate"));
                        }
                    }
                }).subscribe(new Consumer<LocationSearchNearbyRsp>() {
                    @Override
                    public void accept(LocationSearchNearbyRsp locationSearchNearbyRsp) throws Exception {
                        // Only the first place of a non-empty list is passed on; a null or empty
                        // list leaves the view unchanged.
                        if (locationSearchNearbyRsp != null && locationSearchNearbyRsp.vPlaceList != null
                                && locationSearchNearbyRsp.vPlaceList.size() > 0) {
                            getView().onGetLocationSuccess(locationSearchNearbyRsp.vPlaceList.get(0));
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Invalid locations and search failures end here and never reach the view.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //do nothing
                    }
                }));
    }
}
