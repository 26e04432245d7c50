/*
 * Lists the rooms found for the current search keyword in a two-column grid, and loads the next
 * page when scrolling stops at the last item. Each non-empty keyword from NikoSearchManager resets
 * the page to 1, clears the adapter and calls load. load refuses to overlap requests through
 * mLoading and stops paging once mPageIndex is -1. Each response is mapped to NikoItemInfoRoom
 * items and appended to the list. An empty or failed first page shows the no-data or network-error
 * view, and failures on later pages show nothing.
 */
package com.dallevex.niko.search.niko.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.SearchForRoomData;
import com.duowan.Show.SearchForRoomRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.search.niko.adapter.NikoAbsItem;
import com.dallevex.niko.search.niko.adapter.NikoContentAdapter;
import com.dallevex.niko.search.niko.item_bean.NikoItemInfoRoom;
import com.dallevex.niko.search.niko.manager.NikoSearchManager;
import com.dallevex.niko.search.niko.model.INikoSearch;
import com.dallevex.niko.search.niko.model.impl.NikoSearchServiceImpl;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.view.ui.BaseFragment;

/**
 * Every room found for the keyword, two a row, page by page as the list reaches its end.
 */
public class NikoSearchRoomFragment extends BaseFragment {
    private static final int SPAN_COUNT = 2;

    private final INikoSearch mService = new NikoSearchServiceImpl();
    private RecyclerView mRecyclerView;
    private NikoContentAdapter mAdapter;
    private String mKeyWord;
    /** The next page to ask for; -1 once a page came back empty. */
    private int mPageIndex = 1;
    /**
     * True while a request is in flight. load returns early while it is set, so a second
     * idle-scroll event cannot ask for the same page twice.
     */
    private boolean mLoading;

    public static NikoSearchRoomFragment newInstance() {
        return new NikoSearchRoomFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_search_room_layout;
    }

    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        mRecyclerView = requireView().findViewById(R.id.rv_room);
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new NikoContentAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Passes only when scrolling settles and the last visible position is the last
                // adapter position; with 10 items, showing position 9 triggers a load. With an
                // empty adapter the right side is -1, so the check passes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    load();
                }
            }
        });

        // The subscription is bound to the fragment's DESTROY event. An empty keyword returns
        // early, so the current list and page stay as they were.
        addDisposable(NikoSearchManager.getInstance().getKeyWord()
                .compose(rxFragmentLifeManager.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(word -> {
                    if (TextUtils.isEmpty(word)) {
                        return;
                    }
                    mKeyWord = word;
                    // Resetting to 1 also clears a -1 end marker left by the previous keyword, so
                    // paging can start again.
                    mPageIndex = 1;
                    mAdapter.clearAll();
                    load();
                }, throwable -> showNetError()));
    }

    private void load() {
        if (mLoading || mPageIndex == -1 || TextUtils.isEmpty(mKeyWord)) {
            return;
        }
        mLoading = true;
        // The page is captured before the request. The callbacks then decide "first page" and
        // compute the next page from the page actually asked for, not from whatever mPageIndex
        // holds later.
        final int page = mPageIndex;
        addDisposable(mService.searchForRoom(mKeyWord, page)
                .compose(RxThreadComposeUtil.<SearchForRoomRsp>applySchedulers())
                .subscribe(rsp -> {
                    mLoading = false;
                    List<NikoAbsItem> items = new ArrayList<>();
                    if (rsp.getVData() != null) {
                        for (SearchForRoomData data : rsp.getVData()) {
                            items.add(new NikoItemInfoRoom(data));
                        }
                    }
                    // An empty page ends paging: mPageIndex becomes -1, and load does nothing
                    // until a new keyword resets it. The empty view appears only when the first
                    // page is empty.
                    if (items.isEmpty()) {
                        mPageIndex = -1;
                        if (page == 1) {
                            showNoData("");
                        }
                        return;
                    }
                    // Example: page 2 returns 20 rooms, so mPageIndex becomes 3 and the rooms are
                    // appended after the existing ones.
                    mPageIndex = page + 1;
                    mAdapter.appendItems(items);
                }, throwable -> {
                    // A failure leaves mPageIndex unchanged, so the next idle scroll at the end
                    // asks for the same page again. Only a failed first page shows the network
                    // error.
                    mLoading = false;
                    if (page == 1) {
                        showNetError();
                    }
                }));
    }

    @Override
    protected View getLoadingTargetView() {
        // The base class places its loading, empty and error views over the grid.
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
