/*
 * Base fragment that creates its presenter in onCreate, attaches it in onCreateView and detaches
 * it in onDestroyView. It merges lifecycle, hidden-state and setUserVisibleHint callbacks into one
 * visibility signal. dispatchUserVisibleHint is the single gate: it tracks currentVisibleState,
 * refuses to show while a NikoBaseFragment parent is invisible, calls onFragmentResume or
 * onFragmentPause, and forwards the change to visible children, posting the visible case to the
 * main thread. It also routes permission results to an OnGrantedListener, holds an Rx disposable
 * bag, and offers state-view toggles and fragment transaction helpers.
 */
package huya.com.libcommon.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.basebiz.common.EventCenter;

import huya.com.anotation.OnGrantedListener;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.permission.PermissionUtils;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.base.IBaseFragmentView;
import huya.com.libcommon.view.ui.RxBaseFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 用Presenter模式实现公共的Fragment，主要是通过Presenter层进行数据的获取
 */
public abstract class NikoBaseFragment<T, D extends AbsBasePresenter<T>> extends RxBaseFragment implements IBaseFragmentView {
    private static String TAG = "NikoBaseFragment";

    protected D presenter;
    private Handler mHandler;
    private CompositeDisposable mCompositeDisposable;
    private OnGrantedListener<NikoBaseFragment> mOnGrantedListener;
    /**
     * True until the first visible dispatch after the view is created; onDestroyView resets it, so
     * a recreated view reports a first resume again.
     */
    private boolean mIsFirstVisible = true;
    /**
     * Set once onActivityCreated runs; until then setUserVisibleHint only stores the hint, because
     * onActivityCreated makes the first dispatch itself.
     */
    private boolean isViewCreated = false;
    /**
     * The visibility last reported to the subclass; child fragments read it through
     * isSupportVisible to decide whether they may show.
     */
    private boolean currentVisibleState = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before any view exists, so subclasses may use it from
        // onCreateView onward. createPresenter may return null, and each use checks for that.
        presenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View onCreateViewResult = super.onCreateView(inflater, container, savedInstanceState);
        if (presenter != null) {
            // Unchecked cast: the subclass must implement the view type T, or the presenter fails
            // later when it calls back.
            presenter.attachView((T) this);
        }
        return onCreateViewResult;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        // The first dispatch happens here rather than in onResume, because onResume skips dispatch
        // while mIsFirstVisible is true.
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions go through the same gate as paging and lifecycle.
        if (hidden) {
            dispatchUserVisibleHint(false);
        } else {
            dispatchUserVisibleHint(true);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        NikoTrackerManager.getInstance().onResume(getActivity(), getClass().getCanonicalName(), true);
        // Re-shows only after the first visible dispatch, which comes from onActivityCreated; the
        // currentVisibleState check prevents a duplicate resume.
        if (!mIsFirstVisible && !isHidden() && !currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        NikoTrackerManager.getInstance().onPause(getActivity(), getClass().getCanonicalName(), true);
        // Pauses only a fragment that was reported visible and is still the selected page.
        if (currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists the hint is only stored; onActivityCreated reads it later through
        // getUserVisibleHint.
        if (isViewCreated) {
            if (isVisibleToUser && !currentVisibleState) {
                dispatchUserVisibleHint(true);
            } else if (!isVisibleToUser && currentVisibleState) {
                dispatchUserVisibleHint(false);
            }
        }
    }

    /**
     * 统一处理生命周期与setUserVisibleHint的问题
     */
    private void dispatchUserVisibleHint(boolean visible) {
        //当前Fragment是child时候，作为判断的一个要素
        if (visible && isParentInvisible()) {
            // A child cannot become visible while its NikoBaseFragment parent is invisible, but
            // hiding is always allowed.
            return;
        }

        // Repeated signals are dropped, so onFragmentResume and onFragmentPause strictly
        // alternate.
        if (currentVisibleState == visible) {
            return;
        }
        // The state is set before the isAdded check, so a fragment that is not added is marked
        // visible without onFragmentResume being called.
        currentVisibleState = visible;
        if (visible) {
            if (!isAdded()) {
                return;
            }
            if (mIsFirstVisible) {
                onFragmentResume(true);
                mIsFirstVisible = false;
            } else {
                onFragmentResume(false);
            }
            // Children are shown on a later main-loop pass, after this fragment's onFragmentResume
            // has returned and with currentVisibleState already true, so their parent check
            // passes.
            enqueueDispatchVisible();
        } else {
            // Hiding runs children first, then this fragment's onFragmentPause, the reverse of the
            // order used for showing.
            dispatchChildVisibleState(false);
            onFragmentPause();
        }
    }

    /**
     * 通过主线程Handler延后向子Fragment分发可见状态
     */
    private void enqueueDispatchVisible() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                dispatchChildVisibleState(true);
            }
        });
    }

    private Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    private boolean isParentInvisible() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof NikoBaseFragment) {
            NikoBaseFragment supportFragment = (NikoBaseFragment) parentFragment;
            // Only NikoBaseFragment parents count; a parent of any other type is treated as
            // visible.
            return !supportFragment.isSupportVisible();
        }
        return false;
    }

    private boolean isSupportVisible() {
        return currentVisibleState;
    }

    private void dispatchChildVisibleState(boolean visible) {
        if (!isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (!fragments.isEmpty()) {
            for (Fragment child : fragments) {
                if (child instanceof NikoBaseFragment ) {
                    NikoBaseFragment mySupportFragment = (NikoBaseFragment) child;
                    // Skips children that are hidden or not the selected page, since they stay
                    // invisible even when the parent shows.
                    if (mySupportFragment.isAdded() && !mySupportFragment.isHidden() && mySupportFragment.getUserVisibleHint()) {
                        mySupportFragment.dispatchUserVisibleHint(visible);
                    }
                }
            }
        }
    }

    public boolean hasFirstVisible() {
        // True once the fragment has been reported visible at least once since its view was last
        // created.
        return !mIsFirstVisible;
    }

    @Override
    @Deprecated
    protected void onFirstUserVisible() {
    }

    @Override
    @Deprecated
    protected void onUserVisible() {
    }

    @Override
    @Deprecated
    protected void onUserInvisible() {
    }

    /**
     * Hook for each change to visible; isFirstResume is true only for the first one after the view
     * is created.
     */
    protected void onFragmentResume(boolean isFirstResume) {

    }

    /**
     * Hook for each change from visible to not visible.
     */
    protected void onFragmentPause() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposables belong to the view and are cleared here; addDisposable creates a fresh bag
        // for the next view.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        if (presenter != null) {
            presenter.detachView();
        }
        isViewCreated = false;
        // With isViewCreated false, setUserVisibleHint waits for the next onActivityCreated; with
        // mIsFirstVisible true, the next show counts as a first resume.
        mIsFirstVisible = true;
    }

    public abstract D createPresenter();

    public String getFragmentTag() {
        return "fragmentTag";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            // Normally already cleared in onDestroyView; reaching this point means a disposable
            // was added after that, so it is logged and disposed.
            KLog.error("BaseFragment", "onDestroy mCompositeDisposable != null");
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }

    public void setOnGrantedListener(OnGrantedListener<NikoBaseFragment> listener) {
        this.mOnGrantedListener = listener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mOnGrantedListener != null) {
            // Below M, permissions come from install time, so a failed check is reported as denied.
            if (PermissionUtils.getTargetSdkVersion(getActivity()) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(getActivity(), permissions)) {
                mOnGrantedListener.onDenied(this, permissions);
                return;
            }
            // When every result is granted, onGranted is called.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                mOnGrantedListener.onGranted(this, permissions);
            } else {
                // A denial for which the system no longer shows a rationale is reported as
                // never-ask; any other denial is reported as denied.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(getActivity(), permissions)) {
                    mOnGrantedListener.onNeverAsk(this, permissions);
                } else {
                    mOnGrantedListener.onDenied(this, permissions);
                }
            }
        }
    }

    public void starSettingActivityForPermission(int requestCode) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Opens this app's page in system settings so the user can grant permissions by hand; the
        // result comes back with requestCode. Needs an attached activity, because getActivity() is
        // dereferenced.
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected boolean needMonitorNetWork() {
        return false;
    }

    @Override
    protected void onNetworkConnected(int type) {
        //需要有网络监控的子类重写该方法
    }

    @Override
    protected void onNetworkDisConnected() {
        //需要有网络监控的子类重写该方法
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        //需要有EventBus监控的子类重写该方法
    }

    @Override
    public void showError(String errorMsg) {
        toggleShowError(true, errorMsg, null);
    }

    @Override
    public void showException(String errorMsg) {
        toggleShowError(true, errorMsg, null);
    }

    @Override
    public void showNetError() {
        toggleNetworkError(true, null);
    }

    @Override
    public void showNoData(String emptyToastMsg) {
        toggleShowEmpty(true, emptyToastMsg, null);
    }

    @Override
    public void showLoading(String msg) {
        toggleShowLoading(true, msg);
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

    @Override
    public boolean onBackPress() {
        return false;
    }

    protected void doFragmentFinished() {
        Activity activity = getActivity();
        if (activity != null) {
            if (CommonViewUtil.isValidActivity(activity) == false) {
                activity.finish();
            }
        }
    }

    protected void readyGo(Class<? extends Activity> clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public DialogFragment showFragmentDialog(Class<? extends DialogFragment> dialogClass, Bundle args) {
        // Returns null when the fragment has no manager or is not added.
        if (getFragmentManager() == null || !isAdded()) {
            return null;
        }
        // The dialog's class name is its tag, so at most one instance per class is shown and an
        // existing one is returned. If creating or showing it throws, the error is printed and
        // either null or the unshown dialog is returned.
        DialogFragment dialog = (DialogFragment) getFragmentManager().findFragmentByTag(dialogClass.getName());
        if (dialog == null) {
            try {
                dialog = dialogClass.newInstance();
                dialog.setArguments(args);
                dialog.show(getFragmentManager(), dialogClass.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dialog;
    }

    protected void dismissFragmentDialog(Class<? extends DialogFragment> dialogClass) {
        if (getFragmentManager() != null) {
            // Looks up the dialog by the same class-name tag that showFragmentDialog uses.
            DialogFragment dialog = (DialogFragment) getFragmentManager().findFragmentByTag(dialogClass.getName());
            if (dialog != null) {
                try {
                    // The state-loss variant lets dismissal go ahead after the state has been
                    // saved.
                    dialog.dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected final void addDisposable(Disposable t) {
        if (mCompositeDisposable == null) {
            // After onDestroy the bag is never cleared again, so a late disposable is disposed at
            // once instead of starting a new bag.
            if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                KLog.error(TAG, "addDisposable after Fragment onDestroy, so dispose ");
                t.dispose();
                return;
            }
            mCompositeDisposable = new CompositeDisposable();
        }

        mCompositeDisposable.add(t);
    }

    @Override
    protected final void callPresenterSubscribe() {
        if (presenter != null)
            presenter.subscribe();
    }

    @Override
    protected final void callPresenterUnsubscribe() {
        if (presenter != null)
            presenter.unsubscribe();
    }

    protected final void removeFragment(String tag) {
        try {
            FragmentManager fm = getFragmentManager();
            Fragment fragment = fm.findFragmentByTag(tag);
            if (fragment != null && fragment.isAdded()) {
                FragmentTransaction transaction = fm.beginTransaction();
                // Any exception is swallowed, including a null manager.
                transaction.remove(fragment).commitAllowingStateLoss();
            }
        } catch (Exception e) {
        }
    }

    protected final void addFragment(@IdRes int containerViewId, @NonNull Fragment fragment, String tag) {
        try {
            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                Fragment temp = fm.findFragmentByTag(tag);
                // Adds only when no fragment holds the tag yet, so repeated calls do not stack
                // duplicates.
                if (temp == null) {
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.add(containerViewId, fragment, tag).commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected final void replaceFragment(@IdRes int containerViewId, @NonNull Fragment fragment, String tag) {
        try {
            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                FragmentTransaction transaction = fm.beginTransaction();
                // Unlike addFragment, the replace always runs, even when a fragment with this tag
                // already exists.
                transaction.replace(containerViewId, fragment, tag).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
