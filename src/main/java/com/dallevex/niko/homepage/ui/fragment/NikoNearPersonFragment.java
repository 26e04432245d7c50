/*
 * Shows a list of nearby users for a presenter and acts as that presenter's view. The first time
 * the page is visible it calls presenter.nextVerify(). The presenter then answers through
 * setupData, showListEnd or showPermissionDisallowView. Pull-to-refresh and load-more go back to
 * the presenter through mRecyclerListener, and each resume re-checks the fine-location permission
 * in callRefresh. Item clicks open profiles, live rooms, chats or moment details, some only after
 * login, and record tracker events. Lifecycle steps are reported to the monitor under the
 * "HomeNearPerson" key.
 */
package com.dallevex.niko.homepage.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.NearbyUserAttaMoment;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.widget.CommonLoaderMoreView;
import com.dallevex.niko.common.widget.NikoHomeTopBgDrawable;
import com.dallevex.niko.dynamic.activity.NikoDynamicDetailActivity;
import com.dallevex.niko.homepage.data.bean.NearPersonBean;
import com.dallevex.niko.homepage.ui.adapter.NikoNearPersonRcvViewAdapter;
import com.dallevex.niko.homepage.ui.adapter.delegate.BaseNearDelegate;
import com.dallevex.niko.homepage.ui.presenter.NikoNearPersonPresenter;
import com.dallevex.niko.homepage.ui.presenter.abs.NikoAbsNearPersonPresenter;
import com.dallevex.niko.homepage.ui.view.NikoINearPersonView;
import com.dallevex.niko.homepage.widget.NikoNearPersonFilterDialog;
import com.dallevex.niko.im.base.RouterHelper;
import com.dallevex.niko.livingroom.floating.utils.OpenLivingRoomUtil;
import com.dallevex.niko.usersystem.activity.NikoPersonalHomepageActivity;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.permission.PermissionTool;
import huya.com.libcommon.permission.PermissionUtils;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.StatusBarUtil;
import huya.com.libcommon.view.ui.BaseFragment;
import huya.com.libcommon.widget.AbsRefreshAndLoadMoreListener;
import huya.com.libcommon.widget.SnapPlayRecyclerView;

import java.util.List;

/**
 * Also serves as the adapter's click listener, since it passes itself into the
 * NikoNearPersonRcvViewAdapter constructor.
 */
public class NikoNearPersonFragment extends BaseFragment<NikoINearPersonView, NikoAbsNearPersonPresenter> implements NikoINearPersonView, BaseNearDelegate.OnItemClickListener {
    /**
     * The bound view fields are set by NikoNearPersonFragment_ViewBinding and set back to null on
     * unbind.
     */
    @BindView(R.id.layout_container)
    public FrameLayout mLayoutContainer;
    @BindView(R.id.v_recycler)
    public SnapPlayRecyclerView mRv;
    @BindView(R.id.btn_open_permission)
    public TextView mBtnOpenPermission;
    @BindView(R.id.layout_permission_disallow_view)
    public View mLineDisallowPermission;

    private NikoNearPersonRcvViewAdapter mAdapter;
    /**
     * Taken from the recycler in initViewsAndEvents. Its status is also the guard that stops
     * duplicate load-more requests.
     */
    private CommonLoaderMoreView mVLoadMoreFooter;
    /**
     * Inflated lazily the first time showListEnd sees isEnd, then only shown or hidden.
     */
    private View mVEndFooter;

    public final int REQUEST_CODE_INFO_COMPLETE = 1;
    public final int REQUEST_CODE_LOGIN = 2;

    private int mVerifyUncheckColor = Color.parseColor("#c8c8c8");
    private int mVerifyCheckColor = Color.parseColor("#FF5364");

    /**
     * Set to true by onLivingItemClick and read through isLivingClicked(); nothing in this class
     * resets it.
     */
    private boolean isLivingClicked;

