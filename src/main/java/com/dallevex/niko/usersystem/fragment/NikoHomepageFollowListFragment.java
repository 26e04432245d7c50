/*
 * Shows the accounts that a given user follows in a vertical RecyclerView, which a presenter fills
 * using the udb id from the fragment arguments. The RecyclerView is created in code and added to a
 * container view rather than inflated. onCreateView creates it, and initViewsAndEvents and
 * getLoadingTargetView create it only if it is still null. Every resume calls presenter.refresh,
 * and results arrive through setupList. Tapping an item opens that person's homepage, the second
 * binder listener opens the anchor's living room, and both send tracking events.
 */
package com.dallevex.niko.usersystem.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.livingroom.floating.utils.OpenLivingRoomUtil;
import com.dallevex.niko.usersystem.activity.NikoPersonalHomepageActivity;
import com.dallevex.niko.usersystem.adapter.followOrFans.binder.HomePageFollowItemBinder;
import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;
import com.dallevex.niko.usersystem.presenter.impl.NikoHomepageFollowListPresenterImpl;
import com.dallevex.niko.usersystem.view.NikoIFollowListView;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.home.NikoBaseFragment;
import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.loading.NikoStateViewHelper;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.udb.UserMgr;

import java.util.ArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

public class NikoHomepageFollowListFragment extends NikoBaseFragment<NikoIFollowListView, NikoHomepageFollowListPresenterImpl> implements NikoIFollowListView {
    private static final String EXTRA_KEY_UDB_ID = "udb_id";
    private RecyclerView mRecyclerView;
    MultiTypeAdapter mAdapter;

    /**
     * Container the RecyclerView is added to; if nothing set it beforehand, onCreateView looks it
     * up as R.id.root_layout.
     */
    public ViewGroup mLayoutContainer;

    private long mUdbId;

