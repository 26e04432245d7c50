/*
 * Stand-in for StfalconImageViewer (com.stfalcon.imageviewer), which no registry serves: a small
 * working full-screen image viewer. A dialog shows the images in a ViewPager (pages from the given
 * PagerAdapter, or ImageViews filled by the ImageLoader), with the overlay view on top; paging calls
 * the image change listener and closing the dialog the dismiss listener. It has no opening
 * transition, swipe-to-dismiss or zoom: the back key or dismiss() closes it.
 */
package com.stfalcon.imageviewer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stfalcon.imageviewer.loader.ImageLoader;

import java.util.List;

public class StfalconImageViewer<T> {

    public interface OnImageChangeListener {
        void onImageChange(int position);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    private final Builder<T> builder;
    private final Dialog dialog;
    private final ViewPager pager;
    private final PagerAdapter adapter;
    private List<T> images;

    private StfalconImageViewer(final Builder<T> builder) {
        this.builder = builder;
        this.images = builder.images;
        Context context = builder.context;

        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        adapter = builder.adapter != null ? builder.adapter : new ImagesAdapter();
        pager.setAdapter(adapter);
        pager.setCurrentItem(builder.startPosition, false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (builder.imageChangeListener != null) {
                    builder.imageChangeListener.onImageChange(position);
                }
            }
        });

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.overlayView != null) {
            if (builder.overlayView.getParent() instanceof ViewGroup) {
                ((ViewGroup) builder.overlayView.getParent()).removeView(builder.overlayView);
            }
            root.addView(builder.overlayView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        dialog = new Dialog(context, builder.hiddenStatusBar
                ? android.R.style.Theme_Black_NoTitleBar_Fullscreen : android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(root);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (builder.dismissListener != null) {
                    builder.dismissListener.onDismiss();
                }
            }
        });
    }

    public List<T> getImagesList() {
        return images;
    }

    public int currentPosition() {
        return pager.getCurrentItem();
    }

    /** Shows a new list of images; an empty list closes the viewer. */
    public void updateImages(List<T> images) {
        this.images = images;
        adapter.notifyDataSetChanged();
        if (images.isEmpty()) {
            dismiss();
        }
    }

    /** The thumbnail a closing transition would return to; this viewer has no transitions. */
    public void updateTransitionImage(ImageView imageView) {
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Pages of ImageViews filled by the ImageLoader. */
    private final class ImagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            builder.imageLoader.loadImage(imageView, images.get(position));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    public static class Builder<T> {

        private final Context context;
        private final List<T> images;
        private final ImageLoader<T> imageLoader;
        private int startPosition;
        private PagerAdapter adapter;
        private OnImageChangeListener imageChangeListener;
        private OnDismissListener dismissListener;
        private View overlayView;
        private boolean hiddenStatusBar = true;

        public Builder(Context context, List<T> images, ImageLoader<T> imageLoader) {
            this.context = context;
            this.images = images;
            this.imageLoader = imageLoader;
        }

        public Builder<T> withStartPosition(int position) {
            this.startPosition = position;
            return this;
        }

        /** Pages made by this adapter instead of ImageViews filled by the ImageLoader. */
        public Builder<T> withAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder<T> withImageChangeListener(OnImageChangeListener listener) {
            this.imageChangeListener = listener;
            return this;
        }

        public Builder<T> withDismissListener(OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder<T> withOverlayView(View view) {
            this.overlayView = view;
            return this;
        }

        public Builder<T> withHiddenStatusBar(boolean hidden) {
            this.hiddenStatusBar = hidden;
            return this;
        }

        /** The thumbnail an opening transition would start from; this viewer has no transitions. */
        public Builder<T> withTransitionFrom(ImageView imageView) {
            return this;
        }

        /** This viewer has no swipe-to-dismiss; the back key closes it. */
        public Builder<T> allowSwipeToDismiss(boolean allow) {
            return this;
        }

        /** This viewer does not zoom. */
        public Builder<T> allowZooming(boolean allow) {
            return this;
        }

        public StfalconImageViewer<T> show() {
            StfalconImageViewer<T> viewer = new StfalconImageViewer<>(this);
            viewer.dialog.show();
            return viewer;
        }
    }
}
