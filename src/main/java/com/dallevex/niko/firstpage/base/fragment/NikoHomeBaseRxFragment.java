/*
 * Forwards each fragment lifecycle callback to a RxFragmentLifeManager, routes network connect and
 * disconnect events to abstract hooks, and can register the fragment with an event bus. It also
 * binds ButterKnife views and owns a CompositeDisposable that collects subscriptions.
 * Registrations made in onCreate and onViewCreated are undone in onDestroy. Disposables are
 * cleared in onDestroyView, with a second clearing in onDestroy for any added after the view was
 * gone.
 */
package com.dallevex.niko.firstpage.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.view.manager.rxmanager.RxFragmentLifeManager;

import huya.com.libcommon.network.NetChangeListener;
import huya.com.libcommon.network.NetStateReceiver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

abstract class NikoHomeBaseRxFragment extends Fragment {
    private final static String TAG = "NikoBaseRxFragment";

    /**
     * Every lifecycle override reaches the manager through getRxFragmentLifeManager(), so
     * overriding that getter redirects all forwarding.
     */
    protected volatile RxFragmentLifeManager rxFragmentLifeManager = new RxFragmentLifeManager();
    protected NetChangeListener mNetChangeObserver = null;
    private CompositeDisposable mCompositeDisposable;

    public RxFragmentLifeManager getRxFragmentLifeManager() {
        return rxFragmentLifeManager;
    }

    /**
     * Default leaves the back press unhandled by returning false.
     */
    public boolean onBackPress() {
        return false;
    }

    /**
     * 生命周期
     **/
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getRxFragmentLifeManager().onAttach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new listener is made on each onCreate, and it only forwards to the abstract hooks;
        // onDestroy removes it and nulls the field.
        mNetChangeObserver = new NetChangeListener() {
            @Override
            public void onNetConnected(int networkType) {
                onNetworkConnected(networkType);
            }

            @Override
            public void onNetDisConnect() {
                onNetworkDisConnected();
            }
        };
        getRxFragmentLifeManager().onCreate(savedInstanceState);
        // Only the receiver registration depends on needMonitorNetWork; the observer is registered
        // in every case. onDestroy checks the same flag again, so the hook should return the same
        // value both times.
        if (needMonitorNetWork()) {
            NetStateReceiver.registerNetworkStateReceiver(getActivity());
        }
        NetStateReceiver.registerObserver(mNetChangeObserver);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getRxFragmentLifeManager().onCreateView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Registration is tied to view creation, but the matching unregister happens in onDestroy,
        // not onDestroyView.
        if (isBindEventBusHere()) {
            EventBusManager.register(this);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        getRxFragmentLifeManager().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getRxFragmentLifeManager().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        getRxFragmentLifeManager().onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        getRxFragmentLifeManager().onStop();
    }

    @Override
    public void onDestroyView() {
        getRxFragmentLifeManager().onDestroyView();
        // Disposing and nulling here ends subscriptions added while the view existed, and lets a
        // later addDisposable create a fresh container.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (isBindEventBusHere()) {
            EventBusManager.unregister(this);
        }
        getRxFragmentLifeManager().onDestroy();
        if (needMonitorNetWork()) {
            NetStateReceiver.unRegisterNetworkStateReceiver(getActivity());
        }
        NetStateReceiver.removeRegisterObserver(mNetChangeObserver);
        mNetChangeObserver = null;
        // A non-null container here means addDisposable ran after onDestroyView; it is logged,
        // then disposed the same way.
        if (mCompositeDisposable != null) {
            KLog.error(TAG, "onDestroy mCompositeDisposable != null");
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getRxFragmentLifeManager().onDetach();
    }

    protected abstract boolean needMonitorNetWork();

    protected abstract boolean isBindEventBusHere();

    protected abstract void onNetworkConnected(int networkType);

    protected abstract void onNetworkDisConnected();

    /**
     * Creates the container lazily. If none exists and the lifecycle is already DESTROYED, d is
     * disposed at once and not stored. For example, a call after onDestroy finds the field null
     * (onDestroy nulled it) and the state DESTROYED, so d never outlives the fragment.
     */
    protected final void addDisposable(Disposable d) {
        if (mCompositeDisposable == null) {
            if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                KLog.error(TAG, "addDisposable after Fragment onDestroy, so dispose ");
                d.dispose();
                return;
            }
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(d);
    }
}
