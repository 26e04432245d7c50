package huya.com.image.manager;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

import huya.com.image.config.RequestConfig;

/**
 * Entry to image loading: with(context) starts a request; the rest manages Glide's caches.
 */
public class ImageLoadManager {

    private static final ImageLoadManager sInstance = new ImageLoadManager();

    private static Context sContext;

    public static ImageLoadManager getInstance() {
        return sInstance;
    }

    /** Keeps the application context for the cache calls. */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public RequestConfig.RequestConfigureBuilder with(Context context) {
        return new RequestConfig.RequestConfigureBuilder(context);
    }

    /** Cancels the view's request and frees what it loaded. */
    public void clearViewCache(View view) {
        if (view != null) {
            Glide.clear(view);
        }
    }

    /** Must run on the main thread. */
    public void clearMemory() {
        if (sContext != null) {
            Glide.get(sContext).clearMemory();
        }
    }

    /** Must run off the main thread. */
    public void clearDiskCache() {
        if (sContext != null) {
            Glide.get(sContext).clearDiskCache();
        }
    }
}
