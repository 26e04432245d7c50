/*
 * A fixed screen with no data, presenter or event handling, shown when the app cannot run on the
 * current device or version. It inflates its layout and leaves every BaseActivity hook empty.
 * launch opens it from any Context, adding the flag that a non-Activity caller needs.
 */
package com.dallevex.niko.homepage.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseActivity;

public class NotSupportActivity extends BaseActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, NotSupportActivity.class);
        // A Context that is not an Activity, such as the application context, has no task of its
        // own, so Android requires FLAG_ACTIVITY_NEW_TASK before it will start the activity.
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.actiivity_not_support_layout;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
    }

    @Override
    protected boolean addFragmentToBack() {
        // Returning false means this screen adds no fragment to the back stack.
        return false;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public AbsBasePresenter createPresenter() {
        // With no presenter, nothing here may rely on one being present.
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected String getCurrentPage() {
        // This is the page name reported through BaseActivity.
        return "版本不兼容";
    }

    @Override
    protected void onNetworkConnected(int networkType) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }
}
