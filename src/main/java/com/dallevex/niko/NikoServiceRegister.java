/*
 * Gives the service framework a table from interface class names to implementation class names,
 * and logs the result of each registration. The table is filled when getServicesMap is called, and
 * onRegisterSuccess and onRegisterFail are called back once per registered class.
 */
package com.dallevex.niko;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.framework.service.AbsServiceRegister;
import com.duowan.ark.util.KLog;

import java.util.HashMap;
import java.util.Map;

public class NikoServiceRegister extends AbsServiceRegister {
    private static String TAG = "NikoServiceRegister";

    /**
     * Filled by getServicesMap; its keys and values are fully qualified class names stored as
     * strings.
     */
    Map<String, String> mServiceMap = new HashMap<>();


    @Override
    public Map<String, String> getServicesMap() {
        // HashMap.put overwrites existing keys, so calling this more than once rewrites the same
        // entries rather than adding new ones.
        mServiceMap.put("huya.com.transmit.api.ITransmitService","huya.com.transmit.TransmitService");
        mServiceMap.put("huya.com.report.uploadLog.IUploadLogModel","huya.com.report.uploadLog.UploadLogModel");
        mServiceMap.put("com.lorvavel.out.ILorvavelDynamicParamsModule", "com.lorvavel.biz.LorvavelDynamicParamsModule");
        mServiceMap.put("com.dallevex.yome.huawei_update_middle.IHuaweiAppUpdateClient","com.dallevex.yome.huawei_update_nop.NOPHuaweiAppUpdateClient");
        mServiceMap.put("com.dallevex.yome.iap_interface.IHuaweiIAPService","com.dallevex.yome.iap_huawei_nop.NOPHuaweiIAPService");
        mServiceMap.put("com.dallevex.niko.basebiz.ops.api.IDynamicConfigModule","com.dallevex.niko.basebiz.ops.impl.DynamicConfigModule");
        mServiceMap.put("com.duowan.biz.api.ILiveLaunchModule","com.duowan.biz.wup.LiveLaunchModule");
        mServiceMap.put("com.dallevex.niko.im_base.api.IImComponent","com.dallevex.niko.im_base.ImComponent");
        mServiceMap.put("com.dallevex.niko.login.api.ILoginModule","com.dallevex.niko.login.impl.NikoLoginModule");
        mServiceMap.put("com.dallevex.niko.login.api.ILoginComponent","com.dallevex.niko.login.impl.LoginComponent");
        mServiceMap.put("com.duowan.biz.api.IFunctionTranspotModule","com.duowan.biz.wup.FunctionTransportModule");
        mServiceMap.put("com.duowan.ark.httpd.IHTTPDModule", "com.duowan.ark.httpd.HTTPDModule");
        mServiceMap.put("huya.com.biz.api.IApiStatManager","com.dallevex.niko.report.monitor.ApiStatManager");
        mServiceMap.put("com.dallevex.niko.im_base.api.IRelation","com.dallevex.niko.im_base.RelationService");
        mServiceMap.put("huya.com.biz.api.IMonitorCenter","com.dallevex.niko.report.monitor.MonitorCenter");
        // ImComponent is also the implementation for IImComponent above, so one class serves two
        // interfaces.
        mServiceMap.put("huya.com.transmit.api.IPushWatcher", "com.dallevex.niko.im_base.ImComponent");
        mServiceMap.put("com.lorvavel.out.ILorvavelDynamicModule", "com.lorvavel.biz.LorvavelDynamicModule");
        mServiceMap.put("com.dallevex.niko.usersystem.login.model.INikoLoginService", "com.dallevex.niko.usersystem.login.model.impl.NikoLoginService");

        return mServiceMap;

    }

    @Override
    public Map<Class<?>, String> getTestServicesMap() {
        // No test services are registered, and each call returns a new empty map.
        return new HashMap<>();
    }


    @Override
    public void onRegisterSuccess(Class<?> xClass) {
        KLog.debug(TAG, "onRegisterSuccess %s", xClass);
        // A success is logged twice: through KLog at debug level and through LogUtils with the
        // class name.
        LogUtils.e(TAG + ": " + xClass.getName());
    }

    @Override
    public void onRegisterFail(Class<?> xClass) {
        KLog.error(TAG, "onRegisterFail %s", xClass);
    }

}
