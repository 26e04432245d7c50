/*
 * Shows caller-supplied content as a bottom sheet dialog, set up through the nested Builder and
 * started with Builder.show. show hands the Builder to newInstance, which keeps it on the fragment
 * by reference while the arguments Bundle stays empty. onCreateView pins the dialog window to the
 * bottom at full width and returns an empty FrameLayout root. onViewCreated fills that root from
 * the Builder settings, and onStart stretches the window to fill the screen, so the content frame
 * sits at its bottom edge.
 */
package com.dallevex.niko.livingroom.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FixedDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.SystemUI;

import huya.com.libcommon.utils.StatusBarUtil;

public class ActionSheetFragment extends FixedDialogFragment {

    /**
     * Set only by newInstance and not saved in the arguments, so each Builder read in
     * onViewCreated first checks it for null.
     */
    private Builder builder;

    private FrameLayout mRootView;

    private static ActionSheetFragment newInstance(Builder builder) {
        Bundle args = new Bundle();
        ActionSheetFragment fragment = new ActionSheetFragment();
        fragment.builder = builder;
        fragment.setArguments(args);
        return fragment;
    }

    public static Builder create() {
        return new Builder();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Bottom);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window attributes are applied here, before the view exists; the height is left to
        // onStart, which sets both dimensions to match parent.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        StatusBarUtil.immersiveStatusBar(window);
        mRootView = new FrameLayout(getContext());
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener sits on the root, which covers the whole window after onStart, so a tap
        // that reaches the root outside the content dismisses the sheet.
        if (null != builder && builder.isTouchOutSide) {
            view.setOnClickListener(v -> {
                dismiss();
            });
        }
        // A negative value, including the default -1, means no color was set; otherwise the color
        // becomes the window background and the dim is cleared, so only that color shows behind
        // the sheet.
        if (null != builder && builder.dimenColor >= 0) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(builder.dimenColor));
            getDialog().getWindow().setDimAmount(0.0f);
        }
        FrameLayout frameLayout = new FrameLayout(getActivity());
        // The child fragment transaction below uses this id as its container, so it must be set
        // before replace runs.
        frameLayout.setId(R.id.frame_layout_content);
        // This line falls back to wrap content when there is no builder, as in a recreated fragment.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, null != builder && builder.viewHeight > 0 ? builder.viewHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        mRootView.addView(frameLayout, layoutParams);
        // A custom fragment wins when both a fragment and a view are set; commitAllowingStateLoss
        // lets the commit go through even after state has been saved.
        if (null != builder && null != builder.customFragment) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_layout_content, builder.customFragment);
            fragmentTransaction.commitAllowingStateLoss();
        } else if (null != builder && null != builder.customView) {
            // Clears any leftover horizontal offset and hidden state from earlier use, so the view
            // appears in place.
            builder.customView.setTranslationX(0);
            builder.customView.setVisibility(View.VISIBLE);
            // A View can have only one parent and addView throws if it already has one, so a view
            // reused from an earlier sheet is detached first.
            if (builder.customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) builder.customView.getParent()).removeView(builder.customView);
            }
            frameLayout.addView(builder.customView);
        }
        // The navigation bar height is added to the existing bottom padding, so the bottom-aligned
        // content stays above the navigation bar.
        mRootView.setPaddingRelative(mRootView.getPaddingStart(), mRootView.getPaddingTop(), mRootView.getPaddingEnd(),
                mRootView.getPaddingBottom() + SystemUI.getRealNavigationBarHeight(getActivity()));
    }


    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    /**
     * Holds the sheet options; onViewCreated reads its package-private fields directly, and unset
     * fields mean no content, no tap dismissal, wrap-content height and no background color.
     */
    public static class Builder {
        Fragment customFragment;
        View customView;
        boolean isTouchOutSide;
        int viewHeight;

        @ColorInt
        int dimenColor = -1;


        public Builder setTouchOutSide(boolean touchOutSide) {
            isTouchOutSide = touchOutSide;
            return this;
        }

        public Builder setCustomFragment(Fragment customFragment) {
            this.customFragment = customFragment;
            return this;
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder setViewHeight(int viewHeight) {
            this.viewHeight = viewHeight;
            return this;
        }

        public Builder setBackgroudDim(int color) {
            this.dimenColor = color;
            return this;
        }

        /**
         * Each call builds a new fragment that shares this Builder, shows it under the fixed tag,
         * and returns it so the caller can dismiss it later.
         */
        public DialogFragment show(FragmentManager fragmentManager) {
            DialogFragment dialogFragment = ActionSheetFragment.newInstance(this);
            dialogFragment.show(fragmentManager, "livingActivities");
            return dialogFragment;
        }
    }


}
