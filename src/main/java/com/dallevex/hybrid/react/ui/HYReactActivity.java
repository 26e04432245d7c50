/*
 * Activity hosting a React Native fragment under a HYReactActionBar, with loading, error and
 * content containers switched so that one is visible at a time. onCreate builds the bar and state
 * views, then takes the fragment either from ReactMapManager, using the id in the
 * "rn_act_frag_key" extra, or after recreation from the fragment manager. It wires up the
 * fragment's load listener and controller delegate and adds the fragment if it is not already
 * attached. Methods tagged @Callback handle NavigationBar and RNShare calls from JavaScript,
 * posting bar changes to the UI thread and resolving the promise at once.
 */
package com.dallevex.hybrid.react.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.dallevex.hybrid.react.HYReact;
import com.dallevex.hybrid.react.R;
import com.dallevex.hybrid.react.ReactLog;
import com.dallevex.hybrid.react.base.IReactActivity;
import com.dallevex.hybrid.react.base.ReactActivityDelegate;
import com.dallevex.hybrid.react.controller.Callback;
import com.dallevex.hybrid.react.controller.ReactPageController;
import com.dallevex.hybrid.react.utils.FixBugUtils;
import com.dallevex.hybrid.react.utils.FixLeakUtil;
import com.dallevex.hybrid.react.utils.ReactHelper;
import com.dallevex.hybrid.react.utils.ReactMapManager;
import com.dallevex.mtp.api.MTPApi;

import java.lang.ref.WeakReference;

/**
 * Function: ReactNative基础页
 */
public class HYReactActivity extends Activity implements HYReactActionBar.OnReactActionBarListener, IReactActivity {

    private static final String TAG = "HYReactActivity";

    private HYReactActionBar mReactActionBar;   // 标题栏
    private FrameLayout mContentContainer;      // 页面RN内容
    private FrameLayout mLoadingContainer;      // 页面加载中
    private FrameLayout mErrorContainer;        // 页面加载错误

    // 页面初始化加载回调
    private OnReactLoadListener mOnReactLoadListener = new OnReactLoadListener() {
        // The fragment's load callbacks drive the three containers: start shows loading, finish
        // shows content, and error shows the error view.
        @Override
        public void onLoadStart() {
            showLoading();
        }

        @Override
        public void onLoadFinished() {
            showContent();
        }

        @Override
        public void onLoadError() {
            showError();
        }
    };

    // 接收RN事件委托
    private HYReactFragment.IControllerDelegate mControllerDelegate = new ActivityControllerDelegate(this);

