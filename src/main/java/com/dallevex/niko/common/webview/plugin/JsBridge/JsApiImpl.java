/*
 * Exposes native app features to the web page shown in the in-app browser. Each public method is
 * tied to a route string through JsApi and JsApiVersion, and its arguments are filled from the
 * named JsApiParam values. Replies go back to the page as a JavaScript call string of the form
 * callback(argument), passed to webPage.get().callJavaScript. Login and phone binding work in two
 * steps: the callback name is stored and an activity is launched, and later an EventBus event
 * triggers the reply. The Google Pay routes are meant to run in order: query product details,
 * purchase, then consume the purchase token. Each of these keeps its own Disposable so that a
 * repeated call cancels the earlier request.
 */
package com.dallevex.niko.common.webview.plugin.JsBridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.AESUtil;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.broadcast.activity.NikoBroadcastGroupActivity;
import com.dallevex.niko.comment.CommentMgr2;
import com.dallevex.niko.comment.event.FiveStarCommentEvent;
import com.dallevex.niko.common.bean.H5UserInfo;
import com.dallevex.niko.common.event.NikoImShowMessageListOfSessionEvent;
import com.dallevex.niko.common.utils.Activity2019ShareBitmapBuilder;
import com.dallevex.niko.common.utils.ActivityUtil;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.common.webview.event.CloseDialogEvent;
import com.dallevex.niko.common.webview.event.NikoLivingRoomFansWebEvent;
import com.dallevex.niko.common.webview.plugin.JsBridge.annotation.JsApi;
import com.dallevex.niko.common.webview.plugin.JsBridge.annotation.JsApiParam;
import com.dallevex.niko.common.webview.plugin.JsBridge.annotation.JsApiVersion;
import com.dallevex.niko.common.webview.plugin.JsBridge.event.BindPhoneResultEvent;
import com.dallevex.niko.common.webview.plugin.WebPage;
import com.dallevex.niko.common.widget.NikoDataCardDialog;
import com.dallevex.niko.homepage.data.bean.RoomBean;
import com.dallevex.niko.im.activity.IMCommentMeListActivity;
import com.dallevex.niko.im.activity.IMFollowMeListActivity;
import com.dallevex.niko.im.activity.IMPraiseMeListActivity;
import com.dallevex.niko.im.activity.IMSeenMeListActivity;
import com.dallevex.niko.im.base.RouterHelper;
import com.dallevex.niko.im_base.api.IImComponent;
import com.dallevex.niko.im_base.api.IImModel;
import com.dallevex.niko.libpayment.listener.ProductDetailsResponseListener;
import com.dallevex.niko.libpayment.purchase.PayManager;
import com.dallevex.niko.libpayment.purchase.PayService;
import com.dallevex.niko.libpayment.utils.PaymentUtils;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.livingroom.event.LivingFollowStatusEvent;
import com.dallevex.niko.livingroom.event.LivingShareJsBridgeEvent;
import com.dallevex.niko.livingroom.game.event.ShowZilchSettingEvent;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.utils.ConsumeVerifyUtil;
import com.dallevex.niko.livingroom.utils.ShareUtil;
import com.dallevex.niko.livingroom.utils.WatchLivingTimeStatisticHelper;
import com.dallevex.niko.payment.balance.BalanceUpdater;
import com.dallevex.niko.payment.charge.ui.activity.UserAccountActivity;
import com.dallevex.niko.ui.dialog.LoadingDialog;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.activity.BindPhoneActivity;
import com.dallevex.niko.usersystem.bean.S3PresignedBean;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;
import com.dallevex.niko.usersystem.serviceapi.api.PersonalInfoService;
import com.dallevex.niko.usersystem.serviceapi.request.S3PreSignedRequest;
import com.dallevex.niko.utils.GotoNimoUtil;
import com.hy.HyDeviceProxy;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.AppsFlyerSdk;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.FacebookEventSdk;
import huya.com.libcommon.datastats.FirebaseAnalyticsSdk;
import huya.com.libcommon.datastats.NikoPayEvent;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.datastats.NikoWebEvent;
import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.exception.ServerException;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.rx.HttpResultFunc;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.udb.event.LoginStateEvent;
import huya.com.libcommon.utils.PayonnerBindStateUtil;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.report.uploadLog.logautoanalyze.AutoAnalyzeLogReport;
import huya.com.report.uploadLog.logautoanalyze.function.UploadLogTask;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Holds per-page state (pending callback names and pay subscriptions) on top of the activity and
 * page references and helpers from NikoAbsJsApi, such as checkWebPage, checkWebBrowserActivity and
 * mCompositeDisposable.
 */
public class JsApiImpl extends NikoAbsJsApi {

    private static final String TAG = "JsApiImpl";
    /**
     * Every JsApiVersion annotation in this class reads this constant. getH5UserInfoWithoutQuote
     * sets the reported JS API version from its own literal 1, so changing this value does not
     * change what the page is told.
     */
    private static final int JS_API_VERSION = 1;//JS的api版本

    /**
     * Name of the JavaScript function that appLogin stores and callbackJsForLogin later calls.
     * Each appLogin call overwrites it, and nothing here resets it, so any later login event calls
     * the same function again.
     */
    private String loginCallback;
    /**
     * Name of the JavaScript function that appBindPhone stores and callbackJsForBindPhone later
     * calls. It stays set after use in the same way as loginCallback.
     */
    private String bindPhoneCallback;
    /**
     * Current product-details query. callGooglePayProductDetail disposes it before starting a new
     * one, so only the newest request can reply to the page.
     */
    private Disposable mGooglePayQueryProductDetailDisposable;
    /**
     * Current purchase flow. It is assigned only inside the product-details listener of
     * callGooglePayToPurchase, so it stays at the previous value until that listener runs with
     * response code 0.
     */
    private Disposable mGooglePayToPurchaseDisposable;
    /**
     * Current consume request started by callGooglePayPurchaseResult. A new call disposes the one
     * still running.
     */
    private Disposable mGooglePayConsumeDisposable;

    /**
     * The activity and page are handed to the base class, which keeps them and exposes them as
     * webBrowserActivity and webPage.
     */
    public JsApiImpl(Activity activity, WebPage webPage) {
        super(activity, webPage);
    }

    @JsApi("yomelive://huya.yome.com/five_star")
    @JsApiVersion(value = JS_API_VERSION)
    public void fiveStar(@JsApiParam("content") String content, @JsApiParam("from") String from){
        // When CommentMgr2.checkState() returns true, the method returns early and posts no event,
        // so the page gets no effect and no reply.
        if(CommentMgr2.getInstance().checkState()){
            return;
        }
        // Subscribers receive the page's content and from strings unchanged. Either one may be
        // null if the page left it out.
        EventBusManager.post(new FiveStarCommentEvent(content, from));
    }

    /**
     * 分享 分享房间用
     * @param platfrom 分享的平台
     * @param roomId 房间id
     * @param userId 分享者id
     */
    @JsApi("yomelive://huya.yome.com/share")
    @JsApiVersion(value = JS_API_VERSION)
    public void share(@JsApiParam("platform")String platfrom, @JsApiParam("roomid")String roomId, @JsApiParam("userid") String userId){
        // Posts a share request to whatever part of the app subscribes to
        // LivingShareJsBridgeEvent. The page receives no result.
        LivingShareJsBridgeEvent event = new LivingShareJsBridgeEvent();
        event.platfrom = platfrom;
        // Long.parseLong throws NumberFormatException for a null or non-numeric roomid or userid.
        // In that case no event is posted. Example: roomid "12345" gives 12345L, while roomid
        // "abc" stops the method here.
        event.roomId = Long.parseLong(roomId);
        event.udbUserId = Long.parseLong(userId);

        EventBusManager.post(event);
    }

