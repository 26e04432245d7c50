/*
 * Connects the app's payment layer to the Play Billing client. It queries in-app products,
 * launches the purchase flow, verifies each purchase with the server through VerifyHelper and
 * consumes it once verification passes, sending a log upload when a step fails. Every billing call
 * goes through executeServiceTask, which runs the task at once when the client is ready and
 * otherwise rebuilds and reconnects the client first. Purchase results arrive in
 * onPurchasesUpdated: they go to the listener that startPayFlowObservable installs, or else to the
 * default verify-and-consume path. A login subscription set up in the constructor re-queries owned
 * purchases, and init must run before any task does anything.
 */
package com.dallevex.niko.libpayment.purchase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.libpayment.listener.ProductDetailsResponseListener;
import com.dallevex.niko.libpayment.listener.ResponseListener;
import com.dallevex.niko.libpayment.server.VerifyHelper;
import com.dallevex.niko.libpayment.server.bean.PayResult;
import com.dallevex.niko.libpayment.server.bean.VerifyResponseBean;
import com.dallevex.niko.libpayment.utils.PaymentUtils;

import huya.com.libcommon.datastats.AppsFlyerSdk;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxUtil;
import huya.com.report.uploadLog.logautoanalyze.AutoAnalyzeLogReport;
import huya.com.report.uploadLog.logautoanalyze.function.UploadLogTask;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Acts both as the PayService implementation and as the BillingClient's purchase listener, so one
 * instance owns the client and also receives every purchase result from it.
 */
public class GooglePayService implements PayService, PurchasesUpdatedListener {

    private static final String TAG = "GooglePayService";
    /**
     * The Activity given to the constructor. It is the only context used for building the client
     * and launching the billing flow, because init ignores its own argument.
     */
    private Activity mContext;
    /**
     * Null before init, after dispose and after a service disconnect. It is replaced by a new
     * instance on every reconnect, so callbacks re-read the field instead of keeping a reference.
     */
    private BillingClient mBillingClient;

    /**
     * Created lazily on the first verification and reused for all later purchases.
     */
    private VerifyHelper mVerifyHelper;
    /**
     * Non-null only while a startPayFlowObservable subscription is waiting for its result. While
     * it is set, onPurchasesUpdated skips the default verify-and-consume handling.
     */
    private CustomPurchasesUpdatedListener mPurchasesUpdatedListener;

    private AtomicInteger consumeRetryCount = new AtomicInteger(3);


    /**
     * Passed unchanged to AppsFlyer as the key it uses to validate purchase signatures.
     */
    private final static String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkHT6rSJAqrdatQwbtA4grvUsodn3sgMnMZPohD7drXux0UyCztYxRafuOwWaxt3di1+AehXwRmDZva3uOXgbnsB+c5eniexFXQNMWVNq8a19iZ0U4ow44PQ0aiwRItsn0sJL1ewGgauyIYxc6veMv2rIZbBYZesPMzN0VwtRz0zUFYmYF+Udyl2lDAQ2Y34cFDAn3Ma6DVL2ULMLOWy4FH/mx0G1WvwCm5+6+UPy6OtkubpF8SZP852ameWPQ3knMXUUDWuML3PD/wEzUND1Cmx8YprMF66M8mmsRRQdOOSzEVQ1xrnFPB98wyK0x2q0Sjaz/t0AkytCH2XR2FjoVQIDAQAB";

    /**
     * Creates the client but does not connect it, so the queryPurchases call that follows finds
     * the client not ready and goes through startServiceConnection. That replaces this fresh
     * client with a connected one. The activity argument is ignored in favour of mContext.
     */
    @Override
    public void init(Activity activity) {
        initBillingClient();
        queryPurchases();
    }

    /**
     * The connection is ended only when the client reports ready, but the field is always cleared.
     * Later tasks are then dropped by executeServiceTask until init runs again.
     */
    @Override
    public void dispose() {
        if (mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
        }
        mBillingClient = null;
    }


