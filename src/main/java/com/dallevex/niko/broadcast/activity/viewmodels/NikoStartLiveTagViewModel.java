/*
 * Loads the start-live tag list for the user's region and reports the outcome through two separate
 * LiveData: one for the response and one for failure. The selected-tag and default-tag holders are
 * never written here. Other code sets them through the getters, which hand out the MutableLiveData
 * itself.
 */
package com.dallevex.niko.broadcast.activity.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.duowan.Show.StartLiveTagListRsp;
import com.duowan.Show.StartLiveTagRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.broadcast.livesetting.LiveSettingApi;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.mvvmbase.BaseViewModel;

import io.reactivex.functions.Consumer;

public class NikoStartLiveTagViewModel extends BaseViewModel {

    private static final String TAG = "NikoStartLiveTagViewModel";

    private MutableLiveData<StartLiveTagListRsp> mLiveTagListSuccess = new MutableLiveData<>();
    private MutableLiveData<Void> mLiveTagListError = new MutableLiveData<>();
    private MutableLiveData<StartLiveTagRsp>  mSelectedLiveTag = new MutableLiveData<>();
    private MutableLiveData<StartLiveTagRsp>  mDefaultLiveTag = new MutableLiveData<>();


    /**
     * The region code is read on every call, so each request uses the current region. Each call
     * adds a new subscription, and earlier ones are not cancelled here.
     */
    public void getLiveTagList() {
        addDisposable(LiveSettingApi.liveTagList(UserRegionLanguageMgr.getRegionCode())
                .subscribe(new Consumer<StartLiveTagListRsp>() {
            @Override
            public void accept(StartLiveTagListRsp startLiveTagListRsp) throws Exception {
                mLiveTagListSuccess.setValue(startLiveTagListRsp);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The error holder is typed Void, so null is its only value. Observers react to
                // the change itself, not to what it carries.
                mLiveTagListError.setValue(null);
                KLog.error("queryLiveTagList", throwable);
            }
        }));
    }

    public MutableLiveData<StartLiveTagListRsp> getLiveTagListSuccess() {
        return mLiveTagListSuccess;
    }

    public MutableLiveData<Void> getLiveTagListError() {
        return mLiveTagListError;
    }

    public MutableLiveData<StartLiveTagRsp> getSelectedLiveTag() {
        return mSelectedLiveTag;
    }

    public MutableLiveData<StartLiveTagRsp> getDefaultLiveTag() {
        return mDefaultLiveTag;
    }
}
