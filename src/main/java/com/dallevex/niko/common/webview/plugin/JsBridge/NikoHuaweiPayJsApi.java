/*
 * Exposes Huawei in-app-purchase operations to an H5 page through annotated JS bridge entry
 * points: an availability check, a channel config, login, product queries, payment and
 * consumption. Each entry point runs a request on the Huawei service from IAPManager. It answers
 * by calling the page's named JavaScript callback with one argument: a bare result code, a
 * ConfigEntity as JSON, or a NikoPayEntity as JSON. Each operation keeps its own Disposable field,
 * and a new call disposes the previous one of the same kind before subscribing. Every subscription
 * is also added to the inherited mCompositeDisposable. Error codes come from IAPException when the
 * error is one; any other error is reported as ORDER_STATE_FAILED.
 */
package com.dallevex.niko.common.webview.plugin.JsBridge;

import android.app.Activity;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.rom.RomUtil;
import com.dallevex.niko.base.utils.ApkChannelUtil;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.common.webview.plugin.JsBridge.annotation.JsApi;
import com.dallevex.niko.common.webview.plugin.JsBridge.annotation.JsApiParam;
import com.dallevex.niko.common.webview.plugin.JsBridge.annotation.JsApiVersion;
import com.dallevex.niko.common.webview.plugin.WebPage;
import com.dallevex.niko.libpayment.utils.PaymentUtils;
import com.dallevex.yome.iap_interface.IAPException;
import com.dallevex.yome.iap_interface.IAPManager;
import com.dallevex.yome.iap_interface.pojo.ConsumePurchasePOJO;
import com.dallevex.yome.iap_interface.pojo.SkuDetailPOJO;

import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

/**
 * 华为支付
 **/
public class NikoHuaweiPayJsApi extends NikoAbsJsApi {

    private final String TAG = NikoHuaweiPayJsApi.class.getSimpleName();

    /**
     * One subscription per operation. Holding it lets a repeated call from the page cancel the
     * earlier request, so the earlier callback is not invoked late.
     */
    private Disposable mIsSupportedDisposable;
    private Disposable mConsumeDisposable;
    private Disposable mProductDetailDisposable;
    private Disposable mLoginDisposable;
    private Disposable mPayDisposable;
    private Disposable mCallConfigDisposable;

    /**
     * Codes sent back to the page. 0 means success and is also what callConfig compares the
     * isSupported result against; -1 covers any failure that is not an IAPException.
     */
    private final int ORDER_STATE_SUCCESS = 0;
    private final int ORDER_STATE_FAILED = -1;

    public NikoHuaweiPayJsApi(Activity activity, WebPage webPage) {
        super(activity, webPage);
    }

    /**
     * 判断华为IAP是否可用（H5调用）
     *
     * @param callback H5 回调方法
     */
    @JsApi("yomelive://huya.yome.com/can_use_huaweiwallet")
    @JsApiVersion(1)
    public void callIsHuaweiIAPSupported(@JsApiParam("callback") final String callback) {
        KLog.info(TAG, "callIsHuaweiIAPSupported callback:" + callback);
        // Cancels a still-running check so that only the latest call's callback is answered; a
        // finished or never-set disposable is left alone.
        if (mIsSupportedDisposable != null && !mIsSupportedDisposable.isDisposed()) {
            mIsSupportedDisposable.dispose();
        }

        // The code emitted by isSupported reaches the page only if checkWebPage() returns true;
        // otherwise the filter drops it and nothing is sent.
        mIsSupportedDisposable = IAPManager.Companion.getInstance()
                .getService(IAPManager.IAPType.HUAWEI)
                .isSupported()
                .filter(integer -> {
                    KLog.info(TAG,"code:"+integer);
                    boolean result = checkWebPage();
                    KLog.info(TAG, "checkWebPage:" + result);
                    return result;
                })
                .subscribe(integer -> {
                    KLog.info("can_use_huaweiwallet call! code:" + integer);
                    // The reply is a JavaScript call expression built by concatenation: for
                    // example, callback "onCheck" with code 0 gives "onCheck(0)".
                    webPage.get().callJavaScript(callback + "(" + integer + ")");
                }, e -> {
                    KLog.error(TAG, e);
                    // An IAPException forwards its own error code; any other error is reported as
                    // -1.
                    if (e instanceof IAPException) {
                        IAPException e1 = (IAPException) e;
                        webPage.get().callJavaScript(callback + "(" + e1.getErrorCode() + ")");
                    } else {
                        webPage.get().callJavaScript(callback + "(" + ORDER_STATE_FAILED + ")");
                    }
                });

        mCompositeDisposable.add(mIsSupportedDisposable);
    }

