/*
 * Shows a WebBrowserFragment for one URL inside a dialog pinned to the bottom of the screen.
 * newInstance stores the URL and height as arguments, and onCreate reads them back. onCreateView
 * builds a bare FrameLayout to act as the container, and onViewCreated puts the child fragment
 * into it through the child fragment manager. onStart sizes the window to full width and to either
 * the given height or a height derived from the screen width.
 */
package com.dallevex.niko.common.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FixedDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.SystemUI;

public class WebBrowserDialogFragment extends FixedDialogFragment {
    private String mUrl;
    private int mHeight;
    private FrameLayout mRootLayout;

    public WebBrowserDialogFragment() {
    }

    /**
     * A height of 0 makes onStart fall back to the size computed from the screen width.
     */
    public static WebBrowserDialogFragment newInstance(String url, int height) {
        WebBrowserDialogFragment fragment = new WebBrowserDialogFragment();

        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("height", height);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        if (window != null && getContext() != null) {
            // -1 is MATCH_PARENT. With height 0 on a 1080 px wide screen, the height becomes
            // (int)(1080 × 1.215) = 1312 px.
            window.setLayout(-1, mHeight == 0 ? (int) (SystemUI.getScreenWidth() * 1.215F) : mHeight);
            WindowManager.LayoutParams windowParams = window.getAttributes();
            // 80 is Gravity.BOTTOM, and a dimAmount of 0 leaves the content behind the dialog
            // undimmed.
            windowParams.gravity = 80;
            windowParams.dimAmount = 0.0F;
            window.setAttributes(windowParams);
            // 16 is SOFT_INPUT_ADJUST_RESIZE, so the window shrinks to make room when the keyboard
            // opens.
            window.setSoftInputMode(16);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is STYLE_NO_TITLE, so the dialog shows without a title bar.
        this.setStyle(1, R.style.Dialog_Bottom);
        Bundle args = this.getArguments();
        if (args != null) {
            this.mUrl = args.getString("url");
            // Without arguments, mUrl stays null and mHeight stays 0.
            this.mHeight = args.getInt("height", 0);
        }

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (this.getContext() == null) {
            // Returning no view means onViewCreated is not called, so no child fragment is added.
            return null;
        } else {
            this.mRootLayout = new FrameLayout(this.getContext());
            // The child transaction needs a view id to replace into; the layout's hash code
            // supplies one without a layout resource, and a recreated dialog reuses the saved one.
            this.mRootLayout.setId(savedInstanceState != null && savedInstanceState.containsKey("root_id")
                    ? savedInstanceState.getInt("root_id") : mRootLayout.hashCode());
            return this.mRootLayout;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.mRootLayout != null) {
            // Saving the id keeps the container id the same after recreation, which the restored
            // child fragment's container lookup depends on.
            outState.putInt("root_id", this.mRootLayout.getId());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initView();
    }

    private void initView() {
        FragmentManager fm = this.getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        WebBrowserFragment webBrowserFragment = WebBrowserFragment.newInstance(this.mUrl);
        ft.replace(this.mRootLayout.getId(), webBrowserFragment, WebBrowserFragment.class.getSimpleName());
        // This commit still runs after state has been saved. On recreation, initView runs again
        // and replaces the restored child with a fresh one under the same tag.
        ft.commitAllowingStateLoss();
    }
}
