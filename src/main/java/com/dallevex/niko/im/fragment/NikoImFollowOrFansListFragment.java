/*
 * Shows a two-column list, with pull-to-refresh and paging, of either followed anchors or fans;
 * createPresenter picks the follow or fans presenter from the "type" argument. The presenter does
 * the loading and answers through the view callbacks (setupList, showLoadMoreError and the no-data
 * methods). Pull-to-refresh, load-more, the state view's retry button and network reconnection all
 * call back into presenter.refresh or presenter.loadMore, each passing mShareType > 0. Arguments
 * are required: onCreate throws without them and also reads the dialog flag and share_type.
 * Together those two values decide what a tapped contact does: open a chat page, add a chat
 * fragment to the parent's manager, offer to share a room, or nothing.
 */
package com.dallevex.niko.im.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.widget.CommonLoaderMoreView;
import com.dallevex.niko.common.widget.NikoNormalDialog;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.im.adapter.NikoImFollowOrFansAdapter;
import com.dallevex.niko.im.base.RouterHelper;
import com.dallevex.niko.im.presenter.NikoImAbsFollowOrFansListPresenter;
import com.dallevex.niko.im.presenter.impl.NikoImFansListPresenterImpl;
import com.dallevex.niko.im.presenter.impl.NikoImFollowListPresenterImpl;
import com.dallevex.niko.im.view.INikoImFollowOrFanListView;
import com.dallevex.niko.im_base.SendMsgCallBack;
import com.dallevex.niko.im_base.api.IImComponent;
import com.dallevex.niko.im_base.events.CloseImDialogEvent;
import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;
import com.dallevex.niko.usersystem.event.FollowListPageClickEvent;
import com.dallevex.niko.usersystem.event.RefreshFollowListEvent;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.loading.NikoStateViewHelper;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.view.ui.BaseFragment;
import huya.com.libcommon.widget.AbsRefreshAndLoadMoreListener;
import huya.com.libcommon.widget.SnapPlayRecyclerView;

import java.util.ArrayList;

/**
 * 既作为 主页 展示的 关注、粉丝列表 又作为 聊天弹窗中的 关注列表
 */
