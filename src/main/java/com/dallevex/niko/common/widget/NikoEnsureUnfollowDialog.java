/*
 * Confirmation dialog shown before unfollowing a user. newInstance puts an UnfollowData into the
 * fragment arguments, and onCreate reads it back. When the view is created, a loader is shown
 * while the current user's fan data for the target is requested. If that data has a nonzero status
 * and grade, a medal bitmap is loaded and shown inside a styled message; otherwise a plain message
 * group appears. The unfollow button either hands the work to an OnAllowClickListener or calls
 * FollowMgr itself, and both buttons close the dialog. mDisposable ties the request to the view's
 * lifetime.
 */
package com.dallevex.niko.common.widget;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.FansDataReq;
import com.duowan.Show.FansDataRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.livingroom.serviceapi.api.NikoAnchorFansService;
import com.dallevex.niko.usersystem.bean.FollowOptionResponse;
import com.dallevex.niko.usersystem.manager.FollowMgr;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.widget.CenterImageSpan;
import huya.com.libcommon.widget.NikoRotateAnimView;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;

public class NikoEnsureUnfollowDialog extends DialogFragment {
    @BindView(R.id.iv_avatar_user)
    public ImageView mIvAvatar;
    @BindView(R.id.iv_avatar_unfollow)
    public ImageView mIvUnfollowAvatar;
    @BindView(R.id.tv_unfollow_name)
    public TextView mTvUnFollowName;
    @BindView(R.id.tv_unfollow)
    public TextView mTvUnFollow;
    @BindView(R.id.tv_cancel)
    public TextView mTvCancel;
    @BindView(R.id.dialog_loading_lottie_view)
    public NikoRotateAnimView mVLottieLoading;
    @BindView(R.id.layout_container)
    public View mLayoutContainer;
    @BindView(R.id.tv_unfollow_fans_medal_msg)
    public TextView mTvFansMedalMsg;
    @BindView(R.id.group_msg)
    public Group mGroupMsg;
    /**
     * This listener is optional and is set to null in onDestroyView, so it does not carry over
     * when the view is recreated.
     */
    private OnAllowClickListener mAllowClickListener;
    private static final String EXTRA_KEY_UNFOLLOW_DATA = "data";
    private static final String TAG = NikoEnsureUnfollowDialog.class.getName();

    private UnfollowData mUnfollowData;
    /**
     * Holds the fan-data request. It is disposed before a new request starts and again in
     * onDestroyView, so late results never touch destroyed views.
     */
    private Disposable mDisposable;

