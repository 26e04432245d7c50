/*
 * Keeps the process-wide user session: the logged-in user, anonymous login data, stored login data
 * and reactive streams announcing login state and user changes. saveUserInfo and updateUserInfo
 * store the user through setUserInfo, then post a bus event and push to the subjects.
 * clearLoginInfo undoes this and pushes false. Detail responses go into a property whose
 * subscription derives the VIP flag, so the constructor must create the properties before
 * subscribing. A stored user, not an anonymous one, is what isLogged and the getters report on.
 */
package huya.com.libcommon.udb;

import com.duowan.Show.UserDataRsp;
import com.duowan.Show.UserInfoStatusRsp;
import com.duowan.Show.VipSignInStatusRsp;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.duowan.wup.AppLoginData;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.DependencyProperty;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.Singleton;
import com.dallevex.niko.base.utils.ThreadUtils;

import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.monitor.event.AnonymityLoginEvent;
import huya.com.libcommon.property.JsonPreference;
import huya.com.libcommon.udb.event.LoginStateEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.ReplaySubject;
import io.reactivex.subjects.Subject;

public class UserMgr {

    /**
     * Distinct bit flags for mUserInfoStatusRsp.iStatus, so they can be combined, as avatar plus
     * sex gives 1 | 4 = 5; each updateUserInfoStatusOf method passes one of them to
     * CommonUtil.removeBitwise.
     */
    public static final int USER_INFO_STATUS_DEFAULT = 0;
    public static final int USER_INFO_STATUS_AVATAR = 1;
    public static final int USER_INFO_STATUS_NICKNAME = 1 << 1;
    public static final int USER_INFO_STATUS_SEX = 1 << 2;
    public static final int USER_INFO_STATUS_BIRTHDAY = 1 << 3;

    /**
     * Holds "IN" until setCountryCode replaces it; mCountryCodeType likewise starts at 1 until
     * set.
     */
    private String mCountryCode = "IN";
    /*获取手机区位码来源*/
    private int mCountryCodeType = 1;

    /**
     * The factory supplies the single instance; getInstance passes null because the parameter type
     * is Void.
     */
    private static Singleton<UserMgr, Void> singleton = new Singleton<UserMgr, Void>() {
        @Override
        protected UserMgr newInstance(Void param) {
            return new UserMgr();
        }
    };

    /**
     * Created on first use by addDisposable and set back to null in clearUserInfo after being
     * disposed.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Field initializers, such as the login subjects, run before this body; the properties must
     * exist before subscribeVipStatus subscribes to the detail property.
     */
    private UserMgr() {
        mUserInfoDetailsSubject = DependencyProperty.create();
        mIsMeVipSubject = DependencyProperty.create();
        // Seeded with false so readers get a value before any detail response arrives.
        mIsMeVipSubject.setPropertiesValue(false);
        mVIPSignInStatusSubject = DependencyProperty.create();
        subscribeVipStatus();
    }

    private void subscribeVipStatus() {
        // VIP status 2 means the current user is a VIP
        addDisposable(mUserInfoDetailsSubject.subscribe(new Consumer<UserDataRsp>() {
            @Override
            public void accept(UserDataRsp userDataRsp) throws Exception {
                boolean isMeVip = false;
                if(userDataRsp!=null&&userDataRsp.vipRsp!=null&&
                        userDataRsp.vipRsp.iStatus == 2){
                    isMeVip = true;
                }
                mIsMeVipSubject.setPropertiesValue(isMeVip);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(throwable.getMessage());
            }
        }));
    }

    /**
     * Recreates the container when it is null, which it is after clearUserInfo, because a disposed
     * CompositeDisposable would dispose anything added to it at once.
     */
    private void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public DependencyProperty<Boolean> getIsMeVipSubject() {
        return mIsMeVipSubject;
    }

    public static UserMgr getInstance() {
        return singleton.getInstance(null);
    }

    /**
     * Set by saveAnonymityUserInfo and cleared by saveUserInfo once a real user is stored.
     */
    private AppLoginData mAnonymityUserInfo;

    /**
     * Null means not logged in; the getters below fall back to defaults in that case.
     */
    private UserInfoBean mUserInfo;

    /**
     * Login data kept through a JsonPreference named "LocalLoginInfo"; clearLoginInfo writes null
     * to it.
     */
    private JsonPreference<AppLoginData> mLocalLoginInfo
            = new JsonPreference<>(null, "LocalLoginInfo", AppLoginData.class);

    /**
     * Starts true, and setLoginFinished moves it to false once; being a BehaviorSubject, late
     * subscribers get the latest value.
     */
    private BehaviorSubject<Boolean> mLoggingStateSubject = BehaviorSubject.createDefault(true);

    /**
     * Starts false, so each new subscriber at once receives the current login state.
     */
    private Subject<Boolean> mLoginStateSubject = BehaviorSubject.createDefault(false);

    /**
     * Has no default: subscribers receive nothing until the first push, then every state pushed so
     * far is replayed to them.
     */
    private Subject<Boolean> mLoginStateSubjectNoDefault = ReplaySubject.create();

