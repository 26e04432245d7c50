/*
 * Shows a room's audience as a paged, pull-to-refresh list inside a full-screen dialog fragment,
 * with a viewer count, a share action and a VIP entry. onCreate reads the anchor id, room id and
 * anchor flag from the arguments. onCreateView inflates the layout, wires the list, footer and
 * adapter, then hooks up listeners. The refresh and load-more listeners ask the presenter for a
 * page, and its success callbacks feed updateUI, which replaces or appends rows and decides
 * whether more pages exist.
 */
package com.dallevex.niko.livingroom.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.GetRoomAudienceListRsp;
import com.duowan.Show.RoomListUserInfo;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.livingroom.presenter.impl.NikoLivingRoomViewerListPresenterImpl;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.livingroom.utils.ShareUtil;
import com.dallevex.niko.livingroom.view.INikoLivingRoomViewerListView;
import com.dallevex.niko.livingroom.view.adapter.NikoLivingRoomViewerListAdapter;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.widget.OnLoadMoreListener;
import huya.com.libcommon.widget.OnRefreshListener;
import huya.com.libcommon.widget.SnapPlayRecyclerView;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 观众列表。
 */
public class NikoViewerListDialog
        extends NikoBaseDialogFragment<INikoLivingRoomViewerListView, NikoLivingRoomViewerListPresenterImpl>
        implements INikoLivingRoomViewerListView , View.OnClickListener {
    public static final String KEY_ANCHOR_ID = "anchor_id";
    public static final String KEY_IS_ANCHOR = "is_anchor";
    public static final String KEY_ROOM_ID = "room_id";
    private long mAnchorId;
    private long mRoomId;
    private boolean isAnchor;
    /**
     * Pages count from 1. Refresh resets this to 1, and each load-more increments it before
     * requesting, so a request always carries the page being fetched.
     */
    private int mPageIndex = 1;
    private int mPageSize = 20;
    private int mTotalSize;
    private NikoLivingRoomViewerListAdapter mAdapter;
    private TextView mTvViewerCount;
    private TextView mTvShare;
    private SnapPlayRecyclerView mListView;
    private NikoLivingRoomViewerListFooterView mFooterView;
    private TextView tvVipCount, tvMyVipEntrance;
    private View vArrow;

    private int mViewerCount;

    private View mRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen_NoDim);
        // Without arguments, both ids stay 0 and isAnchor stays false.
        if (getArguments() != null) {
            mAnchorId = getArguments().getLong(KEY_ANCHOR_ID);
            mRoomId = getArguments().getLong(KEY_ROOM_ID);
            isAnchor = getArguments().getBoolean(KEY_IS_ANCHOR);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return mListView;
    }

    @Override
    public void onRefreshAudienceListSuccess(GetRoomAudienceListRsp rsp) {
        // Derived from paging fields rather than counted: a page size of 20 with 3 pages gives 20
        // * 3 - 1 = 59.
        mViewerCount = rsp.getIPageSize() * rsp.getIMaxPage() - 1;
        updateUI(rsp, false);
    }

    @Override
    public void onRefreshAudienceListFailed() {
        mListView.setRefreshing(false);
    }

    @Override
    public void onLoadMoreAudienceListSuccess(GetRoomAudienceListRsp rsp) {
        updateUI(rsp, true);
    }

    private void updateUI(GetRoomAudienceListRsp rsp, boolean isAppend) {
        // Serves both the first page and later pages. Load-more stays on while the page index is
        // below the page count: index 2 of 3 stays enabled, and index 3 turns it off.
        mListView.setRefreshing(false);
        // Holds iMaxPage, a page count, compared below with the page just loaded.
        mTotalSize = rsp.getIMaxPage();

        //判断是否还有更多。
        mListView.setLoadMoreEnabled(mPageIndex < mTotalSize);

        if (!isAppend) {
            // A null or empty first page hides the list and shows the no-data tips instead; guest
            // number and VIP info are still bound below.
            if (rsp.getVUserList() != null && rsp.getVUserList().size() > 0) {
                mAdapter.setData(rsp);
            } else {
                mListView.setVisibility(View.GONE);
                mNoDataTips.setVisibility(View.VISIBLE);
            }

            // Guest number and VIP info are bound only on a fresh first page; appended pages leave
            // them as they were.
            mFooterView.bindData(rsp.getLGuestNum());
            mNoDataFooterView.bindData(rsp.getLGuestNum());
            updateVipInfo(rsp);
        } else {
            // Load-more pages only add rows to the adapter's existing data.
            mAdapter.appendData(rsp.getVUserList());
        }
        //设置为可见。
        mFooterView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRefreshClick(INikoStateViewHelper.State currentState) {
        // Retrying from the state view turns the list's refreshing indicator back on.
        mListView.setRefreshing(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated unattached. initView must run before initListener, because the
        // listeners go on views that initView looks up.
        mRootView = inflater.inflate(R.layout.niko_living_room_viewer_list, container, false);
        initView();
        initListener();
        return mRootView;
    }

    /**
     * Sticky, so the latest viewer-change event posted before this subscriber registered is still
     * delivered, not only later ones.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LivingRoomMessageEvent messageEvent) {
        // 4: 直播间观众人数变化
        if (messageEvent.messageType == 4) {
            mViewerCount = messageEvent.ws_roomViewerChange.getIAttendee();
            updateViewerCountUI();
        }
    }

    private void updateViewerCountUI() {
        // Events can arrive before onCreateView has built the text view, so the null check skips
        // the update until then; initView calls this again once views exist.
        if (null != mTvViewerCount) {
            // Only counts above 1 are reduced: 59 shows 58, while 1 and 0 show unchanged.
            int viewerCount = mViewerCount > 1 ? mViewerCount - 1 : mViewerCount;
            mTvViewerCount.setText(String.format(ResourceUtils.getString(R.string.living_room_viewer_count), viewerCount));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        if (v == mRootView) {
            // Tapping the root closes the dialog only while it is attached and shown, so dismiss
            // is never called on a detached or hidden fragment.
            if (NikoViewerListDialog.this.isAdded() && NikoViewerListDialog.this.isVisible()) {
                NikoViewerListDialog.this.dismiss();
            }
        } else if (v == mTvShare) {
            //分享直播间
            dismiss();
            if (UserMgr.getInstance().isLogged()) {
                ShareUtil.shareLiveRoom(getFragmentManager(), mRoomId, mAnchorId,null,false);
            } else {
                // Only the login path is guarded against rapid repeat taps; sharing runs on every
                // tap.
                if (RxClickUtils.isFastClick()) {
                    return;
                }
                LoginActivity.launch( this, 0, new Bundle());
            }
        } else if (v == tvMyVipEntrance) {
            // The throttle runs before the login check, so a fast repeat tap does neither action.
            if (RxClickUtils.isFastClick(1000))return;
            if (!UserMgr.getInstance().isLogged()) {
                // Logged-out users go to login carrying a "from" marker of VIP; logged-in users
                // get the VIP page in WebBrowserActivity.
                Bundle bd = new Bundle();
                bd.putString("from", "VIP");
                LoginActivity.launch( getActivity(), 9527, bd);
            } else {
                WebBrowserActivity.launch( getActivity(), NikoEnv.vipUrl(), "", true);
            }
        }
    }

    private OnLoadMoreListener mOnLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            ++mPageIndex;
            // The last argument, true, marks this request as a load-more; refresh passes false.
            mPresenter.getRoomAudienceList(getContext(), mAnchorId, mRoomId, mPageSize, mPageIndex, true);
        }

        @Override
        public void onFirstPositionTop(int dySum) {
        }

        @Override
        public void onScroll(int dxSum, int dySum, boolean isSignificantDelta) {
        }
    };

    private OnRefreshListener mOnRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A refresh that fires before the presenter exists is dropped.
            if (mPresenter == null) return;
            // Paging state resets, so the next load-more asks for page 2.
            mPageIndex = 1;
            mTotalSize = 0;
            mPresenter.getRoomAudienceList(getContext(), mAnchorId, mRoomId, mPageSize, mPageIndex, false);
        }
    };

    private void initListener() {
        mListView.setOnRefreshListener(mOnRefreshListener);
        mListView.setOnLoadMoreListener(mOnLoadMoreListener);
        mRootView.setOnClickListener(this);
        mTvShare.setOnClickListener(this);
        tvMyVipEntrance.setOnClickListener(this);
    }

    private void initView() {
        mTvShare = mRootView.findViewById(R.id.tv_share);
        mNoDataTips = mRootView.findViewById(R.id.ll_no_data_tips);
        mTvViewerCount = mRootView.findViewById(R.id.tv_viewer_count);
        mNoDataFooterView = mRootView.findViewById(R.id.no_data_footer_view);
        tvVipCount = mRootView.findViewById(R.id.tvVipCount);
        tvMyVipEntrance = mRootView.findViewById(R.id.tvMyVipEntrance);
        vArrow = mRootView.findViewById(R.id.v_arrow);
        mListView = mRootView.findViewById(R.id.lv_list_view);
        // Vertical, non-reversed list; the override only forwards to the default layout pass.
        mListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false){
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        });
        // The footer is added before the adapter is set and starts invisible until updateUI shows
        // it after the first response.
        addFooterView();
        mAdapter = new NikoLivingRoomViewerListAdapter(getContext());
        mListView.setRecycleViewAdapter(mAdapter);
        mListView.setRefreshEnabled(true);
        mListView.setLoadMoreEnabled(true);
        mListView.setRefreshing(true);
        mAdapter.setOnItemClickListener(new NikoLivingRoomViewerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RoomListUserInfo roomListUserInfo) {
                // The dialog closes before the user card opens. The tracked operator is "streamer"
                // when the anchor id equals the logged-in user's id, otherwise "user".
                NikoViewerListDialog.this.dismiss();

                NikoTrackerManager.getInstance().onEvent(EventEnum.LIVING_ROOM_SHOW_USER_CARD,
                        "operator", mAnchorId == UserMgr.getInstance().getUserUdbId() ? "streamer" : "user",
                        "from", "audience_list");
                LivingRoomUtil.showUserDataCardDialog(getActivity(), getFragmentManager(), roomListUserInfo.lUserId, "follow_liveroom_userdata", true);
            }
        });
        updateViewerCountUI();

        // When the viewer is the anchor, the VIP entry and its arrow are hidden.
        if (isAnchor){
            tvMyVipEntrance.setVisibility(View.GONE);
            vArrow.setVisibility(View.GONE);
        }
    }

    private void addFooterView() {
        // Without a context no footer is created, and mFooterView stays null.
        if (getContext() == null) return;
        mFooterView = new NikoLivingRoomViewerListFooterView(getContext());
        mFooterView.setVisibility(View.INVISIBLE);
        mListView.addFooterView(mFooterView);
    }



    private View mNoDataTips;
    private NikoLivingRoomViewerListFooterView mNoDataFooterView;

    @Override
    protected NikoLivingRoomViewerListPresenterImpl createPresenter() {
        return new NikoLivingRoomViewerListPresenterImpl();
    }

    private void updateVipInfo(GetRoomAudienceListRsp rsp) {
        if (null == rsp) {
            return;
        }
        // Read from public fields; a count of 5 shows as "(5 VIP)".
        int vipCount = rsp.iVipUserNum;

        // True only when the list has rows and its first entry has a VIP level above 0. The label
        // changes to the my-VIP text only if the user is also logged in; otherwise it keeps the
        // buy-VIP text.
        boolean isVipAnchor = rsp.vUserList != null && rsp.vUserList.size() > 0 && rsp.vUserList.get(0).iVipLev > 0;

        String vipText = getString(R.string.niko_buy_vip);

        if (UserMgr.getInstance().isLogged() && isVipAnchor) {
            vipText = getString(R.string.niko_my_vip_view);
        }

        tvMyVipEntrance.setText(vipText);
        tvVipCount.setText("(" + vipCount + " VIP)");
    }
}
