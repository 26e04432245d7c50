/*
 * Shows one topic's moments: the topic name as the toolbar title over a feed fragment. launch
 * passes the keyword through the intent, handleIntent reads it back, and both onCreate and
 * initViewsAndEvents then use mMomentKeyword. This means the keyword must already be read when
 * super.onCreate returns.
 */
package com.dallevex.niko.dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.Show.MomentKeyword;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseActivity;

/**
 * The moments of one topic: the topic's name as title over a topic feed (NikoDynamicFragment of
 * type 2).
 */
public class NikoDynamicHotTopicActivity extends BaseActivity {
    private static final String KEY_MOMENT_KEYWORD = "moment_keyword";
    /**
     * Feed type handed to the fragment's factory to select the topic feed.
     */
    private static final int TYPE_TOPIC = 2;

    private MomentKeyword mMomentKeyword;

    /**
     * A null context or keyword starts nothing. A context that is not an Activity gets
     * FLAG_ACTIVITY_NEW_TASK, because Android needs it to start an activity from outside one.
     */
    public static void launch(Context context, MomentKeyword momentKeyword) {
        if (context == null || momentKeyword == null) {
            return;
        }
        Intent intent = new Intent(context, NikoDynamicHotTopicActivity.class);
        intent.putExtra(KEY_MOMENT_KEYWORD, momentKeyword);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            addFirstFragment(NikoDynamicFragment.newHotTopInstance(TYPE_TOPIC, mMomentKeyword),
                    NikoDynamicFragment.class.getSimpleName());
        }
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        // A missing extra yields null, which leaves the default title and hands a null keyword to
        // the fragment.
        mMomentKeyword = (MomentKeyword) intent.getSerializableExtra(KEY_MOMENT_KEYWORD);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_dynamic_hot_topic;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.fl_content;
    }

    @Override
    protected void initViewsAndEvents() {
        if (mMomentKeyword != null) {
            setToolBarTitle(mMomentKeyword.sName);
        }
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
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

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected String getCurrentPage() {
        return null;
    }

    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }
}
