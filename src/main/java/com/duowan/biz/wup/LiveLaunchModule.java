/*
 * Caches the launch response (LiveLaunchRsp) and hands out the guid and client IP it carries.
 * ensureCacheResponse loads the cache once. It reads the in-memory preference first, or the disc
 * cache of the launch request when the preference holds only its default value, and pushes any
 * result into a shared bindable property that views attach to. The constructor queues that load
 * and a push-channel registration through ThreadUtils, and onStop undoes the registration. The
 * flag, preference and property are static, so all instances and static callers such as getGuid
 * share them.
 */
package com.duowan.biz.wup;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.HUYA.LiveLaunchRsp;
import com.duowan.HUYA.WSRedirect;
import com.duowan.ark.ArkValue;
import com.duowan.ark.bind.DependencyProperty;
import com.duowan.ark.bind.ViewBinder;
import com.duowan.ark.framework.service.AbsXService;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.duowan.ark.util.ThreadUtils;
import com.duowan.biz.api.ILiveLaunchModule;
import com.duowan.biz.wup.launch.LaunchWupFunction;
import com.dallevex.niko.login.BindUtil;

import huya.com.transmit.api.IPushService;
import huya.com.transmit.api.IPushWatcher;
import huya.com.transmit.api.ITransmitService;

@Deprecated
public class LiveLaunchModule extends AbsXService implements ILiveLaunchModule, IPushWatcher {

    private static final String TAG = "LiveLaunchModule";

    private static final String CONFIG_WUP_RSP = "wup_launch_rsp";
    private static final String CONFIG_WUP_RSP_DEBUG = "wup_launch_rsp_debug";

    /**
     * Set before the first load, so initCache runs at most once per process even when it finds
     * nothing. cleanCache does not reset it, so later reads come straight from the cleared
     * preference.
     */
    private static boolean sHasInitialized = false;

    /**
     * Test environments use a separate key, so test and production responses are stored apart.
     */
    public static final JcePreference<LiveLaunchRsp> sLaunchRsp = new JcePreference<>(new LiveLaunchRsp(), ArkValue.isTestEnv() ? CONFIG_WUP_RSP_DEBUG : CONFIG_WUP_RSP);
    /**
     * Starts null, so getClientIp returns "" until initCache finds a cached response.
     */
    private static final DependencyProperty<LiveLaunchRsp> sLiveLaunchRspProperty = new DependencyProperty<>(null);
    private IPushService mPush;

    public LiveLaunchModule() {
        // The work is handed to ThreadUtils instead of running in the constructor body. The null
        // check in onStop covers a stop that happens before this runnable has set mPush.
        ThreadUtils.runAsyncOnCurrentThread(new Runnable() {
            @Override
            public void run() {
                LiveLaunchModule.this.onInit();
                if (mPush == null) {
                    mPush = ServiceCenter.getService(ITransmitService.class).pushService();
                }
                mPush.regCastProto(LiveLaunchModule.this, 1025305, WSRedirect.class);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPush != null) {
            mPush.unRegCastProto(this);
        }
    }

    private void onInit() {
        ensureCacheResponse();
    }

    @Override
    public void sendDoLaunch() {

    }

    // 统一外部获取guid接口
    @Deprecated
    public static String getGuid() {
        LiveLaunchRsp rsp = ensureCacheResponse();
        if (rsp != null) {
            return rsp.getSGuid();
        } else {
            KLog.debug(TAG, "getGuid rsp is empty");
            return "";
        }
    }

    private static LiveLaunchRsp ensureCacheResponse() {
        if (sHasInitialized) {
            return sLaunchRsp.get();
        } else {
            sHasInitialized = true;
            return initCache();
        }
    }

    @Nullable
    private static LiveLaunchRsp initCache() {
        //1. 尝试从内存中获取缓存
        LiveLaunchRsp rsp = sLaunchRsp.get();
        // isDefault means the preference still holds the empty object it was built with, which
        // counts as no cache.
        if (rsp == null || sLaunchRsp.isDefault()) {
            //2. 尝试从disc中获取缓存
            rsp = new LaunchWupFunction.doLaunch().getCache().data;
            if (rsp != null) {
                //更新内存里面
                sLaunchRsp.set(rsp);
                KLog.info(TAG, "initCache from disc, rsp = %s", rsp);
            }
        } else {
            KLog.info(TAG, "initCache from config");
        }
        // Only a found response is pushed, so bound views never receive null from this path.
        if (rsp != null) {
            //有缓存则通知更新视图
            notifyResponse(rsp);
        }
        return rsp;
    }

    public static void cleanCache() {
        sLaunchRsp.set(null);
        LaunchWupFunction.clearCache();
    }

    @Override
    public void onCastPush(int cmd, Object obj) {
        if (cmd == 1025305) {
            WSRedirect redirect = (WSRedirect) obj;
        }
    }


    private static void notifyResponse(LiveLaunchRsp rsp) {
        sLiveLaunchRspProperty.set(rsp);
    }

    public <V> void bindLiveLuanchRspProperty(V view, ViewBinder<V, LiveLaunchRsp> binder) {
        BindUtil.bindingView(view, sLiveLaunchRspProperty, binder);
    }

    public <V> void unBindLiveLuanchRspProperty(V view) {
        BindUtil.unbinding(view, sLiveLaunchRspProperty);
    }

    @NonNull
    @Override
    public String getClientIp() {
        LiveLaunchRsp rsp = sLiveLaunchRspProperty.get();
        // Reads the bound property, not the preference, so after cleanCache this can still return
        // the IP of the earlier response.
        if (rsp != null && !TextUtils.isEmpty(rsp.sClientIp)) {
            return rsp.sClientIp;
        } else {
            return "";
        }
    }

}
