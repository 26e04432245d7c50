/*
 * A React Native root view tied to one HYRNBridge. startReactApplication stores the bridge, starts
 * the app on the bridge's manager, and takes a reference on the bridge through the shared
 * HYRNBridgeManager. unmountReactApplication releases that reference. When the first child is
 * added, the view sends a timing report for non-dev bridges and notifies the load listener.
 */
package com.dallevex.hybrid.react.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.react.ReactRootView;
import com.dallevex.hybrid.react.HYReact;
import com.dallevex.hybrid.react.ReactLog;
import com.dallevex.hybrid.react.bridge.HYRNBridge;
import com.dallevex.hybrid.react.bridge.HYRNBridgeManager;
import com.dallevex.hybrid.react.ui.OnReactLoadListener;

import javax.annotation.Nullable;

/**
 * 创建一个带有{@link HYRNBridge}的{@code ReactRootView}
 * <p><b>注意：</b>请使用{@link #startReactApplication(HYRNBridge, String, Bundle)}
 * 来启动这个View
 */
public class HYReactRootView extends ReactRootView {
    private static final String TAG = "HYReactRootView";

    private HYRNBridge mBridge = null;

    /**
     * Set by the first onViewAdded and never cleared, so the report and the load callback each
     * fire at most once per view instance, even if the app is unmounted and started again.
     */
    private boolean isRootViewAdded = false;

    private OnReactLoadListener mOnReactLoadListener;

    public HYReactRootView(Context context) {
        super(context);
    }

    public HYReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startReactApplication(HYRNBridge bridge, String MainComponentName,
                                      @Nullable Bundle initialProperties) {
        mBridge = bridge;
        super.startReactApplication(mBridge.manager, MainComponentName, initialProperties);
        HYRNBridgeManager.getInstance().addRef(mBridge);
    }

    @Override
    public void unmountReactApplication() {
        super.unmountReactApplication();
        HYRNBridgeManager.getInstance().subRef(mBridge);
    }


    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (!isRootViewAdded) {
            isRootViewAdded = true;
            if (mBridge != null &&
                    !mBridge.isDev()) { // isDev 为true，表明是debug环境，不需要上报数据to 监控服务
                //回调entry
                mBridge.mReactReportEntry.viewAppear = System.currentTimeMillis();
                mBridge.mReactReportEntry.success = 1;
                HYReact.getReactStatisticsReport().report(mBridge.mReactReportEntry);
            }

            if (mOnReactLoadListener != null) {
                ReactLog.info(TAG, "onLoadFinished");
                mOnReactLoadListener.onLoadFinished();
            }
        }

    }

    /**
     * The listener must be set before the first child is added; after that the one-shot flag is
     * already set and onLoadFinished is never called.
     */
    public void setOnReactLoadListener(OnReactLoadListener listener) {
        this.mOnReactLoadListener = listener;
    }


}
