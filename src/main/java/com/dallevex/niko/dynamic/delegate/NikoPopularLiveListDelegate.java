/*
 * Shows a full-width horizontal list of popular live rooms, for wrappers of type 3 whose data is a
 * list of LiveRoomRsp. A plain bind pushes the list into the widget. A bind that carries a payload
 * stops the widget's refresh animation. When the first payload is the success marker, it also
 * reports an exposure event for each room before rebinding.
 */
package com.dallevex.niko.dynamic.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.LiveRoomRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.dynamic.view.custom_ui.NikoPopularLiveListWidget;

import huya.com.libcommon.datastats.NikoResourceEvent;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门直播
 */
public class NikoPopularLiveListDelegate extends AdapterDelegate<DataWrapper> {
    /**
     * Markers compared with the first entry of the payload list in onBindView; any other value
     * only stops the refresh animation.
     */
    public static final String PAYLOAD_REFRESH_LIST_SUCCESSFUL = "refresh_list_successful";
    public static final String PAYLOAD_REFRESH_LIST_FAILED = "refresh_list_failed";

    protected View mRootView;
    protected NikoPopularLiveListWidget.OnItemClickListener mListener;

    public NikoPopularLiveListDelegate(NikoPopularLiveListWidget.OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected boolean isForViewType(DataWrapper dataWrapper, int position) {
        // Only the type is checked, so the data must be a list of LiveRoomRsp for the cast in
        // onBindViewHolder to hold.
        if (dataWrapper.type != 3) {
            return false;
        }
        return true;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        mRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_item_popular_live_list, parent, false);
        return new MyViewHolder(mRootView, mListener);
    }

    @Override
    protected void onBindViewHolder(DataWrapper item, int holderPosition, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        ((MyViewHolder) viewHolder).onBindView((ArrayList) item.data, payloads);
    }

    @Override
    protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public class MyViewHolder extends BaseBindViewHolder {
        @BindView(R.id.list_view)
        public NikoPopularLiveListWidget mPopularLiveListView;

        MyViewHolder(View itemView, NikoPopularLiveListWidget.OnItemClickListener listener) {
            super(itemView);
            // Full span on itemView stretches the list across every column of the staggered grid.
            // mPopularLiveListView must already be bound when super(itemView) returns.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
            layoutParams.setFullSpan(true); //占用一行
            mPopularLiveListView.setListener(listener);
        }

        void onBindView(List<LiveRoomRsp> contentRsp, List<Object> payloads) {
            // A null or empty list is logged and skipped, leaving the widget and the tag as the
            // previous bind left them.
            if (contentRsp == null || contentRsp.size() == 0) {
                LogUtils.e(contentRsp);
                return;
            }
            //noinspection ConstantConditions
            itemView.setTag(contentRsp);
            if (payloads == null || payloads.isEmpty()) {
                mPopularLiveListView.onBindView(contentRsp);
                return;
            }

            // Any non-empty payload stops the animation, so a failed refresh ends it without
            // rebinding the list.
            mPopularLiveListView.stopRefreshBtnAnimation();
            //全局刷新列表...
            if (payloads.get(0).equals(PAYLOAD_REFRESH_LIST_SUCCESSFUL)) {
                for (LiveRoomRsp liveRoomRsp : contentRsp) {
                    // Each room yields one exposure event. The server info is parsed from sExtra,
                    // and the client ref is built from the path plus mStatCount, so a room with
                    // mStatCount 2 gives "新首页/热门直播/2".
                    NikoResourceEvent.SinfoBean sinfo = NikoResourceEvent.convertFromJson(liveRoomRsp.sExtra);
                    NikoResourceEvent.CinfoBean cinfo = new NikoResourceEvent.CinfoBean();
                    cinfo.setCref("新首页/热门直播/" + liveRoomRsp.mStatCount);
                    NikoResourceEvent resourceEvent = new NikoResourceEvent();
                    resourceEvent.setSinfo(sinfo);
                    resourceEvent.setCinfo(cinfo);
                    NikoTrackerManager.getInstance().onResourceExposureEvent(resourceEvent);
                }
                mPopularLiveListView.onBindView(contentRsp);

            }
        }
    }
}
