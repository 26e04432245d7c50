/*
 * Shows a treasure box widget in a living-room container and keeps it in step with the box state
 * fetched from an API and then pushed as TreasureBoxRsp events. The nested model turns each
 * response into emissions on four PublishSubjects: box count, progress pair, status pair and a
 * dismiss delay in milliseconds. It caches the latest count, status and response. The controller
 * subscribes to these in its constructor, so it must be built before init() starts the fetch.
 * Lottery statuses queue an effect dialog, a fall-down dialog and the box dialog. A 5-second
 * countdown and a dismiss timer then decide when the box is removed, while mInLotterySubject
 * reports whether a lottery is running.
 */
package com.dallevex.niko.livingroom.widget;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.NikoDialogQueueManager;

import com.airbnb.lottie.LottieDrawable;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.duowan.Show.PropsItem;
import com.duowan.Show.TreasureBoxReq;
import com.duowan.Show.TreasureBoxRsp;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.activityentrace.LivingRoomEntranceMgr;
import com.dallevex.niko.activityentrace.controler.VideoActivityEntranceControler;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.common.websocket.bean.PublicGiftEffectEvent;
import com.dallevex.niko.common.widget.NiMoAnimationView;
import com.dallevex.niko.livingroom.bean.GiftAnimationEffectPath;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.gift.GiftDataMgr;
import com.dallevex.niko.livingroom.manager.gift.GiftResourceUtil;
import com.dallevex.niko.livingroom.serviceapi.api.NikoLivingRoomTreasureBoxService;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds at most one view holder; a null mViewHolder means no box is attached, and any later
 * getTreasureBox() call inflates and attaches a fresh one.
 */
public final class NikoLivingRoomTreasureBoxController {

    /**
     * Compared with TreasureBoxRsp.iType; any value other than TREASURE_BOX_TYPE_SMALL gets the
     * large default drawable.
     */
    public static final int TREASURE_BOX_TYPE = 0;
    public static final int TREASURE_BOX_TYPE_SMALL = 1;

    @IntDef(value = {TREASURE_BOX_TYPE, TREASURE_BOX_TYPE_SMALL})
    public @interface TreasureBoxType {

    }

    /**
     * Passed with WEB_INSTRUCTIONS_HEIGHT to the listener each time the box view is clicked.
     */
    public static final String WEB_INSTRUCTIONS_URL = "https://m.treasure.example/activity/1273";
    /**
     * Converted from 320dp to pixels once, when the class is loaded.
     */
    public static final int WEB_INSTRUCTIONS_HEIGHT = CommonUtil.dp2px( 320);

    /**
     * Seconds shown after the effect dialog closes; the text is built as "00:0" plus the value, so
     * 5 shows as 00:05.
     */
    private static final int TIME_COUNT_DOWN = 5;

    private final String TAG = "NikoLivingRoomTreasureBoxController";

    /**
     * All three dialogs go through this queue, and each dismiss listener calls dismiss() on it to
     * release the queue.
     */
    private final NikoDialogQueueManager mDialogQueueManager;
    private final FragmentManager mFragmentManager;
    private final ViewGroup mViewGroup;
    private final boolean isAnchor;
    private final TreasureBoxModel mModel;
    /**
     * Set true while a first or second lottery is playing, and false on other statuses, on removal
     * and on box-dialog dismissal. Being a PublishSubject, it gives late subscribers no current
     * value.
     */
    private final Subject<Boolean> mInLotterySubject = PublishSubject.create();

    /**
     * The post-effect countdown started by startCountdown.
     */
    @Nullable
    private Disposable mCountdownDisposable;
    /**
     * Timer started from the model's dismiss delay; when it fires it removes the box only if the
     * count is then -1 or 0.
     */
    @Nullable
    private Disposable mDismissCountdownDisposable;
    /**
     * Null until a subscriber first needs the view, and reset to null by removeTreasureBox.
     */
    @Nullable
    private TreasureBoxViewHolder mViewHolder;

    private LivingRoomEntranceMgr mEntranceMgr = LivingRoomEntranceMgr.getInstance();

    /**
     * May stay null, in which case clicks on the box do nothing.
     */
    private OnWebInstructionsShowListener mOnWebInstructionsShowListener;

