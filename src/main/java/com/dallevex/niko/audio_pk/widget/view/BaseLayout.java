/*
 * Shared base for the PK widgets below. Each constructor inflates the subclass layout into this
 * frame, binds its annotated views, and records whether the room is in broadcast mode and the
 * current user id. Subclasses supply only the layout id and their own data setters. Rx
 * subscriptions passed to addDisposable are released together when the view leaves the window.
 */
package com.dallevex.niko.audio_pk.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import huya.com.libcommon.udb.UserMgr;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * PK 基类
 */
public abstract class BaseLayout extends FrameLayout {
    protected Context mContext;
    protected boolean isAnchor;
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

    private void initBase(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(getViewLayoutId(), this, true);
        ButterKnife.bind(this);
        isAnchor = LivingRoomManager.getInstance().isBroadcast();
        udbUserId = UserMgr.getInstance().getUserUdbId();
    }

    protected abstract int getViewLayoutId();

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
}