    /**
     * 是否可以华为IAP支付
     *
     * @param callback H5 回调方法
     */
    @JsApi("yomelive://huya.yome.com/can_use_huaweichannel")
    @JsApiVersion(1)
    public void callConfig(@JsApiParam("callback") final String callback) {
        KLog.info(TAG, "can_use_huaweichannel callback:" + callback);
        if (mCallConfigDisposable != null && !mCallConfigDisposable.isDisposed()) {
            mCallConfigDisposable.dispose();
        }

        // Builds the config at subscription time. The app channel and the Huawei-ROM flag are
        // filled before the IAP check, and the check then fills the remaining two fields of the
        // same object.
        mCallConfigDisposable = Single.create((SingleOnSubscribe<ConfigEntity>) emitter -> {
            ConfigEntity entity = new ConfigEntity();
            entity.setAppChannel(ApkChannelUtil.getAppChannel());
            entity.setHuaweiDevice(RomUtil.checkIsHuaweiRom());
            emitter.onSuccess(entity);
        }).flatMap(entity -> IAPManager.Companion.getInstance()
                .getService(IAPManager.IAPType.HUAWEI)
                .isSupported()
                .onErrorReturn(e -> {
                    KLog.error(TAG, e);
                    // onErrorReturn turns an IAP failure into a code instead of an error, so the
                    // page still receives the full config. The error branch below therefore only
                    // sees failures from the other stages.
                    int errorCode = ORDER_STATE_FAILED;
                    if (e instanceof IAPException) {
                        IAPException e1 = (IAPException) e;
                        errorCode = e1.getErrorCode();
                    }
                    return errorCode;
                })
                .map(integer -> {
                    entity.setSupportHuaweiIAPCode(integer);
                    // Support is true only for code 0. Code 0 gives supportHuaweiIAP true; an
                    // IAPException code, say 5, is stored in supportHuaweiIAPCode with
                    // supportHuaweiIAP false.
                    entity.setSupportHuaweiIAP(integer == ORDER_STATE_SUCCESS);
                    return entity;
                }))
                .map(GsonUtil::toJson)
                .filter(entity -> checkWebPage())
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(json -> {
                    KLog.info(TAG, json);
                    // Here the callback argument is the ConfigEntity JSON rather than a bare code,
                    // and the chain runs under RxThreadComposeUtil.applySchedulers().
                    webPage.get().callJavaScript(callback + "(" + json + ")");
                }, e -> {
                    KLog.error(TAG, e);
                    // Any error reaching here is sent as a bare -1, not as a JSON object, so the
                    // page has to accept both shapes from this call.
                    webPage.get().callJavaScript(callback + "(" + ORDER_STATE_FAILED + ")");
                });

        mCompositeDisposable.add(mCallConfigDisposable);
    }

    /**
     * 华为IAP 登录
     *
     * @param callback H5 回调方法
     */
    @JsApi("yomelive://huya.yome.com/login_huaweiwallet")
    @JsApiVersion(1)
    public void callHuaweiIAPLogin(@JsApiParam("callback") final String callback) {
        KLog.info(TAG, "callHuaweiIAPLogin callback:" + callback);

        // Login needs the hosting activity. If checkWebBrowserActivity() returns false, the method
        // returns without ever answering the callback.
        if (!checkWebBrowserActivity()) {
            return;
        }

        if (mLoginDisposable != null && !mLoginDisposable.isDisposed()) {
            mLoginDisposable.dispose();
        }

        // launchLogin receives the activity from webBrowserActivity. Its result code goes to the
        // page unchanged, subject to checkWebPage().
        mLoginDisposable = IAPManager.Companion.getInstance()
                .getService(IAPManager.IAPType.HUAWEI)
                .launchLogin(webBrowserActivity.get())
                .filter(integer -> checkWebPage())
                .subscribe(integer -> {
                    webPage.get().callJavaScript(callback + "(" + integer + ")");
                }, e -> {
                    if (e instanceof IAPException) {
                        IAPException e1 = (IAPException) e;
                        webPage.get().callJavaScript(callback + "(" + e1.getErrorCode() + ")");
                    } else {
                        webPage.get().callJavaScript(callback + "(" + ORDER_STATE_FAILED + ")");
                    }
                });

        mCompositeDisposable.add(mLoginDisposable);
    }


