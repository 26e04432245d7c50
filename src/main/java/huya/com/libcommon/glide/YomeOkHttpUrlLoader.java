/*
 * Registers GlideUrl loading with Glide through OkHttp: the Factory keeps the call factory it was
 * given and builds a loader holding it, and the loader makes a new YomeOkHttpStreamFetcher for
 * each request.
 */
package huya.com.libcommon.glide;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;

/**
 * Loads GlideUrls through the given OkHttp client.
 */
public class YomeOkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    private final Call.Factory client;

    public YomeOkHttpUrlLoader(Call.Factory client) {
        this.client = client;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
        // The requested width and height are ignored; the URL alone decides what is downloaded.
        return new YomeOkHttpStreamFetcher(client, model);
    }

    /** Registered with Glide for GlideUrl models. */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        private final Call.Factory client;

        public Factory(Call.Factory client) {
            this.client = client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new YomeOkHttpUrlLoader(client);
        }

        /**
         * Empty because the Factory owns nothing to free beyond the client reference.
         */
        @Override
        public void teardown() {
        }
    }
}
