/*
 * Serves as the common base activity. onCreate runs a fixed sequence: enter animation,
 * registration with BaseAppManager, the shared initializer hook, optional EventBus registration
 * and immersive status bar, handleIntent, layout and view binding, the optional network observer,
 * and finally initViewsAndEvents. onDestroy undoes these registrations, keyed on the same flags.
 * Subclasses answer the abstract questions that steer those steps and receive bus events and
 * network changes through callbacks. A lazily built state-view helper wraps getLoadingTargetView,
 * and the toggle methods switch it between loading, empty, error, network-error and content.
 */
package huya.com.libcommon.view.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dallevex.niko.base.utils.EventBusManager;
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
import huya.com.libcommon.utils.StatusBarUtil;
import huya.com.libcommon.view.manager.normalmanager.BaseAppManager;

/**
 * Base of every screen: lays out getContentViewLayoutID, binds its views, registers for EventBus
 * and network changes when asked, and switches the loading target between content, loading,
 * error, empty and network-error states.
 */
public abstract class RxBaseActivity extends AppCompatActivity {

    /** Runs at the start of every activity's onCreate; set once by the application. */
    public interface CommonInitializer {
        void baseInit();
    }

    /** Transition modes for getOverridePendingTransitionMode. */
    protected static final int TRANSITION_FADE = 0;
    protected static final int TRANSITION_SLIDE = 1;

    /**
     * Static, so one hook is shared by every activity instance; while it is null, onCreate skips
     * the call.
     */
    private static CommonInitializer sCommonInitializer;

    protected int mDirection = TRANSITION_FADE;

    private INikoStateViewHelper mNikoStateViewHelper;
    private NetChangeListener mNetChangeObserver;
    private Unbinder mUnbinder;

