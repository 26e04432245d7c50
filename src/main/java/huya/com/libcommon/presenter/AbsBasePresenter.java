package huya.com.libcommon.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * Base of every presenter: holds its view of type T between attachView and detachView and the
 * subscriptions it starts, which detachView, unsubscribe or disposeAll dispose together.
 */
public abstract class AbsBasePresenter<T> {

    /** Weak, so a screen that is gone is not kept alive by a presenter still running a request. */
    private WeakReference<T> mViewRef;

    private CompositeDisposable mCompositeDisposable;

    public void attachView(T view) {
        mViewRef = new WeakReference<>(view);
    }

    /** Drops the view and ends the subscriptions, which would otherwise still report to it. */
    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
        disposeAll();
    }

    /** The attached view, or null once it was detached or collected. */
    public T getView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    public boolean isViewAttached() {
        return getView() != null;
    }

    /** Called by the host when it starts; subclasses register their listeners here. */
    public void subscribe() {
    }

    /** Called by the host when it is torn down: disposes every request added so far. */
    public void unsubscribe() {
        disposeAll();
    }

    /**
     * Keeps the subscription so that detachView, unsubscribe or disposeAll ends it; after disposeAll
     * a new container is made, so the presenter can start requests again.
     */
    protected void addDisposable(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    protected void disposeAll() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }
}
