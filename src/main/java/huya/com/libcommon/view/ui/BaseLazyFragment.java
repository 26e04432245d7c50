/*
 * Lazy-loading base fragment that inflates and keeps a root view, builds and subscribes a
 * presenter, and calls lazyLoad once on first visibility, then onVisible or onInvisible as
 * visibility hints change. Each lifecycle callback is also forwarded to an RxFragmentLifeManager.
 * onCreateView does all setup once per created instance, and onViewCreated and setUserVisibleHint
 * then share isViewFirstCreate, isFirstVisible and isFragmentVisible to choose which hook runs.
 * The show, hide and toggle methods drive a LoadingViewHelperController built from
 * getLoadingContainer, and they throw when none exists.
 */
package huya.com.libcommon.view.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dallevex.niko.base.view.manager.rxmanager.RxFragmentLifeManager;

import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.loading.LoadingViewHelperController;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.base.IBaseFragmentView;

/**
 * @Description 懒加载Fragment
 */
public abstract class BaseLazyFragment<T, D extends AbsBasePresenter<T>> extends Fragment implements IBaseFragmentView {

    /**
     * Every lifecycle callback here reaches this object through getRxFragmentLifeManager.
     */
    protected volatile RxFragmentLifeManager rxFragmentLifeManager = new RxFragmentLifeManager();                   //Rx生命周期管理

    /**
     * Null until onCreateView gets a non-null view from getLoadingContainer; while it is null,
     * every toggle method throws IllegalArgumentException.
     */
    protected @Nullable
    LoadingViewHelperController mVaryViewHelperController = null;                                        //loadingview

