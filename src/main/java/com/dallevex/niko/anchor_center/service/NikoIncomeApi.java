/*
 * Static helpers that build a request object from the user's info, call a shared Retrofit service
 * on the IO scheduler and deliver results on the Android main thread. Commission endpoints take
 * the request flattened into query parameters with toMap. Payment endpoints post a form holding
 * the request's key type and its encoded body. The query methods subscribe at once and return the
 * DisposableObserver so the caller can cancel the call. The validation and toggle methods return
 * an unsubscribed Observable, so no request is sent until the caller subscribes.
 */
package com.dallevex.niko.anchor_center.service;

import androidx.annotation.NonNull;

import com.dallevex.niko.anchor_center.bean.RealNameInfoRespData;
import com.dallevex.niko.libpayment.listener.ResponseListener;
import com.dallevex.niko.libpayment.purchase.PayManager;
import com.dallevex.niko.libpayment.server.PaymentObserver;
import com.dallevex.niko.libpayment.server.bean.BaseBean;
import com.dallevex.niko.libpayment.server.bean.PayResult;
import com.dallevex.niko.libpayment.server.request.FeatureToggleRequest;
import com.dallevex.niko.libpayment.server.request.ValidateApplyBaseRequest;
import com.dallevex.niko.libpayment.server.request.ValidateGem2DiamondBaseRequest;
import com.dallevex.niko.payment.balance.data.request.BalanceRequest;
import com.dallevex.niko.payment.charge.data.bean.AccountNoticeDataBean;
import com.dallevex.niko.payment.charge.data.bean.BonusListBean;
import com.dallevex.niko.payment.charge.data.bean.ChargeBalanceDataBean;
import com.dallevex.niko.payment.charge.data.request.AccountNoticeRequest;
import com.dallevex.niko.payment.charge.data.request.BonusRequest;
import com.dallevex.niko.payment.commission.data.bean.CommissionDetailsDataBean;
import com.dallevex.niko.payment.commission.data.bean.FeatureToggleData;
import com.dallevex.niko.payment.commission.data.request.NikoCommissionDetailsRequest;
import com.dallevex.niko.payment.commission.data.request.PayoneerStateRequest;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.log.LogManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public class NikoIncomeApi {
    /**
     * Created once when the class loads and shared by every method; all calls go through this
     * single generated implementation of AccountDetailsService.
     */
    private static AccountDetailsService sApiService = RetrofitManager.getInstance().get(AccountDetailsService.class);
    private static String TAG = "NikoIncomeApi";

    /**
     * 查询佣金账户明细
     */
    @SuppressWarnings({"unchecked"})
    public static DisposableObserver queryCommissionAccountDetails(@NonNull UserInfoBean userInfoBean, int index, int size, @NonNull ResponseListener<CommissionDetailsDataBean> listener) {
        // The request holds the paging index and size, and toMap turns all of its values into the
        // query map sent with the POST.
        NikoCommissionDetailsRequest request = new NikoCommissionDetailsRequest(userInfoBean, index, size);
        // subscribeOn moves the network call off the caller's thread, and observeOn makes
        // PaymentObserver invoke the listener on the main thread, so the listener can touch views
        // directly.
        return sApiService.loadCommissionAccountDetails(request.toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new PaymentObserver<CommissionDetailsDataBean>(listener));
    }

    /**
     * Unlike the listener-based queries, the caller supplies the observer and receives the raw
     * BaseBean, so it must check the response code itself.
     */
    public static DisposableObserver queryPayoneerStatus(@NonNull UserInfoBean userInfoBean, @NonNull DisposableObserver<BaseBean<String>> observer) {
        PayoneerStateRequest request = new PayoneerStateRequest(userInfoBean);

        return sApiService.queryPayoneerStatus(request.toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    public static DisposableObserver queryRealNameInfo(@NonNull UserInfoBean userInfoBean, @NonNull DisposableObserver<BaseBean<RealNameInfoRespData>> observer) {
        // Reuses the same request class as the status query, so this call sends exactly the same
        // parameters and only the endpoint differs.
        PayoneerStateRequest request = new PayoneerStateRequest(userInfoBean);
        return sApiService.queryRealNameInfo(request.toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    /**
     * Same parameters and threading as queryPayoneerStatus; only the endpoint differs.
     */
    public static DisposableObserver queryPayoneerApproveStatus(@NonNull UserInfoBean userInfoBean, @NonNull DisposableObserver<BaseBean<String>> observer) {
        PayoneerStateRequest request = new PayoneerStateRequest(userInfoBean);

        return sApiService.queryPayoneerApproveStatus(request.toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    /**
     * 请求充值文案说明
     */
    @SuppressWarnings({"unchecked"})
    public static DisposableObserver getAccountNotice(@NonNull UserInfoBean userInfoBean, String language, String channel, @NonNull ResponseListener<AccountNoticeDataBean> listener) {
        // The language and channel go into the encoded body, and keyType travels as a separate
        // form field beside it.
        AccountNoticeRequest request = new AccountNoticeRequest(userInfoBean, language, channel);
        return sApiService.getAccountNotice(request.getKeyType(), request.encode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new PaymentObserver<AccountNoticeDataBean>(listener));
    }

    /**
     * 请求奖励列表
     */
    @SuppressWarnings({"unchecked"})
    public static DisposableObserver queryBonus(@NonNull UserInfoBean userInfoBean, @NonNull ResponseListener<BonusListBean> listener) {
        BonusRequest request = new BonusRequest(userInfoBean);
        return sApiService.queryBonus(request.getKeyType(), request.encode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new PaymentObserver<BonusListBean>(listener));
    }

    /**
     * 余额查询接口，成功时分发余额事件
     */
    @SuppressWarnings({"unchecked"})
    public static DisposableObserver queryBalance(@NonNull UserInfoBean userInfoBean, @NonNull ResponseListener<ChargeBalanceDataBean> listener) {
        BalanceRequest request = new BalanceRequest(userInfoBean);
        return sApiService.queryBalance(request.getKeyType(), request.encode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new PaymentObserver<ChargeBalanceDataBean>(listener) {
                    // Extends PaymentObserver so the listener still gets every response, and
                    // additionally broadcasts the balances through PayManager.
                    @Override
                    public void onNext(BaseBean<ChargeBalanceDataBean> bean) {
                        // Called first so the listener receives the response even when the checks
                        // below stop the broadcast, for example on a non-200 code.
                        super.onNext(bean);
                        // Only a 200 response that has both diamond and gem balances is broadcast;
                        // any missing piece is logged and the broadcast is skipped.
                        if (bean.getCode() != 200) {
                            LogManager.e(TAG, "onNext: code:" + bean.getCode() + "  msg:" + bean.getMessage());
                            return;
                        }
                        if (bean.getData() == null) {
                            LogManager.e(TAG, "onNext:  data is null;");
                            return;
                        }
                        if (bean.getData().getDiamondBalance() == null) {
                            LogManager.e(TAG, "onNext: data.getDiamondBalance() is null;");
                            return;
                        }
                        if (bean.getData().getGemBalance() == null) {
                            LogManager.e(TAG, "onNext: data.getGemBalance() is null;");
                            return;
                        }
                        // Coin and VIP diamond balances are optional and count as 0 when absent.
                        // For example, code 200 with diamond usable 100, gem usable 40 and no coin
                        // or VIP entries gives a PayResult of (200, 100, 40, 0, 0).
                        long coinUsableBalance = bean.getData().getCoinBalance() == null ? 0 : bean.getData().getCoinBalance().getUsableBalance();
                        long diamondVipUsableBalance = bean.getData().getDiamondVipBalance() == null ? 0 : bean.getData().getDiamondVipBalance().getUsableBalance();
                        // The response code is passed both as the dispatch code and inside
                        // PayResult, together with the usable amounts of each balance.
                        PayManager.getInstance().disPatchPayEvent(5, bean.getCode(), new PayResult(bean.getCode(), bean.getData().getDiamondBalance().getUsableBalance(), bean.getData().getGemBalance().getUsableBalance(),
                                coinUsableBalance, diamondVipUsableBalance
                        ));
                    }
                });
    }

    /**
     * 校验宝石转钻石
     */
    public static Observable<BaseBean<String>> validateGem2Diamond(@NonNull UserInfoBean userInfoBean) {
        // Returns a cold Observable. Each subscription sends its own request, and the subscriber
        // owns disposal.
        ValidateGem2DiamondBaseRequest request = new ValidateGem2DiamondBaseRequest(userInfoBean);
        return sApiService.validateGem2Diamond(request.getKeyType(), request.encode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 验证申请
     */
    public static Observable<BaseBean<String>> validateApply(@NonNull UserInfoBean userInfoBean) {
        // Sends the request built from user info alone; the overload below adds a validate type to
        // the same endpoint.
        ValidateApplyBaseRequest request = new ValidateApplyBaseRequest(userInfoBean);
        return sApiService.validateApply(request.getKeyType(), request.encode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 验证申请
     */
    public static Observable<BaseBean<String>> validateApply(@NonNull UserInfoBean userInfoBean, int diamondBalanceValidateType) {
        // Same endpoint as the one-argument overload, with diamondBalanceValidateType added to the
        // encoded body.
        ValidateApplyBaseRequest request = new ValidateApplyBaseRequest(userInfoBean, diamondBalanceValidateType);
        return sApiService.validateApply(request.getKeyType(), request.encode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseBean<FeatureToggleData>> featureToggle(@NonNull UserInfoBean userInfoBean) {
        // Like the validation calls, nothing is sent until the returned Observable is subscribed.
        FeatureToggleRequest request = new FeatureToggleRequest(userInfoBean);
        return sApiService.featureToggle(request.getKeyType(), request.encode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public interface AccountDetailsService {

        @ModuleParam(moduleName = "NIMO_COMMISSION")
        @POST("https://api-commission.example/commission/walletHistory")
        Observable<BaseBean<CommissionDetailsDataBean>> loadCommissionAccountDetails(@QueryMap Map<String, String> params);

        /**
         * 查询Payoneer V账户关联状态
         *
         * @param params 入参 {@link PayoneerStateRequest}
         */
        @ModuleParam(moduleName = "NIMO_COMMISSION")
        @POST("https://api-commission.example/commission/payoneerStatus")
        Observable<BaseBean<String>> queryPayoneerStatus(@QueryMap Map<String, String> params);

        /**
         * 查询Real Name
         */
        @ModuleParam(moduleName = "NIMO_COMMISSION")
        @POST("https://api-commission.example/commission/getRealNameInfo")
        Observable<BaseBean<RealNameInfoRespData>> queryRealNameInfo(@QueryMap Map<String, String> params);

        /**
         * 查询Payoneer V账户审批状态
         */
        @ModuleParam(moduleName = "NIMO_COMMISSION")
        @POST("https://api-commission.example/commission/approveStatus")
        Observable<BaseBean<String>> queryPayoneerApproveStatus(@QueryMap Map<String, String> params);

        /**
         * @param body    BalanceRequest 的encode的数据
         */
        @FormUrlEncoded
        @POST("https://pay.example/oversea/nimo/api/v1/account/balance")
        Observable<BaseBean<ChargeBalanceDataBean>> queryBalance(@Field("keyType") int keyType, @Field("body") String body);

        /**
         * 获取充值说明(Notice)
         *
         * @param body    AccountNoticeRequest 的encode的数据
         */
        @FormUrlEncoded
        @POST("https://pay.example/oversea/nimo/api/v1/config/accountNotice")
        Observable<BaseBean<AccountNoticeDataBean>> getAccountNotice(@Field("keyType") int keyType, @Field("body") String body);

        /**
         * 充值赠送列表
         *
         * @param body    BonusRequest 的encode的数据
         */
        @FormUrlEncoded
        @POST("https://pay.example/oversea/nimo/api/v1/config/bonus")
        Observable<BaseBean<BonusListBean>> queryBonus(@Field("keyType") int keyType, @Field("body") String body);

        /**
         * 校验宝石转钻石
         *
         * @param body    ValidateGem2DiamondBaseRequest 的encode的数据
         */
        @FormUrlEncoded
        @POST("https://pay.example/oversea/nimo/api/v1/gem2Diamond/validate")
        Observable<BaseBean<String>> validateGem2Diamond(@Field("keyType") int keyType, @Field("body") String body);

        /**
         * 验证申请
         *
         * @param body    ValidateApplyBaseRequest 的encode的数据
         */
        @FormUrlEncoded
        @POST("https://pay.example/oversea/nimo/api/v1/apply/validate")
        Observable<BaseBean<String>> validateApply(@Field("keyType") int keyType, @Field("body") String body);

        /**
         * @param body    FeatureToggleRequest 的encode的数据
         */
        @FormUrlEncoded
        @POST("https://pay.example/oversea/nimo/api/v1/feature/toggle")
        Observable<BaseBean<FeatureToggleData>> featureToggle(@Field("keyType") int keyType, @Field("body") String body);

    }
}
