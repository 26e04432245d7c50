/*
 * Shows the gift-box dialog for the daily-task super reward and claims the reward when the box is
 * tapped. showMe either offers the dialog to a NikoDialogQueueManager or shows it directly, and it
 * skips this if a dialog with the class-name tag is already added. initView plays three Lottie
 * animations in order, and only after the opening animation ends do the button and the box accept
 * clicks. A claim asks DailyTaskMgr for the reward, opens DailyTaskSuperPrizeDialogFragment with
 * the result and closes this dialog. The dialog also closes when the room player state becomes
 * STOP.
 */
package com.dallevex.niko.dailytask;

import android.animation.Animator;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FixedDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.NikoDialogQueueManager;

import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.DailyActivitySuperRewardRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.widget.NiMoAnimationView;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class DailyTaskSuperRewardDialogFragment extends FixedDialogFragment implements View.OnClickListener {

    public static final String TAG = "DailyTaskSuperRewardDialogFragment";

    public static final String ARG_IS_ANCHOR = "is_anchor";

    public static DailyTaskSuperRewardDialogFragment newInstance(Bundle args) {
        DailyTaskSuperRewardDialogFragment fragment = new DailyTaskSuperRewardDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without a queue manager, this falls back to the direct show path.
     */
    public static void showMe(NikoDialogQueueManager queueManager, FragmentManager fm, boolean isAnchor) {
        if (queueManager == null) {
            showMe(fm, isAnchor);
            return;
        }
        if (fm != null) {
            // Both show paths and the queue use the simple class name as the tag, so this lookup
            // finds a dialog shown by either path.
            DailyTaskSuperRewardDialogFragment dialogFragment = (DailyTaskSuperRewardDialogFragment) fm.findFragmentByTag(DailyTaskSuperRewardDialogFragment.class.getSimpleName());
            boolean isAdded = dialogFragment != null && dialogFragment.isAdded();
            if (!isAdded) {
                Bundle bundle = new Bundle();
                bundle.putBoolean(ARG_IS_ANCHOR, isAnchor);
                DailyTaskSuperRewardDialogFragment temp = DailyTaskSuperRewardDialogFragment.newInstance(bundle);
                // The queue manager is stored on the fragment so that onDismiss can tell the queue
                // when this dialog has closed.
                temp.setDialogQueueManager(queueManager);
                queueManager.offer(fm,
                        temp,
                        DailyTaskSuperRewardDialogFragment.class.getSimpleName());
            }
        } else {
            KLog.error(TAG, "fragmentManager == null");
        }
    }

    public static void showMe(FragmentManager fm, boolean isAnchor) {
        if (fm != null) {
            DailyTaskSuperRewardDialogFragment dialogFragment = (DailyTaskSuperRewardDialogFragment) fm.findFragmentByTag(DailyTaskSuperRewardDialogFragment.class.getSimpleName());
            boolean isAdded = dialogFragment != null && dialogFragment.isAdded();
            if (!isAdded) {
                Bundle bundle = new Bundle();
                bundle.putBoolean(ARG_IS_ANCHOR, isAnchor);
                DailyTaskSuperRewardDialogFragment temp = DailyTaskSuperRewardDialogFragment.newInstance(bundle);
                temp.show(fm,
                        DailyTaskSuperRewardDialogFragment.class.getSimpleName());
            }
        } else {
            KLog.error(TAG, "fragmentManager == null");
        }
    }

    /**
     * Only the queued showMe sets this, so it is null when the dialog is shown directly.
     */
    private NikoDialogQueueManager mDialogQueueManager;

    public void setDialogQueueManager(NikoDialogQueueManager queueManager) {
        mDialogQueueManager = queueManager;
    }

    /**
     * Read in onViewCreated; if there are no arguments it stays false and the viewer path is used.
     */
    private boolean isAnchor;

    /**
     * Created in onViewCreated and disposed in onDestroyView, so a claim response that arrives
     * after the view is gone is dropped.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * This subscription lasts from onCreate to onDestroy, which is longer than the view does.
     */
    private Disposable mRoomStatusDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Transparent_FullScreen);

        // It is subscribed in onCreate, so a STOP state closes the dialog even before its view
        // exists; isAdded guards against a detached fragment.
        mRoomStatusDisposable = MediaSDKWrapper
                .getInstance()
                .getLivingRoomPlayerState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(playerState -> {
                    KLog.info(TAG, "listenStreamState: " + playerState);
                    switch (playerState) {
                        case STOP:
                            if (isAdded()) {
                                dismissAllowingStateLoss();
                            }
                            break;
                        default:
                            break;
                    }
                }, e -> e.printStackTrace());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.daily_task_super_reward, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // The role is read here rather than in onCreate; it decides which claim path
            // onGetSuperAwardClick takes.
            isAnchor = getArguments().getBoolean(ARG_IS_ANCHOR);
        }
        // It must exist before any click can reach getSuperReward, which adds the claim request to
        // it.
        mCompositeDisposable = new CompositeDisposable();
        initView();
    }


    /**
     * These two views are looked up with findViewById in initView, not by ButterKnife.
     */
    ViewGroup root;
    View btnOk;

    private NiMoAnimationView lottieViewOpen;
    private NiMoAnimationView lottieViewLight;
    private NiMoAnimationView lottieView;

    private void initView() {
        root = getView().findViewById(R.id.root);
        btnOk = getView().findViewById(R.id.btnOk);

        // The open and light animations start hidden and are revealed one after another by the
        // listeners below.
        lottieViewOpen = (NiMoAnimationView) getView().findViewById(R.id.lottieViewOpen);
        lottieViewOpen.setVisibility(View.GONE);
        lottieViewOpen.setImageAssetsFolder("anim/daily_task_super_reward_open/images");
        lottieViewOpen.setAnimation("anim/daily_task_super_reward_open/data.json");

        lottieViewLight = (NiMoAnimationView) getView().findViewById(R.id.lottieViewLight);
        lottieViewLight.setVisibility(View.GONE);
        lottieViewLight.setImageAssetsFolder("anim/daily_task_super_reward_light/images");
        lottieViewLight.setAnimation("anim/daily_task_super_reward_light/data.json");

        lottieView = (NiMoAnimationView) getView().findViewById(R.id.lottieView);
        lottieView.setImageAssetsFolder("anim/daily_task_super_reward/images");
        lottieView.setAnimation("anim/daily_task_super_reward/data.json");


        lottieView.playAnimation();
        lottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The first animation view is removed from root when it ends, so root must be its
                // parent.
                root.removeView(lottieView);
                lottieViewOpen.setVisibility(View.VISIBLE);
                lottieViewOpen.playAnimation();

                lottieViewOpen.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The box-shown event is reported only once the opening animation has
                        // finished.
                        DailyTaskMgr.getInstance().reportEvent(EventEnum.DAILY_TASK_GIFT_BOX_SHOW);

                        lottieViewLight.setVisibility(View.VISIBLE);
                        lottieViewLight.playAnimation();


                        // No click listener is set on the button or the box before this point, so
                        // taps made during the animations do nothing.
                        btnOk.setVisibility(View.VISIBLE);
                        btnOk.setOnClickListener(DailyTaskSuperRewardDialogFragment.this);
                        lottieViewOpen.setOnClickListener(DailyTaskSuperRewardDialogFragment.this);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the button and tapping the opened box both start the same claim.
            case R.id.btnOk:
            case R.id.lottieViewOpen:
                onGetSuperAwardClick(v);
                break;
            default:
                dismissAllowingStateLoss();
                break;
        }
    }

    private void onGetSuperAwardClick(View v) {
        // A tap that RxClickUtils.isFastClick(1000) treats as too quick is dropped, so one burst
        // of taps cannot send two claim requests.
        if (RxClickUtils.isFastClick(1000)) {
            return;
        }
        DailyTaskMgr.getInstance().reportEvent(EventEnum.DAILY_TASK_GIFT_BOX_CLICK);

        // An anchor claims at once, while a viewer must first be logged in and following the
        // anchor.
        if (isAnchor) {
//            主播
            getSuperReward();
        } else {
//            玩家
            if (!UserMgr.getInstance().isLogged()) {
                // A viewer who is not logged in gets a toast and the login screen, opened with
                // request code 5566 and "from" set to "super_reward"; the cast needs the host
                // context to be an Activity.
                ToastUtil.showShort(R.string.login_first);

                Bundle bundle = new Bundle();
                bundle.putString("from", "super_reward");
                LoginActivity.launch(
                        (Activity) getContext(),
                        5566,
                        bundle);
                return;
            }

            Boolean isFollow = LivingRoomManager.getInstance().getIsFollow().getPropertiesValue();
            // A viewer who is not following gets the follow dialog as a child fragment, keyed by
            // the anchor id, and the follow event is tracked with "from" set to "gift_box".
            if (isFollow) {
                getSuperReward();
            } else {
                Bundle bundle = new Bundle();
                bundle.putLong("ARCHOR_ID", LivingRoomManager.getInstance().getAnchorId());
                DailyTaskFollowDialogFragment.newInstance(bundle).show(getChildFragmentManager(),
                        DailyTaskFollowDialogFragment.class.getSimpleName());

                NikoTrackerManager.getInstance().onEvent(EventEnum.DAILY_TASK_FOLLOW, "from", "gift_box");
            }
        }
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The queue is told only when the dialog came through it, so the next dialog in the queue
        // can be shown.
        if (mDialogQueueManager != null) {
            mDialogQueueManager.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing cancels any claim still in flight, so its result is never delivered to a
        // destroyed view.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(this);
        // The player-state subscription is disposed here, not in onDestroyView, because it was
        // created in onCreate.
        if (mRoomStatusDisposable != null && !mRoomStatusDisposable.isDisposed()) {
            mRoomStatusDisposable.dispose();
        }
    }


    /**
     * Requests the reward for the current anchor id on the io scheduler and handles the result on
     * the main thread. A gold amount above zero picks the success look and zero or less picks the
     * fail look, and the amount is passed either way; for example, 50 shows success with 50 and 0
     * shows fail. The prize dialog goes onto this fragment's own FragmentManager before this
     * dialog dismisses itself.
     */
    private void getSuperReward() {
        mCompositeDisposable.add(DailyTaskMgr.getInstance()
                .getSuperReward(LivingRoomManager.getInstance().getAnchorId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DailyActivitySuperRewardRsp>() {
                               @Override
                               public void accept(DailyActivitySuperRewardRsp rsp) throws Exception {
                                   LogUtils.d("DailyTask [超级任务 瓜分] [api=getSuperReward]  返回:iSuperRewardGold=" + rsp.iSuperRewardGold);

                                   Bundle bundle = new Bundle();
                                   if (rsp.iSuperRewardGold > 0) {
                                       bundle.putString(DailyTaskSuperPrizeDialogFragment.ARG_TYPE, DailyTaskSuperPrizeDialogFragment.TYPE_SUCCESS);
                                   } else {
                                       bundle.putString(DailyTaskSuperPrizeDialogFragment.ARG_TYPE, DailyTaskSuperPrizeDialogFragment.TYPE_FAIL);
                                   }
                                   bundle.putInt(DailyTaskSuperPrizeDialogFragment.ARG_COIN, rsp.iSuperRewardGold);
                                   DailyTaskSuperPrizeDialogFragment.newInstance(bundle).show(getFragmentManager(),
                                           DailyTaskSuperPrizeDialogFragment.class.getSimpleName());

                                   dismissAllowingStateLoss();
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                // A failed request is only logged; the dialog stays open, so the
                                // user can tap again.
                                KLog.debug("DailyTask [超级任务 瓜分] [api=getSuperReward]  返回失败 throwable=" + e);
                            }
                        }));
    }


}
