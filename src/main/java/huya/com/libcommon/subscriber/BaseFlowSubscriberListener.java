/*
 * Callback contract for a Flowable subscriber that reports errors as an integer code plus a
 * message.
 */
package huya.com.libcommon.subscriber;

import org.reactivestreams.Subscription;

public interface BaseFlowSubscriberListener<T> {

    void onStart();

    void onNext(T t);

    void onError(int code, String msg);

    void onComplete();

    void onSubscribe(Subscription s);
}
