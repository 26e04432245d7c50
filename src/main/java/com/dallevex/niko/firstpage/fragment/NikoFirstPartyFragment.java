/*
 * Shows a chat-room list in a three-column grid: banners, column titles, audio rooms, link-mic
 * anchors, a nested row of chat-room tags and an expand/collapse toggle, all loaded by
 * NikoFirstPartyPresenter. The "mFrom" argument, resolved and cached by getFrom, decides whether a
 * resume plays the pull-down refresh animation or just reloads, and which monitor page name is
 * reported. Extra items handed over through setupExtraData are spliced in front of the toggle row
 * when expanding and removed when collapsing. Item exposures and taps are reported to the tracker,
 * and MyItemDecoration spaces the grid cells.
 */
package com.dallevex.niko.firstpage.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.firstpage.base.fragment.NikoHomeBaseListFragment;
import com.dallevex.niko.firstpage.base.view.IHomePartyView;
import com.dallevex.niko.firstpage.bean.NikoAudioRoomTarsBean;
import com.dallevex.niko.firstpage.bean.NikoBannerTarsBean;
import com.dallevex.niko.firstpage.bean.NikoChatRoomTagTarsBean;
import com.dallevex.niko.firstpage.bean.NikoExpandableClickBinderBean;
import com.dallevex.niko.firstpage.bean.NikoLinkMicAnchorBinderBean;
import com.dallevex.niko.firstpage.bean.NikoRecyclerViewItemBinderBean;
import com.dallevex.niko.firstpage.bean.NikoRoomColumnTitleBean;
import com.dallevex.niko.firstpage.binder.NikoAudioRoomBinder;
import com.dallevex.niko.firstpage.binder.NikoBannerSingleBinder;
import com.dallevex.niko.firstpage.binder.NikoChatRoomTagBinder;
import com.dallevex.niko.firstpage.binder.NikoExpandableClickBinder;
import com.dallevex.niko.firstpage.binder.NikoLinkMicAnchorBinder;
import com.dallevex.niko.firstpage.binder.NikoRecyclerViewItemBinder;
import com.dallevex.niko.firstpage.binder.NikoRoomColumnBinder;
import com.dallevex.niko.firstpage.presenter.NikoFirstPartyPresenter;
import com.dallevex.niko.homepage.util.NikoOnClickUtils;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.network.NetworkManager;

import java.util.List;
import java.util.Locale;

