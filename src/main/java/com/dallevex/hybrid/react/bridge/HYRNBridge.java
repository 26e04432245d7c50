/*
 * Wraps a React Native ReactInstanceManager with the state of which base and business bundles it
 * holds, how many pages use it, and timing values for reporting. A bridge built from a config
 * starts not ready, and extras set meanwhile are buffered. tryLoad then looks up a stored config
 * whose bundle files exist, has HYRNBridgeManager inflate this bridge with it and fires the
 * inflate listener once. After the base bundle is loaded, loadScript runs one business bundle from
 * assets or a file. recycle either hands the bridge to the recycled listener or destroys the
 * manager after a delay.
 */
package com.dallevex.hybrid.react.bridge;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.ReactInstanceManager;
import com.dallevex.hybrid.react.HYReact;
import com.dallevex.hybrid.react.ReactLog;
import com.dallevex.hybrid.react.core.IReactStatisticsReport;
import com.dallevex.hybrid.react.pkg.HYRNAppBundleConfig;
import com.dallevex.hybrid.react.pkg.HYRNBundleManager;
import com.dallevex.hybrid.react.utils.ReactMapManager;
import com.dallevex.hybrid.react.utils.ThreadCenter;

import java.util.List;
import java.util.Map;

/**
 * Bridge 封装
 */
public final class HYRNBridge {

    private static final String TAG = "HYRNBridge";

    /**
     * ReactInstanceManager 管理类
     */
    public ReactInstanceManager manager;

    /**
     * 当前 Bridge 是否开启调试。默认非调试
     */
    private boolean isDevBridge = false;

    /**
     * 当前 Bridge 是否已经加载了基础包
     */
    public boolean isLoadBase = false;

    /**
     * 当前 Bridge 是否已经加载了业务包
     */
    public boolean isLoadBusi = false;

    /**
     * 基础 Module 信息
     */
    public HYRNAppBundleConfig mBaseConfig = null;

    /**
     * 业务 Module 信息
     */
    public HYRNAppBundleConfig mBusiConfig = null;

    /**
     * Bridge 当前被页面应用的数量
     */
    public int mRefCount = 0;

    /**
     * Bridge 类型
     */
    public int type = 0;

    /**
     * Reporter 上报依赖聚合值
     */
    public IReactStatisticsReport.ReactReportEntry mReactReportEntry = new IReactStatisticsReport.ReactReportEntry(0);

    /**
     * Bridge 是否未就绪
     * 以待就绪配置创建的 Bridge 该值为 true，直到 tryLoad 成功
     */
    private boolean isNotReady = false;

    /**
     * Bridge 是否无效
     */
    private boolean isInvalid = false;

    /**
     * Bridge 准备等待就绪的配置
     */
    private HYRNAppBundleConfig mDownloadingConfig = null;

    /**
     * 中转回收监听器
     */
    private OnBridgeRecycledListener mOnBridgeRecycledListener = null;

    /**
     * 中转 Inflate 监听器
     */
    private OnBridgeInflateListener mOnBridgeInflateListener = null;

    /**
     * 主动设置到 Bridge 当前的 MapValue
     */
    private Map<String, Object> mExtras = null;

    /**
     * 主动设置到 Bridge 当前的 ExtMapValue
     */
    private Map<String, Object> mExtExtras = null;

    /**
     * 是否从发布平台已存储的配置中寻找就绪包
     */
    private boolean isPublishPlatform = false;

    /**
     * Every constructor chains here, so timeStart always holds the bridge's creation time in
     * milliseconds.
     */
    public HYRNBridge() {
        mReactReportEntry.timeStart = System.currentTimeMillis();
    }

    /**
     * 包初始化的时候开始不可用
     */
    public HYRNBridge(HYRNAppBundleConfig config) {
        // Chaining to this() first records timeStart; the bridge then stays not ready until
        // tryLoad finds usable files for the given config.
        this();
        isNotReady = true;
        mDownloadingConfig = config;
    }

    /**
     * isPublish picks the lookup in tryLoad: true scans the module's stored configs, false
     * requires an exact module name and md5 match.
     */
    public HYRNBridge(HYRNAppBundleConfig config, boolean isPublish) {
        this(config);
        isPublishPlatform = isPublish;
    }

    /**
     * While the bridge is not ready or has no manager, the map is only buffered for onReady, and a
     * second call replaces the buffered map instead of merging; otherwise it goes straight to
     * ReactMapManager for this manager.
     */
    public void putExtra(@Nullable Map<String, Object> extra) {
        if (isNotReady || manager == null) {
            mExtras = extra;
        } else {
            ReactMapManager.get().putExtra(manager, extra);
        }
    }

    /**
     * Same buffering rule as putExtra, for the ext map; the buffered ext map is also passed to the
     * inflate call in tryLoad.
     */
    public void putExtExtra(@Nullable Map<String, Object> extra) {
        if (isNotReady || manager == null) {
            mExtExtras = extra;
        } else {
            ReactMapManager.get().putExtExtra(manager, extra);
        }
    }

