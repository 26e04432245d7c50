/*
 * Fetches the start-live tag list for the user's region code and passes it to the view's tag
 * callback.
 */
package com.dallevex.niko.broadcast.presenter;

import com.duowan.Show.StartLiveTagListRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.broadcast.livesetting.LiveSettingApi;
import com.dallevex.niko.broadcast.view.INikoStartLiveTagView;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.presenter.AbsBasePresenter;

import io.reactivex.functions.Consumer;

public class NikoStartLiveTagPresenter  extends AbsBasePresenter<INikoStartLiveTagView> {
    public void queryLiveTagList(){
        // No scheduler is composed here, so the callbacks run on whatever thread LiveSettingApi
        // delivers on.
        addDisposable(LiveSettingApi.liveTagList(UserRegionLanguageMgr.getRegionCode()).subscribe(new Consumer<StartLiveTagListRsp>() {
            @Override
            public void accept(StartLiveTagListRsp startLiveTagListRsp) {
                getView().onGetLiveTagListSuc(startLiveTagListRsp.mTagList);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                KLog.error("queryLiveTagList", throwable);
                // Failure reuses the success callback with null, so the view must treat a null
                // list as a failed or empty result.
                getView().onGetLiveTagListSuc(null);
            }
        }));
    }
}
