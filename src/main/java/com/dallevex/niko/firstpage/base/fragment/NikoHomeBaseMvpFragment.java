/*
 * Gives a fragment a presenter for the length of its lifecycle. The presenter is created in
 * onCreate, attached with the fragment as its view in onCreateView, and subscribed once the view
 * exists. It is unsubscribed before the superclass tears the view down and detached afterwards.
 * createPresenter may return null, and each step then does nothing.
 */
package com.dallevex.niko.firstpage.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import huya.com.libcommon.presenter.AbsBasePresenter;

import org.jetbrains.annotations.NotNull;

public abstract class NikoHomeBaseMvpFragment<T, P extends AbsBasePresenter<T>> extends NikoHomeBaseStateFragment {
    protected P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        if(presenter != null){
            // The cast is unchecked, so a fragment subclass is expected to implement T.
            presenter.attachView((T)this);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(presenter != null){
            presenter.subscribe();
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before super.onDestroyView stops presenter work while the views still
        // exist; detaching waits until the teardown is done.
        if(presenter != null){
            presenter.unsubscribe();
        }
        super.onDestroyView();
        if(presenter != null){
            presenter.detachView();
        }
    }

    /**
     * 有需要，子类覆写，
     * 如果不需要，返回null即可
     */
    public abstract P createPresenter();

}
