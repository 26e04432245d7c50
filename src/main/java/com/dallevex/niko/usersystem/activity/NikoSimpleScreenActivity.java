package com.dallevex.niko.usersystem.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.base.IBaseActivityView;

/**
 * A plain screen in code: a title and a column of views, with a presenter attached to it for the
 * screen's life. Loading shows a spinner over the column; errors are toasts.
 */
public abstract class NikoSimpleScreenActivity<V, P extends AbsBasePresenter<V>> extends AppCompatActivity
        implements IBaseActivityView {

    protected P presenter;
    protected LinearLayout mContent;
    private TextView mTitle;
    private ProgressBar mLoading;
    private final RxActivityLifeManager mRxActivityLifeManager = RxActivityLifeManager.getInstance();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRxActivityLifeManager.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        mContent = new LinearLayout(this);
        mContent.setOrientation(LinearLayout.VERTICAL);
        int padding = CommonUtil.dp2px(16);
        mContent.setPadding(padding, padding, padding, padding);
        mTitle = new TextView(this);
        mTitle.setTextSize(18);
        mContent.addView(mTitle);
        root.addView(mContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mLoading = new ProgressBar(this);
        mLoading.setVisibility(View.GONE);
        root.addView(mLoading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        initViews();
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
            presenter.subscribe();
        }
        loadData();
    }

    protected abstract P createPresenter();

    /**
     * Adds the screen's views to mContent.
     */
    protected abstract void initViews();

    protected void loadData() {
    }

    protected void setScreenTitle(int resId) {
        mTitle.setText(resId);
    }

    protected TextView addText(CharSequence text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setPadding(0, CommonUtil.dp2px(8), 0, CommonUtil.dp2px(8));
        mContent.addView(textView);
        return textView;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mRxActivityLifeManager.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRxActivityLifeManager.onResume();
    }

    @Override
    protected void onPause() {
        mRxActivityLifeManager.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mRxActivityLifeManager.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.unsubscribe();
            presenter.detachView();
        }
        mRxActivityLifeManager.onDestroy();
        super.onDestroy();
    }

    @Override
    public RxActivityLifeManager getRxActivityLifeManager() {
        return mRxActivityLifeManager;
    }

    @Override
    public void showLoading(String message) {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mLoading.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        if (msg != null && !msg.isEmpty()) {
            ToastUtil.showShort(msg);
        }
    }

    @Override
    public void showException(String msg) {
        showError(msg);
    }

    @Override
    public void hideException() {
    }

    @Override
    public void showNetError() {
        hideLoading();
        ToastUtil.showShort(com.dallevex.niko.R.string.post_net_error);
    }

    @Override
    public void hideNetWorkError() {
    }

    @Override
    public void showNoData(String msg) {
        hideLoading();
    }

    @Override
    public void hideEmpty() {
    }
}
