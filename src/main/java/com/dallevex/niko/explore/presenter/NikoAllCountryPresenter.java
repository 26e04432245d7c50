/*
 * Loads the full area list and routes the result to the view: a null response becomes an error, an
 * empty country list becomes the no-data state, and anything else is passed on as the country
 * list. The isInLoading flag returns early when set and is reset to false in both callbacks.
 */
package com.dallevex.niko.explore.presenter;

import com.duowan.Show.AreaListRsp;
import com.dallevex.niko.explore.serviceapi.api.NikoExploreDataApi;
import com.dallevex.niko.explore.view.NikoAllCountryView;

import huya.com.libcommon.http.rx.NikoResponseListenerT;
import huya.com.libcommon.presenter.AbsBasePresenter;

import java.util.List;

public class NikoAllCountryPresenter extends AbsBasePresenter<NikoAllCountryView>{

    private static final String TAG = "NikoAllCountryPresenter";
    private volatile boolean isInLoading;

    public void loadAreaList() {
        if(isInLoading){
            return;
        }
        NikoExploreDataApi.loadAreaList(new NikoResponseListenerT<AreaListRsp>() {
            @Override
            public void onSuccess(AreaListRsp resp) {
                isInLoading = false;
                if (resp == null) {
                    getView().showError("Data is null");
                    return;
                }
              // The list is passed on untyped, and size() is called on it directly, so the
              // response must carry a non-null list here.
              List allCountry = resp.getVCountryAreaList();
              if(allCountry.size()<1){
                  getView().showNoData("");
                  return;
              }
                getView().showAllCountry(allCountry);
            }

            @Override
            public void onError(final int errorCode, final String errorMsg) {
                isInLoading = false;
                getView().showError(errorMsg);
            }
        });
    }
}
