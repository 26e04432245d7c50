/*
 * Ties each fragment lifecycle callback to its RxFragmentLifeManager. The manager is called after
 * super in every callback except onDestroyView and onDestroy, where it goes first. onCreate reads
 * arguments and optionally registers for EventBus and network changes; onCreateView inflates the
 * layout into mRootView; onViewCreated binds views, runs initViewsAndEvents, then subscribes the
 * presenter. onDestroyView unsubscribes the presenter, unbinds views and drops the state-view
 * helper, and onDestroy releases the bus and network registrations. The lazily built helper backs
 * the toggle methods, as in the activity base.
 */
package huya.com.libcommon.view.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.view.manager.rxmanager.RxFragmentLifeManager;
import com.dallevex.niko.basebiz.common.EventCenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import huya.com.libcommon.R;
import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.loading.NikoStateViewHelper;
import huya.com.libcommon.network.NetChangeListener;
import huya.com.libcommon.network.NetStateReceiver;

/**
 * Base of the app's fragments: forwards each lifecycle callback to its RxFragmentLifeManager,
 * inflates getContentViewLayoutID and binds its views, registers for EventBus and network changes
 * when asked, switches the loading target between its state views, and tells the presenter to
 * subscribe when the view is ready and to unsubscribe when it goes.
 */
public abstract class RxBaseFragment extends Fragment {

    /**
     * One manager per fragment instance, created with the field; subclasses and outside callers
     * reach it through getRxFragmentLifeManager.
     */
    protected volatile RxFragmentLifeManager rxFragmentLifeManager = new RxFragmentLifeManager();

    protected View mRootView;

    private INikoStateViewHelper mNikoStateViewHelper;
    private NetChangeListener mNetChangeObserver;
    private Unbinder mUnbinder;

    public RxFragmentLifeManager getRxFragmentLifeManager() {
        return rxFragmentLifeManager;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        getRxFragmentLifeManager().onAttach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getRxFragmentLifeManager().onCreate(savedInstanceState);
        // initArguments runs right after the manager hears of onCreate, before any registration is
        // made and before a view exists.
        initArguments();
        if (isBindEventBusHere()) {
            EventBusManager.register(this);
        }
        // Unlike the activity base, the observer exists only when monitoring is on, and onDestroy
        // keys its release on the observer being non-null rather than on asking needMonitorNetWork
        // again.
        if (needMonitorNetWork()) {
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
            // The receiver is registered against the host activity, and onDestroy unregisters with
            // getActivity() again, which is still attached then because onDetach comes later.
            NetStateReceiver.registerNetworkStateReceiver(getActivity());
            NetStateReceiver.registerObserver(mNetChangeObserver);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getRxFragmentLifeManager().onCreateView();
        // With a layout id, the view is inflated without attaching it to container, since the
        // fragment manager adds it itself. A layout id of 0 falls back to Fragment's own
        // onCreateView and leaves the view to the subclass.
        if (getContentViewLayoutID() != 0) {
            mRootView = inflater.inflate(getContentViewLayoutID(), container, false);
        } else {
            mRootView = super.onCreateView(inflater, container, savedInstanceState);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before initViewsAndEvents so the bound fields are ready there, and the
        // presenter is subscribed only after the views are set up.
        mUnbinder = ButterKnife.bind(this, view);
        initViewsAndEvents();
        callPresenterSubscribe();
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
        // Teardown reverses onViewCreated: the manager and presenter are told first, then the
        // ButterKnife binding is released.
        getRxFragmentLifeManager().onDestroyView();
        callPresenterUnsubscribe();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // The helper wraps views of this layout, so it is dropped with them; the next view gets a
        // fresh helper on its first toggle call.
        mNikoStateViewHelper = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        getRxFragmentLifeManager().onDestroy();
        if (isBindEventBusHere()) {
            EventBusManager.unregister(this);
        }
        // The observer is non-null only when onCreate registered, so this releases exactly what
        // was registered and clears the field so the release is not repeated.
        if (mNetChangeObserver != null) {
            NetStateReceiver.removeRegisterObserver(mNetChangeObserver);
            NetStateReceiver.unRegisterNetworkStateReceiver(getActivity());
            mNetChangeObserver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getRxFragmentLifeManager().onDetach();
    }

    /** Forwards the bus's EventCenter messages to onEventComing while registered. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            onEventComing(eventCenter);
        }
    }

    /** A view of the inflated layout, or null before it is inflated. */
    @SuppressWarnings("unchecked")
    protected <V extends View> V findViewById(int id) {
        // The cast is unchecked: asking for the wrong view type compiles but throws
        // ClassCastException where the result is assigned. The result is also null when a 0 layout
        // id and the default onCreateView gave no view.
        return mRootView == null ? null : (V) mRootView.findViewById(id);
    }

    /** Reads the fragment's arguments; called in onCreate. */
    protected void initArguments() {
    }

    /**
     * The state views placed over getLoadingTargetView, built when first needed; subclasses may
     * build their own.
     */
    protected INikoStateViewHelper getNikoStateViewHelper() {
        // Same lazy build as the activity, but using getContext(), so the fragment must be
        // attached; returns null when no helper exists and getLoadingTargetView is null.
        if (mNikoStateViewHelper != null || getLoadingTargetView() == null) {
            return mNikoStateViewHelper;
        }
        mNikoStateViewHelper = new NikoStateViewHelper.Builder(getContext())
                .setContentObject(getLoadingTargetView())
                .setEmptyView(R.layout.common_loading_no_data_layout, R.id.tv_common_no_data, R.id.try_btn)
                .setErrorView(R.layout.common_loading_exception, R.id.tv_common_exception, R.id.try_btn)
                .setNetWorkErrorView(R.layout.common_loading_no_network, R.id.tv_no_wifi, R.id.try_btn)
                .setLoadingView(R.layout.common_loading_layout, R.id.loading_text)
                .setIsShowRetryButton(isShowRetryButton())
                .setOnRefreshListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRefreshClick((INikoStateViewHelper.State) v.getTag());
                    }
                })
                .build();
        return mNikoStateViewHelper;
    }

