/*
 * Shows one icon per enabled social platform as ImageView children of this LinearLayout, reusing
 * existing children where possible. setData turns the Builder's flags into a drawable list in a
 * fixed order: Facebook, Instagram, Twitter, WhatsApp. It then adds or removes children until the
 * count matches and assigns the drawables by index. The Builder also carries an optional size that
 * is applied only to newly added children.
 */
package com.dallevex.niko.usersystem.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dallevex.niko.R;

import java.util.ArrayList;
import java.util.List;

public class NikoSocialAccountView extends LinearLayout {

    public NikoSocialAccountView(Context context) {
        this(context, null);
    }

    public NikoSocialAccountView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoSocialAccountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    /**
     * The order of the icons comes from the order of the if blocks below, not from the order in
     * which the Builder setters were called.
     */
    public void setData(Builder builder) {
        int realChildViewCount = getChildCount();

        List<Integer> dataList = new ArrayList<>();
        if (builder.facebook) {
            dataList.add(R.drawable.niko_social_account_icon_fb);
        }
        if (builder.instagram) {
            dataList.add(R.drawable.niko_social_account_icon_ins);
        }
        if (builder.twitter) {
            dataList.add(R.drawable.niko_social_account_icon_twitter);
        }
        if (builder.whatsapp) {
            dataList.add(R.drawable.niko_social_account_icon_whatsapp);
        }

        // The result is the number of surplus children. With 3 children and 1 flag set it is 2, so
        // two are removed. With 1 child and 3 flags it is -2, so two are added. With no flags set,
        // every child is removed.
        int requireChildViewCount = realChildViewCount - dataList.size();

        if (requireChildViewCount < 0) { // add child view
            for (int i = 0; i < Math.abs(requireChildViewCount); i++) {
                // A width or height of 0 means WRAP_CONTENT for both. An explicit size is used
                // only when both are non-zero, and existing children keep their old size.
                if (builder.width == 0 || builder.height == 0) {
                    addView(buildChildView(), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                } else {
                    addView(buildChildView(), builder.width, builder.height);
                }
            }
        } else if (requireChildViewCount > 0) { // remove child view
            for (int i = 0; i < requireChildViewCount; i++) {
                // Removal always takes index 0, so the trailing children are the ones kept.
                removeViewAt(0);
            }
        }

        // After resizing, the child count equals dataList.size(), so get(i) stays in range. A
        // child that is not an ImageView still takes up an index but gets no icon.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ImageView) {
                ((ImageView) child).setImageResource(dataList.get(i));
            }
        }

    }

    private ImageView buildChildView() {
        ImageView view = new ImageView(getContext());
        // The 4dp end padding gives the icons their spacing.
        view.setPaddingRelative(0, 0, getResources().getDimensionPixelOffset(R.dimen.dp4), 0);
        return view;
    }

    /**
     * Every flag starts false and the size starts at 0 (wrap content). build() is the only way to
     * obtain an instance.
     */
    public static class Builder {

        boolean facebook;
        boolean instagram;
        boolean twitter;
        boolean whatsapp;

        int width;
        int height;

        private Builder() {
        }

        public static Builder build() {
            return new Builder();
        }

        public Builder setFacebook(boolean facebook) {
            this.facebook = facebook;
            return this;
        }

        public Builder setTwitter(boolean twitter) {
            this.twitter = twitter;
            return this;
        }

        public Builder setInstagram(boolean instagram) {
            this.instagram = instagram;
            return this;
        }

        public Builder setWhatsapp(boolean whatsapp) {
            this.whatsapp = whatsapp;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }
    }
}
