/*
 * Renders items of wrapper type 6 as one full-width row holding a scrollable list of multi-person
 * voice rooms. Each bind converts the LiveRoomRsp list into NikoRoomVoiceBean entries, attaching
 * to each the stats info parsed from its sExtra JSON and its index in the list. The holder wires
 * the click listener, the outer scroll listener and an attach callback into
 * NikoVoiceRoomListWidget. The callback reports an exposure event through NikoTrackerManager each
 * time a room view is attached, using the parsed info and index stored during binding.
 */
package com.dallevex.niko.dynamic.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.LiveRoomRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.dynamic.view.custom_ui.NikoVoiceRoomListWidget;
import com.dallevex.niko.dynamic.view.custom_ui.bean.NikoRoomVoiceBean;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomTarsBean;

import huya.com.libcommon.datastats.NikoResourceEvent;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 多人语音房列表
 */
public class NikoDynamicVoiceRoomListDelegate extends AdapterDelegate<DataWrapper> {


    protected View mRootView;
    protected View.OnClickListener mListener;
    /**
     * Passed on to each holder's inner list widget.
     */
    private RecyclerView.OnScrollListener mScrollListener;


    public NikoDynamicVoiceRoomListDelegate(View.OnClickListener listener
            , RecyclerView.OnScrollListener scrollListener) {
        this.mListener = listener;
        this.mScrollListener = scrollListener;
    }

    @Override
    protected boolean isForViewType(DataWrapper data, int position) {
        // Only the wrapper type is checked; the data is taken to be a LiveRoomRsp list when cast
        // in onBindViewHolder.
        return data.type == 6;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        mRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_item_voice_room_list, parent, false);

        return new MyViewHolder(mRootView, mListener, mScrollListener);
    }

    @Override
    protected void onBindViewHolder(DataWrapper data, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        ((MyViewHolder) holder).onBindView((ArrayList<LiveRoomRsp>) data.data);
    }


    public class MyViewHolder extends BaseBindViewHolder {

        @BindView(R.id.list_view)
        public NikoVoiceRoomListWidget mView;


        MyViewHolder(View view, View.OnClickListener listener, RecyclerView.OnScrollListener scrollListener) {
            super(view);

            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    (StaggeredGridLayoutManager.LayoutParams) mView.getLayoutParams();
            // Full span lets the list row cover every column of the staggered grid.
            layoutParams.setFullSpan(true);

            mView.setOnChildViewClickListener(listener);
            mView.setOnChildViewAttachedListener(new NikoVoiceRoomListWidget.OnChildViewAttachedListener() {
                @Override
                public void onAttached(View childView, NikoLiveRoomTarsBean bean) {
                    NikoResourceEvent resourceEvent = new NikoResourceEvent();
                    // Position and stats info come from the bean built in onBindView; without
                    // stats info no exposure event is sent and only an error is logged.
                    int viewPosition = bean.getViewPosition();
                    NikoResourceEvent.SinfoBean extra = bean.getExtra();
                    if (extra != null) {
                        NikoResourceEvent.CinfoBean cinfo = new NikoResourceEvent.CinfoBean();
                        // exposure position is reported 1-based
                        cinfo.setCref("新首页/多人语音房/1_" + (viewPosition + 1));
                        resourceEvent.setSinfo(extra);
                        resourceEvent.setCinfo(cinfo);
                        LogUtils.i(resourceEvent);
                        NikoTrackerManager.getInstance().onResourceExposureEvent(resourceEvent);
                    } else {
                        LogUtils.e(" is  null ");
                    }
                }
            });
            mView.setScrollListener(scrollListener);
            // All three spacing values are 8 dp converted to pixels.
            mView.setItemSpaces(CommonUtil.dp2px(8.0F),
                    CommonUtil.dp2px(8.0F),
                    CommonUtil.dp2px(8.0F));

        }

        void onBindView(List<LiveRoomRsp> datas) {
            // A null or empty list logs and returns, so the widget keeps what it showed before.
            if (datas == null || datas.size() == 0) {
                LogUtils.e(datas);
                return;
            }

            ArrayList<NikoRoomVoiceBean> roomVoices = new ArrayList<>();
            int index = 0;
            for (LiveRoomRsp bean : datas) {
                NikoLiveRoomTarsBean tarsBean = new NikoLiveRoomTarsBean();
                tarsBean.mLiveRoomRsp = bean;
                String sExtra = bean.sExtra;
                // When parsing yields null, the attach callback later skips exposure reporting for
                // that room.
                NikoResourceEvent.SinfoBean extra = GsonUtil.fromJson(sExtra, NikoResourceEvent.SinfoBean.class);
                tarsBean.setExtra(extra);
                // Index counts from 0 in list order; the second room gets 1 and is reported as
                // position 2.
                tarsBean.setViewPosition(index);
                roomVoices.add(new NikoRoomVoiceBean(tarsBean));

                index++;

            }
            mView.onBindView(roomVoices);
        }

    }
}
