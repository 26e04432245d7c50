/*
 * Shows anchor search results page by page for the shared keyword. It subscribes to
 * NikoSearchManager's keyword stream; each non-empty word is stored, resets the presenter's page
 * index and loads the first page. Scrolling to the end of the list asks the presenter for the next
 * page with isLoadMore true. The presenter answers through the INikoSearchView methods, which fill
 * the adapter and set the loader footer, whose status in turn gates paging.
 */
package com.dallevex.niko.search.niko.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.widget.CommonLoaderMoreView;
import com.dallevex.niko.search.niko.adapter.NikoAbsItem;
import com.dallevex.niko.search.niko.adapter.NikoAnchorAdapter;
import com.dallevex.niko.search.niko.manager.NikoSearchManager;
import com.dallevex.niko.search.niko.presenter.NikoAnchorPresenter;
import com.dallevex.niko.search.niko.view.INikoSearchView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

import huya.com.libcommon.view.ui.BaseFragment;

/**
 * Every anchor found for the keyword, page by page as the list reaches its end.
 */
public class NikoSearchAnchorFragment extends BaseFragment<INikoSearchView, NikoAnchorPresenter> implements INikoSearchView {
    public static final String TAG = "NikoSearchAnchorFragment";

    private RecyclerView mRecyclerView;
    private CommonLoaderMoreView mLoaderMoreView;
    private NikoAnchorAdapter mAdapter;
    /**
     * The last searched word; it stays null until the first non-empty keyword arrives, and until
     * then scrolling requests no pages.
     */
    private String mKeyWord;

    public static NikoSearchAnchorFragment newInstance() {
        return new NikoSearchAnchorFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_search_anchor_layout;
    }

    @Override
    public NikoAnchorPresenter createPresenter() {
        return new NikoAnchorPresenter();
    }

    @Override
    protected void initViewsAndEvents() {
        mRecyclerView = requireView().findViewById(R.id.rv_anchor);
        mLoaderMoreView = requireView().findViewById(R.id.loader_more);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new NikoAnchorAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Loads more only when scrolling has stopped, the last item is visible, no load is
                // already running and a keyword exists. With 20 items, reaching position 19 passes
                // because 19 >= 20 - 1. An empty list reports -1, and -1 >= -1 also passes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1
                        && mLoaderMoreView.getStatus() != CommonLoaderMoreView.Status.LOADING
                        && !TextUtils.isEmpty(mKeyWord)) {
                    presenter.getSearchContent(mKeyWord, true);
                }
            }
        });

        // The subscription lasts until the fragment is destroyed, not just its view; an error in
        // the stream shows the network-error state.
        addDisposable(NikoSearchManager.getInstance().getKeyWord()
                .compose(rxFragmentLifeManager.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(this::search, throwable -> showNetError()));
    }

    private void search(String word) {
        if (TextUtils.isEmpty(word)) {
            return;
        }
        mKeyWord = word;
        // The index is reset before the first page, so a new word starts from the beginning
        // instead of continuing the old word's paging.
        presenter.reSetIndex();
        presenter.getSearchContent(word, false);
    }

    @Override
    public void refreshData(List<NikoAbsItem> items, boolean isLoadMore) {
        // Passes isLoadMore on to the adapter, so it knows whether the items came from a next-page
        // load or a fresh search.
        mAdapter.setData(items, isLoadMore);
    }

    @Override
    public void setLoaderStatus(CommonLoaderMoreView.Status status) {
        // This status also gates paging: while it is LOADING, the scroll listener requests
        // nothing.
        mLoaderMoreView.setStatus(status);
    }

    @Override
    public void hideAllLoadingView() {
        // Clears both the full-screen loading view and the footer, which then stops reporting
        // LOADING.
        hideLoading();
        mLoaderMoreView.setStatus(CommonLoaderMoreView.Status.GONE);
    }

    @Override
    public void hideAllException() {
        hideException();
        hideEmpty();
        hideNetWorkError();
    }

    @Override
    public void toastError(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected View getLoadingTargetView() {
        // Gives the base fragment the result list as the target of its loading view.
        return mRecyclerView;
    }

    @Override
    protected void onFirstUserVisible() {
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
