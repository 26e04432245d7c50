/*
 * Applies one thread policy to all five RxJava source types. Subscription work runs on the given
 * subscribeOn scheduler, defaulting to Schedulers.io(), and results are observed on the given
 * observeOn scheduler, defaulting to the Android main thread. Because one instance implements
 * every transformer interface, the same object can be passed to compose() on Observable, Flowable,
 * Single, Maybe or Completable. Each null scheduler is replaced independently at apply time, so
 * passing only one scheduler keeps the default for the other.
 */
package huya.com.libcommon.subscriber;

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
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * 统一的Observable线程调度
 *
 * @param <T> 数据流元素类型。
 */
public class NiMoThreadTransformer<T> implements ObservableTransformer<T, T>, FlowableTransformer<T, T>, SingleTransformer<T, T>, MaybeTransformer<T, T>, CompletableTransformer {

    private Scheduler mSubscribeOn;
    private Scheduler mObserverOn;

    /**
     * Leaves both schedulers null, which gives io() for subscription and the main thread for
     * observation.
     */
    public NiMoThreadTransformer() {
    }

    public NiMoThreadTransformer(Scheduler subscribeOn, Scheduler observeOn) {
        this.mSubscribeOn = subscribeOn;
        this.mObserverOn = observeOn;
    }


    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // subscribeOn decides where the upstream subscription and its work start, and observeOn
        // then moves every downstream signal onto the observing scheduler.
        return upstream
                .subscribeOn(mSubscribeOn == null ? Schedulers.io() : mSubscribeOn)
                .observeOn(mObserverOn == null ? AndroidSchedulers.mainThread() : mObserverOn);
    }

    @Override
    public CompletableSource apply(Completable upstream) {
        return upstream
                .subscribeOn(mSubscribeOn == null ? Schedulers.io() : mSubscribeOn)
                .observeOn(mObserverOn == null ? AndroidSchedulers.mainThread() : mObserverOn);
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        return upstream
                .subscribeOn(mSubscribeOn == null ? Schedulers.io() : mSubscribeOn)
                .observeOn(mObserverOn == null ? AndroidSchedulers.mainThread() : mObserverOn);
    }

    @Override
    public MaybeSource<T> apply(Maybe<T> upstream) {
        return upstream
                .subscribeOn(mSubscribeOn == null ? Schedulers.io() : mSubscribeOn)
                .observeOn(mObserverOn == null ? AndroidSchedulers.mainThread() : mObserverOn);
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        return upstream
                .subscribeOn(mSubscribeOn == null ? Schedulers.io() : mSubscribeOn)
                .observeOn(mObserverOn == null ? AndroidSchedulers.mainThread() : mObserverOn);
    }
}
