/*
 * A service that forwards dynamic configuration, experiment settings and login identity to the
 * long-link service. onStart applies the current configuration once, and later configuration and
 * experiment results arrive through the event-bus subscriber methods. Each of those pushes its
 * values into NSPushControlApi and then reposts the same result object on the event bus. Login
 * events update the uid: a full login always does, and an anonymous login only when the user is
 * not fully logged in.
 */
package com.lorvavel.biz;

import com.duowan.ark.framework.service.AbsXService;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.duowan.ark.util.json.JsonUtils;
import com.google.gson.reflect.TypeToken;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.NSPushControlApi;
import com.dallevex.mtp.hyns.api.NSUserInfoApi;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.basebiz.ops.api.IDynamicConfigModule;
import com.dallevex.niko.basebiz.ops.api.IDynamicConfigResult;
import com.dallevex.niko.basebiz.ops.api.IExperimentResult;
import com.dallevex.niko.login.api.EventLogin;
import com.dallevex.niko.login.api.ILoginModule;
import com.lorvavel.out.ILorvavelDynamicModule;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Map;

public class LorvavelDynamicModule extends AbsXService implements ILorvavelDynamicModule {

    private static final String TAG = "LorvavelDynamicModule";


    @Override
    public void onStart(AbsXService... absXServices) {
        super.onStart(absXServices);
        //首次触发动态参数
        IDynamicConfigModule module = ServiceCenter.getService(IDynamicConfigModule.class);
        IDynamicConfigResult result = module.getConfig();
        // The first configuration goes through the same handler as later events, so both are
        // applied identically.
        onDynamicConfig(result);
    }

    @Subscribe
    public void onDynamicConfig(IDynamicConfigResult result) {
        KLog.debug(TAG, "onDynamicConfig");
        if (result == null) {
            KLog.info(TAG, "null == result");
            return;
        }
        // The push-frequency setting is a JSON object string, parsed into a string-to-string map
        // and handed unchanged to the push control API.
        String configStr = result.get("hyadr_lorvavel_push_frequency");

        Map<String, String> pushControlConfig = JsonUtils.parseJson(configStr, new TypeToken<Map<String, String>>() {
        }.getType());
        NS.get(NSPushControlApi.class).updateFrequencyConfig(pushControlConfig);

        // Read with a default of 0 but only logged, not applied here.
        int connectIntervaltime = result.getIntValue("hyadr_lorvavel_auto_connect_interval", 0);
        KLog.debug(TAG, "autoConnectInterval = %s", connectIntervaltime);


        // Reposted on the event bus after the push settings are applied.
        EventBusManager.post(result);

    }


    @Subscribe
    public void onExperimentConfig(IExperimentResult result) {
        KLog.debug(TAG, "onExperimentConfig");
        if (result == null) {
            return;
        }
        Map<String, String> map = result.getMap();
        NS.get(NSPushControlApi.class).updateExperimentConfig(map);
        EventBusManager.post(result);
    }


    /**
     * Runs on a background thread so the login-module lookup and uid update stay off the posting
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.BackgroundThread)
    public void onLogin(EventLogin.LoginSuccess loginSuccess) {
        KLog.info(TAG, "LoginSuccess uid=[%d]", ServiceCenter.getService(ILoginModule.class).getUid());
        NS.get(NSUserInfoApi.class).updateUid(ServiceCenter.getService(ILoginModule.class).getUid());

    }


    @Subscribe(threadMode = ThreadMode.BackgroundThread)
    public void onAnonymousLogin(EventLogin.AnonymousLoginSucc loginSuccess)
    {
        // Skipped when a real login exists, so the anonymous uid never overwrites the uid that
        // onLogin set.
        if (!(ServiceCenter.getService(ILoginModule.class).isLogin()))
        {
            KLog.info(TAG, "AnonymousLoginSuccess anonymousuid=[%d]", ServiceCenter.getService(ILoginModule.class).getAnonymousUid());
            NS.get(NSUserInfoApi.class).updateUid(ServiceCenter.getService(ILoginModule.class).getAnonymousUid());
        }

    }


}
