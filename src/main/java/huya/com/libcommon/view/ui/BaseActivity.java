/*
 * Base activity that wires an MVP presenter, a tag-keyed set of fragments, an optional custom
 * toolbar and lifecycle forwarding together for its subclasses. onCreate restores or adds the
 * first fragment from getFragment, then builds the presenter through createPresenter, attaches and
 * subscribes it and calls loadData; onDestroy undoes this and disposes any subscriptions added
 * through addDisposable. changeFragment and addFirstFragment share mFragment, mCurrentFlag and
 * mFragments, and onBackPressed and onActivityResult route to the fragment found through them.
 * Static counters updated in onStart and onStop classify each start as cold or hot for
 * NikoTrackerManager. Every show/hide view callback forwards to a toggle method with a null last
 * argument.
 */
package huya.com.libcommon.view.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;
import com.dallevex.niko.basebiz.common.LanguageUtil;

import huya.com.anotation.OnGrantedListener;
import huya.com.libcommon.R;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.permission.PermissionUtils;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.StatusBarUtil;
import huya.com.libcommon.view.base.IBaseActivityView;
import huya.com.libcommon.view.base.IBaseFragmentView;
import huya.com.libcommon.view.base.IFragmentCallBack;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * T is the view type the presenter is attached to, and M is the presenter; onCreate casts this to
 * T unchecked, so a subclass must implement T itself.
 */
public abstract class BaseActivity<T, M extends AbsBasePresenter<T>> extends RxBaseActivity implements IBaseActivityView, IFragmentCallBack {

    private static final String BASE_TAG = "BaseActivity";
    /**
     * Set from the saved bundle in onCreate and exposed through isSaveInstanceState.
     */
    private volatile boolean mSaveStatus = false;
    /**
     * True once a first fragment has been added or restored; NikoTrackerManager receives it in
     * onResume and onPause.
     */
    private volatile boolean mHasFragment = false;
    /**
     * When set through setForceFinish, a back press calls doFragmentFinished on the current
     * BaseFragment instead of asking the fragment to handle the press.
     */
    private volatile boolean mForceFinish = false;
    /**
     * True from onSaveInstanceState until onRestoreInstanceState or onResume; while it is true,
     * onBackPressed calls finish() instead of popping the back stack or calling
     * super.onBackPressed.
     */
    protected volatile boolean hasOnSaveInstance;

    protected RxActivityLifeManager rxActivityLifeManager;

    /**
     * Tag of the fragment last shown; it is saved under "saveTag" so the fragment can be found
     * again by tag when mFragment is null after recreation.
     */
    private String mCurrentFlag;

    /**
     * Cached current fragment; it is null after recreation until onActivityResult looks it up by
     * tag or changeFragment sets it.
     */
    private Fragment mFragment;

    protected M presenter;

    /**
     * Insertion-ordered map from tag to fragment, so clearFragmentStack always trims the oldest
     * entries first.
     */
    private Map<String, Fragment> mFragments;

    private CompositeDisposable mCompositeDisposable;

    private OnGrantedListener<BaseActivity> mOnGrantedListener;

    protected Toolbar mToolbar;

    private View mToolBarView;

    // 用于说明启动的状态，是否为冷启动还是热启动，finish activity的同时进程依然存在就认为是热启动，finish activity 之后进程就finish认为是冷启动
    private static volatile int sActivityCount = 0;

    /**
     * Only the first onStart in the process sees true and reports a cold start; every later start
     * is measured through sActivityCount.
     */
    private static volatile boolean sIsFirstOnStart = true;

