/*
 * Makes sure a login type is fetched from the server when none is stored. An activity registers
 * through observe, and on its ON_CREATE event a background task reads LoginPresenterImpl's stored
 * type. Only when that type is 0 does it call UserDeviceApi.queryLoginType and save the returned
 * iType. One shared instance observes every registered activity, so each creation repeats the
 * check until a nonzero type has been saved.
 */
package com.dallevex.niko.usersystem.login.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.Singleton;
import com.dallevex.niko.base.utils.ThreadUtils;
import com.dallevex.niko.usersystem.login.presenter.impl.LoginPresenterImpl;
import com.dallevex.niko.usersystem.serviceapi.api.UserDeviceApi;

import huya.com.libcommon.view.ui.RxBaseActivity;

import io.reactivex.functions.Consumer;

public class NikoLoginActivityManager implements LifecycleObserver {

    /**
     * Lazily creates the one shared instance; the private constructor forces callers through
     * getInstance.
     */
    private static final Singleton<NikoLoginActivityManager, Void> sHomePageActivitiesGuide = new Singleton<NikoLoginActivityManager, Void>() {
        @Override
        protected NikoLoginActivityManager newInstance(Void aVoid) {
            return new NikoLoginActivityManager();
        }
    };

    public static NikoLoginActivityManager getInstance() {
        return sHomePageActivitiesGuide.getInstance();
    }

    private NikoLoginActivityManager() {
    }

    /**
     * 关键：监听 Activity 生命周期
     */
    public void observe(RxBaseActivity activity) {
        // LifecycleRegistry brings a newly added observer up to the current state, so an activity
        // that is already created still delivers ON_CREATE here.
        activity.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(LifecycleOwner owner) {
        ThreadUtils.runOnOtherThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.i("type: "+LoginPresenterImpl.queryLoginType());

                // 0 means no type is stored; any other value skips the network call.
                if (LoginPresenterImpl.queryLoginType() != 0) {
                    return;
                }
                // Failures are only logged and leave the stored type at 0, so the next ON_CREATE
                // retries the query.
                UserDeviceApi.queryLoginType()
                        .subscribe(rsp -> {
                            LogUtils.e("Thread:"+Thread.currentThread().getName());
                            KLog.info("get login type is " + rsp.iType);
                            LoginPresenterImpl.saveLoginType(rsp.iType);
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtils.e("Thread:"+Thread.currentThread().getName());
                                KLog.error(throwable.getMessage());
                            }
                        });
            }
        });
    }

}
