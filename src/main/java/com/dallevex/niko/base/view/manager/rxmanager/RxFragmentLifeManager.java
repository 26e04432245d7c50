/*
 * Each on... method pushes the matching FragmentEvent into one BehaviorSubject, and the fragment
 * must call them from its own callbacks in order. lifecycle() exposes that stream read-only, and
 * bindUntilEvent gives a transformer that ends a chain when the chosen event arrives. A
 * BehaviorSubject replays its latest value, so a late subscriber sees the current state at once.
 */
package com.dallevex.niko.base.view.manager.rxmanager;

import android.os.Bundle;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The lifecycle of one fragment as a stream, so that Rx chains can end with it. The fragment
 * forwards its lifecycle calls here.
 */
public class RxFragmentLifeManager {

    /**
     * Starts empty: until the first event is pushed, subscribers receive nothing.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    public Observable<FragmentEvent> lifecycle() {
        // hide() stops callers from casting back to the subject and pushing events of their own.
        return lifecycleSubject.hide();
    }

    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        // The chain ends on the first emission equal to event; if the latest event already equals
        // it, the replay ends the chain at once.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    public void onAttach() {
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    public void onCreate(Bundle savedInstanceState) {
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    public void onCreateView() {
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    public void onStart() {
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    public void onResume() {
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
    }

    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
    }

    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
    }

    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
    }

    public void onDetach() {
        // The subject is not completed here; bound chains end only through the events they wait
        // for.
        lifecycleSubject.onNext(FragmentEvent.DETACH);
    }
}