    /**
     * The data goes into the arguments Bundle, which the system restores if the fragment is
     * recreated. This is why UnfollowData must be Serializable.
     */
    public static NikoEnsureUnfollowDialog newInstance(@NonNull UnfollowData unfollowData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_KEY_UNFOLLOW_DATA, unfollowData);
        NikoEnsureUnfollowDialog ensureUnfollowDialog = new NikoEnsureUnfollowDialog();
        ensureUnfollowDialog.setArguments(bundle);
        return ensureUnfollowDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_HalfBlackBg_FullScreen);
        // This depends on the arguments set by newInstance. A dialog built any other way has no
        // Bundle to read here.
        mUnfollowData = (UnfollowData) getArguments().getSerializable(EXTRA_KEY_UNFOLLOW_DATA);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.niko_dialog_ensure_unfollow, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
        // The loader stays visible and the content stays hidden until the request below finishes.
        mVLottieLoading.setVisibility(View.VISIBLE);
        mLayoutContainer.setVisibility(View.GONE);

        if (mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
        // The request uses the logged-in user's UDB id from UserMgr, not mUnfollowData.mUserId,
        // together with the target's id.
        mDisposable = RetrofitManager.getInstance().get(NikoAnchorFansService.class)
                .getFansData(new FansDataReq(UserMgr.getInstance().getUserUdbId(), mUnfollowData.mUnfollowUserId))
                .flatMap(rsp ->{
                    LogUtils.i(rsp);
                    // Status 0 or grade 0 means there is no medal, so the pair carries a null
                    // bitmap and no image is loaded. Any other answer loads the medal using the
                    // nickname, whether iStatus is 2, and the grade.
                    if (rsp.iStatus == 0 || rsp.iGrade == 0){
                        return Observable.just(Pair.<FansDataRsp, Bitmap>create(rsp, null));
                    }else {
                        return ImageUtil.loadFansMedal(null, rsp.sNickName, rsp.iStatus == 2, rsp.iGrade, 16)
                                .toObservable()
                                .map(bitmap -> Pair.create(rsp, bitmap));
                    }
                })
                .compose(RxThreadComposeUtil.<Pair<FansDataRsp, Bitmap>>applySchedulers())
                .doOnEach(new Consumer<Notification<Pair<FansDataRsp, Bitmap>>>() {
                    @Override
                    public void accept(Notification<Pair<FansDataRsp, Bitmap>> notification) throws Exception {
                        mLayoutContainer.setVisibility(View.VISIBLE);
                        mVLottieLoading.setVisibility(View.GONE);
                    }
                })
                .subscribe(new Consumer<Pair<FansDataRsp, Bitmap>>() {
                    @Override
                    public void accept(Pair<FansDataRsp, Bitmap> p) throws Exception {
                        FansDataRsp fr = p.first;
                        // Status 0 or grade 0 shows the plain message; any other answer got a
                        // medal bitmap from flatMap.
                        if (fr.iStatus == 0 || fr.iGrade == 0){
                            mGroupMsg.setVisibility(View.VISIBLE);
                            mTvFansMedalMsg.setVisibility(View.GONE);
                        }else {
                            mGroupMsg.setVisibility(View.GONE);
                            mTvFansMedalMsg.setVisibility(View.VISIBLE);
                            String userName = mUnfollowData.mUnfollowUserName;
                            // The literal "fansMedal" fills the medal slot so its position can be
                            // found and then covered by an image span. For example, if the text
                            // were "Unfollow Amy? fansMedal", then "Amy" spans 9 to 12 and the
                            // placeholder spans 14 to 23. indexOf finds only the first match of
                            // each.
                            String content = getString(R.string.niko_unfollow_fans_medal_tips, userName, "fansMedal");
                            int userNameIndex = content.indexOf(userName);
                            int fansMedalIndex = content.indexOf("fansMedal");
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.niko_unfollow_fans_medal_tips, userName, "fansMedal"));
                            // Colours just the target's name.
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5364")), userNameIndex, userName.length() + userNameIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            Drawable drawable = new BitmapDrawable(getResources(), p.second);
                            // The medal is drawn at dp65 by dp16 whatever size the bitmap is.
                            drawable.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.dp65), getResources().getDimensionPixelSize(R.dimen.dp16));
                            CenterImageSpan span = new CenterImageSpan(drawable);
                            // The image span covers the placeholder characters, so they appear as
                            // the medal instead of as text.
                            spannableStringBuilder.setSpan(span, fansMedalIndex, fansMedalIndex + "fansMedal".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            mTvFansMedalMsg.setText(spannableStringBuilder);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        KLog.error(TAG, e);
                        mGroupMsg.setVisibility(View.VISIBLE);
                        mTvFansMedalMsg.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAllowClickListener = null;
        if (mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    @OnClick(R.id.tv_unfollow)
    public void clickRefuse() {
        // The listener handles the unfollow through doUnFollow only when it exists and onAllow
        // returns false. With no listener, or when onAllow returns true, the dialog calls
        // FollowMgr itself.
        if (mAllowClickListener != null && !mAllowClickListener.onAllow()) {
            //取消关注直播页面处理
            if (mAllowClickListener != null) {
                mAllowClickListener.doUnFollow();
            }
        } else {//认真来讲取消关注的处理不应该交这个对话框负责，否则这个对话框就会不具备通用性
            // Takes the target id first and the current user id second. The result is only logged,
            // and this subscription is not stored, so it keeps running after the dialog closes.
            FollowMgr.unFollowAnchor(mUnfollowData.mUnfollowUserId, mUnfollowData.mUserId)
                    .subscribe(new Consumer<FollowOptionResponse>() {
                        @Override
                        public void accept(FollowOptionResponse answerFollowLiveResponse) throws Exception {
                            KLog.info(TAG, "rsp = %s", answerFollowLiveResponse);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            KLog.error(TAG, throwable);
                        }
                    });
        }
        // Closes at once, without waiting for the unfollow to finish.
        dismiss();
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.tv_cancel)
    public void clickAllow() {
        dismiss();
    }

    public void setOnAllowClickListener(OnAllowClickListener listener) {
        mAllowClickListener = listener;
    }

    private void initView() {
        setAvatarImage(mIvAvatar, mUnfollowData.mUserAvatar);
        setAvatarImage(mIvUnfollowAvatar, mUnfollowData.mUnfollowUserAvatar);
        mTvUnFollowName.setText(mUnfollowData.mUnfollowUserName);
    }

    /**
     * A null or empty URL sets the placeholder directly. Otherwise the image is loaded at small
     * size and cropped to a circle, with the same placeholder shown while loading and on error.
     */
    private void setAvatarImage(ImageView avatarImageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoadManager.getInstance()
                    .with(getContext())
                    .url(url, RequestConfig.UrlSize.SMALL)
                    .asCircle()
                    .placeHolder(R.drawable.place_holder_avatar_circle)
                    .error(R.drawable.place_holder_avatar_circle)
                    .into(avatarImageView);
        } else {
            avatarImageView.setImageResource(R.drawable.place_holder_avatar_circle);
        }
    }

    /**
     * mUserId is the current user and is used only in the FollowMgr call. mUserAvatar fills the
     * left avatar, and the three unfollow fields describe the target.
     */
    public static class UnfollowData implements Serializable {
        public long mUserId;
        public long mUnfollowUserId;
        public String mUserAvatar;
        public String mUnfollowUserAvatar;
        public String mUnfollowUserName;

        public UnfollowData() {

        }

        public UnfollowData(long userId, long unfollowUserId
                , String userAvatar, String unfollowUserAvatar, String unfollowUserName) {
            mUserId = userId;
            mUnfollowUserId = unfollowUserId;
            mUserAvatar = userAvatar;
            mUnfollowUserAvatar = unfollowUserAvatar;
            mUnfollowUserName = unfollowUserName;
        }
    }

    /**
     * onAllow decides who performs the unfollow: false means doUnFollow is called on this
     * listener, and true means the dialog calls FollowMgr itself.
     */
    public interface OnAllowClickListener {
        boolean onAllow();

        void doUnFollow();
    }
}
