/*
 * A frameless, non-cancelable dialog whose whole view is a LottieAnimationView built in code. The
 * animation path travels in the arguments Bundle. The show and dismiss listeners are plain fields
 * the caller sets before showing; they are attached in onViewCreated and called from onDismiss.
 * Each ending the code handles (no file, a failed bind, the end of playback) goes through
 * dismissAllowingStateLoss, so the dismiss listener is the one place for follow-up work.
 */
package com.dallevex.niko.livingroom.widget.burst;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FixedDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.NikoDialogQueueManager;

import com.airbnb.lottie.LottieAnimationView;
import com.dallevex.niko.R;
import com.dallevex.niko.livingroom.bean.GiftAnimationEffectPath;

/**
 * Full-screen dialog that plays the burst's opening animation once and closes itself when it
 * ends. Without an animation file, or when it can't be loaded, it closes at once, so what follows
 * the dismiss still happens.
 */
public class NikoLivingRoomBurstAnimDialog extends FixedDialogFragment {

    private static final String KEY_PATH = "path";

    /**
     * These are plain fields, not arguments, so a fragment recreated by the system has neither
     * listener; set them on the instance that is shown.
     */
    private DialogInterface.OnShowListener mOnShowListener;
    private DialogInterface.OnDismissListener mOnDismissListener;

    /**
     * A null path is allowed and makes the dialog close as soon as its view is created.
     */
    public static NikoLivingRoomBurstAnimDialog newInstance(@Nullable GiftAnimationEffectPath path) {
        NikoLivingRoomBurstAnimDialog dialog = new NikoLivingRoomBurstAnimDialog();
        Bundle args = new Bundle();
        args.putParcelable(KEY_PATH, path);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        mOnShowListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    /**
     * Through the queue when there is one, else at once.
     */
    public void show(NikoDialogQueueManager queueManager, FragmentManager fragmentManager, String tag) {
        // With no queue the dialog is shown at once, allowing state loss; otherwise it is handed
        // to queueManager.offer with the same manager and tag.
        if (queueManager == null) {
            showAllowingStateLoss(fragmentManager, tag);
        } else {
            queueManager.offer(fragmentManager, this, tag);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.Dialog_Transparent_FullScreen);
        // Not cancelable, so back presses and outside touches can't cut the animation short; only
        // the dismiss calls below close it.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No layout file is used: the view is the Lottie view itself, which onViewCreated casts
        // back.
        return new LottieAnimationView(inflater.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener goes on the Dialog object, so it only takes effect if getDialog is non-null
        // at this point.
        if (getDialog() != null && mOnShowListener != null) {
            getDialog().setOnShowListener(mOnShowListener);
        }
        GiftAnimationEffectPath path = getArguments() != null ? getArguments().getParcelable(KEY_PATH) : null;
        if (path == null || !path.isFileExist()) {
            // The dismiss is posted rather than called directly, so it runs after this lifecycle
            // step finishes.
            view.post(this::dismissAllowingStateLoss);
            return;
        }
        LottieAnimationView lottieView = (LottieAnimationView) view;
        // The end listener is added before the file is bound, so the end of playback always closes
        // the dialog.
        lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismissAllowingStateLoss();
            }
        });
        // A false result closes the dialog at once; on success the dialog stays until
        // onAnimationEnd.
        path.bindToLottieView(lottieView, success -> {
            if (!success) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            // The window fills the screen so the animation can cover it.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The outside listener gets the same DialogInterface after the fragment's own dismiss
        // handling has run.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }
}