    /**
     * Kept across onDestroyView and returned again, so inflation and setup happen only once until
     * resetFlag clears this in onCreate or onDestroy.
     */
    private View mRootView;
    protected @Nullable
    D presenter;                                                                                        //presenter
    private volatile boolean isFragmentVisible;                                                                //Fragment当前是否可见的标记
    private volatile boolean isFirstVisible;                                                                       //是否第一次可见
    /**
     * True only between a fresh inflation in onCreateView and the following onViewCreated, so
     * onViewCreated handles visibility once per inflation.
     */
    private volatile boolean isViewFirstCreate;                                                                    //是否第一次初始化OnCreateView
    private Unbinder mButterKnifeUnBinder;                                                                      //butterknife unbind

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getRxFragmentLifeManager().onAttach();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getRxFragmentLifeManager().onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getRxFragmentLifeManager().onCreate(savedInstanceState);
        // Starts each created instance with a null root view and isFirstVisible set to true.
        resetFlag();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getRxFragmentLifeManager().onCreateView();
        // A layout id of 0 skips all setup and returns null; because mRootView stays null,
        // setUserVisibleHint then does nothing.
        if (mRootView == null && getLayoutId() != 0) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            mButterKnifeUnBinder = ButterKnife.bind(this, mRootView);    //绑定butterknife注解
            // Setup runs in this order: bind views, create and attach the presenter, call init,
            // build the loading controller, subscribe. init therefore runs with views bound, and
            // subscribe runs last, once the loading controller exists.
            presenter = createPresenter();
            if (presenter != null) {
                presenter.attachView((T) this);
            }
            init(savedInstanceState);
            if (null != getLoadingContainer()) {
                mVaryViewHelperController = new LoadingViewHelperController(getLoadingContainer());
            }
            if (presenter != null) {
                presenter.subscribe();
            }
            isViewFirstCreate = true;
        }
        return mRootView;
    }


    /**
     * lazyload的核心代码
     *
     * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState 从onViewCreate里开始处理
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Handles a page that is already visible when its view is created. Fragments outside a
        // pager keep the default hint of true, so they load here too; an offscreen pager page
        // skips this and waits for setUserVisibleHint(true).
        if (isViewFirstCreate && getUserVisibleHint()) {
            if (isFirstVisible) {
                isFirstVisible = false;
                lazyLoad();
            }
            onVisible();
            isFragmentVisible = true;
            isViewFirstCreate = false;
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        getRxFragmentLifeManager().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        NikoTrackerManager.getInstance().onResume(getActivity(), getClass().getCanonicalName(), true);
        getRxFragmentLifeManager().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        NikoTrackerManager.getInstance().onPause(getActivity(), getClass().getCanonicalName(), true);
        getRxFragmentLifeManager().onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        getRxFragmentLifeManager().onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getRxFragmentLifeManager().onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The Rx manager is notified before super.onDestroy, whereas the other callbacks notify it
        // after super.
        getRxFragmentLifeManager().onDestroy();
        super.onDestroy();
        // Clearing the flags and the root view means a later onCreateView inflates again and
        // creates a new presenter; unsubscribe runs before detachView.
        resetFlag();
        if (presenter != null) {
            presenter.unsubscribe();
            presenter.detachView();
        }
        if (null != mButterKnifeUnBinder) {
            mButterKnifeUnBinder.unbind();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before inflation are ignored, and onViewCreated picks up the first
        // visible one. Hints are also dropped when the view is gone or the presenter is no longer
        // attached.
        if (mRootView != null) {
            if (getView() == null) {
                return;
            }
            if ((presenter != null) && !presenter.isViewAttached()) {
                return;
            }
            /**
             * 这里处理的情况是：
             * 第一次切到Fragment，同时此时Fragment 的View加载完毕 加载数据
             * 第一次切换到Pager，但是Fragment的View加载未完成，在onViewCreated()里面加载数据
             * 第N次切到Fragment加载数据
             */
            if (isFirstVisible && isVisibleToUser) {
                lazyLoad();
                isFirstVisible = false;
            }

            // Every true hint calls onVisible, even when the page is already visible.
            if (isVisibleToUser) {
                onVisible();
                isFragmentVisible = true;
            } else {
                // onInvisible fires only after a matching onVisible, so repeated false hints call
                // it once at most.
                if (isFragmentVisible) {
                    isFragmentVisible = false;
                    onInvisible();
                }
            }

        }

    }

    /**
     * 重置变量
     */
    private void resetFlag() {
        isViewFirstCreate = false;
        isFirstVisible = true;
        isFragmentVisible = false;
        // With the root view nulled, the next onCreateView inflates from scratch.
        mRootView = null;
    }

    // ---------------------- function init ---------------------

    /**
     * presenter的创建
     *
     * @return presenter 对象
     */
    protected abstract D createPresenter();

    /**
     * 获取布局的layout_id <br>
     * 如果您的布局需要用到这个界面默认的loadingView controller，onCreateView返回的VIEW要传入"container"(也就是需要展示loading的view)
     * 如果无法传入"container" 重载{@link #getLoadingContainer()} 并返回你需要绑定LoadingViewHelperController的VIEW
     * 进行初始化
     * ----------<br>
     *
     * @return 返回layout id
     */
    protected abstract int getLayoutId();


    /**
     * 该界面首次可见时调用的懒加载方法 <br>
     * 请求最新的数据
     */
    protected abstract void lazyLoad();


    /**
     * 数据初始化以及事件视图 <br>
     * 并与view呈现的数据初始化
     * <p>
     * 可以调用{@link #getArguments()} 方法来获取初始化数据 <br>
     * 注意,不要在这个方法中使用{@link #rxFragmentLifeManager} 与UI相关的Rx函数,否则会出现无法预知的错误
     * ---------- <br>
     *
     * @param savedInstanceState 用于恢复使用
     */
    protected abstract void init(@Nullable Bundle savedInstanceState);

    /**
     * 当界面被取消的时候调用的方法
     */
    protected abstract void onInvisible();

    /**
     * 当界面可见的时候调用的方法
     */
    protected abstract void onVisible();


    /**
     * 提供显示loading的container <br>
     * 给框架绑定LoadingViewHelperController
     *
     * @return 显示loading的view
     */
    @Nullable
    protected abstract View getLoadingContainer();


    @Override
    public RxFragmentLifeManager getRxFragmentLifeManager() {
        return rxFragmentLifeManager;
    }


    @Override
    public void showError(String msg) {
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
    public boolean onBackPress() {
        return false;
    }


    /**
     * Same as showLoading(String), but passes tag on to the controller's tagged showLoading.
     */
    protected void showLoading(String tips, int tag) {
        toggleShowLoading(true, tips, tag);
    }

    /**
     * 显示或关闭loading显示 <br>
     * ----------<br>
     *
     * @param toggle 是否显示
     * @param tips   loading的描述
     */
    protected void toggleShowLoading(boolean toggle, String tips) {
        // This and each toggle below throw instead of skipping, so show and hide calls need
        // getLoadingContainer to have returned a view.
        if (mVaryViewHelperController == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }

        if (toggle) {
            mVaryViewHelperController.showLoading(tips);
        } else {
            // Every toggle called with false goes to restore, whichever state it is hiding.
            mVaryViewHelperController.restore();
        }
    }

    /**
     * 显示或关闭loading显示,不同场景之间的区别在于,可以设置为透明背景 <br>
     * ----------<br>
     *
     * @param toggle 是否显示
     * @param tips   loading的描述
     */
    protected void toggleShowLoading(boolean toggle, String tips, int tag) {
        if (mVaryViewHelperController == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }

        if (toggle) {
            mVaryViewHelperController.showLoading(tips, tag);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    /**
     * 显示或关闭空界面 <br>
     * ----------<br>
     *
     * @param toggle   是否显示
     * @param str      emptyview的text
     * @param listener 点击监听
     */
    protected void toggleShowEmpty(boolean toggle, String str, View.OnClickListener listener) {
        if (mVaryViewHelperController == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }

        if (toggle) {
            mVaryViewHelperController.showEmpty(str, listener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    /**
     * 显示或关闭错误状态界面 <br>
     * ----------<br>
     *
     * @param toggle   是否显示
     * @param str      errorview的text
     * @param listener 是否需要添加点击监听
     */
    protected void toggleShowError(boolean toggle, String str, View.OnClickListener listener) {
        if (mVaryViewHelperController == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }

        if (toggle) {
            mVaryViewHelperController.showError(str, listener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    /**
     * 显示或关闭网络错误状态界面 <br>
     * ----------<br>
     *
     * @param toggle   是否显示
     * @param listener 是否需要添加点击监听
     */
    protected void toggleNetworkError(boolean toggle, View.OnClickListener listener) {
        if (mVaryViewHelperController == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        if (toggle) {
            mVaryViewHelperController.showNetworkError(listener);
        } else {
            mVaryViewHelperController.restore();
        }
    }


    /**
     * Null when no loading container was supplied.
     */
    public LoadingViewHelperController getVaryViewHelperController() {
        return mVaryViewHelperController;
    }

}
