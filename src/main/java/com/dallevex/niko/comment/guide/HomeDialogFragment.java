/*
 * setImageUrl must be called before the dialog is shown. onCreateView builds the views in code: a
 * full-screen transparent frame with the picture centred at four fifths of the screen width,
 * loaded with Glide. A tap on the frame only dismisses. A tap on the picture first tries the
 * deep-link dispatcher, then opens http links in the web browser screen, then dismisses.
 */
package com.dallevex.niko.comment.guide;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FixedDialogFragment;

import com.bumptech.glide.Glide;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.homepage.DeepLinkDispatcher;

/**
 * The activity pop-up on the home page: one picture; a tap on it opens its link and closes the
 * pop-up, a tap beside it only closes it.
 */
public class HomeDialogFragment extends FixedDialogFragment {

    private String mImageUrl;

    private String mLinkUrl;

    /**
     * Both values are only read later, in onCreateView and on a tap, so calling this after the
     * view exists changes the link but not the picture.
     */
    public void setImageUrl(String imageUrl, String linkUrl) {
        mImageUrl = imageUrl;
        mLinkUrl = linkUrl;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Transparent_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // dismissAllowingStateLoss closes without throwing even if the state has already been
        // saved.
        root.setOnClickListener(v -> dismissAllowingStateLoss());
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setAdjustViewBounds(true);
        // For example, a 1080 px wide screen gives a picture 864 px wide, and adjustViewBounds
        // lets its height follow the picture's aspect ratio.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                CommonUtil.getScreenWidth(inflater.getContext()) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER);
        root.addView(imageView, params);
        imageView.setOnClickListener(v -> {
            openLink();
            dismissAllowingStateLoss();
        });
        // With no image URL the picture stays blank but can still be tapped.
        if (!TextUtils.isEmpty(mImageUrl)) {
            Glide.with(inflater.getContext()).load(mImageUrl).into(imageView);
        }
        return root;
    }

    private void openLink() {
        // With no link, or once the fragment is detached, a tap only closes the dialog.
        if (TextUtils.isEmpty(mLinkUrl) || getContext() == null) {
            return;
        }
        boolean launched = DeepLinkDispatcher.getInstance().launchUri(Uri.parse(mLinkUrl), getContext());
        // The browser is only a fallback for links the dispatcher did not handle and
        // CommonUtil.isHttp accepts; any other link is dropped.
        if (!launched && CommonUtil.isHttp(mLinkUrl)) {
            WebBrowserActivity.launch(getContext(), mLinkUrl, "");
        }
    }
}