    public static void setCommonInitializer(CommonInitializer commonInitializer) {
        sCommonInitializer = commonInitializer;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The enter animation is chosen first thing in onCreate, ahead of super.onCreate and the
        // layout.
        if (toggleOverridePendingTransition()) {
            overrideTransition(true);
        }
        super.onCreate(savedInstanceState);
        // Added to the app manager here and removed in onDestroy, so its list holds this activity
        // between those two points.
        BaseAppManager.getInstance().addActivity(this);
        if (sCommonInitializer != null) {
            sCommonInitializer.baseInit();
        }
        // isBindEventBusHere is asked again in onDestroy to decide unregistration, so it must give
        // the same answer both times for register and unregister to pair up.
        if (isBindEventBusHere()) {
            EventBusManager.register(this);
        }
        if (isApplyStatusBarTranslucency()) {
            StatusBarUtil.immersiveStatusBar(this);
        }
        Intent intent = getIntent();
        if (intent != null) {
            handleIntent(intent);
        }
        // A layout id of 0 stops onCreate with IllegalArgumentException before any layout is set;
        // getContentViewLayoutID is called again on the next line, so its answer should be stable.
        if (getContentViewLayoutID() == 0) {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        setContentView(getContentViewLayoutID());

        // The observer is always created but only registered when needMonitorNetWork is true; it
        // just forwards connect and disconnect to the subclass hooks.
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
        if (needMonitorNetWork()) {
            NetStateReceiver.registerNetworkStateReceiver(this);
            NetStateReceiver.registerObserver(mNetChangeObserver);
        }
        // Runs last, so subclasses see the intent handled, the layout set, views bound and the
        // network observer in place.
        initViewsAndEvents();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the exit animation of the same mode replaces the default
        // one.
        if (toggleOverridePendingTransition()) {
            overrideTransition(false);
        }
    }

    @Override
    protected void onDestroy() {
        BaseAppManager.getInstance().removeActivity(this);
        if (isBindEventBusHere()) {
            EventBusManager.unregister(this);
        }
        // A screen that keeps listening leaves its observer registered after it is gone.
        if (needMonitorNetWork() && !needContinueListenNetWork()) {
            // Observer and receiver are released together, matching the pair registered in
            // onCreate.
            NetStateReceiver.removeRegisterObserver(mNetChangeObserver);
            NetStateReceiver.unRegisterNetworkStateReceiver(this);
        }
        // Unbound once and cleared, so a repeated call finds null and does nothing.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }

    /** Forwards the bus's EventCenter messages to onEventComing while registered. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        // Null events are dropped rather than passed to onEventComing.
        if (eventCenter != null) {
            onEventComing(eventCenter);
        }
    }

    /**
     * With TRANSITION_SLIDE, entering slides this screen in from the left while the old one fades
     * out, and leaving fades the previous screen in while this one slides out to the right.
     * TRANSITION_FADE, or any other value, cross-fades both ways.
     */
    private void overrideTransition(boolean enter) {
        if (getOverridePendingTransitionMode() == TRANSITION_SLIDE) {
            if (enter) {
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
            } else {
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
            }
        } else {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * The state views placed over getLoadingTargetView, built when first needed; subclasses may
     * build their own.
     */
    protected INikoStateViewHelper getNikoStateViewHelper() {
        // Returns the cached helper, or null when none exists yet and there is no target view;
        // callers that need a helper go through checkTargetViewForLoading, which turns that null
        // into an exception.
        if (mNikoStateViewHelper != null || getLoadingTargetView() == null) {
            return mNikoStateViewHelper;
        }
        mNikoStateViewHelper = new NikoStateViewHelper.Builder(this)
                .setContentObject(getLoadingTargetView())
                .setEmptyView(R.layout.common_loading_no_data_layout, R.id.tv_common_no_data, R.id.try_btn)
                .setErrorView(R.layout.common_loading_exception, R.id.tv_common_exception, R.id.try_btn)
                .setNetWorkErrorView(R.layout.common_loading_no_network, R.id.tv_no_wifi, R.id.try_btn)
                .setLoadingView(R.layout.common_loading_layout, R.id.loading_text)
                .setIsShowRetryButton(isShowTryButton())
                .setOnRefreshListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clicked view's tag is cast to a State and passed on, telling the
                        // subclass which state view was retried.
                        onRefreshClick((INikoStateViewHelper.State) v.getTag());
                    }
                })
                .build();
        return mNikoStateViewHelper;
    }

    /**
     * Read only when the helper is built; changing the answer afterwards does not reach an
     * existing helper.
     */
    protected boolean isShowTryButton() {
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
            // Reached when getLoadingTargetView returns null and no subclass supplied a helper, so
            // every toggle call on such a screen throws.
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        return mNikoStateViewHelper;
    }

    protected void toggleShowLoading(boolean toggle, String msg) {
        INikoStateViewHelper helper = checkTargetViewForLoading();
        // true shows the loading view with msg; false returns to the content, whichever state was
        // showing.
        if (toggle) {
            helper.showLoading(msg);
        } else {
            helper.showContent();
        }
    }

    protected void toggleShowEmpty(boolean toggle, String msg, View.OnClickListener onClickListener) {
        INikoStateViewHelper helper = checkTargetViewForLoading();
        if (toggle) {
            // A non-null listener is handed to the helper before the empty view shows; null leaves
            // whichever refresh listener the helper already has.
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
        if (toggle) {
            if (onClickListener != null) {
                helper.setOnRefreshListener(onClickListener);
            }
            helper.showNetWorkError(null);
        } else {
            helper.showContent();
        }
    }

    protected void readyGo(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * Extras are added only when bundle is non-null; unlike the one-argument form, clazz is not
     * limited to Activity subclasses.
     */
    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        // Delegates with a null bundle, so no extras are added.
        readyGoForResult(clazz, requestCode, null);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back through onActivityResult with this requestCode.
        startActivityForResult(intent, requestCode);
    }

    /** The layout set in onCreate; 0 is not allowed. */
    protected abstract int getContentViewLayoutID();

    /** Called in onCreate with the launching intent, before the layout is set. */
    protected abstract void handleIntent(@NonNull Intent intent);

    /** Called at the end of onCreate, with the layout set and its views bound. */
    protected abstract void initViewsAndEvents();

    /** The view the state views replace, or null for none. */
    protected abstract View getLoadingTargetView();

    protected abstract void onEventComing(EventCenter eventCenter);

    protected abstract void onNetworkConnected(int type);

    protected abstract void onNetworkDisConnected();

    protected abstract boolean isApplyStatusBarTranslucency();

    protected abstract boolean isBindEventBusHere();

    protected abstract boolean toggleOverridePendingTransition();

    protected abstract int getOverridePendingTransitionMode();

    protected abstract String getCurrentName();

    /** Whether the network listener stays registered after this screen is gone. */
    protected abstract boolean needContinueListenNetWork();

    /**
     * Read in onCreate to register the observer and receiver and again in onDestroy to release
     * them, so it should not change over the activity's life.
     */
    protected abstract boolean needMonitorNetWork();
}
