/*
 * Base fragment that connects a presenter to its view and adds several layers on top of
 * RxBaseFragment: lazy-visibility hooks, page tracking, permission-result routing, dialog and
 * child-fragment helpers, and Disposable bookkeeping. The presenter is created in onCreate,
 * attached to this fragment in onCreateView and detached in onDestroyView; its subscribe and
 * unsubscribe are reached only through callPresenterSubscribe and callPresenterUnsubscribe. The
 * four volatile flags are shared by onViewCreated, onResume, onPause and setUserVisibleHint, which
 * use them to decide when onFirstUserVisible, onUserVisible, onFirstUserInvisible and
 * onUserInvisible fire. resetVariable restores the flags when the view is destroyed, so the next
 * view starts over.
 */
package huya.com.libcommon.view.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.CommonViewUtil;

import huya.com.anotation.OnGrantedListener;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.permission.PermissionUtils;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.base.IBaseFragmentView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * @Description Fragment的基类
 */
public abstract class BaseFragment<T, D extends AbsBasePresenter<T>> extends RxBaseFragment implements IBaseFragmentView {
    static final String TAG = "BaseFragment";
    /**
     * Stays null if createPresenter returns null, and each use of it in this class checks for null
     * first.
     */
    protected D presenter;                     //presenter
    /**
     * Created lazily by addDisposable, then disposed and set to null in onDestroyView, so each
     * view lifetime gets its own container. onDestroy disposes one that was made between
     * onDestroyView and onDestroy.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * 判断是否是第一次resume
     */
    protected volatile boolean isFirstResume = true;

    /**
     * 判断是否是第一次可见
     */
    protected volatile boolean isFirstVisible = true;

    /**
     * 判断是否是第一次不可见
     */
    protected volatile boolean isFirstInvisible = true;

