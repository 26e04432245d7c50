/*
 * Shows ActivityTabFragment inside a dialog anchored to the bottom of the screen. onCreateView
 * makes an empty frame with a fresh id. onViewCreated puts the fragment into that frame with the
 * dialog's own arguments. onStart sizes the window once the dialog exists.
 */
package com.dallevex.niko.activityentrace.ui.tab;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dallevex.niko.activityentrace.ActivityEntraceUtil;

/**
 * The tabs of an activity entrance as a panel at the bottom of the live room; the bundle is that
 * of {@link ActivityTabFragment} (its ARG_DATA and ARG_INDEX).
 */
public class ActivityTabDialog extends DialogFragment {

    private int mContainerId;

    public static ActivityTabDialog newInstance(Bundle bundle) {
        ActivityTabDialog dialog = new ActivityTabDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // Kept in a field because onViewCreated needs it to place the child fragment, and
        // onCreateView runs before it.
        mContainerId = View.generateViewId();
        root.setId(mContainerId);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On a restore the child fragment manager brings the fragment back, so it is added only
        // the first time.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(mContainerId, ActivityTabFragment.newInstance(getArguments()), ActivityTabFragment.TAG)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog can be null, for example when the fragment is not shown as a dialog; the
        // window is then left as it is.
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // Full width at the bottom with a transparent background, and as high as
            // ActivityEntraceUtil.dialogHeight gives.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ActivityEntraceUtil.dialogHeight());
        }
    }
}