    public abstract M createPresenter();

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // The override keeps only its own uiMode and copies every other field from the base
        // context's current configuration, so nothing but uiMode differs from the base resources.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These three keys are read back in onCreate when the activity is recreated from this
        // bundle.
        hasOnSaveInstance = true;
        outState.putBoolean("saveStatus", true);
        outState.putString("saveTag", mCurrentFlag);
        outState.putBoolean("saveHasFragment", mHasFragment);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        hasOnSaveInstance = false;
        super.onRestoreInstanceState(savedInstanceState);
    }

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Fetched before super.onCreate so the field is already set for anything super.onCreate
        // runs.
        rxActivityLifeManager = RxActivityLifeManager.getInstance();
        super.onCreate(savedInstanceState);
        KLog.info(BASE_TAG, "activity onCreate: " + this);
        // Runs before fragments and the presenter are created, so subclass state it sets is
        // available to getFragment and createPresenter.
        initArguments();

        mFragments = new LinkedHashMap<>();

        // On recreation the fragment manager brings back the fragments itself, so only the tag and
        // flags are restored; mFragments stays empty and mFragment stays null, and later lookups
        // go through mCurrentFlag.
        if (savedInstanceState != null) {
            mSaveStatus = savedInstanceState.getBoolean("saveStatus");
            mCurrentFlag = savedInstanceState.getString("saveTag");
            mHasFragment = savedInstanceState.getBoolean("saveHasFragment");
        } else {
            // getFragment returns null unless overridden; in that case nothing is added and
            // mHasFragment stays false. mCurrentFlag is set before addFirstFragment because that
            // method does not set it.
            BaseFragment baseFragment = getFragment();
            if (!mSaveStatus && baseFragment != null) {
                mCurrentFlag = baseFragment.getFragmentTag();
                mHasFragment = true;
                addFirstFragment(baseFragment, mCurrentFlag);
            }
        }

        // The presenter is attached before subscribe, and loadData is reached only when
        // createPresenter returned a non-null presenter.
        presenter = createPresenter();
        if (null != presenter)
            presenter.attachView((T) this);


        rxActivityLifeManager.onCreate(savedInstanceState);
        if (null != presenter) {
            presenter.subscribe();
            loadData();
        }

        // getStatusColor must return a color resource id; -1 means leave the status bar alone, and
        // nothing is applied when the status bar is translucent.
        if (!isApplyStatusBarTranslucency() && getStatusColor() != -1) {
            StatusBarUtil.setColor(this, getResources().getColor(getStatusColor()), 0);
        }


    }

    public int getStatusColor() {
        return -1;
    }



    /**
     * The listener receives the outcome of every permission request that reaches
     * onRequestPermissionsResult; with no listener the result is ignored.
     */
    public void setOnGrantedListener(OnGrantedListener<BaseActivity> mOnGrantedListener) {
        this.mOnGrantedListener = mOnGrantedListener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (null == mOnGrantedListener) {
            return;
        }
        // Below target SDK M, permissions are granted at install time, so the result array is not
        // used; this branch reports them as denied whenever hasSelfPermissions returns false.
        if (PermissionUtils.getTargetSdkVersion(this) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(this, permissions)) {
            mOnGrantedListener.onDenied(this, permissions);
        } else {
            // Exactly one of onGranted, onNeverAsk or onDenied is called per result.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                mOnGrantedListener.onGranted(this, permissions);
            } else {
                // When not every permission was granted and
                // PermissionUtils.shouldShowRequestPermissionRationale returns false, the result
                // counts as never-ask; otherwise it is a plain denial.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, permissions)) {
                    mOnGrantedListener.onNeverAsk(this, permissions);
                } else {
                    mOnGrantedListener.onDenied(this, permissions);
                }
            }
        }
    }

    /**
     * Opens the system details page for this package; its result comes back through
     * onActivityResult with the given requestCode.
     */
    public void starSettingActivityForPermission(int requestCode) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the current fragment, and a fragment found by tag is cached
        // in mFragment for later calls.
        mFragment = null == mFragment ? getSupportFragmentManager().findFragmentByTag(mCurrentFlag) : mFragment;
        if (null != mFragment) mFragment.onActivityResult(requestCode, resultCode, data);
    }


    public boolean isSaveInstanceState() {
        return mSaveStatus;
    }

    /**
     * True means every fragment added by changeFragment or addFirstFragment goes on the back stack
     * and back presses pop it.
     */
    protected abstract boolean addFragmentToBack();

    public void onBackPressed() {
        // The method returns at once whenever CommonViewUtil.isValidActivity reports true for this
        // activity.
        if (CommonViewUtil.isValidActivity(this)) {
            return;
        }
        if (addFragmentToBack()) {
            if (hasOnSaveInstance) {
                finish();
            } else {
                // With two entries a press pops one and leaves the first; with one entry the
                // activity finishes instead, so the container is never left empty.
                if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    getSupportFragmentManager().popBackStackImmediate();
                } else {
                    finish();
                }
            }
            return;
        }
        // result becomes true only when the current fragment consumed the press in its
        // onBackPress.
        boolean result = false;
        Fragment fragment = mFragment;
        if (null == fragment) {
            fragment = getSupportFragmentManager().findFragmentByTag(mCurrentFlag);
        }
        if (fragment instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) fragment;
            // With force-finish set, the fragment decides how to end and neither finish() nor
            // super.onBackPressed runs.
            if (mForceFinish) {
                baseFragment.doFragmentFinished();
                return;
            } else {
                result = ((IBaseFragmentView) fragment).onBackPress();
            }
        }
        // After state is saved, an unconsumed press calls finish() directly rather than going
        // through super.onBackPressed.
        if (hasOnSaveInstance) {
            if (result)
                return;
            finish();
        } else {
            if (result)
                return;
            super.onBackPressed();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // When isShowToolBar returns false the layout is used as is and mToolbar stays null.
        if (!isShowToolBar()) {
            return;
        }
        mToolbar = findViewById(R.id.common_toolbar);
        if (getCustomToolBar() != -1) {
            // Inflated without attaching so it can be added below with match-parent params;
            // getCustomToolBar returning -1 skips the custom view.
            mToolBarView = LayoutInflater.from(this).inflate(getCustomToolBar(), mToolbar, false);
        }
        ActionBar actionBar = getSupportActionBar();
        // With no action bar yet, the back button is wired, the custom view is placed in the
        // toolbar and the toolbar becomes the support action bar.
        if (null == actionBar) {
            setBackButtonListener();
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (null != mToolbar) {
                if (null != mToolBarView) {
                    mToolbar.removeView(mToolBarView);
                    mToolbar.addView(mToolBarView, params);
                }
                setSupportActionBar(mToolbar);
            }
        } else {
            // When an action bar already exists, home-as-up is enabled on it, and the custom view
            // is neither added nor given a back listener.
            setSupportActionBar(mToolbar);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


    protected abstract String getCurrentPage();

    @CallSuper
    @Override
    protected void onStart() {
        super.onStart();
        rxActivityLifeManager.onStart();
        // sActivityCount counts started activities across all subclasses.
        ++sActivityCount;

        if (sIsFirstOnStart) {
            sIsFirstOnStart = false;
            //冷启动
            NikoTrackerManager.getInstance().onEvent(EventEnum.START_UP_TYPE, "type", "coldStart");
        } else {
            // Example: one visible activity goes to the background, onStop drops the count to 0,
            // and returning brings it back to 1, which is reported as hot. Moving between two
            // activities gives 2, because the new onStart runs before the old onStop, so it is not
            // reported.
            if (1 == sActivityCount) {    //代表只有一个页面退到后台，所以是热启动
                NikoTrackerManager.getInstance().onEvent(EventEnum.START_UP_TYPE, "type", "hotStart");
            }
        }

    }

    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();
        // The activity is interactive again, so back presses may use the back stack normally.
        hasOnSaveInstance = false;
        rxActivityLifeManager.onResume();
        // mHasFragment tells the tracker whether the page is made of fragments; onPause passes the
        // same flag.
        NikoTrackerManager.getInstance().onResume(this, null, mHasFragment);
    }

    @CallSuper
    @Override
    protected void onPause() {
        super.onPause();
        rxActivityLifeManager.onPause();
        NikoTrackerManager.getInstance().onPause(this, null, mHasFragment);
    }

    @CallSuper
    @Override
    protected void onStop() {
        super.onStop();
        rxActivityLifeManager.onStop();
        --sActivityCount;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // AUDIO_SERVICE is served from the application context and every other service from the
        // wrapped context; the wrapper then gets the app language through LanguageUtil.
        super.attachBaseContext(LanguageUtil.attachConfigurationContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        }, LanguageUtil.getAppSettingLanguageLCID()));
    }

    @CallSuper
    @Override
    protected void onDestroy() {

        // Order of teardown: lifecycle manager, then presenter unsubscribe and detach, then the
        // fragment map, then subscriptions, all before super.onDestroy.
        rxActivityLifeManager.onDestroy();

        if (null != presenter) {
            presenter.unsubscribe();
            presenter.detachView();
        }

        if (null != mFragments) {
            mFragments.clear();
        }
        if (null != mCompositeDisposable) {
            mCompositeDisposable.dispose();
            // Nulled after dispose so a later addDisposable creates a fresh container instead of
            // adding to a disposed one.
            mCompositeDisposable = null;
        }
        KLog.info(BASE_TAG, "activity onDestroy: " + this);
        super.onDestroy();
    }

    /**
     * Subscriptions added here are disposed together in onDestroy; the container is created lazily
     * on first use.
     */
    protected final void addDisposable(Disposable disposable) {
        if (null == mCompositeDisposable) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * 初始化Activity传入参数
     */
    protected void initArguments() {

    }

    public RxActivityLifeManager getRxActivityLifeManager() {
        return rxActivityLifeManager;
    }

    @Override
    public void showError(String errorContent) {
        toggleShowError(true, errorContent, null);
    }

    @Override
    public void showException(String errorContent) {
        toggleShowError(true, errorContent, null);
    }

    @Override
    public void showNetError() {
        toggleNetworkError(true, null);
    }

    @Override
    public void showLoading(String loadingContent) {
        toggleShowLoading(true, null);
    }

    @Override
    public void showNoData(String errorContent) {
        toggleShowEmpty(true, errorContent, null);
    }

    @Override
    public void hideLoading() {
        toggleShowLoading(false, null);
    }

    @Override
    public void hideEmpty() {
        toggleShowEmpty(false, "", null);
    }

    @Override
    public void hideException() {
        toggleShowError(false, "", null);
    }

    @Override
    public void hideNetWorkError() {
        toggleNetworkError(false, null);
    }


    @LayoutRes
    protected int getCustomToolBar() {
        return R.layout.common_app_toolbar_normal;
    }

    /**
     * The back button of the custom toolbar runs onBackPressed, the same path as the system back
     * key.
     */
    protected void setBackButtonListener() {
        if (null == mToolBarView) {
            return;
        }
        ImageView leftMenu = mToolBarView.findViewById(R.id.back_btn);
        if (null != leftMenu) {
            leftMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    protected void setToolBarTitle(int titleRes) {
        // The resource is resolved to a string, so an empty string resource is ignored like an
        // empty title.
        setToolBarTitle(getString(titleRes));
    }

    protected void setToolBarTitle(String title) {
        // An empty or null title is ignored, so this method cannot clear the title.
        if (TextUtils.isEmpty(title))
            return;

        if (null == mToolBarView) {
            return;
        }

        TextView titleTv = mToolBarView.findViewById(R.id.title_text_view);
        if (null != titleTv) {
            titleTv.setText(title);
        }
    }

    protected void setBackBtnImg(Drawable drawable) {
        if (null == mToolBarView) {
            return;
        }

        ImageView leftMenu = mToolBarView.findViewById(R.id.back_btn);
        if (null != leftMenu) {
            leftMenu.setImageDrawable(drawable);
        }
    }

    protected void setToolBarBackground(int backgroundRes) {
        if (null == mToolBarView) {
            return;
        }
        mToolBarView.setBackgroundResource(backgroundRes);
    }

    protected void setToolBarTitleColor(int color) {
        if (null == mToolBarView) {
            return;
        }
        TextView titleTv = mToolBarView.findViewById(R.id.title_text_view);
        if (null != titleTv) {
            titleTv.setTextColor(color);
        }
    }

    protected void setStatusBarColor(@ColorRes int colorRes) {
        // A resource id of 0 is ignored here, whereas getStatusColor uses -1 for "no color".
        if (!isApplyStatusBarTranslucency() && colorRes != 0) {
            StatusBarUtil.setColor(this, getResources().getColor(colorRes), 0);
        }
    }

    /**
     * Must be overridden before changeFragment or addFirstFragment are used; with -1 both throw a
     * RuntimeException.
     */
    @IdRes
    protected int getFragmentContainerId() {
        return -1;
    }


    @Override
    public void changeFragment(String flag) {
        if (CommonViewUtil.isValidActivity(this))
            return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment to = getSupportFragmentManager().findFragmentByTag(flag);
        // Trimming runs before the new fragment is added, so the map holds at most five entries
        // after this call: four kept plus the new one.
        clearFragmentStack(ft, mFragments, flag);

        // The previous fragment is hidden, not removed, so its state is kept for a later switch
        // back.
        if (null != mFragment) {
            ft.hide(mFragment);
        } else {
            Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(mCurrentFlag);
            if (null != currentFragment) {
                ft.hide(currentFragment);
            }
        }
        if (null == to) {
            // getFragment takes no tag, so whatever it returns is stored and added under flag.
            to = getFragment();
            if (getFragmentContainerId() == -1) {
                throw new RuntimeException("The container id Which add Fragment is Invalidate");
            }
            mFragments.put(flag, to);
            ft.add(getFragmentContainerId(), to, flag);
            if (addFragmentToBack()) {
                ft.addToBackStack(flag);
            }
        } else {
            ft.show(to);
        }

        mFragment = to;
        mCurrentFlag = flag;
        // Commits even after state is saved; such a commit can be lost if the activity is then
        // destroyed.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void addFirstFragment(Fragment fragment, String flag) {
        if (CommonViewUtil.isValidActivity(this))
            return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (getFragmentContainerId() == -1) {
            throw new RuntimeException("The container id Which add Fragment is Invalidate");
        }
        // The argument is stored in the map and in mFragment even when an existing fragment with
        // the same tag is shown instead of it.
        mFragments.put(flag, fragment);
        Fragment to = getSupportFragmentManager().findFragmentByTag(flag);
        if (null == to) {
            ft.add(getFragmentContainerId(), fragment, flag);
        } else {
            ft.show(to);
        }
        if (addFragmentToBack()) {
            ft.addToBackStack(flag);
        }
        mFragment = fragment;
        ft.commitAllowingStateLoss();
    }

    /**
     * Default null means no first fragment; changeFragment also calls this for every tag not yet
     * added.
     */
    public BaseFragment getFragment() {
        return null;
    }

    public void firstFragment() {
        // Pops until at most one entry is left; with an empty back stack nothing is popped.
        while (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    private void clearFragmentStack(FragmentTransaction ft, Map<String, Fragment> fragments, String flag) {
        // Example: tags a,b,c,d,e in insertion order and flag c: a is removed, the size drops to 4
        // and the loop stops. The target tag and empty tags are skipped, and each removal updates
        // both the transaction and the map.
        if (fragments.size() > 4) {
            Set<String> keys = fragments.keySet();
            if (null != keys) {
                Iterator<String> iterator = keys.iterator();
                while (iterator.hasNext()) {
                    if (fragments.size() == 4)
                        break;
                    String fragmentFlag = iterator.next();
                    if (CommonUtil.isEmpty(fragmentFlag) || fragmentFlag.equals(flag))
                        continue;
                    Fragment fragment = fragments.get(fragmentFlag);
                    ft.remove(fragment);
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Commits synchronously, and only for a fragment that is currently added.
     */
    protected void removeFragment(Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (null != fragment && null != supportFragmentManager && fragment.isAdded()) {
            supportFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commitNowAllowingStateLoss();
        }
    }

    protected void replaceFragment(int containerId, Fragment fragment, String tag) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // A fragment that is already added is left untouched; otherwise the container's contents
        // are replaced synchronously under the given tag.
        if (null != fragment && null != supportFragmentManager && !fragment.isAdded()) {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(containerId, fragment, tag);
            transaction.commitNowAllowingStateLoss();
        }
    }

    protected boolean isShowToolBar() {
        return true;
    }

    /**
     * Read by onBackPressed on the next press.
     */
    public void setForceFinish(boolean forceFinish) {
        mForceFinish = forceFinish;
    }

    protected abstract void loadData();

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected int getOverridePendingTransitionMode() {
        // The following overrides only return fixed values or mDirection to the RxBaseActivity
        // hooks: no custom transition toggle, the component class name as the current name,
        // network monitored but not continuously, and no event-bus binding here.
        return mDirection;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected String getCurrentName() {
        return getComponentName().getClassName();
    }

    @Override
    protected boolean needContinueListenNetWork() {
        return false;
    }

    @Override
    protected boolean needMonitorNetWork() {
        return true;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

}
