/*
 * Drives the user's own profile page: it either shows a logged-out panel or fills a profile header
 * and a column of menu rows that open other screens. The header comes in two passes: showLogin
 * builds it from cached basics (name, avatar, id, privileges), and showUserDetails rebuilds it
 * from a full UserDataRsp and adds signature, sex/age badge, social accounts, VIP text and
 * verification state. The presenter is asked to refresh on every resume and every time the
 * fragment is shown again, and it calls back into the public view methods. initItem stores a
 * TitleItemViewHolder in each row's tag, and several callbacks read that tag back, so
 * initViewsAndEvents must run before them. Clicks that need a session start login with a request
 * code, and onActivityResult replays the original click when login succeeds.
 */
package com.dallevex.niko.usersystem.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.duowan.Show.ActivityRsp;
import com.duowan.Show.SocialAccountReq;
import com.duowan.Show.UserActivityPrivilege;
import com.duowan.Show.UserDataRsp;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.anchor_center.NikoAnchorCenterActivity;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.location.NikoLocationHelper;
import com.dallevex.niko.common.utils.Constant;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.im_base.NikoImMsgNumInfo;
import com.dallevex.niko.im_base.NikoImMsgNumManager;
import com.dallevex.niko.libpayment.purchase.PayManager;
import com.dallevex.niko.realcert.NikoRealCertificationActivity;
import com.dallevex.niko.usersystem.activity.NewCustomerSystemActivity;
import com.dallevex.niko.usersystem.activity.NikoAboutUsActivity;
import com.dallevex.niko.usersystem.activity.NikoMyDynamicActivity;
import com.dallevex.niko.usersystem.activity.NikoPersonalInfoActivity;
import com.dallevex.niko.usersystem.activity.NikoSecurityCenterActivity;
import com.dallevex.niko.usersystem.activity.NikoSettingActivity;
import com.dallevex.niko.usersystem.activity.NikoSocialAccountActivity;
import com.dallevex.niko.usersystem.activity.NikoUserAlbumActivity;
import com.dallevex.niko.usersystem.activity.NikoUserLevelActivity;
import com.dallevex.niko.usersystem.activity.label.VocationHobbyLayout;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;
import com.dallevex.niko.usersystem.login.activity.NikoPersonalInfoCompleteActivity;
import com.dallevex.niko.usersystem.model.impl.NikoSignContractModel;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;
import com.dallevex.niko.usersystem.presenter.impl.NikoMinePresenterImpl2;
import com.dallevex.niko.usersystem.thirdlogin.ThirdHomepageUtil;
import com.dallevex.niko.usersystem.view.NikoIMineView2;
import com.dallevex.niko.usersystem.widget.NikoPersonalSignatureInputDialog;
import com.dallevex.niko.usersystem.widget.NikoSocialAccountView;
import com.dallevex.niko.usersystem.widget.NikoUserHomepageInfoLayout;
import com.dallevex.niko.usersystem.widget.ObservableScrollView;
import com.dallevex.niko.utils.UserActivityPrivilegeUtil;
import com.dallevex.yome.iap_interface.IAPManager;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.udb.bean.PrivilegeResBean;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.utils.StatusBarUtil;
import huya.com.libcommon.view.ui.BaseFragment;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The presenter field is inherited rather than declared here; it is checked for null in
 * updateUserInfoDetails but used directly in click handlers.
 */
public class NikoMineFragment2 extends BaseFragment<NikoIMineView2, NikoMinePresenterImpl2> implements NikoIMineView2 {
    @BindView(R.id.bg)
    FrameLayout mBg;
    @BindView(R.id.scroll_view)
    ObservableScrollView mScrollView;
    @BindView(R.id.layout_title_bar)
    ViewGroup mLayoutTitleBar;
    @BindView(R.id.tv_me)
    TextView mTvMe;
    @BindView(R.id.user_homepage_info)
    NikoUserHomepageInfoLayout mNikoUserHomepageInfoLayout;
    @BindView(R.id.niko_view_social_account)
    NikoSocialAccountView mNikoSocialAccountView;
    @BindView(R.id.niko_tv_signature)
    TextView mTvSignature;
    @BindView(R.id.rxUserLabel)
    RecyclerView mRxUserLabel;

    @BindView(R.id.tv_sex_age)
    TextView mTvSexAge;
    @BindView(R.id.group_user_login_info)
    Group mGroupUserInfo;

    @BindView(R.id.layout_item_verification)
    View mLayoutVerification;
    @BindView(R.id.layout_item_dynamic)
    View mLayoutDynamic;
    @BindView(R.id.layout_item_level)
    View mLayoutLevel;
    @BindView(R.id.layout_item_album)
    View mLayoutAlbum;
    @BindView(R.id.layout_item_wallet)
    ConstraintLayout mLayoutWallet;
    @BindView(R.id.layout_item_activity)
    View mLayoutActivity;
    @BindView(R.id.layout_item_stream_center)
    ConstraintLayout mLayoutStreamCenter;
    @BindView(R.id.layout_item_security_center)
    ConstraintLayout mLayoutSecurityCenter;
    @BindView(R.id.layout_item_feedback)
    View mLayoutFeedback;
    @BindView(R.id.layout_item_about_us)
    View mLayoutAboutUs;
    @BindView(R.id.layout_item_like_us)
    View mLayoutLikeUs;
    @BindView(R.id.line_complete_info)
    View mLineCompleteInfo;
    @BindView(R.id.bg_view)
    ImageView mBgView;
    @BindView(R.id.layout_no_login)
    ViewGroup mLayoutNoLogin;
    @BindView(R.id.iv_setting)
    ImageView mIvSetting;
    @BindView(R.id.layout_sign_contract)
    View mLayoutSignContractTips;
    @BindView(R.id.tv_new_pay_channel_tips)
    TextView mTvPayNewChannelTips;
    @BindView(R.id.vVipContainter)
    ViewGroup vVipContainter;
    @BindView(R.id.tvVip)
    TextView tvVip;
    @BindView(R.id.tv_vip_check_in)
    TextView mTvVipCheckIn;
    /**
     * Built from the root view in initViewsAndEvents; showUserDetails calls into it without a null
     * check, so that setup must happen before any user data arrives.
     */
    VocationHobbyLayout mVocationHobbyLayout;
    /**
     * Created lazily by initActivityImageView the first time a usable wallet activity arrives, and
     * null until then; its tag holds the action URL that the click listener opens.
     */
    private ImageView mIvWalletActivity;
    /**
     * Same lazy banner scheme as the wallet image, attached to the streamer-center row instead.
     */
    private ImageView mIvAnchorCenterActivity;
    /**
     * Last prompt passed to updateSecurityPrompt; clickSecurityCenter sends tracking state "1"
     * when it is empty and "2" otherwise.
     */
    private String mSecurityPrompt;
    /**
     * Set only by setupUserRealCert while logged in; once true, showUserDetails no longer
     * refreshes the verification badge, and clickRealName derives its tracking values from it.
     */
    private boolean mIsRealName;

