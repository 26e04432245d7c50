/*
 * Shows a paged community list of interaction rows with a title bar, a RecyclerView and a loading,
 * empty or error state layout. The presenter receives the fragment arguments in onCreate. It loads
 * the first page once the view exists, and it loads further pages when scrolling stops near the
 * end. It delivers results back through endRefresh and endRefreshItem. Subclasses supply only the
 * adapter and the presenter, and the state view methods map presenter callbacks onto
 * NikoStateLayout.
 */
package com.dallevex.niko.im.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.im.adapter.IMBaseAdapter;
import com.dallevex.niko.im.base.ImBaseFragment2;
import com.dallevex.niko.im.entity.CommunityItemInfo;
import com.dallevex.niko.im.presenter.NikoImCommunityBasePresenter;
import com.dallevex.niko.im.view.IImCommunityView;
import com.dallevex.niko.im.widgets.NikoStateLayout;

import java.util.List;

public abstract class ImCommunityListBaseFragment3<T extends CommunityItemInfo> extends ImBaseFragment2<IImCommunityView<T>,NikoImCommunityBasePresenter<T>> implements IImCommunityView<T> {
    public static final String TAG = "ImCommunityListFragment";
    private LinearLayout mNewMsgTipContainer;
    private RecyclerView mRcvView;
    private LinearLayout mRootLayout;
    private TextView mTvTitle;
    private View mBtnBack;
    protected IMBaseAdapter<T> mAdapter;
    private LinearLayoutManager mLayoutManager;
    protected NikoStateLayout mStateLayout;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_im_fragment_community_list3;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments reach the presenter before any view exists, so it can answer getTitle when
        // findView runs.
        presenter.setUpData(getArguments());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the first page load. Later pages come from the scroll listener in initRcvView.
        presenter.startRefresh();
    }

    @Override
    protected void findView(View v) {
        mRootLayout = (LinearLayout) findViewById(R.id.root_layout);
        mTvTitle = (TextView) findViewById(R.id.im_title_text);
        mBtnBack = findViewById(R.id.actionbar_back);
        mNewMsgTipContainer = (LinearLayout) findViewById(R.id.unread_msg_container);
        // Uses the title from the presenter, which depends on the arguments passed in onCreate.
        mTvTitle.setText(presenter.getTitle());

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity() != null){
                    getActivity().finish();
                }
            }
        });

        initRcvView(v);
        // Runs after initRcvView, so mStateLayout is set only at this point, and the state methods
        // below need findView to have run.
        initStateView();
    }

    private void initStateView(){
        mStateLayout = (NikoStateLayout) findViewById(R.id.loading_layout);
        // The empty layout is inflated lazily. Its retry button is hidden because these lists have
        // no retry action in the empty state.
        mStateLayout.setOnEmptyInflateListener(new NikoStateLayout.OnInflateListener() {
            @Override
            public void onInflate(View view) {
                View tryBtn = view.findViewById(R.id.try_btn);
                tryBtn.setVisibility(View.GONE);
            }
        });
    }

    protected abstract IMBaseAdapter<T> initAdapter();

    protected void initRcvView(View v){
        mRcvView = (RecyclerView) v.findViewById(R.id.im_message_rcv_view);
        mRcvView.setItemAnimator(new DefaultItemAnimator());
        // The adapter must be created before the scroll listener and isEmpty read mAdapter.
        mAdapter = initAdapter();
        // Prefetch can throw IllegalArgumentException, for example when the data changes during a
        // scroll. The exception is logged and dropped, which skips that prefetch and keeps the
        // list running.
        mLayoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false){
            @Override
            public void collectAdjacentPrefetchPositions(int dx, int dy, RecyclerView.State state, LayoutPrefetchRegistry layoutPrefetchRegistry) {
                try {
                    super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry);
                } catch (IllegalArgumentException e) {
                    KLog.error("catch exception");
                }
            }

            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        };
        mRcvView.setLayoutManager(mLayoutManager);
        mRcvView.setAdapter(mAdapter);
        mRcvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                KLog.debug(TAG, "state = %d", newState);
                // Loads more only when the presenter reports more pages, no load is running, and
                // scrolling has stopped. With 20 items, the load starts once the last visible
                // position exceeds 15, which is within the final four rows.
                if (presenter.haseMore() && !presenter.isRefreshing() && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                    if(lastVisibleItemPosition > mAdapter.getItemCount() - 5){
                        KLog.debug(TAG, "onScrollStateChanged startRefresh");
                        presenter.startRefresh();
                    }
                }
            }
        });
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        // Each time the page becomes visible, the presenter is asked to mark the messages as read.
        presenter.markMessageRead();
    }

    @Override
    public boolean isEmpty() {
        // True when the adapter holds no rows. endRefresh uses it to decide whether to show the
        // empty state.
        return mAdapter.getItems().size() > 0 ? false : true;
    }

    @Override
    public void endRefresh(List<T> results, boolean hasMore) {
        // Empty results show the empty state only when no page is listed yet, and the existing
        // rows are not cleared.
        if(FP.empty(results)){
            KLog.debug(TAG, "endRefresh msg is empty");
            if(isEmpty()){
                mStateLayout.showEmpty();
            }
            return;
        }
        // Appends the page to the rows already in the adapter instead of replacing them, which is
        // how paging builds up the list.
        mAdapter.addItems(results);
    }

    @Override
    public void endRefreshItem(int pos) {
        // Redraws only the changed row, for example after a follow state update at that position.
        mAdapter.notifyItemChanged(pos);
    }

    @Override
    public void showLoading(String msg) {
        mStateLayout.showLoading();
    }

    @Override
    public void hideLoading() {
        mStateLayout.showContent();
    }

    @Override
    public void showError(String msg) {
        mStateLayout.showError();
    }

    @Override
    public void showNetError() {
        mStateLayout.showNetError();
    }

    @Override
    public void showException(String msg) {
        mStateLayout.showError();
    }


    @Override
    public void showNoData(String msg) {
        // Uses the shared no-data text view inside the empty layout to show the presenter's
        // message.
        mStateLayout.showEmpty();
        ((TextView)mStateLayout.findViewById(R.id.tv_common_no_data)).setText(msg);
    }

    @Override
    public void hideException() {

    }

    @Override
    public void hideNetWorkError() {

    }


    @Override
    public void hideEmpty() {

    }
}
