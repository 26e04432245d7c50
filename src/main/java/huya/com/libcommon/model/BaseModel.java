/*
 * Gathers a model's RxJava subscriptions in one CompositeDisposable, which callers get through
 * getCompositeDisposable to dispose them together; a subscription that is already disposed is not
 * added.
 */
package huya.com.libcommon.model;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseModel {
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    protected final void addDisposable(Disposable disposable){
        if (!disposable.isDisposed())
            mCompositeDisposable.add(disposable);
    }

    public Disposable getCompositeDisposable(){
        return mCompositeDisposable;
    }
}
