/*
 * Shows an image message at a size derived from its URL. The payload is parsed as an
 * IMMsgCommType, the URL's width and height are fitted into a box by calculate, the ImageView's
 * layout params are set to that size, and Glide loads the thumbnail URL. If that load fails, the
 * full URL is loaded instead, but only while the view's tag still holds this message's URL, which
 * shows that the view has not been rebound. calculateFileSize reads a local file's dimensions
 * without decoding its pixels.
 */
package com.dallevex.niko.im.adapter.binder;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.duowan.Show.IMMsgCommType;
import com.duowan.ark.util.KLog;
import com.duowan.biz.wup.WupHelper;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.common.utils.UriHelper;
import com.dallevex.niko.im.adapter.ItemViewOnClickListener;
import com.dallevex.niko.im_base.api.IImModel;

public abstract class ImageMessageBaseItemBinder extends ChatBaseItemBinder {

    private static String TAG = "ImageMessageBaseItemBinder";

    /**
     * Display box in pixels: images larger than maxWidth by maxHeight are shrunk into it, and ones
     * smaller than minWidth by minHeight are scaled so one side reaches the minimum, as calculate
     * shows.
     */
    public static final int maxWidth = CommonUtil.dp2px(232);
    public static final int maxHeight = CommonUtil.dp2px(160);
    public static final int minWidth = CommonUtil.dp2px(60);
    public static final int minHeight = CommonUtil.dp2px(60);

    public ImageMessageBaseItemBinder(IImModel.MsgSession msgSession, ItemViewOnClickListener itemViewOnClickListener, boolean isShowInLiving) {
        super(msgSession, itemViewOnClickListener, isShowInLiving);
    }

    @Override
    public void setMessageData(@NonNull ViewHolder holder, IImModel.MsgItem msgItem, int position) {
        // By default the thumbnail URL loads first; a subclass can call the four-argument form
        // with false to load the full URL.
        setMessageData(holder, msgItem, position, true);
    }

