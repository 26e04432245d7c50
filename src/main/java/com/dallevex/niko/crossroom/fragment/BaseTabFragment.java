/*
 * Base fragment for tabs that list anchors who can be invited to a cross-room link. On first
 * visibility it builds the list from the subclass's adapter and refresh/load-more choices, shows
 * loading and calls onRefresh. The presenter delivers each page to onLoadDataSuccess, which
 * replaces or appends to mDataList, the list that subclass adapters read. Invite clicks go through
 * inviteAnchor, which asks for confirmation while the presenter reports a link in progress before
 * calling the presenter, and invite results are passed to Listener and tracked. Helpers map an
 * anchor status to row UI and tracking labels and apply privilege decorations.
 */
package com.dallevex.niko.crossroom.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.duowan.Show.UserActivityPrivilege;
import com.duowan.ark.util.FP;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.utils.Constant;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.widget.anim.impl.NikoSVGAAnimView;
import com.dallevex.niko.crossroom.presenter.NikoLinkAnchorListPresenter;
import com.dallevex.niko.crossroom.util.NikoCrossRoomDialogUtil;
import com.dallevex.niko.crossroom.view.INikoLinkAnchorListView;
import com.dallevex.niko.crossroom.widget.NikoCrossRoomNormalDialog;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;
import com.dallevex.niko.utils.UserActivityPrivilegeUtil;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.udb.bean.PrivilegeResBean;
import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.loading.NikoStateViewHelper;
import huya.com.libcommon.view.ui.BaseFragment;
import huya.com.libcommon.widget.AbsRefreshAndLoadMoreListener;
import huya.com.libcommon.widget.SnapPlayRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseTabFragment<T> extends BaseFragment<INikoLinkAnchorListView, NikoLinkAnchorListPresenter> implements INikoLinkAnchorListView {
    /**
     * Origin codes passed to the presenter with each invite and sent as a decimal string by
     * reportInvite.
     */
    public static final int WHERE_FRIEND = 1;
    public static final int WHERE_RECOMMEND = 2;
    public static final int WHERE_HISTORY = 3;

    /**
     * Anchor status codes read by reportInvite and changeStateUI; FriendListTabFragment treats any
     * value other than STATE_OFFLINE as a live friend.
     */
    public static final int STATE_OFFLINE = 0;
    public static final int STATE_LIVING = 1;
    public static final int STATE_MIC_LINKING = 2;
    public static final int STATE_CROSS_ROOM = 3;
    public static final int STATE_PK = 4;
    public static final int STATE_IDLE = 5;

    @BindView(R.id.v_recycler)
    SnapPlayRecyclerView mRecyclerView;

    protected Listener mListener;
    /**
     * Rows shown by the subclass adapters: cleared and refilled on a refresh with rows, appended
     * on load-more.
     */
    protected ArrayList<T> mDataList = new ArrayList<>();

    /**
     * Shared by pull-to-refresh and load-more; both callbacks do nothing while presenter is null.
     */
    private final AbsRefreshAndLoadMoreListener mRecyclerListener = new AbsRefreshAndLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (presenter != null) {
                BaseTabFragment.this.onLoadMore();
            }
        }

        @Override
        public void onRefresh() {
            if (mRecyclerView != null) {
                // Load-more stays off during a refresh and is turned back on by
                // changeLoadMoreState only when a refresh returns rows.
                mRecyclerView.setLoadMoreEnabled(false);
            }
            if (presenter != null) {
                BaseTabFragment.this.onRefresh();
            }
        }
    };

    /**
     * Null until onFirstUserVisible runs, so onLoadDataSuccess depends on that setup having
     * happened first.
     */
    private RecyclerView.Adapter mAdapter;

    @Override
    public NikoLinkAnchorListPresenter createPresenter() {
        return new NikoLinkAnchorListPresenter();
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    protected void onFirstUserVisible() {
        // The adapter is created here and kept in mAdapter so later results can notify it of
        // changes.
        mRecyclerView.setRecycleViewAdapter(mAdapter = createAdapter());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        if (isNeedPullRefresh()) {
            //支持下拉刷新
            mRecyclerView.setRefreshEnabled(true);
            mRecyclerView.setOnRefreshListener(mRecyclerListener);
        } else {
            mRecyclerView.setRefreshEnabled(false);
        }
        changeLoadMoreState();

        // The first request's result arrives in onLoadDataSuccess, or in showError if it fails.
        showLoading("");
        onRefresh();
    }

    /**
     * Reads isNeedLoadMore each time, so calling it after a refresh restores load-more that
     * onRefresh or an empty page turned off.
     */
    private void changeLoadMoreState() {
        if (isNeedLoadMore()) {
            mRecyclerView.setLoadMoreEnabled(true);
            mRecyclerView.setOnLoadMoreListener(mRecyclerListener);
        } else {
            mRecyclerView.setLoadMoreEnabled(false);
        }
    }

    @Override
    public void onLoadDataSuccess(List list, int totalCount, boolean isLoadMore) {
        hideLoading();
        if (isLoadMore && (list == null || list.size() == 0)) {
            ToastUtil.showShort(R.string.anchor_link_no_more);
            mRecyclerView.setLoadMoreEnabled(false);
            return;
        }
        if (list == null || list.size() == 0) {
            showNoData(getNoDataTipsText());
            // Null becomes an empty list so overrides can iterate without a null check.
            changeCurrentItemIfNeed(list == null ? new ArrayList<>() : list);
            mRecyclerView.setRefreshing(false);
            return;
        }
        // The subclass hook runs before mDataList is replaced, then the whole list is redrawn and
        // load-more is enabled again.
        if (!isLoadMore) {
            //刷新
            changeCurrentItemIfNeed(list);
            mDataList.clear();
            mDataList.addAll(list);
            mRecyclerView.setRefreshing(false);
            mAdapter.notifyDataSetChanged();
            changeLoadMoreState();
        } else {
            // getItemCount is read before addAll, so this start index is the first new row;
            // e.g. 10 rows plus a page of 5 reports insertion at 10.
            int start = mAdapter.getItemCount();
            mDataList.addAll(list);
            mAdapter.notifyItemRangeInserted(start, list.size());
        }

    }

    protected abstract String getNoDataTipsText();

    protected abstract boolean isNeedLoadMore();

    protected abstract boolean isNeedPullRefresh();

    /**
     * Must restart paging from the first page; it runs on first visibility, on pull-to-refresh and
     * from the retry button.
     */
    protected abstract void onRefresh();

    @Override
    protected INikoStateViewHelper getNikoStateViewHelper() {
        // Error and no-network views offer a retry button that calls onRefresh, the same path as a
        // pull-to-refresh.
        return new NikoStateViewHelper.Builder(getContext())
                .setContentObject(findViewById(R.id.v_recycler))
                .setEmptyView(R.layout.niko_dialog_link_anchor_list_empty, R.id.txt_empty, 0)
                .setErrorView(R.layout.niko_dialog_link_anchor_list_error, R.id.tv_common_exception, R.id.try_btn)
                .setNetWorkErrorView(R.layout.niko_dialog_link_anchor_list_no_network, R.id.tv_no_wifi, R.id.try_btn)
                .setLoadingView(R.layout.common_loading_layout, R.id.loading_text)
                .setIsShowRetryButton(true)
                .setOnRefreshListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRefresh();
                    }
                })
                .build();
    }


    @Override
    public void showError(String desc) {
        // Stops the pull-to-refresh spinner so it does not keep running behind the error view.
        mRecyclerView.setRefreshing(false);
        super.showError(desc);
    }

    protected abstract RecyclerView.Adapter createAdapter();

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.fl_root);
    }

    /**
     * Called only when isNeedLoadMore allowed the load-more listener; subclasses advance their
     * page or offset here.
     */
    protected abstract void onLoadMore();

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_friend_list_tab;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    /**
     * Success and failure both forward to the listener and log the same panel-close event with
     * "form" set to "invite".
     */
    @Override
    public void onInviteAnchorSuccess() {
        if (mListener != null) {
            mListener.onInviteAnchorSuccess();
        }
        NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_PANEL_CLOSE, "form", "invite");
    }


    @Override
    public void onInviteAnchorFailed() {
        if (mListener != null) {
            mListener.onInviteAnchorFailed();
        }
        NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_PANEL_CLOSE, "form", "invite");
    }

    /**
     * No-op by default; called with each refreshed or empty result before mDataList changes.
     */
    protected void changeCurrentItemIfNeed(List<T> list) {

    }

    /**
     * While the presenter reports a link in progress, only the dialog's positive button goes on to
     * the invite; dismissing it or pressing negative sends nothing.
     */
    protected void inviteAnchor(boolean isFollow, final String nikeName, final String avatar, final long uid, final long roomId, final List<UserActivityPrivilege> privilegeList, final int where) {
        if (presenter.isLinkingCrossing()) {
            NikoCrossRoomDialogUtil.showCrossRoomCancelConfirmAndStartNewConfirmDialog(getFragmentManager(), new NikoCrossRoomNormalDialog.Listener() {
                @Override
                public void onDismiss() {

                }

                @Override
                public void onPositiveButtonClick(View v) {
                    realInvite(isFollow, nikeName, avatar, uid, roomId, privilegeList, where);
                }

                @Override
                public void onNegativeButtonClick(View v) {

                }
            });
            return;
        }
        realInvite(isFollow, nikeName, avatar, uid, roomId, privilegeList, where);
    }

    /**
     * @param where 从哪里邀请的 WHERE_FRIEND/WHERE_RECOMMEND/WHERE_HISTORY
     */
    private void realInvite(boolean isFollow, final String nikeName, final String avatar, final long uid, final long roomId, final List<UserActivityPrivilege> privilegeList, final int where) {
        // isFollow picks followAndInvite over a plain invite; both subclasses shown pass false.
        if (isFollow) {
            presenter.followAndInvite(nikeName, avatar, uid, roomId, privilegeList, where);
        } else {
            presenter.inviteAnchor(nikeName, avatar, uid, roomId, privilegeList, where);
        }
    }


    /**
     * Receives the tab's current-item choice and the invite outcome.
     */
    public interface Listener {
        /**
         * 当前item变化
         */
        void onCurrentItemChanged(int currentItem);

        void onInviteAnchorSuccess();

        void onInviteAnchorFailed();
    }

    /**
     * 上报邀请按钮点击
     */
    protected void reportInvite(int status, int where) {
        String type = "idle";
        switch (status) {
            case STATE_LIVING:
                type = "living";
                break;
            case STATE_MIC_LINKING:
                type = "micro";
                break;
            case STATE_CROSS_ROOM:
                type = "cross_room";
                break;
            case STATE_PK:
                type = "PK";
                break;
            case STATE_IDLE:
                type = "idle";
                break;
        }
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("where", String.valueOf(where));
        NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_BUTTON_INVITE, map);
    }

    /**
     * 展示
     */
    protected void showPrivilege(ArrayList<UserActivityPrivilege> l, NikoAvatarView headWidget, NikoSVGAAnimView ivMedal) {
        if (FP.empty(l)) return;
        for (UserActivityPrivilege item : l) {
            List<PrivilegeResBean> resLists = UserActivityPrivilegeUtil.getPrivilegeResList(item.sPicUrl);
            if (FP.empty(resLists)) continue;

            if (item.iTypeId == Constant.PrivilegeType.AVATAR_WIDGET.getType()) {
                headWidget.setWidgetUrl(resLists.get(0).getUrl());
            } else if (item.iTypeId == Constant.PrivilegeType.MEDAL.getType()) {
                ImageUtil.loadPrivilegeMedalSVGA(resLists.get(0).getUrl(), ivMedal);
            }

        }
    }

    /**
     * Offline, idle and unknown codes hide the icon and disable a grey button; living,
     * mic-linking, cross-room and PK enable it with 0xff646464 text, and cross-room and PK share
     * one icon and label.
     */
    protected void changeStateUI(int status, ImageView imgState, TextView state, TextView btnLink) {
        switch (status) {
            case STATE_OFFLINE:
            case STATE_IDLE:
            default:
                imgState.setVisibility(View.GONE);
                state.setText(R.string.niko_friend_state_no_live);
                btnLink.setEnabled(false);
                btnLink.setBackgroundResource(R.drawable.bg_link_anchor_btn_unenable);
                btnLink.setTextColor(Color.LTGRAY);
                break;
            case STATE_LIVING:
                imgState.setImageResource(R.drawable.friend_state_living);
                imgState.setVisibility(View.VISIBLE);
                state.setText(R.string.niko_friend_state_living);
                btnLink.setEnabled(true);
                btnLink.setBackgroundResource(R.drawable.bg_link_anchor_btn_enable);
                btnLink.setTextColor(0xff646464);
                break;
            case STATE_MIC_LINKING:
                imgState.setImageResource(R.drawable.friend_state_mic_linking);
                imgState.setVisibility(View.VISIBLE);
                state.setText(R.string.niko_friend_state_mic_linking);
                btnLink.setEnabled(true);
                btnLink.setBackgroundResource(R.drawable.bg_link_anchor_btn_enable);
                btnLink.setTextColor(0xff646464);
                break;
            case STATE_CROSS_ROOM:
            case STATE_PK:
                imgState.setImageResource(R.drawable.friend_state_anchor_living);
                imgState.setVisibility(View.VISIBLE);
                state.setText(R.string.niko_friend_state_anchor_linking);
                btnLink.setEnabled(true);
                btnLink.setBackgroundResource(R.drawable.bg_link_anchor_btn_enable);
                btnLink.setTextColor(0xff646464);
                break;
        }
    }
}