    /**
     * Package-private, so instances come from inside this package. Only the context is stored
     * here; the billing client is created later by init.
     */
    GooglePayService(Activity context) {
        this.mContext = context;
        // Each true value from the login subject, meaning each login, re-runs queryPurchases.
        // Purchases left unconsumed for a user are then verified once that user signs in, provided
        // a client exists.
        UserMgr.getInstance().getLoginStateSubject()
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) throws Exception {
                        return aBoolean;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        queryPurchases();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                    }
                });
    }

    /**
     * Builds the client only when none exists, so repeated calls keep the current instance. A null
     * context leaves the field null, which makes executeServiceTask drop every task.
     */
    private void initBillingClient() {
        if (mContext == null) {
            return;
        }
        //创建BillingClient对象
        if (mBillingClient == null) {
            // setListener(this) routes every purchase result of this client to onPurchasesUpdated.
            // enablePendingPurchases lets the flow return purchases that are not yet completed.
            mBillingClient = BillingClient.newBuilder(mContext)
                    .enablePendingPurchases()
                    .setListener(this)
                    .build();
        }
    }

    /**
     * Called by the billing client after a purchase flow. Either it hands the result to the active
     * flow's listener, or it verifies and consumes each purchase itself and dispatches pay events
     * to PayManager.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        KLog.info(TAG, "on purchases updated! || uid:" + UserMgr.getInstance().getUserUdbId());
        int code = billingResult.getResponseCode();

        // Once startPayFlowObservable has installed a listener, that subscriber owns the result.
        // No verification or event dispatch happens here in that case, and the listener's boolean
        // return value is not read.
        if (mPurchasesUpdatedListener != null) {
            mPurchasesUpdatedListener.onPurchasesUpdated(code, purchases);
            KLog.info(TAG, "onPurchasesUpdated - have listener,ignore! || uid:" + UserMgr.getInstance().getUserUdbId());
            return;
        }

        // A successful code with a null or empty list falls into the failure branch below, so it
        // still produces failure events.
        if (purchases != null && !purchases.isEmpty() && code == BillingClient.BillingResponseCode.OK) {
            KLog.info(TAG, "purchases update success, start handle purchase || uid:" + UserMgr.getInstance().getUserUdbId());
            for (Purchase purchase : purchases) {
                KLog.info(TAG, "onPurchasesUpdated - prepare handle:" + purchase.getOriginalJson() + "\nsign:" + purchase.getSignature());
                // The business order id comes from the developer payload when present, and
                // otherwise from the mapping that startPayFlowObservable saved through
                // PaymentUtils.saveBusinessOrderId. It may still be empty, and handlePurchase
                // accepts that.
                String businessOrderId = purchase.getDeveloperPayload();
                if (!TextUtils.isEmpty(businessOrderId)) {
                    KLog.info(TAG, "onPurchasesUpdated - developPayload:" + businessOrderId);
                } else {
                    businessOrderId = PaymentUtils.getBusinessOrderId(purchase);
                    KLog.info(TAG, "onPurchasesUpdated - save businessOrderId:" + businessOrderId);
                }
                // Verification and consumption run asynchronously, so the event below is
                // dispatched before the server has answered.
                handlePurchase(businessOrderId, purchase);

                PayResult result = new PayResult(code, businessOrderId, purchase.getOrderId());
                PayManager.getInstance().disPatchPayEvent(4, code, result);
            }
        } else {
            // On failure, two events (types 4 and 1) are dispatched, each carrying the raw billing
            // response code.
            PayManager.getInstance().disPatchPayEvent(4, code, new PayResult(code));
            PayManager.getInstance().disPatchPayEvent(1, code, new PayResult(code));
            KLog.info(TAG, "purchases update failed, response code is:" + code + " || uid:" + UserMgr.getInstance().getUserUdbId());
            // A user cancelling the dialog is treated as a normal outcome and is not uploaded;
            // every other failure code is.
            if (code != BillingClient.BillingResponseCode.USER_CANCELED) {
                uploadFailedLog("onPurchasesUpdated", code, null);
            }
        }
    }

    /**
     * Callback-style lookup for a single in-app product id. The listener receives the raw billing
     * code and list, or the connection error code with a null list when the service cannot be
     * reached.
     */
    @Override
    public void queryProductDetails(final String productIds, final ProductDetailsResponseListener responseListener) {
        KLog.info(TAG, "queryProductDetails called || uid:" + UserMgr.getInstance().getUserUdbId());
        executeServiceTask(new PurchaseRunnable() {
            @Override
            public void run() {
                // The billing API takes a list, so the single id is wrapped in a one-element list.
                List<String> skuList = new ArrayList<>();
                skuList.add(productIds);
                SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.INAPP).setSkusList(skuList).build();
                mBillingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                        KLog.info(TAG, "onSkuDetailsResponse code:" + billingResult.getResponseCode() + " SkuDetails size=" + (list == null ? 0 : list.size()) + " || uid:" + UserMgr.getInstance().getUserUdbId());
                        // A null listener turns the call into a query whose result is only logged.
                        if (responseListener != null) {
                            responseListener.onProductDetailsResponse(billingResult.getResponseCode(), list);
                        }
                    }
                });
            }

            // Reached when the connection could not be set up or was lost; the error code is the
            // billing code from that attempt.
            @Override
            public void purchaseUnavailable(int errorCode) {
                if (responseListener != null) {
                    responseListener.onProductDetailsResponse(errorCode, null);
                }
            }
        });
    }

    /**
     * The work runs once per subscription, so each subscriber triggers its own query and possibly
     * its own reconnect. The emitter is driven from the billing library's callback thread.
     */
    @Override
    public Observable<List<SkuDetails>> queryProductDetails(String type, List<String> skuList) {
        return Observable.create(new ObservableOnSubscribe<List<SkuDetails>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<SkuDetails>> emitter) throws Exception {
                executeServiceTask(new PurchaseRunnable() {
                    @Override
                    public void run() {
                        SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(type).setSkusList(skuList).build();
                        mBillingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                                KLog.info(TAG, "queryProductDetails response code:" + billingResult.getResponseCode() + " || uid:" + UserMgr.getInstance().getUserUdbId());
                                if (list != null) {
                                    KLog.info(TAG, "queryProductDetails List = %s || uid:" + UserMgr.getInstance().getUserUdbId(), list);
                                }
                                // Three outcomes: a non-OK code becomes an error carrying that
                                // code, OK with a null or empty list becomes an error carrying
                                // ERROR, and only OK with at least one item emits the list and
                                // completes.
                                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                                    //失败
                                    emitter.onError(new GooglePayResponseException(billingResult.getResponseCode()));
                                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                        && (list == null || list.isEmpty())) {
                                    // An empty result is mapped to an error so that subscribers
                                    // never receive an empty list as a success.
                                    KLog.error("queryProductDetails response list is null! || uid:" + UserMgr.getInstance().getUserUdbId());
                                    emitter.onError(new GooglePayResponseException(BillingClient.BillingResponseCode.ERROR));
                                } else {
                                    //成功
                                    emitter.onNext(list);
                                    emitter.onComplete();
                                }


                            }
                        });
                    }

                    @Override
                    public void purchaseUnavailable(int errorCode) {
                        KLog.error("queryProductDetails purchaseUnavailable:" + errorCode + " || uid:" + UserMgr.getInstance().getUserUdbId());
                        emitter.onError(new GooglePayResponseException(errorCode));
                    }
                });
            }
        });

    }

    /**
     * Consumes a purchase token and emits the token that the billing client returns. Each retry
     * re-subscribes the created source, which repeats the ready check and the consume call.
     */
    @Override
    public Observable<String> consumeasync(final String purchaseToken) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                executeServiceTask(new PurchaseRunnable() {
                    @Override
                    public void run() {
                        // Looks up the business order id saved for this token. It is only logged
                        // and attached as the consume payload, and it may be empty.
                        String businessOrderId = PaymentUtils.getBusinessOrderId(purchaseToken);
                        if (!TextUtils.isEmpty(businessOrderId)) {
                            KLog.info(TAG, "consumeasync businessOrderId:" + businessOrderId);
                        }
                        // The developer payload here takes the looked-up id as is, even when the
                        // lookup gave nothing.
                        ConsumeParams params = ConsumeParams.newBuilder()
                                .setPurchaseToken(purchaseToken)
                                .setDeveloperPayload(businessOrderId)
                                .build();
                        mBillingClient.consumeAsync(params, new ConsumeResponseListener() {
                            @Override
                            public void onConsumeResponse(BillingResult billingResult, String s) {
                                KLog.info(TAG, "consumeAsync responseCode:%d,purchaseToken:%s || uid:" + UserMgr.getInstance().getUserUdbId(), billingResult.getResponseCode(), s);
                                // Only OK counts as success; any other code becomes a
                                // GooglePayResponseException, which is what retryWhen and
                                // doOnError below inspect.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    emitter.onNext(s);
                                    emitter.onComplete();
                                } else {
                                    emitter.onError(new GooglePayResponseException(billingResult.getResponseCode()));
                                }
                            }
                        });

                    }
                });
            }
        });
        // doOnError sits after retryWhen, so it sees only the error that remains once
        // RxUtil.retryWithDelay stops retrying, not each failed attempt.
        return observable.retryWhen(RxUtil.retryWithDelay(3, 0))
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof GooglePayResponseException) {
                            GooglePayResponseException errorRsp = (GooglePayResponseException) throwable;
                            // ITEM_NOT_OWNED is only logged as a warning, not uploaded. Errors
                            // that are not billing errors are uploaded with code 0 and their text
                            // instead.
                            if (errorRsp.getResponseCode() == BillingClient.BillingResponseCode.ITEM_NOT_OWNED) {
                                KLog.warn(TAG, "consumeAsync return ITEM_NOT_OWNED(8)");
                            } else {
                                uploadFailedLog("consumeasync", errorRsp.getResponseCode(), null);
                            }
                        } else {
                            uploadFailedLog("consumeasync", 0, throwable.toString());
                        }
                    }
                });
    }

    /**
     * 验证订单，验证通过后消耗订单；订单属于其他用户时跳过
     */
    private void handlePurchase(@Nullable String businessOrderId, @NonNull Purchase purchase) {
        KLog.info(TAG, "handlePurchase purchase:" + purchase.toString() + " || sign:" + purchase.getSignature() + " || uid:" + UserMgr.getInstance().getUserUdbId());

        if (!TextUtils.isEmpty(businessOrderId)) {
            KLog.info(TAG, "handlePurchase businessOrderId:" + businessOrderId);
            // 检查订单是否和当前用户为同一个登录用户
            long orderUdbBid = PaymentUtils.getUdbIdByBusinessOrderId(businessOrderId);
            // A saved owner id of 0 is treated as unknown and passes. With a saved owner 1001 and
            // current user 2002 the method returns, so the purchase is neither verified nor
            // consumed and stays pending for a later query.
            if (orderUdbBid != 0 && orderUdbBid != UserMgr.getInstance().getUserUdbId()) {
                KLog.info(TAG, "handlePurchase not same udbId! current:" + UserMgr.getInstance().getUserUdbId() + " , save:" + orderUdbBid);
                return;
            }
        }

        //服务器验证
        appsFlyerVerify("", purchase);


        // Verification runs on every call that passes the owner check, including repeat queries of
        // the same purchase before it is consumed.
        if (mVerifyHelper == null) {
            mVerifyHelper = new VerifyHelper();
        }
        // Sends the purchase's original JSON, its signature and the business order id to the
        // server under the fixed type string "1019".
        mVerifyHelper.verify("1019", purchase.getOriginalJson(), purchase.getSignature(), businessOrderId, new ResponseListener<VerifyResponseBean>() {
            @Override
            public void onResponse(int responseCode, VerifyResponseBean verifyResponseBean) {
                int resultCode = PaymentUtils.parsedResponseCode(responseCode);
                KLog.info(TAG, "handlePurchase-verify responseCode:" + responseCode + ",resultCode:" + resultCode + " || uid:" + UserMgr.getInstance().getUserUdbId());
                if (verifyResponseBean != null) {
                    KLog.info(TAG, "handlePurchase-verify getGatewayCode:" + verifyResponseBean.getGatewayCode() + " || uid:" + UserMgr.getInstance().getUserUdbId());
                }
                // Consumes when the parsed result is 100 or the raw code is 12018. Any other
                // result leaves the purchase unconsumed, so a later queryPurchases will verify it
                // again.
                if (resultCode == 100 || responseCode == 12018) {
                    consumeAsync(purchase.getPurchaseToken());
                } else {
                    uploadFailedLog("handlePurchase-verify", 0, "resultCode:" + resultCode + ",responseCode:" + responseCode);
                }
            }
        });
    }

    /**
     * Reports the purchase to AppsFlyer for its own signature check. It always passes an empty
     * order id, "USD" and no extra parameters, whatever arguments it receives.
     */
    private void appsFlyerVerify(String businessOrderId, Purchase purchase) {
        KLog.info(TAG, "appsFlyerVerify called || uid:" + UserMgr.getInstance().getUserUdbId());
        AppsFlyerSdk.getInstance().validateAndTrackInAppPurchase(PUBLIC_KEY, purchase.getSignature(), purchase.getOriginalJson(), businessOrderId, "USD", null);
    }

    /**
     * 查询已购列表
     */
    private void queryPurchases() {
        // Without a logged-in user there is nothing to verify against, so the query is skipped.
        // The login subscription in the constructor calls this again after login.
        if (!UserMgr.getInstance().isLogged()) {
            KLog.info(TAG, "queryPurchases but not logged! ignore");
            return;
        }

        executeServiceTask(new PurchaseRunnable() {
            @Override
            public void run() {
                //查询已购列表
                Purchase.PurchasesResult result = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                KLog.info(TAG, "queryPurchases query purchases finished || uid:" + UserMgr.getInstance().getUserUdbId());
                KLog.info(TAG, "queryPurchases result code:" + result.getResponseCode() + " || uid:" + UserMgr.getInstance().getUserUdbId());
                // Every owned in-app purchase in the result goes through handlePurchase, so
                // purchases that were never verified or consumed get another attempt on each
                // query.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    //根据code判断
                    if (result.getPurchasesList() != null) {
                        for (Purchase purchase : result.getPurchasesList()) {
                            KLog.info(TAG, "queryPurchases purchase:" + purchase.getOriginalJson() + " || uid:" + UserMgr.getInstance().getUserUdbId());

                            // Uses the same payload-then-saved-mapping lookup as
                            // onPurchasesUpdated, so both paths give a purchase the same business
                            // order id.
                            String businessOrderId = purchase.getDeveloperPayload();
                            if (!TextUtils.isEmpty(businessOrderId)) {
                                KLog.info(TAG, "queryPurchases - developPayload:" + businessOrderId);
                            } else {
                                businessOrderId = PaymentUtils.getBusinessOrderId(purchase);
                                KLog.info(TAG, "queryPurchases - save businessOrderId:" + businessOrderId);
                            }


                            //消耗未处理订单
                            handlePurchase(businessOrderId, purchase);
                        }
                    }
                } else {
                    //出错
                    KLog.info(TAG, "queryPurchases query purchases failed, the response code is:" + result.getResponseCode() + " || uid:" + UserMgr.getInstance().getUserUdbId());
                    // A disconnected service is not uploaded, because onBillingServiceDisconnected
                    // already reports that case to the task.
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
                        uploadFailedLog("queryPurchases", result.getResponseCode(), null);
                    }
                }
            }
        });


    }

    /**
     * 启动in app service
     */
    private void startServiceConnection(final PurchaseRunnable executeOnSuccess) {
        // Always discards the current client and connects a newly built one, so a connection that
        // is stuck half-open is never reused. Callers must not keep the old instance.
        if (mBillingClient != null) {
            mBillingClient.endConnection();
            mBillingClient = null;
        }
        initBillingClient();
        // Exactly one of run or purchaseUnavailable is called per setup outcome, which is what
        // lets the Observable wrappers terminate.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    KLog.info(TAG, "Billing in app service connect success! || uid:" + UserMgr.getInstance().getUserUdbId());
                    // The field can be cleared by dispose or a disconnect before setup finishes.
                    // In that case the task is skipped and no event is sent.
                    if (mBillingClient != null) {
                        PayManager.getInstance().disPatchPayEvent(2, 100, new PayResult(100));
                        if (executeOnSuccess != null) {
                            executeOnSuccess.run();
                        }
                    }
                } else if (executeOnSuccess != null) {
                    executeOnSuccess.purchaseUnavailable(billingResult.getResponseCode());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                KLog.info(TAG, "Billing in app service disconnected! || uid:" + UserMgr.getInstance().getUserUdbId());
                // Clearing the client here means later tasks are dropped by executeServiceTask
                // until init builds a new client, rather than reconnecting.
                if (mBillingClient != null) {
                    mBillingClient.endConnection();
                    mBillingClient = null;
                }
                if (executeOnSuccess != null) {
                    executeOnSuccess.purchaseUnavailable(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED);
                }
            }
        });
    }

    /**
     * 服务已连接时直接执行任务，否则先重新连接服务
     */
    private synchronized void executeServiceTask(@NonNull PurchaseRunnable runnable) {
        // Synchronized, so the ready check and any reconnect for concurrent callers happen one at
        // a time. The task itself still runs later, on the billing callback thread.
        if (mBillingClient != null && mBillingClient.isReady()) {
            runnable.run();
        } else {
            // A missing client means neither run nor purchaseUnavailable is called, so an
            // Observable built on this task does not emit.
            if (mBillingClient == null) {
                KLog.info(TAG, "must init service first! || uid:" + UserMgr.getInstance().getUserUdbId());
                return;
            }
            startServiceConnection(runnable);
        }
    }

    /**
     * 支付操作，此方法需要在初始化之后调用
     */
    @Override
    @Deprecated
    public void startPayFlow(final SkuDetails skuDetails, final String orderId) {
        // Older form of the purchase flow. It reports through PayManager events only and passes
        // the order id as the account id.
        KLog.info(TAG, "startPayFlow called || uid:" + UserMgr.getInstance().getUserUdbId());
        executeServiceTask(new PurchaseRunnable() {
            @Override
            public void run() {
                // Passing orderId through setAccountId attaches it to the flow's account id field.
                BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).setAccountId(orderId).build();
                int resultCode = mBillingClient.launchBillingFlow(mContext, params).getResponseCode();
                // A failed launch dispatches event type 1 with the billing code. A successful
                // launch only means the dialog opened, so it dispatches event type 3 with code
                // 200; the payment result arrives later in onPurchasesUpdated.
                if (resultCode != BillingClient.BillingResponseCode.OK) {
                    PayManager.getInstance().disPatchPayEvent(1, resultCode, new PayResult(resultCode));
                    KLog.info(TAG, "can't start pay flow, the error code:" + resultCode + " || uid:" + UserMgr.getInstance().getUserUdbId());
                } else {
                    PayManager.getInstance().disPatchPayEvent(3, 200, new PayResult(resultCode));
                    KLog.info(TAG, "start pay flow, please pay in google pay dialog! || uid:" + UserMgr.getInstance().getUserUdbId());
                }
            }

            @Override
            public void purchaseUnavailable(int errorCode) {
                // A connection failure dispatches event type 4 with code 200, and the PayResult
                // carries the real error code.
                PayManager.getInstance().disPatchPayEvent(4, 200, new PayResult(errorCode));
                KLog.info(TAG, "purchase service unavailable, can't start pay flow! || uid:" + UserMgr.getInstance().getUserUdbId());
            }
        });
    }

    /**
     * The order id is bound to the current user at call time, before subscription. handlePurchase
     * later uses that binding to skip purchases that belong to another user.
     */
    @Override
    public Observable<List<Purchase>> startPayFlowObservable(final SkuDetails skuDetails, final String orderId) {
        // Records the current user's id under this order id so that handlePurchase can later
        // detect purchases made by a different account.
        PaymentUtils.saveUdbIdByBusinessOrderId(orderId, UserMgr.getInstance().getUserUdbId());
        return Observable.create(new ObservableOnSubscribe<List<Purchase>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<Purchase>> emitter) throws Exception {
                executeServiceTask(new PurchaseRunnable() {
                    @Override
                    public void run() {
                        final BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                        KLog.info(TAG, "startPayFlowObservable - businessOrderId:" + orderId);
                        // The listener is installed before the launch, so the result for this flow
                        // goes to this emitter and not to the default handling in
                        // onPurchasesUpdated.
                        setPurchasesUpdatedListener(new CustomPurchasesUpdatedListener() {
                            @Override
                            public boolean onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
                                KLog.info(TAG, "startPayFlow onPurchasesUpdated:" + responseCode + " || uid:" + UserMgr.getInstance().getUserUdbId());
                                if (purchases != null && !purchases.isEmpty()) {
                                    // 存一下商品对应的orderId
                                    for (Purchase purchase : purchases) {
                                        KLog.info(TAG, "startPayFlow Purchase:" + purchase.toString() + " || sign:" + purchase.getSignature() + " || uid:" + UserMgr.getInstance().getUserUdbId());
                                        // Saves the business order id for each returned purchase,
                                        // so that onPurchasesUpdated, queryPurchases and
                                        // consumeasync can recover it when the purchase has no
                                        // developer payload.
                                        PaymentUtils.saveBusinessOrderId(purchase, orderId);
                                    }
                                }

                                // Success emits the raw purchases without verifying them, so the
                                // subscriber is responsible for verification and consumption.
                                if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
                                    //去验证
                                    emitter.onNext(purchases);
                                    emitter.onComplete();
                                } else {
                                    // Checking isDisposed avoids signalling an error to a
                                    // subscriber that has already gone, which RxJava would
                                    // otherwise report as undeliverable.
                                    if (!emitter.isDisposed()) {
                                        emitter.onError(new GooglePayResponseException(responseCode));
                                    }
                                }
                                return true;
                            }
                        });

                        // The launch code only says whether the dialog opened. The purchase itself
                        // is reported later through the listener installed above.
                        int resultCode = mBillingClient.launchBillingFlow(mContext, params).getResponseCode();
                        KLog.info(TAG, "startPayFlow resultCode:" + resultCode + " || uid:" + UserMgr.getInstance().getUserUdbId());
                        if (resultCode != BillingClient.BillingResponseCode.OK) {
                            //出错了
                            if (!emitter.isDisposed()) {
                                emitter.onError(new GooglePayResponseException(resultCode));
                            }
                        }
                    }

                    @Override
                    public void purchaseUnavailable(int errorCode) {
                        KLog.warn(TAG, "startPayFlow purchaseUnavailable:" + errorCode + " || uid:" + UserMgr.getInstance().getUserUdbId());
                        if (!emitter.isDisposed()) {
                            emitter.onError(new GooglePayResponseException(errorCode));
                        }
                    }
                });
            }
        }).doOnEach(new Consumer<Notification<List<Purchase>>>() {
            // Runs on onNext, onError and onComplete, so the custom listener is removed once the
            // flow ends, and later results go back to the default verify-and-consume path.
            @Override
            public void accept(Notification<List<Purchase>> listNotification) throws Exception {
                setPurchasesUpdatedListener(null);
            }
        }).doOnError(new Consumer<Throwable>() {
            @SuppressLint("CheckResult")
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A user cancel is not uploaded. Errors that are not billing errors are uploaded
                // with code 0 and their text.
                if (throwable instanceof GooglePayResponseException) {
                    GooglePayResponseException errorRsp = (GooglePayResponseException) throwable;
                    if (errorRsp.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED) {
                        uploadFailedLog("startPayFlow", errorRsp.getResponseCode(), null);
                    }
                } else {
                    uploadFailedLog("startPayFlow", 0, throwable.toString());
                }
                // Two seconds after any failure, owned purchases are re-queried on the main
                // thread, so a purchase that exists despite the error is still verified and
                // consumed.
                Observable.timer(2, TimeUnit.SECONDS, Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                queryPurchases();
                            }
                        });
            }
        });
    }

    /**
     * Also called with null from startPayFlowObservable to restore the default handling in
     * onPurchasesUpdated.
     */
    private void setPurchasesUpdatedListener(CustomPurchasesUpdatedListener purchasesUpdatedListener) {
        this.mPurchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * 消耗操作，谨慎操作，请验证服务器消息之后再调用
     */
    @SuppressLint("CheckResult")
    private void consumeAsync(String purchaseToken) {
        // Called only after verification succeeds. The subscription is fire-and-forget: the
        // emitted token is ignored, and errors are only logged here because consumeasync has
        // already uploaded them.
        KLog.info(TAG, "consumeAsync called || uid:" + UserMgr.getInstance().getUserUdbId());
        consumeasync(purchaseToken)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, "consumeasync call consume when open app failed!\n" + throwable.toString());
                    }
                });
    }


    // 上传个错误日志
    private void uploadFailedLog(String methodName, int errorCode, String extraStr) {
        // Builds a one-line report from the app version code, the step name, the error code, the
        // current user id and the extra text. A null extraStr is appended as the text null, and
        // uploadFailedLog("queryPurchases", 6, null) puts 6 in the error code field.
        String javaVersion = String.valueOf(CommonUtil.getVersionCode());
        String uid = UserMgr.getInstance().getUserUdbId() + "";
        String content = "版本号：" + javaVersion + "，类型：" + methodName + "，错误码：" + errorCode + "，udbid:" + uid + "，额外说明：" + extraStr;
        // The progress listener only logs: sizes are logged once finished reaches total, and a
        // failure logs a fixed message and is not retried.
        AutoAnalyzeLogReport.sendFeedback("充值异常主动上报", content, "log", null, new UploadLogTask.IProgressListener() {
            @Override
            public void progress(long finished, long total) {
                if (finished >= total) {
                    KLog.info(TAG, "finishedSize: " + finished + "  totalSize: " + total);
                }
            }

            @Override
            public void fail() {
                KLog.info(TAG, "fail");
            }
        });
    }


}
