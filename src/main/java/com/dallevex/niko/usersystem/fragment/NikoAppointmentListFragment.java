/*
 * Shows an anchor's list of scheduled live notices (AnchorNoticeOrder). The anchor can add and
 * edit entries, and other viewers can subscribe to them. createPresenter reads the arguments
 * written by newInstance and decides mIsMyself; that flag then shapes the adapter, the empty view
 * and the add button. Every RESUME asks the presenter to query again, and its callbacks
 * onAnchorAppointmentList and onOrderState update mListData and the views. Toggling a subscription
 * calls the presenter and posts OrderAnchorNoticeEvent on the event bus. A newly ordered notice
 * with no stored AppointmentBean then opens a tips dialog.
 */
package com.dallevex.niko.usersystem.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.Show.AnchorNoticeOrder;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.livingroom.event.OrderAnchorNoticeEvent;
import com.dallevex.niko.usersystem.activity.AppointmentEditActivity;
import com.dallevex.niko.usersystem.adapter.NikoAppointmentListAdapter;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;
import com.dallevex.niko.usersystem.presenter.NikoAppointmentListPresenter;
import com.dallevex.niko.usersystem.view.IAppointmentListView;
import com.dallevex.niko.usersystem.widget.AppointmentTipsDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.loading.NikoStateViewHelper;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.view.ui.BaseFragment;
import huya.com.libdatabase.bean.AppointmentBean;
import huya.com.libdatabase.manager.DataBaseManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 约定页
 */