public class NikoFirstPartyFragment
        extends NikoHomeBaseListFragment<IHomePartyView, NikoFirstPartyPresenter>
        implements IHomePartyView, View.OnClickListener {

    private static String TAG = NikoFirstPartyFragment.class.getSimpleName();
    public static final String FROM_HOME_PAGE = "home";
    public static final String FROM_LIVE_ROOM = "live_room";
    private GridLayoutManager mLayoutManager;

    /**
     * Stores the origin under "mFrom". getFrom reads it back and falls back to FROM_HOME_PAGE when
     * the value is missing or empty.
     */
    public static NikoFirstPartyFragment getInstance(String from) {
        NikoFirstPartyFragment nikoFirstPartyFragment = new NikoFirstPartyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mFrom", from);
        nikoFirstPartyFragment.setArguments(bundle);
        return nikoFirstPartyFragment;
    }

    /**
     * Reference to the expandable extra items as supplied by the presenter. The same elements are
     * inserted into the adapter list on expand and removed from it on collapse.
     */
    private List<Object> mListExtraData;
    private String mFrom;

    @Override
    protected boolean isAutoDropDownRefresh() {
        return FROM_HOME_PAGE.equals(getFrom());
    }

    @Override
    protected void onFragmentResume(boolean isOnlyVisibleChanged) {
        if (null != mRefreshLayout) {
            if (isAutoDropDownRefresh()) {
                mRefreshLayout.autoRefresh(250, 300, 1, false);
            } else {
                if (isOnlyVisibleChanged) {
                    showLoading();
                }
                refresh(0);
            }
        } else {
            if (isOnlyVisibleChanged) {
                showLoading();
            }
            refresh(0);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_list_fragment_first_party_layout;
    }

    @Override
    protected void findViewById() {
        super.findViewById();
        // The decoration reads span data from mLayoutManager, so getLayoutManager must have
        // assigned it before items are laid out.
        mRecyclerView.addItemDecoration(new MyItemDecoration());
    }

    @Override
    protected void registerItemViewBinder() {
        mAdapter.register(NikoBannerTarsBean.class, new NikoBannerSingleBinder(this::onClick));
        mAdapter.register(NikoRoomColumnTitleBean.class, new NikoRoomColumnBinder(this));
        mAdapter.register(NikoAudioRoomTarsBean.class, new NikoAudioRoomBinder(this::onClick));
        mAdapter.register(NikoExpandableClickBinderBean.class, new NikoExpandableClickBinder(this::onClick));
        mAdapter.register(NikoLinkMicAnchorBinderBean.class, new NikoLinkMicAnchorBinder(this::onClick));
        // Chat-room tags render inside one nested list row that has its own binder registry. Their
        // taps still reach onClick.
        mAdapter.register(NikoRecyclerViewItemBinderBean.class, new NikoRecyclerViewItemBinder()
                .register(NikoChatRoomTagTarsBean.class, new NikoChatRoomTagBinder(this::onClick)));
    }

    @Override
    protected void onItemChildViewAttachedToWindow(View displayView) {
        Object object = displayView.getTag();
        if (object == null)
            return;
        if (object instanceof NikoBannerTarsBean) {
            NikoBannerTarsBean venueBean = (NikoBannerTarsBean) displayView.getTag();
            NikoTrackerManager.getInstance().onResourceExposureEvent(venueBean.getExtra(), venueBean.mCInfoBeanStr);
        } else if (object instanceof NikoAudioRoomTarsBean) {
            NikoAudioRoomTarsBean audioRoomBean = (NikoAudioRoomTarsBean) displayView.getTag();
            NikoTrackerManager.getInstance().onResourceExposureEvent(audioRoomBean.getExtra(), audioRoomBean.mCInfoBeanStr);
        } else if (object instanceof NikoLinkMicAnchorBinderBean) {
            NikoLinkMicAnchorBinderBean linkMicAnchorBinderBean = (NikoLinkMicAnchorBinderBean) displayView.getTag();
            NikoTrackerManager.getInstance().onResourceExposureEvent(linkMicAnchorBinderBean.getExtra(), linkMicAnchorBinderBean.mCInfoBeanStr);
        }
    }


    @Override
    public NikoFirstPartyPresenter createPresenter() {
        return new NikoFirstPartyPresenter(getFrom());
    }


    @Override
    public void setupExtraData(List<Object> listTarsExtraData) {
        mListExtraData = listTarsExtraData;
    }

    @Override
    public void setupData(List<Object> list, boolean isFromCache, boolean hasMore) {
        super.setupData(list, isFromCache, hasMore);
    }


    @Override
    public void onClick(View v) {
        if (CommonViewUtil.isValidActivity(getActivity()) || getContext() == null) {
            return;
        }
        // Without a network, a tap only shows a toast and nothing opens.
        if (!NetworkManager.isNetworkAvailable(getContext())) {
            ToastUtil.showShort(R.string.living_room_end_network_error_tips);
            return;
        }
        Object object = v.getTag();
        if (object == null)
            return;
        if (object instanceof NikoBannerTarsBean) {
            NikoBannerTarsBean venueBeanBannerIter = (NikoBannerTarsBean) object;
            NikoOnClickUtils.toBannerDestinationPage(getContext(), venueBeanBannerIter);
            NikoTrackerManager.getInstance().onEvent(EventEnum.CHATROOMTAP, "bannerID", String.valueOf(venueBeanBannerIter.getIId()));
        } else if (object instanceof NikoAudioRoomTarsBean) {
            NikoAudioRoomTarsBean nikoAudioRoomTarsBean = (NikoAudioRoomTarsBean) object;
            NikoOnClickUtils.toLiveRoom(getContext(), nikoAudioRoomTarsBean);
        } else if (object instanceof NikoChatRoomTagTarsBean) {
            NikoChatRoomTagTarsBean chatRoomType = (NikoChatRoomTagTarsBean) object;
            NikoOnClickUtils.toAudioTagPageByTag(getContext(), chatRoomType);
            if (chatRoomType.mChatRoomTagRsp != null)
                NikoTrackerManager.getInstance().onEvent(EventEnum.CHATROOMTAP, "tagid", String.valueOf(chatRoomType.mChatRoomTagRsp.iTagid));
        } else if (object instanceof NikoExpandableClickBinderBean) {
            // There is nothing to toggle when no extra items were supplied.
            if (mListExtraData == null || mListExtraData.size() == 0)
                return;
            NikoExpandableClickBinderBean clickBinderBean = (NikoExpandableClickBinderBean) v.getTag();
            // When collapsing, the extras sit directly before the toggle, so the toggle's index
            // minus the extra count is where they start. Example: toggle at 10, 4 extras, 20
            // items. The extras occupy 6..9, 4 rows are removed starting at 6, and 20-(6+4)=10
            // rows from 6 onward are rebound.
            if (clickBinderBean.mIsListOpen) { //合并
                int nDataListSize = mAdapter.getItems().size();
                int index = mAdapter.getItems().indexOf(clickBinderBean);
                // Stops when the toggle is not found in the list, where indexOf gives -1.
                if (index > mAdapter.getDataList().size() || index < 0)
                    return;
                index -= mListExtraData.size();
                mAdapter.getDataList().removeAll(mListExtraData);
                mAdapter.notifyItemRangeRemoved(index, mListExtraData.size());
                mAdapter.notifyItemRangeChanged(index, nDataListSize - (index + mListExtraData.size()));
            } else { // 分开
                // Expanding inserts the extras at the toggle's position, which pushes the toggle
                // to just after them. Example: a toggle at 6 with 4 extras moves to 10, and every
                // row from 6 to the end is rebound.
                int index = mAdapter.getItems().indexOf(clickBinderBean);
                if (index > mAdapter.getDataList().size() || index < 0)
                    return;
                mAdapter.getDataList().addAll(index, mListExtraData);
                mAdapter.notifyItemRangeInserted(index, mListExtraData.size());
                mAdapter.notifyItemRangeChanged(index, mAdapter.getItems().size() - index);
            }
        } else if (object instanceof NikoLinkMicAnchorBinderBean) {
            NikoLinkMicAnchorBinderBean linkMicAnchorBinderBean = (NikoLinkMicAnchorBinderBean) object;
            NikoOnClickUtils.toLiveRoom(getContext(), linkMicAnchorBinderBean, null);
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Three spans per row. Exceptions thrown by the base onLayoutChildren are caught, so that
        // layout pass ends without propagating them.
        mLayoutManager = new GridLayoutManager(getContext(), 3) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        };
        // Span sizes per item come from binderSpans. Rows given all 3 spans hit the decoration's
        // zero-offset case.
        mLayoutManager.setSpanSizeLookup(binderSpans(mLayoutManager));
        return mLayoutManager;
    }

    @Override
    protected String getMonitorPageNme() {
        // Only the home origin reports a monitor page name; any other origin returns an empty
        // string.
        if (FROM_HOME_PAGE.equals(getFrom())) {
            return "MainChatRoom";
        } else {
            return "";
        }
    }

    @NonNull
    private String getFrom() {
        if (!TextUtils.isEmpty(mFrom)) {
            return mFrom;
        }
        if (null == getArguments()) {
            mFrom = FROM_HOME_PAGE;
            return mFrom;
        }
        String from = getArguments().getString("mFrom");
        if (TextUtils.isEmpty(from)) {
            mFrom = FROM_HOME_PAGE;
            return mFrom;
        }
        mFrom = from;
        return mFrom;
    }

    /**
     * Adds horizontal gaps between grid cells. Outer edges get the full space and inner edges get
     * half, so two neighbouring cells together leave one full space between them.
     */
    private class MyItemDecoration extends RecyclerView.ItemDecoration {
        final int mSpace;
        boolean mIsRTL;

        private MyItemDecoration() {
            mSpace = CommonUtil.dp2px(8);
            // Layout direction is read from the default locale once, at construction. It swaps
            // which side of the first and last column gets the full space.
            mIsRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            // Rows spanning every column get no offsets at all.
            if (layoutParams.getSpanSize() == mLayoutManager.getSpanCount()) {
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
                outRect.bottom = 0;
                return;
            }
            // Derives the column from the span position. With span size 1, span indexes 0, 1 and 2
            // map to columns 0, 1 and 2. For example, index 2 in LTR gets half space on the left
            // and full space on the right. Any other result falls to default and leaves outRect
            // untouched.
            int column = layoutParams.getSpanIndex() / layoutParams.getSpanSize();
            switch (column) {
                case 0:
                    outRect.left = mIsRTL ? mSpace / 2 : mSpace;
                    outRect.right = mIsRTL ? mSpace : mSpace / 2;
                    break;
                case 1:
                    outRect.left = mSpace / 2;
                    outRect.right = mSpace / 2;
                    break;
                case 2:
                    outRect.left = mIsRTL ? mSpace : mSpace / 2;
                    outRect.right = mIsRTL ? mSpace / 2 : mSpace;
                    break;
                default:
                    break;
            }

        }
    }
}
