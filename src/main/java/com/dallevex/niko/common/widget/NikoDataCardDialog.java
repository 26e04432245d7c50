/*
 * Shows one user's profile as a full-screen dialog card and offers follow, private message,
 * report, manage, link-mic invite or disconnect, jump to live room and VIP or fans-group actions
 * from it. NikoDataCardPresenter loads the profile for the ID in the arguments and answers through
 * the INikoDataCardView callbacks. onGetUserInfoSuccess keeps the response in mRsp and fills the
 * views, and later actions read mRsp. Follow state lives in mFollowState: follow results and
 * LivingFollowStatusEvent change it, and updateFollowBtnUI draws it. The host, as Listener,
 * decides link-mic button visibility and handles manage, invite and disconnect. Arguments come
 * from newInstance, and setIsAnchor must run before the view is built.
 */
package com.dallevex.niko.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.text.TextUtilsCompat;
import androidx.fragment.app.FragmentActivity;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.duowan.Show.GetUserLocateInfoRsp;
import com.duowan.Show.UserActivityPrivilege;
import com.duowan.Show.UserDataRsp;
import com.duowan.Show.VIPRsp;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.google.gson.reflect.TypeToken;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.broadcast.activity.NikoBroadcastGroupActivity;
import com.dallevex.niko.common.event.LinkMicSlotChangeEvent;
import com.dallevex.niko.common.event.NikoImReportSuccessEvent;
import com.dallevex.niko.common.location.NikoLocationHelper;
import com.dallevex.niko.common.utils.ActivityUtil;
import com.dallevex.niko.common.utils.Constant;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.common.webview.WebBrowserDialogFragment;
import com.dallevex.niko.common.widget.adapter.NikoReportAdapter;
import com.dallevex.niko.common.widget.anim.impl.NikoSVGAAnimView;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.crossroom.bean.NikoCrossRoomInfo;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.im.base.RouterHelper;
import com.dallevex.niko.im_base.events.CloseImDialogEvent;
import com.dallevex.niko.im_base.util.IMUtils;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.livingroom.bean.ReportReasonBean;
import com.dallevex.niko.livingroom.event.LivingFollowStatusEvent;
import com.dallevex.niko.livingroom.floating.utils.OpenLivingRoomUtil;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.NikoAudienceLinkerMgr;
import com.dallevex.niko.livingroom.manager.audio_room.AudienceAudioRoomMgr;
import com.dallevex.niko.livingroom.presenter.impl.NikoDataCardPresenter;
import com.dallevex.niko.livingroom.utils.ShareUtil;
import com.dallevex.niko.livingroom.view.INikoDataCardView;
import com.dallevex.niko.usersystem.activity.NewCustomerSystemActivity;
import com.dallevex.niko.usersystem.activity.NikoPersonalHomepageActivity;
import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;
import com.dallevex.niko.utils.UserActivityPrivilegeUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.FirebaseAnalyticsSdk;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.udb.bean.PrivilegeResBean;
import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.loading.NikoStateViewHelper;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.widget.MarqueeTextView;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the view the presenter calls back and the click listener for every button wired in
 * initListener, so onClick tells the source apart by comparing the clicked view with the stored
 * fields.
 */
public class NikoDataCardDialog extends NikoBaseDialogFragment<INikoDataCardView, NikoDataCardPresenter> implements View.OnClickListener, INikoDataCardView {

    private static final String TAG = NikoDataCardDialog.class.getName();

    /**
     * View tags that mark the two children this dialog adds to mLayoutPrivilege, so a later
     * profile load finds and reuses them instead of adding another copy.
     */
    private static final String TAG_MEDAL = "medal";
    private static final String TAG_FANS_MEDAL = "fans_medal";

    /**
     * Bundle keys shared by the newInstance factories, which write them, and onCreate, which reads
     * them back with its own defaults for any missing key.
     */
    private static final String KEY_ANCHOR_ID = "anchorId";
    private static final String KEY_FROM = "from";
    private static final String KEY_REPORT_TYPE = "report_type";
    private static final String KEY_REPORT_CHAT_CONTENT = "report_chat_content";
    private static final String KEY_IM_SHOW = "is_show_im_btn";
    private static final String KEY_IM_HALF_SCREEN = "im_half_screen";
    private static final String KEY_LIVE_TYPE = "live_type";

    /**
     * mAnchorId is the profile being shown, used for loading, follow calls, listener callbacks and
     * self checks; mFrom is passed through unchanged to the presenter's follow and unfollow
     * requests.
     */
    private long mAnchorId;
    private String mFrom;

    /**
     * Host callbacks, set in onAttach and cleared in onDetach; every use checks for null, and a
     * null listener hides both link-mic buttons.
     */
    private Listener mListener;
    /**
     * Built once on the first report click and reused; onDestroyView dismisses it if it is still
     * showing.
     */
    private NikoReportDialog mReportDialog;
    /**
     * Chooses which reasons the report dialog lists and whether the report button shows: 1 loads
     * reasons from the presenter, 2 and 3 are local lists, and 4, 5 and 6 count as IM report
     * types.
     */
    private int mReportType;
    /**
     * Reported text for chat and IM reasons; reasons that need it are dropped silently when it is
     * empty.
     */
    private String mChatContent;
    /**
     * Passed to reportLivingRoom for any reason ID without its own branch in onReportItemClick.
     */
    private int mLiveType;
    private boolean mBtnImVisible = true; // im按钮是否显示
    private boolean mIsImHalfScreen;// 跳转IM时半全屏
    private boolean mIsAnchor;

    private View mRootView;
    private View mContentPanel;
    private NikoAvatarView mIvAvatar;
    private View mVAvatarBorder;
    private MarqueeTextView mTvName;
    private TextView mTvVipEntrance;
    private TextView mTvFansGroupEntrance;
    private TextView mTvId;
    private TextView mTvLocation;
    private LinearLayout mBtnFollow;
    private TextView mTvIm;
    private LinearLayout mBtnIm;
    private TextView mTvLike;
    private TextView mTvDiamond;
    private TextView mTvGoldCoin;
    private ImageView mIvGender;
    private ImageView mIvFollow;
    private ImageView mIvLevel;
    private TextView mTvFollow;
    private View mLinkMicButtonContainer;
    private View mBtnInviteGuest;
    private View mBtnDisconnect;
    private View mBg;
    private View mHeaderClickGuide;
    private View mLinkMicGuide;
    private View mBtnForward;
    private ImageView mIvBgBorder;
    private LinearLayout mLayoutPrivilege;
    private View mBtnManage;

    /**
     * Last profile response; null until the first successful load, so handlers that read it either
     * check it or are reached only once a profile is shown.
     */
    private UserDataRsp mRsp;
    private View mBtnReport;
    private OnFollowClickListener mFollowClickListener;
    /**
     * Follow state as received in rsp.iFollow. The code reads 1 and 3 as followed, with 3 drawn
     * with the mutual icon, and 0 and 2 as not followed.
     */
    private int mFollowState;

    /**
     * Inputs to updateBtnView: the first is set by updateLinkMicButtonUI when either link-mic
     * button shows, the second by onGetUserInfoSuccess unless the profile is the logged-in user's
     * own.
     */
    private boolean mBtnLinkMicVisible;
    private boolean mBtnFollowVisible;