    /**
     * Request codes passed to LoginActivity.launch and matched in onActivityResult; a code whose
     * case calls a click method makes that click run again after a successful login.
     */
    private static final int REQUEST_CODE_LOGIN = 1;
    private static final int REQUEST_CODE_WALLET = 2;
    private static final int REQUEST_CODE_COMMISSION = 3;
    private static final int REQUEST_CODE_FANS = 4;
    private static final int REQUEST_CODE_WHATSAPP = 5;
    private static final int REQUEST_CODE_FEEDBACK = 6;
    private static final int REQUEST_CODE_MESSAGE = 7;
    private static final int REQUEST_CODE_STREAM_CENTER = 8;
    private static final int REQUEST_CODE_ABOUT_US = 9;
    private static final int REQUEST_CODE_ACTIVITY = 10;
    private static final int REQUEST_CODE_SECURITY_CENTER = 11;

    private static String TAG = "NikoMineFragment2";


    /**
     * The arguments bundle is empty; it is attached only so getArguments is non-null for this
     * instance.
     */
    public static NikoMineFragment2 newInstance() {

        Bundle args = new Bundle();
        NikoMineFragment2 fragment = new NikoMineFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public NikoMinePresenterImpl2 createPresenter() {
        return new NikoMinePresenterImpl2();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reported before super.onCreate, so the monitor's "Mine" timing starts ahead of the base
        // class's creation work.
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreate("Mine");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The start and end reports bracket super.onCreateView, so the measured span covers
        // exactly the base class's view creation.
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreateView("Mine");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreateViewEnd("Mine");
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnViewCreated("Mine");
    }

    @Override
    public void onStart() {
        super.onStart();
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnStart("Mine");
    }

    /**
     * Refreshes on every resume, so the page shows changes made on screens opened from it once the
     * user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("onResume");
        updateUserInfoDetails();
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnResume("Mine");
    }

    /**
     * Showing a fragment again after hide() does not call onResume, so the same refresh is
     * triggered here whenever the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            LogUtils.i("onHiddenChanged");
            updateUserInfoDetails();
        }
    }

    private void updateUserInfoDetails() {
        // Guards against a refresh arriving before the presenter exists.
        if (presenter != null) {
            presenter.updateUserInfoDetails();
        }
    }

    /**
     * Private counterpart of showUnlogin: it handles only the title bar, settings icon and header
     * background, and uses the white settings icon against the logged-out panel.
     */
    private void showUnLogin() {
        mLayoutNoLogin.setVisibility(View.VISIBLE);
        mIvSetting.setImageResource(R.drawable.niko_user_homepage_icon_setting_white);
        mTvMe.setVisibility(View.GONE);
        mLayoutTitleBar.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        mBg.setVisibility(View.GONE);
    }

    /**
     * Reverses showUnLogin and swaps back to the regular settings icon; the title bar is reset to
     * transparent and the scroll listener recolours it later.
     */
    private void dismissUnLogin() {
        mIvSetting.setImageResource(R.drawable.niko_user_homepage_icon_setting);
        mTvMe.setVisibility(View.VISIBLE);
        mLayoutNoLogin.setVisibility(View.GONE);
        mLayoutTitleBar.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        mBg.setVisibility(View.VISIBLE);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initViewsAndEvents() {
        // The bar, the "me" title and the header each get status-bar height and padding, so their
        // content clears the status bar once the page draws under it.
        StatusBarUtil.immersiveStatusBar(getActivity());
        StatusBarUtil.setHeightAndPadding(getActivity(), mLayoutTitleBar);
        StatusBarUtil.setHeightAndPadding(getActivity(), mTvMe);
        StatusBarUtil.setHeightAndPadding(getActivity(), mNikoUserHomepageInfoLayout);
        vVipContainter.setVisibility(View.VISIBLE);
        // Every row is set up here so its tag holds a TitleItemViewHolder; setupUserRealCert,
        // setupUserLevel and updateSecurityPrompt cast that tag and would fail with a null tag.
        initItem(mLayoutVerification, R.drawable.ic_mine_center_item_verification, R.string.niko_user_homepage_info_real_name_tips, false);
        initItem(mLayoutDynamic, R.drawable.ic_mine_center_item_dynamic, R.string.niko_btn_my_dynamic_text, false);
        initItem(mLayoutAlbum, R.drawable.ic_mine_center_item_album, R.string.niko_my_albums, false);
        initItem(mLayoutWallet, R.drawable.ic_mine_center_item_wallet, R.string.mine_center_wallet, false);
        initItem(mLayoutLevel, R.drawable.ic_mine_center_item_level, R.string.user_level_intro_title, false);
        initItem(mLayoutActivity, R.drawable.ic_mine_center_item_activity, R.string.niko_game_event, false);
        initItem(mLayoutStreamCenter, R.drawable.ic_mine_center_item_steamer_center, R.string.mine_center_streamer_center, false);
        initItem(mLayoutSecurityCenter, R.drawable.ic_mine_center_item_security_center, R.string.niko_security_center, false);
        initItem(mLayoutFeedback, R.drawable.ic_mine_center_item_feedback, R.string.mine_center_feedback, false);
        initItem(mLayoutAboutUs, R.drawable.ic_about_us, R.string.mine_center_about_us, false);
        initItem(mLayoutLikeUs, R.drawable.niko_icon_like_us, R.string.niko_mine_like_us_please, false);
        // The level row starts hidden and appears only when the presenter calls
        // showUserLevel(true).
        mLayoutLevel.setVisibility(View.GONE);
        mLayoutActivity.setVisibility(View.VISIBLE);
        mVocationHobbyLayout = new VocationHobbyLayout(getView());
        mVocationHobbyLayout.initVocationAndHobbyLayout(getActivity());
        // Message counts are delivered on the schedulers chosen by RxThreadComposeUtil and passed
        // to setupMessageNum; errors are logged and end the stream. The subscription is registered
        // through addDisposable.
        addDisposable(NikoImMsgNumManager.Companion.getInstance().
                getNumInfoSubject().compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<NikoImMsgNumInfo>() {
            @Override
            public void accept(NikoImMsgNumInfo nikoImMsgNumInfo) throws Exception {
                setupMessageNum(nikoImMsgNumInfo.mNumNormal);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG, throwable);
            }
        }));
        mScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(int y) {
                // The title bar turns opaque white at a scroll offset of 100 or more and goes back
                // to transparent below that, e.g. y=99 gives transparent and y=100 gives white.
                if (y >= 100) {
                    mLayoutTitleBar.setBackgroundColor(Color.WHITE);
                } else {
                    mLayoutTitleBar.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });
        mRxUserLabel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any ACTION_UP on the label list opens profile editing. Returning false leaves
                // the event unconsumed, so the RecyclerView still handles its own touches.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    clickToEdit();
                }
                return false;
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showLogin(String avatar, String userName, String udbId, List<UserActivityPrivilege> userActivityPrivilegeList) {

        // Makes the logged-in info group visible and removes the logged-out panel before the
        // header is filled.
        mGroupUserInfo.setVisibility(View.VISIBLE);
        dismissUnLogin();
        // Diamond and coin are passed as -1 and location as empty because the cached login data
        // has none of them; the room id is the udb id parsed as a long, with 0 as the parse
        // fallback.
        NikoUserHomepageInfoLayout.Builder builder = NikoUserHomepageInfoLayout.Builder.build()
                .setNickName(userName)
                .setDiamond(-1)
                .setMe(true)
                .setCoin(-1)
                .setLocation("")
                .setRoomId(NumberConvertUtil.parseLong(udbId, 0));
        // A missing or empty avatar URL falls back to the circular placeholder resource.
        if (!TextUtils.isEmpty(avatar)) {
            builder.setAvatar(avatar);
        } else {
            builder.setAvatarRes(R.drawable.place_holder_avatar_circle);
        }

        // The page background is the same avatar at small size, blurred with radius 25; with no
        // avatar, only the square placeholder is blurred into it.
        if (!TextUtils.isEmpty(avatar)) {
            ImageLoadManager.getInstance().with(getContext())
                    .url(avatar, RequestConfig.UrlSize.SMALL)
                    .placeHolder(R.drawable.place_holder_avatar_squ)
                    .error(R.drawable.place_holder_avatar_squ)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .blur(25)
                    .into(mBgView);
        } else {
            ImageLoadManager.getInstance().with(getContext())
                    .placeHolder(R.drawable.place_holder_avatar_squ)
                    .blur(25)
                    .into(mBgView);
        }

        // Only avatar-widget and medal privileges are used, and each takes the first URL parsed
        // from its picture field. A later entry of the same type overrides an earlier one, so for
        // [widget A, medal B, widget C] the header gets C's first widget URL and B's medal,
        // provided C's list is non-empty.
        if (!FP.empty(userActivityPrivilegeList)) {
            for (UserActivityPrivilege userActivityPrivilege : userActivityPrivilegeList) {
                if (userActivityPrivilege.iTypeId == Constant.PrivilegeType.AVATAR_WIDGET.getType()) {
                    List<PrivilegeResBean> privilegeResList = UserActivityPrivilegeUtil.getPrivilegeResList(userActivityPrivilege.sPicUrl);

                    if (!FP.empty(privilegeResList)) {
                        LogUtils.i("widget:" + privilegeResList.get(0).getUrl());
                        builder.setAvatarWidget(privilegeResList.get(0).getUrl());
                    }
                    // Skips the medal check, since an entry already matched as an avatar widget
                    // cannot also be a medal.
                    continue;
                }

                if (userActivityPrivilege.iTypeId == Constant.PrivilegeType.MEDAL.getType()) {
                    List<PrivilegeResBean> privilegeResList = UserActivityPrivilegeUtil.getPrivilegeResList(userActivityPrivilege.sPicUrl);

                    if (!FP.empty(privilegeResList)) {
                        LogUtils.i("medal:" + privilegeResList.get(0).getUrl());
                        builder.setMedal(privilegeResList.get(0).getUrl());
                    }
                }
            }
        }
        // Applies the header with the data gathered from the cached login state.
        mNikoUserHomepageInfoLayout.setData(builder);
    }

