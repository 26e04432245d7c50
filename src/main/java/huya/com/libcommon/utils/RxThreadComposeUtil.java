package huya.com.libcommon.utils;

import huya.com.libcommon.subscriber.NiMoThreadTransformer;

/**
 * The usual thread switch for a request: work on the io scheduler, results on the main thread.
 * The transformer serves Observable, Flowable, Single, Maybe and Completable alike.
 */
public class RxThreadComposeUtil {

    public static <T> NiMoThreadTransformer<T> applySchedulers() {
        return new NiMoThreadTransformer<T>();
    }
}
