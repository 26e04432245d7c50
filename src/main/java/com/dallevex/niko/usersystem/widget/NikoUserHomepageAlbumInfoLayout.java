/*
 * Shows up to four album thumbnails in equal-width slots. init() creates the four ImageView slots
 * once, at construction, and setData loads image URLs into them with Glide, rounding the corners.
 */
package com.dallevex.niko.usersystem.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dallevex.niko.R;
import com.dallevex.niko.common.utils.ImageUtil;

import java.util.List;

public class NikoUserHomepageAlbumInfoLayout extends ConstraintLayout {

    /**
     * The number of slots created in init() and the most thumbnails that setData will use.
     */
    private final int MAX_LENGTH = 4;
    private LinearLayout mLlAlbum;

    public NikoUserHomepageAlbumInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public NikoUserHomepageAlbumInfoLayout(Context context) {
        this(context, null);
    }

    public NikoUserHomepageAlbumInfoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.niko_user_homepage_album_info_layout, this, true);

        mLlAlbum = findViewById(R.id.niko_layout_album);

        for (int i = 0; i < MAX_LENGTH; i++) {
            // Only the first slot has no start margin, so the 8dp gaps fall between thumbnails and
            // not at the row's edge.
            mLlAlbum.addView(buildChildView(), buildLayoutParams(i != 0));
        }
    }

    /**
     * A list longer than four is cut to its first four entries. Slots past the list's end, and
     * slots whose URL is empty, are not touched and keep any image from an earlier call. A null
     * list throws a NullPointerException at size().
     */
    public void setData(List<String> thumbList) {
        if (thumbList.size() > MAX_LENGTH) {
            thumbList = thumbList.subList(0, MAX_LENGTH);
        }

        for (int i = 0; i < mLlAlbum.getChildCount(); i++) {
            if (i < thumbList.size()) {
                View child = mLlAlbum.getChildAt(i);
                final String str = thumbList.get(i);

                if (!TextUtils.isEmpty(str) && (child instanceof ImageView)) {
                    ImageView view = (ImageView) child;
                    // The placeholder is shown while loading and also on error. Results are cached
                    // on disk and in memory, and the image is center-cropped and then given round
                    // corners.
                    Glide.with(view.getContext())
                            .load(str)
                            .placeholder(R.drawable.niko_bg_image_placeholder)
                            .error(R.drawable.niko_bg_image_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .skipMemoryCache(false)
                            .bitmapTransform(ImageUtil.getCenterCrop(), ImageUtil.getLiveRoomItemRoundCornerTrans())
                            .into(view);
                }
            }

        }

    }

    private ImageView buildChildView() {
        ImageView view = new ImageView(getContext());
        return view;
    }

    private LinearLayout.LayoutParams buildLayoutParams(boolean hasMarginStart) {
        // A width of 0 with weight 1 splits the row evenly among the four slots.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        if (hasMarginStart) {
            layoutParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp8));
        }
        layoutParams.weight = 1;
        return layoutParams;
    }
}