    /**
     * Each subscription runs on whatever thread the model emits on, and each stays active until
     * destroy() completes the model's subjects.
     */
    @SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError", "CheckResult"})
    public NikoLivingRoomTreasureBoxController(@NonNull NikoDialogQueueManager dialogQueueManager,
                                               @NonNull FragmentManager fragmentManager,
                                               @NonNull ViewGroup viewGroup,
                                               boolean isAnchor,
                                               long anchorUdbId) {

        mDialogQueueManager = dialogQueueManager;
        mFragmentManager = fragmentManager;
        mViewGroup = viewGroup;
        this.isAnchor = isAnchor;
        mModel = new TreasureBoxModel(anchorUdbId);

        // The model's own subscriber to this subject was added first, so mCurrentBoxCount already
        // holds this value. A value of -1 removes the box, 0 hides the badge, and a value such as
        // 3 shows "3". The 0 and positive cases attach the view if it is absent, but it stays GONE
        // until a status arrives.
        mModel.getBoxCountSubject().subscribe(count -> {

            if (count == TreasureBoxModel.BOX_COUNT_NONE) {
                removeTreasureBox();
            } else if (count == 0) {
                getTreasureBox().mTvCount.setVisibility(View.GONE);
            } else {
                getTreasureBox().mTvCount.setVisibility(View.VISIBLE);
                getTreasureBox().mTvCount.setText(String.valueOf(count));
            }
        });

        // Skipped once the box is gone, because getTreasureBox() would otherwise re-create a
        // hidden view just to hold progress.
        mModel.getProgressSubject()
                .filter(it -> mModel.getCurrentBoxCount() != TreasureBoxModel.BOX_COUNT_NONE)
                .subscribe(it -> {

            // The max is set first so the new progress is not clamped to an older, smaller max.
            // For example, 456 of 2000 displays "456/2000".
            getTreasureBox().mProgressBar.setMax(it.second);
            getTreasureBox().mProgressBar.setProgress(it.first);
            getTreasureBox().mTvProgress.setText(String.valueOf(it.first)
                    + "/" + String.valueOf(it.second));
        });

        // The pair is (status, isFromApi); the flag tells setupStatus whether this came from the
        // initial fetch or from a pushed event.
        mModel.getStatusSubject().subscribe(it -> setupStatus(it.first, it.second));

        // Any emission cancels the pending timer. A positive millisecond value, such as 180000,
        // starts a new one, while 0 only cancels.
        mModel.getDismissCountdownSubject().subscribe(it -> {

            KLog.info( "dismiss countdown:" + it);

            stopDismissCountdown();

            if (it > 0) {
                startDismissCountdown(it);
            }
        });
    }

    /**
     * Starts the API fetch; the model registers for pushed events only after that fetch succeeds.
     */
    public void init() {

        mModel.init();
    }

    /**
     * Stops both timers, so no tick brings the box back, then removes the view before completing
     * the subjects, so the BOX_COUNT_NONE emitted by removal still reaches subscribers.
     */
    public void destroy() {

        stopCountdown();
        stopDismissCountdown();
        removeTreasureBox();
        mInLotterySubject.onComplete();
        mModel.destroy();
    }

    /**
     * Reads the model's cached count, which is -1 whenever no box is present.
     */
    public boolean isTreasureBoxShowing() {

        return mModel.getCurrentBoxCount() != TreasureBoxModel.BOX_COUNT_NONE;
    }

    /**
     * Derived from count emissions after subscription, so a subscriber sees nothing until the next
     * count change.
     */
    @NonNull
    public Observable<Boolean> getTreasureBoxShowSubject() {

        return mModel.getBoxCountSubject()
                .map(it -> it != TreasureBoxModel.BOX_COUNT_NONE);
    }

    /**
     * Repeated equal values, such as false then false, reach subscribers once.
     */
    @NonNull
    public Observable<Boolean> getInLotterySubject() {

        return mInLotterySubject.distinctUntilChanged();
    }

    /**
     * Places the box in the entrance manager's first right-side slot at wrap-content size,
     * inflating and attaching it first if needed.
     */
    public void changeMarginAndGravity(@NonNull VideoActivityEntranceControler controller) {
        getTreasureBox().mItemView.setLayoutParams(
                mEntranceMgr.createLpRight1(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Inflates and attaches the box if absent, then applies the caller's layout params.
     */
    public void setLayoutParamsInAudioRoom(FrameLayout.LayoutParams lp){
        getTreasureBox().mItemView.setLayoutParams(lp);
    }

    public void setOnWebInstructionsShowListener(OnWebInstructionsShowListener onWebInstructionsShowListener) {

        mOnWebInstructionsShowListener = onWebInstructionsShowListener;
    }

    /**
     * Inflates with attachToRoot false so attach() decides whether to add the view. The view
     * starts GONE, and only setupStatus makes it visible.
     */
    @NonNull
    private TreasureBoxViewHolder getTreasureBox() {

        if (mViewHolder == null) {
            mViewHolder = new TreasureBoxViewHolder(LayoutInflater.from(mViewGroup.getContext())
                    .inflate(R.layout.niko_layout_living_room_treasure_box, mViewGroup, false));
            mViewHolder.mItemView.setVisibility(View.GONE);
            mViewHolder.attach(mViewGroup);
            mViewHolder.mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnWebInstructionsShowListener != null){
                        mOnWebInstructionsShowListener.onWebInstructionsShow(NikoLivingRoomTreasureBoxController.WEB_INSTRUCTIONS_URL, WEB_INSTRUCTIONS_HEIGHT);
                    }
                }
            });
        }

