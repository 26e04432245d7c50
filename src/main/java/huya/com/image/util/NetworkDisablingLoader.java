package huya.com.image.util;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.IOException;
import java.io.InputStream;

/**
 * A loader that never goes to the network: a request using it is served from Glide's caches or
 * fails.
 */
public class NetworkDisablingLoader implements StreamModelLoader<String> {

    @Override
    public DataFetcher<InputStream> getResourceFetcher(final String model, int width, int height) {
        return new DataFetcher<InputStream>() {
            @Override
            public InputStream loadData(Priority priority) throws Exception {
                throw new IOException("Forced Glide network failure for " + model);
            }

            @Override
            public void cleanup() {
            }

            @Override
            public String getId() {
                return model;
            }

            @Override
            public void cancel() {
            }
        };
    }
}