    @Override
    public void showUserDetails(UserDataRsp d) {
        // Rebuilds the header from a fresh builder using the full response, so values set by
        // showLogin are replaced, not merged.
        NikoUserHomepageInfoLayout.Builder builder = NikoUserHomepageInfoLayout.Builder.build()
                .setNickName(d.sNickName)
                .setDiamond(d.iDdiamond)
                .setCoin(d.iGem)
                .setLocation(NikoLocationHelper.getLocationStr(d));
        builder.setMe(true)
                .setFollowState(d.iFollow)
                .setFollowCount(d.lFollowCount)
                .setFansCount(d.lFansCount)
                .setAge(d.iAge)
                .setSexSecrecy(d.iSexSecrecy == 1)
                .setSex(d.iSex)
                .setLevel(d.iLevel)
                .setLive(d.iLiveStreamStatus == 1)
                .setRoomId(d.lUserId);
        // Same privilege selection as in showLogin: the last matching entry of each type wins, and
        // an entry whose parsed list is empty is ignored.
        if (!FP.empty(d.vUserActivityPrivilegeList)) {
            for (UserActivityPrivilege userActivityPrivilege : d.vUserActivityPrivilegeList) {
                if (userActivityPrivilege.iTypeId == Constant.PrivilegeType.AVATAR_WIDGET.getType()) {
                    List<PrivilegeResBean> privilegeResList = UserActivityPrivilegeUtil.getPrivilegeResList(userActivityPrivilege.sPicUrl);

                    if (!FP.empty(privilegeResList)) {
                        LogUtils.i("widget:" + privilegeResList.get(0).getUrl());
                        builder.setAvatarWidget(privilegeResList.get(0).getUrl());
                    }
                    continue;
                }

                if (userActivityPrivilege.iTypeId == Constant.PrivilegeType.MEDAL.getType()) {
                    List<PrivilegeResBean> privilegeResList = UserActivityPrivilegeUtil.getPrivilegeResList(userActivityPrivilege.sPicUrl);

                    if (!FP.empty(privilegeResList)) {
                        LogUtils.i("medal:" + privilegeResList.get(0).getUrl());
                        builder.setMedal(privilegeResList.get(0).getUrl());
                    }
                }
            }
        }

        mNikoUserHomepageInfoLayout.setData(builder);

        mVocationHobbyLayout.showVocationAndHobby(d);
        this.updateVip(d);
        // Once verification has been seen as true, later responses do not change the badge, so it
        // cannot flip back to unverified here.
        if (!mIsRealName) {
            setupUserRealCert(d.iImmortal == 1);
        }
        SocialAccountReq socialAccountReq = d.socialAccount;
        // The social view is updated only when the response includes social data. Each network
        // counts as linked when its field is non-empty, and the icons are sized 18x14 dp.
        if (socialAccountReq != null) {
            mNikoSocialAccountView.setData(NikoSocialAccountView.Builder.build()
                    .setFacebook(!TextUtils.isEmpty(socialAccountReq.sFacebook))
                    .setTwitter(!TextUtils.isEmpty(socialAccountReq.sTwitter))
                    .setInstagram(!TextUtils.isEmpty(socialAccountReq.sInstagram))
                    .setWhatsapp(!TextUtils.isEmpty(socialAccountReq.sWhatsApp))
                    .setWidth(CommonUtil.dp2px(18))
                    .setHeight(CommonUtil.dp2px(14)));
        }
        // An empty or null signature hides the line instead of leaving a blank row.
        mTvSignature.setText(d.sAutograph);
        if (TextUtils.isEmpty(d.sAutograph)) {
            mTvSignature.setVisibility(View.GONE);
        } else {
            mTvSignature.setVisibility(View.VISIBLE);
        }
        mTvSexAge.setVisibility(View.VISIBLE);
        // An age of 0 is shown as empty text, so only the sex icon remains in the badge.
        mTvSexAge.setText(d.iAge == 0 ? "" : String.valueOf(d.iAge));

        updateSexAge(mTvSexAge, d.iSex, d.iSexSecrecy == 1 ? true : false);

    }

