/*
 * Presenter for the signed-in user's own profile screen. It subscribes to login, profile,
 * contract, level, VIP sign-in, certification and security streams and pushes each value into the
 * view. A login emission records the user's udb id, then fetches profile details, the completeness
 * prompt, the pay channel list and activity entrances. A logout emission resets every
 * login-dependent part of the view and broadcasts zero or false events. Pay channels are cached as
 * JSON in a preferences file named after the recorded udb id and fetched at most once per calendar
 * day. A new-channel tip shows until removeNewPayChannelTips marks every cached channel as old.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.ActivityEntranceReq;
import com.duowan.Show.ActivityEntranceRsp;
import com.duowan.Show.ActivityRsp;
import com.duowan.Show.UserDataRsp;
import com.duowan.Show.UserInfoStatusRsp;
import com.duowan.Show.VipSignInStatusRsp;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.common.utils.TimeUtils;
import com.dallevex.niko.libpayment.server.OrderHelper;
import com.dallevex.niko.libpayment.server.bean.BaseBean;
import com.dallevex.niko.libpayment.server.bean.ChannelListResponseBean;
import com.dallevex.niko.libpayment.server.request.GetChannelListRequest;
import com.dallevex.niko.livingroom.serviceapi.api.LivingRoomService;
import com.dallevex.niko.livingroom.utils.WatchLivingTimeStatisticHelper;
import com.dallevex.niko.realcert.NikoRealCertificationModel;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.event.NewPayChannelEvent;
import com.dallevex.niko.usersystem.event.RefreshMessageCountEvent;
import com.dallevex.niko.usersystem.login.bean.NikoSecurityLevel;
import com.dallevex.niko.usersystem.login.eventbean.NikoSecurityInfo;
import com.dallevex.niko.usersystem.login.model.INikoLoginService;
import com.dallevex.niko.usersystem.model.NikoISignContractModel;
import com.dallevex.niko.usersystem.model.impl.NikoSignContractModel;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;
import com.dallevex.niko.usersystem.serviceapi.api.NikoUserHomepageApi;
import com.dallevex.niko.usersystem.view.NikoIMineView2;
import com.neovisionaries.i18n.CountryCode;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.base.response.TafNoReturnRsp;
import huya.com.libcommon.http.exception.TafException;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.utils.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Presenter bound to a NikoIMineView2. Most streams are tied to the fragment's DESTROY_VIEW event,
 * so their callbacks stop once the view is torn down.
 */
public class NikoMinePresenterImpl2 extends AbsBasePresenter<NikoIMineView2> {
    private static final String TAG = NikoMinePresenterImpl2.class.getName();
    /**
     * Key of the cached pay channel list, stored as JSON in the per-user preferences file built
     * from mUserUdbId.
     */
    private static final String SP_KEY_PAY_CHANNEL_CACHE = "pay_channel_cache";
    /**
     * Key of the epoch-millisecond time of the last network fetch that returned code 200. It
     * drives the once-a-day check in fetchPayChannelList.
     */
    private static final String SP_KEY_LAST_FETCH_PAY_CHANNEL_TIME = "last_fetch_pay_channel_time";
    /**
     * Udb id taken from the latest login emission. The preferences file name "preference_setting"
     * + this id depends on it, so it must be set before fetchPayChannelList or
     * removeNewPayChannelTips runs. The logout branch leaves it unchanged.
     */
    private long mUserUdbId;
    /**
     * True only while the new-pay-channel tip is shown. It is set from the cache or the network
     * result and cleared on logout, on fetch error and by removeNewPayChannelTips.
     */
    private boolean isHaveNewPayChannel;

