/*
 * Reports lifecycle milestones of an MVP fragment to a shared monitoring collector, using the page
 * name from getMonitorPageNme() for each report. onCreate reports before calling super.
 * onCreateView reports before and after the superclass builds the view, so the pair spans view
 * creation. onViewCreated, onStart and onResume report only after their superclass work finishes.
 */
package com.dallevex.niko.firstpage.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.presenter.AbsBasePresenter;

import org.jetbrains.annotations.NotNull;

public abstract class NikoHomeMonitorFragment<T, P extends AbsBasePresenter<T>> extends NikoHomeBaseMvpFragment<T, P> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reported before super, so the report comes ahead of all superclass onCreate work.
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreate(getMonitorPageNme());
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreateView(getMonitorPageNme());
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreateViewEnd(getMonitorPageNme());
        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnViewCreated(getMonitorPageNme());
    }

    @Override
    public void onStart() {
        super.onStart();
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnStart(getMonitorPageNme());
    }

    @Override
    public void onResume() {
        super.onResume();
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnResume(getMonitorPageNme());
    }

    /**
     * Called again for each report, so it should return the same name every time.
     */
    protected abstract String getMonitorPageNme();
}