    public static NikoHomepageFollowListFragment newInstance(long udbId) {
        NikoHomepageFollowListFragment fragment = new NikoHomepageFollowListFragment();
        Bundle args = new Bundle();
        args.putLong(EXTRA_KEY_UDB_ID, udbId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public NikoHomepageFollowListPresenterImpl createPresenter() {
        // Without arguments mUdbId stays 0, and the presenter is built with that id.
        if (getArguments() != null) {
            mUdbId = getArguments().getLong(EXTRA_KEY_UDB_ID);
        }
        return new NikoHomepageFollowListPresenterImpl(mUdbId);
    }

    @Override
    protected void onFragmentResume(boolean firstTime) {
        // Refresh runs on every resume, first or not, so coming back to the page reloads the list.
        presenter.refresh();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The list view is created here and added to the container found below. The null checks in
        // the other methods then reuse this instance instead of adding another one.
        mRecyclerView = new MySnapPlayRecyclerView(getContext());
        if (mLayoutContainer == null){
            mLayoutContainer = (ViewGroup) findViewById(R.id.root_layout);
        }
        mLayoutContainer.addView(mRecyclerView);
        return view;
    }

    @Override
    protected void initViewsAndEvents() {
        if (mRecyclerView == null) {
            mRecyclerView = new MySnapPlayRecyclerView(getContext());
            mLayoutContainer.addView(mRecyclerView);
        }

        // Only NikoAnchorFollowInfoBean is registered, so setupList must supply that type. The
        // binder gets both click listeners, which expect the clicked view's tag to hold the bean.
        mAdapter = new MultiTypeAdapter() {};
        mAdapter.register(NikoAnchorFollowInfoBean.class, new HomePageFollowItemBinder(mItemClickListener, mItemLivingClickListener));
        mRecyclerView.setAdapter(mAdapter);
        // An IndexOutOfBoundsException thrown during layout is printed and swallowed, so that
        // layout pass is skipped instead of crashing the screen.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        };
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_homepage_follow_list;
    }

    @Override
    public void setupList(ArrayList<NikoAnchorFollowInfoBean> items) {
        // The whole item list is replaced and the adapter is notified to redraw.
        hideLoading();
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading(String msg) {
        super.showLoading(msg);
    }

    @Override
    public void showNoData(String msg) {
        super.showNoData(msg);
    }

    @Override
    protected View getLoadingTargetView() {
        // getNikoStateViewHelper also uses this as the content view that the loading, empty and
        // error views swap with. It creates the list itself so that it works whether or not the
        // list already exists.
        if (mRecyclerView == null) {
            mRecyclerView = new MySnapPlayRecyclerView(getContext());
            mLayoutContainer.addView(mRecyclerView);
        }
        return mRecyclerView;
    }

    @Override
    protected INikoStateViewHelper getNikoStateViewHelper() {

        // Empty, error, network-error and loading states use follow-page layouts, and the error
        // and network-error states share one layout. The retry button is hidden.
        return new NikoStateViewHelper.Builder(getContext())
                .setContentObject(getLoadingTargetView())
                .setEmptyView(R.layout.niko_home_page_follow_no_data, 0, 0)
                .setErrorView(R.layout.niko_home_page_follow_loading_exception, R.id.tv_common_exception, R.id.try_btn)
                .setNetWorkErrorView(R.layout.niko_home_page_follow_loading_exception, R.id.tv_common_exception, R.id.try_btn)
                .setLoadingView(R.layout.niko_home_page_follow_loading_layout, R.id.loading_text)
                .setIsShowRetryButton(false)
                .build();
    }

    private View.OnClickListener mItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks are ignored unless the tag is a follow bean, and rapid repeat clicks are
            // dropped before anything is logged.
            Object tag = v.getTag();
            if (!(tag instanceof NikoAnchorFollowInfoBean)) {
                return;
            }

            if (RxClickUtils.isFastClick()) {
                return;
            }

            NikoAnchorFollowInfoBean data = (NikoAnchorFollowInfoBean) tag;
            EventEnum eventEnum = EventEnum.ME_FOLLOW_HOMEPAGE_CLCIK;
            // "me" is logged when mUdbId equals the logged-in user's udb id, meaning the list is
            // the user's own; any other id logs "other_homepage".
            String from = mUdbId == UserMgr.getInstance().getUserUdbId() ? "me" : "other_homepage";
            NikoTrackerManager.getInstance().onEvent(eventEnum, "from", from);
            NikoTrackerManager.getInstance().onEvent(EventEnum.MYFOLLOW_NAME_CLICK);
            NikoPersonalHomepageActivity.launch(v.getContext(), data.getAnchorID(), "othersfollow");
        }
    };

    private View.OnClickListener mItemLivingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The network check comes first, so an offline tap shows a toast and never reads the
            // tag.
            if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
                ToastUtil.showShort(R.string.living_room_end_network_error_tips);
                return;
            }

            Object tag = v.getTag();
            if (!(tag instanceof NikoAnchorFollowInfoBean)) {
                return;
            }

            NikoAnchorFollowInfoBean data = (NikoAnchorFollowInfoBean) tag;
            // The room id, anchor id and stream details come from the bean, and the source is
            // fixed as "home_recommend_lives".
            OpenLivingRoomUtil.gotoLivingRoom(getActivity(), data.getRoomID(), data.getAnchorID(), data.getStreamUrl(), data.getStream(), "home_recommend_lives", false, null, 0);
            NikoTrackerManager.getInstance().onEvent(EventEnum.MYFOLLOW_LIVEROOM_CLICK);
            NikoTrackerManager.getInstance().onEvent(EventEnum.ME_FOLLOW_ENTER_LIVEROOM, "from", "other_homepage");
        }
    };


    /**
     * RecyclerView that fills its parent and turns off the over-scroll effect. Its layout and
     * measure overrides only call through to the parent class.
     */
    private static class MySnapPlayRecyclerView extends RecyclerView {
        public MySnapPlayRecyclerView(Context context) {
            super(context);
            this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setOverScrollMode(OVER_SCROLL_NEVER);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            super.onMeasure(widthSpec, heightSpec);
        }
    }

}