    /**
     * 关注激励上报
     */
    @JsApi("yomelive://huya.yome.com/share_excitation")
    @JsApiVersion(value = JS_API_VERSION)
    public void share(@JsApiParam("anchorid") String anchorId, @JsApiParam("isfollow") String isfollow) {
        // Boolean.valueOf is true only for "true" in any letter case. "1", "yes" and null all give
        // false. Long.parseLong throws on a missing or non-numeric anchorid before anything is
        // posted.
        EventBusManager.post(new LivingFollowStatusEvent(Boolean.valueOf(isfollow), Long.parseLong(anchorId)));
    }

    /*由app提供分享弹框*/
    @JsApi("yomelive://huya.yome.com/set_share_box")
    @JsApiVersion(value = JS_API_VERSION)
    public void appShowShareBox(@JsApiParam("title")String title, @JsApiParam("content")String content, @JsApiParam("link")String link, @JsApiParam("image") String image){

        // The page reference may already be cleared when the call arrives. If so, the request is
        // dropped without any reply.
        WebPage webPage = this.webPage.get();
        if(webPage == null){
            return;
        }
        // Each missing parameter becomes an empty string, so onShareMessage never receives null.
        // For example, a page that sends only a title passes that title plus three empty strings.
        title = title == null ? "" : title;
        content = content == null ? "" : content;
        link = link == null ? "" : link;
        image = image == null ? "" : image;
        webPage.onShareMessage(title, content, link, image);
    }

    /**
     * 跳转到钱包
     */
    @JsApi("yomelive://huya.yome.com/wallet")
    @JsApiVersion(value = JS_API_VERSION)
    public void appWallet() {
        // A logged-out user gets no effect at all. The method does not offer the login screen,
        // unlike appLogin.
        if(!UserMgr.getInstance().isLogged()){
            return;
        }
        if(checkWebBrowserActivity()) {
            // The wallet screen starts from the browser activity itself, so it opens on top of the
            // web page.
            Intent intent = new Intent(webBrowserActivity.get(), UserAccountActivity.class);
            webBrowserActivity.get().startActivity(intent);
        }
    }

    /**
     * 登录确定后，调用h5
     * @param callback
     */
    @JsApi("yomelive://huya.yome.com/login")
    @JsApiVersion(value = JS_API_VERSION)
    public void appLogin(@JsApiParam("callback") String callback) {
        // When the user is already logged in, the method returns without calling the callback. A
        // page that wants the user data in that case has to call get_user_info.
        if (UserMgr.getInstance().isLogged()) {
            return;
        }
        // The callback is stored before the activity check. So even if LoginActivity cannot be
        // started here, a later login that happens some other way still triggers the reply.
        loginCallback = callback;
        if (checkWebBrowserActivity()) {
            Intent intent = new Intent(webBrowserActivity.get(), LoginActivity.class);
            webBrowserActivity.get().startActivity(intent);
        }
    }

    /***
     * 绑定手机 流程
     * @param callback
     */
    @JsApi("yomelive://huya.yome.com/bindPhone")
    @JsApiVersion(value = JS_API_VERSION)
    public void appBindPhone(@JsApiParam("callback") String callback) {
        // Binding a phone needs a logged-in user. Without one, the call is only logged and the
        // page gets no reply.
        if (!UserMgr.getInstance().isLogged()) {
            LogUtils.e("not login");

            KLog.error(TAG, "not login");
            return;
        }
        // Stored before launching BindPhoneActivity. onBindPhoneEvent reads it once
        // BindPhoneResultEvent arrives.
        bindPhoneCallback = callback;
        if (checkWebBrowserActivity()) {
            Intent intent = new Intent(webBrowserActivity.get(), BindPhoneActivity.class);
            webBrowserActivity.get().startActivity(intent);
        }

    }

    /**
     * 获取直播间信息
     */
    @JsApi("yomelive://huya.yome.com/get_liveroom_info")
    @JsApiVersion(value = JS_API_VERSION)
    public void appGetLivingInfo(@JsApiParam("callback") String callback) {
        // Without a function name the built string would start with "(" and call nothing useful,
        // so an empty callback is skipped before any work is done.
        if(TextUtils.isEmpty(callback)){
            return;
        }
        if (!checkWebPage()) {
            return;
        }
        // getLivingRoomInfo returns JSON object text, which is inserted raw as an object literal.
        // Example: callback "onRoom" gives onRoom({"anchorId":1,"roomId":2,"countryCode":"..."}).
        webPage.get().callJavaScript(callback + "(" + getLivingRoomInfo() + ")");
    }

    /**
     * 获取用户信息
     */
    @JsApi("yomelive://huya.yome.com/get_user_info")
    @JsApiVersion(value = JS_API_VERSION)
    public void appGetUserInfo(@JsApiParam("callback") String callback) {
        if(TextUtils.isEmpty(callback)){
            return;
        }
        if (!checkWebPage()) {
            return;
        }
        // getH5UserInfo returns a quoted and escaped JSON string, so the page gets a string it
        // must parse itself. This differs from get_liveroom_info, which passes an object literal.
        webPage.get().callJavaScript(callback + "(" + getH5UserInfo() + ")");
    }

    /**
     * 关闭当前页面
     */
    @JsApi("yomelive://huya.yome.com/close_window")
    @JsApiVersion(value = JS_API_VERSION)
    public void closeWindow() {
        if(checkWebBrowserActivity()) {
            // Finishing the browser activity closes the whole web page, not just the page's
            // history step. window_back is the route that steps back.
            webBrowserActivity.get().finish();
        }
    }
    /**
     * 当前页面执行返回
     */
    @JsApi("yomelive://huya.yome.com/window_back")
    @JsApiVersion(value = JS_API_VERSION)
    public void windowBackPress() {
        if(checkWebBrowserActivity()) {
            // onBackPressed lets the activity apply its own back handling, for example navigating
            // back inside the WebView history if it chooses to.
            webBrowserActivity.get().onBackPressed();
        }
    }
    /**
     * 关闭webview的dialog
     */
    @JsApi("yomelive://huya.yome.com/close_dialog")
    @JsApiVersion(value = JS_API_VERSION)
    public void closeDialog() {
        if(checkWebBrowserActivity()) {
            // This only posts CloseDialogEvent. Whatever subscribes to that event does the
            // closing, and the activity check just makes sure a browser is still attached.
            EventBusManager.post(new CloseDialogEvent());
        }
    }



