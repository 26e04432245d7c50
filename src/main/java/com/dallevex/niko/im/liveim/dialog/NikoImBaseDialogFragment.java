/*
 * Shared base for the IM dialogs. onCreate applies a no-title transparent full-screen style and
 * caches the host activity. Once the activity is created, the window is pinned to the bottom at
 * full screen width and full height.
 */
package com.dallevex.niko.im.liveim.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FixedDialogFragment;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;

public class NikoImBaseDialogFragment extends FixedDialogFragment {

    private static final String TAG = "NikoImBaseDialogFragment";

    /**
     * 当前上下文的Activity
     */
    protected Activity mActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.Dialog_Transparent_FullScreen_im);

        // Cached for subclasses, which inflate their layouts from it.
        mActivity = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without a dialog window the layout attributes are left unchanged.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }

        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();

        layoutParams.gravity = Gravity.BOTTOM;

        layoutParams.width = CommonUtil.getScreenWidth(mActivity);
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        getDialog().getWindow().setAttributes(layoutParams);
    }
}