    /**
     * A PublishSubject, so subscribers only see user changes made after they subscribe.
     */
    private Subject<UserInfoBean> mUserInfoChangeSubject = PublishSubject.create();

    private DependencyProperty<UserDataRsp> mUserInfoDetailsSubject;

    private DependencyProperty<Boolean> mIsMeVipSubject;

    private DependencyProperty<VipSignInStatusRsp> mVIPSignInStatusSubject;

    public void setVIPSignInStatus(VipSignInStatusRsp vipSignInStatusRsp){
        mVIPSignInStatusSubject.setPropertiesValue(vipSignInStatusRsp,true);
    }

    public DependencyProperty<VipSignInStatusRsp> getVIPSignInStatusSubject(){
        return mVIPSignInStatusSubject;
    }

    /**
     * The parameter shadows the field, so the bus event and the change subject carry the argument,
     * which may differ from the stored copy when a user already exists. A null argument is
     * ignored.
     */
    public void saveUserInfo(UserInfoBean mUserInfo) {
        if (mUserInfo != null) {
            setUserInfo(mUserInfo);
            mAnonymityUserInfo = null;
            EventBusManager.post(new LoginStateEvent(EventCodeConst.EVENT_CODE_LOGIN_STATE, mUserInfo));
            mUserInfoChangeSubject.onNext(mUserInfo);
            mLoginStateSubject.onNext(true);
            mLoginStateSubjectNoDefault.onNext(true);
        }
    }

    /**
     * The response must not be null, as it is read at once. The privilege list is copied only when
     * the stored user and its list exist and differ, and that copy re-runs saveUserInfo and its
     * login events. The property is set last, so the VIP subscription sees the response after the
     * user is updated.
     */
    public void saveUserInfoDetails(UserDataRsp userDataRsp) {
        if(!FP.empty(userDataRsp.vUserActivityPrivilegeList)){
            UserInfoBean userInfo = getUserInfo();
            if(userInfo!=null&&userInfo.privilegeList!=null&&
                    !userInfo.privilegeList.equals(userDataRsp.vUserActivityPrivilegeList)){
                userInfo.privilegeList = userDataRsp.vUserActivityPrivilegeList;
                saveUserInfo(userInfo);
            }
        }
        mUserInfoDetailsSubject.setPropertiesValue(userDataRsp);
    }

    /**
     * Stores the value without a null check and posts it in an AnonymityLoginEvent.
     */
    public void saveAnonymityUserInfo(AppLoginData mUserInfo) {
        mAnonymityUserInfo = mUserInfo;
        AnonymityLoginEvent event = new AnonymityLoginEvent();
        event.setData(mUserInfo);
        EventBusManager.post(event);
    }

    public AppLoginData getAnonymityUserInfo() {
        return mAnonymityUserInfo;
    }

    public long getAnonymityUid() {
        // Returns 0 when no anonymous login is held.
        return null == mAnonymityUserInfo ? 0 : mAnonymityUserInfo.uid;
    }

    /**
     * Disposing the container also ends the constructor's subscription, so it is set up again
     * here to keep the VIP flag following later detail updates.
     */
    public void clearUserInfo() {
        if(mCompositeDisposable!=null){
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        subscribeVipStatus();
        // Only the stored user is dropped here; the login subjects and the stored login data are
        // left as they are, unlike in clearLoginInfo.
        mUserInfo = null;
    }

    /**
     * Copies the input only when no user is stored yet. If a user already exists, it is kept and
     * only its nickname and avatar, plus the tracker id and avatar fields below, are refreshed.
     */
    public void setUserInfo(UserInfoBean userInfo) {
        try {
            if (mUserInfo == null) {
                mUserInfo = userInfo.clone();
            } else {
                mUserInfo.nickName = userInfo.nickName;
                mUserInfo.avatarUrl = userInfo.avatarUrl;
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        NikoTrackerManager.setLoginUdbId(mUserInfo.udbUserId);
        // oldAvatarUrl is filled only while null, so it keeps the first avatar seen: first avatar
        // A and then an update to B leaves avatarUrl B and oldAvatarUrl A.
        if(mUserInfo.oldAvatarUrl==null){
            mUserInfo.oldAvatarUrl = mUserInfo.avatarUrl;
        }
        KLog.info("setUserInfo,userId:"+mUserInfo.userId+"  udbUserId:"+mUserInfo.udbUserId);
    }

    public void updateUserInfo(UserInfoBean userInfo) {
        if (userInfo != null) {
            // The object returned by getLocalLoginData gets the new nickname and avatar;
            // saveLoginInfo is not called here.
            AppLoginData loginData = getLocalLoginData();
            if (loginData != null) {
                loginData.nickname = userInfo.nickName;
                loginData.avatarUrl = userInfo.avatarUrl;
            }
            setUserInfo(userInfo);
            // Posts the user-info-changed code rather than the login-state event that saveUserInfo
            // sends.
            EventBusManager.post(new UserInfoChangedEvent(EventCodeConst.EVENT_CODE_USERINFO_CHANGED));
            mUserInfoChangeSubject.onNext(userInfo);
            mLoginStateSubject.onNext(true);
            mLoginStateSubjectNoDefault.onNext(true);
        }
    }

    public void saveLoginInfo(AppLoginData info) {
        mLocalLoginInfo.set(info);
    }

    public void clearLoginInfo() {
        // The event carries -1 when no user was stored, whereas getUserUdbId reports 0 in that
        // case.
        long udbUserId = -1;
        if(mUserInfo!=null){
            udbUserId = mUserInfo.udbUserId;
        }
        // Cleared before the event is posted, so listeners that call isLogged already see false.
        mUserInfo = null;
        saveLoginInfo(null);
        NikoTrackerManager.setLoginUdbId(0L);
        EventBusManager.post(new LoginStateEvent(EventCodeConst.EVENT_CODE_LOGIN_STATE, null, udbUserId));
        mLoginStateSubject.onNext(false);
        mLoginStateSubjectNoDefault.onNext(false);
    }

    public void clearLoginInfoFromAutoLogin() {
        // Only the no-default subject is told; mUserInfo and the other subject stay as they are,
        // and the push always happens on the main thread.
        if(ThreadUtils.isMainThread()){
            mLoginStateSubjectNoDefault.onNext(false);
        }else{
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    mLoginStateSubjectNoDefault.onNext(false);
                }
            });
        }
    }