    /**
     * Read only when the helper is built; because onDestroyView clears the helper, a changed
     * answer takes effect with the next view.
     */
    protected boolean isShowRetryButton() {
        return true;
    }

    /** Called with the state whose retry button was pressed. */
    protected void onRefreshClick(INikoStateViewHelper.State state) {
    }

    private INikoStateViewHelper checkTargetViewForLoading() {
        if (mNikoStateViewHelper == null) {
            // Built when first needed, when the loading target is in its parent.
            mNikoStateViewHelper = getNikoStateViewHelper();
        }
        if (mNikoStateViewHelper == null) {
            // Reached when getLoadingTargetView returns null and no subclass supplied a helper;
            // any toggle call then throws.
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        return mNikoStateViewHelper;
    }

    protected void toggleShowLoading(boolean toggle, String msg) {
        INikoStateViewHelper helper = checkTargetViewForLoading();
        // true shows the loading view with msg; false shows the content, whichever state was up.
        if (toggle) {
            helper.showLoading(msg);
        } else {
            helper.showContent();
        }
    }

    protected void toggleShowEmpty(boolean toggle, String msg, View.OnClickListener onClickListener) {
        INikoStateViewHelper helper = checkTargetViewForLoading();
        if (toggle) {
            // A non-null listener goes to the helper before the empty view shows; null keeps the
            // helper's current refresh listener.
            if (onClickListener != null) {
                helper.setOnRefreshListener(onClickListener);
            }
            helper.showEmpty(msg);
        } else {
            helper.showContent();
        }
    }

    protected void toggleShowError(boolean toggle, String msg, View.OnClickListener onClickListener) {
        INikoStateViewHelper helper = checkTargetViewForLoading();
        if (toggle) {
            if (onClickListener != null) {
                helper.setOnRefreshListener(onClickListener);
            }
            helper.showError(msg);
        } else {
            helper.showContent();
        }
    }

    protected void toggleNetworkError(boolean toggle, View.OnClickListener onClickListener) {
        INikoStateViewHelper helper = checkTargetViewForLoading();
        // Same listener rule as the other toggles; the network-error view is shown with a null
        // message.
        if (toggle) {
            if (onClickListener != null) {
                helper.setOnRefreshListener(onClickListener);
            }
            helper.showNetWorkError(null);
        } else {
            helper.showContent();
        }
    }

    /** Called once, the first time a lazily loaded fragment is hidden. */
    protected void onFirstUserInvisible() {
    }

    /** The layout inflated in onCreateView; 0 leaves the view to the subclass. */
    protected abstract int getContentViewLayoutID();

    /** Called from onViewCreated with the views bound. */
    protected abstract void initViewsAndEvents();

    /** The view the state views replace, or null for none. */
    protected abstract View getLoadingTargetView();

    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();

    protected abstract boolean isLazyLoad();

    /** Whether the fragment gets EventCenter messages through onEventComing; off by default. */
    protected boolean isBindEventBusHere() {
        // Asked in both onCreate and onDestroy, so an override must give the same answer each time
        // for register and unregister to pair up.
        return false;
    }

    protected abstract boolean needMonitorNetWork();

    protected abstract void onNetworkConnected(int type);

    protected abstract void onNetworkDisConnected();

    protected abstract void onEventComing(EventCenter eventCenter);

    /**
     * Called at the end of onViewCreated, after initViewsAndEvents; its counterpart runs from
     * onDestroyView, so the pair can repeat as the view is recreated.
     */
    protected abstract void callPresenterSubscribe();

    protected abstract void callPresenterUnsubscribe();
}