    /**
     * H5调用这个接口，代表绑定完成
     */
    @JsApi("yomelive://huya.yome.com/payonner_bind_complete")
    @JsApiVersion(value = JS_API_VERSION)
    public void yonnerBindComplete(){
        if(UserMgr.getInstance().isLogged()){
            // Records bind state 1 for the current udb user id through PayonnerBindStateUtil. When
            // nobody is logged in, nothing is stored.
            PayonnerBindStateUtil.setPayonnerBindState(UserMgr.getInstance().getUserUdbId(), 1);
        }else{
            KLog.error("user is not login");
        }

    }
    /**
     * h5 分享活动邀请码
     * @param nickName
     * @param amount
     * @param code
     * @param start
     * @param end
     * @param platform fb tw wa ins
     */
    @JsApi("yomelive://huya.yome.com/share_user_activity")
    @JsApiVersion(value = JS_API_VERSION)
    public void callActivityInviteCodeShare(@JsApiParam("nickname") final String nickName, @JsApiParam("amount") String amount,
                                            @JsApiParam("code") final String code, @JsApiParam("start") String start,
                                            @JsApiParam("end") String end, @JsApiParam("platform") final String platform){
        // Every parameter is logged before the activity check, so calls that end early still leave
        // a trace.
        KLog.info(TAG, "nickname:%s,amount:%s,code:%s,start:%s,end:%s,platform:%s", nickName, amount, code, start, end, platform);
        if(!checkWebBrowserActivity()){
            return;
        }
        final Context context = webBrowserActivity.get();
        // The loading dialog is shown before the bitmap is built. Every success and error path
        // below calls LoadingDialog.hide so the dialog does not stay on screen.
        LoadingDialog.show(context);

        // Adding the subscription to mCompositeDisposable ties this chain to the disposal done by
        // the base class. The nested upload subscription for fb is not added here.
        mCompositeDisposable.add(
                new Activity2019ShareBitmapBuilder(context)
                        .setUserName(nickName)
                        .setMoney(amount)
                        .setInviteCode(code)
                        .setDate(start, end)
                        .build()
                        .flatMap(new Function<Bitmap, ObservableSource<Uri[]>>() {
                            @Override
                            public ObservableSource<Uri[]> apply(Bitmap bitmap) throws Exception {
                                // ImageUtil.getImageUri turns the rendered invite bitmap into an
                                // array of Uris. The consumer below reads indexes 0 and 1, so the
                                // array needs at least two entries.
                                return ImageUtil.getImageUri(bitmap);
                            }
                        })
                        .compose(RxThreadComposeUtil.applySchedulers())
                        .subscribe(new Consumer<Uri[]>() {
                            @SuppressLint({"RxLeakedSubscription", "CheckResult"})
                            @Override
                            public void accept(Uri[] uris) throws Exception {
                                KLog.info(TAG, LogManager.objectToString(uris));
                                Uri uri7 = uris[0];
                                Uri uri5 = uris[1];
                                // On Android 6.0 (API level 23, VERSION_CODES.M) and lower, uri7
                                // is replaced by uri5. On those versions every platform branch
                                // shares the second Uri.
                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                                    uri7 = uri5;
                                }
                                // An effectively final copy is needed so the nested anonymous
                                // classes in the fb branch can capture it.
                                Uri finalUri5 = uri5;
                                // Builds the share text: the formatted string resource with the
                                // nickname, then the invite code wrapped in dollar signs, then a
                                // fixed link. Example: code AB12 gives "<text> $AB12$  <link>".
                                String desc = String.format(context.getString(com.dallevex.niko.R.string.activity_2019_share_content), nickName)+ " "+ "$"+code+"$  "+"https://share.example/invite";
                                // Only the fb branch uploads the image first and shares a hosted
                                // URL. The other platforms share the local Uri directly.
                                if("fb".equals(platform)) {
                                    // The object key is built from the user's udb id and the
                                    // current time in milliseconds, in the form
                                    // share/<udbId>/<millis>.png. Two shares by the same user
                                    // therefore get different keys unless they happen in the same
                                    // millisecond.
                                    String key = "share/" + UserMgr.getInstance().getUserUdbId() + "/" + System.currentTimeMillis() + ".png";
                                    final S3PreSignedRequest s3PreSignedRequest = new S3PreSignedRequest();
                                    s3PreSignedRequest.setObjectKey(key);

                                    // The request's toString text is encrypted with AESUtil using
                                    // the key that HttpCommon returns for the request's key type.
                                    // The same key type is sent alongside, so the server can pick
                                    // the matching key.
                                    String param_aes = AESUtil.encode(HttpCommon.getKey(s3PreSignedRequest.getKeyType()), s3PreSignedRequest.toString());
                                    RetrofitManager.getInstance().get(PersonalInfoService.class)
                                            .getS3PreSignedUrlForAvatar(param_aes, s3PreSignedRequest.getKeyType())
                                            .flatMap(new Function<S3PresignedBean, Observable<String>>() {
                                                @Override
                                                public Observable<String> apply(S3PresignedBean s3PresignedBean) throws Exception {
                                                    // The presigned URL returned by the server is both
                                                    // the upload target and, once its query string is
                                                    // removed, the public address of the image.
                                                    final String url = s3PresignedBean.getData().getUrl();
                                                    // The image body is read from the file path of the
                                                    // second Uri, which is the same Uri the Twitter
                                                    // branch shares.
                                                    RequestBody reqFile = RequestBody.create(MediaType.parse("Content-Type:application/octet-stream"), new File(finalUri5.getPath()));
                                                    return RetrofitManager.getInstance()
                                                            .get(PersonalInfoService.class)
                                                            .uploadImage(url, reqFile)
                                                            .map(new HttpResultFunc<Response<ResponseBody>>())
                                                            .map(new Function<Response<ResponseBody>, String>() {
                                                                @Override
                                                                public String apply(@NonNull Response<ResponseBody> response) throws Exception {
                                                                    // A null response or any HTTP status other than 200
                                                                    // is turned into ServerException(100). That sends
                                                                    // the chain to the error consumer, which logs and
                                                                    // hides the loading dialog.
                                                                    if (null == response || response.code() != 200) {
                                                                        throw new ServerException(100);
                                                                    } else {
                                                                        int indexOf = url.indexOf('?');
                                                                        if (indexOf > 0) {
                                                                            return url.substring(0, indexOf);
                                                                        }
                                                                    }
                                                                    return "";
                                                                }
                                                            });
                                                }
                                            })
                                            .compose(RxThreadComposeUtil.applySchedulers())
                                            .subscribe(new Consumer<String>() {
                                                @Override
                                                public void accept(String s) throws Exception {
                                                    // The context is cast to Activity. This holds
                                                    // because it came from webBrowserActivity.get().
                                                    ShareUtil.shareToFacebook((Activity) context, s, desc);
                                                    // Hiding again here covers the fb path. The outer
                                                    // hide further down already ran when the upload
                                                    // started.
                                                    LoadingDialog.hide();
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {
                                                    LogUtils.e(throwable);
                                                    LoadingDialog.hide();
                                                }
                                            });

                                } else if("tw".equals(platform)) {
                                    // The Twitter share uses finalUri5, so it always gets the
                                    // second Uri whatever the OS version, unlike WhatsApp and
                                    // Instagram.
                                    ShareUtil.shareToTwitter((Activity) context, desc, finalUri5, "", false, null);
                                } else if("wa".equals(platform)) {
                                    // WhatsApp and Instagram get uri7. That is the first Uri on
                                    // newer OS versions and the second on Android 6.0 and lower.
                                    ShareUtil.shareToWhatsApp((Activity) context, desc, uri7, "");
                                } else if("ins".equals(platform)) {
                                    ShareUtil.shareToIns((Activity) context, desc, uri7, "");
                                }
                                // Runs for every platform value, including unknown ones that share
                                // nothing. For fb it runs right after the upload subscription is
                                // made, before the upload finishes.
                                LoadingDialog.hide();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Failure while building the bitmap or its Uris: the error is
                                // logged and the dialog hidden. The page receives no callback from
                                // this route.
                                LogUtils.i(throwable);
                                LoadingDialog.hide();
                            }
                        })
        );
    }

