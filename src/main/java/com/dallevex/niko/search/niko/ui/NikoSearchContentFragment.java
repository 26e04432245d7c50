/*
 * Shows the first page of mixed search results for the shared keyword in a ten-column grid. Like
 * the anchor list, it subscribes to NikoSearchManager's keyword stream. Each non-empty word is
 * saved to the search history, the adapter is emptied and the presenter is asked for page 1. The
 * presenter answers through the INikoSearchView callbacks, and the span lookup sizes each cell by
 * the view type the adapter reports for it.
 */
package com.dallevex.niko.search.niko.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.widget.CommonLoaderMoreView;
import com.dallevex.niko.search.niko.adapter.NikoAbsItem;
import com.dallevex.niko.search.niko.adapter.NikoContentAdapter;
import com.dallevex.niko.search.niko.item_bean.NikoItemInfoAnchor;
import com.dallevex.niko.search.niko.item_bean.NikoItemInfoRoom;
import com.dallevex.niko.search.niko.item_bean.NikoItemInfoTitle;
import com.dallevex.niko.search.niko.manager.NikoSearchManager;
import com.dallevex.niko.search.niko.model.impl.NikoSearchHistoryDataHelper;
import com.dallevex.niko.search.niko.presenter.NikoContentPresenter;
import com.dallevex.niko.search.niko.view.INikoSearchView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

import huya.com.libcommon.view.ui.BaseFragment;

/**
 * The first page of results for a keyword: anchors and rooms under their titles. Each new keyword
 * is searched and kept in the history.
 */
public class NikoSearchContentFragment extends BaseFragment<INikoSearchView, NikoContentPresenter> implements INikoSearchView {
    public static final String TAG = "NikoSearchContentFragment";
    /** Columns of the grid; an item takes its SPAN_SIZE of them. */
    private static final int SPAN_COUNT = 10;

    private RecyclerView mRecyclerView;
    private NikoContentAdapter mAdapter;
    /**
     * Each searched word is saved through this helper; the main search page reads the history
     * through its own instance of the same helper class.
     */
    private final NikoSearchHistoryDataHelper mHistory = new NikoSearchHistoryDataHelper();

    public static NikoSearchContentFragment newInstance() {
        return new NikoSearchContentFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_search_content_layout;
    }

    @Override
    public NikoContentPresenter createPresenter() {
        return new NikoContentPresenter();
    }

    @Override
    protected void initViewsAndEvents() {
        mRecyclerView = requireView().findViewById(R.id.rv_content);
        mAdapter = new NikoContentAdapter(getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        // Anchors and rooms use their own span sizes, and any other view type, titles included,
        // falls back to the title size. For example, if an item's SPAN_SIZE were 5, two such items
        // would share one row of 10.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (mAdapter.getItemViewType(position)) {
                    case NikoItemInfoAnchor.TYPE:
                        return NikoItemInfoAnchor.SPAN_SIZE;
                    case NikoItemInfoRoom.TYPE:
                        return NikoItemInfoRoom.SPAN_SIZE;
                    default:
                        return NikoItemInfoTitle.SPAN_SIZE;
                }
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Keyword updates arrive until the fragment is destroyed; an error in the stream shows the
        // network-error view.
        addDisposable(NikoSearchManager.getInstance().getKeyWord()
                .compose(rxFragmentLifeManager.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(this::search, throwable -> showNetError()));
    }

    private void search(String word) {
        if (TextUtils.isEmpty(word)) {
            return;
        }
        // History is saved before any result arrives, so a word is kept even when its search
        // fails.
        mHistory.saveHistory(word);
        // Cleared first so the old word's results do not stay on screen while the new page loads.
        mAdapter.clearAll();
        // The shown code only asks for page 1; this page requests no further pages.
        presenter.getSearchContent1(word, 1);
    }

    @Override
    public void refreshData(List<NikoAbsItem> items, boolean isLoadMore) {
        // The presenter's flag chooses between appending to the list and replacing it.
        if (isLoadMore) {
            mAdapter.appendItems(items);
        } else {
            mAdapter.setItems(items);
        }
    }

    @Override
    public void setLoaderStatus(CommonLoaderMoreView.Status status) {
        // This page shows the first results only; it has no footer.
    }

    @Override
    public void hideAllLoadingView() {
        // Only the base loading view exists here; there is no footer to hide.
        hideLoading();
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
