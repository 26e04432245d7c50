/*
 * Decides when the home page shows its promotional popup dialog and the bubble above the
 * start-live tab, and reports the launch deep link for a signed-in user. A fragment registers
 * through observe, and its ON_CREATE starts requestPopOptions. That method waits for the
 * guide-tips subject to emit false, builds a PopupReq on an IO thread, and takes the first server
 * response that arrives together with a RESUME of that fragment. On the main thread the response
 * is stored in mPopupOption and handed to the bubble and dialog routines, each gated by its own
 * flag and by a per-day counter in shared preferences. ON_STOP and ON_DESTROY hide the bubble and
 * tear down the subscription, and one process-wide instance holds all of this state.
 */
package com.dallevex.niko.comment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.AnchorReportDeepLinkReq;
import com.duowan.Show.MultiLang;
import com.duowan.Show.PopupReq;
import com.duowan.Show.PopupRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.Singleton;
import com.dallevex.niko.comment.guide.HomeDialogFragment;
import com.dallevex.niko.common.utils.TimeUtils;
import com.dallevex.niko.homepage.data.server.NikoHomeDataService;
import com.dallevex.niko.homepage.util.StatisticFunctionGuideTipsHelper;
import com.dallevex.niko.livingroom.serviceapi.api.LivingRoomService;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.AppsFlyerSdk;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.view.ui.RxBaseFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页活动引导管理类
 * 目前包含 “开播弹窗” 和 “顶部气泡引导提示”
 */
@SuppressWarnings("ALL")
public class NikoHomeActivitiesGuideManager implements LifecycleObserver {
    private static String TAG = NikoHomeActivitiesGuideManager.class.getSimpleName();
    /**
     * Lazily creates the single shared instance. Its flags and cached response therefore outlive
     * any one fragment; isGuideDialogShowed and isStartTipShowed are only ever set to true.
     */
    private static final Singleton<NikoHomeActivitiesGuideManager, Void> sHomePageActivitiesGuide = new Singleton<NikoHomeActivitiesGuideManager, Void>() {
        @Override
        protected NikoHomeActivitiesGuideManager newInstance(Void aVoid) {
            return new NikoHomeActivitiesGuideManager();
        }
    };
    private static final String SP_GUIDE = "activity_guide_sp";
    private static final String SP_KEY_DEEPLINK = "sp_key_deeplink";
    private static final String SP_KEY_POP = "sp_key_pop";
    private static final String SP_KEY_TIP = "sp_key_tip";
    private static final String DEEP_LINK_KEY = "janedoe";

    public static NikoHomeActivitiesGuideManager getInstance() {
        return sHomePageActivitiesGuide.getInstance();
    }

    private Disposable mDisposable;
    private PopupRsp mPopupOption;

    /**
     * Set once the dialog is shown, or on ON_STOP when not launched from a deep link, so the
     * dialog appears at most once per process.
     */
    private boolean isGuideDialogShowed;
    private boolean isStartTipShowed;

    private StartLiveTipsViewHolder mTipsViewHolder;
    private IDialogObserver mDialogObserver;
    /**
     * Exempts the current screen from the ON_STOP flag setting; reset to false as soon as a popup
     * response is handled.
     */
    private boolean isFromDeepLink;
    private Disposable mUserDisposable;

    private NikoHomeActivitiesGuideManager() {
    }

