/*
 * Hosts a React Native page inside a fragment. A factory gives it a bridge and a module name.
 * onCreateView adds the root view and starts a download timeout. onViewCreated then starts the app
 * at once, waits for the bridge to inflate, or posts a request over the event bus to fetch the
 * module again. Bundle-download and fetch events arrive on the main thread and retry loading
 * through the bridge. Starting the app cancels the pending timeout and registers the page
 * controller, activity result and lifecycle observers. State saving keeps the bridge in a static
 * map under a key stored in the saved Bundle.
 */
package com.dallevex.hybrid.react.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.dallevex.hybrid.react.HYReact;
import com.dallevex.hybrid.react.R;
import com.dallevex.hybrid.react.ReactLog;
import com.dallevex.hybrid.react.bridge.HYRNBridge;
import com.dallevex.hybrid.react.controller.Callback;
import com.dallevex.hybrid.react.controller.ReactPageController;
import com.dallevex.hybrid.react.core.IReactStatisticsReport;
import com.dallevex.hybrid.react.debug.DevInfoFloatingView;
import com.dallevex.hybrid.react.event.BundleDownloadEvent;
import com.dallevex.hybrid.react.event.ContainerGestureEvent;
import com.dallevex.hybrid.react.event.FetchModuleEvent;
import com.dallevex.hybrid.react.gesture.GestureContainer;
import com.dallevex.hybrid.react.lifecycle.BaseLifecycleFragment;
import com.dallevex.hybrid.react.lifecycle.ReactDebugLifecycleObserver;
import com.dallevex.hybrid.react.lifecycle.ReactInstanceManagerLifecycleObserver;
import com.dallevex.hybrid.react.lifecycle.ReactPageControllerLifecycleObserver;
import com.dallevex.hybrid.react.pkg.HYRNAppBundleConfig;
import com.dallevex.hybrid.react.ui.view.HYReactRootView;
import com.dallevex.hybrid.react.utils.ActivityResultHelper;
import com.dallevex.hybrid.react.utils.ReactColorHelper;
import com.dallevex.hybrid.react.utils.ReactLaunchHelper;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.utils.Reflect;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class HYReactFragment extends BaseLifecycleFragment implements ReactPageController.IController {

    private static final String KEY_SAVE_MODULE_NAME = "hy_react_fragment_module_name";
    private static final String KEY_SAVE_ROUTER_PARAMS = "hy_react_fragment_router_params";
    private static final String KEY_SAVE_BRIDGE_INDEX = "hy_react_fragment_bridge_index";
    private static final String TAG = "HYReactFragment";
    //saved with bundle
    @SuppressLint("UseSparseArrays")
    private static final Map<Long, HYRNBridge> SAVED_BRIDGE_MAP = Collections.synchronizedMap(new HashMap<Long, HYRNBridge>());
    /**
     * How long onCreateView waits for the app to start before reporting a load error: 30 s on
     * debuggable builds, 10 s otherwise.
     */
    private static final int DELAY_WAITING_DOWNLOAD = MTPApi.ENVVAR.isDebuggable() ? 30 * 1000 : 10 * 1000;
    private String mModuleName;
    @Nullable
    private Bundle mRouterParams;

    @Nullable
    private OnReactLoadListener mOnReactLoadListener;

    private HYRNBridge mBridge;
    private ReactInstanceManager mReactInstanceManager;
    private HYReactRootView mReactRootView;
    private Handler mHandler;
    /**
     * Zero means no key has been chosen yet, so the first call to save picks one.
     */
    private long mSavedBridgeIndex;

    private ReactInstanceManagerLifecycleObserver mLifecycleObserver;
    private ReactPageControllerLifecycleObserver mPageControllerLifecycleObserver;
    private ReactDebugLifecycleObserver mDebugLifecycleObserver;

    private IControllerDelegate mControllerDelegate;
    /**
     * Kept so a value from setInterceptTouchEvent that arrives before the view exists is still
     * applied in onViewCreated.
     */
    private boolean mIsInterceptTouchEvent = false;

    private GestureContainer mRootContainer;

    /**
     * Falls back to path when module is null or empty, so create(b, "home", "", null) gives module
     * name "home". It also stamps the bridge's vcCreate time on its report entry before the
     * fragment exists.
     */
    public static HYReactFragment create(@NonNull HYRNBridge bridge, String path, String module, @Nullable Bundle options) {
        ReactLog.debug(TAG, "create with bridge %s", bridge);
        bridge.mReactReportEntry.vcCreate = System.currentTimeMillis();
        HYReactFragment hyReactFragment = new HYReactFragment();
        hyReactFragment.mBridge = bridge;
        hyReactFragment.mModuleName = TextUtils.isEmpty(module) ? path : module;
        hyReactFragment.mRouterParams = options;
        return hyReactFragment;
    }

    public HYReactFragment() {
        // Main-looper handler that carries the download timeout and the error tasks;
        // removeCallbacksAndMessages(null) on it cancels all of them at once.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Reads back the module name, router params and bridge written by save. The bridge is removed
     * from the shared map, so each saved entry is claimed only once. If the key is absent, mBridge
     * keeps whatever value it had, and a null module or bridge is only logged.
     */
    private synchronized void restore(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) { return; }
        ReactLog.debug(TAG, "restore %s", savedInstanceState);

        ReactLog.debug(TAG, "read bridge cache %s", SAVED_BRIDGE_MAP);
        mModuleName = savedInstanceState.getString(KEY_SAVE_MODULE_NAME);
        mRouterParams = savedInstanceState.getBundle(KEY_SAVE_ROUTER_PARAMS);
        final long index = savedInstanceState.getLong(KEY_SAVE_BRIDGE_INDEX);
        if (SAVED_BRIDGE_MAP.containsKey(index)) {
            mBridge = SAVED_BRIDGE_MAP.remove(index);
        }
        if (mModuleName == null || mBridge == null) {
            ReactLog.error(TAG, "restore state failed,module=%s,bridge=%s", mModuleName, mBridge);
        }
    }

    /**
     * The first save picks a nanoTime key and later saves reuse it, so the bridge is stored once.
     */
    private synchronized void save(Bundle bundle) {
        bundle.putString(KEY_SAVE_MODULE_NAME, mModuleName);
        bundle.putBundle(KEY_SAVE_ROUTER_PARAMS, mRouterParams);
        //use nanoTime() as key
        if (mSavedBridgeIndex == 0) {
            mSavedBridgeIndex = System.nanoTime();
        }
        final long index = mSavedBridgeIndex;
        SAVED_BRIDGE_MAP.put(index, mBridge);
        bundle.putLong(KEY_SAVE_BRIDGE_INDEX, index);
        ReactLog.debug(TAG, "save %s", bundle);
        ReactLog.debug(TAG, "save bridge cache %s", SAVED_BRIDGE_MAP);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        save(outState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires the root of the fragment_hy_react layout to be a GestureContainer.
        mRootContainer = (GestureContainer) inflater.inflate(R.layout.fragment_hy_react, container, false);
        // Registered here and unregistered in onDestroyView, so the event handlers below only run
        // while the view exists.
        EventBus.getDefault().register(this);
        // This timeout fires unless realStartReactApplication or a failed fetch clears the handler
        // first. When it fires, it sets error code 992 on the bridge's report entry, reports it,
        // and calls onLoadError.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mBridge != null) {
                    mBridge.mReactReportEntry.errorCode = 992;
                    HYReact.getReactStatisticsReport().report(mBridge.mReactReportEntry);
                }
                ReactLog.debug(TAG, "wait download timeout");
                if (mOnReactLoadListener != null) {
                    mOnReactLoadListener.onLoadError();
                }
            }
        }, DELAY_WAITING_DOWNLOAD);
        try {
            if (mBridge != null) {
                mBridge.mReactReportEntry.rootViewCreate = System.currentTimeMillis();
            }
            // A failure while building the root view is only logged, and the container is returned
            // anyway.
            mReactRootView = new HYReactRootView(inflater.getContext());
            mRootContainer.addView(mReactRootView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            createDevInfo(mRootContainer);
            // Hands the listener to the root view so it can report load events itself;
            // setOnReactLoadListener does the same if the listener is set later.
            mReactRootView.setOnReactLoadListener(mOnReactLoadListener);
            if (mOnReactLoadListener != null) {
                ReactLog.info(TAG, "onLoadStart");
                mOnReactLoadListener.onLoadStart();
            }
        } catch (Exception e) {
            ReactLog.error(TAG, "create HYReactRootView failed", e);
        }
        return mRootContainer;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // State is restored here, after onCreateView, so a recreated fragment only gets its
        // bridge, module and router params back at this point.
        restore(savedInstanceState);
        if (mIsInterceptTouchEvent && view instanceof GestureContainer) {
            ((GestureContainer) view).setDisallowInterceptTouchEvent(true);
        }
        setReactBackgroundColor(mRouterParams);
        // Four cases. A bridge that already has a manager starts at once. A bridge that is not
        // ready and not invalid loads, then starts on success. An invalid bridge asks for the
        // module to be fetched, and the answer arrives in onFetchModule. No bridge at all reports
        // 993 and fails the load.
        if (mBridge != null && mBridge.manager != null) {
            realStartReactApplication();
        } else if (mBridge != null && mBridge.isNotReady() && !mBridge.isInvalid()) {
            mBridge.setOnBridgeInflateListener(new HYRNBridge.OnBridgeInflateListener() {
                @Override
                public void onSuccess() {
                    mBridge.onReady();
                    realStartReactApplication();
                }

                @Override
                public void onError() {
                    if (mOnReactLoadListener != null) {
                        mOnReactLoadListener.onLoadError();
                    }
                }
            });
            mBridge.tryLoad();
        } else if (mBridge != null && mBridge.isInvalid()) {
            //bridge is invalid, request the module to be fetched again
            EventBus.getDefault().post(new FetchModuleEvent(false, null, mModuleName));
        } else {
            HYReact.getReactStatisticsReport().report(new IReactStatisticsReport.ReactReportEntry(993));
            ReactLog.error(TAG, "mBridge is null");
            if (mOnReactLoadListener != null) {
                ReactLog.info(TAG, "onLoadError");
                mOnReactLoadListener.onLoadError();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the timeout and any pending error task so that neither fires after the view is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        // Undoes the registrations made in realStartReactApplication.
        ReactPageController.get().unregister(this);
        ActivityResultHelper.unregister(mReactInstanceManager, this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onBundleDownload(BundleDownloadEvent event) {
        ReactLog.debug(TAG, "[onBundleDownload] event=%s", event);
        final HYRNAppBundleConfig config = event.config;
        // Prefers config.entry over config.moduleName; with a null config the name is null and the
        // event is dropped just below.
        final String moduleName = config == null ? null : TextUtils.isEmpty(config.entry) ? config.moduleName : config.entry;
        //当前的下载信息可能是base包也可能是当前moduleName的下载信息
        if (TextUtils.isEmpty(mModuleName) || TextUtils.isEmpty(moduleName)) {
            ReactLog.debug(TAG, "[onBundleDownload]current module name is %s", mModuleName);
            return;
        }
        // Only downloads for this page's module, the base module or the ext SDK module are acted
        // on; all others return here.
        if (!mModuleName.equals(moduleName) && !HYReact.getBaseModuleName().equals(moduleName) && !HYReact.getExtSDKModuleName().equals(moduleName)) {
            ReactLog.debug(TAG, "[onBundleDownload]not base or current module %s", mModuleName);
            return;
        }
        if (event.success && mBridge != null) {
            ReactLog.info(TAG, "[onBundleDownload]try load with bridge=%s", mBridge);
            //下载成功后，尝试重新加载。
            mBridge.tryLoad();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onFetchModule(FetchModuleEvent event) {
        ReactLog.debug(TAG, "[onFetchModule]event=%s", event);
        if (TextUtils.isEmpty(mModuleName) || TextUtils.isEmpty(event.moduleName())
                || !mModuleName.equals(event.moduleName())) {
            ReactLog.debug(TAG, "[onFetchModule]current module name is %s", mModuleName);
            return;
        }
        // A failed fetch replaces the pending timeout with an immediate error task carrying 994,
        // so the error is reported now rather than after the delay.
        if (!event.success) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.post(new LoadingErrorTask(994));
        } else {
            // A successful fetch retries loading through the bridge.
            ReactLog.info(TAG, "[onFetchModule]try load with bridge=%s", mBridge);
            if (mBridge != null) {
                mBridge.tryLoad();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onDisable(ContainerGestureEvent gestureEvent) {
        if (mRootContainer != null) {
            // Lets any code that posts a ContainerGestureEvent switch the container's touch
            // interception on or off while the view exists.
            mRootContainer.setDisallowInterceptTouchEvent(gestureEvent.isDisable());
        }
    }

    /**
     * Safe to call before the view exists: the flag is stored and applied later in onViewCreated.
     */
    public void setInterceptTouchEvent(boolean isIntercept) {
        mIsInterceptTouchEvent = isIntercept;
        if (getView() instanceof GestureContainer) {
            ((GestureContainer) getView()).setDisallowInterceptTouchEvent(isIntercept);
        }
    }

    private void setReactBackgroundColor(Bundle bundle) {
        View view = getView();
        if (view != null && bundle != null) {
            String colorString = bundle.getString("backgroundColor");
            // Passes 0 to the parser as the default color.
            view.setBackgroundColor(ReactColorHelper.safelyParseColor(colorString, 0));
        }
    }

    /**
     * Always adds an empty full-size overlay layer. Only debuggable builds with a non-dev bridge
     * get the floating info view, which reads the report entry afresh on each getInfo call.
     */
    private void createDevInfo(@NonNull final FrameLayout frameLayout) {
        FrameLayout targetLayout = new FrameLayout(frameLayout.getContext());
        if (MTPApi.ENVVAR.isDebuggable() && mBridge != null && !mBridge.isDev()) {
            DevInfoFloatingView.create(targetLayout, new DevInfoFloatingView.Getter() {
                @Override
                public String getInfo() {
                    return mBridge != null ? getStaticsInfo(mBridge.mReactReportEntry) : "NULL";
                }
            });
        }
        frameLayout.addView(targetLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Needs mBridge.manager set and mReactRootView built. It clears the handler first so the
     * download timeout no longer fires once the app starts. It then registers this page with the
     * controller and the activity result helper, and adds three lifecycle observers that onDestroy
     * removes.
     */
    private void realStartReactApplication() {
        ReactLog.debug(TAG, "realStartReactApplication");
        mHandler.removeCallbacksAndMessages(null);
        mReactInstanceManager = mBridge.manager;
        mReactRootView.startReactApplication(mBridge, mModuleName, getInitialProperties());
        ReactPageController.get().register(this);
        ActivityResultHelper.register(mReactInstanceManager, this);

        mLifecycleObserver = new ReactInstanceManagerLifecycleObserver(getActivity(), mReactInstanceManager);
        getLifecycle().addObserver(mLifecycleObserver);
        mPageControllerLifecycleObserver = new ReactPageControllerLifecycleObserver(mReactInstanceManager, getIdentifier());
        getLifecycle().addObserver(mPageControllerLifecycleObserver);
        mDebugLifecycleObserver = new ReactDebugLifecycleObserver(mReactInstanceManager);
        getLifecycle().addObserver(mDebugLifecycleObserver);
    }

    @Override
    public void onDestroy() {
        ReactLog.debug(TAG, "onDestroy");
        // The root view is unmounted first, and the observers added in realStartReactApplication
        // are removed after super.onDestroy.
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
        }
        super.onDestroy();
        if (mPageControllerLifecycleObserver != null) {
            getLifecycle().removeObserver(mPageControllerLifecycleObserver);
        }
        if (mLifecycleObserver != null) {
            getLifecycle().removeObserver(mLifecycleObserver);
        }
        if (mDebugLifecycleObserver != null) {
            getLifecycle().removeObserver(mDebugLifecycleObserver);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results through the instance manager, which stays null until
        // realStartReactApplication has run.
        ActivityResultHelper.onActivityResult(mReactInstanceManager, null, requestCode, resultCode, data);
    }

    public void setOnReactLoadListener(@Nullable OnReactLoadListener listener) {
        this.mOnReactLoadListener = listener;
        if (mReactRootView != null) {
            mReactRootView.setOnReactLoadListener(this.mOnReactLoadListener);
        }
    }

    /**
     * Launch options depend on the bridge type, which is 0 when there is no bridge. The page
     * identifier and router params are added so the React app receives both.
     */
    public Bundle getInitialProperties() {
        int type = mBridge != null ? mBridge.type : 0;
        Bundle options = ReactLaunchHelper.getLaunchOptions(type);
        options.putString("identifier", getIdentifier());
        options.putBundle("routerParams", getRouterParams());
        ReactLog.debug(TAG, "getInitialProperties %s", options);
        return options;
    }

    @Nullable
    public Bundle getRouterParams() {
        return mRouterParams;
    }

    @Override
    public String getIdentifier() {
        // Uses this fragment's toString as the page key given to the page controller lifecycle
        // observer.
        return this.toString();
    }

    @Override
    public void invoke(ReactPageController.Argument argument) {
        //the outer delegate handles first; otherwise fall back to the default callback
        if (mControllerDelegate != null && mControllerDelegate.process(argument)) {
            ReactLog.debug(TAG, "process by outer");
            return;
        }
        // The return value only decides whether the handled call is logged.
        if (ReactPageController.invokeCallback(this, argument)) {
            ReactLog.debug(TAG, "default process in fragment");
        }
    }

    /**
     * Dev bridges open the React dev options dialog. Any other bridge shows a dialog titled 当前页面信息
     * that lists the report entry's fields, and with no bridge nothing happens.
     */
    public void showMoreOptions() {
        if (mBridge != null) {
            if (mBridge.isDev()) {
                mBridge.showDevOptionsDialog();
            } else {
                new AlertDialog.Builder(getActivity())
                        .setTitle("当前页面信息")
                        .setMessage(getStaticsInfo(mBridge.mReactReportEntry))
                        .show();
            }
        }
    }

    public void setControllerDelegate(IControllerDelegate delegate) {
        this.mControllerDelegate = delegate;
    }

    /**
     * Returning true from process makes invoke skip the fragment's default callback handling.
     */
    public interface IControllerDelegate {
        boolean process(ReactPageController.Argument argument);
    }

    @Callback(module = "RNShare", func = "shareTo")
    public void shareTo(ReadableMap options, Promise promise) {
    }

    /**
     * Posted to the main handler after a failed fetch. It reports the given error code on the
     * bridge's entry and notifies the listener, the same steps as the download timeout.
     */
    private final class LoadingErrorTask implements Runnable {
        int errorCode;

        LoadingErrorTask(int errorCode) {
            this.errorCode = errorCode;
        }

        @Override
        public void run() {
            if (mBridge != null) {
                mBridge.mReactReportEntry.errorCode = errorCode;
                HYReact.getReactStatisticsReport().report(mBridge.mReactReportEntry);
            }
            ReactLog.info(TAG, "loading with error %d", errorCode);
            if (mOnReactLoadListener != null) {
                mOnReactLoadListener.onLoadError();
            }
        }
    }

    /**
     * Builds one "name:value" line per non-static declared field of the entry, read by reflection,
     * for example a vcCreate line with its timestamp. Any reflection failure is logged and the
     * method returns "NULL".
     */
    private static String getStaticsInfo(IReactStatisticsReport.ReactReportEntry entry) {
        try {
            StringBuilder sb = new StringBuilder();
            for (Field f : entry.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                String key = f.getName();
                sb.append(key).append(":").append((Object) Reflect.on(entry).get(key)).append("\n");
            }
            return sb.toString();
        } catch (Exception e) {
            ReactLog.error("ReactReport", "%s", e);
        }
        return "NULL";
    }
}
