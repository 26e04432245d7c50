/*
 * Shows a screen with the app's label and a version string under a custom toolbar whose back icon
 * closes it. The two text views come from the view binding, while the toolbar's title and back
 * views are looked up by hand from the inherited toolbar in initViewsAndEvents. Nothing is loaded,
 * no presenter is made, and the network and event callbacks do nothing.
 */
package com.dallevex.niko.usersystem.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.basebiz.common.EventCenter;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseActivity;

/**
 * About the app: its name and version.
 */
public class NikoAboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_app_name)
    TextView mTvAppName;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    TextView mTvToolBarTitle;
    ImageView mIvToolBarBack;

    /**
     * Starts the screen with a bare intent that carries no extras, and the screen reads none.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, NikoAboutUsActivity.class));
    }

    @Override
    public AbsBasePresenter createPresenter() {
        // No presenter: this screen has no data to fetch and no actions to send.
        return null;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_about_us;
    }

    @Override
    protected int getCustomToolBar() {
        return R.layout.layout_niko_toolbar;
    }

    @Override
    protected String getCurrentPage() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // The title and back views are in the custom toolbar layout, not the content layout, so
        // they are found on mToolbar rather than bound with the other fields.
        mTvToolBarTitle = mToolbar.findViewById(R.id.tv_toolbar_title);
        mIvToolBarBack = mToolbar.findViewById(R.id.iv_toolbar_back);
        mTvToolBarTitle.setText(R.string.mine_center_about_us);
        mIvToolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The name comes from the package manager's label for this application rather than from a
        // fixed string.
        mTvAppName.setText(getApplicationInfo().loadLabel(getPackageManager()));
        mTvVersion.setText(CommonViewUtil.getScreenMasterVersionName());
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onNetworkConnected(int type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }
}
