/*
 * Builds the register-or-login request for the user-system server, turns its reply into a
 * TokenLoginResponse, and wraps the encrypted profile read and update calls plus the
 * profile-status query. Both public login2Server builders fill device, region, channel and profile
 * fields into a UserSysDataReq. They then hand it to the private login2Server, which adds the
 * saved location and the request user id before sending. login2ServerAuto runs that login and the
 * status query together and merges both replies with the login data into a NikoLoginBean. Every
 * network call logs errors through both loggers and passes them on, and no scheduler is set here.
 */
package com.dallevex.niko.usersystem.manager;

import android.os.Build;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.CommonReq;
import com.duowan.Show.UserInfoStatusRsp;
import com.duowan.Show.UserSysDataReq;
import com.duowan.Show.UserSysDataRsp;
import com.duowan.ark.util.KLog;
import com.duowan.wup.AppLoginData;
import com.dallevex.niko.base.utils.AESUtil;
import com.dallevex.niko.base.utils.ApkChannelUtil;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.common.location.GoogleLocationMgr;
import com.dallevex.niko.common.location.NikoLocation;
import com.dallevex.niko.homepage.data.server.NikoNearPersonService;
import com.dallevex.niko.homepage.util.RegionHelper;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.model.udp.NikoLoginBean;
import com.dallevex.niko.usersystem.serviceapi.api.AccountService;
import com.dallevex.niko.usersystem.serviceapi.api.NikoUserSysApi;
import com.dallevex.niko.usersystem.serviceapi.request.GetUserInfoRequest;
import com.dallevex.niko.usersystem.serviceapi.request.UpdateUserInfoRequest;
import com.dallevex.niko.usersystem.serviceapi.response.TokenLoginResponse;
import com.dallevex.niko.usersystem.serviceapi.response.UpdateUserInfoResponse;
import com.dallevex.niko.usersystem.serviceapi.response.UserInfoResp;
import com.dallevex.niko.usersystem.thirdlogin.bean.ThirdLoginResult;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.bean.OpenType;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.utils.DeviceIdUtil;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

public class AccountMgr {

    private static String TAG = "AccountMgr";

    public static Observable<NikoLoginBean> login2ServerAuto(AppLoginData loginData) {
        // zip subscribes to both requests and emits one bean only after each has emitted; if
        // either fails, the combined stream fails, so a bean never holds a half result.
        return Observable.zip(login2Server(loginData), queryUserInfoStatus(loginData), new BiFunction<TokenLoginResponse, UserInfoStatusRsp, NikoLoginBean>() {
            @Override
            public NikoLoginBean apply(TokenLoginResponse response, UserInfoStatusRsp rsp) throws Exception {
                return new NikoLoginBean(loginData, rsp, response);
            }
        });
    }

    /**
     * Plain login with no third-party type or profile: iAccountType stays 4, and avatar and
     * nickname are left unset.
     */
    public static Observable<TokenLoginResponse> login2Server(AppLoginData loginData) {
        return login2Server(loginData,null,null);
    }

    /**
     * data selects the account type and thirdLoginResult supplies avatar and nickname; either may
     * be null, in which case that part is skipped.
     */
    public static Observable<TokenLoginResponse> login2Server(AppLoginData appLoginData,OpenType data,ThirdLoginResult thirdLoginResult) {
        UserSysDataReq req = new UserSysDataReq();
        req.iAccountType = 4;
        req.sCountryCode = UserRegionLanguageMgr.getRegionCode();
        req.sDeviceInfo = Build.MODEL;
        req.iVersionCode = CommonViewUtil.getScreenMasterVersionCode();
        req.iDeviceType = 1;
        req.sIp = CommonUtil.getWIFILocalIpAdress();
        req.sMac = CommonUtil.getMacFromWifi();
        req.sChannel = ApkChannelUtil.getAppChannel();
        req.lUdbUserId = appLoginData.uid;
        req.sImei = DeviceIdUtil.getDeviceId(CommonApplication.getContext());
        // getFinalLan must return a decimal string; anything else makes Integer.valueOf throw
        // NumberFormatException here, before any Observable exists, so the caller gets a thrown
        // exception rather than an error event.
        req.iLcid = Integer.valueOf(UserRegionLanguageMgr.getFinalLan());
        if(data != null)
        {
            // map the third-party open type to the server account type
            switch (data.value()){
                // Only values 0, 1 and 2 are remapped, to 3, 2 and 1; any other value keeps the
                // default 4. For example, value() 1 yields iAccountType 2.
                case 0:
                    req.iAccountType = 3;
                    break;
                case 1:
                    req.iAccountType = 2;
                    break;
                case 2:
                    req.iAccountType = 1;
                    break;
            }
        }
        // The third-party fields are copied as they are, so a null avatar or name reaches the
        // request as null.
        if(thirdLoginResult != null){
            req.sAvatarUrl = thirdLoginResult.avatorUrl;
            req.sNickName = thirdLoginResult.username;
        }

        return login2Server(appLoginData, req);

    }