    /**
     * Wires every stream to the view. The first six subscriptions go through addDisposable. The
     * real-certification and security subscriptions end only through the DESTROY_VIEW binding.
     */
    @Override
    @SuppressLint({"CheckResult", "RxLeakedSubscription", "RxSubscribeOnError"})
    public void subscribe() {
        // The handler touches the view, so results are moved to the main thread before the
        // lifecycle binding applies.
        addDisposable(UserMgr.getInstance().getLoginStateSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().<Boolean>getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isLogin) throws Exception {
                        // The steps run in this order because fetchPayChannelList builds its
                        // preferences file name from mUserUdbId, which is assigned just below.
                        if (isLogin) {
                            UserInfoBean userInfo = UserMgr.getInstance().getUserInfo();
                            KLog.info(TAG, "userInfo = %s", userInfo);
                            // Store the id before any pay channel call reads it.
                            mUserUdbId = userInfo.udbUserId;
                            getView().showLogin(userInfo.avatarUrl, userInfo.nickName, String.valueOf(userInfo.userId), userInfo.privilegeList);
                            // Returns at once if a profile query is already in flight, so repeated
                            // login emissions do not stack requests.
                            updateUserInfoDetails();
                            updateUserStatusInfoView();
                            getView().showUserLevel(true);
                            // Either reads today's cached channel list or goes to the network,
                            // depending on the stored last fetch time.
                            fetchPayChannelList();
                            getView().showUserLevel(true);
                            fetchActivity();
                        } else {
                            // Logout resets the view to its anonymous state: zero messages, level
                            // zero and hidden, no security prompt and not certified.
                            getView().showUnlogin();
                            getView().setupMessageNum(0);
                            getView().setupUserLevel(0);
                            getView().showUserLevel(false);
                            getView().updateSecurityPrompt("");
                            getView().setupUserRealCert(false);
                            // Clearing the flag makes a later removeNewPayChannelTips call a no-op
                            // until a new fetch finds new channels.
                            isHaveNewPayChannel = false;
                            getView().setPayNewChannelTipsVisible(false);
                            // Passing null clears both activity entrances that fetchActivity may
                            // have set.
                            getView().onWalletActivity(null);
                            getView().onAnchorCenterActivity(null);
                            // Other screens listen on the event bus, so they are told the counts
                            // are gone as well.
                            EventBusManager.post(new RefreshMessageCountEvent(0));
                            EventBusManager.post(new NewPayChannelEvent(false));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                    }
                }));

        // Any profile details saved to UserMgr reach the view through this subject. This includes
        // details saved by updateUserInfoDetails and updateSignature. Thread switching comes from
        // applySchedulers, and this subscription has no lifecycle binding.
        addDisposable(UserMgr.getInstance().getUserInfoDetailsSubject()
                .compose(RxThreadComposeUtil.<UserDataRsp>applySchedulers())
                .subscribe(new Consumer<UserDataRsp>() {
                    @Override
                    public void accept(UserDataRsp userDataRsp) throws Exception {
                        getView().showUserDetails(userDataRsp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                    }
                }));

        // Reacts to profile changes only while logged in. The handler re-reads the current user
        // info from UserMgr instead of using the emitted bean.
        addDisposable(UserMgr.getInstance().getUserInfoChangeSubject()
                .filter(new Predicate<UserInfoBean>() {
                    @Override
                    public boolean test(UserInfoBean profile) throws Exception {
                        return UserMgr.getInstance().isLogged();
                    }
                })
                .compose(RxThreadComposeUtil.<UserInfoBean>applySchedulers())
                .compose(getView().<UserInfoBean>getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<UserInfoBean>() {
                    @Override
                    public void accept(UserInfoBean o) throws Exception {
                        UserInfoBean userInfo = UserMgr.getInstance().getUserInfo();
                        getView().showLogin(userInfo.avatarUrl, userInfo.nickName, String.valueOf(userInfo.userId), userInfo.privilegeList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                    }
                }));

        addDisposable((NikoSignContractModel.getInstance().getSignStatusSubject())
                .compose(RxThreadComposeUtil.<NikoISignContractModel.SignStatus>applySchedulers())
                .compose(getView().<NikoISignContractModel.SignStatus>getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<NikoISignContractModel.SignStatus>() {
                    @Override
                    public void accept(NikoISignContractModel.SignStatus signStatus) throws Exception {
                        // The contract tip is shown for any sign status other than SUCCESS or
                        // NONE.
                        getView().setupSignContractTips(!(signStatus == NikoISignContractModel.SignStatus.SUCCESS ||
                                signStatus == NikoISignContractModel.SignStatus.NONE));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                    }
                }));

        // Level updates are ignored while logged out. When logged in, each update shows the level
        // row and sets its value.
        addDisposable(NikoUserLevelModel.getInstance().getLevelSubject()
                .filter(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer profile) throws Exception {
                        return UserMgr.getInstance().isLogged();
                    }
                })
                .compose(RxThreadComposeUtil.<Integer>applySchedulers())
                .compose(getView().<Integer>getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        getView().showUserLevel(true);
                        getView().setupUserLevel(integer);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                    }
                }));

        addDisposable(UserMgr.getInstance().getVIPSignInStatusSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().<VipSignInStatusRsp>getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(vipSignInStatusRsp -> {
                    // Only eSignInStatus 0 counts as signed in. Any other value shows the
                    // not-signed state.
                    boolean isSignedIn = vipSignInStatusRsp.eSignInStatus == 0;
                    getView().updateVipSignStatus(isSignedIn);
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                    }
                }));

        // The certification result goes straight to the view. No error consumer is given here.
        NikoRealCertificationModel.getInstance().getRealCertResultSubject()
                .compose(getView().<Boolean>getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(isCertified -> getView().setupUserRealCert(isCertified));

        ServiceCenter.getService(INikoLoginService.class).getSecurityInfoProperty()
                .compose(getView().<NikoSecurityInfo>getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(RxThreadComposeUtil.<NikoSecurityInfo>applySchedulers())
                .subscribe(nikoSecurityInfo -> {
                    // Level_1 and Level_2 show the same prompt string. Every other level clears
                    // the prompt with an empty string.
                    if (nikoSecurityInfo.mSecurityLevel == NikoSecurityLevel.Level_1) {
                        getView().updateSecurityPrompt(ResourceUtils.getString(R.string.niko_mine_security_prompt));
                    } else if (nikoSecurityInfo.mSecurityLevel == NikoSecurityLevel.Level_2) {
                        getView().updateSecurityPrompt(ResourceUtils.getString(R.string.niko_mine_security_prompt));
                    } else {
                        getView().updateSecurityPrompt("");
                    }
                });
    }

    @Override
    public void unsubscribe() {

    }

    /**
     * Decides whether to show the profile-completion prompt from the status bits stored in
     * UserMgr.
     */
    private void updateUserStatusInfoView() {
        LogUtils.i(UserMgr.getInstance().getUserInfoStatusRsp());
        // With no stored status, a placeholder with iStatus -1 is saved and the prompt is shown.
        // Later calls then take the bitwise path instead of this one.
        if (UserMgr.getInstance().getUserInfoStatusRsp() == null) {
            UserInfoStatusRsp userInfoStatusRsp = new UserInfoStatusRsp();
            userInfoStatusRsp.iStatus = -1;
            UserMgr.getInstance().setUserInfoStatusRsp(userInfoStatusRsp);
            getView().showUserInfoCompleteView(true);
            return;
        }
        int iStatus = UserMgr.getInstance().getUserInfoStatusRsp().iStatus;
        // Logs the four flag tests under the labels avatar, nickname, sex and birthday.
        KLog.error(TAG, "iStatus:" + iStatus
                + " avatar:" + CommonUtil.isBitwiseEqual(iStatus, 0x01)
                + " nickname:" + CommonUtil.isBitwiseEqual(iStatus, 0x01 << 1)
                + " sex:" + CommonUtil.isBitwiseEqual(iStatus, 0x01 << 2)
                + " birthday:" + CommonUtil.isBitwiseEqual(iStatus, 0x01 << 3));
        // Tests bits 0 to 3, masks 1, 2, 4 and 8, each with CommonUtil.isBitwiseEqual. The prompt
        // shows if any one test passes. For example, 0x01 << 3 gives 8, the birthday mask.
        if (CommonUtil.isBitwiseEqual(iStatus, 0x01)
                || CommonUtil.isBitwiseEqual(iStatus, 0x01 << 1)
                || CommonUtil.isBitwiseEqual(iStatus, 0x01 << 2)
                || CommonUtil.isBitwiseEqual(iStatus, 0x01 << 3)) {
            getView().showUserInfoCompleteView(true);
        } else {
            getView().showUserInfoCompleteView(false);
        }
    }

    /**
     * 是否正在查询
     */
    boolean isQuerying;

    /**
     * Fetches the logged-in user's homepage data and saves it to UserMgr. isQuerying blocks
     * overlapping calls. The flag is reset in both the success and error callbacks, so a failed
     * request does not block later ones.
     */
    public void updateUserInfoDetails() {
        if (!UserMgr.getInstance().isLogged()) {
            return;
        }
        if (isQuerying) {
            return;
        }
        isQuerying = true;
        // Monitor reports for the "Mine" page run in order: request here, then response, then
        // package after the save.
        NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataReq("Mine");
        addDisposable(NikoUserHomepageApi.getInstance().personHomePage(UserMgr.getInstance().getUserUdbId())
                .subscribe(new Consumer<UserDataRsp>() {
                    @Override
                    public void accept(UserDataRsp userDataRsp) throws Exception {
                        LogUtils.i(userDataRsp);
                        NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataRsp("Mine");
                        // Saving first keeps UserMgr's copy current before the view shows the
                        // queried details.
                        UserMgr.getInstance().saveUserInfoDetails(userDataRsp);
                        NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataPackage("Mine");
                        getView().showUserDetailsOfQuery(userDataRsp);
                        isQuerying = false;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                        isQuerying = false;
                    }
                }));
    }


    /**
     * Asks for activity entrances of types 3 and 4 for the current udb id. Each returned entry is
     * routed by its iGravity value.
     */
    public void fetchActivity() {
        ActivityEntranceReq activityEntranceReq = new ActivityEntranceReq();
        activityEntranceReq.lUdbUserId = UserMgr.getInstance().getUserUdbId();
        ArrayList<Integer> vTypeList = new ArrayList<>();
        vTypeList.add(3);
        vTypeList.add(4);
        activityEntranceReq.vTypeList = vTypeList;

        addDisposable(RetrofitManager.getInstance().get(LivingRoomService.class).listActivityEntrance(activityEntranceReq)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<ActivityEntranceRsp>() {
                    @Override
                    public void accept(ActivityEntranceRsp activityEntranceRsp) throws Exception {
                        KLog.info(TAG, "fetchActivity =" + activityEntranceRsp.toString());
                        // A non-zero iCode leaves the entrances as they were.
                        if (activityEntranceRsp.iCode == 0) {
                            for (ActivityRsp activityRsp : activityEntranceRsp.vList) {
                                // iGravity 3 goes to the wallet slot and 4 to the anchor center
                                // slot. Entries with other values are skipped. A later entry with
                                // the same value overwrites an earlier one.
                                if (activityRsp.iGravity == 3) {
                                    getView().onWalletActivity(activityRsp);
                                } else if (activityRsp.iGravity == 4) {
                                    getView().onAnchorCenterActivity(activityRsp);
                                }
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are only logged, so the view keeps whatever entrances it last
                        // had.
                        KLog.error(throwable.getMessage());
                    }
                }));
    }

    /**
     * Sends the new signature. On success it patches the cached profile in place instead of
     * refetching it. Does nothing while logged out.
     */
    public void updateSignature(String signature) {
        if (!UserMgr.getInstance().isLogged()) {
            return;
        }
        addDisposable(NikoUserHomepageApi.getInstance().editSignature(signature)
                .subscribe(new Consumer<TafNoReturnRsp>() {
                    @Override
                    public void accept(TafNoReturnRsp tafNoReturnRsp) throws Exception {
                        // The subject's current value is edited directly, re-saved and shown. If
                        // no details are cached yet, only the tracking event fires.
                        UserDataRsp userDataRsp = UserMgr.getInstance().getUserInfoDetailsSubject().getValue();
                        if (userDataRsp != null) {
                            userDataRsp.sAutograph = signature;
                            UserMgr.getInstance().saveUserInfoDetails(userDataRsp);
                            getView().showUserDetails(userDataRsp);
                        }
                        NikoTrackerManager.getInstance().onEvent(EventEnum.INTRODUCTION_EDIT, "result", "success");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                        // Result code 6 shows the sensitive-words toast. Every failure, including
                        // this one, is tracked as "fail".
                        if (throwable instanceof TafException && ((TafException) throwable).getResultCode() == 6) {
                            ToastUtil.show(R.string.niko_homepage_signature_sensitive_words_tips, Toast.LENGTH_LONG);
                        }
                        NikoTrackerManager.getInstance().onEvent(EventEnum.INTRODUCTION_EDIT, "result", "fail");
                    }
                }));
    }

    @SuppressLint("CheckResult")
    private void fetchPayChannelList() {
        String fileName = "preference_setting" + mUserUdbId;
        long lastFetchTime = SharedPreferenceManager.ReadLongPreferences(fileName, SP_KEY_LAST_FETCH_PAY_CHANNEL_TIME, 0);
        // Same day as the last successful fetch: the tip comes only from the cached JSON. An empty
        // or missing cache means no tip.
        if (TimeUtils.isSameDay(lastFetchTime, System.currentTimeMillis())) {
            String channelList = SharedPreferenceManager.ReadStringPreferences(fileName, SP_KEY_PAY_CHANNEL_CACHE, null);
            boolean hasNewChannel = false;
            if (!TextUtils.isEmpty(channelList)) {
                ChannelListResponseBean.SimpleChannelList channelListBean = GsonUtil.fromJson(channelList, ChannelListResponseBean.SimpleChannelList.class);
                if (channelListBean.getSimpleChannelList() != null) {
                    for (ChannelListResponseBean.SimpleChannelBean channelBean : channelListBean.getSimpleChannelList()) {
                        // One channel still flagged new is enough to show the tip.
                        if (channelBean.isNew()) {
                            hasNewChannel = true;
                            break;
                        }
                    }
                }
            }
            isHaveNewPayChannel = hasNewChannel;
            getView().setPayNewChannelTipsVisible(hasNewChannel);
            EventBusManager.post(new NewPayChannelEvent(hasNewChannel));
        } else {
            // The request is built inside create, so its values are read at subscription time.
            // They are also read again on each retry.
            Observable.create(new ObservableOnSubscribe<GetChannelListRequest>() {
                @Override
                public void subscribe(ObservableEmitter<GetChannelListRequest> emitter) throws Exception {
                    WatchLivingTimeStatisticHelper watchLivingTimeStatisticHelper = new WatchLivingTimeStatisticHelper();
                    // The helper returns milliseconds, and the request takes seconds.
                    long lastSevenDay = watchLivingTimeStatisticHelper.getLastSevenDayTime() / 1000;
                    // The numeric country code is derived from the user's final language and
                    // region code.
                    CountryCode countryCode = CountryCode.getByLocale(new Locale(UserRegionLanguageMgr.getFinalLan(), UserRegionLanguageMgr.getRegionCode()));
                    emitter.onNext(new GetChannelListRequest(UserMgr.getInstance().getUserInfo(), String.valueOf(countryCode.getNumeric()), "1019", lastSevenDay));
                    emitter.onComplete();
                }
            })
                    .flatMap(new Function<GetChannelListRequest, ObservableSource<BaseBean<ChannelListResponseBean>>>() {
                        @Override
                        public ObservableSource<BaseBean<ChannelListResponseBean>> apply(GetChannelListRequest getChannelListRequest) throws Exception {
                            return new OrderHelper().getChannelList(getChannelListRequest);
                        }
                    })
                    .map(new Function<BaseBean<ChannelListResponseBean>, Boolean>() {
                        @Override
                        public Boolean apply(BaseBean<ChannelListResponseBean> responseBean) throws Exception {
                            KLog.info(LogManager.objectToString(responseBean));
                            // Only a 200 response updates the cache and the fetch time. Any other
                            // code yields false without writing, so the next call hits the network
                            // again.
                            if (responseBean.getCode() == 200) {
                                ChannelListResponseBean.SimpleChannelList simpleChannelList = responseBean.getData().getSimpleData();
                                String channelListStr = SharedPreferenceManager.ReadStringPreferences(fileName, SP_KEY_PAY_CHANNEL_CACHE, null);
                                ChannelListResponseBean.SimpleChannelList cacheChannelList = null;
                                if (!TextUtils.isEmpty(channelListStr)) {
                                    cacheChannelList = GsonUtil.fromJson(channelListStr, ChannelListResponseBean.SimpleChannelList.class);
                                } else {
                                    cacheChannelList = new ChannelListResponseBean.SimpleChannelList();
                                    cacheChannelList.setSimpleChannelList(new ArrayList<>());
                                }
                                // An empty or missing cached list is replaced wholesale by the
                                // server list.
                                if (cacheChannelList.getSimpleChannelList() == null || cacheChannelList.getSimpleChannelList().isEmpty()) {
                                    cacheChannelList.setSimpleChannelList(simpleChannelList.getSimpleChannelList());
                                } else {
                                    // Otherwise server entries are appended only if their id is
                                    // not cached yet. Cached entries keep their own isNew flag.
                                    // Example: cached ids {1, 2} and server ids {2, 3} give {1, 2,
                                    // 3}, with entry 2 keeping its cached flag.
                                    Set<Integer> set = new HashSet<>();
                                    for (ChannelListResponseBean.SimpleChannelBean bean : cacheChannelList.getSimpleChannelList()) {
                                        set.add(bean.getId());
                                    }
                                    for (ChannelListResponseBean.SimpleChannelBean bean : simpleChannelList.getSimpleChannelList()) {
                                        if (!set.contains(bean.getId())) {
                                            cacheChannelList.getSimpleChannelList().add(bean);
                                        }
                                    }
                                }
                                // The merged list and the current time are written together, so
                                // today's later calls read this same merged list.
                                SharedPreferenceManager.WriteStringPreferences(fileName, SP_KEY_PAY_CHANNEL_CACHE, GsonUtil.toJson(cacheChannelList));
                                SharedPreferenceManager.WriteLongPreferences(fileName, SP_KEY_LAST_FETCH_PAY_CHANNEL_TIME, System.currentTimeMillis());
                                // A merged list whose only entry has id 200 never shows the tip,
                                // whatever its isNew flag says.
                                if (cacheChannelList.getSimpleChannelList().size() == 1 && cacheChannelList.getSimpleChannelList().get(0).getId() == 200) {
                                    return false;
                                }
                                for (ChannelListResponseBean.SimpleChannelBean channelBean : cacheChannelList.getSimpleChannelList()) {
                                    if (channelBean.isNew()) {
                                        return true;
                                    }
                                }
                            }
                            return false;
                        }
                    })
                    .compose(RxThreadComposeUtil.<Boolean>applySchedulers())
                    .compose(getView().<Boolean>getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .retryWhen(RxUtil.retryWithDelay())
                    .subscribe(new Consumer<Boolean>() {

                        @Override
                        public void accept(Boolean success) throws Exception {
                            // The map result drives the flag, the view tip and the bus event
                            // together.
                            isHaveNewPayChannel = success;
                            getView().setPayNewChannelTipsVisible(success);
                            EventBusManager.post(new NewPayChannelEvent(success));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A final failure hides the tip everywhere.
                            isHaveNewPayChannel = false;
                            EventBusManager.post(new NewPayChannelEvent(false));
                            getView().setPayNewChannelTipsVisible(false);
                        }
                    });
        }
    }

    /**
     * Dismisses the new-channel tip. It is a no-op unless the tip is currently flagged as shown.
     */
    public void removeNewPayChannelTips() {
        if (!isHaveNewPayChannel) {
            return;
        }
        isHaveNewPayChannel = false;
        getView().setPayNewChannelTipsVisible(false);
        EventBusManager.post(new NewPayChannelEvent(false));
        // Uses the same per-user file as fetchPayChannelList, keyed by mUserUdbId.
        String fileName = "preference_setting" + mUserUdbId;
        String channelListStr = SharedPreferenceManager.ReadStringPreferences(fileName, SP_KEY_PAY_CHANNEL_CACHE, null);
        if (!TextUtils.isEmpty(channelListStr)) {
            ChannelListResponseBean.SimpleChannelList result = GsonUtil.fromJson(channelListStr, ChannelListResponseBean.SimpleChannelList.class);
            // Every cached channel is marked old and written back. The same-day path then finds
            // nothing new, and the merge keeps these cleared flags for known ids. Only channels
            // with unseen ids can show the tip again.
            for (ChannelListResponseBean.SimpleChannelBean bean : result.getSimpleChannelList()) {
                bean.setNew(false);
            }
            SharedPreferenceManager.WriteStringPreferences(fileName, SP_KEY_PAY_CHANNEL_CACHE, GsonUtil.toJson(result));
        }
    }
}
