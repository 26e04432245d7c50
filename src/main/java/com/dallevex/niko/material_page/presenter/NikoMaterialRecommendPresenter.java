/*
 * Loads the recommendation list together with the user's saved-video ids and reports the combined
 * result to the view, and sends like requests for single items. Both subscriptions are registered
 * through addDisposable from the base presenter.
 */
package com.dallevex.niko.material_page.presenter;

import android.util.Pair;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.MaterialContentRsp;
import com.dallevex.niko.material_page.api.NikoMaterialRecommendApi;
import com.dallevex.niko.material_page.view.IMaterialRecommendView;
import com.dallevex.niko.usersystem.manager.FollowMgr;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class NikoMaterialRecommendPresenter extends AbsBasePresenter<IMaterialRecommendView> {

    public void getMaterialContentList(long tabType) {
        // zip waits for one emission from each source and pairs them, so success is reported only
        // when both the content list and the saved-video ids arrive; an error from either source
        // ends in the failure callback.
        addDisposable(Observable.zip(NikoMaterialRecommendApi.getMaterialContentList(tabType),
                FollowMgr.getSavedVideos(),
                Pair::new)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(responsePair -> {
                            // A null or empty vlist counts as failure, so the success path never
                            // hands the view an empty list.
                            ArrayList<MaterialContentRsp> materialContentRspList = responsePair.first.vlist;
                            if (materialContentRspList != null && materialContentRspList.size() > 0) {
                                getView().onGetMaterialContentListSuccess(materialContentRspList, responsePair.second);
                            } else {
                                getView().onGetMaterialContentListFailed();
                            }
                        }, e -> {
                            getView().onGetMaterialContentListFailed();
                        }
                ));
    }

    public void likeVideo(MaterialContentRsp rsp) {
        // This runs on the io scheduler with no observeOn. Success is only logged and errors are
        // ignored, so a failed like is reported nowhere.
        addDisposable(FollowMgr.likeVideo(rsp.iVideoId, rsp.lAnchorId, rsp.lRoomId)
                .subscribeOn(Schedulers.io())
                .subscribe(r -> {
                    LogUtils.i("like success !");
                }, e -> {
                }));
    }
}