    public static NikoNearPersonFragment newInstance() {
        Bundle args = new Bundle();
        NikoNearPersonFragment fragment = new NikoNearPersonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public NikoAbsNearPersonPresenter createPresenter() {
        return new NikoNearPersonPresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_near_person;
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

    /**
     * Lazy loading is on, so the first verification waits until the page is first shown to the
     * user.
     */
    @Override
    protected void onFirstUserVisible() {
        presenter.nextVerify();
    }

    /**
     * The base class's loading, empty and error states are placed over this container.
     */
    @Override
    protected View getLoadingTargetView() {
        return mLayoutContainer;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Reported before super.onCreate so the measured span includes the base class's own
        // creation work.
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreate("HomeNearPerson");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The two reports bracket super.onCreateView, so the gap between them covers inflating the
        // layout.
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreateView("HomeNearPerson");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreateViewEnd("HomeNearPerson");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnViewCreated("HomeNearPerson");
    }

    @Override
    public void onStart() {
        super.onStart();
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnStart("HomeNearPerson");
    }

    @Override
    protected boolean isShowRetryButton() {
        return true;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        // getActivity() can be null if the fragment is not attached, and the status bar padding
        // needs an activity.
        if(getActivity() != null) {
            StatusBarUtil.setHeightAndPadding(getActivity(), findViewById(R.id.root_view));
        }

        // A failed layout pass only prints its stack trace, so that frame's layout is dropped
        // instead of crashing the app.
        mRv.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                // swallow layout errors caused by inconsistent adapter updates
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException | IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });

        mAdapter = new NikoNearPersonRcvViewAdapter(getContext(), this);
        mRv.setRecycleViewAdapter(mAdapter);
        // A single listener handles both pull-to-refresh and load-more.
        mRv.setRefreshEnabled(true);
        mRv.setOnRefreshListener(mRecyclerListener);
        mRv.setOnLoadMoreListener(mRecyclerListener);
        // This cast assumes the recycler's load-more footer is a CommonLoaderMoreView.
        mVLoadMoreFooter = (CommonLoaderMoreView) mRv.getLoadMoreFooterView();

        mBtnOpenPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity() == null) {
                    return;
                }

                NikoTrackerManager.getInstance().onEvent(EventEnum.LOCATION_PAGE_OPENCLICK, "type", "nearby");