    public UserInfoBean getUserInfo() {
        return mUserInfo;
    }

    public BehaviorSubject<Boolean> getLoggingStateSubject() {
        return mLoggingStateSubject;
    }

    public Observable<Boolean> getLoginStateSubject() {
        return mLoginStateSubject;
    }

    public Subject<Boolean> getLoginStateSubjectNoDefault() {
        return mLoginStateSubjectNoDefault;
    }

    public Observable<UserInfoBean> getUserInfoChangeSubject() {
        return mUserInfoChangeSubject;
    }

    public DependencyProperty<UserDataRsp> getUserInfoDetailsSubject() {
        return mUserInfoDetailsSubject;
    }

    public AppLoginData getLocalLoginData() {
        return mLocalLoginInfo.get();
    }

    public void setLoginFinished() {
        // Emits only while the value is still true, so repeated calls do not emit false again.
        if (mLoggingStateSubject.getValue()) {
            mLoggingStateSubject.onNext(false);
        }
    }

    public boolean isLogged() {
        // An anonymous login alone does not count as logged in.
        return mUserInfo != null;
    }

    /**
     * Defaults when no user is stored: -1 for the user id, an empty string for the token and
     * avatar, and 0 for the udb id.
     */
    public long getUserId() {
        return null != mUserInfo ? mUserInfo.userId : -1;
    }

    public String getBizToken() {
        return null != mUserInfo ? mUserInfo.bizToken : "";
    }

    public String getUserAvatarUrl() {
        return null != mUserInfo ? mUserInfo.avatarUrl : "";
    }

    public long getUserUdbId(){
        return null != mUserInfo ? mUserInfo.udbUserId : 0;
    }

    public boolean isAnchor() {
        return null != mUserInfo && mUserInfo.isAnchor();
    }

    private UserInfoStatusRsp mUserInfoStatusRsp;

    public void clearUserInfoStatusRsp() {
        mUserInfoStatusRsp = null;
    }

    public void setUserInfoStatusRsp(UserInfoStatusRsp userInfoStatusRsp) {
        mUserInfoStatusRsp = userInfoStatusRsp;
    }

    public UserInfoStatusRsp getUserInfoStatusRsp() {
        return mUserInfoStatusRsp;
    }

    public void updateUserInfoStatusOfNickname() {
        // Each of these four methods clears one flag and does nothing when no status response is
        // held.
        if (null != mUserInfoStatusRsp) {
            mUserInfoStatusRsp.iStatus = CommonUtil.removeBitwise(mUserInfoStatusRsp.iStatus, USER_INFO_STATUS_NICKNAME);
        }
    }

    public void updateUserInfoStatusOfAvatar() {
        if (null != mUserInfoStatusRsp) {
            mUserInfoStatusRsp.iStatus = CommonUtil.removeBitwise(mUserInfoStatusRsp.iStatus, USER_INFO_STATUS_AVATAR);
        }
    }

    public void updateUserInfoStatusOfGender() {
        if (null != mUserInfoStatusRsp) {
            mUserInfoStatusRsp.iStatus = CommonUtil.removeBitwise(mUserInfoStatusRsp.iStatus, USER_INFO_STATUS_SEX);
        }
    }

    public void updateUserInfoStatusOfBirthday() {
        if (null != mUserInfoStatusRsp) {
            mUserInfoStatusRsp.iStatus = CommonUtil.removeBitwise(mUserInfoStatusRsp.iStatus, USER_INFO_STATUS_BIRTHDAY);
        }
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public void setCountryCode(String country) {
        mCountryCode = country;
    }

    public int getCountryCodeType() {
        return mCountryCodeType;
    }

    public void setCountryCodeType(int countryCodeType) {
        mCountryCodeType = countryCodeType;
    }

    public static void mock(long uid) {

    }
}
