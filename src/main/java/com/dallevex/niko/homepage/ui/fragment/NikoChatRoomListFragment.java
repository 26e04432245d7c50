/*
 * Fragment showing a refreshable, paged list of banners, audio rooms and chat-room tag rows, with
 * data supplied by a presenter. Pull-to-refresh, the state view's retry and first visibility each
 * call the presenter's refresh with the current item count, while load-more asks for the next
 * page. The presenter answers through setupData, which replaces or appends items. Each row's bean
 * is read back from its view tag for exposure reports on attach and for click tracking and
 * navigation, and lifecycle steps and data arrival are reported to a monitor under one page key.
 */
package com.dallevex.niko.homepage.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.widget.SmartRefreshRecyclerView;
import com.dallevex.niko.firstpage.bean.NikoAudioRoomTarsBean;
import com.dallevex.niko.firstpage.bean.NikoBannerTarsBean;
import com.dallevex.niko.firstpage.bean.NikoChatRoomTagTarsBean;
import com.dallevex.niko.firstpage.bean.NikoRecyclerViewItemBinderBean;
import com.dallevex.niko.firstpage.binder.NikoAudioRoomBinder;
import com.dallevex.niko.firstpage.binder.NikoBannerSingleBinder;
import com.dallevex.niko.firstpage.binder.NikoChatRoomTagBinder;
import com.dallevex.niko.firstpage.binder.NikoRecyclerViewItemBinder;
import com.dallevex.niko.homepage.ui.presenter.NikoChatRoomListPresenter;
import com.dallevex.niko.homepage.ui.presenter.abs.NikoAbsChatRoomListPresenter;
import com.dallevex.niko.homepage.ui.view.NikoChatRoomListView;
import com.dallevex.niko.homepage.util.NikoOnClickUtils;
import com.dallevex.niko.homepage.util.NikoResourceEventUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.view.ui.BaseFragment;

import java.util.List;

@Deprecated
public class NikoChatRoomListFragment extends BaseFragment<NikoChatRoomListView, NikoAbsChatRoomListPresenter> implements NikoChatRoomListView {

    private static String TAG = "NikoChatRoomListFragment";

    @BindView(R.id.smart_refresh_recycler_view)
    SmartRefreshRecyclerView mSMRecyclerView;

    @Override
    public NikoAbsChatRoomListPresenter createPresenter() {
        return new NikoChatRoomListPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The create report is sent before super so the monitor's timing starts ahead of the base
        // fragment's own setup.
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreate("MainChatRoom");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Start and end reports bracket super, so the gap between them covers whatever view
        // creation the base class does.
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreateView("MainChatRoom");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnCreateViewEnd("MainChatRoom");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnViewCreated("MainChatRoom");
    }

    @Override
    public void onStart() {
        super.onStart();
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnStart("MainChatRoom");
    }

    @Override
    public void onResume() {
        super.onResume();
        NikoMonitorManager.getInstance().getNikoFragmentCollector().reportOnResume("MainChatRoom");
    }

