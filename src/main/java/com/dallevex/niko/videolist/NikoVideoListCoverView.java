/*
 * Full-screen overlay for one video moment. It draws the author, text and share, comment and like
 * counts from a VideoListBean, and turns taps into presenter calls such as praise, follow, remove
 * and report, or into dialogs for sharing, comments and the author's data card. setData must
 * supply the bean before loadData, because every handler returns early or skips work while
 * mVideoListBean is null. Presenter callbacks and EventBus events update the bean and the widgets
 * only when their moment or anchor id matches the current bean, which keeps stale results off a
 * recycled cover. Dialog-close tracking subscriptions are kept in fields and registered through
 * addDisposable.
 */
package com.dallevex.niko.videolist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.duowan.Show.AnchorNoticeOrder;
import com.duowan.Show.MomUserInfo;
import com.duowan.Show.MomentInfo;
import com.duowan.Show.MomentInfoMore;
import com.duowan.Show.VideoInfo;
import com.duowan.ark.util.BitmapUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.widget.NiMoAnimationView;
import com.dallevex.niko.common.widget.newdatacardDialog.NewDataCardDialog;
import com.dallevex.niko.dynamic.util.UIUtil;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.livingroom.event.NikoLivingRoomFollowEvent;
import com.dallevex.niko.livingroom.utils.ShareUtil;
import com.dallevex.niko.livingroom.widget.share.EventShareResult;
import com.dallevex.niko.livingroom.widget.share.ShareResultDialogFragment;
import com.dallevex.niko.usersystem.activity.NikoPersonalHomepageActivity;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;
import com.dallevex.niko.usersystem.util.AppointmentDateUtil;
import com.dallevex.niko.videolist.bean.VideoListBean;
import com.dallevex.niko.videolist.comment.VideoListCommentDialog;
import com.dallevex.niko.videolist.util.VideoListReportUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.EventInfo;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.utils.StatusBarUtil;
import huya.com.libcommon.view.ui.NikoBaseConstraintLayoutView;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoVideoListCoverView extends NikoBaseConstraintLayoutView<INikoVideoListView,NikoVideoListPresenter> implements INikoVideoListView,View.OnClickListener {
    /**
     * Lottie image folders and JSON files for the like and unlike animations; startAnimation picks
     * one pair from the new praise state.
     */
    private static final String IMAGE_FOLDER_DIANZAN           = "anim/material_dianzan/images";
    private static final String IMAGE_FOLDER_QUXIAODIANZAN     = "anim/material_quxiaodianzan/images";
    private static final String ANIMATION_DIANZAN              = "anim/material_dianzan/data.json";
    private static final String ANIMATION_QUXIAODIANZAN        = "anim/material_quxiaodianzan/data.json";


    private Guideline mGuidelineToolBarTop;
    private ImageView mIvBack;
    private ImageView mIvOperate;

    private TextView mTvShare;
    private TextView mTvComment;
    private TextView mTvLike;
    private NiMoAnimationView mNiMoAnimationViewLike;
    private ImageView mIvAvatar;
    private FrameLayout mLottieLiving;
    private TextView mTvContent;
    private TextView mTvNickName;
    private ImageView mIvFollow;
    private TextView mTvAppointmentTime;

    /**
     * Current moment; set by setData and merged with server data in onData.
     */
    private VideoListBean mVideoListBean;
    /**
     * Each field holds the subscription that logs the close of the dialog shown last; it is
     * disposed before a new one replaces it, so only one close event is tracked per dialog type.
     */
    private Disposable mDisposableShareDialog = null;
    private Disposable mDisposableCommentDialog = null;

    public NikoVideoListCoverView(Context context) {
        this(context,null);
    }

    public NikoVideoListCoverView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NikoVideoListCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.niko_layout_video_list_cover;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void initListener() {
        init();
    }

    @Override
    protected NikoVideoListPresenter createPresenter() {
        return new NikoVideoListPresenter();
    }

    /**
     * Runs from the constructor and again when the base calls initListener, so the lookups and
     * listener registrations simply repeat and overwrite the same fields.
     */
    private void init(){
        mGuidelineToolBarTop = findViewById(R.id.guide_line_tool_bar_top);
        mIvBack = findViewById(R.id.iv_back_btn);
        mIvOperate = findViewById(R.id.iv_toolbar_right);

        mTvShare = findViewById(R.id.tv_share);
        mTvComment = findViewById(R.id.tv_comment);
        mTvLike = findViewById(R.id.tv_like);
        mNiMoAnimationViewLike = findViewById(R.id.animation_view_like);
        mIvAvatar = findViewById(R.id.iv_avatar);
        mLottieLiving = findViewById(R.id.lottie_living);
        mTvContent = findViewById(R.id.tv_content);
        mTvNickName = findViewById(R.id.tv_nick_name);
        mIvFollow = findViewById(R.id.iv_follow);
        mTvAppointmentTime = findViewById(R.id.tv_appointment_time);

        mIvBack.setOnClickListener(this);
        mIvOperate.setOnClickListener(this);
        mTvShare.setOnClickListener(this);
        mTvComment.setOnClickListener(this);
        mTvLike.setOnClickListener(this);
        mNiMoAnimationViewLike.setOnClickListener(this);
        mIvAvatar.setOnClickListener(this);
        mLottieLiving.setOnClickListener(this);
        mTvNickName.setOnClickListener(this);
        mIvFollow.setOnClickListener(this);
        mTvAppointmentTime.setOnClickListener(this);

        // Pushing the toolbar guideline down by the status bar height keeps the back and overflow
        // buttons below the status bar.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        mGuidelineToolBarTop.setGuidelineBegin(statusBarHeight);
    }



    /**
     * Builds a minimal MomentInfoMore holding only the moment id, author uid, text, avatar,
     * nickname and cover URL, which is what this view passes to the share sheet. Nothing happens
     * unless the host context is an AppCompatActivity.
     */
    private void showShareDialog(){
        if (mVideoListBean == null) return ;

        Context context = getContext();
        if (context instanceof AppCompatActivity) {

            AppCompatActivity activity = (AppCompatActivity) context;

            MomentInfoMore momentInfoMore = new MomentInfoMore();

            MomentInfo momentInfo = new MomentInfo();
            momentInfoMore.momentInfo = momentInfo;

            momentInfo.userInfo = new MomUserInfo();
            momentInfo.tVideoInfo = new VideoInfo();

            momentInfo.lMomId = mVideoListBean.getMomId();
            momentInfo.lUid = mVideoListBean.getUserId();
            momentInfo.sContent = mVideoListBean.getContent();

            momentInfo.userInfo.sAvatarUrl = mVideoListBean.getAvatar();
            momentInfo.userInfo.sNickName = mVideoListBean.getNickName();

            momentInfo.tVideoInfo.sImageUrl = mVideoListBean.getImageUrl();

            ShareResultDialogFragment dialogFragment = ShareUtil.shareDynamic (activity.getSupportFragmentManager(), momentInfoMore, new EventInfo(EventEnum.DYNAMIC_SHARE_CLICK));

            // shareDynamic can return null, in which case neither tracking event is sent.
            if (dialogFragment == null) return ;

            if (mDisposableShareDialog != null && !mDisposableShareDialog.isDisposed()) {
                mDisposableShareDialog.dispose();
            }

            // Only the fragment's DESTROY event passes the filter, so the "close" tracking event
            // fires once, when the share sheet goes away.
            mDisposableShareDialog
            = dialogFragment.getRxFragmentLifeManager()
                            .lifecycle()
                            .filter(event -> event == FragmentEvent.DESTROY)
                            .subscribe((event)->{
                                if (mVideoListBean == null) return ;
                                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_USR_CLICK_SHARE_BOARD_VIDEO_MOMENT,"moment_id",String.valueOf(mVideoListBean.getMomId()),"act","close");
                            },(e)->{
                                KLog.error(e.getMessage());
                            });
            addDisposable(mDisposableShareDialog);

            NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_USR_CLICK_SHARE_BOARD_VIDEO_MOMENT,"moment_id",String.valueOf(mVideoListBean.getMomId()),"act","open");
        }
    }

    /**
     * Runs on an EventBus background thread. Only a "success" result whose activityName equals the
     * simple class name of this view's host activity is forwarded, so shares started from other
     * screens are ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventShareResult(final EventShareResult result) {
        Context context = getContext();
        if (context == null) return ;

        if (result.result.equals("success") && result.activityName.equals(context.getClass().getSimpleName())) {
            KLog.info("lMomId is " + result.lMomId + ",channel is " + result.channel);
            mPresenter.shareMoment(result.lMomId, result.channel);
        }
    }



    /**
     * A result for another anchor is dropped; when it matches, following hides the follow button,
     * unfollowing shows it again, and the bean records the new state.
     */
    @Override
    public void onFollowSuccess(long lAnchorUdbId, boolean isFollow) {
        if (mVideoListBean == null || mVideoListBean.getUdbId() != lAnchorUdbId) return;

        mIvFollow.setVisibility(isFollow ? GONE : VISIBLE);
        mVideoListBean.setFollow(isFollow);

    }

    @Override
    public void onFollowFailed(boolean isFollow) {

    }

    /**
     * The asset folder and JSON are chosen before the delegate is set, and the delegate must be in
     * place before playAnimation so that each frame image resolves through it.
     */
    private void startAnimation(boolean isLike) {
        String imageFolder = isLike ? IMAGE_FOLDER_DIANZAN : IMAGE_FOLDER_QUXIAODIANZAN;
        String jsonName = isLike ?  ANIMATION_DIANZAN : ANIMATION_QUXIAODIANZAN;

        mNiMoAnimationViewLike.setImageAssetsFolder(imageFolder);
        mNiMoAnimationViewLike.setAnimation(jsonName);
        mNiMoAnimationViewLike.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        //设置回调
        mNiMoAnimationViewLike.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                // Two asset ids are replaced with app drawables scaled to 81x81, and the pair
                // depends on direction. With isLike true, image_1 becomes the like drawable and
                // image_2 the unlike drawable; with isLike false, image_0 and image_1 take those
                // roles.
                boolean inParams1 = false;
                String id = asset.getId();
                if ((isLike && id.equalsIgnoreCase("image_1")) || (!isLike && id.equalsIgnoreCase("image_0"))) {
                    inParams1 = true;
                }

                boolean inParams2 = false;
                if ((isLike && id.equalsIgnoreCase("image_2")) || (!isLike && id.equalsIgnoreCase("image_1"))) {
                    inParams2 = true;
                }

                if (inParams1) {
                    Bitmap bitmap = BitmapFactory.decodeResource((getResources()), R.drawable.niko_video_list_like);
                    return BitmapUtils.scale(bitmap, 81, 81);

                } else if (inParams2) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.niko_video_list_unlike);
                    return BitmapUtils.scale(bitmap, 81, 81);
                } else {
                    // Any other id is read from the chosen folder as "<id>.png", for example
                    // anim/material_dianzan/images/image_0.png when liking. A missing file returns
                    // null instead of throwing.
                    try {
                        if (getContext() == null) return null;
                        InputStream inputStream = getContext().getAssets().open(imageFolder + "/" + id + ".png");

                        return BitmapFactory.decodeStream(inputStream);
                    } catch (IOException exception) {
                        exception.printStackTrace();
                        return null;
                    }
                }

            }
        });

        mNiMoAnimationViewLike.playAnimation();
    }


    /**
     * Ignores results for other moments. Otherwise it plays the like or unlike animation, sets the
     * selected state, shows the server-provided count and stores both values in the bean so the
     * next tap toggles from the new state.
     */
    @Override
    public void onPraiseSuccess(long lMomId, boolean isPraise,int favorCount) {

        if (mVideoListBean == null || mVideoListBean.getMomId() !=lMomId ) return;

        startAnimation(isPraise);
        mNiMoAnimationViewLike.setSelected(isPraise);

        mTvLike.setText(NumberConvertUtil.formatNumberText(favorCount));

        mVideoListBean.setPraise(isPraise);
        mVideoListBean.setFavorCount(favorCount);

        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_USR_CLICK_LIKE_VIDEO_MOMENT,"moment_id",String.valueOf(mVideoListBean.getMomId()),"result",isPraise ? "like" : "unlike");
    }

    @Override
    public void onPraiseFailed(long lMomId, boolean isPraise) {

    }

    /**
     * Refreshes only the share count label; the bean's share count is not changed here.
     */
    @Override
    public void onShareCountUpdate(long momId,long shareCount) {
        if (mVideoListBean == null || mVideoListBean.getMomId() != momId) return ;
        KLog.info("momId is " + momId + ",shareCount is " + shareCount);
        mTvShare.setText(NumberConvertUtil.formatNumberText(shareCount));
    }





    /**
     * Does nothing without a bean or an AppCompatActivity host. The dialog starts from the bean's
     * current comment count.
     */
    private void showCommentDialog(){
        Context context = getContext();
        if (mVideoListBean == null || !(context instanceof  AppCompatActivity)) return ;

        VideoListCommentDialog commentDialog = VideoListCommentDialog.create(mVideoListBean.getMomId(),mVideoListBean.getCommentCount());

        if (mDisposableCommentDialog != null && !mDisposableCommentDialog.isDisposed()) {
            mDisposableCommentDialog.dispose();
        }
        // As with the share sheet, only DESTROY passes the filter. The previous subscription was
        // disposed first, so reopening the dialog does not leave an older close handler active.
        mDisposableCommentDialog
        =  commentDialog.getRxFragmentLifeManager().lifecycle()
                        .filter(event -> event == FragmentEvent.DESTROY)
                        .subscribe((event)->{
                            if (mVideoListBean == null) return ;

                            NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_USR_CLICK_COMMENT_BOARD_VIDEO_MOMENT,"moment_id",String.valueOf(mVideoListBean.getMomId()),"act","close");
                        },(e)->{
                            KLog.error(e.getMessage());
                        });
        addDisposable(mDisposableCommentDialog);

        // showAllowingStateLoss avoids the IllegalStateException a plain show() throws after the
        // activity has saved its state.
        commentDialog.showAllowingStateLoss(((AppCompatActivity)context).getSupportFragmentManager(),VideoListCommentDialog.class.getName());

        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_USR_CLICK_COMMENT_BOARD_VIDEO_MOMENT,"moment_id",String.valueOf(mVideoListBean.getMomId()),"act","open");
    }

    private void onBackPress(){
        Context context = getContext();
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity)context).onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that RxClickUtils reports as too fast are dropped before any branch runs.
        if (RxClickUtils.isFastClick()) return;

        Context context = getContext();
        if (context == null) return ;

        switch (v.getId()) {
            case R.id.iv_back_btn:
                onBackPress();
                break;
            case R.id.iv_toolbar_right: {
                if (mVideoListBean == null || getContext() == null) return ;

                AppCompatActivity activity = null;
                if (getContext() instanceof AppCompatActivity) {
                    activity = (AppCompatActivity) getContext();
                }
                if (activity == null) return ;

                // The action dialog tags each action view; only the "remove" and "report" tags
                // reach the presenter, and any other tag does nothing. The bean is checked again
                // inside the callback because it runs later, when the user picks an action.
                UIUtil.showActionDialog(
                        activity,
                        mVideoListBean.getUdbId(),
                        (actionView) -> {
                            if (mVideoListBean == null) return ;

                            String tagValue = (String) actionView.getTag();
                            if ("remove".equals(tagValue)) {
                                mPresenter.removeMoment(mVideoListBean.getMomId());
                            } else if ("report".equals(tagValue)) {
                                mPresenter.reportMoment(mVideoListBean.getMomId());
                            }
                        }
                );

                VideoListReportUtil.reportDynamicDetailMoreClick("dynamic","video_moment");
                break;
            }
            case R.id.tv_share:
                showShareDialog();
                break;
            case R.id.tv_comment:
                showCommentDialog();
                break;
            // Both the animation view and the count label toggle praise. A logged-out user is sent
            // to login instead, and the request asks for the opposite of the bean's current
            // isPraise.
            case R.id.animation_view_like:
            case R.id.tv_like:
            {
                if (!UserMgr.getInstance().isLogged()) {
                    LoginActivity.launch((AppCompatActivity)context, 0,null);
                    return ;
                }

                mPresenter.praise(mVideoListBean.getMomId(), !mVideoListBean.isPraise());
                break;
            }
            case R.id.iv_avatar:
            case R.id.tv_nick_name:
            case R.id.lottie_living:
                showDataCard();
                break;
            // Same login gate as praise; requests the opposite of the bean's current follow state
            // for its udb id.
            case R.id.iv_follow:
                if (!UserMgr.getInstance().isLogged()) {
                    LoginActivity.launch((AppCompatActivity) context, 0, null);
                    return ;
                }
                mPresenter.follow(mVideoListBean.getUdbId(), !mVideoListBean.isFollow());
                break;
            // Opens the author's personal homepage by udb id.
            case R.id.tv_appointment_time: {
                if (mVideoListBean == null) {
                    break;
                }

                NikoPersonalHomepageActivity.launch(context, mVideoListBean.getUdbId(), null, 1);
                break;
            }
        }

    }

    private void showDataCard(){
        Context context = getContext();
        if (mVideoListBean == null || !(context instanceof AppCompatActivity)) return ;

        NewDataCardDialog.showNewDataCardDialog((AppCompatActivity)context,
        										mVideoListBean.getUdbId(), mVideoListBean.getMomId());
    }


    /**
     * Returns early without a bean, so setData must come first. The author's own moment never
     * shows the follow button. The overflow button follows the login state for as long as the
     * subscription lives. The moment is then fetched by id, and the presenter is queried with the
     * author's udb id.
     */
    @Override
    protected void loadData() {
        if (mVideoListBean == null) return ;

        if (UserMgr.getInstance().isLogged() && UserMgr.getInstance().getUserUdbId() == mVideoListBean.getUdbId()) {
            mIvFollow.setVisibility(GONE);
        }

        addDisposable(UserMgr.getInstance().getLoginStateSubject()
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe((isLogged) -> {
                    mIvOperate.setVisibility(isLogged ? VISIBLE : GONE);
                }, (e) -> {
                    KLog.error(e.getMessage());
                })
        );

        mPresenter.getMomentByMid(mVideoListBean.getMomId());
        mPresenter.queryList(mVideoListBean.getUdbId());
    }

    /**
     * Hides the follow button on the signed-in user's own moment whatever isFollow says; otherwise
     * the button is shown only while not following. It reads mVideoListBean without a null check,
     * so callers must have set it.
     */
    @Override
    public void onFollowState(boolean isFollow) {
        if (UserMgr.getInstance().getUserUdbId() == mVideoListBean.getUdbId()) {
            mIvFollow.setVisibility(GONE);
        } else {
            mIvFollow.setVisibility(!isFollow ? VISIBLE : GONE);
        }
    }

    /**
     * Follow changes made elsewhere arrive here on the main thread; only successful events for
     * this moment's author update the bean and the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(NikoLivingRoomFollowEvent event){
        if (!event.isSuccess) return ;

        if (mVideoListBean == null) return ;

        if (mVideoListBean.getUdbId() == event.anchorId) {
            mVideoListBean.setFollow(event.isFollow);
            onFollowState(mVideoListBean.isFollow());
        }
    }

    /**
     * Comment add and remove events adjust the stored count by one and redraw the label, for
     * example 12 becomes 13 on 100005 and 11 on 100003.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComing(EventCenter center) {
        if (center == null) return ;

        int eventCode = center.getEventCode();
        if (eventCode == 100003 || eventCode == 100005) {

            if (mVideoListBean == null) return ;
            int commentCount = mVideoListBean.getCommentCount();
            // 100005 adds a comment, 100003 removes one
            if (center.getEventCode() == 100005) {
                commentCount += 1;
            } else {
                commentCount -= 1;
            }

            mVideoListBean.setCommentCount(commentCount);
            mTvComment.setText(NumberConvertUtil.formatNumberText(mVideoListBean.getCommentCount()));
        }
    }


    /**
     * Returns early when the host Activity is already destroyed, so the avatar load is never
     * started against it. The avatar is skipped for an empty URL, which leaves the previous image
     * in place.
     */
    private void updateUi(){
        Context context = getContext();
        if (context instanceof Activity && ((Activity)context).isDestroyed()) return;

        String url = mVideoListBean.getAvatar();
        if (!TextUtils.isEmpty(url)) {
            ImageLoadManager.getInstance()
                    .with(context)
                    .url(url, RequestConfig.UrlSize.SMALL)
                    .asCircle()
                    .placeHolder(R.drawable.place_holder_avatar_circle)
                    .error(R.drawable.place_holder_avatar_circle)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(mIvAvatar);
        }
        mTvNickName.setText(mVideoListBean.getNickName());
        // Empty content hides the text view instead of showing a blank line.
        mTvContent.setVisibility(TextUtils.isEmpty(mVideoListBean.getContent())? GONE :VISIBLE);
        mTvContent.setText(mVideoListBean.getContent());

        mTvShare.setText(NumberConvertUtil.formatNumberText(mVideoListBean.getShareCount()));
        mTvComment.setText(NumberConvertUtil.formatNumberText(mVideoListBean.getCommentCount()));
        mTvLike.setText(NumberConvertUtil.formatNumberText(mVideoListBean.getFavorCount()));
        mLottieLiving.setVisibility(mVideoListBean.isLive()?VISIBLE:GONE);
        // At this point the follow button depends only on login state; onData calls onFollowState
        // right after to apply the real follow state.
        mIvFollow.setVisibility(UserMgr.getInstance().isLogged()?GONE:VISIBLE);
        mNiMoAnimationViewLike.setSelected(mVideoListBean.isPraise());
    }





    /**
     * Merges the server's moment into the existing bean instead of replacing it, then redraws and
     * reapplies the follow state that updateUi's login-only rule may have overwritten.
     */
    @Override
    public void onData(MomentInfoMore momentInfoMore) {
        if (mVideoListBean == null) return ;

        mVideoListBean.updateData(momentInfoMore.momentInfo,momentInfoMore);
        updateUi();
        onFollowState(mVideoListBean.isFollow());
    }


    /**
     * Stores the bean and draws it at once; loadData relies on this having been called first.
     */
    public void setData(VideoListBean videoListBean){
        mVideoListBean = videoListBean;
        updateUi();
    }


    /**
     * Only the first order is used. Its show time is formatted through AppointmentDateUtil into
     * the appointment tips string, and the label stays hidden when the list is null or empty.
     */
    @Override
    public void onAnchorAppointmentList(List<AnchorNoticeOrder> anchorNoticeOrders) {
        if (anchorNoticeOrders == null || anchorNoticeOrders.isEmpty()) return ;

        long lShowTime = anchorNoticeOrders.get(0).getLShowTime();

        String appointmentTime  = ResourceUtils.getString(R.string.appointment_time_tips
                                    ,new Object[]{AppointmentDateUtil.buildTime(lShowTime,mTvAppointmentTime.getContext())});

        mTvAppointmentTime.setText(appointmentTime);
        mTvAppointmentTime.setVisibility(VISIBLE);
    }
}
