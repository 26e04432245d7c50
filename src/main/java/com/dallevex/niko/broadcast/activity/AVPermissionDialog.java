/*
 * Shows one row for each refused permission, chosen from boolean arguments, and reports the user's
 * choice through the Listener given to setOnClickListener. The settings button sets mGotoSettings
 * before dismissing, and onDismiss checks it. A dismiss that follows the settings button therefore
 * calls only gotoPermissionSettings; any other dismiss, the close icon included, calls onClose.
 * The listener is not kept in the arguments, so a dialog the system recreates reports nothing
 * until a listener is set again.
 */
package com.dallevex.niko.broadcast.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FixedDialogFragment;

import com.dallevex.niko.R;

/**
 * Tells the user which of camera, microphone and storage permission is refused and offers to open
 * the permission settings. Closing it any other way counts as giving up.
 */
public class AVPermissionDialog extends FixedDialogFragment {

    /**
     * Argument keys; a missing key or missing arguments read as false, which hides that row.
     */
    private static final String ARG_CAMERA = "camera";
    private static final String ARG_MICROPHONE = "microphone";
    private static final String ARG_STORAGE = "storage";

    public interface Listener {
        void gotoPermissionSettings();

        void onClose();
    }

    private Listener mListener;
    /** Set once the user chose the settings, so dismissing afterwards is not a close. */
    private boolean mGotoSettings;

    public static AVPermissionDialog newInstance(boolean camera, boolean microphone) {
        // The two-flag form always leaves the storage row hidden.
        return newInstance(camera, microphone, false);
    }

    public static AVPermissionDialog newInstance(boolean camera, boolean microphone, boolean storage) {
        AVPermissionDialog dialog = new AVPermissionDialog();
        Bundle args = new Bundle();
        // The flags go into the arguments rather than fields, so they survive the fragment being
        // recreated.
        args.putBoolean(ARG_CAMERA, camera);
        args.putBoolean(ARG_MICROPHONE, microphone);
        args.putBoolean(ARG_STORAGE, storage);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnClickListener(Listener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.niko_dialog_av_permission, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // With no arguments, every row is hidden.
        boolean camera = args != null && args.getBoolean(ARG_CAMERA);
        boolean microphone = args != null && args.getBoolean(ARG_MICROPHONE);
        boolean storage = args != null && args.getBoolean(ARG_STORAGE);
        view.findViewById(R.id.ll_camera).setVisibility(camera ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.ll_microphone).setVisibility(microphone ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.ll_storage).setVisibility(storage ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tv_goto_setting).setOnClickListener(v -> {
            // Set before dismissing, so onDismiss, whenever it runs, sees it and skips onClose.
            mGotoSettings = true;
            if (mListener != null) {
                mListener.gotoPermissionSettings();
            }
            dismissAllowingStateLoss();
        });
        // The close icon leaves mGotoSettings false, so onDismiss reports onClose.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Also reached when the dialog is cancelled by back or an outside tap, which counts as
        // closing.
        if (!mGotoSettings && mListener != null) {
            mListener.onClose();
        }
    }
}