    /**
     * GooglePay 获取商品信息
     * @param callback
     */
    @JsApi("yomelive://huya.yome.com/get_googleplay_data")
    @JsApiVersion(value = JS_API_VERSION)
    public void callGooglePayProductDetail(@JsApiParam("callback") String callback, @JsApiParam("skusList") String skusList, @JsApiParam("type") String type){
        // The uid is logged with every product query so billing issues can be traced to a user.
        KLog.info(TAG, "callback:%s,skusList:%s,type:%s,uid:%s", callback,skusList, type, String.valueOf(UserMgr.getInstance().getUserUdbId()));
        // A new query cancels the unfinished previous one. The earlier page callback then never
        // receives a reply.
        if(null != mGooglePayQueryProductDetailDisposable && !mGooglePayQueryProductDetailDisposable.isDisposed()){
            mGooglePayQueryProductDetailDisposable.dispose();
        }
        // The comma-separated SKU list is split without trimming. Example: "coin_1,coin_2" gives
        // two ids, but "coin_1, coin_2" keeps a leading space on the second. A null skusList
        // throws here before any query starts.
        List<String> skuList = Arrays.asList(skusList.split(","));
        mGooglePayQueryProductDetailDisposable = PayManager.getInstance().queryProductDetails(type, skuList)
                .map(list -> {
                    // Each reply entity is created with a fresh id from PaymentUtils.getUniqueId.
                    NikoPayEntity<SkuDetailsPOJO> entity = new NikoPayEntity<>(PaymentUtils.getUniqueId());
                    // Code 0 marks success. Each SkuDetails is copied into a SkuDetailsPOJO so
                    // that toJson serializes plain fields.
                    entity.setCode(0);
                    for(SkuDetails skuDetails : list){
                        entity.addEntity(new SkuDetailsPOJO(skuDetails));
                    }
                    return entity;
                })
                .onErrorReturn(throwable -> {
                   NikoPayEntity<SkuDetailsPOJO> entity = new NikoPayEntity<>(PaymentUtils.getUniqueId());
                   KLog.error(TAG, throwable);
                   if(throwable instanceof PayService.GooglePayResponseException){
                       entity.setCode(((PayService.GooglePayResponseException) throwable).getResponseCode());
                   }else{
                       entity.setCode(6);
                   }
                   return entity;
                }).compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<NikoPayEntity<SkuDetailsPOJO>>() {
                    @Override
                    public void accept(NikoPayEntity<SkuDetailsPOJO> skuDetailsNikoPayEntity) throws Exception {
                        // The page may have gone away while billing answered, so the reply is sent
                        // only if checkWebPage still passes.
                        if(checkWebPage()) {
                            webPage.get().callJavaScript(callback + "(" + skuDetailsNikoPayEntity.toJson() + ")");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Same error-to-code mapping as the onErrorReturn above, for any error
                        // that still reaches the subscriber. It means the page gets a reply on
                        // this path too.
                        NikoPayEntity<SkuDetailsPOJO> entity = new NikoPayEntity<>(PaymentUtils.getUniqueId());
                        KLog.error(TAG, throwable);
                        if(throwable instanceof PayService.GooglePayResponseException){
                            entity.setCode(((PayService.GooglePayResponseException) throwable).getResponseCode());
                        }else{
                            entity.setCode(6);
                        }
                        if(checkWebPage()) {
                            webPage.get().callJavaScript(callback + "(" + entity.toJson() + ")");
                        }
                    }
                });
    }