    /**
     * 获取华为IAP商品信息
     *
     * @param callback H5回调方法
     * @param skusList 商品id,可以查询多个
     * @param type     商品类型
     */
    @JsApi("yomelive://huya.yome.com/get_huaweiwallet_data")
    @JsApiVersion(1)
    public void callHuaweiIAPProductDetail(@JsApiParam("callback") final String callback,
                                           @JsApiParam("skusList") final String skusList,
                                           @JsApiParam("type") final String type) {

        // skusList must not be null, because it is dereferenced here and split below.
        KLog.info(TAG, "callHuaweiIAPProductDetail callback:" + callback + " ,skusList:" + skusList.toString() + " , type:" + type);
        if (mProductDetailDisposable != null && !mProductDetailDisposable.isDisposed()) {
            mProductDetailDisposable.dispose();
        }

        // A fresh id from PaymentUtils.getUniqueId() becomes the reply's deviceId. The same entity
        // is then filled by whichever branch runs.
        final NikoPayEntity<SkuDetailPOJO> entity = new NikoPayEntity<>(PaymentUtils.getUniqueId());
        // Ids are split on commas with no trimming. "a,b" gives [a, b], "a, b" keeps the leading
        // space in " b", and an empty string gives one empty id. Arrays.asList returns a
        // fixed-size list.
        List<String> skus = Arrays.asList(skusList.split(","));


        mProductDetailDisposable = IAPManager.Companion.getInstance()
                .getService(IAPManager.IAPType.HUAWEI)
                .queryProductDetail(type, skus)
                .filter(skuDetailPOJOS -> checkWebPage())
                .subscribe(skuDetailPOJOS -> {
                    // On success the reply holds code 0 and a copy of the returned detail list.
                    entity.setCode(ORDER_STATE_SUCCESS);
                    entity.setEntitys(skuDetailPOJOS);
                    webPage.get().callJavaScript(callback + "(" + entity.toJson() + ")");
                }, e -> {
                    // On failure the entity list stays empty and only the code is set.
                    if (e instanceof IAPException) {
                        IAPException e1 = (IAPException) e;
                        entity.setCode(e1.getErrorCode());
                    } else {
                        entity.setCode(ORDER_STATE_FAILED);
                    }
                    webPage.get().callJavaScript(callback + "(" + entity.toJson() + ")");
                });

        mCompositeDisposable.add(mProductDetailDisposable);
    }


    /**
     * 华为IAP支付
     *
     * @param callback H5 回调方法
     */
    @JsApi("yomelive://huya.yome.com/link_huaweiwallet")
    @JsApiVersion(1)
    public void callHuaweiPay(@JsApiParam("callback") final String callback,
                              @JsApiParam("productId") String productId,
                              @JsApiParam("orderId") String orderId,
                              @JsApiParam("type") String type) {

        KLog.info(TAG, "callHuaweiPay callback:%s,productId:%s,orderid:%s,type:%s,uid:%s", callback, productId, orderId, type, String.valueOf(UserMgr.getInstance().getUserUdbId()));
        if (mPayDisposable != null && !mPayDisposable.isDisposed()) {
            mPayDisposable.dispose();
        }

        // Declared without a type argument, so whatever list startPay emits can be passed to
        // setEntitys.
        final NikoPayEntity entity = new NikoPayEntity<>(PaymentUtils.getUniqueId());
        // Only type and productId are set. This minimal SkuDetailPOJO is what startPay receives,
        // with orderId passed separately.
        SkuDetailPOJO pojo = new SkuDetailPOJO();
        pojo.setType(type);
        pojo.setProductId(productId);

        // Success fills the reply with code 0 and the emitted list. Failure leaves the list empty
        // and sets either the IAPException code or -1.
        mPayDisposable = IAPManager.Companion.getInstance()
                .getService(IAPManager.IAPType.HUAWEI)
                .startPay(webBrowserActivity.get(), pojo, orderId)
                .subscribe(purchaseHistoryPOJOS -> {
                    entity.setCode(ORDER_STATE_SUCCESS);
                    entity.setEntitys(purchaseHistoryPOJOS);
                    webPage.get().callJavaScript(callback + "(" + entity.toJson() + ")");
                }, e -> {
                    if (e instanceof IAPException) {
                        IAPException e1 = (IAPException) e;
                        entity.setCode(e1.getErrorCode());
                    } else {
                        entity.setCode(ORDER_STATE_FAILED);
                    }
                    webPage.get().callJavaScript(callback + "(" + entity.toJson() + ")");
                });

        mCompositeDisposable.add(mPayDisposable);

    }