    /**
     * Flushes the buffered maps once a manager exists; nothing is sent when no plain extras were
     * buffered, even if ext extras were. The buffers are not cleared, so calling it again sends
     * the same maps.
     */
    public void onReady() {
        if (manager != null && mExtras != null) {
            ReactMapManager.get().putExtra(manager, mExtras);
            ReactMapManager.get().putExtExtra(manager, mExtExtras);
        }
    }

    /**
     * 当 Bridge 处于 Not Ready 时，从已存储的包中寻找待就绪的配置，
     * 找到且 .jsbundle 可用时 inflate 本 Bridge 并回调 Inflate 监听器
     */
    public void tryLoad() {
        ReactLog.debug(TAG, "tryLoad");
        HYRNAppBundleConfig curConfig = null;
        // Returns at once for a bridge that is already ready or was built without a waiting
        // config, so calls after a successful load end here.
        if (!isNotReady || mDownloadingConfig == null) {
            ReactLog.debug(TAG, "this bridge has ready or config is invalid");
            return;
        }
        // only for publish center
        if (isPublishPlatform) {
            // Scans the module's stored configs in the returned order and keeps the first whose
            // local copy has all its bundle files; if none qualifies, curConfig stays null and the
            // check below stops the load.
            if (mDownloadingConfig.moduleName != null) {
                List<HYRNAppBundleConfig> configs = HYRNBundleManager
                        .getInstance()
                        .storedAppConfigWithModule(mDownloadingConfig.moduleName, true, true);
                if (configs != null && configs.size() > 0) {
                    for (HYRNAppBundleConfig targetConfig : configs) {
                        HYRNAppBundleConfig targetLocalConfig = HYRNBundleManager
                                .getInstance()
                                .findLocalConfigWith(targetConfig);
                        if (targetLocalConfig != null && targetLocalConfig.isAllJsBundleExists()) {
                            curConfig = targetLocalConfig;
                            break;
                        }
                    }
                }
            } else {
                ReactLog.error(TAG, "this bridge has ready or config moduleName is null");
                return;
            }
        } else {
            // Outside the publish path the exact stored bundle is needed, so both the module name
            // and the md5 must be known.
            if (mDownloadingConfig.moduleName == null || mDownloadingConfig.md5 == null) {
                ReactLog.debug(TAG, "this bridge has no waiting download config");
                return;
            }
            // 从已存储的包中寻找是否有待就绪的包
            curConfig = HYRNBundleManager.getInstance().bundleConfigWith(mDownloadingConfig.moduleName, mDownloadingConfig.md5);
        }
        // 校验 [.jsbundle] 可用性
        if (!isNotReady || curConfig == null || !curConfig.isJsBundleExists() || curConfig.baseBundle == null || !curConfig.baseBundle.isJsBundleExists()) {
            ReactLog.debug(TAG, "tryLoad failed %b,config=%s", isNotReady, curConfig);
            return;
        }
        // Reached only when the business bundle and its base bundle both exist on disk. The flag
        // is cleared after inflating, and the inflate listener is dropped after firing, so it runs
        // at most once per registration.
        HYRNBridgeManager.getInstance().inflateBridgeWithConfig(this, curConfig, mExtExtras);
        ReactLog.debug(TAG, "tryLoad success config=%s", curConfig);
        isNotReady = false;
        if (mOnBridgeInflateListener != null) {
            mOnBridgeInflateListener.onSuccess();
            mOnBridgeInflateListener = null;
        }
    }

    /**
     * Builds a debug summary only when both configs are set; empty fields print as null. For
     * module "home", md5 "ab", version "1.0" and base md5 "cd", version "2.0" the text is
     * "[RELEASE]\nbiz:\nmodule=home\nmd5=\nab\nversion=1.0\nbase:\nmd5=\ncd\nversion=2.0\n".
     */
    public String getConfigInfo() {
        if (mBaseConfig == null || mBusiConfig == null) {
            return "[RELEASE]\nnull";
        }
        StringBuilder sb = new StringBuilder("[RELEASE]").append("\n");
        sb.append("biz:").append("\n");
        sb.append("module=").append(!TextUtils.isEmpty(mBusiConfig.moduleName) ? mBusiConfig.moduleName : "null").append("\n");
        sb.append("md5=\n").append(!TextUtils.isEmpty(mBusiConfig.md5) ? mBusiConfig.md5 : "null").append("\n");
        sb.append("version=").append(!TextUtils.isEmpty(mBusiConfig.version) ? mBusiConfig.version : "null").append("\n");
        sb.append("base:").append("\n");
        sb.append("md5=\n").append(!TextUtils.isEmpty(mBaseConfig.md5) ? mBaseConfig.md5 : "null").append("\n");
        sb.append("version=").append(!TextUtils.isEmpty(mBaseConfig.version) ? mBaseConfig.version : "null").append("\n");
        return sb.toString();
    }

    public void markDev() {
        isDevBridge = true;
    }

    public boolean isDev() {
        return isDevBridge;
    }

    /**
     * 是否未就绪
     */
    public boolean isNotReady() {
        return isNotReady;
    }