    /**
     * GooglePay 购买请求
     * @param callback
     * @param productId
     * @param orderId
     * @param type
     */
    @JsApi("yomelive://huya.yome.com/link_googleplay")
    @JsApiVersion(value = JS_API_VERSION)
    public void callGooglePayToPurchase(@JsApiParam("callback") final String callback, @JsApiParam("productId") String productId,
                                                 @JsApiParam("orderId") String orderId, @JsApiParam("type") String type){
        KLog.info(TAG, "callback:%s,productId:%s,orderid:%s,type:%s,uid:%s", callback, productId, orderId, type,String.valueOf(UserMgr.getInstance().getUserUdbId()));
        // Cancels a purchase flow that is still running. The new flow is only created later,
        // inside the details listener.
        if(null != mGooglePayToPurchaseDisposable && !mGooglePayToPurchaseDisposable.isDisposed()){
            mGooglePayToPurchaseDisposable.dispose();
        }
        // Purchasing needs the SkuDetails object, so the product is looked up again by id before
        // the billing flow can start.
        PayManager.getInstance().queryProductDetails(productId, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(int responseCode, @Nullable List<SkuDetails> skuDetailsList) {
                KLog.info(TAG, "callGooglePayToPurchase onProductDetailsResponse: " + responseCode);
               // The billing flow starts only for response code 0. For any other code nothing more
               // happens here, and the page callback is not called.
               if(responseCode == 0){
                   // The first returned SkuDetails is bought, and the page's orderId is passed
                   // along with it. The observable emits the resulting list of Purchase objects.
                   mGooglePayToPurchaseDisposable = PayManager.getInstance().startPayFlowObservable(skuDetailsList.get(0), orderId)
                           .map(list -> {
                               NikoPayEntity<PurchasePOJO> entity = new NikoPayEntity<>(PaymentUtils.getUniqueId());
                               entity.setCode(0);
                               // The entity list is created before the loop, so the reply carries
                               // a list even when the emitted purchase list is empty.
                               entity.data.entity = new ArrayList<>();
                               for(Purchase purchase : list){
                                   entity.addEntity(new PurchasePOJO(purchase));
                               }
                               return entity;
                           }).onErrorReturn(throwable -> {
                               // Purchase errors map to codes the same way as in the product
                               // query: the billing response code when available, otherwise 6.
                               NikoPayEntity<PurchasePOJO> entity = new NikoPayEntity<>(PaymentUtils.getUniqueId());
                               KLog.error(TAG, throwable);
                               if(throwable instanceof PayService.GooglePayResponseException){
                                   entity.setCode(((PayService.GooglePayResponseException) throwable).getResponseCode());
                               }else{
                                   entity.setCode(6);
                               }
                               return entity;
                           }).compose(RxThreadComposeUtil.applySchedulers())
                           .subscribe(entity -> {
                               // A successful or mapped-error purchase is reported to the same
                               // callback name the page passed in.
                               if(checkWebPage()) {
                                   webPage.get().callJavaScript(callback + "(" + entity.toJson() + ")");
                               }
                           }, throwable -> {
                               // Fallback for errors that get past onErrorReturn. It builds the
                               // same coded reply so the page still hears back.
                               NikoPayEntity<PurchasePOJO> entity = new NikoPayEntity<>(PaymentUtils.getUniqueId());
                               KLog.error(TAG, throwable);
                               if(throwable instanceof PayService.GooglePayResponseException){
                                   entity.setCode(((PayService.GooglePayResponseException) throwable).getResponseCode());
                               }else{
                                   entity.setCode(6);
                               }
                               if(checkWebPage()) {
                                   webPage.get().callJavaScript(callback + "(" + entity.toJson() + ")");
                               }
                           });

               }
            }
        });
    }

    /**
     * GooglePay 消耗购买的产品
     * @param callback
     * @param purchaseToken
     */
    @JsApi("yomelive://huya.yome.com/link_get_googleplay_result")
    @JsApiVersion(value = JS_API_VERSION)
    public void callGooglePayPurchaseResult(@JsApiParam("callback") final String callback, @JsApiParam("purchaseToken") String purchaseToken){
        // The purchase token is logged together with the callback and uid.
        KLog.info(TAG, "callback:%s,purchaseToken:%s,uid:%s", callback,purchaseToken, String.valueOf(UserMgr.getInstance().getUserUdbId()));

        // A new consume request cancels the previous one if it is still running.
        if(null != mGooglePayConsumeDisposable && !mGooglePayConsumeDisposable.isDisposed()){
            mGooglePayConsumeDisposable.dispose();
        }
        // consumeasync emits a string for the consumed purchase. It is wrapped in
        // PurchaseTokenPOJO as the only entry of the reply, with code 0.
        mGooglePayConsumeDisposable = PayManager.getInstance().consumeasync(purchaseToken)
                .map(s -> {
                    NikoPayEntity<PurchaseTokenPOJO> entity = new NikoPayEntity<>(PaymentUtils.getUniqueId());
                    entity.setCode(0);
                    entity.addEntity(new PurchaseTokenPOJO(s));
                    return entity;
                }).onErrorReturn( throwable -> {
                    NikoPayEntity<PurchaseTokenPOJO> entity = new NikoPayEntity<>(PaymentUtils.getUniqueId());
                    KLog.error(TAG, throwable);
                    if(throwable instanceof PayService.GooglePayResponseException){
                        entity.setCode(((PayService.GooglePayResponseException) throwable).getResponseCode());
                    }else{
                        entity.setCode(6);
                    }
                    return entity;
                }).compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(purchaseTokenPOJONikoPayEntity -> {
                    // Reply format matches the other pay routes: callback(<entity JSON>), sent
                    // only while the page is still attached.
                    if(checkWebPage()) {
                        webPage.get().callJavaScript(callback + "(" + purchaseTokenPOJONikoPayEntity.toJson() + ")");
                    }
                }, throwable -> {
                    // Same coded reply for errors that reach the subscriber directly.
                    NikoPayEntity<PurchaseTokenPOJO> entity = new NikoPayEntity<>(PaymentUtils.getUniqueId());
                    KLog.error(TAG, throwable);
                    if(throwable instanceof PayService.GooglePayResponseException){
                        entity.setCode(((PayService.GooglePayResponseException) throwable).getResponseCode());
                    }else{
                        entity.setCode(6);
                    }

                    if(checkWebPage()) {
                        webPage.get().callJavaScript(callback + "(" + entity.toJson() + ")");
                    }
                });

    }

    /**
     * 钻石变化
     * @param balance    钻石变化后的具体值
     */
    @JsApi("yomelive://huya.yome.com/recharge_success")
    @JsApiVersion(value = JS_API_VERSION)
    public void callUpdateBalance(@JsApiParam("balance") String balance){
        try {
            // The balance is parsed as a double and cut to a long. Example: "120.9" notifies 120.
            // A missing or non-numeric value throws, and the exception is logged.
            Double balanceDouble = Double.parseDouble(balance);
            KLog.info(TAG, "balance:" + balanceDouble);
            PayManager.getInstance().notifyDiamondChange(balanceDouble.longValue());
        } catch (Exception e){
            KLog.error(TAG, e);
        }

        // Runs even when parsing failed, so the shown balance is refreshed from the app's own
        // source either way.
        BalanceUpdater.getInstance().updateBalanceNow();

    }

    /**
     * 每天观看时间
     * @param callback
     */
    @JsApi("yomelive://huya.yome.com/get_watch_time")
    @JsApiVersion(value = JS_API_VERSION)
    public void callLastSevenDayWatchTime(@JsApiParam("callback") String callback){
       // WatchLivingTimeStatisticHelper works out the last seven days of watch time. Its result is
       // inserted raw as the callback argument.
       WatchLivingTimeStatisticHelper helper = new WatchLivingTimeStatisticHelper();
       if(checkWebPage()){
           webPage.get().callJavaScript(callback+"("+helper.getLastSevenDayTime()+")");
       }
    }

    /**
     * H5 埋点
     * @param data
     */
    @JsApi("yomelive://huya.yome.com/reported_data")
    @JsApiVersion(value = JS_API_VERSION)
    public void callWebStatistic(@JsApiParam("data") String data){
        // The tracking event is sent only while the browser activity is still attached.
        if(!checkWebBrowserActivity()){
            return;
        }
        // The page's data string is parsed by Gson into a NikoWebEvent. Its event name and
        // parameter map are forwarded to the tracker unchanged.
        NikoWebEvent nikoWebEvent = GsonUtil.fromJson(data, NikoWebEvent.class);
        KLog.info(TAG, nikoWebEvent.toString());
        NikoTrackerManager.getInstance().onEvent(nikoWebEvent.getEvent(), nikoWebEvent.getParm());
        // One extra event is sent only when all of these hold: the web event is
        // wallet_topup_amount_paynow, the page URL equals the wallet URL (ignoring case), from is
        // giftpanel or giftsend, and the parameters hold a non-empty result.
        if(nikoWebEvent.getEvent().equalsIgnoreCase("wallet_topup_amount_paynow")){
            Activity activity = webBrowserActivity.get();
            if(activity instanceof WebBrowserActivity){
                String url = ((WebBrowserActivity) activity).getUrl();
                String from = ((WebBrowserActivity) activity).getFrom();
                if(url.equalsIgnoreCase(NikoEnv.walletUrl())
                        && !TextUtils.isEmpty(from)
                        && (from.equalsIgnoreCase("giftpanel") || from.equalsIgnoreCase("giftsend"))){
                    Map<String, String> map = new HashMap<>();
                    map.put("from", from);
                    if(null != nikoWebEvent.getParm()){
                        // The result parameter is cast to String. A value of any other type in the
                        // parsed map would throw ClassCastException.
                        String result = (String) nikoWebEvent.getParm().get("result");
                        if(!TextUtils.isEmpty(result)){
                            map.put("result", result);
                            // The same from/result map goes to both the app tracker and Firebase
                            // Analytics under the room charge click event.
                            NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_LIVINGROOM_ROOM_CHARGE_CLICK, map);
                            FirebaseAnalyticsSdk.onEvent(EventEnum.EVENT_LIVINGROOM_ROOM_CHARGE_CLICK,map);
                        }
                    }
                }
            }
        }

    }

    /**
     * 允许H5打印日志
     * @param tag
     * @param detail
     */
    @JsApi("yomelive://huya.yome.com/app_log")
    @JsApiVersion(value = JS_API_VERSION)
    public void callAppLog(@JsApiParam("tag") String tag, @JsApiParam("detail") String detail){
        // The page picks the log tag itself, so these entries show up under whatever tag it sends.
        KLog.info(tag, detail);
    }

    /**
     * 加入群
     * @param supportedApp
     * @param linkType
     * @param callback
     */
    @JsApi("yomelive://huya.yome.com/join_group")
    @JsApiVersion(value = JS_API_VERSION)
    public void callJoinGroup(@JsApiParam("appName") String supportedApp, @JsApiParam("groupId") String linkType, @JsApiParam("callback") String callback) {
        // Without a browser activity the method returns before any callback, so the page gets no
        // false result either.
        if(!checkWebBrowserActivity()){
            return;
        }
        boolean result = false;
        // A missing groupId, or the literal "undefined" that a JavaScript undefined becomes when
        // turned into a string, means there is nothing to open. result stays false.
        if (!CommonUtil.isEmpty(linkType) && !("undefined").equals(linkType)) {
            Intent intent = buildIntent(supportedApp, linkType);
            if (null != intent && null != webBrowserActivity.get()) {
                // The intent is started only if some activity can handle it. This keeps
                // startActivity from failing when the target app is not installed, and in that
                // case the page is told false.
                List resolveInfos = webBrowserActivity.get().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (null != resolveInfos && resolveInfos.size() > 0) {
                    result = true;
                    webBrowserActivity.get().startActivity(intent);
                }
            }
        }
        if (!TextUtils.isEmpty(callback) && checkWebPage()) {
            // The page receives a bare boolean literal, for example onJoin(true).
            webPage.get().callJavaScript(callback + "(" + result + ")");
        }

    }

    /**
     * 显示userCard
     * @param uid
     */
    @JsApi("yomelive://huya.yome.com/info_card")
    @JsApiVersion(value = JS_API_VERSION)
    public void callUserDataCard(@JsApiParam("uid") String uid){
        // An empty uid is ignored before the activity check.
        if(TextUtils.isEmpty(uid)){
            return;
        }
        if(!checkWebBrowserActivity()){
            return;
        }
        // A uid that does not parse leaves anchorId at 0, so nothing is shown. Zero and negative
        // ids are skipped the same way.
        long anchorId = 0;
        try {
            anchorId = Long.parseLong(uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(anchorId > 0){
            if(null != webBrowserActivity.get()) {
                Activity aty = webBrowserActivity.get();
                // The data card is a dialog fragment, so it needs a FragmentActivity for its
                // support fragment manager. Other activity types show nothing.
                if (aty instanceof FragmentActivity) {
                    // 已弹出跳转Nimo的弹框时不再显示资料卡
                    if (GotoNimoUtil.showGotoNimoDialog(aty, anchorId, "other")) {
                        return;
                    }

                    FragmentActivity f = (FragmentActivity) aty;
                    // The card is opened with source "web" and false as its third argument, and
                    // shown with no tag.
                    NikoDataCardDialog dialog = NikoDataCardDialog.newInstance(anchorId, "web", false);
                    dialog.show(f.getSupportFragmentManager(), null);
                }
            }
        }
    }

    /**
     * 异常日志
     * @param title
     * @param desc
     */
    @JsApi("yomelive://huya.yome.com/post_log")
    @JsApiVersion(value = JS_API_VERSION)
    public void callUploadLog(@JsApiParam("title") String title, @JsApiParam("desc") String desc) {
        // The page's title and desc are forwarded as a feedback report along with logs from the
        // relative path "log". The page gets no result.
        KLog.info("callUploadLog");
        final String origLogPath = "log";
        AutoAnalyzeLogReport.sendFeedback(title, desc, origLogPath,null, new UploadLogTask.IProgressListener() {
            @Override
            public void progress(long finishedSize, long totalSize) {
                // Only the end of the upload is logged: the first progress report where the
                // finished size reaches the total size.
                if (finishedSize >= totalSize) {
                    KLog.info(TAG, "finishedSize: " + finishedSize + "  totalSize: " + totalSize);
                }
            }

            @Override
            public void fail() {
                // Upload failure is only logged.
                KLog.info(TAG, "fail");
            }
        });
    }

    /**
     * 发送粉丝礼物事件
     */
    @JsApi("yomelive://huya.yome.com/gift_call")
    @JsApiVersion(value = JS_API_VERSION)
    public void callFansGift(){
        // Posts a plain event with no data. The living room code that subscribes decides what
        // happens next.
        EventBusManager.post(new NikoLivingRoomFansWebEvent());
    }

    /**
     * 支付信息
     * @param data
     */
    @JsApi("yomelive://huya.yome.com/pay_information")
    @JsApiVersion(value = JS_API_VERSION)
    public static void payInformation(@JsApiParam("data") String data) {
        // Static route: it needs no activity or page state.
        KLog.info("pay_information", data);
        // The whole pay record comes from the page as JSON and is parsed into NikoPayEvent. Its
        // af_ fields are copied into the AppsFlyer purchase event under the same key names.
        NikoPayEvent event = GsonUtil.fromJson(data, NikoPayEvent.class);
        //全部支付来源为AF统计上的 购买
        Map<String, Object> params = new HashMap<>();
        params.put("af_content_type", event.af_content_type);//推广类型
        params.put("af_content_id", event.af_content_id);//商品ID
        params.put("af_content", event.af_content);//推广内容
        params.put("af_price", event.af_price);//价格
        params.put("af_quantity", event.af_quantity);// 数量
        params.put("af_currency", event.af_currency);// 币种
        params.put("af_revenue", event.af_revenue);// 收益
        params.put("af_order_id", event.af_order_id);// 订单Id
        AppsFlyerSdk.getInstance().onEvent("af_purchase", params);
        // The Facebook purchase event always uses quantity 1, whatever af_quantity the page sent.
        FacebookEventSdk.onPurchaseEvent(event.af_price, event.af_currency, 1, event.af_content_id, event.af_content);
    }

    /**
     * 显示骰子设置
     */
    @JsApi("yomelive://huya.yome.com/zilch/dice_setting")
    @JsApiVersion(value = JS_API_VERSION)
    public static void showZilchSetting() {
        // Static route: it only posts the event, and the game code that subscribes opens the dice
        // settings.
        EventBusManager.post(new ShowZilchSettingEvent());

    }

    /**
     * 异常交易分级验证
     */
    @JsApi("yomelive://huya.yome.com/call_authentication")
    @JsApiVersion(value = JS_API_VERSION)
    public void consumeVerify(@JsApiParam("type") String type) {
        try {
            // Integer.valueOf throws for a null or non-numeric type. That exception is caught and
            // logged, so no dialog is shown.
            ConsumeVerifyUtil.showConsumeVerifyDialog(Integer.valueOf(type));
        } catch (Exception e) {
            KLog.error(TAG, "consumeVerify type = " + type, e);

        }

    }

    Intent buildIntent(String supportedApp, String linkType) {
        Intent intent = null;
        String appPackageName = null;
        Uri uri = null;
        // A null app name becomes empty so the switch does not throw. An empty name falls into the
        // default branch.
        if (null == supportedApp) {
            supportedApp = "";
        }

        if (CommonUtil.isHttp(linkType)) {
            uri = Uri.parse(linkType);
        }
        switch (supportedApp) {
            case "line":
                appPackageName = "jp.naver.line.android";
                // A full http link from the page wins. A join URL is built from the id only when
                // no URI was parsed yet.
                if (null == uri && !CommonUtil.isEmpty(linkType)) {
                    uri = Uri.parse("http://line.me/ti/g/" + linkType);
                }

                break;
            case "facebook":
                appPackageName = "com.facebook.orca";
                if (null == uri && !CommonUtil.isEmpty(linkType)) {
                    uri = Uri.parse("https://www.messenger.com/mme_redirect/join/?group_hash=" + linkType);
                }
                break;
            // The case label is "whatapp" exactly as written. A page must send that spelling to
            // get this branch.
            case "whatapp":
                appPackageName = "com.whatsapp";
                if (null == uri && !CommonUtil.isEmpty(linkType)) {
                    uri = Uri.parse("https://chat.whatsapp.com/invite/" + linkType);
                }

                break;
            default:
                break;
        }


        // A known app restricts the intent to its package, so the link opens only in that app. For
        // an unknown app name, an http link still opens in any handler.
        if (!CommonUtil.isEmpty(appPackageName)) {
            intent = new Intent("android.intent.action.VIEW", uri);
            intent.setPackage(appPackageName);
        } else {
            if (null != uri) {
                intent = new Intent("android.intent.action.VIEW", uri);
            }
        }
        return intent;
    }

    /**
     * The base class cleans up first. Then the product-query and purchase subscriptions are
     * cancelled if still running, so their callbacks no longer reach a destroyed page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(null != mGooglePayQueryProductDetailDisposable && !mGooglePayQueryProductDetailDisposable.isDisposed()){
            mGooglePayQueryProductDetailDisposable.dispose();
        }

        if(null != mGooglePayToPurchaseDisposable && !mGooglePayToPurchaseDisposable.isDisposed()){
            mGooglePayToPurchaseDisposable.dispose();
        }
    }

    /**
     * 显示个人资料页或历史消息界面
     * @param userId 被打开IM页面的用户id
     * @param title 昵称
     * @param imgPath 头像链接
     * @param isOpenPhoto 为"0"时以半屏方式打开
     */
    @JsApi("yomelive://huya.yome.com/immsg")
    @JsApiVersion(value = JS_API_VERSION)
    public void doImMessage(@JsApiParam("suid") final  String userId, @JsApiParam("nickName") String title, @JsApiParam("avatarUrl") String imgPath, @JsApiParam("isHalfScreen") String isOpenPhoto) {

        // Logs every parameter, including an empty uid, before anything is checked.
        KLog.debug("doImMessage,suid="+userId+
                " nickName="+title+" avatarUrl="+imgPath+" isHalfScreen="+isOpenPhoto);

        // Only the exact string "0" sets the flag. Null, "1" and anything else leave it false.
        boolean isOpenImage = isOpenPhoto != null && isOpenPhoto.equals("0");


        try {
            if (!TextUtils.isEmpty(userId)) {
                // Long.valueOf throws for a non-numeric suid. The outer catch logs it, and no
                // conversation is opened.
                final long sessionId = Long.valueOf(userId);
                final String iconUrl = imgPath;
                final String iconTitle = title;
                final boolean iconIsOpenPhoto = isOpenImage;
                // The conversation is looked up asynchronously. Final copies of the parameters are
                // taken so the callback can use them later.
                ServiceCenter.getService(IImComponent.class).getImConversationById(sessionId, new IImModel.MsgCallBack<IImModel.MsgSession>() {
                    @Override
                    protected void callBack(int errorCode, IImModel.MsgSession responseData) {
                        // Only errorCode 200 is treated as success. Any other code is just logged.
                        if(errorCode==200){
                            if (responseData != null) {
                                // Session types 4 to 7 each open their own list activity. Types 0
                                // and 3 open the message list. Any other type does nothing.
                                if (responseData.getSessionType() == 4) {
                                    IMSeenMeListActivity.launch(webBrowserActivity.get(), responseData);
                                } else if (responseData.getSessionType() == 5) {
                                    IMFollowMeListActivity.launch(webBrowserActivity.get(), responseData);
                                } else if(responseData.getSessionType() == 6) {
                                    IMPraiseMeListActivity.launch(webBrowserActivity.get(), responseData);
                                }else if(responseData.getSessionType() == 7) {
                                    IMCommentMeListActivity.launch(webBrowserActivity.get(), responseData);
                                }else if (responseData.getSessionType() == 0
                                        || responseData.getSessionType() == 3
                                ) {
                                    KLog.info(TAG, " Relation:"+responseData.getUserRelation());

                                    // When the living room activity is in the foreground, the
                                    // session is posted as an event so the message list opens in
                                    // the room instead of as a new screen. The same applies to the
                                    // broadcast group screen while broadcasting.
                                    if (ActivityUtil.isForeground(NikoLivingRoomActivity.class)) {
                                        EventBusManager.post(new NikoImShowMessageListOfSessionEvent(responseData));
                                    } else if (ActivityUtil.isForeground(NikoBroadcastGroupActivity.class) && LivingRoomManager.getInstance().isBroadcast()) {
                                        EventBusManager.post(new NikoImShowMessageListOfSessionEvent(responseData));
                                    }else {
                                        // When neither of those screens is in the foreground, the
                                        // message list starts from the browser activity.
                                        RouterHelper.startIMMessageList(webBrowserActivity.get(), responseData);
                                    }
                                }
                            } else {
                                KLog.info(TAG, "responseData is null");
                                // No conversation exists yet, so a private chat is opened from the
                                // page's values. The title and avatar come from the page, and the
                                // half-screen flag is isOpenImage.
                                String title = iconTitle;
                                String finalImgPath = iconUrl;
                                long sessionId = Long.valueOf(userId);// 私聊界面
                                // The browser activity is cast to AppCompatActivity here. That
                                // cast fails for other activity types.
                                RouterHelper.startIMMessageList((AppCompatActivity) webBrowserActivity.get(),
                                        sessionId, title, finalImgPath, -1,
                                        iconIsOpenPhoto, 0);
                            }
                        }else{
                            KLog.error("[startIMMessageList]", "error, sessionId=%d",sessionId);
                        }
                    }
                });
            }
        } catch (Exception e) {
            KLog.error(e.getMessage());
            LogUtils.e(e);
        }
    }

    /**
     * Any login state change while the user is logged in replies to a stored login callback. MAIN
     * thread mode runs the JavaScript call on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginStateEvent event) {
        if (UserMgr.getInstance().isLogged()) {
            callbackJsForLogin();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneEvent(BindPhoneResultEvent event) {
        LogUtils.e("收到事件 jsapi");
        if (UserMgr.getInstance().isLogged()) {
            callbackJsForBindPhone();
        } else {
            LogUtils.e("---没有登录");
        }
    }

    private void callbackJsForLogin() {
        // Nothing is sent unless appLogin stored a callback and the page is still attached.
        if (!TextUtils.isEmpty(loginCallback) && checkWebPage()) {
            webPage.get().callJavaScript(loginCallback + "(" + getH5UserInfo() + ")");
        }
    }

    private void callbackJsForBindPhone() {
        if (checkWebPage()) {
            // The stored callback is optional. The fixed function below is called whenever the
            // page is attached, even when no bind callback was stored.
            if (!TextUtils.isEmpty(bindPhoneCallback)) {
                webPage.get().callJavaScript(bindPhoneCallback + "(" + getH5UserInfo() + ")");
            }
            // The page always gets a call to its global JS_BRIDGE_CALL_AUTHENTICATION function
            // with the quoted user info string.
            webPage.get().callJavaScript("JS_BRIDGE_CALL_AUTHENTICATION" + "(" + getH5UserInfo() + ")");
        } else {
            KLog.info(TAG, "checkWebPage = false");
        }
    }

    /**
     * anchorId, roomId and countryCode are always included. Anchor name and avatar are added only
     * when the room bean is present. If put throws, the fields added so far are still returned.
     */
    public String getLivingRoomInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("anchorId", LivingRoomManager.getInstance().getAnchorId());
            jsonObject.put("roomId", LivingRoomManager.getInstance().getRoomId());
            jsonObject.put("countryCode", LivingRoomManager.getInstance().getAnchorCountryCode());
            RoomBean roomBean = LivingRoomManager.getInstance().getRoomInfo().getPropertiesValue();
            if (roomBean != null) {
                jsonObject.put("anchorName", roomBean.getAnchorName());
                jsonObject.put("avatarUrl", roomBean.getAnchorAvatarUrl());
            }
        } catch (JSONException e) {
            KLog.error("jsApi-> getLivingRoomInfo: " + e);
        }
        return jsonObject.toString();
    }

    /**
     * Fills H5UserInfo and serializes it with Gson. Fixed app id, version and JS API version are
     * always present. A logged-out user gets placeholders: -1 for both ids, 0 for birthday and
     * sex, and empty strings for the rest. Returns an empty string if serialization throws.
     */
    public static String getH5UserInfoWithoutQuote() {
        boolean isLogged = UserMgr.getInstance().isLogged();
        H5UserInfo userInfo = new H5UserInfo();
        userInfo.setAppVersion(CommonViewUtil.getScreenMasterVersionName());
        userInfo.setJsApiVersion(1);

        userInfo.setAppId("YOME");
        userInfo.setVersion("1.0");
        // The app's language setting takes priority. The region manager's language id is used only
        // when that setting is empty.
        if (TextUtils.isEmpty(LanguageUtil.getAppSettingLanguageLCID())) {
            userInfo.setLang(UserRegionLanguageMgr.getAppLanguageId());
        } else {
            userInfo.setLang(LanguageUtil.getAppSettingLanguageLCID());

        }
        userInfo.setClang(UserRegionLanguageMgr.getFinalLan());
        userInfo.setCountry(UserRegionLanguageMgr.getRegionCode());

        // Three device identifiers are always included, whether the user is logged in or not.
        userInfo.setDevicesId(CommonUtil.getAndroidId(CommonApplication.getContext()));
        userInfo.setsUDBDeviceId(HyDeviceProxy.instance().getDeviceid());
        userInfo.setsDID(HyDeviceProxy.instance().getSafeDeviceid());

        if (isLogged) {
            // The biz token goes to the page only for a logged-in user.
            userInfo.setBizToken(UserMgr.getInstance().getUserInfo().bizToken);
            userInfo.setUid(UserMgr.getInstance().getUserInfo().userId);
            userInfo.setUdbUserId(UserMgr.getInstance().getUserUdbId());
            userInfo.setNickName(UserMgr.getInstance().getUserInfo().nickName);
            userInfo.setAvatarUrl(UserMgr.getInstance().getUserInfo().avatarUrl);
            userInfo.setBirthday(UserMgr.getInstance().getUserInfo().birthday);
            userInfo.setSex(UserMgr.getInstance().getUserInfo().sex);
            userInfo.setMobileMask(UserMgr.getInstance().getUserInfo().mobileMask);
        } else {
            userInfo.setBizToken("");
            userInfo.setUid(-1L);
            userInfo.setUdbUserId(-1L);
            userInfo.setNickName("");
            userInfo.setAvatarUrl("");
            userInfo.setBirthday(0L);//yyyyMMdd
            userInfo.setSex(0);
            userInfo.setMobileMask("");
        }

        try {
            String info = GsonUtil.getInstance().toJson(userInfo);
            // 内容含登录凭证，不写入日志
            KLog.info(TAG, "getH5UserInfoWithoutQuote");
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Wraps the user JSON in a JavaScript string literal. JSONObject.quote adds surrounding quotes
     * and escapes the inner ones, so {"a":1} becomes "{\"a\":1}". That lets callers put it
     * straight between the callback's parentheses.
     */
    public static String getH5UserInfo() {
        try {
            String quote = JSONObject.quote(getH5UserInfoWithoutQuote());
            KLog.info(TAG, "getH5UserInfo");
            return quote;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }
    /**
     * GooglePay查询商品信息Bean实体
     */
    private static class SkuDetailsPOJO implements Serializable {
        public String description;
        public String freeTrialPeriod;
        public String introductoryPrice;
        public String introductoryPriceAmountMicros;
        public String introductoryPriceCycles;
        public String introductoryPricePeriod;
        public String price;
        public long priceAmountMicros;
        public String priceCurrencyCode;
        public String sku;
        public String subscriptionPeriod;
        public String title;
        public String type;

        public SkuDetailsPOJO(SkuDetails skuDetails){
            description = skuDetails.getDescription();
            freeTrialPeriod = skuDetails.getFreeTrialPeriod();
            introductoryPrice = skuDetails.getIntroductoryPrice();
            // The introductory price in micros is stored as a string, while priceAmountMicros
            // below stays a long. So the two come out as different JSON types.
            introductoryPriceAmountMicros = String.valueOf(skuDetails.getIntroductoryPriceAmountMicros());
            introductoryPriceCycles = skuDetails.getIntroductoryPriceCycles();
            introductoryPricePeriod = skuDetails.getIntroductoryPricePeriod();
            price = skuDetails.getPrice();
            priceAmountMicros = skuDetails.getPriceAmountMicros();
            priceCurrencyCode = skuDetails.getPriceCurrencyCode();
            sku = skuDetails.getSku();
            subscriptionPeriod = skuDetails.getSubscriptionPeriod();
            title = skuDetails.getTitle();
            type = skuDetails.getType();
        }

        @Override
        public String toString() {
            return "SkuDetailsPOJO{" +
                    "description='" + description + '\'' +
                    ", freeTrialPeriod='" + freeTrialPeriod + '\'' +
                    ", introductoryPrice='" + introductoryPrice + '\'' +
                    ", introductoryPriceAmountMicros='" + introductoryPriceAmountMicros + '\'' +
                    ", introductoryPriceCycles='" + introductoryPriceCycles + '\'' +
                    ", introductoryPricePeriod='" + introductoryPricePeriod + '\'' +
                    ", price='" + price + '\'' +
                    ", priceAmountMicros=" + priceAmountMicros +
                    ", priceCurrencyCode='" + priceCurrencyCode + '\'' +
                    ", sku='" + sku + '\'' +
                    ", subscriptionPeriod='" + subscriptionPeriod + '\'' +
                    ", title='" + title + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }
    }

    /**
     * GooglePay支付购买请求Bean实体
     */
    private static class PurchasePOJO implements Serializable{
        public String orderId;
        public String originalJson;
        public String packageName;
        public long purchaseTime;
        public String purchaseToken;
        public String signature;
        public String sku;
        public boolean isAutoRenewing;

        /**
         * Read from the purchase's original JSON, not from a Purchase getter.
         */
        public String developerPayload; //cp orderid

        /**
         * Sets every field except developerPayload, which stays null when this constructor is
         * used.
         */
        public PurchasePOJO(String orderId, String originalJson, String packageName, long purchaseTime, String purchaseToken, String signature, String sku, boolean isAutoRenewing) {
            this.orderId = orderId;
            this.originalJson = originalJson;
            this.packageName = packageName;
            this.purchaseTime = purchaseTime;
            this.purchaseToken = purchaseToken;
            this.signature = signature;
            this.sku = sku;
            this.isAutoRenewing = isAutoRenewing;
        }

        /**
         * Copies the Purchase getters one by one, then reads developerPayload from the original
         * JSON.
         */
        public PurchasePOJO(Purchase purchase){
            this.orderId = purchase.getOrderId();
            this.originalJson = purchase.getOriginalJson();
            this.packageName = purchase.getOrderId();
            this.purchaseTime = purchase.getPurchaseTime();
            this.purchaseToken = purchase.getPurchaseToken();
            this.signature = purchase.getSignature();
            this.sku = purchase.getSku();
            this.isAutoRenewing = purchase.isAutoRenewing();
            try {
                // optString returns an empty string when developerPayload is absent. If the
                // original JSON does not parse, the field stays null.
                JSONObject jsonObject  = new JSONObject(purchase.getOriginalJson());
                developerPayload = jsonObject.optString("developerPayload");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * GooglePay 消耗时传入的TOKEN实体Bean
     */
    private static class PurchaseTokenPOJO implements Serializable{
        public String token;
        public PurchaseTokenPOJO(String token){
            this.token = token;
        }
    }
}
