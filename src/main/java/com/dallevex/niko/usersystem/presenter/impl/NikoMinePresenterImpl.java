/*
 * Drives the "mine" screen from four streams: login state, user info changes, contract sign status
 * and user level. Each stream is bound to the fragment's DESTROY_VIEW event. A login stores the
 * udb id, which names a per-user preference file. fetchPayChannelList then either reads the
 * channel list cached in that file (at most one network fetch per calendar day) or fetches the
 * list, merges it into the cache and publishes whether any channel is new. removeNewPayChannelTips
 * clears that flag and marks every cached channel as not new, and the isHaveNewPayChannel field is
 * the state these paths share.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.common.utils.TimeUtils;
import com.dallevex.niko.libpayment.server.OrderHelper;
import com.dallevex.niko.libpayment.server.bean.BaseBean;
import com.dallevex.niko.libpayment.server.bean.ChannelListResponseBean;
import com.dallevex.niko.libpayment.server.request.GetChannelListRequest;
import com.dallevex.niko.livingroom.utils.WatchLivingTimeStatisticHelper;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.event.NewPayChannelEvent;
import com.dallevex.niko.usersystem.event.RefreshMessageCountEvent;
import com.dallevex.niko.usersystem.model.NikoISignContractModel;
import com.dallevex.niko.usersystem.model.impl.NikoSignContractModel;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;
import com.dallevex.niko.usersystem.presenter.NikoAbsMinePresenter;
import com.dallevex.niko.usersystem.view.NikoIMineView;
import com.neovisionaries.i18n.CountryCode;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.log.LogManager;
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

@SuppressLint({"CheckResult", "RxLeakedSubscription", "RxSubscribeOnError"})
public class NikoMinePresenterImpl extends NikoAbsMinePresenter {
    private static final String TAG = NikoMinePresenterImpl.class.getName();
    // Preference key for the time in millis of the last successful channel fetch;
    // fetchPayChannelList compares it with now so that at most one network fetch happens per
    // calendar day.
    private static final String SP_KEY_LAST_FETCH_PAY_CHANNEL_TIME = "last_fetch_pay_channel_time";
    // Preference key for the merged channel list stored as JSON; fetchPayChannelList and
    // removeNewPayChannelTips both read and rewrite it.
    private static final String SP_KEY_PAY_CHANNEL_CACHE = "pay_channel_cache";

    // Mirrors whether the new-pay-channel tip was last shown; removeNewPayChannelTips does nothing
    // while it is false, so every path that changes the tip also sets this field.
    private boolean isHaveNewPayChannel;
    // Set only on a login emission and never reset on logout; it forms the preference file name
    // "preference_setting" + id used by both channel methods.
    private long mUserUdbId;

    @Override
    @SuppressLint({"CheckResult", "RxLeakedSubscription", "RxSubscribeOnError"})
    public void subscribe() {
        // Every subscription in this method is bound with DESTROY_VIEW, so it ends with the
        // fragment's view; unsubscribe releases nothing itself.
        UserMgr.getInstance()
                .getLoginStateSubject()
                .compose(getView().getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            UserInfoBean userInfoBean = UserMgr.getInstance().getUserInfo();
                            KLog.info(TAG, "userInfo = %s", userInfoBean);
                            // The id must be stored before fetchPayChannelList runs, because that
                            // method builds the preference file name from it.
                            mUserUdbId = userInfoBean.udbUserId;
                            getView().showLogin(userInfoBean.avatarUrl, userInfoBean.nickName, String.valueOf(userInfoBean.userId));
                            getView().showUserLevel(true);
                            fetchPayChannelList();
                            getView().showUserLevel(true);
                            getView().setupUserPrivilege(userInfoBean.privilegeList);
                        } else {
                            // Logout resets every badge to its empty state: message count and
                            // level go to 0, privileges to null and the pay tip to false. The zero
                            // and false events are also posted so that other event bus listeners
                            // clear their badges.
                            getView().showUnlogin();
                            getView().setupMessageNum(0);
                            getView().setupUserLevel(0);
                            getView().showUserLevel(false);
                            getView().setupUserPrivilege(null);
                            isHaveNewPayChannel = false;
                            getView().setPayNewChannelTipsVisible(isHaveNewPayChannel);
                            EventBusManager.post(new RefreshMessageCountEvent(0));
                            EventBusManager.post(new NewPayChannelEvent(isHaveNewPayChannel));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Once this error consumer runs, RxJava ends the subscription, so later
                        // login changes no longer reach this view.
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                    }
                });

        UserMgr.getInstance()
                .getUserInfoChangeSubject()
                .filter(new Predicate<UserInfoBean>() {
                    @Override
                    public boolean test(UserInfoBean userInfoBean) throws Exception {
                        return UserMgr.getInstance().isLogged();
                    }
                })
                .compose(RxThreadComposeUtil.applySchedulers())
                .compose(getView().getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<UserInfoBean>() {
                    @Override
                    public void accept(UserInfoBean userInfoBean) throws Exception {
                        // Reads the current info from UserMgr rather than the emitted bean, so the
                        // view shows the latest stored values.
                        UserInfoBean userInfo = UserMgr.getInstance().getUserInfo();
                        getView().showLogin(userInfo.avatarUrl, userInfo.nickName, String.valueOf(userInfo.userId));
                    }
                });

        NikoSignContractModel.getInstance()
                .getSignStatusSubject()
                .compose(RxThreadComposeUtil.applySchedulers())
                .compose(getView().getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<NikoISignContractModel.SignStatus>() {
                    @Override
                    public void accept(NikoISignContractModel.SignStatus signStatus) throws Exception {
                        // The tip shows for every status except SUCCESS and NONE.
                        getView().setupSignContractTips(signStatus != NikoISignContractModel.SignStatus.SUCCESS && signStatus != NikoISignContractModel.SignStatus.NONE);
                    }
                });


        // 用户等级显示
        NikoUserLevelModel.getInstance()
                .getLevelSubject()
                .filter(new Predicate<Integer>() {
                    // Level updates are ignored while logged out, so the logout branch's level of
                    // 0 and hidden level stay in place.
                    @Override
                    public boolean test(Integer integer) throws Exception {
                        return UserMgr.getInstance().isLogged();
                    }
                })
                .compose(RxThreadComposeUtil.applySchedulers())
                .compose(getView().getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        getView().showUserLevel(true);
                        getView().setupUserLevel(integer);
                    }
                });
    }



    @Override
    public void unsubscribe() {
    }

    @SuppressLint({"CheckResult", "RxLeakedSubscription"})
    private void fetchPayChannelList() {
        // One preference file per user; for example, udb id 12345 gives the file
        // "preference_setting12345".
        final String preferenceSettingSp = "preference_setting" + mUserUdbId;
        // The default of 0 is a time in 1970, so a first run or a fresh user never counts as the
        // same day and always goes to the network.
        if (TimeUtils.isSameDay(
                SharedPreferenceManager.ReadLongPreferences(preferenceSettingSp, SP_KEY_LAST_FETCH_PAY_CHANNEL_TIME, 0),
                System.currentTimeMillis())) {
            boolean isHaveNew = false;
            // Same-day path: no request is made and the flag comes only from the cached isNew
            // values.
            String payChannelCache = SharedPreferenceManager.ReadStringPreferences(preferenceSettingSp, SP_KEY_PAY_CHANNEL_CACHE, null);
            if (!TextUtils.isEmpty(payChannelCache)) {
                ChannelListResponseBean.SimpleChannelList simpleChannelList = GsonUtil.fromJson(payChannelCache, ChannelListResponseBean.SimpleChannelList.class);
                // If the cache is missing, empty or holds a null list, the result is no new
                // channel.
                if (simpleChannelList.getSimpleChannelList() != null) {
                    for (ChannelListResponseBean.SimpleChannelBean channelBean : simpleChannelList.getSimpleChannelList()) {
                        if (channelBean.isNew()) {
                            isHaveNew = true;
                            break;
                        }
                    }
                }
            }
            isHaveNewPayChannel = isHaveNew;
            getView().setPayNewChannelTipsVisible(isHaveNewPayChannel);
            EventBusManager.post(new NewPayChannelEvent(isHaveNewPayChannel));

            // Returning here keeps the same-day path from also starting a fetch.
            return;
        }
        // The request is built inside create, so each resubscription made by retryWhen rebuilds it
        // with fresh user, locale and time values.
        Observable.create(new ObservableOnSubscribe<GetChannelListRequest>() {
            @Override
            public void subscribe(ObservableEmitter<GetChannelListRequest> e) throws Exception {
                // The helper's value is divided by 1000 before it goes into the request.
                long lastSevenDayTime = new WatchLivingTimeStatisticHelper().getLastSevenDayTime() / 1000;
                // The country's numeric code comes from a locale built from the final language and
                // the region code.
                CountryCode countryCode = CountryCode.getByLocale(new Locale(UserRegionLanguageMgr.getFinalLan(), UserRegionLanguageMgr.getRegionCode()));
                GetChannelListRequest request = new GetChannelListRequest(UserMgr.getInstance().getUserInfo(), String.valueOf(countryCode.getNumeric()), "1019", lastSevenDayTime);
                e.onNext(request);
                e.onComplete();
            }
        }).flatMap(new Function<GetChannelListRequest, ObservableSource<BaseBean<ChannelListResponseBean>>>() {
            @Override
            public ObservableSource<BaseBean<ChannelListResponseBean>> apply(GetChannelListRequest request) throws Exception {
                OrderHelper helper = new OrderHelper();
                return helper.getChannelList(request);
            }
        }).map(new Function<BaseBean<ChannelListResponseBean>, Boolean>() {
            @Override
            public Boolean apply(BaseBean<ChannelListResponseBean> baseBean) throws Exception {
                KLog.info(LogManager.objectToString(baseBean));
                // Only code 200 touches the cache or the timestamp. Any other code returns false
                // and leaves the timestamp unchanged, so the next call fetches again.
                if (baseBean.getCode() == 200) {
                    ChannelListResponseBean.SimpleChannelList newSimpleChannelList = baseBean.getData().getSimpleData();
                    // 合并缓存和新拉到的数据
                    String payChannelCache = SharedPreferenceManager.ReadStringPreferences(preferenceSettingSp, SP_KEY_PAY_CHANNEL_CACHE, null);
                    ChannelListResponseBean.SimpleChannelList cacheData = null;
                    if (!TextUtils.isEmpty(payChannelCache)) {
                        cacheData = GsonUtil.fromJson(payChannelCache, ChannelListResponseBean.SimpleChannelList.class);
                    } else {
                        cacheData = new ChannelListResponseBean.SimpleChannelList();
                        cacheData.setSimpleChannelList(new ArrayList<>());
                    }
                    // A cache with no entries simply takes the server list as it is.
                    if (cacheData.getSimpleChannelList() == null || cacheData.getSimpleChannelList().isEmpty()) {
                        cacheData.setSimpleChannelList(newSimpleChannelList.getSimpleChannelList());
                    } else {
                        // Merge by id: a server entry is appended only when its id is not cached.
                        // For example, cached ids {1,2} and server ids {2,3} give 1,2,3, where 2
                        // keeps its cached isNew value and 3 brings the server's value. This keeps
                        // flags cleared by removeNewPayChannelTips cleared.
                        Set<Integer> cacheIds = new HashSet<>();
                        for (ChannelListResponseBean.SimpleChannelBean channelBean : cacheData.getSimpleChannelList()) {
                            cacheIds.add(channelBean.getId());
                        }
                        for (ChannelListResponseBean.SimpleChannelBean channelBean : newSimpleChannelList.getSimpleChannelList()) {
                            if (!cacheIds.contains(channelBean.getId())) {
                                cacheData.getSimpleChannelList().add(channelBean);
                            }
                        }
                    }

                    // The merged list and the fetch time are saved together, so that day's later
                    // calls take the cache path with this data.
                    SharedPreferenceManager.WriteStringPreferences(preferenceSettingSp, SP_KEY_PAY_CHANNEL_CACHE, GsonUtil.toJson(cacheData));
                    SharedPreferenceManager.WriteLongPreferences(preferenceSettingSp, SP_KEY_LAST_FETCH_PAY_CHANNEL_TIME, System.currentTimeMillis());

                    // A list holding a single entry with id 200 gives false whatever its isNew
                    // value.
                    if (cacheData.getSimpleChannelList().size() == 1 && cacheData.getSimpleChannelList().get(0).getId() == 200) {
                        return false;
                    }
                    // Otherwise the result is true as soon as any merged entry, old or new, is
                    // marked new.
                    for (ChannelListResponseBean.SimpleChannelBean channelBean : cacheData.getSimpleChannelList()) {
                        if (channelBean.isNew()) {
                            return true;
                        }
                    }
                }
                return false;
            }
        }).compose(RxThreadComposeUtil.applySchedulers())
                .compose(getView().getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .retryWhen(RxUtil.retryWithDelay())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // The field, the view and the event bus are updated together so that they
                        // agree.
                        isHaveNewPayChannel = aBoolean;
                        getView().setPayNewChannelTipsVisible(isHaveNewPayChannel);
                        EventBusManager.post(new NewPayChannelEvent(aBoolean));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                        // A failure hides the tip instead of keeping an earlier value, while the
                        // cache stays as it was.
                        isHaveNewPayChannel = false;
                        EventBusManager.post(new NewPayChannelEvent(false));
                        getView().setPayNewChannelTipsVisible(false);
                    }
                });
    }

    @Override
    public void removeNewPayChannelTips() {
        // No tip is shown, so there is nothing to clear and the cache is not rewritten.
        if (!isHaveNewPayChannel) {
            return;
        }
        isHaveNewPayChannel = false;
        getView().setPayNewChannelTipsVisible(false);
        EventBusManager.post(new NewPayChannelEvent(false));

        // Same per-user file name as fetchPayChannelList; it relies on mUserUdbId having been set
        // by a login.
        String preferenceSettingSp = "preference_setting" + mUserUdbId;
        String payChannelCache = SharedPreferenceManager.ReadStringPreferences(preferenceSettingSp, SP_KEY_PAY_CHANNEL_CACHE, null);
        if (!TextUtils.isEmpty(payChannelCache)) {
            ChannelListResponseBean.SimpleChannelList simpleChannelList = GsonUtil.fromJson(payChannelCache, ChannelListResponseBean.SimpleChannelList.class);
            // Every cached entry is marked not new, so that day's cache path shows no tip. Later
            // merges keep these entries false and only newly added ids can bring a new flag.
            for (ChannelListResponseBean.SimpleChannelBean channelBean : simpleChannelList.getSimpleChannelList()) {
                channelBean.setNew(false);
            }
            SharedPreferenceManager.WriteStringPreferences(preferenceSettingSp, SP_KEY_PAY_CHANNEL_CACHE, GsonUtil.toJson(simpleChannelList));
        }
    }

}