    /**
     * Mark this bridge invalid
     */
    public void markInvalid() {
        // The flag is one-way: nothing in this class clears it.
        isInvalid = true;
    }

    /**
     * Is this bridge can be used
     *
     * @return true - invalid,  false - valid
     */
    public boolean isInvalid() {
        return isInvalid;
    }

    /**
     * 展示调试菜单
     */
    public void showDevOptionsDialog() {
        // Does nothing until a manager has been attached.
        if (manager != null) {
            manager.showDevOptionsDialog();
        }
    }

    /**
     * Loads a business bundle into a bridge whose base bundle is already running; the listener may
     * be null, and each rejected request reports onFailed through it.
     */
    public void loadScript(@NonNull HYRNAppBundleConfig targetConfig, @Nullable final OnScriptLoadListener listener) {
        if (TextUtils.isEmpty(targetConfig.filePath)) {
            ReactLog.error(TAG, "loadScript failed cause filePath is empty");
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }
        // Base and ext-base configs are refused, so this method only loads business code.
        if (targetConfig.isBaseModule() || targetConfig.isExtBaseModule()) {
            ReactLog.error(TAG, "loadScript failed cause config is base");
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }
        // Covers a bridge without a base bundle or already holding business code. If no business
        // config is recorded yet, the config is stored and success is reported without running any
        // script; otherwise the request fails.
        if (!isLoadBase || isLoadBusi) {
            if (this.mBusiConfig == null) {
                this.mBusiConfig = targetConfig;
                ReactLog.error(TAG, "loadScript success cause bridge busi is null");
                if (listener != null) {
                    listener.onSuccess();
                }
            } else {
                ReactLog.error(TAG, "loadScript failed cause isLoadBase=%b,isLoadBusi=%b", isLoadBase, isLoadBusi);
                if (listener != null) {
                    listener.onFailed();
                }
            }
            return;
        }
        // Run by the manager once the script has loaded; it stamps busiBundleLoadEnd before
        // notifying the listener, so busiBundleLoad and busiBundleLoadEnd bracket the load.
        final Runnable callback = new Runnable() {
            @Override
            public void run() {
                ReactLog.info(TAG, "loadScript Success");
                mReactReportEntry.busiBundleLoadEnd = System.currentTimeMillis();
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        };
        try {
            // busiBundleLoad is stamped before the load call; version, mBusiConfig and isLoadBusi
            // are set as soon as the call returns without throwing, independent of when the
            // callback runs.
            mReactReportEntry.busiBundleLoad = System.currentTimeMillis();
            // isFromAssets chooses reading through the application's AssetManager; any other path
            // is read from the file system.
            if (targetConfig.isFromAssets()) {
                ReactLog.info(TAG, "load script from assets: %s", targetConfig.filePath);
                manager.loadScriptFromAssets(HYReact.getApplication().getAssets(), targetConfig.filePath, callback);
            } else {
                ReactLog.info(TAG, "load script from sandbox: %s", targetConfig.filePath);
                manager.loadScriptFromFile(targetConfig.filePath, targetConfig.filePath, callback);
            }
            mReactReportEntry.busiBundleVersion = targetConfig.version;
            this.mBusiConfig = targetConfig;
            isLoadBusi = true;
        } catch (Exception e) {
            // Any exception while issuing the load, such as from a null manager, leaves isLoadBusi
            // and mBusiConfig unchanged and reports failure.
            ReactLog.error(TAG, "loadScript failed %s", e);
            if (listener != null) {
                listener.onFailed();
            }
        }
    }

    /**
     * [Reaction] 当 Bridge 执行回收的时候触发本事件
     */
    public void recycle() {
        // A registered listener takes over the bridge and the manager is left untouched here;
        // without one, the manager is destroyed and cleared 500 ms later on the main handler. With
        // neither a listener nor a manager, nothing happens.
        if (mOnBridgeRecycledListener != null) {
            mOnBridgeRecycledListener.onRecycled(this);
        } else if (manager != null) {
            ThreadCenter.mainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ReactLog.info(TAG, "destroy bridge");
                    manager.destroy();
                    manager.clearDynamic();
                }
            }, 500);
        }
    }

    public void setOnBridgeRecycledListener(OnBridgeRecycledListener listener) {
        mOnBridgeRecycledListener = listener;
    }

    public void setOnBridgeInflateListener(OnBridgeInflateListener listener) {
        mOnBridgeInflateListener = listener;
    }

    /**
     * Called by recycle with this bridge in place of the delayed destroy of its manager.
     */
    public interface OnBridgeRecycledListener {

        void onRecycled(HYRNBridge invalidBridge);
    }

    /**
     * Result of loadScript; onSuccess can fire immediately when the config is only recorded, or
     * later from the manager's load callback.
     */
    public interface OnScriptLoadListener {

        void onSuccess();

        void onFailed();
    }

    /**
     * tryLoad calls onSuccess after a successful inflate and then unregisters the listener.
     */
    public interface OnBridgeInflateListener {

        void onSuccess();

        void onError();
    }
}
