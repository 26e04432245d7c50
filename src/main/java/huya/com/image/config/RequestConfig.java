/*
 * Describes an image load and hands it to Glide. The builder fills a private RequestConfig, then
 * into or asBitmap turns its fields into a Glide request: the placeholder, error image, disk and
 * memory cache, size and transformations are applied only when set, and the result goes to an
 * ImageView or to a BitmapListener. Both paths share transformations, which builds the scale, blur
 * and shape steps in a fixed order.
 */
package huya.com.image.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import huya.com.image.util.BlurTransformation;
import huya.com.image.util.CircleCropTransformation;
import huya.com.image.util.CustomSizeUrl;
import huya.com.image.util.ScaleMode;
import huya.com.image.util.ShapeMode;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * One image request: where the image comes from (a URL, a resource or a file), how it is shaped
 * and cached, and where it goes (an ImageView or a BitmapListener). Built with
 * RequestConfigureBuilder and run by Glide.
 */
public class RequestConfig {

    /** The size a picture server is asked to scale a URL's image down to. */
    public enum UrlSize {
        /**
         * The single size is used for both width and height, so SMALL asks for a 300 by 300 image.
         */
        SMALL(300);

        private final int size;

        UrlSize(int size) {
            this.size = size;
        }

        public int getSize() {
            return size;
        }
    }

    /** Told the loaded bitmap, or why it could not be loaded. */
    public interface BitmapListener {
        void onSuccess(Bitmap bitmap);

        void onFail(String error, Drawable errorDrawable);
    }

    private final Context context;
    /** A String URL, a CustomSizeUrl, a resource id or a File; null loads nothing. */
    private Object source;
    /**
     * placeHolderResId and errorResId use 0 for unset; only non-zero ids reach Glide.
     */
    private int placeHolderResId;
    private int errorResId;
    /**
     * Matched against ScaleMode's values; any other value adds no scale step.
     */
    private int scaleMode;
    private int shapeMode = ShapeMode.RECT;
    private int roundCornerRadius;
    private int blurRadius;
    /**
     * null leaves Glide's own disk cache default in place.
     */
    private DiskCacheStrategy diskCacheStrategy;
    private boolean memoryCache = true;
    private boolean dontAnimate;
    /**
     * into uses the override only when both sides are above 0; asBitmap uses each side on its own.
     */
    private int overrideWidth;
    private int overrideHeight;
    private DecodeFormat decodeFormat;

    private RequestConfig(Context context) {
        this.context = context;
    }

    private RequestManager requestManager() {
        return Glide.with(context);
    }