    /**
     * Login that carries a user-entered profile; no OpenType is given, so iAccountType stays at 4.
     */
    public static Observable<TokenLoginResponse> login2Server(AppLoginData appLoginData,
                                                              String sAvatarUrl,
                                                              String sNickName,
                                                              int iSex,
                                                              int iSexSecrecy,
                                                              long lBirthday) {

        // These common fields repeat the block in the third-party overload; a new field must be
        // added to both to keep the two requests alike.
        UserSysDataReq req = new UserSysDataReq();
        req.iAccountType = 4;
        req.sCountryCode = UserRegionLanguageMgr.getRegionCode();
        req.sDeviceInfo = Build.MODEL;
        req.iVersionCode = CommonViewUtil.getScreenMasterVersionCode();
        req.iDeviceType = 1;
        req.sIp = CommonUtil.getWIFILocalIpAdress();
        req.sMac = CommonUtil.getMacFromWifi();
        req.sChannel = ApkChannelUtil.getAppChannel();
        req.lUdbUserId = appLoginData.uid;
        req.sImei = DeviceIdUtil.getDeviceId(CommonApplication.getContext());
        req.iLcid = Integer.valueOf(UserRegionLanguageMgr.getFinalLan());

        req.sAvatarUrl=sAvatarUrl;
        req.sNickName=sNickName;
        req.iSex=iSex;
        req.lBirthday=lBirthday;
        req.iSexSecrecy=iSexSecrecy;

        return login2Server(appLoginData, req);

    }


