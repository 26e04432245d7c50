/*
 * Hosts a single React Native fragment and switches between loading, error and content containers.
 * onCreate takes the fragment from the FragmentManager after recreation, or otherwise from
 * ReactMapManager via the "rn_act_frag_key" extra put there by YomeReactRouter. A
 * YomeReactFragment gets this activity's load listener and controller delegate, and the fragment
 * is added only if the container is still empty. The @Callback methods serve NavigationBar and
 * RNShare calls: they update the action bar on the UI thread and resolve the promise straight
 * away. ActivityControllerDelegate forwards controller arguments to ReactPageController while
 * holding the activity only weakly.
 */
package com.dallevex.hybrid.react.yome.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.dallevex.hybrid.react.HYReact;
import com.dallevex.hybrid.react.ReactLog;
import com.dallevex.hybrid.react.base.IReactActivity;
import com.dallevex.hybrid.react.base.ReactActivityDelegate;
import com.dallevex.hybrid.react.controller.Callback;
import com.dallevex.hybrid.react.controller.ReactPageController;
import com.dallevex.hybrid.react.ui.HYReactActionBar;
import com.dallevex.hybrid.react.ui.OnReactLoadListener;
import com.dallevex.hybrid.react.utils.FixBugUtils;
import com.dallevex.hybrid.react.utils.FixLeakUtil;
import com.dallevex.hybrid.react.utils.ReactHelper;
import com.dallevex.hybrid.react.yome.utils.ReactMapManager;
import com.dallevex.niko.react.R;

import java.lang.ref.WeakReference;

public class YomeReactActivity extends AppCompatActivity implements IReactActivity{

    private static final String TAG = "HYReactActivity";

    private HYReactActionBar mReactActionBar;
    private FrameLayout mLoadingContainer;
    private FrameLayout mErrorContainer;
    private FrameLayout mContentContainer;

    /**
     * This maps the fragment's load phases onto the three containers. It is the only caller of
     * showContent, so without it the page stays on the loading view.
     */
    private OnReactLoadListener mOnReactLoadListener = new OnReactLoadListener() {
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
    /**
     * The delegate holds this activity through a WeakReference, so a fragment keeping the delegate
     * does not stop the activity from being collected.
     */
    private YomeReactFragment.IControllerDelegate mControllerDelegate = new ActivityControllerDelegate(this);
    /**
     * This runs as a field initializer during construction, before onCreate. A subclass override
     * of createReactActivityDelegate therefore runs before that subclass's own fields are
     * initialized.
     */
    private final ReactActivityDelegate mReactActivityDelegate = createReactActivityDelegate();

    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        FixBugUtils.fixBugTransition(this);

        mReactActivityDelegate.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hy_react);

        // This must follow setContentView, because it looks up views from the layout. It must also
        // precede showLoading, which dereferences the containers it assigns.
        initReactContent();

        Bundle args = this.getIntent().getExtras();
        showLoading();
        Fragment reactFragment = null;
        // The get(...) != null test distinguishes a missing key from a stored value, because
        // getLong returns 0 when the key is absent.
        if(args != null && args.get("rn_act_frag_key") != null){
            long rn_act_frag_key = args.getLong("rn_act_frag_key");
            reactFragment = ReactMapManager.get().getFragment(rn_act_frag_key);
        }
        // After recreation, such as a rotation, the FragmentManager has restored the fragment.
        // That restored fragment replaces the map lookup result.
        if(getSupportFragmentManager() != null && getSupportFragmentManager().findFragmentById(R.id.hy_react_fragment_container) != null){
            reactFragment =  getSupportFragmentManager().findFragmentById(R.id.hy_react_fragment_container);
        }
        // The error view is shown and no listener is wired.
        if(reactFragment == null) {
            showError();
            ReactLog.error(TAG, "fragment is null");
            return;
        }

        // A fragment of any other type gets no load listener, so the loading view stays visible.
        if (reactFragment instanceof YomeReactFragment){
            ((YomeReactFragment)reactFragment).setControllerDelegate(mControllerDelegate);
            ((YomeReactFragment)reactFragment).setOnReactLoadListener(mOnReactLoadListener);
        }

        // Adding only into an empty container avoids adding a second copy over a restored
        // fragment.
        if(getSupportFragmentManager() != null && getSupportFragmentManager().findFragmentById(R.id.hy_react_fragment_container) == null){
            getSupportFragmentManager().beginTransaction().add(R.id.hy_react_fragment_container, reactFragment).commit();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        FixLeakUtil.fixInputMethodManagerLeak(this);
    }

