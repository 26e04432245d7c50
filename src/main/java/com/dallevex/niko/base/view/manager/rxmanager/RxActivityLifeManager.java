package com.dallevex.niko.base.view.manager.rxmanager;

import android.os.Bundle;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The lifecycle of one activity as a stream, so that Rx chains can end with it. The activity
 * forwards its lifecycle calls here.
 */
public class RxActivityLifeManager {

    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    /** A new manager for one activity. */
    public static RxActivityLifeManager getInstance() {
        return new RxActivityLifeManager();
    }

    public Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    public void onCreate(Bundle savedInstanceState) {
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    public void onStart() {
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    public void onResume() {
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    public void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
    }

    public void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
    }

    public void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
    }
}