    /**
     * 判断是否预加载完
     */
    protected volatile boolean isPrepared = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so that the presenter already exists when onCreateView attaches the
        // view to it.
        presenter = createPresenter();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (null != presenter) {
            // The cast to T is unchecked because of erasure, so nothing fails here if the subclass
            // does not implement T; a mismatch shows up only when the presenter calls into the
            // view.
            presenter.attachView((T) this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setUserVisibleHint waits for this flag before it runs onFirstUserVisible, so a hint that
        // arrives before the view exists cannot trigger first-visible work.
        isPrepared = true;
        /**
         * 预加载仅处理第一次显示的情况，以后的显示不作处理
         */
        if (isLazyLoad()) {
            // Runs first-visible work here only when the page is already marked visible. Example:
            // the initially shown pager page, with the hint true, runs it now; an offscreen page
            // skips it and waits for setUserVisibleHint(true).
            if (getUserVisibleHint() && isFirstVisible) {
                isFirstVisible = false;
                onFirstUserVisible();
            }
        } else {
            // Without lazy loading, onFirstUserVisible runs every time a view is created,
            // including after the view is destroyed and rebuilt.
            onFirstUserVisible();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tracker receives the canonical class name, so each subclass is reported as its own
        // page.
        NikoTrackerManager.getInstance().onResume(getActivity(), getClass().getCanonicalName(), true);
        /**
         * 处理onResume
         */
        if (isFirstResume) {
            // The first resume is skipped because onViewCreated and setUserVisibleHint already
            // handle first visibility; only later resumes with a true hint count as becoming
            // visible again.
            isFirstResume = false;
        } else if (getUserVisibleHint() && isLazyLoad()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        NikoTrackerManager.getInstance().onPause(getActivity(), getClass().getCanonicalName(), true);
        /**
         * 处理有嵌套ViewPager的情况，此种情景下，onPause并未调用setUserVisibleHint()方法和添加一个acitivity在可见的fragment之上
         */
        if (getUserVisibleHint() && isLazyLoad()) {
            onUserInvisible();
        }
    }

    /**
     * fragment可见时调用
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When lazy loading is off, the hint only updates the base Fragment state and none of the
        // hooks fire.
        if (isLazyLoad()) {
            if (isVisibleToUser) {
                // Example: a true hint before onViewCreated (isPrepared false) falls to
                // onUserVisible, and onViewCreated later runs onFirstUserVisible; a true hint
                // after the view exists, with isFirstVisible still true, runs onFirstUserVisible
                // once and clears the flag.
                if (isFirstVisible && isPrepared) {
                    isFirstVisible = false;
                    onFirstUserVisible();
                } else {
                    onUserVisible();
                }
            } else {  //fragment可见的时候，嵌套的fragmentvisible会走此
                // Only the first false hint goes to onFirstUserInvisible; every later one goes to
                // onUserInvisible.
                if (isFirstInvisible) {
                    isFirstInvisible = false;
                    onFirstUserInvisible();
                } else {
                    onUserInvisible();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here ties Disposables added through addDisposable to the view's lifetime;
        // setting the field to null lets addDisposable build a fresh container for the next view.
        if (null != mCompositeDisposable) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        if (null != presenter) {
            presenter.detachView();
        }
        // Because the flags are reset, a rebuilt view goes through first-resume and first-visible
        // handling again.
        resetVariable();
    }


    /**
     * Fragment执行onDestroy时执行
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            // Reaching this branch means something was added through addDisposable after
            // onDestroyView; it is logged and disposed.
            KLog.error(TAG, "onDestroy mCompositeDisposable != null");
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }

    /**
     * 重置变量
     */
    private void resetVariable() {
        isFirstResume = true;
        isFirstVisible = true;
        isFirstInvisible = true;
        isPrepared = false;
    }

    /**
     * While this is null, permission results go only to super and no callback fires.
     */
    private OnGrantedListener<BaseFragment> mOnGrantedListener;

    public void setOnGrantedListener(OnGrantedListener<BaseFragment> onGrantedListener) {
        this.mOnGrantedListener = onGrantedListener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mOnGrantedListener != null) {

            //case 1：targetSdkVersion小于23，并且hasSelfPermissions检查没有权限时，按拒绝处理
            if (PermissionUtils.getTargetSdkVersion(getActivity()) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(getActivity(), permissions)) {
                mOnGrantedListener.onDenied(this, permissions);
                return;
            }
            if (PermissionUtils.verifyPermissions(grantResults)) {
                mOnGrantedListener.onGranted(this, permissions);                      //已授权
            } else {
                // On refusal, shouldShowRequestPermissionRationale returning false is taken as a
                // permanent refusal (onNeverAsk); returning true is a plain denial (onDenied).
                if (!PermissionUtils.shouldShowRequestPermissionRationale(getActivity(), permissions)) {     //用户拒绝申请
                    mOnGrantedListener.onNeverAsk(this, permissions);                 //勾选了“禁止后不再询问”的提示
                } else {
                    mOnGrantedListener.onDenied(this, permissions);                   //没有勾选“禁止后不再询问”
                }
            }
        }

    }

    /**
     * 跳转到权限设置界面
     */
    public void starSettingActivityForPermission(int requestCode) {
        // Opens the system app-details screen for this package; the outcome returns through
        // onActivityResult with requestCode. getActivity() is dereferenced, so this must be called
        // while the fragment is attached.
        Intent startSettingIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        startSettingIntent.setData(uri);
        startActivityForResult(startSettingIntent, requestCode);
    }


    @Override
    public void showError(String msg) {
        // showError and showException produce the same error state, with no click listener.
        toggleShowError(true, msg, null);
    }

    @Override
    public void showException(String msg) {
        toggleShowError(true, msg, null);
    }

    @Override
    public void showNetError() {
        toggleNetworkError(true, null);
    }

    @Override
    public void showNoData(String desc) {
        toggleShowEmpty(true, desc, null);
    }

    @Override
    public void showLoading(String tips) {
        toggleShowLoading(true, tips);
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
    protected boolean needMonitorNetWork() {
        // Network monitoring is off for all subclasses unless one of them overrides this.
        return false;
    }

    @Override
    public boolean onBackPress() {
        return false;
    }

    // ---------------------- helper method ---------------------

    // 关闭fragment所在activity
    protected void doFragmentFinished() {
        // Does nothing when the fragment is detached; otherwise it finishes the host only when
        // CommonViewUtil.isValidActivity returns false for it.
        Activity activity = getActivity();
        if (activity != null) {
            if (!CommonViewUtil.isValidActivity(activity)) {
                activity.finish();
            }
        }
    }

    /**
     * 页面跳转
     *
     * @param clz
     */
    protected void readyGo(Class<? extends Activity> clz) {
        // getActivity() supplies the context, so call this only while the fragment is attached.
        startActivity(new Intent(getActivity(), clz));
    }


    /**
     * 页面跳转
     *
     * @param clz
     * @param bundle
     */
    protected void readyGo(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clz);
        // A null bundle starts the activity with no extras.
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * dialog展示
     *
     * @param clz
     * @param bundle
     */
    public DialogFragment showFragmentDialog(Class<? extends DialogFragment> clz,
                                              Bundle bundle) {
        // Returns null when the fragment has no fragment manager or is not added.
        if (getFragmentManager() != null && isAdded()) {
            DialogFragment dialogFragment = (DialogFragment) getFragmentManager()
                    .findFragmentByTag(clz.getName());
            // The class name serves as the tag, so an already shown dialog of this class is
            // returned unchanged and the bundle is ignored for it.
            if (null == dialogFragment) {
                try {
                    // newInstance needs a public no-argument constructor; if it throws, null is
                    // returned, and if setArguments or show throws, the unshown instance is
                    // returned.
                    dialogFragment = (DialogFragment) clz.newInstance();
                    dialogFragment.setArguments(bundle);
                    dialogFragment.show(getFragmentManager(),
                            clz.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return dialogFragment;
        }
        return null;
    }

    /**
     * 关闭DialogFragment
     */
    protected void dismissFragmentDialog(Class<? extends DialogFragment> clz) {
        if (getFragmentManager() != null) {
            DialogFragment target = (DialogFragment) getFragmentManager().findFragmentByTag(clz.getName());
            if (target != null) {
                try {
                    // dismissAllowingStateLoss lets this run after the host state has been saved.
                    target.dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 添加Disposable，Fragment已销毁时直接dispose，不再创建CompositeDisposable
     *
     * @param d
     */
    protected final void addDisposable(Disposable d) {
        // Example: a Disposable added after onDestroy is disposed at once and not kept. One added
        // after onDestroyView but before onDestroy goes into a new container, which onDestroy then
        // disposes.
        if (mCompositeDisposable == null) {
            Lifecycle.State state = getLifecycle().getCurrentState();
            if (state == Lifecycle.State.DESTROYED) {
                KLog.error(TAG, "addDisposable after Fragment onDestroy, so dispose ");
                d.dispose();
                return;
            }
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(d);
    }

    /**
     * 添加fragment
     */
    protected final void addFragment(@IdRes int containerViewId, @NonNull Fragment fragment, String fragmentTag) {
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            Fragment fragmentByTag = fragmentManager.findFragmentByTag(fragmentTag);
            // If a child already has this tag, the passed fragment is never added, so repeating
            // the call with the same tag keeps the first one.
            if (fragmentByTag == null) {
                // commitAllowingStateLoss avoids the state-saved exception; any other failure is
                // printed and ignored.
                fragmentManager.beginTransaction().add(containerViewId, fragment, fragmentTag).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 替换fragment
     */
    protected final void replaceFragment(@IdRes int containerViewId, @NonNull Fragment fragment, String fragmentTag) {
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            // Unlike addFragment, this replaces the container's content even when a fragment with
            // the same tag already exists.
            fragmentManager.beginTransaction().replace(containerViewId, fragment, fragmentTag).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除fragment
     */
    protected final void removeFragment(String fragmentTag) {
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            Fragment fragmentByTag = fragmentManager.findFragmentByTag(fragmentTag);
            // Only a fragment that is found and currently added is removed; every exception is
            // swallowed silently.
            if (fragmentByTag != null && fragmentByTag.isAdded()) {
                fragmentManager.beginTransaction().remove(fragmentByTag).commitAllowingStateLoss();
            }
        } catch (Exception e) {
        }
    }

    public String getFragmentTag() {
        // Every instance returns the same constant unless a subclass overrides this.
        return "fragmentTag";
    }

    // ---------------------- function init ---------------------

    /**
     * presenter的创建
     */
    public abstract D createPresenter();

    /**
     * 是否支持懒加载 <br>
     * 懒加载的目的是等布局的UI初始化完毕才进行下面一步的处理防止出现UI和数据加载错乱出现的问题
     */
    @Override
    protected boolean isLazyLoad() {
        // Lazy loading is off by default; a subclass returns true to route visibility through the
        // onFirstUserVisible, onUserVisible and onUserInvisible hooks.
        return false;
    }

    /**
     * 懒加载模式下，非首次对用户可见时调用
     */
    @Override
    protected void onUserVisible() {
    }

    /**
     * 懒加载模式下，对用户不可见时调用
     */
    @Override
    protected void onUserInvisible() {
    }

    // ---------------------------- rx subscribe manager ---------------------
    /**
     * 调用presenter的subscribe 进行RxBus的订阅
     */
    @Override
    final protected void callPresenterSubscribe() {
        // Null-guarded because createPresenter may return null.
        if (null != presenter) {
            presenter.subscribe();
        }
    }

    /**
     * 调用presenter的unsubscribe 解除RxBus的订阅
     */
    @Override
    final protected void callPresenterUnsubscribe() {
        if (null != presenter) {
            presenter.unsubscribe();
        }
    }

}
