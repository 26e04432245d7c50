/*
 * Intro page before contract signing that offers a company route and a personal route.
 * initViewsAndEvents sets the toolbar title, loads a banner image from a local drawable and makes
 * the back arrow finish the screen. The company route opens a web page in WebBrowserActivity and
 * leaves this page open underneath. The personal route starts NikoSignContractDataActivity and
 * finishes this page. Both routes log a click event under SIGN_INTRODUCE_PAGE, and their clicks
 * are wired by the companion binding class from the @OnClick annotations.
 */
package com.dallevex.niko.usersystem.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.utils.UrlUtil;
import com.dallevex.niko.common.webview.WebBrowserActivity;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseActivity;

/**
 * not have presenter
 */
public class NikoSignContractIntroActivity extends BaseActivity {


    /**
     * Toolbar views are looked up by hand in initViewsAndEvents.
     */
    ImageView mIvToolBarBack;
    TextView mTvToolBarTitle;

    @Nullable
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_sign_contract_intro;
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getCurrentPage() {
        return null;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {

    }

    @Override
    protected int getCustomToolBar() {
        return R.layout.layout_niko_toolbar;
    }

    @Override
    protected void initViewsAndEvents() {
        mTvToolBarTitle = mToolbar.findViewById(R.id.tv_toolbar_title);
        mIvToolBarBack = mToolbar.findViewById(R.id.iv_toolbar_back);
        mTvToolBarTitle.setText(R.string.sign_contract_intro);
        // The banner view is found with findViewById rather than bound, and the image comes from a
        // bundled drawable, not a URL.
        ImageLoadManager.getInstance().with(this).res(R.drawable.ic_sign_contract_intro).into(findViewById(R.id.iv_banner));

        mIvToolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick(R.id.tv_company)
    public void clickCompany(){
        // The page address comes from UrlUtil, and the page title is the company string resource.
        WebBrowserActivity.launch(this,UrlUtil.getSignCompanyUrl(),getString(R.string.sign_contract_company));

        // The event is logged after the launch call returns, with action "click" and value
        // "company".
        NikoTrackerManager.getInstance().onEvent(EventEnum.SIGN_INTRODUCE_PAGE,"click","company");
    }

    @OnClick(R.id.tv_personal)
    public void clickPersonal(){
        Intent intent = new Intent(this,NikoSignContractDataActivity.class);
        startActivity(intent);
        // Finishing here removes the intro from the back stack, so going back from the data screen
        // skips it.
        finish();

        NikoTrackerManager.getInstance().onEvent(EventEnum.SIGN_INTRODUCE_PAGE,"click","personal");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }
}