        return mViewHolder;
    }

    /**
     * Clearing mViewHolder before cleanBoxCount() matters because cleanBoxCount emits -1, which
     * re-enters this method through the count subscriber. That nested call finds the holder null,
     * so it only emits false and the recursion ends.
     */
    private void removeTreasureBox() {

        if (mViewHolder != null) {
            mViewHolder.detach(mViewGroup);
            mViewHolder = null;
            mModel.cleanBoxCount();
        }
        mInLotterySubject.onNext(false);
    }

    /**
     * Runs for every status emission; the model emits count and progress before status, so the
     * cached count seen here is already current.
     */
    private void setupStatus(@TreasureBoxModel.Status int status, boolean isFromApi) {

        KLog.info( "status:" + status + ",isFromApi:" + isFromApi);

        // Each new status cancels the old dismiss timer; the model follows the status with a
        // dismiss emission that can restart it.
        stopDismissCountdown();

        // Shown for every status, including STATUS_NONE, which may then remove it again below.
        getTreasureBox().mItemView.setVisibility(View.VISIBLE);
        // The stored response is non-null here because the model emits a status only after
        // assigning it.
        setupBoxUrl();

        NikoLivingRoomTreasureBoxAnimDialog dialog = null;

        switch (status) {
            // The box survives STATUS_NONE unless the count is already -1, as in the model's
            // fallback branch, which emits -1 just before this status.
            case TreasureBoxModel.STATUS_NONE:
                mInLotterySubject.onNext(false);
                getTreasureBox().mTvProgress.setVisibility(View.GONE);
                getTreasureBox().mProgressBar.setVisibility(View.GONE);
                getTreasureBox().mTvCountDown.setVisibility(View.GONE);
                if (mModel.getCurrentBoxCount() == TreasureBoxModel.BOX_COUNT_NONE) {
                    removeTreasureBox();
                }
                break;
            // A pushed event builds a public gift effect from the gift looked up by lGiftId,
            // carrying the sender's name, id, privileges and avatar. The initial fetch plays the
            // effect dialog without event data.
            case TreasureBoxModel.STATUS_FIRST_LOTTERY: {
                mInLotterySubject.onNext(true);
                TreasureBoxRsp treasureBoxRsp = mModel.getCurrentTreasureBoxRsp();

                if (!isFromApi) {
                    getTreasureBox().mTvProgress.setVisibility(View.GONE);
                    getTreasureBox().mProgressBar.setVisibility(View.GONE);
                    getTreasureBox().mTvCountDown.setVisibility(View.GONE);
                    PropsItem propsItem
                            = GiftDataMgr.getInstance().getGiftInfo((int) treasureBoxRsp.lGiftId);
                    PublicGiftEffectEvent publicGiftEffectEvent = new PublicGiftEffectEvent();
                    publicGiftEffectEvent.propsItem = propsItem;
                    publicGiftEffectEvent.giftEffectInfoList = propsItem.vEffectInfo;
                    publicGiftEffectEvent.giftName = propsItem.sPropsName;
                    // Count and combo of 1 present the effect as a single gift.
                    publicGiftEffectEvent.count = 1;
                    publicGiftEffectEvent.comboCount = 1;
                    publicGiftEffectEvent.senderName = treasureBoxRsp.sNickname;
                    publicGiftEffectEvent.senderUid = treasureBoxRsp.lUdbUserId;
                    publicGiftEffectEvent.senderPrivilege = treasureBoxRsp.vUserActivityPrivilegeList;
                    publicGiftEffectEvent.senderAvatar = treasureBoxRsp.sAvatarUrl;
                    publicGiftEffectEvent.sendTimestamp = 0;



                    dialog = NikoLivingRoomTreasureBoxAnimDialog.newEffectInstance(publicGiftEffectEvent);
                } else {
                    getTreasureBox().mTvProgress.setVisibility(View.GONE);
                    getTreasureBox().mProgressBar.setVisibility(View.GONE);
                    getTreasureBox().mTvCountDown.setVisibility(View.GONE);
                    dialog = NikoLivingRoomTreasureBoxAnimDialog.newEffectInstance(null);
                }
                break;
            }
            // The second lottery plays the effect dialog without sender details.
            case TreasureBoxModel.STATUS_SECOND_LOTTERY:
                mInLotterySubject.onNext(true);
                getTreasureBox().mTvProgress.setVisibility(View.GONE);
                getTreasureBox().mProgressBar.setVisibility(View.GONE);
                getTreasureBox().mTvCountDown.setVisibility(View.GONE);
                dialog = NikoLivingRoomTreasureBoxAnimDialog.newEffectInstance(null);
                break;
            // Renewal is the only status that shows the progress bar and its text; it queues no
            // dialog, so the else branch below reports no lottery.
            case TreasureBoxModel.STATUS_RENEWAL_FEE:
                mInLotterySubject.onNext(false);
                getTreasureBox().mTvProgress.setVisibility(View.VISIBLE);
                getTreasureBox().mProgressBar.setVisibility(View.VISIBLE);
                getTreasureBox().mTvCountDown.setVisibility(View.GONE);
                break;
        }

        // A dialog is created only for the two lottery statuses; in that case the effect,
        // fall-down and box dialogs are all handed to the queue manager.
        if (dialog != null) {
            // Closing the effect dialog starts the 5-second countdown, whose completion may clear
            // a second-lottery box that has a count of 0.
            dialog.setOnDismissListener((dialogInterface) -> {
                if (mDialogQueueManager != null) {
                    mDialogQueueManager.dismiss();
                }
                startCountdown(TIME_COUNT_DOWN);
            });
            dialog.show(0, mDialogQueueManager, mFragmentManager, null);

            NikoLivingRoomTreasureBoxAnimDialog fallDownDialog =
                    NikoLivingRoomTreasureBoxAnimDialog.newFallDownInstance();
            fallDownDialog.setOnDismissListener((dialogInterface) -> {
                if (mDialogQueueManager != null) {
                    mDialogQueueManager.dismiss();
                }
                // The box is removed only when the current status is the second lottery and the
                // count is already -1.
                if (mModel.getCurrentStatus() != null &&
                        mModel.getCurrentStatus().first == TreasureBoxModel.STATUS_SECOND_LOTTERY &&
                        mModel.getCurrentBoxCount() == TreasureBoxModel.BOX_COUNT_NONE) {
                    removeTreasureBox();
                }
            });
            fallDownDialog.show(5, mDialogQueueManager, mFragmentManager, null);
            // The box dialog uses the type of the stored response, so a small box gets the small
            // variant.
            showTreasureBoxDialog(mModel.getCurrentTreasureBoxRsp().iType);
        } else {
            mInLotterySubject.onNext(false);
        }
    }

    /**
     * Chooses a loader by URL suffix. For example, "a.png" goes through Glide, "a.zip" uses a
     * local animation, and any other non-empty URL also goes through Glide. Empty, null or the
     * text "null" gives the default drawable for the box type.
     */
    private void setupBoxUrl() {

        String url = mModel.getCurrentTreasureBoxRsp().sUrl;
        LogUtils.i("url:"+url);

        if (!TextUtils.isEmpty(url) && !"null".equalsIgnoreCase(url)) {

            if (url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".jpeg")) {
                Glide.with(getTreasureBox().mItemView.getContext())
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .dontAnimate()
                        .listener(new RequestListener<String, GlideDrawable>() {

                            @Override
                            public boolean onException(Exception e, String model
                                    , Target<GlideDrawable> target, boolean isFirstResource) {

                                // A failed load falls back to the type's default drawable;
                                // returning false lets Glide continue its normal failure handling.
                                if (mModel.getCurrentTreasureBoxRsp().iType != TREASURE_BOX_TYPE_SMALL) {
                                    getTreasureBox().mVLottie.setImageResource(R.drawable.ic_living_room_treasure_box);
                                    getTreasureBox().mVLottie.setVisibility(View.VISIBLE);
                                }else{
                                    getTreasureBox().mVLottie.setImageResource(R.drawable.ic_living_room_small_treasure_box);
                                    getTreasureBox().mVLottie.setVisibility(View.VISIBLE);
                                }

                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable glideDrawable
                                    , String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                                // Returning false lets Glide set the loaded drawable into the view
                                // itself.
                                return false;
                            }
                        })
                        .into(getTreasureBox().mVLottie);
            } else if (url.endsWith(".zip") || url.endsWith(".rar")) {
                // The animation is used only when the resolved path exists and its file is
                // present; otherwise the static default is shown.
                GiftAnimationEffectPath giftAnimationEffectPath
                        = GiftResourceUtil.getGiftAnimationEffectPath(url);
                if (giftAnimationEffectPath != null && giftAnimationEffectPath.isFileExist()) {
                    giftAnimationEffectPath.bindToLottieView(getTreasureBox().mVLottie);
                    // Loops the animation for as long as the box is shown.
                    getTreasureBox().mVLottie.setRepeatCount(LottieDrawable.INFINITE);
                } else {

                    if (mModel.getCurrentTreasureBoxRsp().iType != TREASURE_BOX_TYPE_SMALL) {
                        getTreasureBox().mVLottie.setImageResource(R.drawable.ic_living_room_treasure_box);
                        getTreasureBox().mVLottie.setVisibility(View.VISIBLE);
                    }else{
                        getTreasureBox().mVLottie.setImageResource(R.drawable.ic_living_room_small_treasure_box);
                        getTreasureBox().mVLottie.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Covers other suffixes, such as ".webp", with the same fallback as the image
                // branch.
                Glide.with(getTreasureBox().mItemView.getContext())
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .dontAnimate()
                        .listener(new RequestListener<String, GlideDrawable>() {

                            @Override
                            public boolean onException(Exception e, String model
                                    , Target<GlideDrawable> target, boolean isFirstResource) {

                                if (mModel.getCurrentTreasureBoxRsp().iType != TREASURE_BOX_TYPE_SMALL) {
                                    getTreasureBox().mVLottie.setImageResource(R.drawable.ic_living_room_treasure_box);
                                    getTreasureBox().mVLottie.setVisibility(View.VISIBLE);
                                }else{

                                    getTreasureBox().mVLottie.setImageResource(R.drawable.ic_living_room_small_treasure_box);
                                    getTreasureBox().mVLottie.setVisibility(View.VISIBLE);
                                }

                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable glideDrawable
                                    , String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(getTreasureBox().mVLottie);
            }
        } else {

            // Reached when the URL is empty, null or "null".
            if (mModel.getCurrentTreasureBoxRsp().iType != TREASURE_BOX_TYPE_SMALL) {
                getTreasureBox().mVLottie.setImageResource(R.drawable.ic_living_room_treasure_box);
                getTreasureBox().mVLottie.setVisibility(View.VISIBLE);
            }else {

                getTreasureBox().mVLottie.setImageResource(R.drawable.ic_living_room_small_treasure_box);
                getTreasureBox().mVLottie.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * The follow state is cast to boolean, so its property value must be a non-null Boolean or
     * unboxing throws. Closing this dialog releases the queue and ends the lottery flag.
     */
    private void showTreasureBoxDialog(@TreasureBoxType int boxType) {
        NikoLivingRoomTreasureBoxDialog dialog
                = NikoLivingRoomTreasureBoxDialog.newInstance(
                LivingRoomManager.getInstance().getAnchorId(),
                isAnchor,
                (boolean) LivingRoomManager.getInstance().getIsFollow().getPropertiesValue(), boxType);
        dialog.setOnDismissListener(dialogInterface -> {
            if (mDialogQueueManager != null) {
                mDialogQueueManager.dismiss();
            }
            mInLotterySubject.onNext(false);
        });
        dialog.show(mDialogQueueManager, mFragmentManager, null);
    }

    /**
     * Any running countdown is stopped first, so the display never shows two timers at once.
     */
    private void startCountdown(int maxTime) {

        stopCountdown();

        final int max = maxTime;

        // intervalRange(1, max, 1, 1) emits 1 to max one second apart, starting after one second.
        // Mapping max - it turns this into 4, 3, 2, 1, 0 for max 5, and the sequence then
        // completes.
        mCountdownDisposable = Observable.intervalRange(1, max, 1, 1, TimeUnit.SECONDS, Schedulers.io())
                .map(it -> (max - it))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> {
                    getTreasureBox().mTvProgress.setVisibility(View.GONE);
                    getTreasureBox().mProgressBar.setVisibility(View.GONE);
                    getTreasureBox().mTvCountDown.setVisibility(View.VISIBLE);
                    getTreasureBox().mTvCountDown.setText("00:0" + maxTime);
                })
                .doOnComplete(() -> {
                    getTreasureBox().mTvCountDown.setVisibility(View.GONE);
                    mModel.cleanBoxCountFromSecondLottery();
                })
                .subscribe(time -> getTreasureBox().mTvCountDown.setText("00:0" + String.valueOf(time)), throwable -> KLog.error(TAG, throwable));
    }

    private void stopCountdown() {

        if (mCountdownDisposable != null && !mCountdownDisposable.isDisposed()) {
            mCountdownDisposable.dispose();
        }
    }

    /**
     * The delay is in milliseconds. When it fires, a positive count keeps the box, while -1 or 0
     * removes it.
     */
    private void startDismissCountdown(long timeMs) {

        stopDismissCountdown();

        // The filter reads the cached count on the io thread at fire time, not the count when the
        // timer started.
        mDismissCountdownDisposable = Observable.timer(timeMs, TimeUnit.MILLISECONDS, Schedulers.io())
                .filter(it ->
                        mModel.getCurrentBoxCount() == TreasureBoxModel.BOX_COUNT_NONE
                                || mModel.getCurrentBoxCount() == 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {

                    KLog.info( "dismiss!!!");

                    removeTreasureBox();
                }, throwable -> KLog.error(TAG, throwable));
    }

    private void stopDismissCountdown() {

        if (mDismissCountdownDisposable != null && !mDismissCountdownDisposable.isDisposed()) {
            mDismissCountdownDisposable.dispose();
        }
    }

    /**
     * Wraps the inflated box view and its child views.
     */
    private static class TreasureBoxViewHolder {

        NiMoAnimationView mVLottie;
        TextView mTvCountDown;
        TextView mTvCount;
        TextView mTvProgress;
        ProgressBar mProgressBar;

        View mItemView;

        public TreasureBoxViewHolder(View itemView) {

            mItemView = itemView;
            // The fixed id lets attach and detach find a box view in the container, including one
            // left by an earlier holder.
            mItemView.setId(R.id.niko_living_room_treasure);
            mVLottie = itemView.findViewById(R.id.v_lottie);
            mTvCountDown = itemView.findViewById(R.id.tv_countdown);
            mTvCount = itemView.findViewById(R.id.tv_count);
            mTvProgress = itemView.findViewById(R.id.tv_treasurebox_progress);
            mProgressBar = itemView.findViewById(R.id.pb_treasurebox);
        }

        /**
         * Nothing changes if this exact view is already present. Another view with the id is
         * removed before this one is added, so the container holds one box view.
         */
        public void attach(@NonNull final ViewGroup viewGroup) {

            View view = viewGroup.findViewById(R.id.niko_living_room_treasure);
            if (view == null || !view.equals(mItemView)) {
                viewGroup.removeView(view);
                viewGroup.addView(mItemView);
            }
        }

        /**
         * Removes whichever child carries the id, not necessarily this holder's view.
         */
        public void detach(@NonNull final ViewGroup viewGroup) {

            View view = viewGroup.findViewById(R.id.niko_living_room_treasure);
            if (view != null) {
                viewGroup.removeView(view);
            }
        }
    }

    /**
     * Converts API and event responses into subject emissions, and keeps the latest response,
     * count and status for synchronous reads.
     */
    public static class TreasureBoxModel {

        /**
         * Marks that no box exists; 0 means a box is present with its count badge hidden.
         */
        public static final int BOX_COUNT_NONE = -1;

        /**
         * STATUS values 0 to 3 are what setupStatus switches on; renewal is 2 and the second
         * lottery is 3.
         */
        public static final int STATUS_NONE = 0;
        public static final int STATUS_FIRST_LOTTERY = 1;
        public static final int STATUS_RENEWAL_FEE = 2;
        public static final int STATUS_SECOND_LOTTERY = 3;

        @IntDef(value = {STATUS_NONE, STATUS_FIRST_LOTTERY, STATUS_RENEWAL_FEE, STATUS_SECOND_LOTTERY})
        public @interface Status {
        }

        private final String TAG = "TreasureBoxModel";

        /**
         * Sent in every fetch request together with the requesting user's id.
         */
        private long mAnchorUdbId;

        private NikoLivingRoomTreasureBoxService mApiService;

        @Nullable
        private Disposable mGetTreasureBoxDisposable;

        /**
         * Holds all four subjects so destroy() can complete them together.
         */
        private List<Subject> mSubjectList;

        private PublishSubject<Integer> mBoxCountSubject;
        private PublishSubject<Pair<Integer, Integer>> mProgressSubject;
        private PublishSubject<Pair<Integer, Boolean>> mStatusSubject;
        /**
         * Carries the dismiss delay in milliseconds; the controller reads it through
         * getDismissCountdownSubject().
         */
        private PublishSubject<Long> mRenewalFeeCountdownSubject;

        /**
         * Updated by the model's own subscriptions, which were added first and so run before the
         * controller's subscribers.
         */
        private int mCurrentBoxCount;
        /**
         * Null until the first status emission.
         */
        private Pair<Integer, Boolean> mCurrentStatus;

        /**
         * Null until the first fetch succeeds; the event handlers rely on it already being set.
         */
        private TreasureBoxRsp mTreasureBoxRsp;

        @SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError", "CheckResult"})
        public TreasureBoxModel(long anchorUdbId) {

            mAnchorUdbId = anchorUdbId;

            mSubjectList = new ArrayList<>();
            mBoxCountSubject = PublishSubject.create();
            mSubjectList.add(mBoxCountSubject);
            mProgressSubject = PublishSubject.create();
            mSubjectList.add(mProgressSubject);
            mStatusSubject = PublishSubject.create();
            mSubjectList.add(mStatusSubject);
            mRenewalFeeCountdownSubject = PublishSubject.create();
            mSubjectList.add(mRenewalFeeCountdownSubject);

            mApiService = RetrofitManager.getInstance().get(NikoLivingRoomTreasureBoxService.class);

            // These subscribe before any controller subscription exists, which keeps the cached
            // values current when controller callbacks read them.
            mBoxCountSubject.subscribe(it -> mCurrentBoxCount = it);
            mStatusSubject.subscribe(it -> mCurrentStatus = it);
        }

        /**
         * Unregisters from pushed events, completes every subject and clears the list, so a second
         * call completes nothing again.
         */
        public void destroy() {
            EventBusManager.unregister(this);
            if (!FP.empty(mSubjectList)) {
                for (Subject subject : mSubjectList) {
                    subject.onComplete();
                }
                mSubjectList.clear();
            }
        }

        /**
         * Disposes any fetch still in flight so only the latest response is applied.
         */
        public void init() {

            if (mGetTreasureBoxDisposable != null && !mGetTreasureBoxDisposable.isDisposed()) {
                mGetTreasureBoxDisposable.dispose();
            }

            mGetTreasureBoxDisposable = mApiService
                    .getTreasureBox(new TreasureBoxReq(UdbUtil.createRequestUserId(), mAnchorUdbId))
                    .compose(RxThreadComposeUtil.applySchedulers())
                    .subscribe(treasureBoxRsp -> {

                        KLog.info(  TAG, treasureBoxRsp.toString());

                        mTreasureBoxRsp = treasureBoxRsp;
                        handleTreasureBoxRsp(true);
                        // Events are received only after the first successful fetch, so
                        // mTreasureBoxRsp is set before any event handler runs.
                        EventBusManager.register(this);
                    }, throwable -> {

                        KLog.error(  TAG, throwable);
                    });
        }

        /**
         * A zero lUserGiftId means a progress-only update: count and progress are copied into the
         * stored response and re-emitted, while status is left unchanged. Any other value replaces
         * the stored response and runs full handling as a pushed event.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onTreasureBoxEvent(TreasureBoxRsp treasureBoxRsp) {

            if(treasureBoxRsp.lUserGiftId == 0) {
                mTreasureBoxRsp.iNum = treasureBoxRsp.iNum;
                mTreasureBoxRsp.iTreasureChargeNum = treasureBoxRsp.iTreasureChargeNum;
                mTreasureBoxRsp.iTreasureMaxTargetNum = treasureBoxRsp.iTreasureMaxTargetNum;

                mBoxCountSubject.onNext(treasureBoxRsp.iNum);
                mProgressSubject.onNext(Pair.create(treasureBoxRsp.iTreasureChargeNum, treasureBoxRsp.iTreasureMaxTargetNum));
            }else{
                KLog.info(  TAG, treasureBoxRsp.toString());
                mTreasureBoxRsp = treasureBoxRsp;
                handleTreasureBoxRsp(false);
            }
        }

        /**
         * Emits count and progress before status so that setupStatus sees the new count. It sends
         * a dismiss delay last, which cancels or restarts the controller's timer.
         */
        private void handleTreasureBoxRsp(boolean isFromApi) {

            // iStatus 1 starts the first lottery; any other iStatus means renewal. When iStatus is
            // 0, lLimitTime is stored as 180000 ms (3 minutes), but the delay emitted here is 0.
            if (mTreasureBoxRsp.iAwardNum == 1) {

                mBoxCountSubject.onNext(mTreasureBoxRsp.iNum);
                mProgressSubject.onNext(Pair.create(mTreasureBoxRsp.iTreasureChargeNum, mTreasureBoxRsp.iTreasureMaxTargetNum));

                if(mTreasureBoxRsp.iStatus == 0){
                    mTreasureBoxRsp.lLimitTime = 3 * 60 * 1000;
                }

                mStatusSubject.onNext(Pair.create(mTreasureBoxRsp.iStatus == 1 ? STATUS_FIRST_LOTTERY : STATUS_RENEWAL_FEE, isFromApi));
                mRenewalFeeCountdownSubject.onNext(0L);
            } else if (mTreasureBoxRsp.iAwardNum == 2 && mTreasureBoxRsp.iHasAward == 0) {

                mBoxCountSubject.onNext(mTreasureBoxRsp.iNum);
                mProgressSubject.onNext(Pair.create(mTreasureBoxRsp.iTreasureChargeNum, mTreasureBoxRsp.iTreasureMaxTargetNum));

                mStatusSubject.onNext(Pair.create(STATUS_RENEWAL_FEE, isFromApi));
                mRenewalFeeCountdownSubject.onNext(mTreasureBoxRsp.lLimitTime);

                if (mTreasureBoxRsp.lLimitTime == 0 && mTreasureBoxRsp.iNum == 0) {
                    mTreasureBoxRsp.iNum = BOX_COUNT_NONE;
                    mBoxCountSubject.onNext(mTreasureBoxRsp.iNum);
                }
            } else if (mTreasureBoxRsp.iAwardNum == 2 && mTreasureBoxRsp.iHasAward == 1) {

                mStatusSubject.onNext(Pair.create(mTreasureBoxRsp.iStatus == 1 ? STATUS_SECOND_LOTTERY : STATUS_NONE, isFromApi));
                mRenewalFeeCountdownSubject.onNext(0L);
            } else {

                mBoxCountSubject.onNext(BOX_COUNT_NONE);
                mStatusSubject.onNext(Pair.create(STATUS_NONE, isFromApi));
                mRenewalFeeCountdownSubject.onNext(0L);
            }
        }

        public Subject<Integer> getBoxCountSubject() {

            return mBoxCountSubject;
        }

        public Subject<Pair<Integer, Integer>> getProgressSubject() {

            return mProgressSubject;
        }

        public Subject<Pair<Integer, Boolean>> getStatusSubject() {

            return mStatusSubject;
        }

        public Subject<Long> getDismissCountdownSubject() {

            return mRenewalFeeCountdownSubject;
        }

        public Pair<Integer, Boolean> getCurrentStatus() {
            return mCurrentStatus;
        }

        public int getCurrentBoxCount() {

            return mCurrentBoxCount;
        }

        public TreasureBoxRsp getCurrentTreasureBoxRsp() {

            return mTreasureBoxRsp;
        }

        /**
         * Emitting -1 makes the controller's count subscriber remove the box.
         */
        public void cleanBoxCount() {

            if (mTreasureBoxRsp != null) {
                mTreasureBoxRsp.iNum = BOX_COUNT_NONE;
            }
            mBoxCountSubject.onNext(BOX_COUNT_NONE);
        }

        /**
         * Clears the box only after a second lottery that left iNum at 0; a non-null status means
         * mTreasureBoxRsp has already been set.
         */
        public void cleanBoxCountFromSecondLottery() {

            if (mCurrentStatus != null
                    && mCurrentStatus.first == TreasureBoxModel.STATUS_SECOND_LOTTERY
                    && mTreasureBoxRsp.iNum == 0) {
                cleanBoxCount();
            }
        }

        Single<TreasureBoxRsp> createTestTreasureBoxRsp() {

            TreasureBoxRsp testRsp = new TreasureBoxRsp();
            testRsp.iHasAward = 1;
            testRsp.iAwardNum = 1;
            testRsp.iStatus = 1;
            testRsp.sUrl = null;
            testRsp.iNum = 1;
            testRsp.iTreasureChargeNum = 456;
            testRsp.iTreasureMaxTargetNum = 2000;
            testRsp.iIsFollow = 0;
            testRsp.lLimitTime = 1;
            testRsp.lGiftId = 65;
            testRsp.sNickname = "asdasd";
            testRsp.sAvatarUrl = null;
            testRsp.lUdbUserId = 1;
            return Single.just(new TreasureBoxRsp());
        }

        /**
         * Posts a clone marked as an unawarded second round with a nonzero lUserGiftId, so
         * onTreasureBoxEvent runs full renewal handling. Cloning keeps the stored response
         * unchanged until the event arrives. mTreasureBoxRsp must already be set.
         */
        void handleRenewalFeeStatusByTest() {
            TreasureBoxRsp treasureBoxRsp = (TreasureBoxRsp)mTreasureBoxRsp.clone();
            treasureBoxRsp.iAwardNum = 2;
            treasureBoxRsp.iHasAward = 0;
            treasureBoxRsp.lUserGiftId = 1;
            EventBusManager.post(treasureBoxRsp);
        }
    }

    /**
     * Receives the instructions URL and height in pixels when the box is clicked.
     */
    public interface OnWebInstructionsShowListener {

        void onWebInstructionsShow(final String url, int height);
    }
}