                // When the presenter reports permission value 2, verification runs again here.
                // Otherwise it tries the system permission screen and falls back to the app
                // details screen when gotoPermissionSetting returns false.
                if(presenter.getPermissionValues() == 2) {
                    presenter.nextVerify();
                } else if(!PermissionTool.gotoPermissionSetting(getActivity())) {
                    PermissionTool.gotoAppDetailSetting(getActivity(), getActivity().getPackageName());
                }
            }
        });


        mRv.getRefreshHeaderContainer().setBackground(new NikoHomeTopBgDrawable(false, 0));
    }

    @Override
    public void showLoading(String msg) {
        // Hiding the permission prompt brings the list area back, so the loading state is not
        // hidden behind it.
        super.showLoading(msg);

        hidePermissionDisallowView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Needs a logged-in user and starts login instead. The dialog opens with the presenter's
     * current filter and certified-only flag.
     */
    public void showFilterDialog() {
        if(!UserMgr.getInstance().isLogged()) {
            startLogin();
            return;
        }
        NikoNearPersonFilterDialog dialog = NikoNearPersonFilterDialog.newInstance(presenter.getCurrentFilter(), presenter.isOnlyCert());
        dialog.setOnFilterFinishListener(new NikoNearPersonFilterDialog.OnFilterFinishListener() {
            @Override
            public void onFilterFinish(int filter, boolean isOnlyCert) {
                // The presenter gets the new choice first; the tracker value is only for
                // statistics. Filter 2 is sent as "female", and any value other than 0 to 2 is
                // sent as null.
                presenter.setFilter(filter, isOnlyCert);

                String value = null;
                switch (filter) {
                    case 0:
                        value = "all";
                        break;

                    case 1:
                        value = "male";
                        break;

                    case 2:
                        value = "female";
                        break;
                }
                NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_SELECT_CONFIRM, "value", value);
            }

            @Override
            public void onTest(@Nullable String latitude, @Nullable String longitude) {
                // Either coordinate may be null; both are handed to the presenter unchanged.
                presenter.setTestPosition(latitude, longitude);
            }
        });
        dialog.show(getChildFragmentManager(), NikoNearPersonFilterDialog.class.getName());
        // Counts the dialog being opened, whatever the user then chooses.
        NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_SELECT_CLCIK);
    }

    @Override
    public void startLogin() {
        // The "from" extra tags the login source, and the result comes back under
        // REQUEST_CODE_LOGIN.
        Bundle arg = new Bundle();
        arg.putString("from", "square_prepare");
        LoginActivity.launch(this, REQUEST_CODE_LOGIN, arg);
    }

    @Override
    public void setupData(List<NearPersonBean> users, boolean isLoadMore) {
        hideEmpty();
        hideException();
        hideLoading();
        hideNetWorkError();
        hidePermissionDisallowView();
        if (!isLoadMore) {
            NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataUse("HomeNearPerson");
            mAdapter.setData(users);
            mRv.scrollToPosition(0);
            // Posting runs the "shown" report after the current message, so the new data has a
            // chance to lay out first.
            mRv.post(new Runnable() {
                @Override
                public void run() {
                    NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataShow("HomeNearPerson");
                }
            });
        } else {
            mAdapter.append(users);
        }

        // Ends the refresh spinner and sets the footer back to GONE, so onLoadMore's LOADING guard
        // lets the next page request through.
        mRv.setRefreshEnabled(true);
        mRv.setRefreshing(false);
        mVLoadMoreFooter.setStatus(CommonLoaderMoreView.Status.GONE);

    }

    @Override
    public void showPermissionDisallowView() {
        hideEmpty();
        hideException();
        hideLoading();
        hideNetWorkError();

        mLineDisallowPermission.setVisibility(View.VISIBLE);
        mRv.setVisibility(View.GONE);
    }

    @Override
    public void hidePermissionDisallowView() {
        mLineDisallowPermission.setVisibility(View.GONE);
        mRv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showListEnd(boolean canLoadMore, boolean isEnd) {
        mRv.setRefreshEnabled(true);
        mRv.setRefreshing(false);
        mVLoadMoreFooter.setStatus(CommonLoaderMoreView.Status.GONE);
        mRv.setLoadMoreEnabled(canLoadMore);

        if(isEnd) {
            if(mVEndFooter == null) {
                // Inflated with no parent; addFooterView attaches it to the recycler.
                mVEndFooter = LayoutInflater.from(getContext()).inflate(R.layout.layout_footer_view, null);
                TextView tvTip = mVEndFooter.findViewById(R.id.tv_footer_tip);
                tvTip.setText(R.string.niko_no_more);
                mRv.addFooterView(mVEndFooter);
            }
            mVEndFooter.setVisibility(View.VISIBLE);
        } else if(mVEndFooter != null){
            mVEndFooter.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFollowFailed(int position, NearPersonBean user) {
        user.setRelation(user.getRelation() - 1);
        mAdapter.notifyFollow(position, user);
    }

    @Override
    public void notifyFollow(long userId, boolean isFollow) {
        mAdapter.notifyFollow(userId, isFollow);
    }

    /**
     * Refresh turns off load-more until showListEnd turns it on again. The null checks cover
     * callbacks that arrive when views or presenter are not set.
     */
    private final AbsRefreshAndLoadMoreListener mRecyclerListener = new AbsRefreshAndLoadMoreListener() {
        @Override
        public void onRefresh() {
            if(mRv != null) {
                mRv.setLoadMoreEnabled(false);
            }
            if(presenter != null) {
                presenter.refresh();
            }
        }

        @Override
        public void onLoadMore() {
            // While the footer shows LOADING, further scroll triggers are ignored. setupData or
            // showListEnd set it back to GONE.
            if(mVLoadMoreFooter != null && !mVLoadMoreFooter.getStatus().equals(CommonLoaderMoreView.Status.LOADING)) {
                mVLoadMoreFooter.setStatus(CommonLoaderMoreView.Status.LOADING);
                if(presenter != null) {
                    presenter.loadMore();
                }
            }
        }
    };

    /**
     * Handles the retry button on the loading or error state view.
     */
    @Override
    protected void onRefreshClick(INikoStateViewHelper.State state) {
        presenter.refresh();
    }

    /**
     * Unlike onItemClick, an avatar tap needs login before it opens the profile.
     */
    @Override
    public void onAvatarClick(int pos, NearPersonBean user) {
        if(!UserMgr.getInstance().isLogged()) {
            startLogin();
            return;
        }
        NikoPersonalHomepageActivity.launch(getContext(), user.getUserInfo().lUserId, "home_nearby");
        NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_HOMEPAGE_CLICK);
    }

    @Override
    public void onItemClick(int pos, NearPersonBean user) {
        NikoPersonalHomepageActivity.launch(getContext(), user.getUserInfo().lUserId, "home_nearby");
        NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_HOMEPAGE_CLICK);
    }

    @Override
    public void onLivingItemClick(int pos, NearPersonBean user) {
        // Passes both the local uid and the user id, plus the "home_recommend_lives" source tag.
        // The flag below records that a live room was opened from this page.
        OpenLivingRoomUtil.gotoLivingRoom(getActivity(), user.getUserInfo().lUidLocal, user.getUserInfo().lUserId, null, null, "home_recommend_lives", false, null, 0);
        NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_ENTER_LIVEROOM);
        NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_PEOPLE_DYNAMIC_CLICK, "type", "5");
        isLivingClicked = true;
    }

    @Override
    public void onFollowClick(int pos, NearPersonBean user) {
        if(!UserMgr.getInstance().isLogged()) {
            startLogin();
            return;
        }
        // Sets bit 0 of relation and redraws the row before the request is sent. showFollowFailed
        // reverses this if the presenter reports failure.
        user.setRelation(user.getRelation() | 0x1L);
        mAdapter.notifyFollow(pos, user);
        presenter.follow(pos, user);
    }

    @Override
    public void onMsgClick(int pos, NearPersonBean user) {
        if(!UserMgr.getInstance().isLogged()) {
            startLogin();
            return;
        }
        // The cast assumes the host activity is an AppCompatActivity.
        RouterHelper.startIMMessageList((AppCompatActivity) getActivity(), user.getUserInfo().lUserId, user.getUserInfo().sNickName, user.getUserInfo().sAvatarUrl, user.getUserInfo().iLevel);
        NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_IM_CLICK);
    }

    @Override
    public void onAccountClick(int pos, NearPersonBean user) {
        NikoPersonalHomepageActivity.launch(getContext(), user.getUserInfo().lUserId, "home_nearby");
        // The "type" values tell click areas apart: 0 text, 1 single picture, 2 several pictures,
        // 3 video, 4 introduction, 5 live, 6 account.
        NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_PEOPLE_DYNAMIC_CLICK, "type", "6");
    }

    @Override
    public void onIntroduceClick(int pos, NearPersonBean user) {
        NikoPersonalHomepageActivity.launch(getContext(), user.getUserInfo().lUserId, "home_nearby");
        NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_PEOPLE_DYNAMIC_CLICK, "type", "4");
    }

    @Override
    public void onMomentTextClick(int pos, NearPersonBean data) {
        // Assumes that rows reaching the moment callbacks carry a NearbyUserAttaMoment as their
        // annex object; any other type would fail this cast.
        NearbyUserAttaMoment moment = (NearbyUserAttaMoment) data.getAnnexObject();
        NikoDynamicDetailActivity.launch(getContext(), moment.lMomId);
        NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_PEOPLE_DYNAMIC_CLICK, "type", "0");
    }

    @Override
    public void onMomentSinglePictureClick(int pos, NearPersonBean data) {
        NearbyUserAttaMoment moment = (NearbyUserAttaMoment) data.getAnnexObject();
        NikoDynamicDetailActivity.launch(getContext(), moment.lMomId);
        NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_PEOPLE_DYNAMIC_CLICK, "type", "1");
    }

    @Override
    public void onMomentMultiplePictureClick(int pos, NearPersonBean data) {
        NearbyUserAttaMoment moment = (NearbyUserAttaMoment) data.getAnnexObject();
        NikoDynamicDetailActivity.launch(getContext(), moment.lMomId);
        NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_PEOPLE_DYNAMIC_CLICK, "type", "2");
    }

    @Override
    public void onMomentVideoClick(int pos, NearPersonBean data) {
        NearbyUserAttaMoment moment = (NearbyUserAttaMoment) data.getAnnexObject();
        NikoDynamicDetailActivity.launch(getContext(), moment.lMomId);
        NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_PEOPLE_DYNAMIC_CLICK, "type", "3");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Records a tracker event each time the page becomes visible, not only the first time.
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.i(isVisibleToUser);
        if (isVisibleToUser) {
            NikoTrackerManager.getInstance().onEvent(EventEnum.YOME_SQUARE_CATCH);
        }
    }

    public boolean isLivingClicked() {
        return isLivingClicked;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so a permission granted in system settings takes effect when the
        // user comes back.
        callRefresh();

        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnResume("HomeNearPerson");
    }

    /**
     * Does nothing until the presenter and views exist. If permission is granted and the prompt is
     * showing, it refreshes (for example, right after returning from settings). If permission is
     * granted and the list is showing, nothing happens. If permission is missing, the prompt is
     * shown.
     */
    public void callRefresh() {
        if(presenter != null && mLineDisallowPermission != null) {
            if (PermissionUtils.hasSelfPermissions(CommonApplication.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                if(mLineDisallowPermission.getVisibility() == View.VISIBLE) {
                    presenter.refresh();
                }
            } else {
                showPermissionDisallowView();
            }
        }
    }
}