    /**
     * Completes a prepared request with location and identity, then sends it; a request that
     * skipped this step would lack iLx, iLy and tId.
     */
    private  static Observable<TokenLoginResponse> login2Server(AppLoginData appLoginData, UserSysDataReq req) {

        NikoLocation location = GoogleLocationMgr.getSaveLocation();
        req.iLx = location.latitude;
        req.iLy = location.longitude;
        // tId is created from the login data first, and only then are its IMEI and MAC overwritten
        // with ensureNoNull values and its country set from the SIM; setting them before this line
        // would be lost.
        req.tId = UdbUtil.createRequestUserId(appLoginData);
        req.tId.setSImei(CommonUtil.ensureNoNull(CommonViewUtil.getImei(CommonApplication.getContext())));//获取IMEI号,平板无IMEI
        req.tId.setSMacAddr(CommonUtil.ensureNoNull(CommonUtil.getMacFromWifi()));
        req.tId.setSCountry(RegionHelper.getCountryCodeFromSim());

        LogUtils.i(req);
        LogUtils.i(appLoginData);

        return RetrofitManager.getInstance().get(NikoUserSysApi.class)
                .registerOrLogin(req)
                .map(new Function<UserSysDataRsp, TokenLoginResponse>() {
                    @Override
                    public TokenLoginResponse apply(UserSysDataRsp rsp) throws Exception {

                        // Runs for every successful reply, before the bean is built, reporting the
                        // server's country next to the locally chosen region.
                        NikoMonitorManager.getInstance().getCountryCollector().reportCountryLoginBack(
                                rsp.countryCode,
                                UserRegionLanguageMgr.getRegionCode(),
                                rsp.udbUserId);

                        TokenLoginResponse tokenLoginResponse = new TokenLoginResponse();
                        // The code and message are fixed because this map runs only on a reply;
                        // failures bypass it and reach doOnError instead.
                        tokenLoginResponse.code = 200;
                        tokenLoginResponse.message = "success";

                        UserInfoBean userInfoBean = new UserInfoBean();
                        userInfoBean.userId = rsp.userId;
                        userInfoBean.udbUserId = rsp.udbUserId;
                        userInfoBean.avatarUrl = rsp.avatarUrl;
                        userInfoBean.birthday = rsp.birthday;
                        userInfoBean.sex = rsp.sex;
                        userInfoBean.address = rsp.address;
                        userInfoBean.nickName = rsp.nickName;
                        userInfoBean.signature = rsp.signature;
                        userInfoBean.email = rsp.email;
                        userInfoBean.sexSecrecy = rsp.sexSecrecy;

                        userInfoBean.loginType = rsp.loginType;
                        // isAnchor goes through String.valueOf, so the bean holds text rather than
                        // the reply's own type.
                        userInfoBean.isAnchor = String.valueOf(rsp.isAnchor);
                        userInfoBean.lastLoginDeviceId = rsp.lastLoginDeviceId;
                        userInfoBean.status = rsp.status;
                        userInfoBean.lastUpdateFaceTime = rsp.lastUpdateFaceTime;
                        userInfoBean.lastUpdateNickNameTime = rsp.lastUpdateNickNameTime;
                        userInfoBean.createTime = rsp.createTime;
                        // mobileMask is the only field taken from the login data instead of the
                        // reply.
                        userInfoBean.mobileMask = appLoginData.mobileMask;
                        userInfoBean.privilegeList=rsp.vUserActivityPrivilegeList;

                        tokenLoginResponse.data = userInfoBean;

                        return tokenLoginResponse;

                    }
                })
                .doOnError(e -> { LogUtils.e(e); KLog.error(TAG, e); });

    }

    /**
     * The request is serialized with toString and AES-encoded under the key that HttpCommon maps
     * to the request's keyType. The same keyType is sent with the body, so both must come from
     * this one request.
     */
    public static Observable<UpdateUserInfoResponse> updateUserInfo(AppLoginData loginData, long userId, String nickName, int sex, String avatar) {
        UpdateUserInfoRequest request = new UpdateUserInfoRequest();
        request.userId = userId;
        request.nickName = nickName;
        request.sex = sex;
        request.avatar = avatar;

        int keyType = request.getKeyType();
        String encodeKey = HttpCommon.getKey(keyType);
        String encodeBody = AESUtil.encode(encodeKey, request.toString());
        return RetrofitManager.getInstance().get(AccountService.class).updateUserInfo(encodeBody, keyType)
                .doOnError(e -> { LogUtils.e(e); KLog.error(TAG, e); });
    }

    /**
     * userId is sent both as a separate plain argument and inside the encoded body.
     */
    public static Observable<UserInfoResp> getUserInfo(long userId) {
        GetUserInfoRequest request = new GetUserInfoRequest();
        request.userId = userId;
        int keyType = request.getKeyType();
        String encodeKey = HttpCommon.getKey(keyType);
        String encodeBody = AESUtil.encode(encodeKey, request.toString());

        return RetrofitManager.getInstance().get(AccountService.class).getUserInfo(userId, encodeBody, keyType)
                .doOnError(e -> { LogUtils.e(e); KLog.error(TAG, e); });
    }

    /**
     * The user is identified from the given loginData through createRequestUserId, not from any
     * stored session.
     */
    public static Observable<UserInfoStatusRsp> queryUserInfoStatus(AppLoginData loginData){
            return RetrofitManager.getInstance().get(NikoNearPersonService.class)
                    .queryUserInfoStatus(new CommonReq(UdbUtil.createRequestUserId(loginData)))
                    .doOnError(e -> { LogUtils.e(e); KLog.error(TAG, e); });
    }
}