    @Override
    protected void initViewsAndEvents() {
        // Each bean class maps to its binder; tag beans come wrapped in the generic item bean, so
        // their binder is registered inside that bean's nested binder rather than at top level.
        mSMRecyclerView.register(NikoBannerTarsBean.class, new NikoBannerSingleBinder(mClickListenerBannerSingle));
        mSMRecyclerView.register(NikoAudioRoomTarsBean.class, new NikoAudioRoomBinder(mClickListenerLiveRoom));
        mSMRecyclerView.register(NikoRecyclerViewItemBinderBean.class, new NikoRecyclerViewItemBinder().register(NikoChatRoomTagTarsBean.class, new NikoChatRoomTagBinder(mClickListenerTag)));

        mSMRecyclerView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The current item count goes with the refresh request; getItemCount returns 0
                // before the list view is bound.
                presenter.refresh(getItemCount());
            }
        });

        mSMRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            /**
             * 曝光统计
             * **/
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // Rows with no tag, or with any other bean type, report nothing.
                Object obj = view.getTag();
                if (obj == null) return;
                if (obj instanceof NikoBannerTarsBean) {
                    NikoBannerTarsBean bannerTarsBean = (NikoBannerTarsBean) obj;
                    // Banners and audio rooms report the same way: their own view position and
                    // extra data, the same page prefix string and a last argument of 1.
                    NikoResourceEventUtils.reportStatisticsOnExposure(bannerTarsBean.getViewPosition(), bannerTarsBean.getExtra(), "\u805a\u4f1a\u9875/", 1);
                } else if (obj instanceof NikoAudioRoomTarsBean) {
                    NikoAudioRoomTarsBean nikoAudioRoomTarsBean = (NikoAudioRoomTarsBean) view.getTag();
                    NikoResourceEventUtils.reportStatisticsOnExposure(nikoAudioRoomTarsBean.getViewPosition(), nikoAudioRoomTarsBean.getExtra(), "\u805a\u4f1a\u9875/", 1);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });
    }

    //   ---------   事件收集 start    ----------

    private View.OnClickListener mClickListenerBannerSingle = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The cast expects each banner row to carry a banner bean tag; a missing tag skips
            // tracking.
            NikoBannerTarsBean bannerTarsBean = (NikoBannerTarsBean) view.getTag();
            if (bannerTarsBean != null) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.CHATROOMTAP, "bannerID", String.valueOf(bannerTarsBean.getIId()));
            }
        }
    };

    private View.OnClickListener mClickListenerTag = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NikoChatRoomTagTarsBean chatRoomTagTarsBean = (NikoChatRoomTagTarsBean) view.getTag();
            NikoOnClickUtils.toAudioTagPageByTag(view.getContext(), chatRoomTagTarsBean);
            // Navigation above runs first with whatever the tag holds; only the tap event needs
            // both the bean and its tag response, because it logs the tag id.
            if (chatRoomTagTarsBean == null || chatRoomTagTarsBean.mChatRoomTagRsp == null) {
                return;
            }

            NikoTrackerManager.getInstance().onEvent(EventEnum.CHATROOMTAP, "tagid", String.valueOf(chatRoomTagTarsBean.mChatRoomTagRsp.iTagid));
        }
    };

    private View.OnClickListener mClickListenerLiveRoom = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Object obj = view.getTag();
            // The instanceof check also filters out a null tag, so tapping an untagged row does
            // nothing.
            if (obj instanceof NikoAudioRoomTarsBean) {
                NikoAudioRoomTarsBean audioRoomTarsBean = (NikoAudioRoomTarsBean) obj;
                NikoOnClickUtils.toLiveRoom(CommonViewUtil.getActivity(view), audioRoomTarsBean, "chatroom", 1);

            }
        }
    };


    //   ---------   事件收集 end    ----------

    @Override
    protected void onFirstUserVisible() {
        // First visibility triggers the initial load.
        presenter.refresh(getItemCount());
    }

    @Override
    protected View getLoadingTargetView() {
        return mSMRecyclerView;
    }

    @Override
    public void setupData(List<Object> list, boolean isloadMore, boolean hasMore) {
        // A non-load-more result replaces the whole list and ends the refresh indicator; load-more
        // results are appended instead.
        if (!isloadMore) {
            NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataUse("MainChatRoom");
            mSMRecyclerView.setItems(list);
            mSMRecyclerView.finishRefresh();
            // Posting defers the show report to a later pass of the view's message queue, so it is
            // sent after setupData has returned and after the data-use report.
            mSMRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataShow("MainChatRoom");
                }
            });
        } else {
            mSMRecyclerView.addItems(list);
            // When hasMore is false, the list is marked as having no more data, so no further
            // load-more requests are made.
            if (hasMore) {
                mSMRecyclerView.finishLoadMore();
            } else {
                mSMRecyclerView.finishLoadMoreWithNoMoreData();
            }
        }
    }

    public int getItemCount() {
        // The null check covers calls made before the view is bound or after it has been cleared.
        return mSMRecyclerView == null ? 0 : mSMRecyclerView.getItemCount();
    }

    @Override
    protected void onRefreshClick(INikoStateViewHelper.State state) {
        // The state view's retry reloads from the start, just as pull-to-refresh does.
        presenter.refresh(getItemCount());
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_common_list_layout;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Opts this fragment out of event-bus registration; the event and network callbacks below
        // are left empty.
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }
}