    /**
     * Only one observer slot exists, so the most recent fragment whose activity implements
     * IDialogObserver replaces any earlier one.
     */
    public void observe(Fragment fragment) {
        fragment.getLifecycle().addObserver(this);
        if (fragment.getActivity() instanceof IDialogObserver) {
            mDialogObserver = (IDialogObserver) fragment.getActivity();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void requestPopOptions(LifecycleOwner owner) {
        // A live subscription means a request is already pending, so a second ON_CREATE does not
        // send a duplicate request.
        if (mDisposable != null && !mDisposable.isDisposed())
            return;

        // zip pairs the single owner with the first false the tips subject emits, so nothing is
        // requested until the guide tips report false.
        mDisposable = Observable.zip(Observable.just(owner), StatisticFunctionGuideTipsHelper.getTipsStatusSubject().filter(new Predicate<Boolean>() {
            @Override
            public boolean test(Boolean aBoolean) throws Exception {
                return !aBoolean;
            }
        }), (lifecycleOwner, aBoolean) -> lifecycleOwner)
                .observeOn(Schedulers.io())
                .map((lifecycleOwner) -> {
                    PopupReq req = new PopupReq();
                    // One try block covers every field, so if reading the deep link throws, the
                    // country code is never set. The request is still sent with whatever was
                    // filled in.
                    try {
                        req.setSDeviceId(CommonUtil.getAndroidId(CommonApplication.getContext()));
                        String deeplink = AppsFlyerSdk.getInstance().getDeeplink();
                        checkAndReportDeepLink(deeplink);
                        // Only the value of one query parameter of the deep link is sent to the
                        // server, not the whole link.
                        String param = Uri.parse(deeplink).getQueryParameter(DEEP_LINK_KEY);
                        if (!CommonUtil.isEmpty(param)) {
                            KLog.info("req homepage with deeplink :" + param);
                            req.setSDeeplink(param);
                        }
                        req.setSCountryCode(UserRegionLanguageMgr.getRegionCode());
                    } catch (Exception e) {
                        KLog.error(e.getMessage());
                    }
                    return new Pair<Object, PopupReq>(owner, req);
                })
                .flatMap((pair) -> Observable.combineLatest(
                        ((RxBaseFragment) pair.first).getRxFragmentLifeManager().lifecycle().filter(fragmentEvent -> (fragmentEvent == FragmentEvent.RESUME)),
                        RetrofitManager.getInstance().get(NikoHomeDataService.class).getPopOptions(pair.second),
                        (fragmentEvent, popupRsp) -> popupRsp
                ))
                .firstElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(popupRsp -> {
                    isFromDeepLink = false;
                    mPopupOption = popupRsp;
                    KLog.info(mPopupOption.toString());
                    if (owner instanceof Fragment) {
                        // The bubble runs before the dialog; both see the same response and keep
                        // separate daily counters.
                        showBroadCastTip(((Fragment) owner).getActivity(), getText(mPopupOption.getVBubbleText()));
                        showGuideDialog(((Fragment) owner), getText(mPopupOption.getVPictureUrl()));
                    }
                }, throwable -> KLog.error(throwable.getMessage()));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestory(LifecycleOwner owner) {
        // Nulling the disposable lets the next ON_CREATE start a fresh request.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
        owner.getLifecycle().removeObserver(this);
        if (mTipsViewHolder != null)
            mTipsViewHolder.dismiss();
        // A ViewStub can be inflated only once, so the holder is dropped and the next activity
        // builds a new one from its own stub.
        mTipsViewHolder = null;
    }

    public void setFromDeepLink(boolean isFromDeepLink) {
        this.isFromDeepLink = isFromDeepLink;
    }

    /**
     * Reports right away when a user is logged in. Otherwise it saves the link and waits for a
     * login so it can be reported later.
     */
    public void checkAndReportDeepLink(String deeplink) {
        if (!CommonUtil.isEmpty(deeplink))
            reportUserDeeplink(deeplink);
        if (!UserMgr.getInstance().isLogged()) {
            observeUserEvent();
            if (!CommonUtil.isEmpty(deeplink))
                SharedPreferenceManager.WriteStringPreferences(SP_GUIDE, SP_KEY_DEEPLINK, deeplink);
        }
    }

    @SuppressLint("RxSubscribeOnError")
    private void observeUserEvent() {
        // The first non-null user info triggers the report. The link from AppsFlyer is preferred,
        // the saved copy is the fallback, and the saved copy is then removed so it is reported
        // only once.
        mUserDisposable = UserMgr.getInstance().getUserInfoChangeSubject().subscribe(userInfoBean -> {
            if (userInfoBean != null) {
                String deeplink = AppsFlyerSdk.getInstance().getDeeplink();
                if (CommonUtil.isEmpty(deeplink))
                    deeplink = SharedPreferenceManager.ReadStringPreferences(SP_GUIDE, SP_KEY_DEEPLINK, "");
                if (!CommonUtil.isEmpty(deeplink)) {
                    reportUserDeeplink(deeplink);
                    SharedPreferenceManager.removePreferences(SP_GUIDE, SP_KEY_DEEPLINK);
                }
                // The subscription disposes itself after the first non-null user, so later
                // user-info changes do not report again.
                if (mUserDisposable != null && !mUserDisposable.isDisposed()) {
                    mUserDisposable.dispose();
                }
                mUserDisposable = null;
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable res) throws Exception {
                LogUtils.e(res);
                KLog.error(TAG, res);
            }
        });
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void reportUserDeeplink(String deeplink) {
        if (!UserMgr.getInstance().isLogged())
            return;
        RetrofitManager.getInstance().get(LivingRoomService.class)
                .reportUserDeeplink(new AnchorReportDeepLinkReq(UdbUtil.createRequestUserId(), deeplink))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(tafNoReturnRsp -> {
                    KLog.info(TAG, "report anchor deeplink sucess" + deeplink);
                }, (Throwable res) -> {
                    LogUtils.e(res);
                    KLog.error(TAG, "report anchor deeplink failed:" + res.getMessage());
                });
        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_LAUNCH_FROM_DEEPLINK, "link", deeplink);
    }

    @Deprecated
    Observable<PopupRsp> mock() {
        PopupRsp popupRsp = new PopupRsp();
        popupRsp.setIId(0);
        popupRsp.setVPictureUrl(buildLong("https://s2.ax1x.com/2019/04/12/AbmlCT.png", "http://www.blog.example/blogimg/asset/2017/bg2017121301.jpg"));
        popupRsp.setIPopupShowTime(13);
        popupRsp.setIBubbleShowTime(13);
        popupRsp.setVBubbleText(buildLong("您还有50美金开播奖励未领取", "you are so smart"));
        popupRsp.setVButtonText(buildLong("轻松开播，赚50美金", "start live now"));
        popupRsp.setSUrl("http://test-m.app.example/mkt/act/newAnchor_reward");
        return BehaviorSubject.createDefault(popupRsp);
    }

    /**
     * Builds a language list with the first string under one language id and, if given, the second
     * string under another id.
     */
    ArrayList<MultiLang> buildLong(String... args) {
        ArrayList<MultiLang> langs = new ArrayList<>();
        langs.add(new MultiLang(1028, args[0]));
        if (args.length > 1)
            langs.add(new MultiLang(1033, args[1]));
        return langs;
    }

    private void showGuideDialog(Fragment fragment, final String imgUrl) {
        // The image URL comes from getText, which returns an empty string when no language entry
        // matches. An empty string ends here without a dialog.
        if (CommonUtil.isEmpty(imgUrl)) {
            KLog.error("make sure you have correct image to show..");
            return;
        }
        if (isGuideDialogShowed)
            return;

        ImageLoadManager.getInstance()
                .with(fragment.getContext())
                .url(imgUrl)
                .asBitmap(new RequestConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // The flag is checked again because the bitmap loads asynchronously, and
                        // the dialog may have been shown or suppressed during the load.
                        if (isGuideDialogShowed)
                            return;
                        // This check also records the showing, so it runs only after the load
                        // succeeds. A null response passes 0, which is refused before the popup id
                        // is read.
                        if (!isGuideShowAvailableToday(SP_KEY_POP, mPopupOption != null ? mPopupOption.iPopupShowTime : 0))
                            return;
                        isGuideDialogShowed = true;
                        HomeDialogFragment homeDialogFragment = new HomeDialogFragment();
                        homeDialogFragment.setImageUrl(imgUrl, mPopupOption.sUrl);
                        if (!homeDialogFragment.isAdded() || !homeDialogFragment.isVisible()) {
                            NikoMonitorManager.getInstance().getNikoAppLaunchCollector().setShowGuide(1);
                            homeDialogFragment.showAllowingStateLoss(fragment.getFragmentManager(), homeDialogFragment.getClass().getName());
                        }
                        KLog.info("show homepage dialog, and img :" + imgUrl);
                    }

                    @Override
                    public void onFail(String url, Drawable errorDrawable) {
                        KLog.error("can't load bitmap and show dialog in Homepage..");
                    }
                });
    }

    /**
     * The checks run in order so the daily counter is used only when the bubble can actually be
     * shown: text present, no crash-feedback or guide dialog open, and the start-live tab found.
     */
    public void showBroadCastTip(FragmentActivity activity, final String tips, int retyCounts) {
        if (CommonUtil.isEmpty(tips)) {
            KLog.error("make sure you have correct bubble to show above start live button..");
            return;
        }
        if (CrashFeedbackManager.getInstance().isDialogShowing())
            return;
        if (isStartTipShowed || CommonUtil.isEmpty(tips) || (mDialogObserver != null && mDialogObserver.isGuideShowing()))
            return;
        View startView = activity.findViewById(R.id.v_bottom_tab_start_live);
        if (startView == null) {
            KLog.error("could not find broadcast button to attach tips ..");
            return;
        }
        if (!isGuideShowAvailableToday(SP_KEY_TIP, mPopupOption != null ? mPopupOption.iBubbleShowTime : 0))
            return;
        isStartTipShowed = true;
        if (mTipsViewHolder == null)
            mTipsViewHolder = new StartLiveTipsViewHolder((ViewStub) activity.findViewById(R.id.vs_startlive_tips));
        mTipsViewHolder.show(tips);
    }

    private void showBroadCastTip(Fragment fragment, final String tips) {
        showBroadCastTip(fragment, tips, 3);
    }

    private void showBroadCastTip(FragmentActivity activity, final String tips) {
        showBroadCastTip(activity, tips, 3);
    }

    /**
     * If the button view is not laid out yet, it retries every 200 ms while count stays above
     * zero. A count of 3 allows four attempts over about 600 ms.
     */
    private void showBroadCastTip(Fragment fragment, final String tips, final int count) {
        if (CommonUtil.isEmpty(tips)) {
            KLog.error("make sure you have correct bubble to show above start live button..");
            return;
        }
        if (CrashFeedbackManager.getInstance().isDialogShowing())
            return;
        if (isStartTipShowed || CommonUtil.isEmpty(tips) || (mDialogObserver != null && mDialogObserver.isGuideShowing()))
            return;
        if (fragment.getView().findViewById(R.id.iv_start_broadcast) == null) {
            KLog.error("could not find broadcast button to attach tips ..");
            if (count > 0) {
                fragment.getView().postDelayed(() -> showBroadCastTip(fragment, tips, count - 1), 200);
            }
            return;
        }
        if (!isGuideShowAvailableToday(SP_KEY_TIP, mPopupOption != null ? mPopupOption.iBubbleShowTime : 0))
            return;
        isStartTipShowed = true;

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void hidePopTip() {
        if (mTipsViewHolder != null)
            mTipsViewHolder.dismiss();
        // Leaving the screen counts as having shown both guides, so neither appears when the user
        // returns. A deep-link launch is exempt until the next response clears isFromDeepLink.
        if (!isFromDeepLink) {
            isStartTipShowed = true;
            isGuideDialogShowed = true;
        }
    }

    public String getStartLiveTip() {
        return mPopupOption != null ? getText(mPopupOption.getVButtonText()) : "";
    }

    /**
     * Returns the entry whose lcid equals the app language id. Otherwise it returns the value of
     * the last entry with lcid 0, or an empty string. For the ids 0 and 1033 with the app language
     * 1033, the 1033 entry wins.
     */
    private String getText(List<MultiLang> lang) {
        if (lang == null)
            return "";
        String lcid = UserRegionLanguageMgr.getAppLanguageId();
        String en = null;
        for (MultiLang language : lang) {
            if (lcid.equals(String.valueOf(language.lcid))) {
                return language.value;
            } else if (language.lcid == 0)
                en = language.value;
        }
        return !CommonUtil.isEmpty(en) ? en : "";
    }

    /**
     * Allows a showing at most maxShowCount times per day for each popup id and counts it on
     * success. The stored long packs the day and the count as day*100+count, so stored 1900002 for
     * day 19000 with a limit of 3 becomes 1900003 and returns true.
     */
    private boolean isGuideShowAvailableToday(String key, int maxShowCount) {
        if (maxShowCount <= 0)
            return false;
        // The count occupies only the two low decimal digits, so a limit of 100 or more is logged
        // as invalid, but the check still continues.
        if (maxShowCount >= 100)
            KLog.error("homepage 单日最大次数展示值 invalid :" + maxShowCount);
        long r = SharedPreferenceManager.ReadLongPreferences(SP_GUIDE, key + mPopupOption.iId, 0);
        long showDate = r / 100;
        int showCount = (int) (r % 100);
        long currDate = TimeUtils.getLocalTodayUtc();
        // A stored value from an earlier day, or the default 0, starts a new count at 1 for today.
        if (showDate < currDate) {
            KLog.info("new day show pop option...");
            SharedPreferenceManager.WriteLongPreferences(SP_GUIDE, key + mPopupOption.iId, currDate * 100 + 1);
            return true;
        } else if (showCount < maxShowCount) {
            KLog.info("curr day show pop option time: " + (showCount + 1));
            SharedPreferenceManager.WriteLongPreferences(SP_GUIDE, key + mPopupOption.iId, currDate * 100 + showCount + 1);
            return true;
        }
        KLog.error("homepage showed full time, date: " + showDate + ", count:" + showCount);
        return false;
    }

    /**
     * Implemented by the host activity so the manager can avoid showing its guides over the
     * activity's own dialogs.
     */
    public interface IDialogObserver {
        boolean isGuideShowing();

        boolean isDialogShowing();
    }

    private static class StartLiveTipsViewHolder {
        ViewStub mViewStub;
        View mRootView;
        TextView mTvTips;

        public StartLiveTipsViewHolder(ViewStub viewStub) {
            mViewStub = viewStub;
            // Inflating in the constructor replaces the stub in the layout, which is why the
            // holder keeps the inflated root rather than the stub.
            mRootView = mViewStub.inflate();
            mTvTips = mRootView.findViewById(R.id.tv_tips);
            mRootView.setOnClickListener(view -> dismiss());
        }

        public void show(String tips) {
            mTvTips.setText(tips);
            mRootView.setVisibility(View.VISIBLE);
        }

        public void dismiss() {
            mRootView.setVisibility(View.GONE);
        }
    }

    /**
     * Also true after ON_STOP set the flag, so a true result does not prove the dialog was
     * actually displayed.
     */
    public boolean isShowActiveDialog() {
        return isGuideDialogShowed;
    }

    private boolean isOtherDialogShowInHomePage() {
        return CrashFeedbackManager.getInstance().isDialogShowing() || ((mDialogObserver != null && mDialogObserver.isDialogShowing()) || (mDialogObserver != null && mDialogObserver.isGuideShowing()));
    }
}