    /**
     * Picks the badge icon and background from the sex code. Secrecy overrides the sex value; 2
     * gives female, and 1 or any other value gives male through the default label. Every branch
     * assigns both ids, so the -1 checks below always pass.
     */
    private void updateSexAge(TextView tv, int sex, boolean isSecrecy) {
        int drawableId = -1;
        int drawableBgId = -1;
        if (isSecrecy) {
            drawableId = R.drawable.ic_near_person_sex_secrecy;
            drawableBgId = R.drawable.niko_bg_near_person_sex_secrecy;
        } else {
            switch (sex) {
                case 1://男
                default:
                    drawableId = R.drawable.ic_near_person_male;
                    drawableBgId = R.drawable.niko_bg_near_person_male;
                    break;
                case 2://女
                    drawableId = R.drawable.ic_near_person_female;
                    drawableBgId = R.drawable.niko_bg_near_person_female;
                    break;
            }
        }
        if (drawableId != -1) {
            Drawable drawable = ContextCompat.getDrawable(tv.getContext(), drawableId);
            if (drawable != null) {
                // Bounds must be set by hand because setCompoundDrawablesRelative draws a drawable
                // at its existing bounds; here they are its intrinsic size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // Placing the icon in the start slot puts it on the left in left-to-right layouts
                // and on the right in right-to-left ones.
                tv.setCompoundDrawablesRelative(drawable, null, null, null);
            }
        }
        if (drawableBgId != -1) {
            tv.setBackgroundResource(drawableBgId);
        }
    }

    @Override
    public void showUserDetailsOfQuery(UserDataRsp d) {
        // Reports data use before rendering. The "shown" report is posted to the header's queue,
        // so it runs after the updates made by showUserDetails.
        NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataUse("Mine");
        showUserDetails(d);
        mNikoUserHomepageInfoLayout.post(new Runnable() {
            @Override
            public void run() {
                NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataShow("Mine");
            }
        });
    }

