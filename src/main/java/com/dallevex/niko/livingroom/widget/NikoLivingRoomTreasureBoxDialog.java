/*
 * Shows a treasure-box lottery dialog for a live room. It is built through newInstance, which
 * stores its arguments in a Bundle, and those arguments are read back in onViewCreated before the
 * ready screen is drawn. A login-gated button drives the mMode field. In ready mode it calls
 * startLottery, which first follows the anchor when a non-anchor viewer does not follow yet, and
 * then requests the lottery. The response switches the dialog to the win or lose screen, where the
 * same button closes it. The dialog also closes itself ten seconds after it is shown, and it
 * reports isFollow to an optional dismiss listener.
 */
package com.dallevex.niko.livingroom.widget;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FixedDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.NikoDialogQueueManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.duowan.Show.TreasureBoxUserAwardReq;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.homepage.data.bean.RoomBean;
import com.dallevex.niko.libpayment.purchase.PayManager;
import com.dallevex.niko.livingroom.event.NikoLivingRoomFollowEvent;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.serviceapi.api.NikoLivingRoomTreasureBoxService;
import com.dallevex.niko.payment.balance.BalanceUpdater;
import com.dallevex.niko.ui.dialog.LoadingDialog;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;
import com.dallevex.niko.usersystem.manager.FollowMgr;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.monitor.NikoFollowCollector;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.widget.CenterImageSpan;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class NikoLivingRoomTreasureBoxDialog extends FixedDialogFragment {

    /**
     * Used as the log tag when a lottery request fails.
     */
    private final String TAG = "NikoLivingRoomTreasureBoxDialog";

    // 准备抽奖模式
    private final int MODE_READY = 1;
    // 抽奖中模式
    private final int MODE_LOADING = 2;
    // 中奖模式
    private final int MODE_WIN = 3;
    // 没中奖模式
    private final int MODE_LOSE = 4;

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.iv_treasure_box)
    ImageView mIvTreasureBox;
    @BindView(R.id.group_avatar)
    Group mGroupAvatar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_btn)
    TextView mTvBtn;
    @BindView(R.id.guide_h)
    Guideline mGuidelineHori;
    @BindView(R.id.v_bg)
    View mVBg;

    private static final String ARGS_KEY_ANCHOR_ID = "anchorid";
    private static final String ARGS_KEY_ISANCHOR = "isanchor";
    private static final String ARGS_KEY_ISFOLLOW = "isfollow";
    private static final String ARGS_KEY_TYPE = "type";

    private long mAnchorId;
    private boolean isAnchor;
    private boolean isFollow;

    /**
     * Read by clickBtn; the lottery callbacks move it to MODE_WIN or MODE_LOSE, and a failed
     * request leaves it at MODE_READY so the next tap retries.
     */
    private int mMode = MODE_READY;

    /**
     * Holds the current follow/lottery chain so a new attempt or onDestroyView can cancel it.
     */
    private Disposable mDisposable;

    /**
     * Compared with 1 in the win and lose setups to choose the small box artwork and its 120dp
     * size.
     */
    @NikoLivingRoomTreasureBoxController.TreasureBoxType
    private int mType;

    /**
     * Values go into the fragment arguments so they are restored with the fragment; onViewCreated
     * reads them back with defaults of false, 0 and 0.
     */
    public static NikoLivingRoomTreasureBoxDialog newInstance(long anchorId, boolean isAnchor, boolean isFollow, @NikoLivingRoomTreasureBoxController.TreasureBoxType int type) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARGS_KEY_ISANCHOR, isAnchor);
        bundle.putBoolean(ARGS_KEY_ISFOLLOW, isFollow);
        bundle.putLong(ARGS_KEY_ANCHOR_ID, anchorId);
        bundle.putInt(ARGS_KEY_TYPE, type);
        NikoLivingRoomTreasureBoxDialog newDialog = new NikoLivingRoomTreasureBoxDialog();
        newDialog.setArguments(bundle);
        return newDialog;
    }

    /**
     * Receives the isFollow value as it stands when the dialog is dismissed.
     */
    public interface OnDismissListener{
        void onDismiss(boolean isFollow); // 是否参与了关注
    }

    private OnDismissListener mDismissListener;

    /**
     * With no queue the dialog shows at once, even after state is saved; otherwise it is handed to
     * the queue, which decides when to show it.
     */
    public void show(NikoDialogQueueManager queueManager, FragmentManager fragmentManager, String tag) {
        if(queueManager == null) {
            showAllowingStateLoss(fragmentManager, tag);
        } else {
            queueManager.offer(fragmentManager, this, tag);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_HalfBlackBg_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.niko_dialog_living_room_treasure_box, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound first, because setupDrawReadyUI below writes to them.
        ButterKnife.bind(this, view);

        // The auto-dismiss timer starts when the dialog actually appears, not when the view is
        // built.
        getDialog().setOnShowListener(dialogInterface -> {
            startDismissDelay();
        });

        // Arguments are read before setupDrawReadyUI because that method branches on isAnchor.
        Bundle bundle = getArguments();
        if(bundle != null) {
            isAnchor = bundle.getBoolean(ARGS_KEY_ISANCHOR, false);
            isFollow = bundle.getBoolean(ARGS_KEY_ISFOLLOW, false);
            mAnchorId = bundle.getLong(ARGS_KEY_ANCHOR_ID, 0L);
            mType = bundle.getInt(ARGS_KEY_TYPE, 0);
        }

        setupDrawReadyUI();

    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists by onStart; it gets a fixed 296dp width and a height that wraps its
        // content.
        getDialog().getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.dp296), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroyView() {
        // A request still in flight is cancelled so its callbacks cannot touch unbound views. The
        // loading dialog is hidden here because neither callback will run to hide it.
        if(mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            LoadingDialog.hide();
        }

        // Clears the pending auto-dismiss so it cannot fire after the view is gone.
        stopDismissDelay();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // isFollow is the argument value, or true after a follow-then-lottery chain has succeeded
        // in this dialog.
        if(mDismissListener != null) {
            mDismissListener.onDismiss(isFollow);
        }
    }

    @OnClick(R.id.tv_btn)
    public void clickBtn() {
        // Logged-out users are sent to log in and the mode is left unchanged, so they tap again on
        // return.
        if(!UserMgr.getInstance().isLogged()) {
            LoginActivity.launch(getActivity(), 0, new Bundle());
            return;
        }
        // Ready starts the lottery and a result mode closes the dialog; any other mode value does
        // nothing.
        switch (mMode) {
            case MODE_READY:
                startLottery();
                break;
            case MODE_WIN:
            case MODE_LOSE:
                dismiss();
                break;
        }
    }

    private void startLottery() {
        // Shown before the request; each subscribe callback, or onDestroyView, hides it again.
        LoadingDialog.show(getContext());
        // Keeps at most one lottery chain running.
        if(mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        // Only a viewer who does not follow yet goes through the follow step; anchors and
        // followers request the lottery directly.
        if(!isAnchor && !isFollow) {
            // Taken before the follow call so the collector gets its latency; a reply 350 ms later
            // is reported as 350 with code "0" on status 200 and "2" otherwise.
            long requestTime = System.currentTimeMillis();
           mDisposable = FollowMgr.followAnchor(mAnchorId, UserMgr.getInstance().getUserUdbId())
                    .flatMap(followRsq -> {
                        NikoFollowCollector followCollector = NikoMonitorManager.getInstance().getNikoFollowCollector();
                        long deltaTime = System.currentTimeMillis() - requestTime;
                        // Status 200 counts as a successful follow and chains the lottery request;
                        // any other status posts a failed follow event and errors the stream, so
                        // no lottery request is made and the error callback shows the retry toast.
                        if (followRsq.iStatus == 200) {
                            postFollowEvent(true, true, mAnchorId);
                            FollowMgr.reportFollow(mAnchorId, true, true, "", "treasure_box");
                            followCollector.reportDeltaTime(deltaTime, "0", followRsq.iStatus);
                        }else {
                            postFollowEvent(true, false, mAnchorId);
                            FollowMgr.reportFollow(mAnchorId, true, true, "", "treasure_box");
                            followCollector.reportDeltaTime(deltaTime, "2", followRsq.iStatus);
                            return Observable.error(new RuntimeException("Follow Failure"));
                        }

                        // The inner lottery call gets its own scheduler composition because it is
                        // built inside flatMap.
                        return RetrofitManager.getInstance().get(NikoLivingRoomTreasureBoxService.class).lottery(new TreasureBoxUserAwardReq(UdbUtil.createRequestUserId(), mAnchorId)).toObservable().compose(RxThreadComposeUtil.applySchedulers());
                    })
                    .subscribe(treasureBoxUserAwardRsp -> {
                        LogUtils.i(treasureBoxUserAwardRsp);
                        LoadingDialog.hide();
                        // Reaching this point means the follow succeeded, so the dismiss listener
                        // will be told the user followed.
                        isFollow = true;
                        // Both counts at 0 means a loss. iNum above 0 is a diamond win, which is
                        // shown as that count and also triggers a diamond change and an immediate
                        // balance refresh. Anything else is an item win, passed 0 diamonds so the
                        // item text is used. For example, iNum 0 with iAwardNum 2 gives an item
                        // win showing "x2".
                        if (treasureBoxUserAwardRsp.iNum == 0 && treasureBoxUserAwardRsp.iAwardNum == 0) {
                            mMode = MODE_LOSE;
                            setupLosePrizeUI();
                        } else {
                            if (treasureBoxUserAwardRsp.iNum > 0) {
                                mMode = MODE_WIN;
                                setupWinPrizeUI(treasureBoxUserAwardRsp.sTitle, treasureBoxUserAwardRsp.iAwardNum, treasureBoxUserAwardRsp.iActiveTime, treasureBoxUserAwardRsp.iNum);
                                PayManager.getInstance().notifyDiamondChange(treasureBoxUserAwardRsp.iNum);
                                BalanceUpdater.getInstance().updateBalanceNow();
                            } else {
                                mMode = MODE_WIN;
                                setupWinPrizeUI(treasureBoxUserAwardRsp.sTitle, treasureBoxUserAwardRsp.iAwardNum, treasureBoxUserAwardRsp.iActiveTime, 0);
                            }
                        }

                    }, throwable -> {
                        // The mode stays MODE_READY, so the button shows the same screen and can
                        // retry.
                        LoadingDialog.hide();
                        KLog.error(TAG, throwable);
                        ToastUtil.showShort(R.string.try_again);
                    });

        } else {
            // Same outcome rules as the follow path, but isFollow is left unchanged here.
            mDisposable = RetrofitManager.getInstance().get(NikoLivingRoomTreasureBoxService.class).lottery(new TreasureBoxUserAwardReq(UdbUtil.createRequestUserId(), mAnchorId)).toObservable()
                    .compose(RxThreadComposeUtil.applySchedulers())
                    .subscribe(treasureBoxUserAwardRsp -> {
                        LogUtils.i(treasureBoxUserAwardRsp);
                        LoadingDialog.hide();
                        if(treasureBoxUserAwardRsp.iNum == 0 && treasureBoxUserAwardRsp.iAwardNum == 0) {
                            mMode = MODE_LOSE;
                            setupLosePrizeUI();
                        } else {
                            if(treasureBoxUserAwardRsp.iNum > 0 ) {
                                mMode = MODE_WIN;
                                setupWinPrizeUI(treasureBoxUserAwardRsp.sTitle, treasureBoxUserAwardRsp.iAwardNum, treasureBoxUserAwardRsp.iActiveTime, treasureBoxUserAwardRsp.iNum);
                                PayManager.getInstance().notifyDiamondChange(treasureBoxUserAwardRsp.iNum);
                                BalanceUpdater.getInstance().updateBalanceNow();
                            } else {
                                mMode = MODE_WIN;
                                setupWinPrizeUI(treasureBoxUserAwardRsp.sTitle, treasureBoxUserAwardRsp.iAwardNum, treasureBoxUserAwardRsp.iActiveTime, 0);
                            }
                        }

                    }, throwable -> {
                        LoadingDialog.hide();
                        KLog.error(TAG, throwable);
                        ToastUtil.showShort(R.string.try_again);
                    });
        }
    }

    /**
     * The isFollow parameter shadows the field of the same name; the field is not touched here.
     * The event goes out on the app event bus.
     */
    private void postFollowEvent(boolean isFollow, boolean isSuccess, long anchorId) {
        NikoLivingRoomFollowEvent followEvent = new NikoLivingRoomFollowEvent();
        followEvent.isFollow  = isFollow;
        followEvent.anchorId = anchorId;
        followEvent.isSuccess = isSuccess;
        EventBusManager.post(followEvent);
    }


    public void setOnDismissListener(OnDismissListener dismissListener) {
       mDismissListener = dismissListener;
    }

    /**
     * A diamondNum of 0 selects the item-prize text; any other value selects the diamond text with
     * an icon appended.
     */
    private void setupWinPrizeUI(String iName, int iCnt, int iActiveDay, int diamondNum) {
        // Moves the horizontal guideline to 72dp for the taller win artwork.
        mGuidelineHori.setGuidelineBegin(getResources().getDimensionPixelSize(R.dimen.dp72));
        mGroupAvatar.setVisibility(View.GONE);
        mIvTreasureBox.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mIvTreasureBox.getLayoutParams();
        // Type 1 gets the small 120x120 win image; every other type gets the 167x128 one.
        if(mType != 1) {
            params.width = getResources().getDimensionPixelSize(R.dimen.dp167);
            params.height = getResources().getDimensionPixelSize(R.dimen.dp128);
            mIvTreasureBox.setLayoutParams(params);
            mIvTreasureBox.setImageResource(R.drawable.ic_living_room_win_price);
        } else {
            params.width = getResources().getDimensionPixelSize(R.dimen.dp120);
            params.height = getResources().getDimensionPixelSize(R.dimen.dp120);
            mIvTreasureBox.setLayoutParams(params);
            mIvTreasureBox.setImageResource(R.drawable.ic_living_room_small_treasure_box_win);
        }
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.niko_treasure_box_dialog_title_win_price);
        mTvTitle.setTextColor(Color.parseColor("#ff5364"));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if(diamondNum == 0) {
            // The hours prefix appears only when it is nonzero. For example, 24, "Frame" and 1
            // give "24h Frame x1", while 0 gives "Frame x1".
            String activeWithUnit = iActiveDay == 0 ? "" : iActiveDay+"h ";
            String awardDetail = activeWithUnit + iName + " x" + iCnt;
            String content = getString(R.string.niko_treasure_box_dialog_content_win_price, awardDetail);
            // indexOf finds the inserted detail inside the formatted resource text so the red span
            // covers it.
            int startIndex = content.indexOf(awardDetail);
            spannableStringBuilder.append(content);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ff5364"));
            spannableStringBuilder.setSpan(foregroundColorSpan, startIndex, startIndex +  awardDetail.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            // Here the diamond count itself is the inserted text and gets highlighted; for
            // example, 50 colours "50".
            String activeWithUnit = String.valueOf(diamondNum);
            String content = getString(R.string.niko_treasure_box_dialog_content_win_price, activeWithUnit);
            int startIndex = content.indexOf(activeWithUnit);
            spannableStringBuilder.append(content);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ff5364"));
            spannableStringBuilder.setSpan(foregroundColorSpan, startIndex, startIndex +  activeWithUnit.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // The placeholder word is drawn as the diamond icon, because the image span covers its
            // whole length.
            SpannableString spannableString = new SpannableString("diamond");
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.gift_dialog_bottom_diamond);
            // Bounds are set to the intrinsic size because the image span draws the drawable at
            // its bounds.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            spannableString.setSpan(new CenterImageSpan(drawable), 0, spannableString.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString);
        }

        mTvContent.setText(spannableStringBuilder);
        mTvBtn.setText(R.string.ok);
        mTvBtn.setBackgroundResource(R.drawable.niko_btn_bg_base);
        mVBg.setBackgroundResource(R.drawable.niko_bg_dialog_common);
    }

    private void setupLosePrizeUI() {
        // The lose layout uses a 36dp guideline, a 96dp box for non-1 types and the second
        // background variant.
        mGuidelineHori.setGuidelineBegin(getResources().getDimensionPixelSize(R.dimen.dp36));
        mGroupAvatar.setVisibility(View.GONE);
        mIvTreasureBox.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mIvTreasureBox.getLayoutParams();
        if(mType != 1) {
            params.width = getResources().getDimensionPixelSize(R.dimen.dp96);
            params.height = getResources().getDimensionPixelSize(R.dimen.dp96);
            mIvTreasureBox.setLayoutParams(params);
            mIvTreasureBox.setImageResource(R.drawable.ic_living_room_treasure_box);
        } else {
            params.width = getResources().getDimensionPixelSize(R.dimen.dp120);
            params.height = getResources().getDimensionPixelSize(R.dimen.dp120);
            mIvTreasureBox.setLayoutParams(params);
            mIvTreasureBox.setImageResource(R.drawable.ic_living_room_small_treasure_box_lose);
        }
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.niko_treasure_box_dialog_title_lose_price);
        mTvTitle.setTextColor(Color.parseColor("#7B8DF1"));
        mTvContent.setText(R.string.niko_treasure_box_dialog_content_lose_price);
        mTvBtn.setText(R.string.ok);
        mTvBtn.setBackgroundResource(R.drawable.niko_btn_bg_daily_task_prize_lv4);
        mVBg.setBackgroundResource(R.drawable.niko_bg_dialog_common_2);
    }

    /**
     * Restores the pre-draw screen: the avatar group is shown, and the box image and title are
     * hidden.
     */
    private void setupDrawReadyUI() {
        mGuidelineHori.setGuidelineBegin(getResources().getDimensionPixelSize(R.dimen.dp37));
        mGroupAvatar.setVisibility(View.VISIBLE);
        mIvTreasureBox.setVisibility(View.GONE);
        mTvTitle.setVisibility(View.GONE);
        mTvBtn.setText(R.string.niko_draw_price);
        // Viewers get two lines, the first at 16sp and the second at 14sp; anchors see only the
        // first line at the default size.
        if(!isAnchor) {
            String middleSpanContent = getString(R.string.niko_treasure_box_dialog_content_ready_1);
            String smallSpanContent = getString(R.string.niko_treasure_box_dialog_content_ready_2);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(middleSpanContent);
            spannableStringBuilder.append("\n");
            spannableStringBuilder.append(smallSpanContent);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(16)),0, middleSpanContent.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // The second span starts one character past the first text to skip the "\n". For
            // example, a 10-character first line puts the second span at 11 through the end.
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(14)),middleSpanContent.length()+1, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mTvContent.setText(spannableStringBuilder);
        } else {
            mTvContent.setText(R.string.niko_treasure_box_dialog_content_ready_1);
        }
        // The avatar comes from the current room info value, with the circle placeholder when the
        // room or its URL is missing.
        RoomBean roomBean = LivingRoomManager.getInstance().getRoomInfo().getValue();
        if(roomBean != null && !TextUtils.isEmpty(roomBean.getAnchorAvatarUrl())) {
            ImageLoadManager.getInstance().with(getContext()).url(roomBean.getAnchorAvatarUrl(), RequestConfig.UrlSize.SMALL).asCircle().placeHolder(R.drawable.place_holder_avatar_circle).error(R.drawable.place_holder_avatar_circle).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mIvAvatar);
        } else {
            mIvAvatar.setImageResource(R.drawable.place_holder_avatar_circle);
        }
        mVBg.setBackgroundResource(R.drawable.niko_bg_dialog_common);
    }

    /**
     * A single shared instance, so removeCallbacks can match exactly what was posted.
     */
    private final Runnable mDismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    /**
     * Any earlier timer is removed before posting, so repeated shows never stack dismissals; the
     * delay is 10000 ms.
     */
    private void startDismissDelay(){
        View view = getView();
        if(view != null){
            view.removeCallbacks(mDismissRunnable);
            view.postDelayed(mDismissRunnable, 10000L);
        }
    }

    /**
     * Called from onDestroyView; it does nothing once the view is null.
     */
    private void stopDismissDelay(){
        View view = getView();
        if(view != null){
            view.removeCallbacks(mDismissRunnable);
        }
    }
}
