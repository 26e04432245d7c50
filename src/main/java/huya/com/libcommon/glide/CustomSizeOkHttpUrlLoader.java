/*
 * Plugs CustomSizeUrl models into Glide: Glide asks the registered Factory for a loader, the
 * loader builds one CustomSizeOkHttpStreamFetcher per load, and every fetcher shares the one
 * OkHttp call factory handed to the Factory.
 */
package huya.com.libcommon.glide;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

import huya.com.image.util.CustomSizeUrl;
import okhttp3.Call;

/**
 * Loads CustomSizeUrls through the given OkHttp client: the sized picture first, the original if
 * that fails.
 */
public class CustomSizeOkHttpUrlLoader implements ModelLoader<CustomSizeUrl, InputStream> {

    private final Call.Factory client;

    public CustomSizeOkHttpUrlLoader(Call.Factory client) {
        this.client = client;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(CustomSizeUrl model, int width, int height) {
        // Width and height are not passed on; the fetcher gets only the client and the model, so
        // any sizing comes from the CustomSizeUrl itself.
        return new CustomSizeOkHttpStreamFetcher(client, model);
    }

    /** Registered with Glide for CustomSizeUrl models. */
    public static class Factory implements ModelLoaderFactory<CustomSizeUrl, InputStream> {

        private final Call.Factory client;

        public Factory(Call.Factory client) {
            this.client = client;
        }

        @Override
        public ModelLoader<CustomSizeUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new CustomSizeOkHttpUrlLoader(client);
        }

        /**
         * Empty, since the Factory holds nothing of its own but the client reference.
         */
        @Override
        public void teardown() {
        }
    }
}
