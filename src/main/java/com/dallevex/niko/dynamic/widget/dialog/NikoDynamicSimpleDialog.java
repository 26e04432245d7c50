/*
 * Builds an AlertDialog from resources and listeners set through chained setters before it is
 * shown. With the single-button option, one OK button calls the sure listener; otherwise OK calls
 * allow and Cancel calls disallow. Each button goes through onButton, which runs its listener if
 * one is set and then dismisses.
 */
package com.dallevex.niko.dynamic.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FixedDialogFragment;

/**
 * A message with either one confirm button or an allow / disallow pair. A button first calls its
 * listener, then closes the dialog.
 */
public class NikoDynamicSimpleDialog extends FixedDialogFragment {

    public interface OnClickListener {
        void onClick();
    }

    /**
     * A title or message id of zero means none, and onCreateDialog leaves that part out.
     */
    private boolean mShowSingleButton;
    private int mTitleRes;
    private int mMessageRes;
    private OnClickListener mSureClickListener;
    private OnClickListener mAllowClickListener;
    private OnClickListener mDisallowClickListener;

    /**
     * Setters return this so calls can chain. They must run before the dialog is shown, because
     * onCreateDialog reads the fields.
     */
    public NikoDynamicSimpleDialog isShowSingleButton(boolean showSingleButton) {
        mShowSingleButton = showSingleButton;
        return this;
    }

    public NikoDynamicSimpleDialog setTitle(int titleRes) {
        mTitleRes = titleRes;
        return this;
    }

    public NikoDynamicSimpleDialog setMessage(int messageRes) {
        mMessageRes = messageRes;
        return this;
    }

    public NikoDynamicSimpleDialog setSureClickListener(OnClickListener listener) {
        mSureClickListener = listener;
        return this;
    }

    public NikoDynamicSimpleDialog setAllowClickListener(OnClickListener listener) {
        mAllowClickListener = listener;
        return this;
    }

    public NikoDynamicSimpleDialog setDisallowClickListener(OnClickListener listener) {
        mDisallowClickListener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        if (mTitleRes != 0) {
            builder.setTitle(mTitleRes);
        }
        if (mMessageRes != 0) {
            builder.setMessage(mMessageRes);
        }
        if (mShowSingleButton) {
            // The button texts come from the platform's ok and cancel strings.
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> onButton(mSureClickListener));
        } else {
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> onButton(mAllowClickListener));
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> onButton(mDisallowClickListener));
        }
        return builder.create();
    }

    private void onButton(OnClickListener listener) {
        if (listener != null) {
            listener.onClick();
        }
        // Allowing state loss lets the dialog close even after the activity has saved its state.
        dismissAllowingStateLoss();
    }
}
