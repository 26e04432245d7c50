/*
 * Shows a feed moment that has exactly one image, or a video with both a cover and a video URL, as
 * one sized image with a play badge for videos. Binding copies the image or cover data into
 * mImageInfo, sizes the view and calls loadImage. loadImage first shows a cached bitmap or a
 * placeholder; unless the list is scrolling, it then fetches the bitmap on an IO thread,
 * center-crops it to the view size and caches it. When the click listener also supplies a scroll
 * subject, the holder tracks scrolling and reloads once scrolling stops. A tap opens the video,
 * the old image viewer or the new one.
 */
package com.dallevex.niko.dynamic.delegate;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.duowan.Show.ImageInfo;
import com.duowan.Show.MomentInfo;
import com.duowan.Show.MomentInfoMore;
import com.duowan.Show.VideoInfo;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.dynamic.mvp.IScrollSubject;

import huya.com.image.util.NetworkDisablingLoader;
import huya.com.image.util.QCloudUrl;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class SingleImageDynamicDelegate extends BaseDynamicDelegate {

    /**
     * Chooses which image-click callback a tap fires, and is fixed at construction.
     */
    private boolean isUseNewImageViewer;

    public SingleImageDynamicDelegate(OnItemClickListener listener, boolean isUseNewImageViewer) {
        super(listener);
        this.isUseNewImageViewer = isUseNewImageViewer;
    }

    @Override
    protected boolean isForViewType(@NonNull Object viewEntity, int position) {
        // The entity is cast to MomentInfoMore only after the base check has passed.
        if (!super.isForViewType(viewEntity, position))
            return false;
        MomentInfoMore data = (MomentInfoMore) viewEntity;
        MomentInfo momentInfo = data.momentInfo;
        // A moment with two images and no playable video is rejected. One with no images still
        // matches if its video has both URLs.
        if (momentInfo != null &&
                ((momentInfo.vImageUrl != null && momentInfo.vImageUrl.size() == 1) || isVideo(momentInfo))) {
            return true;
        }
        return false;
    }

    private static boolean isVideo(MomentInfo momentInfo) {
        VideoInfo videoInfo = momentInfo.tVideoInfo;
        // Both URLs must be non-empty. A video with a cover but no video URL is shown through the
        // image path when it has exactly one image.
        return videoInfo != null && !CommonUtil.isEmpty(videoInfo.sImageUrl) && !CommonUtil.isEmpty(videoInfo.sVideoUrl);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_dynamic_single_img_item, parent, false);
        return new ItemHolder(itemView, mItemClickListener);
    }

    public class ItemHolder extends DynamicViewHolder {
        protected ImageView mImageView;

        protected ImageView mPlayView;

        private ImageInfo mImageInfo;
        private boolean isScrolling;

        private CompositeDisposable mDisposable;

        boolean isBitmapReady;

        public ItemHolder(@NonNull View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            mImageView = itemView.findViewById(R.id.item_target);
            mPlayView = itemView.findViewById(R.id.item_play);
            // The handler reads dataWrapper at click time, so it acts on the moment bound now, not
            // the one bound when the holder was built.
            mImageView.setOnClickListener(v -> {
                if (listener == null)
                    return;
                boolean isVideo = isVideo(dataWrapper.data.momentInfo);
                if (isVideo) {
                    listener.onVideoClick(dataWrapper.data);
                }else {
                    if(!isUseNewImageViewer){
                        listener.onImageClick(getLayoutPosition(), isBitmapReady, mImageView, dataWrapper.data);
                    }else{
                        // The new viewer gets index 0 because a non-video item here holds exactly
                        // one image.
                        listener.onImageClick2(0, dataWrapper.data);
                    }
                }

            });
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            super.onViewAttachedToWindow(v);
            if (mClickListener instanceof IScrollSubject) {
                IScrollSubject scrollSubject = (IScrollSubject) mClickListener;
                // distinctUntilChanged drops repeated values, and the filter drops values equal to
                // the current flag, so only real scroll-state changes reach the handler.
                addDisposable(scrollSubject.getScrollSubject()
                        .compose(RxThreadComposeUtil.applySchedulers())
                        .distinctUntilChanged()
                        .filter(scrolling -> isScrolling != scrolling)
                        .subscribe(scrolling -> {
                            isScrolling = scrolling;
                            // A load is triggered when scrolling ends because loadImage skips
                            // fetching while isScrolling is true.
                            if (!isScrolling) {
                                loadImage(false);
                            }
                        }, e -> KLog.error(e.getMessage())));
            }
        }

        @Override
        public void bindDataByPayload(MomentInfoMore data, List payloads) {
            super.bindDataByPayload(data, payloads);
            // Only the first payload is read, so the list must be non-empty. Integer 3 runs a
            // normal load, and 4 a load that also starts a Glide request into the view. Any other
            // payload adds nothing beyond the base binding.
            Object payload = payloads.get(0);
            if (payload instanceof Integer) {
                int value = ((Integer) payload).intValue();
                switch (value) {
                    case 3:
                        loadImage(false);
                        break;
                    case 4:
                        loadImage(true);
                        break;
                }
            }
        }

        @Override
        public void bindData(MomentInfoMore data) {
            super.bindData(data);
            boolean video = isVideo(data.momentInfo);
            Pair<Integer, Integer> imageWidthHeight = setViewData(data.momentInfo, video);
            // The URL tag records which image this holder currently expects, and an async result
            // whose URL differs is dropped.
            mImageView.setTag(R.id.dynamic_image, mImageInfo.sImageUrl);
            if (mImageView.getLayoutParams() != null) {
                // The computed size becomes the view's layout size. That size is later used for
                // the decode, the crop and the cache key in loadImage and fetchSingleBitmap.
                Pair<Integer, Integer> imageSize = ImageUtil.calculateSize(imageWidthHeight.first, imageWidthHeight.second);
                mImageView.getLayoutParams().width = imageSize.first;
                mImageView.getLayoutParams().height = imageSize.second;
                mImageView.setLayoutParams(mImageView.getLayoutParams());
            }
            mPlayView.setVisibility(video ? View.VISIBLE : View.INVISIBLE);
            // Cleared before loading, so loadImage does not skip because of a flag left over from
            // a moment previously bound to this recycled holder.
            isBitmapReady = false;
            loadImage(false);
        }

        /**
         * For a video cover, the holder's ImageInfo is reused and its URL and size are
         * overwritten; for an image, it is replaced by a clone of the first entry. Either way the
         * returned pair is the source size, e.g. a 1280x720 video gives (1280, 720).
         */
        private Pair<Integer, Integer> setViewData(MomentInfo item, boolean isVideo) {
            if (isVideo) {
                VideoInfo videoInfo = item.tVideoInfo;
                if (mImageInfo == null) {
                    mImageInfo = new ImageInfo();
                }
                mImageInfo.sImageUrl = videoInfo.sImageUrl;
                mImageInfo.iWidth = videoInfo.iVideoWidth;
                mImageInfo.iHeight = videoInfo.iVideoHeight;
                return new Pair<>(videoInfo.iVideoWidth, videoInfo.iVideoHeight);
            } else {
                mImageInfo = (ImageInfo) item.vImageUrl.get(0).clone();
                return new Pair<>(mImageInfo.iWidth, mImageInfo.iHeight);
            }
        }

        private void loadImage(boolean afterScroll) {
            // Once a bitmap is in the view, later loads for this binding are skipped until
            // bindData clears the flag.
            if (isBitmapReady) {
                return;
            }
            Bitmap bitmap = getCacheBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                setImageBitmap(bitmap);
            } else {
                // With no usable cached bitmap, the placeholder stays until a fetch succeeds.
                mImageView.setImageResource(R.drawable.niko_placeholder_dynamic);
            }
            // While scrolling, only the cache is checked. The scroll subscription calls loadImage
            // again once scrolling stops.
            if (isScrolling)
                return;
            // When afterScroll is true, a Glide request through NetworkDisablingLoader loads
            // straight into the view, and the IO fetch below still runs as well.
            if (afterScroll) {
                Glide.with(itemView.getContext())
                        .using(new NetworkDisablingLoader())
                        .load(mImageInfo.sImageUrl)
                        .asBitmap()
                        .transform(ImageUtil.getCenterCrop(), ImageUtil.getLiveRoomItemRoundCornerTrans())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .placeholder(R.drawable.niko_placeholder_dynamic)
                        .error(R.drawable.niko_placeholder_dynamic)
                        .override(mImageView.getLayoutParams().width, mImageView.getLayoutParams().height)
                        .listener(new RequestListener<String, Bitmap>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                isBitmapReady = true;
                                return false;
                            }
                        })
                        .into(mImageView);
            }
            // The fetch works on a clone of mImageInfo taken now, and carries that URL alongside
            // the bitmap for the check on the main thread.
            addDisposable(
                    Observable.just((ImageInfo) mImageInfo.clone())
                            .observeOn(Schedulers.io())
                            .map(imgInfo -> new Pair<>(imgInfo.sImageUrl, fetchSingleBitmap(itemView.getContext(), imgInfo, mImageView)))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                // Example: the holder is rebound from URL A to URL B before A's
                                // fetch returns. The tag now reads B, so A's bitmap is not shown.
                                if (response.first.equals(mImageView.getTag(R.id.dynamic_image).toString())) {
                                    setImageBitmap(response.second);
                                }
                            }, throwable -> {
                                KLog.error(throwable.getMessage());
                                // On any fetch error, including the null-bitmap case, the view is
                                // loaded through Glide instead. MIN_VALUE is passed as the
                                // override size when the layout width or height is not positive,
                                // such as WRAP_CONTENT's -2.
                                int width = Integer.MIN_VALUE;
                                int height = Integer.MIN_VALUE;
                                if (mImageView.getLayoutParams().width > 0
                                        && mImageView.getLayoutParams().height > 0) {
                                    width = mImageView.getLayoutParams().width;
                                    height = mImageView.getLayoutParams().height;
                                }
                                Glide.with(itemView.getContext())
                                        .using(new NetworkDisablingLoader())
                                        .load(mImageInfo.sImageUrl)
                                        .asBitmap()
                                        .transform(ImageUtil.getCenterCrop(), ImageUtil.getLiveRoomItemRoundCornerTrans())
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .dontAnimate()
                                        .placeholder(R.drawable.niko_placeholder_dynamic)
                                        .error(R.drawable.niko_placeholder_dynamic)
                                        .override(width, height)
                                        .listener(new RequestListener<String, Bitmap>() {
                                            @Override
                                            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                                LogUtils.i("step3");
                                                // Returning false lets Glide still place the bitmap
                                                // in the view, while the flag stops later loads for
                                                // this binding.
                                                isBitmapReady = true;
                                                return false;
                                            }
                                        })
                                        .into(mImageView);
                            })
            );
        }

        private void setImageBitmap(Bitmap bitmap) {
            mImageView.setImageBitmap(bitmap);
            isBitmapReady = true;
        }

        private Bitmap getCacheBitmap() {
            // The cache key is the URL plus the view's current layout width and height, the same
            // key fetchSingleBitmap stores under, so a view resized since caching misses the
            // cache.
            return getBitmap(mImageInfo.sImageUrl, mImageView.getLayoutParams().width, mImageView.getLayoutParams().height);
        }

        private void cacheBitmap(Bitmap bitmap) {
            putBitmap(mImageInfo.sImageUrl, mImageView.getLayoutParams().width, mImageView.getLayoutParams().height, bitmap);
        }

        /**
         * Runs on the IO scheduler. Each Glide get() call blocks until the bitmap is decoded or
         * throws one of the declared exceptions, which reach the caller's error handler.
         */
        private Bitmap fetchSingleBitmap(Context context, ImageInfo imgInfo, ImageView targetView) throws InterruptedException, ExecutionException {
            Bitmap bitmap;
            // URLs not starting with http are loaded as given. Network URLs go through QCloudUrl
            // with the source width, height and the default thumbnail rule.
            if (!imgInfo.sImageUrl.startsWith("http") && !imgInfo.sImageUrl.startsWith("https")) {
                bitmap = Glide.with(context)
                        .load(imgInfo.sImageUrl)
                        .asBitmap()
                        .transform(ImageUtil.getCenterCrop(), ImageUtil.getLiveRoomItemRoundCornerTrans())
                        .into(targetView.getLayoutParams().width, targetView.getLayoutParams().height)
                        .get();
            } else {
                bitmap = Glide.with(context)
                        .load(new QCloudUrl(imgInfo.sImageUrl, imgInfo.iWidth, imgInfo.iHeight, QCloudUrl.DefaultThumbRule.getInstance()))
                        .asBitmap()
                        .transform(ImageUtil.getCenterCrop(), ImageUtil.getLiveRoomItemRoundCornerTrans())
                        .into(targetView.getLayoutParams().width, targetView.getLayoutParams().height)
                        .get();
            }
            if (bitmap == null) {
                // Throwing here sends the caller to its Glide fallback instead of leaving the
                // placeholder.
                throw new NullPointerException("download bitmap is empty!");
            }
            // The bitmap is cropped again to the exact layout size and stored, so the next bind or
            // scroll end finds it through getCacheBitmap.
            Bitmap result = ImageUtil.centerCropBitmap(bitmap, targetView.getLayoutParams().width, targetView.getLayoutParams().height);
            putBitmap(imgInfo.sImageUrl, targetView.getLayoutParams().width, targetView.getLayoutParams().height, result);
            return result;
        }
    }
}
