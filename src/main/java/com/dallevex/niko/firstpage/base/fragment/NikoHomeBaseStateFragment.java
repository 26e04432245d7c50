/*
 * Gives a fragment a root view plus a state overlay that switches a target view between content,
 * loading, empty, error and network-error screens. onCreateView inflates the subclass layout.
 * onViewCreated runs the findViewById hook and then builds the overlay helper around
 * getLoadingTargetView(), unless a subclass supplies its own helper. Each public show method
 * delegates to the helper after a check that throws if no helper exists, so these must not be
 * called before onViewCreated or when the target view is null.
 */
package com.dallevex.niko.firstpage.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apkfuns.logutils.LogUtils;
import com.dallevex.niko.R;

import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.loading.NikoStateViewHelper;

import org.jetbrains.annotations.NotNull;

public abstract class NikoHomeBaseStateFragment extends NikoHomeBaseLifeFragment {

    protected View mRootView;
    private INikoStateViewHelper mNikoStateViewHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0 means no layout, so the superclass view is used instead.
        if (getContentViewLayoutID() != 0) {
            mRootView = inflater.inflate(getContentViewLayoutID(), container, false);
        } else {
            mRootView = super.onCreateView(inflater, container, savedInstanceState);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViewById();
        // With no target view, no helper is built; on a first creation it stays null and every
        // show method throws.
        if (getLoadingTargetView() == null) {
            return;
        }
        // The field is cleared first so the default getNikoStateViewHelper, which returns this
        // field, yields null and a fresh helper is built for each new view. An override that
        // returns a non-null helper skips the builder, and that helper is kept.
        mNikoStateViewHelper = null;
        mNikoStateViewHelper = getNikoStateViewHelper();
        if (mNikoStateViewHelper != null) {
            return;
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
                        // The clicked view's tag is cast to State, so the retry views must carry a
                        // State tag or this throws ClassCastException.
                        onRefreshClick((INikoStateViewHelper.State) v.getTag());
                    }
                })
                .build();
    }

    protected abstract int getContentViewLayoutID();

    protected void findViewById() {
    }

    protected abstract View getLoadingTargetView();

    protected void onRefreshClick(INikoStateViewHelper.State tag) {
    }


    public void showContent() {
        checkTargetViewForLoading();
        mNikoStateViewHelper.showContent();
    }

    public void showLoading() {
        // The no-argument show methods pass an empty message to their string versions.
        showLoading("");
    }

    public void showLoading(String contentMessage) {
        checkTargetViewForLoading();
        mNikoStateViewHelper.showLoading(contentMessage);
    }

    public void showError() {
        showError("");
    }

    public void showError(String contentMessage) {
        checkTargetViewForLoading();
        mNikoStateViewHelper.showError(contentMessage);
    }

    public void showNetError() {
        showNetError("");
    }

    public void showNetError(String contentMessage) {
        checkTargetViewForLoading();
        mNikoStateViewHelper.showNetWorkError(contentMessage);
    }

    public void showNoData() {
        showNoData("");
    }

    public void showNoData(String contentMessage) {
        LogUtils.e("showNoData");
        checkTargetViewForLoading();
        mNikoStateViewHelper.showEmpty(contentMessage);
    }

    /**
     * Throws IllegalArgumentException when no helper exists, for example when getLoadingTargetView
     * returned null.
     */
    private void checkTargetViewForLoading() {
        if (mNikoStateViewHelper == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
    }

    protected boolean isShowRetryButton() {
        return true;
    }

    protected INikoStateViewHelper getNikoStateViewHelper() {
        return mNikoStateViewHelper;
    }

    /**
     * Searches mRootView, so it works only after onCreateView has set that field.
     */
    protected <V extends View> V findViewById(int res) {
        return mRootView.findViewById(res);
    }
}