public class NikoImFollowOrFansListFragment
        extends BaseFragment<INikoImFollowOrFanListView, NikoImAbsFollowOrFansListPresenter>
        implements INikoImFollowOrFanListView {

    private static String TAG = "NikoImFollowOrFansListFragment";

    @BindView(R.id.v_recycler)
    SnapPlayRecyclerView mRecycler;

    @BindView(R.id.layout_content)
    FrameLayout mLayoutContent;

    @BindView(R.id.layout_root)
    View mLayoutRoot;

    /**
     * Footer with the no-more-contacts text; null until setupList first sees hasMoreData false,
     * then inflated and kept.
     */
    private View mEndFooterView;

    private NikoImFollowOrFansAdapter mAdapter;

    /**
     * Taken from the recycler in initViewsAndEvents; onLoadMore sets it to LOADING, and setupList
     * and showLoadMoreError set it back to GONE.
     */
    private CommonLoaderMoreView mLoadMoreFooterView;

    /**
     * Read in onCreate. When false, a tap opens a full chat page through the activity; when true,
     * share handling applies and the chat is added under the parent fragment.
     */
    private boolean isShownInDialog = false;

    /**
     * Set only in createPresenter. getInt returns 0 for a missing key, so a bundle without "type"
     * gives TYPE_FOLLOW.
     */
    @Type
    private int mType;

    /**
     * From "share_type", 0 when absent. Any positive value reaches the presenter as true. In
     * dialog mode, 1 turns a tap into a room share and other positive values make taps do nothing:
     * share_type 2 loads with true and ignores taps.
     */
    private int mShareType;

    @IntDef({TYPE_FOLLOW, TYPE_FANS})
    public @interface Type {
    }

    static final String EXTRA_KEY_TYPE = "type";

    static final int TYPE_FOLLOW = 0;

    static final int TYPE_FANS = 1;

    static final String EXTRA_KEY_SHOWN_IN_DIALOG = "isShownInDialog";

    @Override
    protected INikoStateViewHelper getNikoStateViewHelper() {
        // The empty layout follows mType, so it relies on createPresenter having set it. The retry
        // button refreshes with the same share flag as every other load.
        return new NikoStateViewHelper.Builder(getContext())
                .setContentObject(mLayoutContent)
                .setEmptyView(mType == TYPE_FOLLOW ? R.layout.niko_im_follow_list_empty : R.layout.niko_im_fans_list_empty, R.id.txt_empty, 0)
                .setErrorView(R.layout.common_loading_exception, R.id.tv_common_exception,R.id.try_btn)
                .setNetWorkErrorView(R.layout.common_loading_no_network, R.id.tv_no_wifi, R.id.try_btn)
                .setLoadingView(R.layout.common_loading_layout, R.id.loading_text)
                .setIsShowRetryButton(true)
                .setOnRefreshListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.refresh(mShareType > 0);
                    }
                })
                .build();
    }

    @Override
    protected void initViewsAndEvents() {
        // The cast requires the recycler's load-more footer to be a CommonLoaderMoreView, or a
        // ClassCastException is thrown here.
        mLoadMoreFooterView = (CommonLoaderMoreView) mRecycler.getLoadMoreFooterView();
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        });
        // mAdapter is created only here, which is why the network callbacks check it for null.
        mRecycler.setRecycleViewAdapter(mAdapter = new NikoImFollowOrFansAdapter(getContext()));
        mRecycler.setOnRefreshListener(mRecyclerListener);
        mRecycler.setOnLoadMoreListener(mRecyclerListener);
        mAdapter.setOnItemClickListener(mItemClickListener);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_im_follow_or_list;
    }

    @Override
    protected void onFirstUserVisible() {
        presenter.refresh(mShareType > 0);
    }

    @Override
    protected void onNetworkConnected(int onlineType) {
        // Reconnecting refetches only when the list is empty, so contacts already on screen are
        // not reloaded.
        if (mAdapter != null && mAdapter.getItemCount() == 0) {
            presenter.refresh(mShareType > 0);
        }
    }

    @Override
    protected void onNetworkDisConnected() {
        // Likewise, the network error view replaces only an empty list; a filled list stays
        // visible offline.
        if (mAdapter != null && mAdapter.getItemCount() == 0) {
            showNetError();
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return mLayoutRoot;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    /**
     * Callers must pass a non-null bundle holding "type". For share_type 1 in a dialog, the bundle
     * also needs the share_* keys and session_user_level that are read when a contact is tapped.
     */
    public static NikoImFollowOrFansListFragment newInstance(Bundle args) {
        NikoImFollowOrFansListFragment fragment = new NikoImFollowOrFansListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Fails fast, because createPresenter reads getArguments() without its own null check.
        if (args == null) {
            throw new IllegalArgumentException("The arguments must be not null !");
        }

        isShownInDialog = args.getBoolean(EXTRA_KEY_SHOWN_IN_DIALOG, false);
        mShareType = args.getInt("share_type");

    }

    private final AbsRefreshAndLoadMoreListener mRecyclerListener =
            new AbsRefreshAndLoadMoreListener() {
                @Override
                public void onRefresh() {
                    mRecycler.setRefreshing(true);
                    // Only the follow list posts RefreshFollowListEvent before its own refresh, so
                    // other follow-list listeners update as well; the fans list refreshes alone.
                    if (mType == TYPE_FOLLOW) {
                        /*发送 全局更新 关注列表 事件 */
                        EventBusManager.post(new RefreshFollowListEvent());
                    }
                    presenter.refresh(mShareType > 0);
                }

                @Override
                public void onLoadMore() {
                    // The guard avoids resetting a footer that is already loading;
                    // presenter.loadMore is still called on every trigger.
                    if (!mLoadMoreFooterView.getStatus()
                            .equals(CommonLoaderMoreView.Status.LOADING)) {
                        mLoadMoreFooterView.setStatus(CommonLoaderMoreView.Status.LOADING);
                    }
                    presenter.loadMore(mShareType > 0);
                }
            };

    /**
     * Nothing is sent unless the positive button is pressed; cancel and dismiss do nothing. The
     * method returns silently when the fragment has no activity.
     */
    private void shareStation(final long anchorRoomId, final long anchorUdbId, final long sessionId, final String sessionName, final
    String sessionUrl, final String sessionIconUrl, final String sessionTitle,final int userLevel) {
        if (getActivity() == null) return;

        String temp = ResourceUtils.getString(R.string.niko_share_im_to);
        // sessionTitle is the tapped contact's name, so it fills the format placeholder of
        // niko_share_im_to in the confirmation message.
        final String title = String.format(temp,sessionTitle);

        NikoNormalDialog dialog = new NikoNormalDialog(getActivity());
        dialog.setNegativeButtonText(getString(R.string.cancel))
                .setPositiveButtonText(getString(R.string.ensure))
                .showCloseButton(false)
                .setMessage(title)
                .setListener(new NikoNormalDialog.Listener() {
                    @Override
                    public void onPositiveButtonClick(View sender) {
                        shareStationImpl(anchorRoomId,anchorUdbId,sessionId,sessionName,sessionUrl,sessionIconUrl,sessionTitle,userLevel);
                    }

                    @Override
                    public void onNegativeButtonClick(View sender) {

                    }

                    @Override
                    public void onDismiss() {

                    }
                })
                .show();
    }

    private void shareStationImpl(long anchorRoomId, long anchorUdbId, long sessionId, String sessionName, String sessionUrl, String sessionIconUrl,
            String sessionTitle,int userLevel) {
        // sessionId and sessionTitle identify the receiving contact. The room id, anchor udb id,
        // name and url come from the share_* arguments, in the order onItemClick passes them.
        ServiceCenter.getService(IImComponent.class).sendShareMsg(sessionName,anchorRoomId,anchorUdbId,sessionUrl,sessionIconUrl,sessionId,sessionTitle,
                3,userLevel, new SendMsgCallBack() {
                    @Override
                    public void onSendMsgResult(int resultCode) {
                        // Only resultCode 0 counts as success; any other code is tracked with its
                        // value, so resultCode 7 is logged as "fail[7]".
                        if (resultCode == 0) {
                            ToastUtil.showLong(R.string.share_success);
                            NikoTrackerManager.getInstance().onEvent(EventEnum.ROOM_SHARE_CLICK,
                                    new String[]{"platform","yomeim", "result", "success"});
                        } else {
                            ToastUtil.showLong(R.string.share_fail);
                            NikoTrackerManager.getInstance().onEvent(EventEnum.ROOM_SHARE_CLICK,
                                    new String[]{"platform", "yomeim", "result", "fail["+resultCode+"]"});
                        }

                        // Posted after success and failure alike, so CloseImDialogEvent listeners
                        // react whatever the result.
                        EventBusManager.post(new CloseImDialogEvent("all_tag"));
                    }
                });

    }

    private final NikoImFollowOrFansAdapter.OnItemClickListener mItemClickListener =
            new NikoImFollowOrFansAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(NikoAnchorFollowInfoBean data) {
                    // The network check comes before the null check, so an offline tap shows the
                    // toast even for null data.
                    if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
                        ToastUtil.showShort(R.string.living_room_end_network_error_tips);
                        return;
                    }

                    if (data == null) return;

                    if (!isShownInDialog) {
                        if (CommonViewUtil.isValidActivity(getActivity())) {
                            KLog.error(TAG, "activity is null");
                            return;
                        }

                        // The cast requires the host activity to be an AppCompatActivity.
                        RouterHelper.startIMMessageListOfPage((AppCompatActivity) getActivity(),
                                data.getAnchorID(), data.getAnchorName(), data.getAnchorImage(),
                                -1, data.getLevel());

                    } else {
                        if (getArguments() != null) {

                            // Share handling runs only in dialog mode and only when arguments
                            // exist; share_type 0 falls through to opening a chat.
                            if (mShareType == 1) {
                                /* 进入 share room 分享房间 */
                                long anchorRoomId = getArguments().getLong("share_room_id");
                                long anchorUdbId = getArguments().getLong("share_anchor_udb_id");
                                String anchorImage = getArguments().getString("share_icon_url");
                                String anchorName = getArguments().getString("share_user_name");
                                int userLevel = getArguments().getInt("session_user_level");
                                // The room's anchor name and icon url come from the arguments,
                                // while the tapped contact supplies the session id, icon and name.
                                shareStation(anchorRoomId,anchorUdbId,data.getAnchorID(),anchorName,anchorImage,data.getAnchorImage(),data.getAnchorName(),userLevel);
                                // Returning here skips the IM_CHAT_CLICK tracking below, so share
                                // taps are not counted as chat opens.
                                return;
                            } else if (mShareType > 0) {
                                /* 其他分享类型 不进入聊天 */
                                return;
                            }
                        }

                        // In dialog mode the chat is added through the parent fragment's
                        // FragmentManager, so without a parent nothing opens.
                        if (getParentFragment() == null) {
                            KLog.error(TAG, "Fragment is null");
                            return;
                        }

                        RouterHelper.addIMMessageListOfLive(getParentFragment().getFragmentManager(),
                                data.getAnchorID(), data.getAnchorName(), data.getAnchorImage(), -1, data.getLevel());
                    }

                    // Reached only after a chat was opened. The "from" value tells follow-list
                    // taps apart from fans-list taps.
                    NikoTrackerManager.getInstance()
                            .onEvent(EventEnum.IM_CHAT_CLICK, "from",
                                    mType == TYPE_FOLLOW ? "contacts_myfollow" : "contacts_fans");

                }

            };

    @Override
    public NikoImAbsFollowOrFansListPresenter createPresenter() {
        // The only place mType is assigned, and it reads the arguments without a null check.
        mType = getArguments().getInt(EXTRA_KEY_TYPE);
        if (mType == TYPE_FOLLOW) return new NikoImFollowListPresenterImpl();
        return new NikoImFansListPresenterImpl();
    }

    @Override
    public void setupList(ArrayList<DataWrapper> data, boolean isRefresh, boolean hasMoreData) {
        // Every state overlay is cleared before data is shown, so an earlier empty, error or
        // loading view cannot cover the new list.
        hideEmpty();
        hideException();
        hideLoading();
        hideNetWorkError();
        mRecycler.setRefreshEnabled(true);
        mRecycler.setVisibility(View.VISIBLE);
        mAdapter.setData(data, isRefresh);
        mRecycler.setRefreshing(false);
        mLoadMoreFooterView.setStatus(CommonLoaderMoreView.Status.GONE);
        // With more pages available, paging is re-enabled and the end footer, if present, is taken
        // off.
        if (hasMoreData) {
            mRecycler.setLoadMoreEnabled(true);
            if (mEndFooterView != null) {
                mRecycler.removeFootView(mEndFooterView);
            }
        } else {
            mRecycler.setLoadMoreEnabled(false);
            // The footer is inflated and added only while mEndFooterView is still null.
            if (mEndFooterView == null) {
                mEndFooterView =
                        LayoutInflater.from(getContext()).inflate(R.layout.layout_footer_view, null);
                ((TextView) mEndFooterView.findViewById(R.id.tv_footer_tip)).setText(
                        R.string.niko_im_no_more_contact);
                mRecycler.addFooterView(mEndFooterView);
            }
        }
    }

    @Override
    public void showLoadMoreError(String errorMsg) {
        // Paging stays disabled after an error; in this class only setupList with hasMoreData true
        // turns it back on.
        mRecycler.setRefreshing(false);
        mRecycler.setLoadMoreEnabled(false);
        mLoadMoreFooterView.setStatus(CommonLoaderMoreView.Status.GONE);
        ToastUtil.showShort(errorMsg);
    }

    @Override
    public void showNoFollowTips() {
        // The recycler is hidden before the empty view appears, and the empty message is blank.
        mRecycler.setVisibility(View.GONE);
        super.showNoData("");
    }

    @Override
    public void showNoFansTips() {
        super.showNoData("");
    }

    @Override
    public void showNoData(String tip) {
        super.showNoData(tip);
        mRecycler.setVisibility(View.GONE);
    }

    @Override
    public void showLoading(String tip) {
        super.showLoading(tip);
    }

    @OnClick(R.id.tv_no_fans_go_live)
    public void clickGoLive() {
        // Posts the event with 1 and tracks MYFANS_GOLIVE_CLICK; the event's receivers decide what
        // happens next.
        EventBusManager.post(new FollowListPageClickEvent(1));
        NikoTrackerManager.getInstance().onEvent(EventEnum.MYFANS_GOLIVE_CLICK);
    }

    @OnClick(R.id.tv_no_follow_go_find_page)
    public void clickGoFindPage() {
        // Posts the same event type with 0 and records no tracking event.
        EventBusManager.post(new FollowListPageClickEvent(0));
    }


}
