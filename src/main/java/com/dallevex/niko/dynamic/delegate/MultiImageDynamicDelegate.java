/*
 * Renders a moment with more than one image as a nested grid RecyclerView inside the outer row.
 * MultImageHolder owns the inner ViewAdapter and acts as its IDelegate, giving it a bitmap cache
 * and a place to register Rx subscriptions. The adapter sizes cells by image count on a 6-column
 * grid and shows a cached bitmap at once when it has one. While the outer list scrolls it leaves a
 * placeholder; otherwise it decodes on the io scheduler and applies the result on the main thread.
 * When scrolling stops, the holder rebinds the visible cells so any skipped loads run.
 */
package com.dallevex.niko.dynamic.delegate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.duowan.Show.ImageInfo;
import com.duowan.Show.MomentInfo;
import com.duowan.Show.MomentInfoMore;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.SystemUI;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.dynamic.mvp.IScrollSubject;
import com.dallevex.niko.homepage.widget.ItemSpacingDecoration;

import huya.com.image.util.NetworkDisablingLoader;
import huya.com.image.util.QCloudUrl;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class MultiImageDynamicDelegate extends BaseDynamicDelegate {

    /**
     * Chosen at construction. It decides which image-click callback the holder calls: onImageClick
     * or onImageClick2.
     */
    private boolean isUseNewImageViewer;

    public MultiImageDynamicDelegate(@NonNull OnItemClickListener itemClickListener, boolean isUseNewImageViewer) {
        super(itemClickListener);
        this.isUseNewImageViewer = isUseNewImageViewer;
    }

    @Override
    protected boolean isForViewType(@NonNull Object item, int position) {
        // After the base check, only moments with two or more image entries match. Null lists and
        // single-image lists are not handled here.
        if (!super.isForViewType(item, position)) {
            return false;
        }
        MomentInfo momentInfo = ((MomentInfoMore) item).momentInfo;
        return momentInfo != null
                && momentInfo.vImageUrl != null
                && momentInfo.vImageUrl.size() > 1;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_dynamic_mult_img_item, parent, false);
        return new MultImageHolder(view, this.mItemClickListener);
    }

    /**
     * Reports whether the tapped cell has its final bitmap, the cell's view, and the cell's index
     * within the inner grid.
     */
    interface OnItemClickListener2 {
        void OnItemClick(boolean isBitmapReady, ImageView imageView, int position);
    }


    //宫格RecyclerView
    static class ViewAdapter extends RecyclerView.Adapter {
        /**
         * The grid has SPAN_SIZE_SINGLE (6) columns. Each cell's span is one of these three
         * values, so 6, 3 and 2 give one, two or three cells per row.
         */
        private static final int SPAN_SIZE_SINGLE = 6;
        private static final int SPAN_SIZE_DOUBLE = 3;
        private static final int SPAN_SIZE_BASE = 2;
        private List<ImageInfo> mImageList;
        private OnItemClickListener2 mClickListener;
        private IDelegate mDelegate;
        private boolean isScrolling;
        private CompositeDisposable mDisposable;
        /**
         * Screen width minus 24dp, for example 1080 - 72 = 1008 px at density 3. Cell widths are
         * fractions of this value.
         */
        final int containerWidth;
        private int itemWidth;
        private int itemType;

        public ViewAdapter(OnItemClickListener2 listener) {
            mImageList = new ArrayList<>();
            mClickListener = listener;
            containerWidth = SystemUI.getScreenWidth() - CommonUtil.dp2px(24);
        }

        public void setDelegate(IDelegate delegate) {
            mDelegate = delegate;
        }

        /**
         * All cells share one span and one width, derived from the list size. For an empty or null
         * list, the old itemType and itemWidth are kept, and only the list is cleared.
         */
        private void updateList(List<ImageInfo> data) {
            mImageList.clear();
            if (data != null && !data.isEmpty()) {
                mImageList.addAll(data);
                int size = data.size();
                // Two or four images use span 3, a 2×2 or 1×2 layout. Other counts above one use
                // span 2, three per row. A single image takes the full row.
                if (size > 1) {
                    itemType = size == 4 || size == 2 ? SPAN_SIZE_DOUBLE : SPAN_SIZE_BASE;
                } else {
                    itemType = SPAN_SIZE_SINGLE;
                }

                // Example: with containerWidth 1008 and span 3, itemWidth = 1008 * 3 / 6 = 504.
                // With span 2 it is 336; with span 6 it is 1008.
                int gridWidth = containerWidth * itemType / SPAN_SIZE_SINGLE;
                itemWidth = gridWidth;
            }

            notifyDataSetChanged();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            ImageInfo imageInfo;
            /**
             * Set once a real bitmap is shown, so later bindData calls for the same binding return
             * early. It is also passed on clicks.
             */
            boolean isBitmapReady;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = (ImageView) itemView;
                imageView.setOnClickListener(v -> {
                    if (mClickListener != null) {
                        mClickListener.OnItemClick(isBitmapReady, imageView, getLayoutPosition());
                    }
                });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setAdjustViewBounds(true);
            return new ViewHolder(imageView);
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
            // An empty payload list means a normal rebind. Any payload forces the extra Glide
            // request in bindData.
            if (FP.empty(payloads)) {
                onBindViewHolder(holder, position);
            } else {
                ViewHolder multiHolder = (ViewHolder) holder;
                // A position past the list end gets an empty ImageInfo, so the code below does not
                // index out of range.
                multiHolder.imageInfo = mImageList.size() > position ? mImageList.get(position) : new ImageInfo();
                multiHolder.imageView.setTag(R.id.dynamic_image, multiHolder.imageInfo.sImageUrl);
                // Cleared on every bind so a recycled holder does not keep the previous image's
                // ready state and skip loading.
                multiHolder.isBitmapReady = false;

                bindData(multiHolder, true);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder multiHolder = (ViewHolder) holder;
            multiHolder.imageInfo = mImageList.size() > position ? mImageList.get(position) : new ImageInfo();
            multiHolder.imageView.setTag(R.id.dynamic_image, multiHolder.imageInfo.sImageUrl);
            multiHolder.isBitmapReady = false;

            bindData(multiHolder, false);
        }

        /**
         * 加载图片
         *
         * @param holder
         * @param isForceLoadOrigin
         */
        private void bindData(ViewHolder holder, boolean isForceLoadOrigin) {
            // Already showing its bitmap, so no further load is needed.
            if (holder.isBitmapReady) {
                return;
            }

            //优先使用缓存
            Bitmap bitmap = mDelegate != null ? mDelegate.getCacheBitmap(holder.imageInfo.sImageUrl) : null;
            // A recycled bitmap cannot be drawn, so it is treated as a cache miss.
            if (bitmap != null && !bitmap.isRecycled()) {
                holder.imageView.setImageBitmap(bitmap);
                holder.isBitmapReady = true;
                return;
            }

            // Set before the scroll check so a recycled cell never keeps showing the previous
            // image while loading is deferred.
            holder.imageView.setImageResource(R.drawable.niko_placeholder_dynamic);
            //滚动时不加载
            if (isScrolling) {
                // The deferred load happens when the holder's scroll subscription rebinds the
                // visible cells after scrolling stops.
                return;
            }

            // When forced, this Glide request runs in addition to the Rx load below, not instead
            // of it. Its listener marks the cell ready once a bitmap arrives.
            if (isForceLoadOrigin) {
                LogUtils.i("isForceLoadOrigin");

                BitmapRequestBuilder bitmapRequestBuilder = Glide.with(holder.itemView.getContext()).using(new NetworkDisablingLoader()).load(holder.imageInfo.sImageUrl).asBitmap()
                        .transform(ImageUtil.getCenterCrop(), ImageUtil.getLiveRoomItemRoundCornerTrans())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()// 防止图片在变更状态时闪动
                        .placeholder(R.drawable.niko_placeholder_dynamic)
                        .error(R.drawable.niko_placeholder_dynamic);

                bitmapRequestBuilder.override(itemWidth, itemWidth).listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        holder.isBitmapReady = true;
                        return false;
                    }
                }).into(holder.imageView);
            }

            // Glide's blocking get() calls run on the io scheduler, and the result is applied on
            // the main thread. The single-image path keeps the original size, while grid cells get
            // a square crop.
            Disposable disposable = Observable.just(holder.imageInfo)
                    .observeOn(Schedulers.io())
                    .map(imageInfo -> new Pair<String, Bitmap>(imageInfo.sImageUrl,
                            itemType == SPAN_SIZE_SINGLE
                                    ? fetchSingleBitmap(holder.itemView.getContext(), imageInfo)
                                    : fetchSquareBitmap(holder.itemView.getContext(), imageInfo)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(pair -> {
                        // The holder may have been rebound to another URL while the load ran. The
                        // result is applied and cached only if it still matches the holder's
                        // current image.
                        if (pair.first.equals(holder.imageInfo.sImageUrl)) {
                            holder.imageView.setImageBitmap(pair.second);
                            holder.isBitmapReady = true;

                            //缓存Bitmap
                            if (mDelegate != null) mDelegate.cacheBitmap(holder.imageInfo.sImageUrl, pair.second);
                        }
                    }, e -> {
                        // Any failure in fetching, including the null-bitmap exception thrown by
                        // the fetch methods, falls back to a direct Glide load into the view at
                        // the square cell size.
                        KLog.error(e.getMessage());

                        BitmapRequestBuilder bitmapRequestBuilder = Glide.with(holder.itemView.getContext()).using(new NetworkDisablingLoader()).load(holder.imageInfo.sImageUrl).asBitmap()
                                .placeholder(R.drawable.niko_placeholder_dynamic)
                                .error(R.drawable.niko_placeholder_dynamic)
                                .transform(ImageUtil.getCenterCrop(), ImageUtil.getLiveRoomItemRoundCornerTrans())
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .dontAnimate();

                        bitmapRequestBuilder.override(itemWidth, itemWidth).listener(new RequestListener<String, Bitmap>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                holder.isBitmapReady = true;
                                return false;
                            }
                        }).into(holder.imageView);

                    });

            mDelegate.addDisposable(disposable);
        }

        /**
         * Blocks until Glide delivers the full-size bitmap, so it must be called off the main
         * thread. The result is passed through ImageUtil.calculateBitmap.
         */
        private Bitmap fetchSingleBitmap(Context context, ImageInfo imageInfo) throws InterruptedException, ExecutionException {
            Bitmap bitmap = null;
            // Any URL beginning with "http" is wrapped in QCloudUrl with the image's stored width
            // and height and the default thumb rule. Other strings are loaded unchanged.
            if (imageInfo.sImageUrl.startsWith("http") || imageInfo.sImageUrl.startsWith("https")) {
                bitmap = Glide.with(context).load(new QCloudUrl(imageInfo.sImageUrl, imageInfo.iWidth, imageInfo.iHeight, QCloudUrl.DefaultThumbRule.getInstance())).asBitmap().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            } else {
                bitmap = Glide.with(context).load(imageInfo.sImageUrl).asBitmap().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            }

            // Throwing here sends the Rx chain to its error handler instead of emitting a null
            // bitmap.
            if (bitmap == null) throw new NullPointerException("download bitmap is empty!");
            return ImageUtil.calculateBitmap(bitmap);
        }

        /**
         * Blocks until Glide delivers a center-cropped, rounded bitmap of itemWidth × itemWidth.
         * The result is then passed through ImageUtil.calcSquareBitmap with that width.
         */
        private Bitmap fetchSquareBitmap(Context context, ImageInfo imageInfo) throws InterruptedException, ExecutionException {
            Bitmap bitmap = null;
            if (imageInfo.sImageUrl.startsWith("http") || imageInfo.sImageUrl.startsWith("https")) {
                bitmap = Glide.with(context).load(new QCloudUrl(imageInfo.sImageUrl, imageInfo.iWidth, imageInfo.iHeight, QCloudUrl.DefaultThumbRule.getInstance())).asBitmap().transform(ImageUtil.getCenterCrop(), ImageUtil.getLiveRoomItemRoundCornerTrans()).into(itemWidth, itemWidth).get();
            } else {
                bitmap = Glide.with(context).load(imageInfo.sImageUrl).asBitmap().transform(ImageUtil.getCenterCrop(), ImageUtil.getLiveRoomItemRoundCornerTrans()).into(itemWidth, itemWidth).get();
            }

            if (bitmap == null) throw new NullPointerException("download bitmap is empty!");
            return ImageUtil.calcSquareBitmap(bitmap, itemWidth);
        }

        /**
         * The view type doubles as the span size read by the holder's SpanSizeLookup. Every
         * position returns the same value.
         */
        @Override
        public int getItemViewType(int position) {
            return itemType;
        }

        @Override
        public int getItemCount() {
            return mImageList.size();
        }

    }

    public class MultImageHolder extends DynamicViewHolder implements IDelegate {
        private RecyclerView mItemRecyclerView;
        private ViewAdapter mAdapter;

        @SuppressLint("ClickableViewAccessibility")
        public MultImageHolder(@NonNull View itemView, OnItemClickListener listener) {
            super(itemView, listener);

            mItemRecyclerView = (RecyclerView) itemView.findViewById(R.id.item_target);
            // No item animator, a pool shared by all rows, no per-grid view cache, and no nested
            // scrolling. Every cell therefore goes through a bind, and the grid does not scroll on
            // its own inside the outer list.
            mItemRecyclerView.setItemAnimator(null);
            mItemRecyclerView.setRecycledViewPool(sPool);
            mItemRecyclerView.setItemViewCacheSize(0);
            mItemRecyclerView.setNestedScrollingEnabled(false);
            mItemRecyclerView.addItemDecoration(new ItemSpacingDecoration(CommonUtil.dp2px(3), CommonUtil.dp2px(3)));

            mItemRecyclerView.setFocusable(false);
            mItemRecyclerView.setVerticalScrollBarEnabled(false);
            mItemRecyclerView.setHorizontalScrollBarEnabled(false);

            // Six columns match SPAN_SIZE_SINGLE, so spans of 6, 3 and 2 produce one, two or three
            // cells per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mItemRecyclerView.getContext(), ViewAdapter.SPAN_SIZE_SINGLE) {
                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                    super.onLayoutChildren(recycler, state);
                }
            };
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return mItemRecyclerView.getAdapter().getItemViewType(position);
                }
            });
            mItemRecyclerView.setLayoutManager(gridLayoutManager);

            mAdapter = new ViewAdapter(new OnItemClickListener2() {
                @Override
                public void OnItemClick(boolean isBitmapReady, ImageView imageView, int position) {
                    if (mClickListener != null) {
                        // The old viewer gets the outer row position, the cell's ready flag and
                        // its view. The new viewer gets the tapped image's index in the grid.
                        if (!isUseNewImageViewer) {
                            mClickListener.onImageClick(getLayoutPosition(), isBitmapReady, imageView, dataWrapper.data);
                        } else {
                            mClickListener.onImageClick2(position, dataWrapper.data);
                        }
                    }
                }
            });
            mItemRecyclerView.setAdapter(mAdapter);
            mAdapter.setDelegate(this);

            //consume the touch event outside
            GestureDetector gestureDetector = new GestureDetector(itemView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    if (mClickListener != null) {
                        mClickListener.onContentClick(dataWrapper.data);
                    }

                    return true;
                }
            });
            // Taps that reach the grid itself rather than being taken by a cell, such as taps on
            // the spacing, are reported as a content click.
            mItemRecyclerView.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));

        }

        @Override
        public void onViewAttachedToWindow(View v) {
            super.onViewAttachedToWindow(v);
            if (mClickListener instanceof IScrollSubject) {
                // Only listeners that also expose a scroll subject enable deferred loading. The
                // filter skips values that would not change the adapter's flag, and the
                // subscription is registered with the holder's disposables.
                addDisposable(((IScrollSubject) mClickListener).getScrollSubject()
                        .distinctUntilChanged()
                        .filter(scrolling -> mAdapter.isScrolling != scrolling)
                        .compose(RxThreadComposeUtil.applySchedulers())
                        .subscribe(scrolling -> {
                            mAdapter.isScrolling = scrolling;
                            if (!mAdapter.isScrolling) {
                                // When scrolling ends, every laid-out cell is rebound without
                                // forcing. Cells that are already ready return early in bindData.
                                int childCount = mItemRecyclerView.getChildCount();
                                for (int position = 0; position < childCount; position++) {
                                    RecyclerView.ViewHolder viewHolder = mItemRecyclerView.findViewHolderForLayoutPosition(position);
                                    if (viewHolder instanceof ViewAdapter.ViewHolder) {
                                        mAdapter.bindData((ViewAdapter.ViewHolder) viewHolder, false);
                                    }
                                }
                            }
                        }, throwable -> KLog.error(throwable.getMessage()))
                );
            }
        }

        @Override
        public void bindDataByPayload(MomentInfoMore moment, @NonNull List<Object> payloads) {
            super.bindDataByPayload(moment, payloads);

            // Only the first payload is read, and only when it is an Integer. Value 3 triggers a
            // plain full rebind. Value 4 rebinds every cell with payload 4, which takes the
            // payload path and sets the force flag.
            Object object = payloads.get(0);
            if (object instanceof Integer) {
                int messageState = (int) object;
                if (messageState == 3) {
                    mAdapter.notifyDataSetChanged();
                } else if (messageState == 4) {
                    mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount(), 4);
                }
            }
        }

        @Override
        public void bindData(MomentInfoMore moment) {
            super.bindData(moment);
            // isForViewType guaranteed at least two images, so the span computed here is 3 or 2.
            mAdapter.updateList(moment.momentInfo.vImageUrl);
        }

        @Override
        public void cacheBitmap(String url, Bitmap bitmap) {
            // Both store and lookup use the URL with zero width and height, so the two calls
            // address the same cache entry.
            putBitmap(url, 0, 0, bitmap);
        }

        @Override
        public Bitmap getCacheBitmap(String url) {
            return getBitmap(url, 0, 0);
        }

        @Override
        public void addDisposable(Disposable d) {
            // Routes the adapter's subscriptions into the base holder's disposable handling.
            super.addDisposable(d);
        }
    }

    interface IDelegate {
        void cacheBitmap(String url, Bitmap bitmap);

        Bitmap getCacheBitmap(String url);

        void addDisposable(Disposable d);
    }

    /**
     * Static, so the ImageView cells are shared and reused across the grids of all MultImageHolder
     * instances.
     */
    private static RecyclerView.RecycledViewPool sPool = new RecyclerView.RecycledViewPool();
}
