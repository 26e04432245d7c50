package huya.com.libcommon.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.view.manager.rxmanager.RxFragmentLifeManager;
import com.duowan.ark.util.KLog;

import huya.com.libcommon.R;
import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.loading.NikoStateViewHelper;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.base.IBaseFragmentView;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's dialogs: owns a presenter of type P attached while the view exists, forwards
 * its lifecycle to an RxFragmentLifeManager, keeps the requests it starts until the view goes and
 * switches its loading target between content, loading, error, empty and network-error states.
 * It is on the event bus from onCreate to onDestroy, as RxBaseFragment's subscribers are.
 * Subclasses inflate their own view.
 */
public abstract class NikoBaseDialogFragment<T, P extends AbsBasePresenter<T>> extends DialogFragment implements IBaseFragmentView {

    private static final String TAG = "NikoBaseDialogFragment";

    protected P mPresenter;

    protected volatile RxFragmentLifeManager rxFragmentLifeManager = new RxFragmentLifeManager();

    private CompositeDisposable mCompositeDisposable;

    private INikoStateViewHelper mNikoStateViewHelper;

    private Unbinder mUnbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        rxFragmentLifeManager.onAttach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rxFragmentLifeManager.onCreate(savedInstanceState);
        EventBusManager.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rxFragmentLifeManager.onCreateView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The subclasses' @BindView fields and @OnClick methods are bound here, once their view exists.
        mUnbinder = ButterKnife.bind(this, view);
        // Made here, after the subclass's onCreate has read what its presenter is made with (a room
        // or user id).
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((T) this);
        }
        if (mPresenter != null) {
            mPresenter.subscribe();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        rxFragmentLifeManager.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        rxFragmentLifeManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        rxFragmentLifeManager.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        rxFragmentLifeManager.onStop();
    }

    @Override
    public void onDestroyView() {
        rxFragmentLifeManager.onDestroyView();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        if (mPresenter != null) {
            mPresenter.unsubscribe();
            mPresenter.detachView();
        }
        mNikoStateViewHelper = null;
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        rxFragmentLifeManager.onDestroy();
        EventBusManager.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        rxFragmentLifeManager.onDetach();
    }

    /** The presenter, or null for a dialog without one. */
    protected abstract P createPresenter();

    /** The view the state views replace, or null for none. */
    protected abstract View getLoadingTargetView();

    @Override
    public RxFragmentLifeManager getRxFragmentLifeManager() {
        return rxFragmentLifeManager;
    }

    @Override
    public boolean onBackPress() {
        return false;
    }

    /** A view of this dialog's layout, or null before it is created. */
    @SuppressWarnings("unchecked")
    protected <V extends View> V findViewById(int id) {
        View root = getView();
        return root == null ? null : (V) root.findViewById(id);
    }

    /** Kept until the view is destroyed; once the dialog is destroyed it is disposed at once. */
    protected void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                disposable.dispose();
                return;
            }
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /** Shows the dialog even after the host saved its state, when show would throw. */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        if (manager == null || isAdded()) {
            return;
        }
        try {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            KLog.error(TAG, "showAllowingStateLoss: " + e);
        }
    }

    /**
     * The state views placed over getLoadingTargetView, built when first needed; subclasses may
     * build their own.
     */
    protected INikoStateViewHelper getNikoStateViewHelper() {
        if (mNikoStateViewHelper != null || getLoadingTargetView() == null) {
            return mNikoStateViewHelper;
        }
        mNikoStateViewHelper = new NikoStateViewHelper.Builder(getContext())
                .setContentObject(getLoadingTargetView())
                .setEmptyView(R.layout.common_loading_no_data_layout, R.id.tv_common_no_data, R.id.try_btn)
                .setErrorView(R.layout.common_loading_exception, R.id.tv_common_exception, R.id.try_btn)
                .setNetWorkErrorView(R.layout.common_loading_no_network, R.id.tv_no_wifi, R.id.try_btn)
                .setLoadingView(R.layout.common_loading_layout, R.id.loading_text)
                .setIsShowRetryButton(isShowRetryButton())
                .setOnRefreshListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRefreshClick((INikoStateViewHelper.State) v.getTag());
                    }
                })
                .build();
        return mNikoStateViewHelper;
    }

    protected boolean isShowRetryButton() {
        return true;
    }

    /** Called with the state whose retry button was pressed. */
    protected void onRefreshClick(INikoStateViewHelper.State state) {
    }

    /** The helper, built when first needed; null for a dialog without a loading target. */
    private INikoStateViewHelper stateHelper() {
        if (mNikoStateViewHelper == null && getView() != null) {
            mNikoStateViewHelper = getNikoStateViewHelper();
        }
        return mNikoStateViewHelper;
    }

    // A dialog without a loading target ignores the state calls below.

    @Override
    public void showLoading(String message) {
        INikoStateViewHelper helper = stateHelper();
        if (helper != null) {
            helper.showLoading(message);
        }
    }

    @Override
    public void hideLoading() {
        showContent();
    }

    @Override
    public void showError(String msg) {
        INikoStateViewHelper helper = stateHelper();
        if (helper != null) {
            helper.showError(msg);
        }
    }

    @Override
    public void showException(String msg) {
        showError(msg);
    }

    @Override
    public void hideException() {
        showContent();
    }

    @Override
    public void showNetError() {
        INikoStateViewHelper helper = stateHelper();
        if (helper != null) {
            helper.showNetWorkError(null);
        }
    }

    @Override
    public void hideNetWorkError() {
        showContent();
    }

    @Override
    public void showNoData(String msg) {
        INikoStateViewHelper helper = stateHelper();
        if (helper != null) {
            helper.showEmpty(msg);
        }
    }

    @Override
    public void hideEmpty() {
        showContent();
    }

    private void showContent() {
        INikoStateViewHelper helper = stateHelper();
        if (helper != null) {
            helper.showContent();
        }
    }
}
