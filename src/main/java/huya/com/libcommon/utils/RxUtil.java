/*
 * Supplies RxJava helpers: transformers that subscribe upstream on the io scheduler and deliver
 * results on the Android main thread, and retry handlers that resubscribe after a fixed delay. One
 * stateless ThreadTransformer implements all five transformer interfaces, so a single shared
 * instance is cast to whichever generic type a caller asks for. The retry handlers count failures
 * inside the returned Function, so each handler object carries its own attempt count.
 */
package huya.com.libcommon.utils;

import com.dallevex.niko.base.utils.Singleton;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

public class RxUtil {

    /**
     * newInstance supplies the transformer returned by the three getters below; it holds no state,
     * so every stream can share it.
     */
    private static final Singleton<ThreadTransformer, Void> sThreadTransformer = new Singleton<ThreadTransformer, Void>() {
        @Override
        protected ThreadTransformer newInstance(Void param) {
            return new ThreadTransformer();
        }
    };

    /**
     * The raw ThreadTransformer becomes a generic transformer through an unchecked conversion; T
     * is free because the transformer never touches items.
     */
    public static <T> ObservableTransformer<T, T> observable_io2main() {
        return sThreadTransformer.getInstance(null);
    }

    public static <T> FlowableTransformer<T, T> flowable_io2main() {
        return sThreadTransformer.getInstance(null);
    }

    public static <T> SingleTransformer<T, T> single_io2main() {
        return sThreadTransformer.getInstance(null);
    }

    /**
     * subscribeOn moves subscription and upstream work onto io; observeOn then hands every signal
     * to the main thread.
     */
    private static class ThreadTransformer implements ObservableTransformer, FlowableTransformer, SingleTransformer,
            MaybeTransformer, CompletableTransformer {
        @Override
        public ObservableSource apply(@NonNull Observable upstream) {
            return upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public Publisher apply(@NonNull Flowable upstream) {
            return upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public CompletableSource apply(@NonNull Completable upstream) {
            return upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public MaybeSource apply(@NonNull Maybe upstream) {
            return upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public SingleSource apply(@NonNull Single upstream) {
            return upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * 出现异常时重试3次，每次间隔3000毫秒
     */
    public static Function<Observable<Throwable>, ObservableSource<?>> retryWithDelay() {
        return retryWithDelay(3, 3000);
    }

    /**
     * retry 次数及间隔
     *
     * @param maxRetryCount 最大重试次数
     * @param retryDelay    每次重试的间隔
     */
    public static Function<Observable<Throwable>, ObservableSource<?>> retryWithDelay(
            final int maxRetryCount, final int retryDelay) {
        return retryWithDelay(maxRetryCount, retryDelay, null);
    }

    public static Function<Observable<Throwable>, ObservableSource<?>> retryWithDelay(
            final int maxRetryCount, final int retryDelay, final Consumer<Throwable> consumer) {
        return new Function<Observable<Throwable>, ObservableSource<?>>() {
            // Counts every error this handler object receives and is never reset, so the limit
            // covers its whole life, across subscriptions too.
            private int mRetryCount = 0;

            @Override
            public ObservableSource<?> apply(Observable<Throwable> observable) throws Exception {
                return observable
                        .flatMap(new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Throwable e) throws Exception {
                                // The consumer sees every error, including the last one that ends
                                // the stream.
                                if (consumer != null) {
                                    consumer.accept(e);
                                }

                                // Pre-increment: with maxRetryCount 3 the first three errors each
                                // wait retryDelay ms, and the fourth makes the count 4 and fails;
                                // a max of 0 never waits.
                                if (maxRetryCount >= ++mRetryCount) {
                                    // Used as a retryWhen handler, the timer's one emission
                                    // triggers resubscription after the delay.
                                    return Observable.timer(retryDelay, TimeUnit.MILLISECONDS, Schedulers.io());
                                }

                                // Passing the error on ends retrying and delivers this error
                                // downstream.
                                return Observable.error(e);
                            }
                        });
            }
        };
    }
}
