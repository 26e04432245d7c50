/*
 * Shows the topic list from NikoDynamicTopicPresenter and returns the tapped topic to the caller.
 * loadData asks for the first page through refresh, and scrolling to the end calls loadMore. Each
 * answer comes back through setupList, which either replaces or extends the adapter's items and
 * keeps loading on only while more pages exist. Pull-to-refresh is off, so the first page is
 * fetched only from loadData.
 */
package com.dallevex.niko.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.duowan.Show.MomentKeyword;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.dynamic.adapter.TopicSelectionAdapter;
import com.dallevex.niko.dynamic.presenter.NikoDynamicTopicPresenter;
import com.dallevex.niko.dynamic.view.IDynamicTopicView;

import huya.com.libcommon.view.ui.BaseActivity;
import huya.com.libcommon.widget.SnapPlayRecyclerView;

import java.util.ArrayList;

/**
 * Lists the topics page by page; tapping one returns it to the caller under RESULT_TOPIC.
 */
public class NikoTopicSelectionActivity extends BaseActivity<IDynamicTopicView, NikoDynamicTopicPresenter>
        implements IDynamicTopicView {
    /**
     * Extra key read by the caller's onActivityResult; its value is a serialized MomentKeyword.
     */
    public static final String RESULT_TOPIC = "topic_selection_data";

    Toolbar mToolbar;
    SnapPlayRecyclerView mRcvView;
    FrameLayout mContainerView;

    private TopicSelectionAdapter mAdapter;

    public static void launchForResult(Activity from, int requestCode) {
        // The caller gets RESULT_OK with the topic, or, if the screen is left with back, the
        // platform's cancelled result with no data.
        from.startActivityForResult(new Intent(from, NikoTopicSelectionActivity.class), requestCode);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_topic_selection;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        mAdapter = new TopicSelectionAdapter();
        mAdapter.setItemClickListener((view, keyword, position) -> {
            Intent intent = new Intent();
            // The adapter's item is cast to MomentKeyword so it can be stored as a Serializable
            // extra.
            intent.putExtra(RESULT_TOPIC, (MomentKeyword) keyword);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        mRcvView.setLayoutManager(new LinearLayoutManager(this));
        mRcvView.setRecycleViewAdapter(mAdapter);
        mRcvView.setRefreshEnabled(false);
        mRcvView.setOnLoadMoreListener(() -> presenter.loadMore());
    }

    @Override
    public NikoDynamicTopicPresenter createPresenter() {
        return new NikoDynamicTopicPresenter();
    }

    @Override
    protected void loadData() {
        presenter.refresh();
    }

    @Override
    public void setupList(ArrayList<MomentKeyword> data, boolean isAppend, boolean hasMore) {
        hideLoading();
        if (isAppend) {
            mAdapter.append(data);
        } else {
            mAdapter.setData(data);
        }
        // Load-more turns off once hasMore is false, so no request follows the last page.
        mRcvView.setLoadMoreEnabled(hasMore);
    }

    @Override
    public void showLoadMoreError(String msg) {
        // Only a toast is shown; the items already in the list stay.
        ToastUtil.showShort(msg);
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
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
        return mContainerView;
    }

    @Override
    protected String getCurrentPage() {
        return null;
    }
}