public class NikoAppointmentListFragment extends BaseFragment<IAppointmentListView, NikoAppointmentListPresenter>
        implements IAppointmentListView, View.OnClickListener {

    /**
     * 主页
     */
    public static final String FROM_HOMEPAGE = "homepage";
    /**
     * 开播添加
     */
    public static final String FROM_STREAM_CENTER = "streamercenter";

    private static final String KEY_ANCHOR_ID = "key_anchor_id";
    private static final String KEY_FROM = "key_from";

    /**
     * Used only to hide the add button once the owner has this many notices: with 2 entries the
     * button shows, with 3 it is hidden.
     */
    private static final int MAX_NUM_APPOINTMENT = 3;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_add_appointment)
    TextView mTvAddAppointment;
    @BindView(R.id.group_audience_tips)
    Group mGroupAudienceTips;
    @BindView(R.id.ln_root)
    View mLoadingView;

    private NikoAppointmentListAdapter mAdapter;
    /**
     * The fragment's own copy of the last non-empty result. onOrderState searches its items and
     * changes them in place.
     */
    private List<AnchorNoticeOrder> mListData = new ArrayList<>();

    private long mAnchorId;
    /**
     * Computed once in createPresenter, so a later login or logout does not change it for this
     * instance.
     */
    private boolean mIsMyself;//是否是我自己

    /**
     * Compared with FROM_HOMEPAGE to choose the page-show tracking event, and forwarded to
     * AppointmentEditActivity. It stays null if there are no arguments, and an empty or null value
     * suppresses tracking.
     */
    private String mFrom;

    /**
     * Stores the anchor id and the source in the fragment arguments, which Android keeps across
     * fragment recreation; createPresenter reads them back.
     */
    public static NikoAppointmentListFragment newInstance(long anchorId, String from) {
        NikoAppointmentListFragment fragment = new NikoAppointmentListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ANCHOR_ID, anchorId);
        bundle.putString(KEY_FROM, from);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * On the empty state the button means "add one", so it opens the editor. Every other state's
     * retry button queries the same anchor again.
     */
    @Override
    protected void onRefreshClick(INikoStateViewHelper.State state) {
        if (state == INikoStateViewHelper.State.EMPTY) {
            addAppointment();
            return;
        }
        presenter.queryList(mAnchorId);
    }

    /**
     * Besides building the presenter, reads the arguments. Missing arguments leave mAnchorId at 0
     * and mFrom null.
     */
    @Override
    public NikoAppointmentListPresenter createPresenter() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAnchorId = bundle.getLong(KEY_ANCHOR_ID, 0);
            mFrom = bundle.getString(KEY_FROM, "");
        }
        // The owner check requires a login, so a logged-out user is never the owner even if the
        // ids happen to match.
        mIsMyself = UserMgr.getInstance().isLogged() && UserMgr.getInstance().getUserUdbId() == mAnchorId;
        return new NikoAppointmentListPresenter();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_appointment_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return mLoadingView;
    }

    /**
     * Returns early when there is no context, which leaves the adapter unset. Otherwise it builds
     * a vertical list and tells the adapter whether the viewer owns it.
     */
    @Override
    protected void initViewsAndEvents() {
        Context context = getContext();
        if (context == null){
            return;
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mAdapter = new NikoAppointmentListAdapter(mIsMyself);
        mAdapter.setOnClickListener(mAdapterOnClickListener);
        mRecyclerView.setAdapter(mAdapter);

        // Queries on every RESUME rather than once, so the list reloads when the user returns from
        // AppointmentEditActivity.
        addDisposable(getRxFragmentLifeManager().lifecycle()
                .filter(fragmentEvent -> fragmentEvent == FragmentEvent.RESUME)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fragmentEvent -> {
                    presenter.queryList(mAnchorId);
                    // Coming from the homepage, viewing your own page and another anchor's page
                    // log different page-show events; any other non-empty source logs the generic
                    // upcoming event. This check compares ids directly, without the login test
                    // used for mIsMyself.
                    if (!TextUtils.isEmpty(mFrom)) {
                        if (TextUtils.equals(mFrom, FROM_HOMEPAGE)) {
                            if (mAnchorId == UserMgr.getInstance().getUserUdbId()) {
                                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_PAGE_SHOW_HOMEPAGE_UPCOMING_LIVE);
                            } else {
                                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_PAGE_SHOW_OTHER_PAGE_UPCOMING_LIVE);
                            }
                        } else {
                            NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_PAGE_SHOW_UPCOMING);
                        }

                    }

                }, throwable -> KLog.error(throwable.getMessage())));

    }

    /**
     * Rapid repeat taps are dropped before dispatch. Only the add button is bound to this handler.
     */
    @OnClick(R.id.tv_add_appointment)
    @Override
    public void onClick(View v) {
        if (RxClickUtils.isFastClick()) {
            return;
        }
        if (getContext() == null){
            return;
        }

        switch (v.getId()) {
            case R.id.tv_add_appointment:
                addAppointment();
                break;
            default:
                break;
        }
    }


    /**
     * 新增约定
     */
    private void addAppointment() {
        Context context = getContext();
        if (context == null){
            return;
        }
        // Passes no notice here, whereas onEditClick passes the notice being edited.
        AppointmentEditActivity.startActivity(context, null, mFrom);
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

    @Override
    protected void onFirstUserVisible() {

    }

    /**
     * An empty result shows the empty state and returns early, so mListData and the adapter keep
     * the previous items.
     */
    @Override
    public void onAnchorAppointmentList(List<AnchorNoticeOrder> list) {
        if (list.isEmpty()) {
            showNoData(null);
            return;
        }
        mListData.clear();
        mListData.addAll(list);
        mAdapter.setListData(mListData);
        // Audience tips are shown only to non-owners. The add button is shown only to the owner,
        // and only while the list is below MAX_NUM_APPOINTMENT.
        mGroupAudienceTips.setVisibility(mIsMyself ? View.GONE : View.VISIBLE);
        mTvAddAppointment.setVisibility((mIsMyself && mListData.size() < MAX_NUM_APPOINTMENT) ? View.VISIBLE : View.GONE);
    }

    /**
     * Updates every item whose lId matches, in place: iStatus becomes 0 when ordered and 1
     * otherwise. If several items match, anchorNoticeOrder ends up as the last one.
     */
    @Override
    public void onOrderState(long lId, boolean isOrdered) {
        AnchorNoticeOrder anchorNoticeOrder = null;
        for (int i = 0; i < mListData.size(); i++) {
            AnchorNoticeOrder item = mListData.get(i);
            if (item.lId == lId) {
                item.iStatus = isOrdered ? 0 : 1;
                anchorNoticeOrder = item;
            }
        }
        // Continues only for an order on an item that is in the list. The filter lets the notice
        // through only when no AppointmentBean with the same id is stored in the local database,
        // so the tips dialog appears only for notices without a saved record.
        if (isOrdered && anchorNoticeOrder != null) {
            addDisposable(Observable.just(anchorNoticeOrder)
                    .filter(anchorNoticeOrder1 -> {
                        AppointmentBean appointmentBean = DataBaseManager.getInstance().getDaoSession().getAppointmentBeanDao().load(anchorNoticeOrder1.lId);
                        if (appointmentBean != null) {
                            KLog.info("appointmentBean is id" + appointmentBean.id);
                        }
                        return appointmentBean == null;
                    })
                    .compose(RxThreadComposeUtil.applySchedulers())
                    .subscribe(anchorNoticeOrder1 -> {
                        AppointmentTipsDialog.show(getChildFragmentManager(), anchorNoticeOrder1);
                        KLog.info("show AppointmentTipsDialog ");
                    }, throwable -> KLog.error(throwable.getMessage())));
        }
    }

    @Override
    public void showNoData(String msg) {
        super.showNoData(msg);
    }

    @Override
    protected INikoStateViewHelper getNikoStateViewHelper() {
        // Each state view's button passes its state through the view tag, which onRefreshClick
        // uses to choose between adding and querying again.
        NikoStateViewHelper.Builder builder = new NikoStateViewHelper.Builder(getContext()).setContentObject(getLoadingTargetView())
                .setErrorView(R.layout.common_loading_exception, R.id.tv_common_exception, R.id.try_btn)
                .setNetWorkErrorView(R.layout.common_loading_no_network, R.id.tv_no_wifi, R.id.try_btn)
                .setLoadingView(R.layout.common_loading_layout, R.id.loading_text)
                .setIsShowRetryButton(true)
                .setOnRefreshListener(nikoStateView -> onRefreshClick((INikoStateViewHelper.State) nikoStateView.getTag()));

        // The owner's empty layout wires try_btn, which leads to addAppointment through
        // onRefreshClick. Other viewers get a second layout with 0 as the button id.
        if (mIsMyself) {
            builder.setEmptyView(R.layout.niko_appointment_no_data_layout, R.id.tv_common_no_data, R.id.try_btn);
        } else {
            builder.setEmptyView(R.layout.niko_appointment_no_data_layout2, R.id.tv_common_no_data, 0);
        }
        return builder.build();
    }

    /**
     * Handles row actions from the adapter: subscription toggles and edit requests.
     */
    private NikoAppointmentListAdapter.OnClickListener mAdapterOnClickListener = new NikoAppointmentListAdapter.OnClickListener() {
        @Override
        public void onToggleClick(boolean isAdd, AnchorNoticeOrder anchorNoticeOrder) {
            if (anchorNoticeOrder == null) {
                return;
            }
            // Logged-out users are sent to login instead. The presenter call, the bus event and
            // the tracking all run only after this check.
            if (!UserMgr.getInstance().isLogged()) {
                LoginActivity.launch(getActivity(), 0, null);
                return;
            }
            presenter.orderAnchorNotice(anchorNoticeOrder.lId, isAdd);
            // Posted right away, before any presenter result, with the add flag and this list's
            // anchor id.
            EventBusManager.post(new OrderAnchorNoticeEvent(isAdd, mAnchorId));
            NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_FOLLOW_UPCOMING_LIVE
                    , "result", isAdd ? "add" : "cancel");
        }

        @Override
        public void onEditClick(AnchorNoticeOrder anchorNoticeOrder) {
            Context context = getContext();
            if (context == null){
                return;
            }
            // Opens the editor with the tapped notice and the same source value that
            // addAppointment uses.
            AppointmentEditActivity.startActivity(context, anchorNoticeOrder, mFrom);
        }
    };
}
