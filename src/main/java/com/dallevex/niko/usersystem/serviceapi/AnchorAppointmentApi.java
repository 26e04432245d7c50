/*
 * Wraps the remote calls for anchor notices as static methods returning RxJava Observables. Each
 * helper builds its request object, stamps it with the requesting user id from UdbUtil, fills in
 * its own fields and sends it through a private Retrofit interface obtained from RetrofitManager.
 * The integer constants list the numbered error codes for these calls.
 */
package com.dallevex.niko.usersystem.serviceapi;

import com.duowan.Show.AnchorNoticeBean;
import com.duowan.Show.AnchorNoticeIdReq;
import com.duowan.Show.AnchorNoticeListRsp;
import com.duowan.Show.AnchorNoticeOrderListReq;
import com.duowan.Show.AnchorNoticeOrderListRsp;
import com.duowan.Show.AnchorNoticeOrderReq;
import com.duowan.Show.AnchorNoticeReq;
import com.duowan.Show.CommonReq;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;
import huya.com.libcommon.http.base.response.TafNoReturnRsp;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.Observable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class AnchorAppointmentApi {

    /**
     * Source retention means this annotation exists only at compile time and leaves nothing in the
     * class file; it declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode {
    }

    /**
     * The codes run from 1 to 12 without gaps; nothing in this class reads them, so callers
     * compare a returned code against these values.
     */
    public static final int ERROR_CODE_SIZE_OUT = 1;
    /**
     * 用户信息未找到
     */
    public static final int ERROR_CODE_USER_INFO_NOT_FOUND = 2;
    /**
     * 主播预约语内容超过最大长度
     */
    public static final int ERROR_CODE_CONTENT_SIZE_OUT = 3;
    public static final int ERROR_CODE_BEFORE_EARLIEST_TIME = 4;
    public static final int ERROR_CODE_AFTER_LATEST_TIME = 5;
    /**
     * 操作数据库插入失败
     */
    public static final int ERROR_CODE_DATABASE_INSERT_FAIL = 6;
    /**
     * 未找到相应业务记录
     */
    public static final int ERROR_CODE_NOTICE_NOT_FOUND = 7;
    public static final int ERROR_CODE_NOT_YOUR_NOTICE = 8;
    /**
     * 更新预约语显示时间戳失败
     */
    public static final int ERROR_CODE_UPDATE_ORDER_SHOW_TIME_FAIL = 9;
    public static final int ERROR_CODE_DATABASE_UPDATE_FAIL = 10;
    public static final int ERROR_CODE_UPDATE_ORDER_STATUS_FAIL = 11;
    /**
     * 未查到预约记录
     */
    public static final int ERROR_CODE_NOTICE_ORDER_NOT_FOUND = 12;

    /**
     * 获取有效主播预约语列表
     */
    public static Observable<AnchorNoticeListRsp> listAnchorNotice() {
        CommonReq request = new CommonReq();
        // The common request carries nothing but the requesting user id; the method takes no
        // arguments.
        request.setTId(UdbUtil.createRequestUserId());
        return RetrofitManager.getInstance()
                .get(API.class)
                .listAnchorNotice(request);
    }


    /**
     * 预约某个主播预约语
     *
     * @param lAnchorNoticeId 主播预约记录id
     * @param isSubmit        是否提交，true为预约，false为取消
     */
    public static Observable<TafNoReturnRsp> orderAnchorNotice(long lAnchorNoticeId, boolean isSubmit) {
        AnchorNoticeOrderReq request = new AnchorNoticeOrderReq();
        request.setTid(UdbUtil.createRequestUserId());
        // The notice id picks which notice to book or cancel; the type below then selects between
        // the two.
        request.lId = lAnchorNoticeId;
        //1表示预约 2表示取消预约
        request.iType = isSubmit ? 1 : 2;
        return RetrofitManager.getInstance()
                .get(API.class)
                .orderAnchorNotice(request);
    }


    /**
     * 获取用户预约主播语列表
     *
     * @param lAnchorId 主播id
     */
    public static Observable<AnchorNoticeOrderListRsp> orderAnchorNoticeList(long lAnchorId) {
        AnchorNoticeOrderListReq request = new AnchorNoticeOrderListReq();
        request.setTId(UdbUtil.createRequestUserId());
        // Orders are looked up per anchor, using the anchor id passed by the caller.
        request.lAnchorId = lAnchorId;
        return RetrofitManager.getInstance()
                .get(API.class)
                .orderAnchorNoticeList(request);
    }

    /**
     * 主播添加一条预约语
     *
     * @param lId 预约语记录表的id
     * @param showTime 预约语显示时间
     * @param content 预约语内容
     */
    public static Observable<TafNoReturnRsp> addAnchorNotice(long lId, long showTime, String content) {
        AnchorNoticeReq request = new AnchorNoticeReq();
        request.setTId(UdbUtil.createRequestUserId());
        AnchorNoticeBean anchorNoticeBean = new AnchorNoticeBean();
        // The author is always the logged-in user's UDB id, never a caller-supplied value, so a
        // notice can only be added under the current account.
        anchorNoticeBean.lAnchorId = UserMgr.getInstance().getUserUdbId();
        // The id, show time and content are copied from the arguments with no checks here.
        anchorNoticeBean.lId = lId;
        anchorNoticeBean.LShowTime = showTime;
        anchorNoticeBean.sContent = content;
        request.anchorNotice = anchorNoticeBean;
        return RetrofitManager.getInstance()
                .get(API.class)
                .addAnchorNotice(request);
    }

    /**
     * 主播删除一条预约语
     *
     * @param lNoticeId 预约语记录表id
     */
    public static Observable<TafNoReturnRsp> deleteAnchorNotice(long lNoticeId) {
        AnchorNoticeIdReq request = new AnchorNoticeIdReq();
        request.setTId(UdbUtil.createRequestUserId());
        request.lId = lNoticeId;
        // The public name is deleteAnchorNotice, but the interface method and its function name
        // are delAnchorNotice.
        return RetrofitManager.getInstance()
                .get(API.class)
                .delAnchorNotice(request);
    }

    /**
     * Retrofit builds the implementation through RetrofitManager; all five methods post to the
     * same URL under the NIMO_TAF module and differ only in the UdbParam function name and their
     * request and response types.
     */
    private interface API {
        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "listAnchorNotice")
        @POST("https://wup.service.example")
        Observable<AnchorNoticeListRsp> listAnchorNotice(@Body CommonReq request);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "orderAnchorNotice")
        @POST("https://wup.service.example")
        Observable<TafNoReturnRsp> orderAnchorNotice(@Body AnchorNoticeOrderReq request);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "orderAnchorNoticeList")
        @POST("https://wup.service.example")
        Observable<AnchorNoticeOrderListRsp> orderAnchorNoticeList(@Body AnchorNoticeOrderListReq request);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "delAnchorNotice")
        @POST("https://wup.service.example")
        Observable<TafNoReturnRsp> delAnchorNotice(@Body AnchorNoticeIdReq request);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "addAnchorNotice")
        @POST("https://wup.service.example")
        Observable<TafNoReturnRsp> addAnchorNotice(@Body AnchorNoticeReq request);
    }

}
