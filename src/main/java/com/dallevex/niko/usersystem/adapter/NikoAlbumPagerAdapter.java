/*
 * Builds each page in code as a FrameLayout holding a full-size ImageView filled by the given
 * ImageLoader. That FrameLayout is also the key ViewPager keeps for the page. The list and loader
 * are fixed at construction; only the play listener can change later.
 */
package com.dallevex.niko.usersystem.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.duowan.Show.PhotoObj;
import com.stfalcon.imageviewer.loader.ImageLoader;

import java.util.List;

/**
 * The pages of the album viewer: each photo or video cover fills its page; a video gets a play
 * button that hands its page to the listener, which plays the video in it.
 */
public class NikoAlbumPagerAdapter extends PagerAdapter {

    /**
     * iType of a photo; any other type is a video.
     */
    private static final int TYPE_IMAGE = 1;

    private final Context mContext;
    private final List<PhotoObj> mImages;
    private final ImageLoader<PhotoObj> mImageLoader;
    private final boolean mShowPlayButton;
    private PlayOnClickListener mPlayOnClickListener;

    public NikoAlbumPagerAdapter(Context context, List<PhotoObj> images, ImageLoader<PhotoObj> imageLoader,
                                 boolean showPlayButton) {
        mContext = context;
        mImages = images;
        mImageLoader = imageLoader;
        mShowPlayButton = showPlayButton;
    }

    public void setPlayOnClickListener(PlayOnClickListener playOnClickListener) {
        mPlayOnClickListener = playOnClickListener;
    }

    @Override
    public int getCount() {
        // A null list gives no pages, so ViewPager asks for none.
        return mImages == null ? 0 : mImages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works because instantiateItem returns the page view itself.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final PhotoObj photoObj = mImages.get(position);
        final FrameLayout page = new FrameLayout(mContext);
        ImageView imageView = new ImageView(mContext);
        // FIT_CENTER shows the whole photo or cover, scaled to fit with its proportions kept.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mImageLoader.loadImage(imageView, photoObj);
        // Example: with showPlayButton true, an item of iType 2 gets a centered play icon and one
        // of iType 1 does not; with it false, no page gets one.
        if (mShowPlayButton && photoObj.iType != TYPE_IMAGE) {
            ImageView play = new ImageView(mContext);
            play.setImageResource(android.R.drawable.ic_media_play);
            play.setOnClickListener(v -> {
                // The listener is read at tap time, so one set after the page was built still gets
                // the tap; with none set, the tap does nothing.
                if (mPlayOnClickListener != null) {
                    mPlayOnClickListener.onPlayClick(photoObj, page);
                }
            });
            page.addView(play, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the page returned by instantiateItem, so removing it undoes the addView
        // made there.
        container.removeView((View) object);
    }

    public interface PlayOnClickListener {
        void onPlayClick(PhotoObj photoObj, FrameLayout frameLayout);
    }
}
