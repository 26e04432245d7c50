package com.dallevex.niko.base.utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * A value that can be observed: subscribers get the current value at once, then every change.
 */
public class DependencyProperty<T> extends Subject<T> {

    private final BehaviorSubject<T> mSubject;

    private DependencyProperty(BehaviorSubject<T> subject) {
        mSubject = subject;
    }

    public static <T> DependencyProperty<T> create() {
        return new DependencyProperty<>(BehaviorSubject.<T>create());
    }

    public static <T> DependencyProperty<T> createDefault(T defaultValue) {
        return new DependencyProperty<>(BehaviorSubject.createDefault(defaultValue));
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        mSubject.subscribe(observer);
    }

    /** Sets the value; subscribers hear of it only when it differs from the current one. */
    public void setPropertiesValue(T value) {
        setPropertiesValue(value, false);
    }

    /** Sets the value; with force, subscribers hear of it even when it is the same. */
    public void setPropertiesValue(T value, boolean force) {
        T current = mSubject.getValue();
        if (force || current == null || !current.equals(value)) {
            mSubject.onNext(value);
        }
    }

    public T getPropertiesValue() {
        return mSubject.getValue();
    }

    public T getValue() {
        return mSubject.getValue();
    }

    @Override
    public boolean hasObservers() {
        return mSubject.hasObservers();
    }

    @Override
    public boolean hasThrowable() {
        return mSubject.hasThrowable();
    }

    @Override
    public boolean hasComplete() {
        return mSubject.hasComplete();
    }

    @Override
    public Throwable getThrowable() {
        return mSubject.getThrowable();
    }

    @Override
    public void onSubscribe(Disposable d) {
        mSubject.onSubscribe(d);
    }

    /** Passes the value on to subscribers, changed or not. */
    @Override
    public void onNext(T value) {
        mSubject.onNext(value);
    }

    /** Ends the property with an error; its subscribers get it and no more values. */
    @Override
    public void onError(Throwable throwable) {
        mSubject.onError(throwable);
    }

    @Override
    public void onComplete() {
        mSubject.onComplete();
    }
}
