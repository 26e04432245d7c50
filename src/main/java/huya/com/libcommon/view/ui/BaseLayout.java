/*
 * FrameLayout base whose every constructor inflates the layout from getViewLayoutId into itself,
 * binds ButterKnife views, and records the current user's id from UserMgr. Disposables added
 * through addDisposable live until the view is detached from its window, when the shared
 * CompositeDisposable is disposed.
 */
package huya.com.libcommon.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import huya.com.libcommon.udb.UserMgr;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 自带布局加载、ButterKnife绑定与Disposable管理的FrameLayout基类
 */
public abstract class BaseLayout extends FrameLayout {
    protected Context mContext;
    /**
     * Read once at construction, so a later change of user is not reflected here.
     */
    protected long udbUserId;
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BaseLayout(@NonNull Context context) {
        super(context);
        initBase(context);
    }

    public BaseLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBase(context);
    }

    public BaseLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBase(context);
    }

    /**
     * 进行基础实例化
     *
     * @param context
     */
    private void initBase(Context context) {
        mContext = context;
        // Inflation must come before ButterKnife.bind so the bound views exist. getViewLayoutId
        // runs from the constructor, before subclass fields are initialized, so it should return a
        // constant.
        LayoutInflater.from(mContext).inflate(getViewLayoutId(), this, true);
        ButterKnife.bind(this);
        udbUserId = UserMgr.getInstance().getUserUdbId();
    }

    /**
     * 得到view 的layout id
     *
     * @return
     */
    protected abstract int getViewLayoutId();


    public void addDisposable(Disposable d) {
        // A null Disposable is ignored.
        if (null != compositeDisposable && null != d) {
            compositeDisposable.add(d);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != compositeDisposable) {
            // The container is never recreated. A disposed CompositeDisposable disposes anything
            // added to it, so after reattachment new Disposables are disposed at once.
            compositeDisposable.dispose();
        }
    }
}