    /**
     * Short factory: report type and live type stay unset, so onCreate reads 0 for both and the IM
     * button defaults to shown; with report type 0 initView hides the report button for
     * non-anchors.
     */
    public static NikoDataCardDialog newInstance(long anchorId, String from, boolean isIMHalfScreen) {
        NikoDataCardDialog dialog = new NikoDataCardDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ANCHOR_ID, anchorId);
        bundle.putString(KEY_FROM, from);
        bundle.putBoolean(KEY_IM_HALF_SCREEN, isIMHalfScreen);

        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Full factory used when the card must offer reporting; reportContent becomes mChatContent,
     * the text sent with chat and IM reports.
     */
    public static NikoDataCardDialog newInstance(long anchorId, String from, int reportType
            , String reportContent, boolean btnImVisible, boolean isIMHalfScreen, int liveType) {
        NikoDataCardDialog dialog = new NikoDataCardDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ANCHOR_ID, anchorId);
        bundle.putString(KEY_FROM, from);
        bundle.putString(KEY_REPORT_CHAT_CONTENT, reportContent);
        bundle.putInt(KEY_REPORT_TYPE, reportType);
        bundle.putBoolean(KEY_IM_SHOW, btnImVisible);
        bundle.putBoolean(KEY_IM_HALF_SCREEN, isIMHalfScreen);
        bundle.putInt(KEY_LIVE_TYPE, liveType);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Uses the activity itself when it implements Listener; in the broadcast group activity it
        // falls back to that activity's anchor live fragment. Any other host leaves mListener
        // null.
        if (context instanceof Listener) {
            mListener = (Listener) context;
        } else if (context instanceof NikoBroadcastGroupActivity) {
            mListener = ((NikoBroadcastGroupActivity) context).getAnchorLiveBaseFragment();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    protected View getLoadingTargetView() {
        return mContentPanel;
    }

    /**
     * Redraws the button at once from the new state, then reloads the profile so counts such as
     * fans reflect the change.
     */
    @Override
    public void onFollowSuccess(int followState) {
        mFollowState = followState;
        updateFollowBtnUI(followState);
        // Passes false as a second argument, unlike the first load in onActivityCreated and the
        // retry button, which use the one-argument call.
        mPresenter.getUserDataInfo(mAnchorId, false);
    }

    @Override
    public void onFollowFailed(boolean isFrom) {
        if (isFrom) {
            ToastUtil.showShort(R.string.follow_failed);
        }
        mPresenter.getUserDataInfo(mAnchorId, false);
    }

    @Override
    public void onUnFollowSuccess(int followState) {
        mFollowState = followState;
        updateFollowBtnUI(followState);
        mPresenter.getUserDataInfo(mAnchorId, false);
    }

    @Override
    public void onUnFollowFailed() {
        ToastUtil.showShort(R.string.unfollow_failed);
    }

    public void setOnFollowClickListener(OnFollowClickListener listener) {
        mFollowClickListener = listener;
    }

    public void setIsAnchor(boolean mIsAnchor) {
        this.mIsAnchor = mIsAnchor;
    }

    /**
     * Maps state 1 to the unfollow icon, 3 to the mutual-follow icon, both on the cancel
     * background; every other value, including 0 and 2, gets the follow icon on the selector
     * background.
     */
    private void updateFollowBtnUI(int followState) {
        KLog.info(TAG, "follow status:%d , isAnchor:%s", followState, String.valueOf(mIsAnchor));

        if (followState == 1) {
            mBtnFollow.setBackgroundResource(R.drawable.niko_btn_bg_cancel_base);
            mIvFollow.setImageResource(R.drawable.niko_unfollow_btn);
        } else if (followState == 3) {
            mBtnFollow.setBackgroundResource(R.drawable.niko_btn_bg_cancel_base);
            mIvFollow.setImageResource(R.drawable.niko_follow_eachother);
        } else {
            mBtnFollow.setBackgroundResource(R.drawable.niko_btn_bg_base_selector);
            mIvFollow.setImageResource(R.drawable.niko_followed_btn);
        }
    }

    @SuppressLint("RxSubscribeOnError")
    @Override
    public void onGetUserInfoSuccess(UserDataRsp rsp) {
        // Stores the response before anything else because later clicks such as IM, manage,
        // forward and report read mRsp, and reveals the content panel that the loading and error
        // views stand in for.
        mRsp = rsp;
        mContentPanel.setVisibility(View.VISIBLE);
        KLog.debug("UserDataRsp=" + mRsp.toString());
        // The follow button hides only when a logged-in user opens their own card, compared by UDB
        // ID; for anyone else it shows.
        if (UserMgr.getInstance().isLogged() && UserMgr.getInstance().getUserUdbId() == rsp.lUdbUserId) {
            mBtnFollowVisible = false;
        } else {
            mBtnFollowVisible = true;
            // Plans the invite-guest guide only for an anchor whose invite button is already
            // visible. The check reads the visibility left by the layout or an earlier
            // updateLinkMicButtonUI run, since this method updates those buttons only further
            // down.
            if (mIsAnchor && mLinkMicButtonContainer.getVisibility() == View.VISIBLE && mBtnInviteGuest.getVisibility() == View.VISIBLE) {
                if (!SharedPreferenceManager.ReadBooleanPreferences("linkmic", "invite_guest_guide_shown", false)) {
                    // Waits one second before showing the guide; the guard keeps it from touching
                    // views after the fragment is removed, and addDisposable ties the timer to the
                    // dialog.
                    addDisposable(Observable.timer(1, TimeUnit.SECONDS, Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    if (isAdded()) {
                                        showLinkMicGuide();
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    KLog.error(TAG, throwable);
                                }
                            }));
                }
            }
        }
        // Applies the follow flag to the button row now; updateLinkMicButtonUI below calls it
        // again once the link-mic flag is known.
        updateBtnView();

        mFollowState = rsp.iFollow;
        updateFollowBtnUI(mFollowState);
        mIvAvatar.setAvatarUrl(rsp.sAvatarUrl);
        // Clears any avatar widget and hides the privilege row before the loop, so a reload
        // without those privileges does not keep the previous user's decorations; the row becomes
        // visible again only when a medal is set up.
        mIvAvatar.setWidgetResId(0);
        mLayoutPrivilege.setVisibility(View.GONE);
        mVAvatarBorder.setVisibility(View.VISIBLE);
        // Stays null unless a user info card privilege supplies a picture, in which case
        // setupBgBorder hides the border image.
        String bgBorderUrl = null;
        if (mRsp.vUserActivityPrivilegeList != null) {
            // Each privilege is matched by type; for repeated types the last matching entry wins,
            // because each one overwrites the widget URL or border URL.
            for (UserActivityPrivilege privilege : mRsp.vUserActivityPrivilegeList) {
                // 头像挂件
                if (privilege.iTypeId == Constant.PrivilegeType.AVATAR_WIDGET.getType()) {
                    List<PrivilegeResBean> privilegeResList = UserActivityPrivilegeUtil.getPrivilegeResList(privilege.sPicUrl);
                    if (!FP.empty(privilegeResList)) {
                        mIvAvatar.setWidgetUrl(privilegeResList.get(0).getUrl());
                        // The plain avatar border is hidden only when a widget picture is actually
                        // set, so the two are never drawn together.
                        mVAvatarBorder.setVisibility(View.INVISIBLE);
                    }

                } else if (privilege.iTypeId == Constant.PrivilegeType.MEDAL.getType()) { // 个性勋章
                    List<PrivilegeResBean> privilegeResList = UserActivityPrivilegeUtil.getPrivilegeResList(privilege.sPicUrl);
                    if (!FP.empty(privilegeResList)) {
                        setupPrivilege(privilegeResList.get(0).getUrl());
                    }

                } else if (privilege.iTypeId == Constant.PrivilegeType.USER_INFO_CARD.getType()) { // 个性资料卡
                    List<PrivilegeResBean> privilegeResList = UserActivityPrivilegeUtil.getPrivilegeResList(privilege.sPicUrl);
                    if (!FP.empty(privilegeResList)) {
                        bgBorderUrl = privilegeResList.get(0).getUrl();
                    }
                } else if (privilege.iTypeId == Constant.PrivilegeType.FANS_MEDAL.getType()) {
                    // 粉丝团
                    updateFansGroup(privilege);
                    // 粉丝牌
                    updateFansMedal(privilege);
                }
            }
        }
        setupBgBorder(bgBorderUrl);
        mTvName.setText(rsp.sNickName);
        String idFormat = getResources().getString(R.string.mine_center_id);
        // The tag holds the bare ID so the click listener in initView can copy it without the
        // formatted prefix.
        mTvId.setText(String.format(idFormat, String.valueOf(rsp.lUserId)));
        mTvId.setTag(String.valueOf(rsp.lUserId));
        // Gender is shown only when secrecy is 0: iSex 2 shows the female icon and any other value
        // the male one; a nonzero secrecy shows the secret icon.
        if (rsp.iSexSecrecy == 0) {
            if (rsp.iSex == 2) {
                mIvGender.setImageResource(R.drawable.niko_female);
            } else {
                mIvGender.setImageResource(R.drawable.niko_male);
            }
        } else {
            mIvGender.setImageResource(R.drawable.ic_gender_select_secret);
        }
        mTvLocation.setText(NikoLocationHelper.getLocationStr(rsp));
        // Fans, diamond and gem counts share one formatter; see convert for how values of 1000 and
        // above are styled.
        convert(mTvLike, rsp.lFansCount);
        convert(mTvDiamond, rsp.iDdiamond);
        convert(mTvGoldCoin, rsp.iGem);

        // The forward button, which opens the user's live room, shows and gets its click handler
        // only when iLiveStreamStatus is 1.
        if (mRsp.iLiveStreamStatus == 1) {
            mBtnForward.setVisibility(View.VISIBLE);
            mBtnForward.setOnClickListener(this);
        } else {
            mBtnForward.setVisibility(View.GONE);
        }

        updateLinkMicButtonUI();

        // The level icon is drawn at 35dp; when the model returns no bitmap the previous image
        // stays in place.
        final Bitmap iconBitmap = NikoUserLevelModel.getInstance()
                .getRankIconBitmapByLevel(getResources().getDimensionPixelSize(R.dimen.dp35), mRsp.iLevel);
        if (iconBitmap != null) {
            mIvLevel.setImageBitmap(iconBitmap);
        }
        updateVip(mRsp.vipRsp);
        // Runs last so the one-time avatar guide appears on a filled card; because it runs before
        // the one-second link-mic timer fires, it wins when both are due.
        showHeaderClickGuide();
    }