    /**
     * 华为IAP 消费商品
     *
     * @param callback     H5 回调方法
     */
    @JsApi("yomelive://huya.yome.com/link_get_huaweiwallet_result")
    @JsApiVersion(1)
    public void callHuaweiConsume(@JsApiParam("callback") final String callback,
                                  @JsApiParam("purchaseToken") String purchaseToke) {

        KLog.info(TAG, "callHuaweiConsume callback:%s,purchaseToken:%s,uid:%s", callback, purchaseToke, String.valueOf(UserMgr.getInstance().getUserUdbId()));

        if (mConsumeDisposable != null && !mConsumeDisposable.isDisposed()) {
            mConsumeDisposable.dispose();
        }

        // Consumption emits one ConsumePurchasePOJO, which is appended with addEntity. A
        // successful reply therefore carries a one-element list, and a failed one an empty list.
        final NikoPayEntity<ConsumePurchasePOJO> entity = new NikoPayEntity<>(PaymentUtils.getUniqueId());

        mConsumeDisposable = IAPManager.Companion.getInstance()
                .getService(IAPManager.IAPType.HUAWEI)
                .consume(purchaseToke)
                .subscribe(pojo -> {
                    entity.setCode(ORDER_STATE_SUCCESS);
                    entity.addEntity(pojo);
                    webPage.get().callJavaScript(callback + "(" + entity.toJson() + ")");
                }, e -> {
                    if (e instanceof IAPException) {
                        IAPException e1 = (IAPException) e;
                        entity.setCode(e1.getErrorCode());
                    } else {
                        entity.setCode(ORDER_STATE_FAILED);
                    }
                    webPage.get().callJavaScript(callback + "(" + entity.toJson() + ")");
                });

        mCompositeDisposable.add(mConsumeDisposable);

    }


    /**
     * JSON body for the can_use_huaweichannel reply, serialized through GsonUtil.toJson.
     * appChannel defaults to an empty string rather than null, so a channel that was never set
     * still serializes as a string.
     */
    private static class ConfigEntity {

        /**
         * 是否是华为设备
         */
        private boolean isHuaweiDevice;

        /**
         * 华为设备是否支持IAP
         */
        private boolean isSupportHuaweiIAP;


        /**
         * 如果不支持华为IAP，此值记录华为SDK给出错误码
         */
        private int supportHuaweiIAPCode;

        /**
         * app渠道
         */
        private String appChannel = "";

        public boolean isHuaweiDevice() {
            return isHuaweiDevice;
        }

        public void setHuaweiDevice(boolean huaweiDevice) {
            isHuaweiDevice = huaweiDevice;
        }

        public boolean isSupportHuaweiIAP() {
            return isSupportHuaweiIAP;
        }

        public void setSupportHuaweiIAP(boolean supportHuaweiIAP) {
            isSupportHuaweiIAP = supportHuaweiIAP;
        }

        public String getAppChannel() {
            return appChannel;
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public int getSupportHuaweiIAPCode() {
            return supportHuaweiIAPCode;
        }

        public void setSupportHuaweiIAPCode(int supportHuaweiIAPCode) {
            this.supportHuaweiIAPCode = supportHuaweiIAPCode;
        }

        @Override
        public String toString() {
            return "ConfigEntity{" +
                    "appChannel='" + appChannel + '\'' +
                    ", isHuaweiDevice=" + isHuaweiDevice +
                    ", isSupportHuaweiIAP=" + isSupportHuaweiIAP +
                    ", supportHuaweiIAPCode=" + supportHuaweiIAPCode +
                    '}';
        }
    }

    /**
     * Prints the JSON that GsonUtil gives for a freshly built ConfigEntity, with every field at
     * its default.
     */
    public static void main(String[] args) {
        NikoHuaweiPayJsApi.ConfigEntity entity = new NikoHuaweiPayJsApi.ConfigEntity();
        System.out.println(GsonUtil.toJson(entity));
    }

}
