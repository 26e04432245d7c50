/*
 * Shows the live room's text input dialog, reusing the fragment registered under the tag
 * "LivingLandDialogFragment" in the given FragmentManager. The two short overloads fill in
 * defaults and delegate to the full method. The full method looks up or creates the fragment,
 * pushes the hint, text, listeners, input type and anchor flag onto it, then adds and/or shows it
 * in a single transaction. OnInputListener is the callback handed to that fragment.
 */
package com.dallevex.niko.livingroom.manager;

import android.app.Dialog;
import android.text.method.NumberKeyListener;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dallevex.niko.livingroom.activity.fragment.LivingLandDialogFragment;

import huya.com.libcommon.log.LogManager;

public class LivingInputBarManager {

    private static final String TAG = LivingInputBarManager.class.getSimpleName();
    private static volatile LivingInputBarManager mInstance;

    private LivingInputBarManager() {
    }

    public static LivingInputBarManager getInstance() {
        if (mInstance == null) {
            synchronized (LivingInputBarManager.class) {
                if (mInstance == null) {
                    mInstance = new LivingInputBarManager();
                }
            }
        }
        return mInstance;
    }

    public void showInputBarDialog(FragmentManager fragmentManager, LivingLandDialogFragment.OnGetRankListener getRankListener) {
        // Defaults to a non-anchor user.
        showInputBarDialog(fragmentManager, false, getRankListener);
    }

    public void showInputBarDialog(FragmentManager fragmentManager, boolean isAnchor, LivingLandDialogFragment.OnGetRankListener getRankListener) {
        // Defaults: landscape, no hint or preset text, input type 1, and no input or key listener.
        showInputBarDialog(fragmentManager, isAnchor, true, null, null, 1, null, null, getRankListener);
    }

    public void showInputBarDialog(FragmentManager fragmentManager, boolean isAnchor,
                                   boolean isLand, String hintStr, String content,
                                   int inputType, OnInputListener onInputListener,
                                   NumberKeyListener mNumberKeyListener,
                                   LivingLandDialogFragment.OnGetRankListener getRankListener) {
        if (fragmentManager == null) {
            LogManager.i(TAG, "fragmentManager is null");
            return;
        }
        // Reusing the tagged fragment keeps repeat calls from stacking a second dialog; a new one
        // is built only when nothing is attached under the tag.
        Fragment fragment = fragmentManager.findFragmentByTag("LivingLandDialogFragment");
        if (fragment == null) {
            fragment = LivingLandDialogFragment.getInstance(isLand);
        }
        // Any other fragment type registered under the tag makes the call a silent no-op.
        if (!(fragment instanceof DialogFragment))
            return;
        LivingLandDialogFragment dialogFragment = (LivingLandDialogFragment) fragment;
        // Settings are pushed on every call, so a reused fragment receives this call's values,
        // including nulls.
        dialogFragment.setOnInputListener(onInputListener);
        dialogFragment.setHint(hintStr);
        dialogFragment.setText(content);
        dialogFragment.setNumberKeyListener(mNumberKeyListener);
        dialogFragment.setInputType(inputType);
        dialogFragment.setOnGetRankListener(getRankListener);
        dialogFragment.setAnchor(isAnchor);
        DialogFragment dialog = (DialogFragment) fragment;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Added only once, since adding an already added fragment throws.
        if (!dialog.isAdded()) {
            transaction.add(dialog, "LivingLandDialogFragment");
        }
        // A freshly added fragment has no dialog yet, so show is skipped for it; only an existing
        // dialog that is hidden is shown again.
        Dialog mDialog = dialog.getDialog();
        if (mDialog != null && !mDialog.isShowing()) {
            transaction.show(dialog);
        }
        // Commits even after the host has saved its state, avoiding the exception that commit
        // would throw there, at the cost of the change possibly being lost on restore.
        transaction.commitAllowingStateLoss();
    }

    public interface OnInputListener {
        void OnInput(String input);
    }
}