    /**
     * 更新用户认证信息
     *
     * @param isRealName
     */
    @Override
    public void setupUserRealCert(boolean isRealName) {
        // When logged out, the badge is hidden and mIsRealName is left unchanged.
        if (!UserMgr.getInstance().isLogged()) {
            final TitleItemViewHolder uiTitle = (TitleItemViewHolder) mLayoutVerification.getTag();
            uiTitle.mTvLevel.setVisibility(View.GONE);
            return;
        }
        mIsRealName = isRealName;
        final TitleItemViewHolder uiTitle = (TitleItemViewHolder) mLayoutVerification.getTag();
        final TextView ui = uiTitle.mTvLevel;
        ui.setVisibility(View.VISIBLE);
        // Verified users get blue text on the "already" background and others grey text on the
        // "none" background. The label text is fixed, and width, padding and 10sp size are
        // reapplied on every call.
        ui.setTextColor(ResourceUtils.getColor(mIsRealName ? R.color.color_327EFF : R.color.color_cccccc));
        ui.setBackgroundResource(mIsRealName ? R.drawable.niko_bg_user_homepage_info_social_real_already : R.drawable.niko_bg_user_homepage_info_social_real_none);
        ui.setText("Real");
        ui.setGravity(Gravity.CENTER);
        // Width is forced to wrap content so the padded badge fits its label, whatever the row
        // layout set.
        final ViewGroup.LayoutParams layoutParams = ui.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        ui.setLayoutParams(layoutParams);
        ui.setPadding(CommonUtil.dp2px(5), CommonUtil.dp2px(2), CommonUtil.dp2px(5), CommonUtil.dp2px(2));
        ui.setTextSize(10);
    }

    @Override
    public void setupMessageNum(int msgNum) {

    }

