/*
 * Drives a home-feed RecyclerView whose items are DataWrapper objects, rendered by delegates
 * registered in an AdapterDelegatesManager. View type lookup, holder creation, binding with or
 * without payloads, and recycling are all forwarded to that manager. The constructor takes one
 * click or scroll listener per section and hands each to its delegate. The popular-live section
 * can be refreshed on its own: the refreshHotLive pair moves to the main thread when needed, finds
 * the row whose DataWrapper.type is VIEW_TYPE_POPULAR_LIVE_LIST, and notifies it with a string
 * payload saying whether the refresh succeeded.
 */
package com.dallevex.niko.dynamic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.base.utils.ThreadUtils;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegatesManager;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.dynamic.delegate.NikoDynamicCardDelegate;
import com.dallevex.niko.dynamic.delegate.NikoDynamicVoiceRoomListDelegate;
import com.dallevex.niko.dynamic.delegate.NikoFollowCardDelegate;
import com.dallevex.niko.dynamic.delegate.NikoFollowListDelegate;
import com.dallevex.niko.dynamic.delegate.NikoItemTitleDelegate;
import com.dallevex.niko.dynamic.delegate.NikoLiveCardDelegate;
import com.dallevex.niko.dynamic.delegate.NikoNearbyUserCardDelegate;
import com.dallevex.niko.dynamic.delegate.NikoNotSupportDelegate;
import com.dallevex.niko.dynamic.delegate.NikoPopularLiveListDelegate;
import com.dallevex.niko.dynamic.delegate.NikoThreeCardListDelegate;
import com.dallevex.niko.dynamic.view.custom_ui.NikoDynamicCardWidget;
import com.dallevex.niko.dynamic.view.custom_ui.NikoFollowListWidget;
import com.dallevex.niko.dynamic.view.custom_ui.NikoLiveCardWidget;
import com.dallevex.niko.dynamic.view.custom_ui.NikoPopularLiveListWidget;
import com.dallevex.niko.dynamic.view.custom_ui.NikoThreeCardListWidget;
import com.dallevex.niko.usersystem.adapter.base.BaseRcvAdapter;

import java.util.ArrayList;
import java.util.List;

public class NikoDynamicHomeRcvViewAdapter extends BaseRcvAdapter<DataWrapper, RecyclerView.ViewHolder> {

    protected Context mContext;
    protected OnItemClickListener mItemClickListener;

    /**
     * Section codes compared with DataWrapper.type; of these, only VIEW_TYPE_POPULAR_LIVE_LIST is
     * read in this class.
     */
    public final static int VIEW_TYPE_THREE_CARD = 1;
    public final static int VIEW_TYPE_FOLLOW_LIST = 2;
    public final static int VIEW_TYPE_POPULAR_LIVE_LIST = 3;
    public final static int VIEW_TYPE_CONTENT_CARD = 4;
    public final static int VIEW_TYPE_ITEM_TITLE = 5;
    public final static int VIEW_TYPE_VOICE_ROOM_LIST = 6;

    private AdapterDelegatesManager<DataWrapper> mDelegatesManager;

