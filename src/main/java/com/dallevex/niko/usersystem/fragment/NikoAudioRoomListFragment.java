/*
 * Shows one tag's audio rooms as a list that a presenter fills page by page. lazyLoad asks for the
 * first page with refresh, and the scroll listener asks for the next one with loadMore once the
 * last row is visible. The presenter answers through setupData, showError or showNoData. The
 * listener and these callbacks share mLoading and mHasMore: each request sets mLoading and every
 * answer clears it, so the listener never starts a page while one is pending.
 */
package com.dallevex.niko.usersystem.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.usersystem.adapter.NikoAudioRoomListAdapter;
import com.dallevex.niko.usersystem.presenter.NikoAbsAudioRoomListPresenter;
import com.dallevex.niko.usersystem.presenter.impl.NikoAudioRoomListPresenterImpl;
import com.dallevex.niko.usersystem.view.NikoAudioRoomListView;

import huya.com.libcommon.view.ui.BaseLazyFragment;

import java.util.List;

/**
 * The audio rooms of one tag, paged: a page is loaded when the list is scrolled to its end.
 */
public class NikoAudioRoomListFragment extends BaseLazyFragment<NikoAudioRoomListView, NikoAbsAudioRoomListPresenter>
        implements NikoAudioRoomListView {

    /**
     * Bundle key for the tag id; newInstance writes it and init reads it back.
     */
    private static final String KEY_TAG_ID = "tag_id";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private NikoAudioRoomListAdapter mAdapter;
    private int mTagId;
    /**
     * Starts false, so no loadMore can fire until a page reports there is more; showNoData sets it
     * back to false.
     */
    private boolean mHasMore;
    /**
     * True from a request until setupData, showError or showNoData answers; it keeps repeated
     * scroll events from asking for the same page twice.
     */
    private boolean mLoading;

    public static NikoAudioRoomListFragment newInstance(int tagId) {
        NikoAudioRoomListFragment fragment = new NikoAudioRoomListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TAG_ID, tagId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.niko_fragment_audio_room_list;
    }

    @Override
    public NikoAbsAudioRoomListPresenter createPresenter() {
        return new NikoAudioRoomListPresenterImpl();
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // Without arguments the tag id falls back to 0.
        mTagId = getArguments() != null ? getArguments().getInt(KEY_TAG_ID) : 0;
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter = new NikoAudioRoomListAdapter());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Example: with 20 rows shown, loadMore fires once the last visible position
                // reaches 19. onScrolled runs many times per gesture, so mLoading is checked and
                // set before the call.
                if (mHasMore && !mLoading && layoutManager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    mLoading = true;
                    presenter.loadMore(mTagId);
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Marked as loading so the scroll listener stays quiet until the first page arrives.
        mLoading = true;
        presenter.refresh(mTagId, 0);
    }

    @Override
    protected View getLoadingContainer() {
        return null;
    }

    @Override
    protected void onVisible() {
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    public void setupData(List<Object> popularList, boolean append, boolean hasMore) {
        mLoading = false;
        mHasMore = hasMore;
        // append adds a further page after the rows already shown; otherwise the list is replaced
        // by this page.
        if (append) {
            mAdapter.append(popularList);
        } else {
            mAdapter.setData(popularList);
        }
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount();
    }

    @Override
    public void showLoading(String message) {
    }

    @Override
    public void showError(String msg) {
        mLoading = false;
        // A null or empty message clears the loading flag without a toast; mHasMore is kept, so
        // scrolling to the end again retries the page.
        if (msg != null && !msg.isEmpty()) {
            ToastUtil.showShort(msg);
        }
    }

    @Override
    public void showNoData(String msg) {
        // No data ends paging: with mHasMore false, the scroll listener no longer calls loadMore.
        mLoading = false;
        mHasMore = false;
    }
}