    private void updateFansMedal(UserActivityPrivilege privilege) {
        // Requires fans medal data whose iStatus is 1; other statuses leave any medal already in
        // the row untouched.
        if (privilege != null && privilege.tFansMedalData != null && privilege.tFansMedalData.iStatus == 1) {
            setupFansMedal(privilege.sPicUrl, privilege.sMedalName, privilege.iMedalGrade);
        }
    }

    /**
     * Returns early without a context, since Glide needs one; an empty or null URL hides the
     * border image instead of loading.
     */
    private void setupBgBorder(String url) {
        Context context = getContext();
        if (context == null) return;

        if (TextUtils.isEmpty(url)) {
            mIvBgBorder.setVisibility(View.GONE);
        } else {
            mIvBgBorder.setVisibility(View.VISIBLE);
            Glide.with(context).load(url).placeholder(R.color.transparent).into(mIvBgBorder);
        }
    }

    /**
     * Values below 1000 are set as plain text. From 1000 up, the formatted text gets 20dp on every
     * character but the last and 14dp on the last, so a four-character result shows three large
     * characters and one small one.
     */
    private void convert(TextView tvView, long number) {
        String formatNumberText = NumberConvertUtil.formatNumberText(number);
        if (number < 1000) {
            tvView.setText(formatNumberText);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder(formatNumberText);
            builder.setSpan(new AbsoluteSizeSpan(20, true), 0, builder.length() - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(14, true), builder.length() - 1, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvView.setText(builder);
        }
    }

    /**
     * Shows the VIP entry only when iStatus is 2; a null response only logs and leaves the entry's
     * visibility as it was.
     */
    private void updateVip(VIPRsp rsp) {
        if(rsp != null){
            mTvVipEntrance.setVisibility(rsp.iStatus == 2 ? View.VISIBLE : View.GONE);
        }else {
            KLog.error(TAG, "vipRsp==null");
        }

    }

    private void updateFansGroup(UserActivityPrivilege privilege) {
        if (privilege != null && privilege.tFansMedalData != null && !TextUtils.isEmpty(privilege.tFansMedalData.sGroupNickName)) {
            mTvFansGroupEntrance.setVisibility(View.VISIBLE);
            mTvFansGroupEntrance.setText(privilege.tFansMedalData.sGroupNickName);
        } else {
            mTvFansGroupEntrance.setVisibility(View.GONE);
        }
    }

    private void updateBgLayoutParam(String bgBorderUrl) {
        ViewParent parent = mBg.getParent();
        if (parent instanceof ConstraintLayout) {
            ConstraintLayout constraintLayout = (ConstraintLayout) parent;
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.setDimensionRatio(mBg.getId(), bgBorderUrl);

            constraintSet.applyTo(constraintLayout);
        }
    }

    /**
     * Reuses the child tagged TAG_MEDAL when present; otherwise it creates one and inserts it at
     * index 0, so the medal always comes before the fans medal, which is appended at the end.
     */
    private void setupPrivilege(String url) {
        mLayoutPrivilege.setVisibility(View.VISIBLE);
        NikoSVGAAnimView imageView = null;
        int childCount = mLayoutPrivilege.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View childAt = mLayoutPrivilege.getChildAt(i);
                if (childAt.getTag() != null && childAt.getTag().equals(TAG_MEDAL)) {
                    imageView = (NikoSVGAAnimView) childAt;
                    break;
                }
            }
        }

