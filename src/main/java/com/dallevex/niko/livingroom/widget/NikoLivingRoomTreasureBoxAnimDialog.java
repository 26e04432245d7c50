/*
 * Shows a full-screen, transparent, non-cancelable dialog that plays one of two one-shot
 * animations and closes itself when it ends: a gift effect built from a PublicGiftEffectEvent, or
 * a bundled treasure fall-down animation. The static factories store the mode and the event in the
 * arguments. onViewCreated reads them and waits for the dialog's show callback before choosing and
 * starting an animation. show either hands the dialog to a queue manager with a millisecond delay
 * or schedules its own delayed show, and the timer subscription is cleared in onDestroyView.
 */
package com.dallevex.niko.livingroom.widget;

import android.animation.Animator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FixedDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.NikoDialogQueueManager;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.common.websocket.bean.PublicGiftEffectEvent;
import com.dallevex.niko.common.widget.NiMoAnimationView;
import com.dallevex.niko.common.widget.PathLottieView;
import com.dallevex.niko.livingroom.utils.note.SimpleAnimationListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class NikoLivingRoomTreasureBoxAnimDialog extends FixedDialogFragment {
    private static final String TAG = "NikoLivingRoomTreasureBoxAnimDialog";
    private static final String ARGS_KEY_EFFECT_EVENT = "effectEvent";
    private static final String ARGS_KEY_IS_EFFECT = "isEffect";

    private PublicGiftEffectEvent mGiftEffectEvent;
    private boolean mIsEffect;
    private DialogInterface.OnDismissListener mDismissListener;

    private FrameLayout mLayoutRoot;
    private GiftEffectLottieView mGiftEffectLottieView;
    private OnFallDownShowListener mFallDownShowListener;
    private CompositeDisposable mCompositeDisposable;

    /**
     * A null effectEvent is stored as is, and the show callback then dismisses at once without
     * playing anything.
     */
    public static NikoLivingRoomTreasureBoxAnimDialog newEffectInstance(@Nullable PublicGiftEffectEvent effectEvent) {
        Bundle bundle = new Bundle();
        {
            bundle.putSerializable(ARGS_KEY_EFFECT_EVENT, effectEvent);
            bundle.putBoolean(ARGS_KEY_IS_EFFECT, true);
        }
        NikoLivingRoomTreasureBoxAnimDialog dialog = new NikoLivingRoomTreasureBoxAnimDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * No event is stored here, so the event field reads back null and only the fall-down branch
     * can run.
     */
    public static NikoLivingRoomTreasureBoxAnimDialog newFallDownInstance() {
        Bundle bundle = new Bundle();
        {
            bundle.putBoolean(ARGS_KEY_IS_EFFECT, false);
        }
        NikoLivingRoomTreasureBoxAnimDialog dialog = new NikoLivingRoomTreasureBoxAnimDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_Transparent_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is built in code with no inflated layout, and each animation view is added to
        // it later.
        mLayoutRoot = new FrameLayout(getContext());
        mLayoutRoot.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mLayoutRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // If there are no arguments, mIsEffect keeps its default of false, so the fall-down
        // animation is chosen.
        if (bundle != null) {
            mGiftEffectEvent = (PublicGiftEffectEvent) bundle.getSerializable(ARGS_KEY_EFFECT_EVENT);
            mIsEffect = bundle.getBoolean(ARGS_KEY_IS_EFFECT);
        }
        // Starting from the show callback means the animation begins only after the window is
        // visible.
        getDialog().setOnShowListener((dialog) -> {
            if (mIsEffect) {
                if (mGiftEffectEvent != null) {
                    // A null context means the fragment is detached, so this returns without
                    // adding a view or dismissing.
                    if (getContext() == null) {
                        return;
                    }
                    mGiftEffectLottieView = new GiftEffectLottieView(getContext());
                    mGiftEffectLottieView.setComboShow(false);
                    mLayoutRoot.addView(mGiftEffectLottieView);
                    mGiftEffectLottieView.setAnimationListener(new PathLottieView.OnAnimationListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onEnd() {
                            // Both end and error call dismiss, so the dialog closes whether the
                            // effect completes or fails.
                            dismiss();
                        }

                        @Override
                        public void onError() {
                            KLog.error(TAG, "anim onError");
                            dismiss();
                        }
                    });
                    mGiftEffectLottieView.showPublicEffect(mGiftEffectEvent);
                } else {
                    dismiss();
                }
            } else {
                startFalldownAnim();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start. With cancel and outside-touch disabled, the dialog closes only
        // through the animation callbacks or an explicit dismiss.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dialog is dismissed through super first, then the same DialogInterface is passed to
        // the external listener.
        super.onDismiss(dialog);
        if (mDismissListener != null) {
            mDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCompositeDisposable != null) {
            // clear disposes any pending show timer but leaves the container reusable for later
            // adds.
            mCompositeDisposable.clear();
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mDismissListener = listener;
    }

    public void setOnFallDownShowListener(OnFallDownShowListener listener) {
        mFallDownShowListener = listener;
    }

    /**
     * The container is created lazily on the first scheduled show.
     */
    private void addDisposable(Disposable subscription) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    /**
     * For example, with delaySeconds 3 and no queue manager, the timer fires after 3 seconds on
     * the io scheduler. The result is moved to the main thread before showAllowingStateLoss runs.
     * With a queue manager, it receives 3000 ms instead.
     */
    public void show(int delaySeconds, NikoDialogQueueManager dialogQueueManager, FragmentManager fragmentManager, String tag) {
        if (dialogQueueManager == null) {
            addDisposable(Observable.timer(delaySeconds, TimeUnit.SECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((m) -> {
                        showAllowingStateLoss(fragmentManager, tag);
                    }, (throwable) -> {
                        KLog.error(throwable.getMessage());
                    }));
        } else {
            // Multiplying by a long literal keeps large second counts from overflowing int.
            dialogQueueManager.offerDelay(fragmentManager, this, tag, delaySeconds * 1000L);
        }
    }

    // /////////////////////////////////////////////////////////////////////////
    // private methods
    // /////////////////////////////////////////////////////////////////////////

    private void startFalldownAnim() {
        if (getContext() != null) {
            // Removing existing children ensures only the fall-down view is in the root.
            mLayoutRoot.removeAllViews();
            NiMoAnimationView animationView = new NiMoAnimationView(getContext());
            animationView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mLayoutRoot.addView(animationView);
            // The images folder and data.json sit under the same asset directory. Lottie resolves
            // the image references in the JSON against this folder.
            animationView.setImageAssetsFolder("anim/treasure_fall_down/images");
            animationView.setAnimation("anim/treasure_fall_down/data.json");
            animationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            animationView.addAnimatorListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Dismissing at animation end closes the dialog once the fall-down finishes.
                    dismiss();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                }
            });
            animationView.playAnimation();
        }
        // This fires right after playback starts, not at its end. It also fires when the context
        // is null and nothing was played.
        if (mFallDownShowListener != null) {
            mFallDownShowListener.onFallDownShow();
        }
    }

    /**
     * Callback that startFalldownAnim invokes after it starts, or skips, the fall-down animation.
     */
    public interface OnFallDownShowListener {
        void onFallDownShow();
    }
}
