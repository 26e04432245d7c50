/*
 * Abstract base for the zilch game's custom views. Every constructor funnels into initBase, which
 * inflates the subclass layout into this FrameLayout, binds its annotated views, and reads the
 * anchor flag and user id once. Subclasses register Rx subscriptions through addDisposable, and
 * all of them are disposed together when the view leaves the window.
 */
package com.dallevex.niko.livingroom.game.zilch.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.dallevex.niko.livingroom.game.zilch.ZilchModule;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import huya.com.libcommon.udb.UserMgr;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseLayout extends FrameLayout implements ZilchModule {
    protected Context mContext;
    /**
     * Disposed in onDetachedFromWindow and never recreated. By RxJava's rules, anything added
     * after that is disposed immediately, so a reattached layout holds no live subscriptions.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    //udbId
    protected long udbUserId;

    /**
     * Read once at construction from LivingRoomManager.isBroadcast(), so later changes are not
     * reflected.
     */
    protected boolean isAnchor;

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

    private void initBase(Context context) {
        mContext = context;
        // This runs inside the superclass constructor chain, so a subclass's getViewLayoutId runs
        // before that subclass's field initializers. It must return a fixed id that does not
        // depend on subclass fields.
        LayoutInflater.from(mContext).inflate(getViewLayoutId(), this, true);
        // Binding must come after inflation, because the annotated views exist only once the
        // layout is attached to this.
        ButterKnife.bind(this);
        isAnchor = LivingRoomManager.getInstance().isBroadcast();
        udbUserId = UserMgr.getInstance().getUserUdbId();
        LogUtils.d("Zilch: udbUserId=%d", udbUserId);
    }

    public void addDisposable(Disposable disposable) {
        if (compositeDisposable != null && disposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    /**
     * Layout resource that every constructor inflates into this view.
     */
    protected abstract int getViewLayoutId();
}