    @Override
    public void showUserInfoCompleteView(boolean flag) {
        // Shows the prompt row that opens the profile-completion screen.
        mLineCompleteInfo.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showUnlogin() {
        // Hides user-only parts, including the complete-info prompt and the sign-contract tips,
        // before switching to the logged-out panel.
        mGroupUserInfo.setVisibility(View.GONE);
        mLineCompleteInfo.setVisibility(View.GONE);
        showUnLogin();
        mLayoutSignContractTips.setVisibility(View.GONE);
    }

    @Override
    public void setupSignContractTips(boolean visible) {
        // Toggles the row whose click goes to clickApplySign.
        mLayoutSignContractTips.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPayNewChannelTipsVisible(boolean visible) {
        // Toggles the new-pay-channel hint on the wallet row; clickWallet asks the presenter to
        // remove it once the wallet is opened.
        mTvPayNewChannelTips.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setupUserLevel(int level) {
        // Reads the level row's holder, so initItem must already have run for mLayoutLevel.
        final TitleItemViewHolder uiTitle = (TitleItemViewHolder) mLayoutLevel.getTag();
        // The rank icon is drawn only for a positive level, sized to the dp18 dimension.
        // Visibility depends only on level being 0: 0 hides the badge and every other value shows
        // it.
        if (level > 0) {
            NikoUserLevelModel.getInstance().setRankIcon(uiTitle.mTvLevel, uiTitle.mTvLevel.getResources().getDimensionPixelSize(R.dimen.dp18), 12, level);
        }
        uiTitle.mTvLevel.setVisibility(level == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showUserLevel(boolean show) {
        // Controls whether the level row appears at all, separately from its badge.
        mLayoutLevel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showSignatureInputDialog() {
        // The dialog is prefilled with the signature currently shown, which is empty when the
        // signature line is hidden.
        String signature = mTvSignature.getText().toString();
        Bundle args = new Bundle();
        args.putString("text", signature);
        final DialogFragment dialogFragment = showFragmentDialog(NikoPersonalSignatureInputDialog.class, args);
        if (dialogFragment instanceof NikoPersonalSignatureInputDialog) {
            NikoPersonalSignatureInputDialog dialog = (NikoPersonalSignatureInputDialog) dialogFragment;
            dialog.setOnCountListener(signature1 -> {
                // The network check runs when the user confirms, so offline input only gives a
                // toast and is not sent to the presenter.
                if (!NetworkManager.isNetworkAvailable(getContext())) {
                    ToastUtil.show(R.string.network_error, 0);
                    return;
                }
                presenter.updateSignature(signature1);

            });
        }
    }

    @OnClick(R.id.niko_view_social_account)
    public void clickSocial() {
        // Opens the social-account screen for the current udb id, with no login check or
        // fast-click guard here.
        NikoSocialAccountActivity.launch(getContext(), UserMgr.getInstance().getUserUdbId());
        NikoTrackerManager.getInstance().onEvent(EventEnum.EDIT_SOCIALID_CLICK);
    }

    @OnClick(R.id.layout_item_dynamic)
    public void clickDynamic() {
        // The fast-click guard comes before the login check, so both branches are debounced.
        if (RxClickUtils.isFastClick()) {
            return;
        }
        if (UserMgr.getInstance().isLogged()) {
            NikoMyDynamicActivity.launch(getContext());
            NikoTrackerManager.getInstance().onEvent(EventEnum.ME_DYNAMIC_CLICK);
        } else {
            // REQUEST_CODE_LOGIN has an empty case in onActivityResult, so the dynamic screen is
            // not opened automatically after login.
            LoginActivity.launch(this, REQUEST_CODE_LOGIN, null);
        }
    }

    @OnClick(R.id.layout_item_album)
    public void clickAlbum() {
        if (RxClickUtils.isFastClick()) {
            return;
        }
        if (UserMgr.getInstance().isLogged()) {
            NikoUserAlbumActivity.launch(getContext(), UserMgr.getInstance().getUserUdbId(), null);
            NikoTrackerManager.getInstance().onEvent(EventEnum.ME_ALBUM_CLICK);
        } else {
            // Request code 0 matches no case in onActivityResult, so nothing is replayed after
            // this login.
            LoginActivity.launch(this, 0, null);
        }
    }


    @OnClick(R.id.layout_item_wallet)
    public void clickWallet() {
        // When logged in, the pay and in-app purchase managers are initialised with the activity
        // before the wallet web page opens, and the new-channel hint is removed.
        if (UserMgr.getInstance().isLogged()) {
            PayManager.getInstance().init(getActivity());
            IAPManager.Companion.getInstance().init(getActivity());
            WebBrowserActivity.launch(getContext(), NikoEnv.walletUrl(), getString(R.string.mine_center_wallet));
            presenter.removeNewPayChannelTips();
            NikoTrackerManager.getInstance().onEvent(EventEnum.ME_WALLET_CLICK);
        } else {
            // Only the logged-out branch is debounced, so the replay from onActivityResult after
            // login reaches the logged-in branch without being blocked.
            if (RxClickUtils.isFastClick()) {
                return;
            }
            Bundle args = new Bundle();
            args.putString("from", "me_mywallet");
            LoginActivity.launch(this, REQUEST_CODE_WALLET, args);
        }
    }

    @OnClick(R.id.layout_item_level)
    public void clickLevel() {
        // Opens the level screen with no login check.
        startActivity(new Intent(getContext(), NikoUserLevelActivity.class));
        NikoTrackerManager.getInstance().onEvent(EventEnum.MYGRADE_CLICK);
    }

    @OnClick(R.id.layout_item_activity)
    public void clickActivity() {
        // Debounced with the row view passed in, before the login check, so the replay after login
        // goes through the same guard.
        if (RxClickUtils.isFastClick(mLayoutActivity)) return;
        if (UserMgr.getInstance().isLogged()) {
            WebBrowserActivity.launch(getContext(), NikoEnv.bannerListUrl(), getString(R.string.niko_activity));
            NikoTrackerManager.getInstance().onEvent(EventEnum.ME_ACTIVITY_CLICK);
        } else {
            Bundle args = new Bundle();
            args.putString("from", "me_activity");
            LoginActivity.launch(this, REQUEST_CODE_ACTIVITY, args);
        }
    }

    @OnClick(R.id.layout_item_stream_center)
    public void clickStreamCenter() {
        // Logged in goes straight to the streamer center; logged out is debounced and replayed
        // after login via REQUEST_CODE_STREAM_CENTER.
        if (UserMgr.getInstance().isLogged()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "logined");
            NikoAnchorCenterActivity.launch(getContext());
            NikoTrackerManager.getInstance().onEvent(EventEnum.STEAMER_CENTER_CLICK);
        } else {
            if (RxClickUtils.isFastClick()) {
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "nologin");
            Bundle args = new Bundle();
            args.putString("from", "me_anchor_center");
            LoginActivity.launch(this, REQUEST_CODE_STREAM_CENTER, args);
        }
    }

    @OnClick(R.id.layout_item_security_center)
    public void clickSecurityCenter() {
        if (UserMgr.getInstance().isLogged()) {
            // The "state" value is "1" when no security prompt is stored and "2" when one is shown
            // on the row.
            NikoTrackerManager.getInstance().onEvent(EventEnum.USR_CLICK_ME_SECURITY,
                    "state", TextUtils.isEmpty(mSecurityPrompt) ? "1" : "2");
            readyGo(NikoSecurityCenterActivity.class);
        } else {
            if (RxClickUtils.isFastClick()) {
                return;
            }
            Bundle args = new Bundle();
            // Tagged as coming from "me_anchor_center", the same origin value used by
            // clickStreamCenter.
            args.putString("from", "me_anchor_center");
            LoginActivity.launch(this, REQUEST_CODE_SECURITY_CENTER, args);
        }
    }

    @OnClick(R.id.layout_item_feedback)
    public void clickFeedback() {
        // Opens the customer-service screen when logged in; otherwise it requires login and
        // replays through REQUEST_CODE_FEEDBACK.
        if (UserMgr.getInstance().isLogged()) {
            startActivity(new Intent(getContext(), NewCustomerSystemActivity.class));
            NikoTrackerManager.getInstance().onEvent(EventEnum.ME_SERVICE_CLICK);
        } else {
            if (RxClickUtils.isFastClick()) {
                return;
            }
            Bundle args = new Bundle();
            args.putString("from", "me_qa");
            LoginActivity.launch(this, REQUEST_CODE_FEEDBACK, args);
        }


    }

    @OnClick(R.id.layout_item_about_us)
    public void clickAboutUs() {
        // Opens without a login check; REQUEST_CODE_ABOUT_US is never passed to a login launch in
        // this class.
        NikoAboutUsActivity.launch(getContext());
        NikoTrackerManager.getInstance().onEvent(EventEnum.SETTING_ABOUT_CLICK);
    }

    @OnClick(R.id.layout_item_like_us)
    public void clickLikeUs() {
        // Opens a fixed Facebook page through ThirdHomepageUtil and tracks the click.
        ThirdHomepageUtil.jumpFacebookPage(getContext(), "yomeofficial");
        NikoTrackerManager.getInstance().onEvent(EventEnum.USR_CLICK_FBLIKE_ME);
    }

    @OnClick(R.id.layout_item_verification)
    public void clickRealName() {
        if (RxClickUtils.isFastClick()) {
            return;
        }
        if (UserMgr.getInstance().isLogged()) {
            // Tracking sends from "2" and type "0" for a verified user, and from "1" and type "1"
            // otherwise.
            NikoRealCertificationActivity.launch(getContext(), 1);
            NikoTrackerManager.getInstance().onEvent(EventEnum.REALPERSON_AC_ENTRANCE, "from", mIsRealName ? "2" : "1", "type", mIsRealName ? "0" : "1");
        } else {

            // Request code 1 equals REQUEST_CODE_LOGIN, whose case is empty, so verification does
            // not reopen after login.
            LoginActivity.launch(this, 1, null);
        }


    }

    /**
     * Starts login tagged "me_info"; its result falls into the empty REQUEST_CODE_LOGIN case, so
     * the page is updated only by the next resume refresh.
     */
    @OnClick(2131298504)
    public void clickLogIn() {
        if (RxClickUtils.isFastClick()) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("from", "me_info");
        LoginActivity.launch(this, REQUEST_CODE_LOGIN, args);
        NikoTrackerManager.getInstance().onEvent(EventEnum.ME_LOGIN_CLICK);
    }

    /**
     * Bound to three views and also called from the label list's touch listener, so all of them
     * lead to the same editing screen.
     */
    @OnClick({2131298848, 2131298864, 2131298899})
    public void clickToEdit() {
        startActivity(new Intent(getContext(), NikoPersonalInfoActivity.class));
        NikoTrackerManager.getInstance().onEvent(EventEnum.ME_EDIT_CLICK);
    }

    @OnClick(R.id.iv_setting)
    public void clickSetting() {
        if (RxClickUtils.isFastClick()) {
            return;
        }
        NikoSettingActivity.launch(getContext());
        NikoTrackerManager.getInstance().onEvent(EventEnum.ME_SETTING_CLICK);
    }

    @OnClick(2131297322)
    public void clickApplySign() {
        // The screen to start is chosen inside NikoSignContractModel; this method only delegates
        // and tracks.
        NikoSignContractModel.startActivityByType(getActivity());
        NikoTrackerManager.getInstance().onEvent(EventEnum.SIGN_INTRODUCTION_SHOW, "from", "me");
    }

    @OnClick(R.id.line_complete_info)
    public void clickCompleteInfo() {
        LogUtils.e("start launch");
        // Passes the user-info status cached in UserMgr to the completion screen.
        NikoPersonalInfoCompleteActivity.launch(getContext(), UserMgr.getInstance().getUserInfoStatusRsp());
    }

    @Override
    public void onWalletActivity(ActivityRsp activityRsp) {
        // A null response hides an existing banner and clears its tag; the click listener ignores
        // non-String tags, so a hidden banner cannot open a stale URL.
        if (activityRsp == null) {
            if (mIvWalletActivity != null) {
                mIvWalletActivity.setVisibility(View.GONE);
                mIvWalletActivity.setTag(null);
            }
            return;
        }
        // If the action URL or resource id is empty, the method returns and leaves any banner from
        // an earlier call as it was.
        if (TextUtils.isEmpty(activityRsp.sActionUrl) || TextUtils.isEmpty(activityRsp.sResId)) {
            return;
        }
        if (mIvWalletActivity == null) {
            mIvWalletActivity = initActivityImageView(mLayoutWallet);
        }
        // initActivityImageView returns null when the fragment has no context, and then nothing is
        // shown.
        if (mIvWalletActivity == null) {
            return;
        }
        mIvWalletActivity.setVisibility(View.VISIBLE);
        ImageLoadManager.getInstance().with(getContext()).url(activityRsp.sResUrl).into(mIvWalletActivity);
        // The tag is set after the image load is started; the click listener reads only the tag,
        // not the image.
        mIvWalletActivity.setTag(activityRsp.sActionUrl);
    }

    /**
     * Adds a banner image to the given row and returns it, or returns null without a context. It
     * must join the layout before clone() so the copied constraints include it, and applyTo then
     * pins it vertically centred at the trailing edge with a dp28 margin, sized dp96 by dp48.
     */
    private ImageView initActivityImageView(ConstraintLayout constraintLayout) {
        if (getContext() == null) return null;
        ImageView imageView = new ImageView(getContext());
        imageView.setBackgroundColor(ResourceUtils.getColor(R.color.white));
        // ConstraintSet addresses views by id, so the new view is given one derived from its hash
        // code.
        imageView.setId(imageView.hashCode());
        constraintLayout.addView(imageView);
        int endMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.dp28);
        int imageHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.dp48);
        int imageWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.dp96);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        constraintSet.connect(imageView.getId(), ConstraintSet.TOP,
                ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        constraintSet.connect(imageView.getId(), ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        // For right-to-left locales the trailing edge is the left, so the margin is applied on
        // LEFT; otherwise it is applied on RIGHT.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            constraintSet.connect(imageView.getId(), ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID, ConstraintSet.LEFT, endMargin);
        } else {
            constraintSet.connect(imageView.getId(), ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, endMargin);
        }
        constraintSet.constrainHeight(imageView.getId(), imageHeight);
        constraintSet.constrainWidth(imageView.getId(), imageWidth);
        constraintSet.applyTo(constraintLayout);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RxClickUtils.isFastClick()) return;
                Object obj = v.getTag();
                // Only a String tag opens the page. The source is "me_wallet" when this view is
                // the wallet banner and "me_streamer_center" otherwise.
                if (obj instanceof String) {
                    String url = (String) obj;
                    WebBrowserActivity.launch(getContext(), url, "");
                    boolean isFromWallet = mIvWalletActivity != null && v == mIvWalletActivity;
                    NikoTrackerManager.getInstance().onEvent(huya.com.libcommon.datastats.EventEnum.EVENT_LIVINGROOM_ACTIVITY_CLICK,
                            "from", isFromWallet ? "me_wallet" : "me_streamer_center");
                }

            }
        });
        return imageView;
    }

    @Override
    public void onAnchorCenterActivity(ActivityRsp activityRsp) {
        // Same rules as onWalletActivity: null hides and clears the banner, empty fields leave it
        // unchanged, and the view is created on first use.
        if (activityRsp == null) {
            if (mIvAnchorCenterActivity != null) {
                mIvAnchorCenterActivity.setVisibility(View.GONE);
                mIvAnchorCenterActivity.setTag(null);
            }
            return;
        }
        if (TextUtils.isEmpty(activityRsp.sActionUrl) || TextUtils.isEmpty(activityRsp.sResId)) {
            return;
        }
        if (mIvAnchorCenterActivity == null) {
            mIvAnchorCenterActivity = initActivityImageView(mLayoutStreamCenter);
        }
        if (mIvAnchorCenterActivity == null) {
            return;
        }
        mIvAnchorCenterActivity.setVisibility(View.VISIBLE);
        ImageLoadManager.getInstance().with(getContext()).url(activityRsp.sResUrl).into(mIvAnchorCenterActivity);
        mIvAnchorCenterActivity.setTag(activityRsp.sActionUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed logins are ignored, so no click is replayed.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Replayed clicks now find the user logged in and take their logged-in branch. The login,
        // commission, fans and message cases do nothing.
        switch (requestCode) {
            case REQUEST_CODE_LOGIN:
                break;
            case REQUEST_CODE_WALLET:
                clickWallet();
                break;
            case REQUEST_CODE_COMMISSION:
                break;
            case REQUEST_CODE_FANS:
                break;
            case REQUEST_CODE_FEEDBACK:
                clickFeedback();
                break;
            case REQUEST_CODE_MESSAGE:
                break;
            case REQUEST_CODE_STREAM_CENTER:
                clickStreamCenter();
                break;
            case REQUEST_CODE_ABOUT_US:
                clickAboutUs();
                break;
            case REQUEST_CODE_ACTIVITY:
                clickActivity();
                break;
            case REQUEST_CODE_SECURITY_CENTER:
                clickSecurityCenter();
                break;

        }
    }

    /**
     * Caches the icon, title, arrow and badge views of a menu row. The badge is reused for the
     * verification label, the level icon and the security prompt.
     */
    private class TitleItemViewHolder {
        public ImageView mIvIcon;
        public TextView mTvTitle;
        public ImageView mIvArrow;
        public TextView mTvLevel;

        public TitleItemViewHolder(View v) {
            mIvIcon = v.findViewById(R.id.iv_icon);
            mTvTitle = v.findViewById(R.id.tv_title);
            mIvArrow = v.findViewById(R.id.iv_arrow);
            mTvLevel = v.findViewById(R.id.tv_level);
        }
    }

    /**
     * If a row already has a holder in its tag, that holder is reused rather than looking up the
     * views again; the icon and title are then reapplied and the arrow is shown.
     */
    private void initItem(View item, @DrawableRes int res, @StringRes int stringRes, boolean needRedPoint) {
        TitleItemViewHolder ui;
        if (item.getTag() == null) {
            ui = new TitleItemViewHolder(item);
            item.setTag(ui);
        } else {
            ui = (TitleItemViewHolder) item.getTag();
        }
        ui.mIvIcon.setImageResource(res);
        ui.mTvTitle.setText(stringRes);
        ui.mIvArrow.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tvVip)
    public void clickVip() {
        // Guarded with an explicit argument passed to isFastClick, unlike most clicks in this
        // class.
        if (RxClickUtils.isFastClick(1000)) {
            return;
        }
        if (!UserMgr.getInstance().isLogged()) {
            Bundle args = new Bundle();
            args.putString("from", "VIP");
            // Login is launched from the hosting activity instead of this fragment, with a code
            // that has no case in onActivityResult here.
            LoginActivity.launch(getActivity(), 9527, args);
        } else {
            // Logged-in users go to the VIP web page; tracking source is "1", while check-in uses
            // "5".
            WebBrowserActivity.launch(getActivity(), NikoEnv.vipUrl(), "", true);
            NikoTrackerManager.getInstance().onEvent(EventEnum.GET_VIP, "from", "1");
        }
    }

    @OnClick(R.id.tv_vip_check_in)
    public void clickVipCheckIn() {
        // Opens the check-in page without a login check.
        WebBrowserActivity.launch(getActivity(), NikoEnv.vipCheckIn(2), "", false);
        NikoTrackerManager.getInstance().onEvent(EventEnum.GET_VIP, "from", "5");
    }

    private void updateVip(UserDataRsp userDataRsp) {
        // A missing response or VIP section is logged, and the button text is left as it was.
        if (userDataRsp == null || userDataRsp.vipRsp == null) {
            KLog.error(TAG, "UpdateVip userDataRsp==null || userDataRsp.vipRsp==null");
            return;
        }

        StringBuilder sb = new StringBuilder();


        // Statuses -1, 0, 1 and 3 show the subscribe text and 2 shows the renew text. Any other
        // value, e.g. 4, leaves the builder empty and clears the button text.
        if (userDataRsp.vipRsp.iStatus == -1 || userDataRsp.vipRsp.iStatus == 0 || userDataRsp.vipRsp.iStatus == 3
                || userDataRsp.vipRsp.iStatus == 1) {
            sb.append(ResourceUtils.getString(R.string.niko_subscribe));
        } else if (userDataRsp.vipRsp.iStatus == 2) {
            sb.append(ResourceUtils.getString(R.string.niko_renew));
        }

        tvVip.setText(sb);
    }

    @Override
    public void updateVipSignStatus(boolean signed) {
        // A signed state hides the VIP button; otherwise it is shown, whatever text updateVip last
        // set.
        if (signed) {
            tvVip.setVisibility(View.GONE);
        } else {
            tvVip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateSecurityPrompt(String securityPrompt) {
        // Stored before the view update so clickSecurityCenter's tracking reflects the latest
        // prompt, even an empty one.
        mSecurityPrompt = securityPrompt;
        final TitleItemViewHolder uiTitle = (TitleItemViewHolder) mLayoutSecurityCenter.getTag();
        final TextView ui = uiTitle.mTvLevel;
        if (TextUtils.isEmpty(securityPrompt)) {
            ui.setVisibility(View.GONE);
        } else {
            // The badge is widened to wrap content so the full prompt fits, and it is coloured
            // with a fixed ARGB value.
            final ViewGroup.LayoutParams layoutParams = ui.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            ui.setLayoutParams(layoutParams);
            ui.setVisibility(View.VISIBLE);
            ui.setText(securityPrompt);
            ui.setTextColor(0xFFFF5364);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        // Layout that supplies every view bound by @BindView above.
        return R.layout.fragment_niko_mine2;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns false; onEventComing below has an empty body.
        return false;
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // No loading target view is supplied to the base class.
        return null;
    }
}