    /**
     * 多态处理，可以基于基类做定制化实现
     */
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this);
    }

    /**
     * This field initializer runs during construction, before any subclass's own field
     * initializers, so an override of createReactActivityDelegate must not rely on subclass
     * fields.
     */
    private final ReactActivityDelegate mReactActivityDelegate = createReactActivityDelegate();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before content is added, which is why it comes ahead of
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FixBugUtils.fixBugTransition(this);
        mReactActivityDelegate.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hy_react);

        // initReactContent must run before showLoading, because the show methods use the
        // containers it looks up.
        initReactContent();
        Bundle bundle = getIntent().getExtras();
        showLoading();

        Fragment reactFragment = null;
        if (null != bundle && null != bundle.get("rn_act_frag_key")) {
            // 根据传入的FragmentId，利用Map管理，实现Fragment的复用，其中当前容器用于实现Fragment（RNView）和Activity（包含ActionBar的页面）的解耦
            long fragmentId = bundle.getLong("rn_act_frag_key");
            reactFragment = ReactMapManager.get().getFragment(fragmentId);
        }

        // After recreation, the fragment manager already holds the restored fragment. It takes
        // priority over the map lookup, so the listener and delegate are attached to the instance
        // actually on screen.
        if (null != getFragmentManager() && null != getFragmentManager().findFragmentById(R.id.hy_react_fragment_container)) {
            reactFragment = getFragmentManager().findFragmentById(R.id.hy_react_fragment_container);
        }

        // With no fragment from either source, the page stays on the error view and nothing is
        // added.
        if (null == reactFragment) {
            showError();
            ReactLog.error(TAG, "fragment is null");
            return;
        }

        // Only HYReactFragment gets the load listener; any other fragment type leaves the loading
        // view showing, since nothing else here switches it.
        if (reactFragment instanceof HYReactFragment) {
            HYReactFragment fragment = (HYReactFragment) reactFragment;
            fragment.setControllerDelegate(mControllerDelegate);
            fragment.setOnReactLoadListener(mOnReactLoadListener);
        }

        // Adding only when the container is empty avoids a second copy when the restored fragment
        // is already attached.
        if (null != getFragmentManager() &&
                null == getFragmentManager().findFragmentById(R.id.hy_react_fragment_container)) {
            getFragmentManager().beginTransaction()
                    .add(R.id.hy_react_fragment_container, reactFragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FixLeakUtil.fixInputMethodManagerLeak(this);
    }

    @Nullable
    private HYReactFragment getReactFragment() {
        // Returns null when the container is empty or holds a fragment of another type; the caller
        // checks for null.
        if (null != getFragmentManager() && null != getFragmentManager().findFragmentById(R.id.hy_react_fragment_container)) {
            Fragment fragment = getFragmentManager().findFragmentById(R.id.hy_react_fragment_container);
            if (fragment instanceof HYReactFragment) {
                return (HYReactFragment) fragment;
            }
        }
        return null;
    }

    // 初始化RN页面
    private void initReactContent() {
        createLoadingView();
        createErrorView();

        mContentContainer = findViewById(R.id.hy_react_fragment_container);
        mReactActionBar = findViewById(R.id.hy_react_action_bar);
        // The listener must be set before setup, because setup reads its show answers immediately.
        mReactActionBar.setOnReactActionBarListener(this);
        mReactActionBar.setup(getIntent(), mContentContainer);

        setReactBackgroundColor(getIntent());
    }

    private void createLoadingView() {
        mLoadingContainer = findViewById(R.id.hy_react_loading_container);
        HYReact.getReactStateViewCreator().createLoadingView(mLoadingContainer);
    }

    private void createErrorView() {
        mErrorContainer = findViewById(R.id.hy_react_error_container);
        HYReact.getReactStateViewCreator().createErrorView(mErrorContainer);
    }

    private void showLoading() {
        mErrorContainer.setVisibility(View.GONE);
        mLoadingContainer.setVisibility(View.VISIBLE);
        mContentContainer.setVisibility(View.GONE);
    }

    private void showContent() {
        mErrorContainer.setVisibility(View.GONE);
        mLoadingContainer.setVisibility(View.GONE);
        mContentContainer.setVisibility(View.VISIBLE);
    }

    private void showError() {
        mErrorContainer.setVisibility(View.VISIBLE);
        mLoadingContainer.setVisibility(View.GONE);
        mContentContainer.setVisibility(View.GONE);
    }

    // 是否展示右上角的更多按钮
    @Override
    public boolean showMoreButton() {
        // The more button appears only when MTPApi reports a debuggable environment; its click
        // opens the fragment's more options.
        return MTPApi.ENVVAR.isDebuggable();
    }

    @Override
    public void onMoreButtonClick(View view) {
        HYReactFragment fragment = getReactFragment();
        if (null != fragment){
            fragment.showMoreOptions();
        }
    }

    // 是否展示返回按钮
    @Override
    public boolean showBackButton() {
        return true;
    }

    @Override
    public void onBackButtonClick(View view) {
        finishActivity();
    }

    // 是否展示分享按钮
    @Override
    public boolean showShareButton() {
        // Because this returns false, the share button starts GONE with no click listener;
        // setupShareButton can later make it visible.
        return false;
    }

    @Override
    public void onShareButtonClick(View view) {
    }

    // 设置页面背景透明度
    private void setReactBackgroundColor(Intent intent) {
    }

    private void finishActivity() {
        // The keyboard is hidden, then onBackPressed runs the normal back handling. If either step
        // throws, the error is logged and the activity is finished directly.
        try {
            hideSoftKeyboard();
            onBackPressed();
        } catch (Exception e) {
            ReactLog.error(TAG, "finishActivity crashed %s", e);
            finish();
        }
    }

    /**
     * 返回时关闭键盘
     */
    protected void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getApplication()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            // The decor view's window token targets this activity's window whichever view holds
            // focus; flag 0 requests a plain hide.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 自定义返回按钮或者隐藏返回按钮
     *
     * @hidden 是否隐藏返回按钮，默认：false
     * @color 返回按钮颜色
     */
    @Callback(func = "setupBackButton", module = "NavigationBar")
    public void setupBackButton(ReadableMap options, Promise promise) {
        // hidden defaults to false and color to black, e.g. {hidden: true} gives show = false with
        // a black tint.
        boolean show = !ReactHelper.safelyParseBoolean(options, "hidden", false);
        int color = ReactHelper.safelyParseInt(options, "color", Color.BLACK);
        // View changes are posted to the UI thread, and the promise resolves without waiting for
        // them to run; runOnUiThread runs them immediately if already on the UI thread.
        runOnUiThread(() -> {
            if (null != mReactActionBar) {
                mReactActionBar.setBackButtonStyle(show, color);
            }
        });
        if (null != promise) {
            promise.resolve(null);
        }
    }

    /**
     * 自定义标题栏
     *
     * @text 标题文本
     * @color 标题颜色（同上）
     */
    @Callback(func = "setupTitle", module = "NavigationBar")
    public void setupTitle(ReadableMap options, Promise promise) {
        // A missing text gives null, which setTitle ignores, so only the colour is applied.
        String text = ReactHelper.safelyParseString(options, "text", null);
        int color = ReactHelper.safelyParseInt(options, "color", Color.BLACK);
        runOnUiThread(() -> {
            if (null != mReactActionBar) {
                mReactActionBar.setTitleStyle(text, color);
            }
        });
        if (null != promise) {
            promise.resolve(null);
        }
    }

    /**
     * 自定义标题栏背景
     *
     * @color 标题栏背景颜色（同上）
     */
    @Callback(func = "setupBar", module = "NavigationBar")
    public void setupBar(ReadableMap options, Promise promise) {
        // Color defaults to white, and any call also hides the divider through setActionBarStyle.
        int color = ReactHelper.safelyParseInt(options, "color", Color.WHITE);
        runOnUiThread(() -> {
            if (null != mReactActionBar) {
                mReactActionBar.setActionBarStyle(color);
            }
        });
        if (null != promise) {
            promise.resolve(null);
        }
    }

    /**
     * 控制分享按钮
     *
     * @hidden 是否隐藏分享按钮（不传默认显示）
     * @color 分享按钮颜色（同上）
     */
    @Callback(func = "setupShareButton", module = "NavigationBar")
    public void setupShareButton(ReadableMap options, Promise promise) {
        // Same defaults as setupBackButton: shown unless hidden is true, with a black tint.
        boolean show = !ReactHelper.safelyParseBoolean(options, "hidden", false);
        int color = ReactHelper.safelyParseInt(options, "color", Color.BLACK);
        runOnUiThread(() -> {
            if (null != mReactActionBar) {
                mReactActionBar.setShareButtonStyle(show, color);
            }
        });
        if (null != promise) {
            promise.resolve(null);
        }
    }

    @Callback(func = "setShareInfo", module = "RNShare")
    public void setShareInfo(ReadableMap options, Promise promise) {
        // Resolves the promise with null without reading options.
        if (null != promise) {
            promise.resolve(null);
        }
    }

    /**
     * Holds the activity through a weak reference, so keeping this delegate does not keep the
     * activity reachable. process returns false once the activity has been collected and otherwise
     * returns the result of ReactPageController.invokeCallback.
     */
    private static class ActivityControllerDelegate implements HYReactFragment.IControllerDelegate {
        private WeakReference<Activity> mActivityWeakRef;

        ActivityControllerDelegate(Activity activity) {
            mActivityWeakRef = new WeakReference<>(activity);
        }

        @Override
        public boolean process(ReactPageController.Argument argument) {
            if (null == mActivityWeakRef) {
                return false;
            }
            Activity activity = mActivityWeakRef.get();
            if (null == activity) {
                return false;
            }
            return ReactPageController.invokeCallback(activity, argument);
        }
    }
}
