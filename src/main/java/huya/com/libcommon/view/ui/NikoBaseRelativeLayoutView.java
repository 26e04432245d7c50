package huya.com.libcommon.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dallevex.niko.base.utils.EventBusManager;

import butterknife.ButterKnife;
import huya.com.libcommon.presenter.AbsBasePresenter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A RelativeLayout that inflates getContentLayoutResId into itself and owns a presenter of type P: the
 * views are set up when it is built, and while it is attached to a window the presenter is
 * subscribed, the EventBus registration is held when asked for, and loadData runs.
 */
public abstract class NikoBaseRelativeLayoutView<T, P extends AbsBasePresenter<T>> extends RelativeLayout implements View.OnClickListener {

    protected P mPresenter;

    private CompositeDisposable mCompositeDisposable;

    public NikoBaseRelativeLayoutView(Context context) {
        this(context, null);
    }

    public NikoBaseRelativeLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("unchecked")
    public NikoBaseRelativeLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getContentLayoutResId() != 0) {
            LayoutInflater.from(context).inflate(getContentLayoutResId(), this, true);
            ButterKnife.bind(this);
        }
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((T) this);
        }
        initView();
        initListener();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isBindEventBusHere()) {
            EventBusManager.register(this);
        }
        if (mPresenter != null) {
            // Attached again after a detach from the window.
            if (!mPresenter.isViewAttached()) {
                mPresenter.attachView((T) this);
            }
            mPresenter.subscribe();
        }
        loadData();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isBindEventBusHere()) {
            EventBusManager.unregister(this);
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        if (mPresenter != null) {
            mPresenter.unsubscribe();
            mPresenter.detachView();
        }
    }

    /** Clicks of the views this listens to; none by default. */
    @Override
    public void onClick(View v) {
    }

    /** Kept until the view is detached from its window. */
    protected void addDisposible(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /** The layout inflated into this view; 0 for none. */
    protected abstract int getContentLayoutResId();

    /** The presenter, or null for a view without one. */
    protected abstract P createPresenter();

    /** Finds and sets up the inflated views. */
    protected void initView() {
    }

    protected abstract void initListener();

    /** Called each time the view is attached to a window. */
    protected abstract void loadData();

    protected abstract boolean isBindEventBusHere();
}