    protected void setMessageData(@NonNull final ViewHolder holder, IImModel.MsgItem msgItem, int positoin, boolean isShowTumb) {
        Context context = holder.itemView.getContext();
        if (context == null) {
            return;
        }
        // Skips binding for a finishing or destroyed Activity, since Glide.with rejects loads for
        // a destroyed Activity.
        Activity activity = CommonViewUtil.getActivity(holder.itemView);
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The message payload is a serialized IMMsgCommType whose sUrl is the full image URL.
        final IMMsgCommType msgCommType = WupHelper.parseJce(msgItem.getDatas(), new IMMsgCommType());
        // Clears the URL tag first, so a recycled view that gets no URL cannot match a pending
        // failure callback.
        holder.findView(R.id.im_content_image).setTag(R.id.im_content_image, null);
        if (msgCommType != null && !TextUtils.isEmpty(msgCommType.sUrl)) {
            Uri uri = Uri.parse(msgCommType.sUrl);
            // Width and height are read from the image URL's query parameters.
            int w = UriHelper.readInt(uri, "width");
            int h = UriHelper.readInt(uri, "height");
            final Pair<Integer, Integer> size = calculate(w, h);
            // A zero or negative side falls back to maxWidth or maxHeight, as for a local image,
            // so Glide's override never gets a size it rejects.
            final Pair<Integer, Integer> result = new Pair<>(size.first > 0 ? size.first : maxWidth,
                    size.second > 0 ? size.second : maxHeight);
            // The thumbnail URL swaps chatimage.png for chatimage_thumb.png; a URL without that
            // name is loaded unchanged.
            String url = isShowTumb ? msgCommType.sUrl.replace("chatimage.png", "chatimage_thumb.png") : msgCommType.sUrl;

            if (result != null) {
                // Tags the view with this message's full URL; the failure callback compares
                // against it to tell whether the view was rebound in the meantime.
                holder.findView(R.id.im_content_image).setTag(R.id.im_content_image, msgCommType.sUrl);
                ViewGroup.LayoutParams layoutParams = holder.findView(R.id.im_content_image).getLayoutParams();
                layoutParams.width = result.first;
                layoutParams.height = result.second;
                holder.findView(R.id.im_content_image).setLayoutParams(layoutParams);
                Glide.with(context).load(url).listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        if (e == null) {
                            KLog.debug(TAG, "load error; Exception is null");
                        } else {
                            KLog.debug(TAG, "load error = " + e.toString());
                        }
                        Context context = holder.itemView.getContext();
                        if (context == null) {
                            // Returning true marks the failure as handled, so Glide does not apply
                            // the error drawable itself; the retry below sets its own placeholder
                            // and error drawable.
                            return true;
                        }
                        Activity activity = CommonViewUtil.getActivity(holder.itemView);
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return true;
                        }
                        if (holder.findView(R.id.im_content_image) == null) {
                            return true;
                        }
                        // A null tag means the view was rebound to a message without a URL, and a
                        // different tag means another message; in both cases no retry is made.
                        if (holder.findView(R.id.im_content_image).getTag(R.id.im_content_image) == null) {
                            return true;
                        }
                        if (holder.findView(R.id.im_content_image).getTag(R.id.im_content_image).equals(msgCommType.sUrl)) {
                            // Retries with the full-size URL and no thumbnail, at the same size
                            // and with the same placeholders.
                            Glide.with(context).load(msgCommType.sUrl)
                                    .placeholder(R.drawable.place_holder_im_image_msg)
                                    .error(R.drawable.place_holder_im_image_msg)
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .override(result.first, result.second).into((ImageView) holder.findView(R.id.im_content_image));
                        }
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        KLog.debug(TAG, "load success");
                        // Returning false lets Glide put the drawable into the view as usual.
                        return false;
                    }
                }).placeholder(R.drawable.place_holder_im_image_msg)
                        .error(R.drawable.place_holder_im_image_msg)
                        .dontAnimate()
                        .thumbnail(0.5f)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(result.first, result.second)
                        .into((ImageView) holder.findView(R.id.im_content_image));
                // getWidth and getHeight may still show the old size here, because new layout
                // params take effect only on the next layout pass.
                KLog.debug(TAG, "w = %d h= %d tw=%d th=%d",
                        result.first,
                        result.second,
                        holder.findView(R.id.im_content_image).getWidth(),
                        holder.findView(R.id.im_content_image).getHeight());
            } else {
                KLog.debug(TAG, "pair is null");
            }
        }
    }

    /**
     * Returns a size that keeps the aspect ratio, with each side truncated to int. With w and h
     * both 0 every ratio is 0, so the min branch divides 0 by 0 and the NaN casts to 0, giving
     * (0,0).
     */
    protected Pair<Integer, Integer> calculate(int w, int h) {
        int imageW, imageH;
        float scaleRatioW = 1.0f * w / maxWidth;
        float scaleRatioH = 1.0f * h / maxHeight;

        float minRatioW = 1.0f * w / minWidth;
        float minRatioH = 1.0f * h / minHeight;
        // Shrinking takes priority: if either side is over its maximum, both sides are divided by
        // the larger ratio, so that side lands on its maximum. An image twice maxWidth wide and
        // exactly maxHeight tall has ratios 2 and 1, so it becomes maxWidth by half maxHeight.
        if (scaleRatioW > 1 || scaleRatioH > 1) {
            if (scaleRatioW > scaleRatioH) {
                imageW = (int) (w / scaleRatioW);
                imageH = (int) (h / scaleRatioW);
            } else {
                imageW = (int) (w / scaleRatioH);
                imageH = (int) (h / scaleRatioH);
            }
        } else if (minRatioW < 1 || minRatioH < 1) {
            if (minRatioW > minRatioH) {
                imageW = (int) (w / minRatioW);
                imageH = (int) (h / minRatioW);
            } else {
                imageW = (int) (w / minRatioH);
                imageH = (int) (h / minRatioH);
            }
        } else {
            // Fits the box already, so the size is kept.
            imageW = w;
            imageH = h;
        }
        return new Pair<>(imageW, imageH);
    }

    protected Pair<Integer, Integer> calculateFileSize(String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the bounds and allocates no pixel memory.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // When the file cannot be decoded, BitmapFactory leaves outWidth and outHeight at -1.
            return new Pair<>(options.outWidth, options.outHeight);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // Reached only after an OutOfMemoryError.
        return new Pair<>(0, 0);
    }
}