    public NikoDynamicHomeRcvViewAdapter(
            Context context,
            NikoThreeCardListWidget.OnItemClickListener threeCardListOnItemClickListener,
            RecyclerView.OnScrollListener threeCardListOnScrollListener,
            NikoFollowListWidget.OnItemClickListener followListOnItemClickListener,
            RecyclerView.OnScrollListener followListOnScrollListener,
            View.OnClickListener voiceRoomListOnItemClickListener,
            RecyclerView.OnScrollListener voiceRoomListOnScrollListener,
            NikoPopularLiveListWidget.OnItemClickListener popularLiveListWidgetClickListener,
            NikoLiveCardWidget.OnItemClickListener liveCardWidgetOnItemClickListener,
            NikoLiveCardWidget.OnItemClickListener followCardWidgetOnItemClickListener,
            NikoDynamicCardWidget.OnItemClickListener dynamicCardOnItemClickListener,
            NikoDynamicCardWidget.OnItemClickListener nearbyUserCardOnItemClickListener,
            View.OnClickListener itemTitleOnItemClickListener
    ) {
        this.mContext = context;
        // Starts with a fresh empty list, so getItemCount is 0 until data is set.
        mDataList = new ArrayList<>();
        mDelegatesManager = new AdapterDelegatesManager<>();

        NikoFollowListDelegate followListDelegate = new NikoFollowListDelegate(followListOnItemClickListener, followListOnScrollListener);
        // This instance gets a stat-tag prefix and is registered further down. The follow-list
        // delegate added just below is built with the same listeners but without the tag.
        followListDelegate.setResourceStatTag("新首页/你关注的人/");

        mDelegatesManager.addDelegate(
                new NikoThreeCardListDelegate(
                        threeCardListOnItemClickListener,
                        threeCardListOnScrollListener));
        mDelegatesManager.addDelegate(
                new NikoFollowListDelegate(followListOnItemClickListener, followListOnScrollListener));
        mDelegatesManager.addDelegate(
                new NikoDynamicVoiceRoomListDelegate(voiceRoomListOnItemClickListener, voiceRoomListOnScrollListener)
        );
        mDelegatesManager.addDelegate(followListDelegate);
        mDelegatesManager.addDelegate(
                new NikoPopularLiveListDelegate(popularLiveListWidgetClickListener)
        );
        mDelegatesManager.addDelegate(
                new NikoLiveCardDelegate(liveCardWidgetOnItemClickListener)
        );
        mDelegatesManager.addDelegate(
                new NikoFollowCardDelegate(followCardWidgetOnItemClickListener)
        );
        mDelegatesManager.addDelegate(
                new NikoDynamicCardDelegate(dynamicCardOnItemClickListener)
        );
        mDelegatesManager.addDelegate(
                new NikoNearbyUserCardDelegate(nearbyUserCardOnItemClickListener)
        );
        mDelegatesManager.addDelegate(
                new NikoItemTitleDelegate(itemTitleOnItemClickListener)
        );
        mDelegatesManager.addDelegate(new NikoNotSupportDelegate());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return mDelegatesManager.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
                                 @NonNull List payloads) {
        // Passes payloads through, such as the refresh_list_failed and refresh_list_successful
        // strings from the hot-live methods, so the delegate can update part of a row instead of
        // doing a full rebind.
        mDelegatesManager.onBindViewHolder(mDataList.get(position), position, holder, payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        mDelegatesManager.onBindViewHolder(mDataList.get(position), position, holder);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is no fallback here: a failed lookup or an out-of-range position propagates to the
        // caller.
        return mDelegatesManager.getItemViewType(mDataList.get(position), position);
    }

    /**
     * @param holder The ViewHolder for the view being recycled
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        mDelegatesManager.onViewRecycled(holder);
    }

    public void refreshHotLiveFailed() {
        // RecyclerView notifications belong on the main thread. Callers on other threads post the
        // work through ThreadUtils and return before it runs.
        if (ThreadUtils.isMainThread()) {
            refreshHotLiveFailedOnMainThread();
        } else {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    refreshHotLiveFailedOnMainThread();
                }
            });
        }
    }

    public void refreshHotLiveFailedOnMainThread() {
        if (this.getItemCount() > 0) {
            int position = -1;
            // The loop never breaks, so the last popular-live row wins; for example, types [1, 3,
            // 4, 3] give position 3. With no such row, position stays -1 and nothing is notified.
            for (int i = 0; i < this.getItemCount(); i++) {
                if (mDataList.get(i).type == VIEW_TYPE_POPULAR_LIVE_LIST) {
                    position = i;
                }
            }
            if (position > -1) {
                // The data is unchanged; the payload only tells the popular-live delegate that the
                // refresh failed.
                this.notifyItemChanged(position, "refresh_list_failed");
            }
        }
    }

    public void refreshHotLive(DataWrapper dataWrapper) {
        if (ThreadUtils.isMainThread()) {
            refreshHotLiveOnMainThread(dataWrapper);
        } else {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // dataWrapper is captured by the Runnable and applied later on the main
                    // thread.
                    refreshHotLiveOnMainThread(dataWrapper);
                }
            });
        }
    }

    public void refreshHotLiveOnMainThread(DataWrapper dataWrapper) {
        if (this.getItemCount() > 0) {
            int position = -1;
            for (int i = 0; i < this.getItemCount(); i++) {
                if (mDataList.get(i).type == VIEW_TYPE_POPULAR_LIVE_LIST) {
                    position = i;
                }
            }
            if (position > -1) {
                // Replaces the popular-live row in place. If the list has no such row, the new
                // wrapper is dropped without any notification.
                mDataList.set(position, dataWrapper);
                notifyItemChanged(position, "refresh_list_successful");
            }
        }
    }
}
