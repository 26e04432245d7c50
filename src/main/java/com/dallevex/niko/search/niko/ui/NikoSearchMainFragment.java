/*
 * Lists the saved search words on the search screen and lets the user clear them. Each time the
 * page becomes visible (the first time, on later user visibility or when it is un-hidden), the
 * history is read from the database through NikoSearchHistoryDataHelper and posted to the list.
 * The clear button deletes every entry and empties the list at once. The fragment has no presenter
 * and gets its data straight from the helper.
 */
package com.dallevex.niko.search.niko.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.search.niko.adapter.NikoHistoryAdapter;
import com.dallevex.niko.search.niko.model.INikoSearchHistoryData;
import com.dallevex.niko.search.niko.model.impl.NikoSearchHistoryDataHelper;

import java.util.List;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.subscriber.SubscriberObservableListener;
import huya.com.libcommon.view.ui.BaseFragment;
import huya.com.libdatabase.bean.NikoSearchHistoryBean;

/**
 * The search screen before a search: the words searched before, newest first; a word searches
 * again, the clear button forgets them all.
 */
public class NikoSearchMainFragment extends BaseFragment {

    /**
     * Reads the same store that the content page writes searched words into, through its own
     * helper instance.
     */
    private final INikoSearchHistoryData mHistory = new NikoSearchHistoryDataHelper();
    private RecyclerView mRvHistory;
    private View mBtnClear;
    private NikoHistoryAdapter mAdapter;

    public static NikoSearchMainFragment newInstance() {
        return new NikoSearchMainFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_search_main_layout;
    }

    @Override
    public AbsBasePresenter createPresenter() {
        // No presenter: the history comes straight from the helper, so the base fragment receives
        // null.
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        mRvHistory = requireView().findViewById(R.id.rv_history);
        mBtnClear = requireView().findViewById(R.id.iv_clear_history);
        mRvHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new NikoHistoryAdapter(getContext());
        mRvHistory.setAdapter(mAdapter);
        // Clearing updates the screen directly with null instead of reloading, which also hides
        // the button.
        mBtnClear.setOnClickListener(v -> {
            mHistory.clearAllHistory();
            showHistory(null);
        });
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Reloaded on each return to the page, so words saved by a search since then appear.
        loadHistory();
    }

    @Override
    protected void onFirstUserVisible() {
        loadHistory();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Showing a hidden fragment does not trigger the visibility callbacks above, so the
            // list is reloaded here too.
            loadHistory();
        }
    }

    private void loadHistory() {
        mHistory.loadHistoryFormDb(new DefaultObservableSubscriber<List<NikoSearchHistoryBean>>(
                new SubscriberObservableListener<List<NikoSearchHistoryBean>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onNext(List<NikoSearchHistoryBean> list) {
                        // The list may come on a worker thread.
                        if (mRvHistory != null) {
                            // mRvHistory is null until initViewsAndEvents has run; post moves the
                            // update onto the view's UI thread.
                            mRvHistory.post(() -> showHistory(list));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    private void showHistory(List<NikoSearchHistoryBean> list) {
        // The adapter receives null after a clear.
        mAdapter.setItems(list);
        // The clear button shows only when there is at least one word; a null or empty list hides
        // it.
        mBtnClear.setVisibility(list == null || list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected View getLoadingTargetView() {
        return mRvHistory;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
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