    @Nullable
    private YomeReactFragment getReactFragment() {
        // This returns null if the container is empty or holds a fragment that is not a
        // YomeReactFragment.
        if (getSupportFragmentManager() != null && getSupportFragmentManager().findFragmentById(R.id.hy_react_fragment_container) != null) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.hy_react_fragment_container);
            return fragment instanceof YomeReactFragment ? (YomeReactFragment) fragment : null;
        } else {
            return null;
        }
    }

    private void initReactContent() {
        createLoadingView();
        createErrorView();
        mContentContainer = findViewById(R.id.hy_react_fragment_container);
        mReactActionBar = findViewById(R.id.hy_react_action_bar);
        // The launching Intent carries the title and the hideBar, barTranslucent and
        // hideShareButton flags written by YomeReactRouter.
        mReactActionBar.setup(getIntent(), mContentContainer);
        setReactBackgroundColor(getIntent());
    }

    private void createLoadingView(){
        mLoadingContainer = findViewById(R.id.hy_react_loading_container);
        // The shared state view creator fills this container with the app's loading view.
        HYReact.getReactStateViewCreator().createLoadingView(mLoadingContainer);
    }

    private void createErrorView(){
        mErrorContainer = findViewById(R.id.hy_react_error_container);
        HYReact.getReactStateViewCreator().createErrorView(mErrorContainer);
    }

    private void showLoading(){
        // Each show method makes exactly one of the three containers visible and hides the other
        // two.
        mErrorContainer.setVisibility(View.GONE);
        mLoadingContainer.setVisibility(View.VISIBLE);
        mContentContainer.setVisibility(View.GONE);
    }

    private void showContent(){
        mErrorContainer.setVisibility(View.GONE);
        mLoadingContainer.setVisibility(View.GONE);
        mContentContainer.setVisibility(View.VISIBLE);
    }

    private void showError(){
        mErrorContainer.setVisibility(View.VISIBLE);
        mLoadingContainer.setVisibility(View.GONE);
        mContentContainer.setVisibility(View.GONE);
    }

    private void finishActivity() {
        try {
            // The keyboard is hidden first so it does not linger after the page closes.
            // onBackPressed lets fragment back handling run, and if that throws, the activity
            // simply finishes.
            hideSoftKeyboard();
            this.onBackPressed();
        } catch (Exception e) {
            ReactLog.error(TAG, "finishActivity crashed %s", e);
            this.finish();
        }
    }

    protected void hideSoftKeyboard() {
        final InputMethodManager inputMethodManager = (InputMethodManager) getApplication().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Callback(func = "setupBackButton", module = "NavigationBar")
    public void setupBackButton(ReadableMap arguments, Promise promise) {
        // The argument is "hidden" but the action bar takes "visible", hence the negation. The
        // defaults are visible and black.
        final boolean hidden = ReactHelper.safelyParseBoolean(arguments, "hidden", false);
        final int color = ReactHelper.safelyParseInt(arguments, "color", Color.BLACK);
        // runOnUiThread posts the update when called off the UI thread, in which case the promise
        // below resolves before the action bar has changed.
        runOnUiThread(() -> {
            if (mReactActionBar != null) {
                mReactActionBar.setBackButtonStyle(!hidden, color);
            }
        });
        // A null promise is allowed; the style change still happens.
        if (promise != null) {
            promise.resolve(null);
        }
    }

    @Callback(func = "setupTitle", module = "NavigationBar")
    public void setupTitle(ReadableMap arguments, Promise promise) {
        // With no "text" argument, a null title is passed through.
        final String titleText = ReactHelper.safelyParseString(arguments, "text", null);
        final int color = ReactHelper.safelyParseInt(arguments, "color", Color.BLACK);
        runOnUiThread(() -> {
            if (mReactActionBar != null) {
                mReactActionBar.setTitleStyle(titleText, color);
            }
        });
        if (promise != null) {
            promise.resolve(null);
        }
    }

    @Callback(func = "setupBar", module = "NavigationBar")
    public void setupBar(ReadableMap arguments, Promise promise) {
        // Unlike the button and title callbacks, the bar colour defaults to white.
        final int color = ReactHelper.safelyParseInt(arguments, "color", Color.WHITE);
        runOnUiThread(() -> {
            if (mReactActionBar != null) {
                mReactActionBar.setActionBarStyle(color);
            }
        });
        if (promise != null) {
            promise.resolve(null);
        }
    }

    @Callback(func = "setupShareButton", module = "NavigationBar")
    public void setupShareButton(ReadableMap arguments, Promise promise) {
        final boolean hidden = ReactHelper.safelyParseBoolean(arguments, "hidden", false);
        final int color = ReactHelper.safelyParseInt(arguments, "color", Color.BLACK);
        runOnUiThread(() -> {
            if (mReactActionBar != null) {
                mReactActionBar.setShareButtonStyle(!hidden, color);
            }
        });
        if (promise != null) {
            promise.resolve(null);
        }
    }

    @Callback(func = "setShareInfo", module = "RNShare")
    public void setShareInfo(ReadableMap arguments, Promise promise) {
        // The share arguments are not read; the call only resolves the promise.
        if (promise != null) {
            promise.resolve(null);
        }
    }

    private void setReactBackgroundColor(Intent intent) {
    }

    /**
     * The class is static so it carries no implicit reference to the outer activity; the only
     * reference is the weak one.
     */
    private static class ActivityControllerDelegate implements YomeReactFragment.IControllerDelegate {
        private WeakReference<Activity> mActivityWeakRef;
        ActivityControllerDelegate(Activity activity) {
            mActivityWeakRef = new WeakReference<>(activity);
        }

        @Override
        public boolean process(ReactPageController.Argument argument) {
            if (mActivityWeakRef == null) {
                return false;
            }
            Activity activity = mActivityWeakRef.get();
            // Once the activity has been collected, arguments are reported as unprocessed.
            if (activity == null) {
                return false;
            }
            // The result is whatever ReactPageController.invokeCallback reports for this activity
            // and argument.
            return ReactPageController.invokeCallback(activity, argument);
        }
    }
}