        // The new view fills the row's height with wrap-content width and a 6dp start margin;
        // adjustViewBounds lets its width follow the image's aspect ratio.
        if (imageView == null) {
            imageView = new NikoSVGAAnimView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.dp6));
            imageView.setLayoutParams(layoutParams);
            imageView.setAdjustViewBounds(true);
            imageView.setTag(TAG_MEDAL);
            mLayoutPrivilege.addView(imageView, 0);
        }

        ImageUtil.loadPrivilegeMedalSVGA(url, imageView);
    }

    /**
     * Same lookup-or-create pattern as setupPrivilege, but tagged TAG_FANS_MEDAL, 16dp high with
     * 6dp margins on both sides, and added at the end of the row.
     */
    private void setupFansMedal(String url, String name, int grade) {
        mLayoutPrivilege.setVisibility(View.VISIBLE);
        ImageView imageView = null;

        int childCount = mLayoutPrivilege.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View childAt = mLayoutPrivilege.getChildAt(i);
                if (childAt.getTag() != null && childAt.getTag().equals(TAG_FANS_MEDAL)) {
                    imageView = (ImageView) childAt;
                    break;
                }
            }
        }

        if (imageView == null) {
            imageView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, CommonUtil.dp2px(16));

            layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.dp6));
            layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.dp6));
            imageView.setLayoutParams(layoutParams);
            imageView.setAdjustViewBounds(true);
            imageView.setTag(TAG_FANS_MEDAL);
            mLayoutPrivilege.addView(imageView);
        }
        // Copies the view into a variable that is never reassigned so the lambda below can capture
        // it; imageView itself is reassigned above and cannot be captured.
        ImageView medalView = imageView;
        // The medal bitmap is built on the io scheduler from URL, name and grade and set on the
        // main thread; errors are only logged, leaving the view empty.
        addDisposable(ImageUtil.loadFansMedal(url, name, false, grade, 16f)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> medalView.setImageBitmap(bitmap), throwable -> KLog.error(TAG, throwable)));
    }

    @Override
    public void onReportSuccess(ReportReasonBean bean) {
        // Skips everything once the fragment has no activity, so no toast or event fires after the
        // dialog is gone.
        if (getActivity() == null) return;

        // The two IM reasons, chat (-900004) and picture (-900005), post NikoImReportSuccessEvent
        // with the reported ID instead of showing the generic success toast.
        if (bean.getId() == -900004 || bean.getId() == -900005) {
            EventBusManager.post(new NikoImReportSuccessEvent(mAnchorId));
        } else {
            ToastUtil.showShort(ResourceUtils.getString(R.string.report_success_toast_text));
        }

        // Analytics split by context: IM report types go to IM_DETAIL_REPORT, all others to
        // ANCHOR_LIVING_ROOM_REPORT. Each branch knows only some IDs, so for example -900003 in an
        // IM report logs nothing.
        if (isImReportType(mReportType)) {
            if (bean.getId() == -900004) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.IM_DETAIL_REPORT,
                        "reason", "improper chats",
                        "result", "success");
            } else if (bean.getId() == -900002) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.IM_DETAIL_REPORT,
                        "reason", "lllegeal avatar",
                        "result", "success");
            } else if (bean.getId() == -900001) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.IM_DETAIL_REPORT,
                        "reason", "nickname violation",
                        "result", "success");
            } else if (bean.getId() == -900005) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.IM_DETAIL_REPORT,
                        "reason", "lllegeal send picture",
                        "result", "success");
            }
        } else {
            if (bean.getId() == -900002) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_ROOM_REPORT,
                        "reason", "lllegeal avatar",
                        "result", "success");
            } else if (bean.getId() == -900003) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_ROOM_REPORT,
                        "reason", "improper chats",
                        "result", "success");
            } else if (bean.getId() == -900001) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_ROOM_REPORT,
                        "reason", "nickname violation",
                        "result", "success");
            } else if (bean.getId() > 0) {
                // Any positive reason ID is logged by its number, covering reasons that are not
                // among the fixed negative IDs.
                NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_ROOM_REPORT,
                        "reason", String.valueOf(bean.getId()),
                        "result", "success");
            }
        }
    }

    /**
     * Appends the code to the failure toast only when it is positive; zero or negative codes show
     * the plain message.
     */
    @Override
    public void onReportFailed(int code) {
        if (code > 0) {
            ToastUtil.showShort(ResourceUtils.getString(R.string.report_failed_toast_text) + " " + code);
        } else {
            ToastUtil.showShort(ResourceUtils.getString(R.string.report_failed_toast_text));
        }
    }

    /**
     * Same toast rule as the code-only overload, plus the same per-context analytics as
     * onReportSuccess with the result recorded as fail and the code in brackets.
     */
    @Override
    public void onReportFailed(ReportReasonBean bean, int code) {
        if (code > 0) {
            ToastUtil.showShort(ResourceUtils.getString(R.string.report_failed_toast_text) + " " + code);
        } else {
            ToastUtil.showShort(ResourceUtils.getString(R.string.report_failed_toast_text));
        }

        if (isImReportType(mReportType)) {
            if (bean.getId() == -900004) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.IM_DETAIL_REPORT,
                        "reason", "improper chats",
                        "result", "fail[" + code + "]");
            } else if (bean.getId() == -900002) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.IM_DETAIL_REPORT,
                        "reason", "lllegeal avatar",
                        "result", "fail[" + code + "]");
            } else if (bean.getId() == -900001) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.IM_DETAIL_REPORT,
                        "reason", "nickname violation",
                        "result", "fail[" + code + "]");
            } else if (bean.getId() == -900005) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.IM_DETAIL_REPORT,
                        "reason", "lllegeal send picture",
                        "result", "fail[" + code + "]");
            }
        } else {
            if (bean.getId() == -900002) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_ROOM_REPORT,
                        "reason", "lllegeal avatar",
                        "result", "fail[" + code + "]");
            } else if (bean.getId() == -900003) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_ROOM_REPORT,
                        "reason", "improper chats",
                        "result", "fail[" + code + "]");
            } else if (bean.getId() == -900001) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_ROOM_REPORT,
                        "reason", "nickname violation",
                        "result", "fail[" + code + "]");
            } else if (bean.getId() > 0) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_ROOM_REPORT,
                        "reason", String.valueOf(bean.getId()),
                        "result", "fail[" + code + "]");
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A no-title style with the full-screen theme; the card's own layout then decides where
        // the content sits.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen);

        Bundle bundle = getArguments();
        // Arguments are required, so the dialog must be created through a newInstance factory; a
        // bare constructor makes onCreate throw.
        if (bundle == null) {
            throw new IllegalArgumentException("The arguments must be not null !");
        }

        mAnchorId = bundle.getLong(KEY_ANCHOR_ID);
        mFrom = bundle.getString(KEY_FROM);
        mChatContent = bundle.getString(KEY_REPORT_CHAT_CONTENT);
        // Missing keys fall back to report type 0, live type 0, IM button shown and half screen
        // off; this is what the short factory produces.
        mReportType = bundle.getInt(KEY_REPORT_TYPE, 0);
        mLiveType = bundle.getInt(KEY_LIVE_TYPE, 0);
        mBtnImVisible = bundle.getBoolean(KEY_IM_SHOW, true);// 默认展示
        mIsImHalfScreen = bundle.getBoolean(KEY_IM_HALF_SCREEN, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The report dialog is built on the activity, not on this fragment's view, so it is
        // dismissed here to keep it from outliving the card's views.
        if (mReportDialog != null && mReportDialog.isShowing()) {
            mReportDialog.dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container
            , @Nullable Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.niko_data_card_dialog_new, container, false);

        // initView must run before initListener because the listeners are attached to the views it
        // looks up. initView also reads mIsAnchor and mReportType, so both must be set before this
        // point.
        initView();
        initListener();
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String position;
        // Maps the living room type to the analytics position: 1 single audio, 2 and 5 playback, 3
        // multiple audio, 4 one-to-one audio, 0 video and anything else other.
        switch (LivingRoomManager.getInstance().getLivingRoomType()) {
            case 1: { //大型语音房
                position = "single_audio";
                break;
            }
            case 2:
            case 5: { //回放房间
                position = "playback";
                break;
            }
            case 4: { //1v1PK语音房
                position = "1v1_audio_room";
                break;
            }
            case 3: { //多人语音房
                position = "multiple_audio";
                break;
            }
            case 0: { //视频直播房
                position = "video";
                break;
            }
            default: {
                position = "other";
                break;
            }
        }
        NikoTrackerManager.getInstance().onEvent(EventEnum.SYS_PAGESHOW_HALFPROFILEPAGE_ROOM, "where", position);
    }

    private void initListener() {
        mBtnFollow.setOnClickListener(this);
        // The root view's click dismisses the dialog, while mBg only hides the guides; see
        // onClick.
        mRootView.setOnClickListener(this);
        mBtnInviteGuest.setOnClickListener(this);
        mBtnDisconnect.setOnClickListener(this);
        mBg.setOnClickListener(this);
        mBtnReport.setOnClickListener(this);
        mBtnManage.setOnClickListener(this);
        mBtnIm.setOnClickListener(this);
        mTvVipEntrance.setOnClickListener(this);
        mTvFansGroupEntrance.setOnClickListener(this);
        mVAvatarBorder.setOnClickListener(this);
        mIvAvatar.setOnClickListener(this);
    }

    private void initView() {
        mContentPanel = mRootView.findViewById(R.id.rl_content_panel);
        mVAvatarBorder = mRootView.findViewById(R.id.v_border);
        mIvAvatar = mRootView.findViewById(R.id.iv_avatar);
        mTvName = mRootView.findViewById(R.id.tv_name);
        mTvVipEntrance = mRootView.findViewById(R.id.tv_vip_entrance);
        mTvFansGroupEntrance = mRootView.findViewById(R.id.tv_fans_group_entrance);
        mTvId = mRootView.findViewById(R.id.tv_id);
        mTvLocation = mRootView.findViewById(R.id.tv_location);

        mBtnFollow = mRootView.findViewById(R.id.btn_follow);
        mBtnIm = mRootView.findViewById(R.id.btn_im);
        mTvIm = mRootView.findViewById(R.id.tv_im);
        mTvLike = mRootView.findViewById(R.id.tv_like);
        mTvDiamond = mRootView.findViewById(R.id.tv_diamond);
        mTvGoldCoin = mRootView.findViewById(R.id.tv_gold_coin);
        mIvGender = mRootView.findViewById(R.id.iv_gender);
        mTvFollow = mRootView.findViewById(R.id.tv_follow);
        mIvFollow = mRootView.findViewById(R.id.iv_follow);
        mLinkMicButtonContainer = mRootView.findViewById(R.id.link_mic_button_group);
        mBtnInviteGuest = mRootView.findViewById(R.id.btn_invite_guest);
        mBtnDisconnect = mRootView.findViewById(R.id.btn_disconnect);
        mBg = mRootView.findViewById(R.id.image_bg);
        mIvLevel = mRootView.findViewById(R.id.iv_level);
        mBtnForward = mRootView.findViewById(R.id.btn_forward);
        mIvBgBorder = mRootView.findViewById(R.id.bg_border);
        mLayoutPrivilege = mRootView.findViewById(R.id.layout_container_privilege);
        // Copies the raw ID from the tag set in onGetUserInfoSuccess; before a profile loads the
        // tag is unset, so the tap does nothing.
        mTvId.setOnClickListener(v -> {
            Object object = v.getTag();
            if (object instanceof String) {
                String id = (String) object;
                if (TextUtils.isEmpty(id)) return;

                ShareUtil.setClipboardText(id);
                ToastUtil.showShort(R.string.niko_copy_id_tips);
                NikoTrackerManager.getInstance().onEvent(EventEnum.USR_CLICK_IDCOPY, "where", "userdetails");
            }
        });
        mBtnManage = mRootView.findViewById(R.id.btn_manage);
        mBtnReport = mRootView.findViewById(R.id.btn_report);
        // A non-anchor can report for types 1, 2, 3 and the IM types; an anchor can report only
        // for IM types. In both cases a user's own card hides the button, for example report type
        // 2 with mAnchorId equal to the logged-in UDB ID.
        if (!mIsAnchor) {
            if (mReportType == 1 || mReportType == 2 || mReportType == 3 || isImReportType(mReportType)) {
                if (mAnchorId == UserMgr.getInstance().getUserUdbId()) {
                    // 自己不能举报自己
                    mBtnReport.setVisibility(View.GONE);
                } else {
                    mBtnReport.setVisibility(View.VISIBLE);
                }
            } else {
                mBtnReport.setVisibility(View.GONE);
            }
        } else {
            if (isImReportType(mReportType) && mAnchorId != UserMgr.getInstance().getUserUdbId()) {
                // 主播ImReport 且不用是自己
                mBtnReport.setVisibility(View.VISIBLE);
            } else {
                mBtnReport.setVisibility(View.GONE);
            }
        }
        // Applied after the rules above so official accounts override them and always hide the
        // report button.
        if (IMUtils.isOfficialAccount(mAnchorId)) {
            // 官方账号不能举报
            mBtnReport.setVisibility(View.GONE);
        }
        // The manage button is for anchors viewing another user, except the anchor on the other
        // side of a cross-room PK.
        NikoCrossRoomInfo nikoCrossRoomInfo = NikoAnchorPKController.getInstance().getNikoCrossRoomInfo();
        boolean isOtherCrossPkUser = nikoCrossRoomInfo != null
                && nikoCrossRoomInfo.getOtherRoomCrossPkUser() != null
                && nikoCrossRoomInfo.getOtherRoomCrossPkUser().getLUid() == mAnchorId;
        if (mIsAnchor && mAnchorId != UserMgr.getInstance().getUserUdbId() && !isOtherCrossPkUser) {
            // 控制管理按钮
            mBtnManage.setVisibility(View.VISIBLE);
        } else {
            mBtnManage.setVisibility(View.GONE);
        }
        // RTL语言下在文本前加方向标记
        StringBuilder stringBuilder = new StringBuilder();
        // Puts a right-to-left mark in front of the text under an RTL locale so the appended " >"
        // stays at the visual end of the label.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            stringBuilder.append('\u200F');
        }
        stringBuilder.append(ResourceUtils.getString(R.string.niko_view_my_vip));
        stringBuilder.append(" >");
        mTvVipEntrance.setText(stringBuilder);
        // Loads the bundled bold font for the three count views; the text itself comes later from
        // convert.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/dinbold.ttf");
        mTvGoldCoin.setTypeface(typeface);
        mTvDiamond.setTypeface(typeface);
        mTvLike.setTypeface(typeface);
    }

    /**
     * Shows invite and disconnect independently; either being visible sets mBtnLinkMicVisible,
     * after which updateBtnView decides the row layout.
     */
    private void updateLinkMicButtonUI() {
        if (showInviteButton()) {
            mBtnLinkMicVisible = true;
            mBtnInviteGuest.setVisibility(View.VISIBLE);
        } else {
            mBtnInviteGuest.setVisibility(View.GONE);
        }

        if (showStopLinkMicButton()) {
            mBtnLinkMicVisible = true;
            mBtnDisconnect.setVisibility(View.VISIBLE);
        } else {
            mBtnDisconnect.setVisibility(View.GONE);
        }
        updateBtnView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LinkMicSlotChangeEvent event) {
        updateLinkMicButtonUI();
    }

    /**
     * True only with a listener that allows inviting this user, when the user is not the viewer
     * and no cross-room session is active; the interface default of false hides the button for
     * hosts that do not override it.
     */
    private boolean showInviteButton() {
        long id = UserMgr.getInstance().getUserUdbId();
        return mListener != null && mListener.showInviteGuestButton(mAnchorId) && mAnchorId != id
                && !NikoAnchorPKController.getInstance().isCrossRoom();
    }

    /**
     * Like showInviteButton but without the cross-room check.
     */
    private boolean showStopLinkMicButton() {
        long id = UserMgr.getInstance().getUserUdbId();
        return mListener != null && mListener.showStopLinkMicButton(mAnchorId) && mAnchorId != id;
    }

    @SuppressLint("RxSubscribeOnError")
    private void showLinkMicGuide() {
        // Yields to the avatar guide: if that guide is already inflated this returns before
        // writing the preference, so the link-mic guide can still appear on a later card.
        if (mHeaderClickGuide != null) return;

        // The flag is written before inflating so the guide appears only once across cards, even
        // if the dialog closes early.
        SharedPreferenceManager.WriteBooleanPreferences("linkmic",
                "invite_guest_guide_shown", true);
        if (mLinkMicGuide == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.link_mic_guide_stub);
            mLinkMicGuide = stub.inflate();
            mLinkMicGuide.setVisibility(View.VISIBLE);
            mLinkMicGuide.setClickable(true);

            // Starts a five-second timer whose callback changes the view only while the fragment
            // is added; errors are logged.
            addDisposable(Observable.timer(5, TimeUnit.SECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (isAdded()) {
                                stub.setVisibility(View.GONE);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LogUtils.e(throwable);
                            KLog.error(TAG, throwable);
                        }
                    }));
        }
    }

    /**
     * One-time guide: the preference is checked first and then written, so it shows on the first
     * card only. It is skipped while the link-mic guide is on screen.
     */
    private void showHeaderClickGuide() {
        if (SharedPreferenceManager.ReadBooleanPreferences("header_click"
                , "header_click_guest_guide_shown", false))
            return;
        if (mLinkMicGuide != null) return;

        SharedPreferenceManager.WriteBooleanPreferences("header_click",
                "header_click_guest_guide_shown", true);
        if (mHeaderClickGuide == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.avatar_guide_stub);
            mHeaderClickGuide = stub.inflate();
            mHeaderClickGuide.setVisibility(View.VISIBLE);
            mHeaderClickGuide.setClickable(true);
            // Tapping the guide hides it; the view stays inflated, which is what keeps
            // showLinkMicGuide from running later on this card.
            mHeaderClickGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHeaderClickGuide.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First profile load; the presenter answers through onGetUserInfoSuccess or the state
        // views from getNikoStateViewHelper.
        mPresenter.getUserDataInfo(mAnchorId);
    }

    /**
     * Builds the confirmation from the current user and the shown profile, so it needs mRsp
     * loaded. The unfollow request and the listener call happen only when the user confirms
     * through doUnFollow.
     */
    private void showUnFollowConfirmDialog() {
        if (getFragmentManager() == null) return;
        NikoEnsureUnfollowDialog.UnfollowData unfollowData = new NikoEnsureUnfollowDialog.UnfollowData();
        unfollowData.mUserId = UserMgr.getInstance().getUserUdbId();
        unfollowData.mUserAvatar = UserMgr.getInstance().getUserInfo().avatarUrl;
        unfollowData.mUnfollowUserId = mAnchorId;
        unfollowData.mUnfollowUserAvatar = mRsp.sAvatarUrl;
        unfollowData.mUnfollowUserName = mRsp.sNickName;
        NikoEnsureUnfollowDialog dialog = NikoEnsureUnfollowDialog.newInstance(unfollowData);
        dialog.setOnAllowClickListener(new NikoEnsureUnfollowDialog.OnAllowClickListener() {
            @Override
            public void doUnFollow() {
                if (mPresenter != null) {
                    // 表示取消关注
                    mPresenter.unFollowAnchor(mAnchorId, UserMgr.getInstance().getUserUdbId(), mFrom);
                }
                if (mFollowClickListener != null) {
                    mFollowClickListener.onFollowClick(false);
                }
            }

            @Override
            public boolean onAllow() {
                return false;
            }
        });
        dialog.show(getChildFragmentManager(), NikoEnsureUnfollowDialog.class.getName());
    }

    /**
     * Logged out: a fast second tap is ignored, otherwise a login screen opens and a lifecycle
     * watch follows automatically once the user is logged in on return. Logged in: states 1 and 3
     * ask to confirm the unfollow, any other state follows at once.
     */
    @SuppressLint("RxSubscribeOnError")
    private void doFollowClick() {
        if (!UserMgr.getInstance().isLogged()) {
            if (RxClickUtils.isFastClick()) {
                return;
            }
            // Listens for RESUME events on the main thread and stops after two; each one follows
            // only if the user is now logged in, and passes false so the presenter can tell an
            // automatic follow from a tap.
            addDisposable(getRxFragmentLifeManager().lifecycle()
                    .filter(fragmentEvent -> fragmentEvent == FragmentEvent.RESUME)
                    .take(2)
                    .compose(RxThreadComposeUtil.applySchedulers())
                    .subscribe(fragmentEvent -> {
                        if ((UserMgr.getInstance().isLogged())) {
                            doFollow(false);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LogUtils.e(throwable);
                            KLog.error(TAG, throwable);
                        }
                    }));
            Bundle args = new Bundle();
            args.putString("from", "follow");
            LoginActivity.launch(getActivity(), 0, args);
        } else {
            if (mFollowState == 1 || mFollowState == 3) {
                showUnFollowConfirmDialog();
            } else {
                //请求接口关注
                doFollow();
            }
        }
    }

    /**
     * Taps follow with userClick true; the post-login path in doFollowClick calls the overload
     * with false.
     */
    private void doFollow() {
        doFollow(true);
    }

    /**
     * Sends the follow request, logs the same event to both analytics backends and tells the
     * follow listener; the button changes only when onFollowSuccess arrives.
     */
    private void doFollow(boolean userClick) {
        mPresenter.followAnchor(mAnchorId, UserMgr.getInstance().getUserUdbId(), mFrom, userClick);
        NikoTrackerManager.getInstance().onEvent(EventEnum.LIVING_ROOM_FOLLOW_STREAMER, "from", "userdetails");
        FirebaseAnalyticsSdk.onEvent(EventEnum.LIVING_ROOM_FOLLOW_STREAMER.eventId, "from", "userdetails");
        if (mFollowClickListener != null) {
            mFollowClickListener.onFollowClick(true);
        }
    }

    /**
     * Ignores taps within 1000 ms of the last one; logged-out users go to login with the VIP
     * source and their own request code, logged-in users open the VIP page in the web browser
     * activity.
     */
    private void doVipClick() {
        if (RxClickUtils.isFastClick(1000)) return;

        if (!UserMgr.getInstance().isLogged()) {
            Bundle args = new Bundle();
            args.putString("from", "VIP");
            LoginActivity.launch(getActivity(), 9527, args);
        } else {
            WebBrowserActivity.launch(getActivity(), NikoEnv.vipUrl(), "", true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mTvVipEntrance) {
            doVipClick();
        } else if (v == mBtnFollow) {
            doFollowClick();
        } else if (v == mRootView) {
            // Dismisses only while added and visible, so a tap during teardown does not call
            // dismiss on a detached dialog.
            if (isAdded() && isVisible()) {
                dismiss();
            }
        } else if (v == mBtnInviteGuest) {
            if (mListener != null) {
                mListener.onInviteGuest(mAnchorId);
                NikoTrackerManager.getInstance().onEvent(EventEnum.STREAMER_INFORMATION_CARD, "click", "invite guest");
            }
            dismiss();
        } else if (v == mBtnDisconnect) {
            if (mListener != null) {
                mListener.stopLinkMic(mAnchorId);
                NikoTrackerManager.getInstance().onEvent(EventEnum.STREAMER_INFORMATION_CARD, "click", "disconnect");
            }
            dismiss();
        } else if (v == mBg) {
            // A tap on the background hides whichever guide is showing and leaves the dialog open.
            if (mLinkMicGuide != null) {
                mLinkMicGuide.setVisibility(View.GONE);
            }
            if (mHeaderClickGuide != null) {
                mHeaderClickGuide.setVisibility(View.GONE);
            }
        } else if (v == mBtnReport) {
            // Type 1 fetches reasons from the presenter first; onQueryReportReasonSuccess then
            // opens the dialog. Other types use getReportReason directly.
            if (mReportType == 1) {
                queryReport();
            } else {
                showReportDialog(getReportReason(mReportType));
            }
        } else if (v == mBtnManage) {
            // Logs the click, hands the current profile to the host and closes the card; mRsp may
            // still be null if tapped before the load finished.
            NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_USERDATA_ADMINISTER_CLICK);
            if (mListener != null) {
                mListener.onClickManageButton(mRsp);
            }
            if (isAdded()) {
                dismiss();
            }
        } else if (mBtnForward == v) {
            doForward();
        } else if (mBtnIm == v) {
            // Logged-out users get the login screen and the card stays open; logged-in users open
            // the IM conversation list for the shown user, passing -1 and the half-screen flag
            // from the arguments, then the card closes.
            if (!UserMgr.getInstance().isLogged()) {
                if (RxClickUtils.isFastClick()) return;
                Bundle args = new Bundle();
                args.putString("from", "follow");
                LoginActivity.launch(getActivity(), 0, args);
                return;
            } else {
                if (mRsp != null) {
                    if (CommonViewUtil.isValidActivity(getActivity())) {
                        KLog.error(TAG, "activity is null");
                        return;
                    }
                    AppCompatActivity activity = (AppCompatActivity) getActivity();
                    RouterHelper.startIMMessageList(activity,
                            mRsp.lUdbUserId,
                            mRsp.sNickName,
                            mRsp.sAvatarUrl,
                            -1,
                            mIsImHalfScreen,
                            mRsp.iLevel);
                }
            }
            if (isAdded()) dismiss();
        } else if (mVAvatarBorder == v || mIvAvatar == v) {
            doOnClickAvatar();
        } else if (mTvFansGroupEntrance == v) {
            doClickFansGroup();
        }
    }

    /**
     * Refuses to open the profile page with a toast while the viewer is busy: hosting the current
     * room, on an audio room mic, on a linker mic or in its waiting list. The first three checks
     * require a nonzero UDB ID; the waiting-list check runs without it.
     */
    private void doOnClickAvatar() {
        if (UserMgr.getInstance().getUserUdbId() != 0
                && LivingRoomManager.getInstance().getAnchorId() == UserMgr.getInstance().getUserUdbId()) {
            ToastUtil.showLong(R.string.niko_to_homepage_error_living);
        } else if (UserMgr.getInstance().getUserUdbId() != 0
                && AudienceAudioRoomMgr.getInstance().isOnMic(UserMgr.getInstance().getUserUdbId())) {
            ToastUtil.showLong(R.string.niko_to_homepage_error_living);
        } else if ((UserMgr.getInstance().getUserUdbId() != 0
                && NikoAudienceLinkerMgr.getInstance().isOnMic(UserMgr.getInstance().getUserUdbId()))
                || NikoAudienceLinkerMgr.getInstance().isOnWaitingMicList(UserMgr.getInstance().getUserUdbId())) {
            ToastUtil.showLong(R.string.niko_to_homepage_error_living);
        } else {
            NikoPersonalHomepageActivity.launch(getActivity(),
                    mAnchorId,
                    "data_card");
        }
    }

    /**
     * Needs a context and a loaded profile. From the living room it checks for the same room, from
     * the broadcast group it refuses with a toast, and from anywhere else it opens the room
     * through jumpLivingRoom.
     */
    private void doForward() {
        if (getContext() == null) return;
        if (mRsp == null) return;
        if (ActivityUtil.isForeground(NikoLivingRoomActivity.class)) {
            // Same room when the current room ID equals the profile's lUserId or the current
            // anchor equals mAnchorId; only a toast follows then and the card stays open.
            boolean isMyCurrentLiveRoom = LivingRoomManager.getInstance().getRoomId() == mRsp.lUserId
                    || LivingRoomManager.getInstance().getAnchorId() == mAnchorId;
            if (isMyCurrentLiveRoom) {
                ToastUtil.showShort(R.string.niko_user_go_same_live_room_toast_text);
            } else {
                Context context = getContext();
                long anchorId = mRsp.lUserId;
                long liveId = mAnchorId;
                OpenLivingRoomUtil.gotoLivingRoom(context, anchorId, liveId);
                // After switching rooms, every open IM dialog is asked to close through the
                // "all_tag" event so none stays over the new room.
                EventBusManager.post(new CloseImDialogEvent("all_tag"));
                dismiss();
            }
        } else if (ActivityUtil.isForeground(NikoBroadcastGroupActivity.class)) {
            ToastUtil.showShort(R.string.niko_anchor_go_other_live_room_toast_text);
        } else {
            Context context = getContext();
            long anchorId = mRsp.lUserId;
            long liveId = mAnchorId;
            jumpLivingRoom(context, anchorId, liveId);
            dismiss();
        }
    }

    /**
     * Opens the fans gift page for the current living room's anchor, not for the shown profile, in
     * a 460dp web dialog.
     */
    private void doClickFansGroup() {
        showWebViewDialog(NikoEnv.fansGiftUrl(String.valueOf(LivingRoomManager.getInstance().getAnchorId())), CommonUtil.dp2px(460));
    }

    private void showWebViewDialog(String url, int height) {
        WebBrowserDialogFragment instance = WebBrowserDialogFragment.newInstance(url, height);
        instance.show(getChildFragmentManager(), WebBrowserDialogFragment.class.getSimpleName());
    }

    /**
     * Uses the overload with a trailing false, unlike the in-room switch in doForward, which uses
     * the three-argument call.
     */
    private void jumpLivingRoom(Context context, long anchorId, long liveId) {
        OpenLivingRoomUtil.gotoLivingRoom(context, anchorId, liveId, false);

    }

    /**
     * Builds local reasons per type: 3 is room chat (-900003), avatar and nickname; 4 is the same
     * with IM chat (-900004); 5 starts with IM picture (-900005); 2 and 6 list only avatar and
     * nickname. Any other type, such as 0 or 1, gives an empty list.
     */
    private ArrayList<ReportReasonBean> getReportReason(int reportType) {
        ArrayList<ReportReasonBean> reportBeans = new ArrayList<>();
        if (reportType == 3) {
            reportBeans.add(new ReportReasonBean(-900003, ResourceUtils.getString(R.string.report_reason_improper_chats)));
            reportBeans.add(new ReportReasonBean(-900002, ResourceUtils.getString(R.string.report_reason_illegal_avatar)));
            reportBeans.add(new ReportReasonBean(-900001, ResourceUtils.getString(R.string.report_reason_nickname_violation)));
        } else if (reportType == 2) {
            reportBeans.add(new ReportReasonBean(-900002, ResourceUtils.getString(R.string.report_reason_illegal_avatar)));
            reportBeans.add(new ReportReasonBean(-900001, ResourceUtils.getString(R.string.report_reason_nickname_violation)));
        } else if (reportType == 4) {
            reportBeans.add(new ReportReasonBean(-900004, ResourceUtils.getString(R.string.report_reason_improper_chats)));
            reportBeans.add(new ReportReasonBean(-900002, ResourceUtils.getString(R.string.report_reason_illegal_avatar)));
            reportBeans.add(new ReportReasonBean(-900001, ResourceUtils.getString(R.string.report_reason_nickname_violation)));
        } else if (reportType == 5) {
            reportBeans.add(new ReportReasonBean(-900005, ResourceUtils.getString(R.string.niko_report_reason_image_violation)));
            reportBeans.add(new ReportReasonBean(-900002, ResourceUtils.getString(R.string.report_reason_illegal_avatar)));
            reportBeans.add(new ReportReasonBean(-900001, ResourceUtils.getString(R.string.report_reason_nickname_violation)));
        } else if (reportType == 6) {
            reportBeans.add(new ReportReasonBean(-900002, ResourceUtils.getString(R.string.report_reason_illegal_avatar)));
            reportBeans.add(new ReportReasonBean(-900001, ResourceUtils.getString(R.string.report_reason_nickname_violation)));
        }
        return reportBeans;
    }

    private void showReportDialog(ArrayList<ReportReasonBean> reportBeans) {
        // An empty list or a detached fragment shows nothing, which is what happens for report
        // types without local reasons.
        if (null == reportBeans || reportBeans.size() == 0 || !isAdded()) {
            return;
        }
        // The dialog and its reason list are set only on first use; later calls reuse that
        // instance and only show it again if it is hidden.
        if (mReportDialog == null) {
            FragmentActivity activity = getActivity();
            if (activity == null) return;
            mReportDialog = new NikoReportDialog(activity).setReportDataBean(reportBeans)
                    .setReportItemListener(new NikoReportAdapter.Listener() {
                        @Override
                        public void onItemClick(ReportReasonBean reportReasonBean) {
                            // Reporting requires login: a logged-out tap opens login, guarded
                            // against fast repeats, and leaves the reason dialog open.
                            if (!UserMgr.getInstance().isLogged()) {
                                if (RxClickUtils.isFastClick()) return;
                                LoginActivity.launch(getActivity(), 0, new Bundle());
                                return;
                            }
                            onReportItemClick(reportReasonBean);
                            mReportDialog.dismiss();
                        }
                    });
        }
        if (!mReportDialog.isShowing()) {
            mReportDialog.show();
        }
    }

    /**
     * Dispatches on reason ID, and each report call needs its data: avatar URL, chat content or
     * nickname, with mRsp present. -900006 opens the customer service screen; any other ID, such
     * as a server-provided one, goes to reportLivingRoom with mLiveType.
     */
    private void onReportItemClick(ReportReasonBean reportReasonBean) {
        if (reportReasonBean == null) {
            return;
        }
        if (reportReasonBean.getId() == -900002) {// 非法头像
            if (mRsp != null && !TextUtils.isEmpty(mRsp.sAvatarUrl)) {
                mPresenter.reportImage(mRsp.lUdbUserId, mRsp.sAvatarUrl, reportReasonBean);
            }
        } else if (reportReasonBean.getId() == -900003) { // 低俗弹幕
            if (mRsp != null && !TextUtils.isEmpty(mChatContent)) {
                mPresenter.reportBarrage(mRsp.lUdbUserId, mChatContent, reportReasonBean);
            }
        } else if (reportReasonBean.getId() == -900004) { // 低俗私信
            if (mRsp != null && !TextUtils.isEmpty(mChatContent)) {
                mPresenter.reportBarrageOfIm(mRsp.lUdbUserId, mChatContent, reportReasonBean);
            }
        } else if (reportReasonBean.getId() == -900005) { // 私信图片违规
            if (mRsp != null && !TextUtils.isEmpty(mChatContent)) {
                mPresenter.reportImageOfIm(mRsp.lUdbUserId, mChatContent, reportReasonBean);
            }
        } else if (reportReasonBean.getId() == -900001) { // 昵称违规
            if (mRsp != null && !TextUtils.isEmpty(mRsp.sNickName)) {
                mPresenter.reportNickName(mRsp.lUdbUserId, mRsp.sNickName, reportReasonBean);
            }
        } else if (reportReasonBean.getId() == -900006) { // 其他原因
            if (getContext() != null) {
                startActivity(new Intent(getContext(), NewCustomerSystemActivity.class));
            }
        } else {
            if (mRsp != null) {
                mPresenter.reportLivingRoom(reportReasonBean, mRsp.lUdbUserId, mLiveType);
            }
        }
    }

    /**
     * Only report type 1 uses this; the result comes back through onQueryReportReasonSuccess or
     * onQueryReportReasonFailed.
     */
    private void queryReport() {
        mPresenter.queryReportReason();
    }

    @Override
    public void onQueryReportReasonSuccess(ArrayList<ReportReasonBean> reportBeans) {
        // Appends avatar, nickname and other to the list the presenter returned, in that order, so
        // they always follow the server's reasons.
        reportBeans.add(new ReportReasonBean(-900002, ResourceUtils.getString(R.string.report_reason_illegal_avatar)));
        reportBeans.add(new ReportReasonBean(-900001, ResourceUtils.getString(R.string.report_reason_nickname_violation)));
        reportBeans.add(new ReportReasonBean(-900006, ResourceUtils.getString(R.string.report_reason_other)));
        showReportDialog(reportBeans);
    }

    @Override
    public void onQueryReportReasonFailed(String msg) {
        // Shows the server message when present, otherwise the generic network error, as a long
        // toast.
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showLong(ResourceUtils.getString(R.string.network_error));
        } else {
            ToastUtil.showLong(msg);
        }
    }

    @Override
    protected NikoDataCardPresenter createPresenter() {
        return new NikoDataCardPresenter();
    }

    @Override
    protected INikoStateViewHelper getNikoStateViewHelper() {
        // The loading, empty, error and network views stand in for mContentPanel; each layout's
        // retry button repeats the first profile load.
        return new NikoStateViewHelper.Builder(getContext()).setContentObject(mContentPanel)
                .setEmptyView(R.layout.common_loading_no_data_layout, R.id.tv_common_no_data, R.id.try_btn)
                .setErrorView(R.layout.niko_layout_data_card_error, R.id.tv_common_exception, R.id.try_btn)
                .setNetWorkErrorView(R.layout.common_loading_no_network, R.id.tv_no_wifi, R.id.try_btn)
                .setLoadingView(R.layout.common_loading_layout, R.id.loading_text).setOnRefreshListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.getUserDataInfo(mAnchorId);
                    }
                }).build();
    }

    /**
     * Implemented by the hosting screen. Only onClickManageButton is required; the link-mic
     * queries default to false, so a host that skips them never sees invite or disconnect.
     */
    public interface Listener {

        void onClickManageButton(UserDataRsp rsp);

        default boolean showInviteGuestButton(long anchorId) {
            return false;
        }

        default boolean showStopLinkMicButton(long anchorId) {
            return false;
        }

        default void onInviteGuest(long anchorId) {

        }

        default void stopLinkMic(long anchorId) {

        }
    }

    /**
     * Called with true when a follow request is sent and false when an unfollow is confirmed,
     * before the server answers.
     */
    public interface OnFollowClickListener {
        void onFollowClick(boolean followed);
    }

    /**
     * Combines three flags into four layouts. When the follow button is hidden the whole row
     * hides. With link-mic and IM both shown, the IM button becomes a small icon; with IM but no
     * link-mic it becomes a wide button with text.
     */
    private void updateBtnView() {
        if (mBtnFollowVisible) {
            if (mBtnLinkMicVisible) {
                if (mBtnImVisible) {
                    mBtnFollow.setVisibility(View.VISIBLE);
                    mLinkMicButtonContainer.setVisibility(View.VISIBLE);
                    mBtnIm.setVisibility(View.VISIBLE);
                    mTvIm.setVisibility(View.GONE);
                    // Icon-only IM: 0.088888 of the parent width, a square 32:32 ratio and no end
                    // margin, leaving room for the link-mic buttons.
                    setLayoutParams(mBtnIm, 0.088888f, "32:32", 0);
                } else {
                    mBtnFollow.setVisibility(View.VISIBLE);
                    mLinkMicButtonContainer.setVisibility(View.VISIBLE);
                    mBtnIm.setVisibility(View.GONE);
                    mTvIm.setVisibility(View.GONE);
                }
            } else {
                if (mBtnImVisible) {
                    mBtnFollow.setVisibility(View.VISIBLE);
                    mLinkMicButtonContainer.setVisibility(View.GONE);
                    mBtnIm.setVisibility(View.VISIBLE);
                    mTvIm.setVisibility(View.VISIBLE);
                    // Wide IM with label: 0.3611 of the parent width, a 132:32 ratio and a 10dp
                    // end margin.
                    setLayoutParams(mBtnIm, 0.3611f, "132:32", CommonUtil.dp2px(10));
                } else {
                    mBtnFollow.setVisibility(View.VISIBLE);
                    mLinkMicButtonContainer.setVisibility(View.GONE);
                    mBtnIm.setVisibility(View.GONE);
                    mTvIm.setVisibility(View.GONE);
                }
            }

        } else {
            mBtnFollow.setVisibility(View.GONE);
            mLinkMicButtonContainer.setVisibility(View.GONE);
            mBtnIm.setVisibility(View.GONE);
            mTvIm.setVisibility(View.GONE);
        }
    }


    /**
     * The float is written to matchConstraintPercentWidth, the string to dimensionRatio and the
     * int to the end margin; the view must sit in a ConstraintLayout or the cast fails.
     */
    private void setLayoutParams(View view, float marginEnd, String radio, int imgMarginEnd) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        params.matchConstraintPercentWidth = marginEnd;
        params.dimensionRatio = radio;
        params.setMarginEnd(imgMarginEnd);
        view.setLayoutParams(params);
    }

    private List<NikoAnchorFollowInfoBean.CountryValueBean> getCountryValueList(String json) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return (List) GsonUtil.fromJson(json,
                new TypeToken<ArrayList<NikoAnchorFollowInfoBean.CountryValueBean>>() {}.getType());
    }

    /**
     * Parses location JSON into a country and an optional city. It returns null for empty JSON, a
     * parse error or a missing country. The second value prefers sCity, then sRegion, skipping
     * either when it equals the country.
     */
    public Pair<String, String> getCityValueList(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        GetUserLocateInfoRsp locateInfo;
        try {
            locateInfo = GsonUtil.fromJson(json, GetUserLocateInfoRsp.class);
        } catch (Exception e) {
            KLog.error(e.getMessage());
            locateInfo = null;
        }
        if (locateInfo == null) {
            return null;
        }
        if (TextUtils.isEmpty(locateInfo.sCountry)) {
            return null;
        }
        String city = null;
        // Example: country "A", city "A", region "B" gives ("A", "B"); if the region were also "A"
        // the result would be ("A", null).
        if (!TextUtils.isEmpty(locateInfo.sCity) && !TextUtils.equals(locateInfo.sCity, locateInfo.sCountry)) {
            city = locateInfo.sCity;
        } else if (!TextUtils.isEmpty(locateInfo.sRegion) && !TextUtils.equals(locateInfo.sRegion, locateInfo.sCountry)) {
            city = locateInfo.sRegion;
        }
        return new Pair<>(locateInfo.sCountry, city);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LivingFollowStatusEvent livingFollowStatusEvent) {
        if (null == livingFollowStatusEvent) {
            return;
        }

        if (mAnchorId == livingFollowStatusEvent.anchorId) {
            // For the shown user only, a follow event moves 0 to 1 and 2 to 3, an unfollow moves 1
            // to 0 and 3 to 2; other combinations keep the state, and the button is redrawn either
            // way.
            if (!livingFollowStatusEvent.isFollow && mFollowState == 1) {
                mFollowState = 0;
            } else if (!livingFollowStatusEvent.isFollow && mFollowState == 3) {
                mFollowState = 2;
            } else if (livingFollowStatusEvent.isFollow && mFollowState == 2) {
                mFollowState = 3;
            } else if (livingFollowStatusEvent.isFollow && mFollowState == 0) {
                mFollowState = 1;
            }
            updateFollowBtnUI(mFollowState);
        }
    }

    /**
     * Types 4, 5 and 6 count as IM reports; they decide report button visibility for anchors and
     * which analytics event report results use.
     */
    private boolean isImReportType(int reportType) {
        return reportType == 4 || reportType == 6 || reportType == 5;
    }
}