    /**
     * Order matters because Glide applies the steps in sequence: the scale step runs first, then
     * blur, then the circle or rounded-corner cut, so the shape is cut from the already scaled and
     * blurred bitmap. With CENTER_CROP, blur 10 and asCircle, the list is CenterCrop,
     * BlurTransformation, CircleCropTransformation.
     */
    private List<Transformation<Bitmap>> transformations() {
        BitmapPool pool = Glide.get(context).getBitmapPool();
        List<Transformation<Bitmap>> list = new ArrayList<>();
        if (scaleMode == ScaleMode.CENTER_CROP) {
            list.add(new CenterCrop(pool));
        } else if (scaleMode == ScaleMode.FIT_CENTER) {
            list.add(new FitCenter(pool));
        }
        if (blurRadius > 0) {
            list.add(new BlurTransformation(context, blurRadius));
        }
        if (shapeMode == ShapeMode.OVAL) {
            list.add(new CircleCropTransformation(context));
        } else if (shapeMode == ShapeMode.RECT_ROUND) {
            // The last argument is the margin, kept at 0 so that the corners sit on the bitmap's
            // edge.
            list.add(new RoundedCornersTransformation(context, roundCornerRadius, 0));
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private void into(ImageView imageView) {
        // Loads as a drawable, so dontAnimate applies here and decodeFormat is ignored; asBitmap
        // is the reverse.
        DrawableRequestBuilder<Object> request = requestManager().load(source);
        if (placeHolderResId != 0) {
            request.placeholder(placeHolderResId);
        }
        if (errorResId != 0) {
            request.error(errorResId);
        }
        if (diskCacheStrategy != null) {
            request.diskCacheStrategy(diskCacheStrategy);
        }
        // The flag is inverted because Glide asks whether to skip the cache.
        request.skipMemoryCache(!memoryCache);
        if (dontAnimate) {
            request.dontAnimate();
        }
        if (overrideWidth > 0 && overrideHeight > 0) {
            request.override(overrideWidth, overrideHeight);
        }
        List<Transformation<Bitmap>> transformations = transformations();
        if (!transformations.isEmpty()) {
            // Skipped when the list is empty, as with the default RECT shape, no blur and no
            // matching scale mode.
            request.bitmapTransform(transformations.toArray(new Transformation[0]));
        }
        request.into(imageView);
    }

    @SuppressWarnings("unchecked")
    private void asBitmap(final BitmapListener listener) {
        BitmapRequestBuilder<Object, Bitmap> request = requestManager().load(source).asBitmap();
        if (placeHolderResId != 0) {
            request.placeholder(placeHolderResId);
        }
        if (errorResId != 0) {
            request.error(errorResId);
        }
        if (diskCacheStrategy != null) {
            request.diskCacheStrategy(diskCacheStrategy);
        }
        request.skipMemoryCache(!memoryCache);
        if (decodeFormat != null) {
            request.format(decodeFormat);
        }
        List<Transformation<Bitmap>> transformations = transformations();
        if (!transformations.isEmpty()) {
            request.transform(transformations.toArray(new Transformation[0]));
        }
        // A side left at 0 falls back to SIZE_ORIGINAL on its own: override(200, 0) asks for 200
        // wide at original height here, while into drops the override entirely.
        int width = overrideWidth > 0 ? overrideWidth : Target.SIZE_ORIGINAL;
        int height = overrideHeight > 0 ? overrideHeight : Target.SIZE_ORIGINAL;
        request.into(new SimpleTarget<Bitmap>(width, height) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // A null listener still runs the load; the result is just not delivered.
                if (listener != null) {
                    listener.onSuccess(resource);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (listener != null) {
                    // Glide can call this with a null exception; the listener then gets a fixed
                    // text instead of a null message.
                    listener.onFail(e == null ? "load failed" : e.getMessage(), errorDrawable);
                }
            }
        });
    }

    /**
     * Collects a request; into or asBitmap starts it.
     */
    public static class RequestConfigureBuilder {

        /**
         * Every setter writes into this one config, so values set after into or asBitmap affect
         * only later starts, and calling a start twice sends two requests with the same settings.
         */
        private final RequestConfig config;

        public RequestConfigureBuilder(Context context) {
            config = new RequestConfig(context);
        }

        public RequestConfigureBuilder url(String url) {
            // Each source setter replaces source, so the last of url, res and file wins.
            config.source = url;
            return this;
        }

        /** A picture server URL, asked for the image at the given size. */
        public RequestConfigureBuilder url(String url, UrlSize size) {
            // A null url clears the source instead of wrapping null.
            config.source = url == null ? null : new CustomSizeUrl(url, size.getSize(), size.getSize());
            return this;
        }

        public RequestConfigureBuilder res(int resId) {
            // The int is boxed to an Integer, which Glide loads as a resource id.
            config.source = resId;
            return this;
        }

        public RequestConfigureBuilder file(String path) {
            config.source = path == null ? null : new File(path);
            return this;
        }

        public RequestConfigureBuilder placeHolder(int resId) {
            config.placeHolderResId = resId;
            return this;
        }

        public RequestConfigureBuilder error(int resId) {
            config.errorResId = resId;
            return this;
        }

        /** One of ScaleMode's values. */
        public RequestConfigureBuilder scale(int scaleMode) {
            config.scaleMode = scaleMode;
            return this;
        }

        public RequestConfigureBuilder asCircle() {
            // asCircle and rectRoundCorner both set shapeMode, so whichever is called last
            // decides; a radius set earlier is kept but unused for a circle.
            config.shapeMode = ShapeMode.OVAL;
            return this;
        }

        public RequestConfigureBuilder rectRoundCorner(int radius) {
            config.shapeMode = ShapeMode.RECT_ROUND;
            config.roundCornerRadius = radius;
            return this;
        }

        public RequestConfigureBuilder blur(int radius) {
            // A radius of 0 or below adds no blur step.
            config.blurRadius = radius;
            return this;
        }

        public RequestConfigureBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
            config.diskCacheStrategy = strategy;
            return this;
        }

        /** false keeps the image out of the memory cache. */
        public RequestConfigureBuilder memoCacheStrategy(boolean useMemoryCache) {
            config.memoryCache = useMemoryCache;
            return this;
        }

        public RequestConfigureBuilder dontAnimate() {
            config.dontAnimate = true;
            return this;
        }

        public RequestConfigureBuilder override(int width, int height) {
            // Both sides are stored as given; zero or negative values are handled when the request
            // starts.
            config.overrideWidth = width;
            config.overrideHeight = height;
            return this;
        }

        /** Used when the image is loaded as a bitmap. */
        public RequestConfigureBuilder decodeFormat(DecodeFormat format) {
            config.decodeFormat = format;
            return this;
        }

        public void into(ImageView imageView) {
            config.into(imageView);
        }

        public void asBitmap(BitmapListener listener) {
            config.asBitmap(listener);
        }
    }
}
