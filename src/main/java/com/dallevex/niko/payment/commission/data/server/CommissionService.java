/*
 * Retrofit interface for the commission backend. Each method posts its parameter map as URL query
 * parameters to a path under COMMISSION_URL and tags the call with the NIMO_COMMISSION module.
 * Each returns an RxJava Observable of the server's BaseBean wrapper around a method-specific
 * payload.
 */
package com.dallevex.niko.payment.commission.data.server;

import com.dallevex.niko.libpayment.server.bean.BaseBean;
import com.dallevex.niko.payment.commission.CommissionConstant;
import com.dallevex.niko.payment.commission.data.bean.CommissionAccountInfoBean;
import com.dallevex.niko.payment.commission.data.bean.CommitCommissionBean;

import huya.com.libcommon.http.base.annotation.ModuleParam;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface CommissionService {

    /**
     * The payload is CommissionAccountInfoBean, the account information registered for the user.
     */
    @POST(CommissionConstant.COMMISSION_URL + "/commission/getRealNameInfo")
    @ModuleParam(moduleName = "NIMO_COMMISSION")
    Observable<BaseBean<CommissionAccountInfoBean>> getCommissionAccountInfo(@QueryMap Map<String, String> paramMap);

    @POST(CommissionConstant.COMMISSION_URL + "/commission/sendSmsCode")
    @ModuleParam(moduleName = "NIMO_COMMISSION")
    Observable<BaseBean<String>> sendSmsVerificationCode(@QueryMap Map<String, String> paramMap);

    /**
     * Submits bank account details to bind; the result payload is a plain string.
     */
    @POST(CommissionConstant.COMMISSION_URL + "/commission/addBankInfo")
    @ModuleParam(moduleName = "NIMO_COMMISSION")
    Observable<BaseBean<String>> commitCommissionAccount(@QueryMap Map<String, String> paramMap);

    /**
     * The CommitCommissionBean payload has no fields, so only the BaseBean wrapper carries the
     * outcome.
     */
    @POST(CommissionConstant.COMMISSION_URL + "/commission/apply")
    @ModuleParam(moduleName = "NIMO_COMMISSION")
    Observable<BaseBean<CommitCommissionBean>> commitCommissionRequest(@QueryMap Map<String, String> paramMap);

}
