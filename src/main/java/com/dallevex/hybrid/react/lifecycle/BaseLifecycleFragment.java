/*
 * Bridges the platform Fragment's callbacks to a LifecycleRegistry: create, start and resume are
 * forwarded after the superclass has run, while pause, stop and destroy are forwarded before it.
 * Observers therefore see the up events once the fragment has reached that state, and the down
 * events before it leaves it.
 */
package com.dallevex.hybrid.react.lifecycle;

import android.app.Fragment;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * A platform Fragment that is a LifecycleOwner, so lifecycle observers can follow it: each
 * lifecycle callback moves the registry to the matching state.
 */
public class BaseLifecycleFragment extends Fragment implements LifecycleOwner {

    /**
     * Created with this fragment as owner; it sits in INITIALIZED until onCreate moves it on.
     */
    private final LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        // Dispatching before super reverses the order used on the way up, so observers react to
        // ON_PAUSE before the platform's own pause work runs.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }
}
