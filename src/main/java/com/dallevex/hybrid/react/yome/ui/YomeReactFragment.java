/*
 * Hosts a React Native page in a fragment, bound to an HYRNBridge passed to create or restored
 * from a static map after the fragment is recreated. onCreateView builds a gesture container with
 * the root view, registers for EventBus events and starts a load timeout; onViewCreated then
 * starts the app at once, waits for the bridge to inflate, or asks for the module to be fetched
 * again. Bundle-download and fetch events for matching modules call tryLoad again. Starting the
 * app cancels the timeout, registers the fragment with the page controller and activity-result
 * helper, and adds lifecycle observers, which onDestroyView and onDestroy remove again.
 */
package com.dallevex.hybrid.react.yome.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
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
import com.dallevex.hybrid.react.lifecycle.ReactDebugLifecycleObserver;
import com.dallevex.hybrid.react.lifecycle.ReactInstanceManagerLifecycleObserver;
import com.dallevex.hybrid.react.lifecycle.ReactPageControllerLifecycleObserver;
import com.dallevex.hybrid.react.pkg.HYRNAppBundleConfig;
import com.dallevex.hybrid.react.ui.OnReactLoadListener;
import com.dallevex.hybrid.react.ui.view.HYReactRootView;
import com.dallevex.hybrid.react.utils.ReactColorHelper;
import com.dallevex.hybrid.react.utils.ReactLaunchHelper;
import com.dallevex.hybrid.react.yome.lifecycle.BaseLifecycleFragment;
import com.dallevex.hybrid.react.yome.utils.ActivityResultHelper;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.utils.Reflect;
import com.dallevex.niko.react.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YomeReactFragment extends BaseLifecycleFragment implements ReactPageController.IController {

    private static final String TAG = "HYReactFragment";
    /**
     * Keys under which save writes, and restore reads, the module name, router params and bridge
     * map index in the instance-state Bundle.
     */
    private static final String KEY_SAVE_MODULE_NAME = "hy_react_fragment_module_name";
    private static final String KEY_SAVE_ROUTER_PARAMS = "hy_react_fragment_router_params";
    private static final String KEY_SAVE_BRIDGE_INDEX = "hy_react_fragment_bridge_index";

    /**
     * A bridge object cannot go into a Bundle, so save parks it in this static map under a long
     * index and stores only the index; restore removes the entry. Being static, it lasts only as
     * long as the process, so after the process is recreated the index finds nothing and restore
     * logs a failure.
     */
    @SuppressLint("UseSparseArrays")
    private static final Map<Long, HYRNBridge> SAVED_BRIDGE_MAP = Collections.synchronizedMap(new HashMap<Long, HYRNBridge>());

    /**
     * Load timeout in milliseconds: 30 s on debuggable builds, 10 s otherwise.
     */
    private static final int DELAY_WAITING_DOWNLOAD = MTPApi.ENVVAR.isDebuggable() ? 30000 : 10000;

    private HYRNBridge mBridge;
    private String mModuleName;
    private OnReactLoadListener mOnReactLoadListener;
    /**
     * Main-looper handler holding the load-timeout runnable and any LoadingErrorTask; every
     * removeCallbacksAndMessages(null) call drops both.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Zero means save has not yet picked an index for this fragment.
     */
    private long mSavedBridgeIndex;
    /**
     * Remembers setInterceptTouchEvent calls made before the view exists, so onViewCreated can
     * apply them.
     */
    private boolean mIsInterceptTouchEvent = false;

    private ReactInstanceManagerLifecycleObserver mLifecycleObserver;
    private ReactPageControllerLifecycleObserver mPageControllerLifecycleObserver;
    private ReactDebugLifecycleObserver mDebugLifecycleObserver;

    /**
     * RN View
     */
    private HYReactRootView mReactRootView;
    private ReactInstanceManager mReactInstanceManager;
    private GestureContainer mRootContainer;

    private IControllerDelegate mControllerDelegate;
    private Bundle mRouterParams;

    @SuppressWarnings("SameParameterValue")
    public static YomeReactFragment create(HYRNBridge bridge, String baseModuleName, String moduleName, @Nullable Bundle routerParams) {
        ReactLog.debug(TAG, "create with bridge %s", bridge);
        bridge.mReactReportEntry.vcCreate = System.currentTimeMillis();

        YomeReactFragment fragment = new YomeReactFragment();
        fragment.mBridge = bridge;
        fragment.mModuleName = !TextUtils.isEmpty(moduleName) ? moduleName : baseModuleName;
        fragment.mRouterParams = routerParams;
        return fragment;
    }

    /**
     * 恢复状态
     *
     * @param savedInstanceState state
     */
    private synchronized void restore(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        ReactLog.debug(TAG, "restore %s", savedInstanceState);
        ReactLog.debug(TAG, "read bridge cache %s", SAVED_BRIDGE_MAP);
        mModuleName = savedInstanceState.getString(KEY_SAVE_MODULE_NAME);
        mRouterParams = savedInstanceState.getBundle(KEY_SAVE_ROUTER_PARAMS);
        long index = savedInstanceState.getLong(KEY_SAVE_BRIDGE_INDEX);
        if (SAVED_BRIDGE_MAP.containsKey(index)) {
            mBridge = SAVED_BRIDGE_MAP.remove(index);
        }
        if (mModuleName == null || mBridge == null) {
            ReactLog.error(TAG, "restore state failed,module=%s,bridge=%s", mModuleName, mBridge);
        }
    }

    /**
     * 保存状态
     *
     * @param outState bundle
     */
    private synchronized void save(Bundle outState) {
        outState.putString(KEY_SAVE_MODULE_NAME, mModuleName);
        outState.putBundle(KEY_SAVE_ROUTER_PARAMS, mRouterParams);
        // System.nanoTime() gives a distinct key for each fragment, so two fragments saving at once
        // do not overwrite each other's bridge; later saves of this fragment reuse its key.
        if (mSavedBridgeIndex == 0) {
            mSavedBridgeIndex = System.nanoTime();
        }
        long index = mSavedBridgeIndex;
        SAVED_BRIDGE_MAP.put(index, mBridge);
        outState.putLong(KEY_SAVE_BRIDGE_INDEX, index);
        ReactLog.debug(TAG, "save %s", outState);
        ReactLog.debug(TAG, "save bridge cache %s", SAVED_BRIDGE_MAP);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        save(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the layout's root to be a GestureContainer.
        mRootContainer = (GestureContainer) inflater.inflate(R.layout.fragment_hy_react, container, false);
        // Unregistered in onDestroyView.
        EventBus.getDefault().register(this);

        /**
         * 启动超时，报告错误码992
         */
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != mBridge) {
                    mBridge.mReactReportEntry.errorCode = 992;
                    HYReact.getReactStatisticsReport().report(mBridge.mReactReportEntry);
                }
                ReactLog.debug(TAG, "wait download timeout");
                if (mOnReactLoadListener != null) {
                    mOnReactLoadListener.onLoadError();
                }
            }
        }, DELAY_WAITING_DOWNLOAD);

        // A failure here is only logged, and the container is still returned.
        try {
            if (null != mBridge) {
                mBridge.mReactReportEntry.rootViewCreate = System.currentTimeMillis();
            }
            mReactRootView = new HYReactRootView(inflater.getContext());
            mRootContainer.addView(mReactRootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            // Added after the root view, so the overlay draws on top of it.
            createDevInfo(mRootContainer);

            // The listener may still be null here; setOnReactLoadListener pushes it to the root
            // view later.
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the bridge checks below, since on recreation mBridge is only known after
        // restore.
        restore(savedInstanceState);
        if (mIsInterceptTouchEvent && view instanceof GestureContainer) {
            ((GestureContainer) view).setDisallowInterceptTouchEvent(true);
        }

        // getView is non-null from this point, which setReactBackgroundColor needs.
        setReactBackgroundColor(mRouterParams);

        // The bridge already has a manager, so the page can start right away.
        if (null != mBridge && null != mBridge.manager) {
            realStartReactApplication();
            return;
        }

        // The bridge is still loading: start the page on inflate success, or report an error on
        // failure, and then trigger the load.
        if (null != mBridge && mBridge.isNotReady() && !mBridge.isInvalid()) {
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
            //HYRNBridge invalid,fetch it again
            EventBus.getDefault()
                    .post(new FetchModuleEvent(false, null, mModuleName));
        } else {
            // No bridge at all: report code 993 and notify the listener.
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
        // Drops the pending timeout or error task so it cannot run after the view is gone.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        ReactPageController.get().unregister(this);
        ActivityResultHelper.unregister(mReactInstanceManager, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBundleDownload(BundleDownloadEvent bundleDownloadEvent) {
        ReactLog.debug(TAG, "[onBundleDownload] event=%s", bundleDownloadEvent);
        HYRNAppBundleConfig config = bundleDownloadEvent.config;
        // Prefers the config's entry name and falls back to its moduleName; a null config yields
        // null, which the check below rejects.
        String subModuleName = config == null ? null : TextUtils.isEmpty(config.entry) ? config.moduleName : config.entry;
        if (TextUtils.isEmpty(mModuleName) || TextUtils.isEmpty(subModuleName)) {
            ReactLog.debug(TAG, "[onBundleDownload]current module name is %s", mModuleName);
            return;
        }

        // 仅处理跟当前Fragment相关的Module
        if (!mModuleName.equals(subModuleName)
                && !HYReact.getBaseModuleName().equals(subModuleName)
                && !HYReact.getExtSDKModuleName().equals(subModuleName)) {
            ReactLog.debug(TAG, "[onBundleDownload]not base or current module %s", mModuleName);
            return;
        }

        // Only a successful download retries the load; a failed one leaves the timeout to report
        // the error.
        if (bundleDownloadEvent.success) {
            if (null != mBridge) {
                ReactLog.info(TAG, "[onBundleDownload]try load with bridge=%s", mBridge);
                mBridge.tryLoad();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFetchModule(FetchModuleEvent fetchModuleEvent) {
        ReactLog.debug(TAG, "[onFetchModule]event=%s", fetchModuleEvent);
        // Only an event with exactly this fragment's module name is handled.
        if (TextUtils.isEmpty(mModuleName) || TextUtils.isEmpty(fetchModuleEvent.moduleName())
                || !mModuleName.equals(fetchModuleEvent.moduleName())) {
            ReactLog.debug(TAG, "[onFetchModule]current module name is %s", mModuleName);
            return;
        }

        if (!fetchModuleEvent.success) {
            // Clearing the timeout first means the failure is reported once, with code 994,
            // instead of a later 992 as well.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.post(new LoadingErrorTask(994));
        } else {
            ReactLog.info(TAG, "[onFetchModule]try load with bridge=%s", mBridge);
            if (null != mBridge) {
                mBridge.tryLoad();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDisable(ContainerGestureEvent event) {
        // Lets other components switch the container's touch interception on or off through
        // EventBus.
        if (mRootContainer != null) {
            mRootContainer.setDisallowInterceptTouchEvent(event.isDisable());
        }
    }

    /**
     * Stores the flag for onViewCreated and applies it at once if the view already exists.
     */
    public void setInterceptTouchEvent(boolean intercept) {
        mIsInterceptTouchEvent = intercept;
        if (getView() instanceof GestureContainer) {
            ((GestureContainer) getView()).setDisallowInterceptTouchEvent(intercept);
        }
    }

    private void setReactBackgroundColor(Bundle bundle) {
        View view = getView();
        if (view == null || bundle == null) {
            return;
        }

        String backgroundColor = bundle.getString("backgroundColor");
        // A null or unparsable "backgroundColor" router param gives a transparent background.
        int color = ReactColorHelper.safelyParseColor(backgroundColor, Color.TRANSPARENT);
        view.setBackgroundColor(color);
    }

    private void createDevInfo(@NonNull FrameLayout parent) {
        // The empty offset layout is always added; the info overlay is placed in it only on
        // debuggable builds whose bridge is not in dev mode.
        FrameLayout offsetLayout = new FrameLayout(parent.getContext());

        //只有DEBUG包才需要显示
        if (MTPApi.ENVVAR.isDebuggable()) {
            //非dev模式时才显示信息悬浮框
            if (null != mBridge && !mBridge.isDev()) {
                DevInfoFloatingView.create(offsetLayout, new DevInfoFloatingView.Getter() {
                    @Override
                    public String getInfo() {
                        // Reads mBridge each time it is called, so the overlay shows the current
                        // report values.
                        return mBridge != null ? getStaticsInfo(mBridge.mReactReportEntry) : "NULL";
                    }
                });
            }
        }

        parent.addView(offsetLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Needs a non-null mBridge with its manager set and an existing mReactRootView; both callers
     * check the bridge first.
     */
    private void realStartReactApplication() {
        ReactLog.debug(TAG, "realStartReactApplication");

        /**
         * 如果页面能显示出来，removeCallbacksAndMessages超时错误检查
         */
        mHandler.removeCallbacksAndMessages(null);
        mReactInstanceManager = mBridge.manager;
        //init ReactRootView
        mReactRootView.startReactApplication(mBridge, mModuleName, getInitialProperties());


        ReactPageController.get().register(this);
        ActivityResultHelper.register(mReactInstanceManager, this);

        // 注册生命周期监听器
        mLifecycleObserver = new ReactInstanceManagerLifecycleObserver(getActivity(), mReactInstanceManager);
        // Observers added while the fragment is already past onCreate receive the earlier
        // lifecycle events as they are added, so the instance manager and page controller catch up
        // to the current state.
        getLifecycle().addObserver(mLifecycleObserver);
        mPageControllerLifecycleObserver = new ReactPageControllerLifecycleObserver(mReactInstanceManager, getIdentifier());
        getLifecycle().addObserver(mPageControllerLifecycleObserver);
        mDebugLifecycleObserver = new ReactDebugLifecycleObserver(mReactInstanceManager);
        getLifecycle().addObserver(mDebugLifecycleObserver);
    }

    @Override
    public void onDestroy() {
        ReactLog.debug(TAG, "onDestroy");
        // The React app is unmounted before super.onDestroy; the observers are removed afterwards.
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
        // Forwards the result to the React instance; the second argument is passed as null.
        ActivityResultHelper.onActivityResult(mReactInstanceManager, null, requestCode, resultCode, data);
    }

    /**
     * May be called before or after onCreateView; without a root view yet, onCreateView passes the
     * listener on.
     */
    public void setOnReactLoadListener(OnReactLoadListener onReactLoadListener) {
        this.mOnReactLoadListener = onReactLoadListener;
        if (null != mReactRootView) {
            mReactRootView.setOnReactLoadListener(mOnReactLoadListener);
        }
    }


    public Bundle getInitialProperties() {
        // Bridge type 0 is used when there is no bridge. The identifier and the router params,
        // which may be null, are added to the launch options.
        Bundle launchOptions = ReactLaunchHelper.getLaunchOptions(mBridge != null ? mBridge.type : 0);
        launchOptions.putString("identifier", getIdentifier());
        // 传递路由参数
        launchOptions.putBundle("routerParams", getRouterParams());

        ReactLog.debug(TAG, "getInitialProperties %s", launchOptions);
        return launchOptions;
    }

    public Bundle getRouterParams() {
        return mRouterParams;
    }

    @Override
    public String getIdentifier() {
        // The same string is used as the page controller key and passed to JS as "identifier", so
        // both sides refer to this fragment with the same value.
        return this.toString();
    }

    @Override
    public void invoke(ReactPageController.Argument argument) {
        // A delegate that returns true consumes the argument; otherwise
        // ReactPageController.invokeCallback handles it with this fragment.
        if (mControllerDelegate != null && mControllerDelegate.process(argument)) {
            ReactLog.debug(TAG, "process by outer");
            return;
        }
        if (ReactPageController.invokeCallback(this, argument)) {
            ReactLog.debug(TAG, "default process in fragment");
        }
    }

    public void showMoreOptions() {
        // Does nothing without a bridge. Dev bridges open their dev menu; otherwise a dialog lists
        // the report entry fields.
        if (mBridge != null) {
            if (mBridge.isDev()) {
                mBridge.showDevOptionsDialog();
            } else {
                new AlertDialog.Builder(getActivity())
                        .setTitle("当前页面信息")
                        .setMessage(getStaticsInfo(mBridge.mReactReportEntry)).show();
            }
        }
    }

    public void setControllerDelegate(IControllerDelegate controllerDelegate) {
        this.mControllerDelegate = controllerDelegate;
    }

    /**
     * RNShare模块shareTo回调，空实现
     */
    @Callback(func = "shareTo", module = "RNShare") @SuppressWarnings("all")
    public void shareTo(ReadableMap excute, final Promise method) {
    }

    @SuppressWarnings({"unchecked", "RegExpRedundantEscape"})
    private static String getStaticsInfo(IReactStatisticsReport.ReactReportEntry entry) {
        try {
            StringBuilder builder = new StringBuilder();
            Field[] fields = entry.getClass().getDeclaredFields();
            for (Field field : fields) {
                // 忽略静态成员变量
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }

                String name = field.getName();
                builder.append(name).append(":").append(Reflect.on(entry).<Object>get(name)).append("\n");
            }
            return builder.toString();
        } catch (Exception e) {
            ReactLog.error("ReactReport", "%s", e);
        }
        return "NULL";
    }

    /**
     * Set through setControllerDelegate; invoke offers each argument to it first.
     */
    public interface IControllerDelegate {
        boolean process(ReactPageController.Argument argument);
    }

    /**
     * Reports the given error code on the bridge's entry and calls onLoadError, like the timeout
     * but with a chosen code; onFetchModule posts it with 994.
     */
    private final class LoadingErrorTask implements Runnable {
        int errorCode;

        LoadingErrorTask(int code) {
            errorCode = code;
        }

        @Override
        public void run() {
            if (null != mBridge) {
                mBridge.mReactReportEntry.errorCode = errorCode;
                HYReact.getReactStatisticsReport().report(mBridge.mReactReportEntry);
            }
            ReactLog.info(TAG, "loading with error %d", errorCode);
            if (mOnReactLoadListener != null) {
                mOnReactLoadListener.onLoadError();
            }
        }
    }
}
